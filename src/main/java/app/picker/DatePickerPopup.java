/*
 * Shows a full-screen popup of scrolling wheels for year, month, day and, optionally, hour and
 * minute, and writes the confirmed value as text into a target view. The constructor copies the
 * builder's settings once, fills each wheel's list and then applies the initial date string
 * through setDateTime. Change listeners write wheel indexes back into the selected fields, and a
 * year or month change rebuilds the day list so its length fits the month. On confirm the indexes
 * are turned back into a Calendar and formatted with getFormatPattern, and every close runs
 * through an animated slide-down that releases the wheels.
 */
package app.picker;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.rensanix.noticewithbeidou.R;
import com.talderix.baselib.widget.DateSelectView;
import com.talderix.baselib.widget.LoopView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import app.util.DateTimeUtils;
import app.util.TapDebouncer;
import app.util.TapTrackerRegistry;

public class DatePickerPopup extends PopupWindow implements View.OnClickListener, PickerTag
{
    public Context context;
    /**
     * Must be a DateSelectView whenever confirm is pressed, because onClick casts it to that type.
     */
    public PickerTarget listener;
    public LoopView yearPicker;
    public LoopView monthPicker;
    public LoopView dayPicker;
    public LoopView hourPicker;
    public LoopView minutePicker;
    public LoopView secondPicker;
    public Button cancelButton;
    public Button confirmButton;
    public TextView hourUnit;
    public TextView minuteUnit;
    /**
     * When false, the hour and minute wheels and their unit labels are hidden, and a custom format
     * drops its time part.
     */
    public boolean showTime;
    public String cancelText;
    public String confirmText;
    /**
     * The year wheel runs from minYear up to maxYear minus one, and its index is an offset from
     * minYear.
     */
    public int minYear;
    public int maxYear;
    /**
     * These are wheel indexes, not calendar values: year is an offset from minYear, month and day
     * start at 0, and hour and minute equal their own values.
     */
    public int selectedYear = 0;
    public int selectedMonth = 0;
    public int selectedDay = 0;
    public int selectedHour = 0;
    public int selectedMinute = 0;
    public int selectedSecond = 0;
    public int cancelTextColor;
    public int confirmTextColor;
    public int buttonTextSize;
    public int loopTextSize;
    public int centerColor;
    /**
     * When false, the pattern is fixed at yyyy/MM/dd. When true, it comes from DateTimeUtils.
     */
    public boolean customFormat;

    public View rootView;
    public View popWindowView;
    public View pickerContainer;
    /**
     * Holds the debouncers that onClick looks up by key and adds to.
     */
    public TapTrackerRegistry tapTrackers;

