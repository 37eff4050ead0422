/*
 * Six literal attribute ids, read at TypedArray indices 0 to 5.
 */
package wheel.listener;

public final class WheelAttrs {
    public static final int[] ATTRS = {
            2130903886,
            2130903887,
            2130903888,
            2130903889,
            2130903890,
            2130903891
    };
}
