/*
 * Stores the month wheel's index, from 0 to 11, and resizes the day list to match.
 */
package app.picker;

public class MonthChangeListener implements LoopListener
{
    public final DatePickerPopup picker;
    public MonthChangeListener(DatePickerPopup pickerPopup)
    {
        picker = pickerPopup;
    }

    @Override
    public void onSelected(int index)
    {
        picker.selectedMonth = index;
        // Needed because the month decides how many days the day wheel offers.
        picker.updateDayList();
    }
}
