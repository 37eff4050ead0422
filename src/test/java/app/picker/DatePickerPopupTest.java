/*
 * Drives DateSelectView's popup date picker, the LoopView wheel it is built from, and the ToolBar
 * back icon, on a plain Robolectric Activity. Setup gives the view a three-year range with cycling
 * off, builds its picker and clicks the view. As a result, the popup is already showing when each
 * test starts. Tests choose a date through pick, which moves each wheel and calls the year and
 * month listeners directly instead of scrolling. They then press confirm or cancel and check the
 * text and colour written back to the view.
 */
package app.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Color;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import androidx.core.content.ContextCompat;

import com.rensanix.noticewithbeidou.R;
import com.talderix.baselib.widget.DateSelectView;
import com.talderix.baselib.widget.LoopView;
import com.talderix.baselib.widget.ToolBar;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatePickerPopupTest {
    private Activity activity;
    private DateSelectView view;

    /** Set up as AreaFilterFragment sets up its date fields, over 2024 to 2026. */
    @Before
    public void filterDateField() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        view = new DateSelectView(activity, null);
        // With 2024 to 2026 the year wheel holds three items: index 0 is 2024 and index 2 is 2026,
        // as the confirm test checks.
        view.startYear = 2024;
        view.hintText = "选择日期";
        view.setText(view.hintText);
        view.endYear = 2026;
        view.cycleEnabled = false;
        view.activity = activity;
        // Runs after the fields above, so the picker is built with this range and activity. The
        // click below then opens it, which the first test asserts.
        view.createPicker();
        view.performClick();
    }

    /**
     * All indices are zero-based. For example, pick(0, 1, 28) is 2024, February, day 29.
     */
    private void pick(int yearIndex, int monthIndex, int dayIndex) {
        DatePickerPopup picker = view.picker;
        picker.yearPicker.setInitPosition(yearIndex);
        // The year and month listeners are what rebuild the day wheel (see
        // yearAndMonthRebuildTheDayWheel). So they run before the day position is set; otherwise
        // day 28 could lie past the end of a shorter month.
        picker.yearPicker.onItemSelectedListener.onItemSelected(yearIndex);
        picker.monthPicker.setInitPosition(monthIndex);
        picker.monthPicker.onItemSelectedListener.onItemSelected(monthIndex);
        picker.dayPicker.setInitPosition(dayIndex);
        // Taps closer together than the jump-tap timeout are ignored.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void confirmWritesThePickedDateWithTheColourRule() {
        assertTrue(view.picker.isShowing());
        assertEquals(3, view.picker.yearPicker.getItemsCount());

        // defaultText is made equal to the date about to be picked. Confirming that same date is
        // expected to leave the text in the inactive colour.
        view.defaultText = "2024/02/29";
        pick(0, 1, 28);
        view.picker.confirmButton.performClick();
        assertEquals("2024/02/29", view.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.colorTextUnActive), view.getCurrentTextColor());

        // Indices 2, 11, 30 give 2026/12/31. This differs from defaultText, so the primary colour
        // is expected.
        pick(2, 11, 30);
        view.picker.confirmButton.performClick();
        assertEquals("2026/12/31", view.getText().toString());
        assertEquals(ContextCompat.getColor(activity, R.color.colorTextPrimary), view.getCurrentTextColor());

        // Once set, a custom colour is expected to win over both rules above.
        view.customTextColor = Color.RED;
        pick(1, 0, 0);
        view.picker.confirmButton.performClick();
        assertEquals("2025/01/01", view.getText().toString());
        assertEquals(Color.RED, view.getCurrentTextColor());
    }

    @Test
    public void yearAndMonthRebuildTheDayWheel() {
        pick(0, 1, 0);
        // Month index 1 of 2024 is a leap February, so 29 days. Year index 1 (2025) gives 28, and
        // month index 3 (April) then gives 30.
        assertEquals(29, view.picker.dayPicker.getItemsCount());
        view.picker.yearPicker.onItemSelectedListener.onItemSelected(1);
        assertEquals(28, view.picker.dayPicker.getItemsCount());
        view.picker.monthPicker.onItemSelectedListener.onItemSelected(3);
        assertEquals(30, view.picker.dayPicker.getItemsCount());
    }

    @Test
    public void cancelLeavesTheText() {
        pick(1, 5, 5);
        view.picker.cancelButton.performClick();
        // Cancel keeps the hint that setup wrote into the view.
        assertEquals("选择日期", view.getText().toString());
    }

    @Test
    public void loopViewSettlesAfterAFlingAndTellsItsListener() throws Exception {
        // A separate 60-item wheel, used apart from the popup.
        LoopView wheel = new LoopView(activity, null);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < 60; i++) {
            items.add(String.valueOf(i));
        }
        wheel.setDataList(items);
        wheel.setInitPosition(2);
        List<Integer> selected = new ArrayList<>();
        wheel.setLoopListener(selected::add);
        activity.setContentView(wheel);

        long down = SystemClock.uptimeMillis();
        // Down at y 600, move to 450, up at 300, all within 20 ms: a fast upward drag that should
        // fling the wheel past its start index of 2.
        wheel.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 100, 600, 0));
        wheel.onTouchEvent(MotionEvent.obtain(down, down + 10, MotionEvent.ACTION_MOVE, 100, 450, 0));
        wheel.onTouchEvent(MotionEvent.obtain(down, down + 20, MotionEvent.ACTION_UP, 100, 300, 0));
        // Polls up to 300 times, letting both real time and looper time pass, and stops as soon as
        // the listener has reported.
        for (int i = 0; i < 300 && selected.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        // Exactly one callback: the listener reports once the wheel settles, not at each step of
        // the fling.
        assertEquals(1, selected.size());
        assertTrue(selected.get(0) > 2);
        assertEquals(wheel.getSelectedItem(), (int) selected.get(0));
        // Within two pixels of an item: the snap distance and the last step are whole pixels.
        float offset = wheel.getTotalScrollY() % wheel.getItemHeight();
        // The message shows the offset if the check fails.
        assertTrue(Arrays.toString(new float[] {offset}), Math.min(Math.abs(offset), wheel.getItemHeight() - Math.abs(offset)) < 2);
    }

    @Test
    public void toolbarBackIconGoesBack() {
        ToolBar toolBar = new ToolBar(activity, null);
        toolBar.findViewById(R.id.iv_back).performClick();
        // The back icon finishes the activity that hosts the toolbar.
        assertTrue(activity.isFinishing());
    }
}
