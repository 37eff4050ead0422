/*
 * Empty marker interface that DatePickerPopup implements to tag itself.
 */
package app.picker;

public interface PickerTag
{
}