    /**
     * Copies the builder's settings, finds the views, fills the wheels and then applies the
     * initial date. setDateTime runs last because it moves wheels that must already hold their
     * lists.
     */
    public DatePickerPopup(DatePickerBuilder builder)
    {
        minYear = builder.minYear;
        maxYear = builder.maxYear;
        cancelText = builder.cancelText;
        confirmText = builder.confirmText;
        context = builder.context;
        listener = builder.listener;
        cancelTextColor = builder.cancelTextColor;
        confirmTextColor = builder.confirmTextColor;
        buttonTextSize = builder.buttonTextSize;
        loopTextSize = builder.loopTextSize;
        showTime = builder.showTime;
        centerColor = builder.centerColor;
        customFormat = builder.customFormat;
        tapTrackers = new TapTrackerRegistry();

        rootView = LayoutInflater.from(context).inflate(R.layout.layout_date_picker, null);
        popWindowView = rootView.findViewById(R.id.pop_window);
        cancelButton = rootView.findViewById(R.id.btn_cancel);
        cancelButton.setTextColor(cancelTextColor);
        cancelButton.setTextSize(buttonTextSize);
        confirmButton = rootView.findViewById(R.id.btn_confirm);
        confirmButton.setTextColor(confirmTextColor);
        confirmButton.setTextSize(buttonTextSize);

        yearPicker = rootView.findViewById(R.id.picker_year);
        monthPicker = rootView.findViewById(R.id.picker_month);
        dayPicker = rootView.findViewById(R.id.picker_day);
        hourPicker = rootView.findViewById(R.id.picker_hour);
        minutePicker = rootView.findViewById(R.id.picker_minute);
        secondPicker = rootView.findViewById(R.id.picker_second);
        hourUnit = rootView.findViewById(R.id.tv_unit_hour);
        minuteUnit = rootView.findViewById(R.id.tv_unit_minute);
        pickerContainer = rootView.findViewById(R.id.container_picker);

        yearPicker.centerTextColor = centerColor;
        monthPicker.centerTextColor = centerColor;
        dayPicker.centerTextColor = centerColor;
        hourPicker.centerTextColor = centerColor;
        minutePicker.centerTextColor = centerColor;
        secondPicker.centerTextColor = centerColor;

        yearPicker.textSize = loopTextSize;
        monthPicker.textSize = loopTextSize;
        dayPicker.textSize = loopTextSize;
        hourPicker.textSize = loopTextSize;
        minutePicker.textSize = loopTextSize;
        secondPicker.textSize = loopTextSize;

        // Hidden wheels still keep their lists and indexes, so confirm reads hour and minute from
        // them in either mode.
        if(!showTime)
        {
            hourPicker.setVisibility(View.GONE);
            minutePicker.setVisibility(View.GONE);
            hourUnit.setVisibility(View.GONE);
            minuteUnit.setVisibility(View.GONE);
        }

        // Each listener writes its wheel's index into this popup, and the year and month ones also
        // rebuild the day list.
        yearPicker.setLoopListener(new YearChangeListener(this));
        monthPicker.setLoopListener(new MonthChangeListener(this));
        dayPicker.setLoopListener(new DayChangeListener(this));
        hourPicker.setLoopListener(new HourChangeListener(this));
        minutePicker.setLoopListener(new MinuteChangeListener(this));
        secondPicker.setLoopListener(new SecondChangeListener(this));

        List<String> monthList = new ArrayList<>();
        List<String> yearList = new ArrayList<>();
        List<String> hourList = new ArrayList<>();
        List<String> minuteList = new ArrayList<>();
        List<String> secondList = new ArrayList<>();

        int i = 0;
        // For example, minYear 1900 and maxYear 1910 give ten entries, 1900 to 1909, at positions
        // 0 to 9.
        for (i = 0; i < (maxYear - minYear); i++)
        {
            yearList.add(formatTwoDigits(minYear + i));
        }

        for (i = 0; i < 12; i++)
        {
            monthList.add(formatTwoDigits(i + 1));
        }

        yearPicker.setDataList(yearList);
        // The selected fields are still 0 here, so each wheel starts at its first entry until
        // setDateTime moves it.
        yearPicker.setInitPosition(selectedYear);
        monthPicker.setDataList(monthList);
        monthPicker.setInitPosition(selectedMonth);

        for (i = 0; i < 24; i++)
        {
            hourList.add(formatTwoDigits(i));
        }
        hourPicker.setDataList(hourList);
        hourPicker.setInitPosition(selectedHour);

        for (i = 0; i < 60; i++)
        {
            minuteList.add(formatTwoDigits(i));
        }
        minutePicker.setDataList(minuteList);
        minutePicker.setInitPosition(selectedMinute);

        for (i = 0; i < 60; i++)
        {
            secondList.add(formatTwoDigits(i));
        }
        secondPicker.setDataList(secondList);
        secondPicker.setInitPosition(selectedSecond);

        // This is built after year and month are set, so the day count matches the selected month.
        updateDayList();

        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        // Root view taps also go through onClick and share its debounce.
        rootView.setOnClickListener(this);

        // Empty or null text keeps the label from the layout. The builder's defaults are not
        // empty.
        if (!TextUtils.isEmpty(confirmText))
        {
            confirmButton.setText(confirmText);
        }

        if (!TextUtils.isEmpty(cancelText))
        {
            cancelButton.setText(cancelText);
        }

        setTouchable(true);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setAnimationStyle(R.style.FadeInPopWin);
        setContentView(rootView);
        // The window fills the screen, leaving the content layout to decide what is visible, and
        // the transparent background keeps the window itself unpainted.
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setDateTime(builder.initialDateTime);
    }

