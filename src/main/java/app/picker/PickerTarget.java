/*
 * Empty marker interface for the date picker's target, which confirm casts to DateSelectView.
 */
package app.picker;

public interface PickerTarget
{
}
