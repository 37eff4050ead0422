/*
 * Stores the year wheel's offset from minYear and rebuilds the day list.
 */
package app.picker;

public class YearChangeListener implements LoopListener
{
    public final DatePickerPopup picker;
    public YearChangeListener(DatePickerPopup pickerPopup)
    {
        picker = pickerPopup;
    }

    @Override
    public void onSelected(int index)
    {
        picker.selectedYear = index;
        // Needed because the year changes February's length in leap years.
        picker.updateDayList();
    }
}