    /**
     * Parses a string in the current pattern into wheel indexes, and empty input means now. For
     * example, year 1920 with minYear 1900 gives year index 20, March gives month index 2 and the
     * 5th gives day index 4. When parseToMillis returns -1, the current selection stays as it is.
     */
    public void setDateTime(String dateTime)
    {
        if (TextUtils.isEmpty(dateTime))
        {
            // Formatting now with the same pattern guarantees that the parse below accepts it.
            dateTime = new SimpleDateFormat(getFormatPattern(),
                    Locale.getDefault()).format(new Date(System.currentTimeMillis()));
        }

        long time = DateTimeUtils.parseToMillis(getFormatPattern(), dateTime);
        if (time != -1)
        {
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(time);
            selectedYear = cal.get(Calendar.YEAR) - minYear;
            selectedMonth = cal.get(Calendar.MONTH);
            selectedDay = cal.get(Calendar.DAY_OF_MONTH) - 1;
            selectedHour = cal.get(Calendar.HOUR_OF_DAY);
            selectedMinute = cal.get(Calendar.MINUTE);
            yearPicker.setInitPosition(selectedYear);
            monthPicker.setInitPosition(selectedMonth);
            dayPicker.setInitPosition(selectedDay);
            hourPicker.setInitPosition(selectedHour);
            minutePicker.setInitPosition(selectedMinute);
            // The day list is rebuilt for the new year and month and then positioned at
            // selectedDay.
            updateDayList();
        }

    }

