/*
 * Stores the minute wheel's index, which equals the minute, 0 to 59.
 */
package app.picker;

public class MinuteChangeListener implements LoopListener
{
    public final DatePickerPopup picker;

    public MinuteChangeListener(DatePickerPopup pickerPopup)
    {
        picker = pickerPopup;
    }

    @Override
    public void onSelected(int index)
    {
        picker.selectedMinute = index;
    }
}
