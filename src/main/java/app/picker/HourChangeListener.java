/*
 * Stores the hour wheel's index, which equals the hour, 0 to 23.
 */
package app.picker;

public class HourChangeListener implements LoopListener
{
    public final DatePickerPopup picker;

    public HourChangeListener(DatePickerPopup pickerPopup)
    {
        picker = pickerPopup;
    }

    @Override
    public void onSelected(int index)
    {
        picker.selectedHour = index;
    }
}
