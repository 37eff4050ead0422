/*
 * Stores the second wheel's index, which equals the second, 0 to 59.
 */
package app.picker;

public class SecondChangeListener implements LoopListener
{
    public final DatePickerPopup picker;

    public SecondChangeListener(DatePickerPopup pickerPopup)
    {
        picker = pickerPopup;
    }

    @Override
    public void onSelected(int index)
    {
        picker.selectedSecond = index;
    }
}
