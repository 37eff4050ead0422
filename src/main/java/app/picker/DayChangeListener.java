/*
 * Stores the day wheel's index; index 0 is the 1st of the month.
 */
package app.picker;

public class DayChangeListener implements LoopListener
{
    public final DatePickerPopup picker;
    public DayChangeListener(DatePickerPopup pickerPopup)
    {
        picker = pickerPopup;
    }

    @Override
    public void onSelected(int index)
    {
        picker.selectedDay = index;
    }
}
