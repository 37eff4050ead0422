/*
 * Holds one public static AdaptHolder slot that nothing in this class sets.
 */
package app.base;

/**
 * 屏幕适配
 */
public class AdaptHolder {
    public static AdaptHolder instance;
}