    /**
     * Handles cancel, confirm and other taps behind a debounce kept for each popup.
     */
    @Override
    public void onClick(View v)
    {
        // Ignore taps that follow each other too quickly
        String tag = this.toString();
        // The key is this popup's identity string, so all of its buttons share one debouncer,
        // created on the first tap and reused afterwards.
        TapDebouncer debouncer = null;
        for (TapDebouncer tracked : tapTrackers.tapTrackers)
        {
            if (tracked.key.equals(tag))
            {
                debouncer = tracked;
                break;
            }
        }
        if (debouncer == null)
        {
            debouncer = new TapDebouncer(tag);
            tapTrackers.tapTrackers.add(debouncer);
        }
        // A tap that falls inside the previous tap's window is dropped entirely, including cancel.
        if (debouncer.isWithinTimeout())
        {
            return;
        }

        if (v == cancelButton || v == popWindowView)
        {
            dismissWithAnimation();
        }
        else if(v == confirmButton)
        {
            if (listener != null)
            {
                // Indexes become calendar values here: year adds minYear, and month and day add 1.
                // The month is then reduced by 1 again because Calendar counts months from 0.
                int year = minYear + yearPicker.getSelectedItem();
                int month = monthPicker.getSelectedItem() + 1;
                int day = dayPicker.getSelectedItem() + 1;
                int hour = hourPicker.getSelectedItem();
                int minute = minutePicker.getSelectedItem();

                // getInstance starts at the current time, so fields not set here, such as seconds,
                // keep their current values.
                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.YEAR, year);
                cal.set(Calendar.MONTH, month - 1);
                cal.set(Calendar.DAY_OF_MONTH, day);
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minute);
                SimpleDateFormat sdf = new SimpleDateFormat(getFormatPattern(),
                        Locale.getDefault());
                String dateTime = sdf.format(new Date(cal.getTimeInMillis()));

                DateSelectView selectView = (DateSelectView) listener;
                int colorRes;
                // Text equal to the target's default is shown in the inactive color and any other
                // text in the primary color. A customTextColor other than -1 overrides both.
                if (selectView.defaultText.equals(dateTime))
                {
                    colorRes = R.color.colorTextUnActive;
                }
                else
                {
                    colorRes = R.color.colorTextPrimary;
                }
                selectView.setTextColor(ContextCompat.getColor(selectView.getContext(), colorRes));
                if (selectView.customTextColor != -1)
                {
                    selectView.setTextColor(selectView.customTextColor);
                }
                selectView.setText(dateTime);
            }
            // Closes after confirm whether or not a listener is set.
            dismissWithAnimation();
        }
    }

    /**
     * Pads values under 10 with a zero: 7 gives "07", while 12 stays "12".
     */
    public static String formatTwoDigits(int origin)
    {
        return (origin < 10) ? ("0" + origin) : (origin + "");
    }

    /**
     * Slides the picker container down by its own height over 400 ms, speeding up as it goes. The
     * window only closes when the slide ends, so the motion stays visible.
     */
    public void dismissWithAnimation()
    {
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1);
        animation.setDuration(400);
        animation.setInterpolator(new AccelerateInterpolator());
        animation.setAnimationListener(new Animation.AnimationListener()
        {
            @Override
            public void onAnimationStart(Animation animation)
            {

            }

            @Override
            public void onAnimationEnd(Animation animation)
            {
                // All six wheels are released before the window is dismissed.
                yearPicker.release();
                monthPicker.release();
                dayPicker.release();
                hourPicker.release();
                minutePicker.release();
                secondPicker.release();
                dismiss();
            }

            @Override
            public void onAnimationRepeat(Animation animation)
            {

            }
        });
        pickerContainer.startAnimation(animation);
    }

    /**
     * Without customFormat the pattern is yyyy/MM/dd even when showTime is on. With it, the
     * pattern is DateTimeUtils' date format, plus a space and its time format when showTime is
     * set.
     */
    public final String getFormatPattern()
    {
        if (!customFormat)
        {
            return "yyyy/MM/dd";
        }
        String dateFormat = DateTimeUtils.getDateFormat();
        return showTime ? dateFormat + " " + DateTimeUtils.getTimeFormat() : dateFormat;
    }

    /**
     * Counts the days in the selected year and month and refills the day wheel with 01 up to that
     * count.
     */
    public final void updateDayList() {
        List<String> dayList = new ArrayList<>();
        // update day
        Calendar cal = Calendar.getInstance();
        // Clearing first leaves the day of month at 1, so setting the month cannot roll over from
        // a later current day, such as the 31st into a 30-day month.
        cal.clear();
        cal.set(Calendar.YEAR, minYear + selectedYear);
        cal.set(Calendar.MONTH, selectedMonth);
        // For example, February gives 28, or 29 in a leap year; the year comes from minYear plus
        // the index.
        int maxDaysOfMonth = cal.getActualMaximum(Calendar.DAY_OF_MONTH);
        int i;
        for (i = 0; i < maxDaysOfMonth; i++) {
            dayList.add(formatTwoDigits(i + 1));
        }
        dayPicker.setDataList(dayList);
        dayPicker.setInitPosition(selectedDay);
    }

    /**
     * Holds settings that the DatePickerPopup constructor reads once. Changing them afterwards
     * does not affect a popup that already exists.
     */
    public static class DatePickerBuilder
    {
        public Context context;
        public PickerTarget listener;
        public String initialDateTime;
        public boolean showTime = false;
        public int minYear = 1900;
        /**
         * The current year plus one, so with the year loop's exclusive bound the last year on the
         * wheel is the current one.
         */
        public int maxYear = Calendar.getInstance().get(Calendar.YEAR) + 1;
        public String cancelText = "Cancel";
        public String confirmText = "Confirm";
        public int cancelTextColor = Color.parseColor("#ffffff");
        public int confirmTextColor = Color.parseColor("#ffffff");
        public int buttonTextSize = 16;
        public int loopTextSize = 25;
        /**
         * Has no default, so it stays 0 unless set.
         */
        public int centerColor;
        public boolean customFormat;
        public DatePickerPopup picker;

        public DatePickerBuilder(Context context, PickerTarget listener)
        {
            this.context = context;
            this.listener = listener;
        }
    }
}
