package com.talderix.baselib.widget;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.rensanix.noticewithbeidou.R;

import java.util.Calendar;

import app.picker.DatePickerPopup;
import app.picker.PickerTarget;

/**
 * A date field: a tap opens the date wheel popup over the activity, and the date confirmed there
 * becomes its text, as yyyy/MM/dd.
 */
public class DateSelectView extends AppCompatTextView implements PickerTarget, View.OnClickListener {
    /**
     * The defaults span last year and this year. Both are read once, when the view is built.
     */
    public int startYear = Calendar.getInstance().get(Calendar.YEAR) - 1;
    public int endYear = Calendar.getInstance().get(Calendar.YEAR);
    /** Shown while no date is chosen. */
    public String hintText = "";
    /** The date the popup starts at while no date is chosen; empty means today. */
    public String defaultText = "";
    /** Overrides the text colour the popup sets; -1 for none. */
    public int customTextColor = -1;
    /** Whether the year, month and day wheels wrap around. */
    public boolean cycleEnabled;
    public Activity activity;
    public DatePickerPopup picker;

    public DateSelectView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    public DatePickerPopup createPicker() {
        DatePickerPopup.DatePickerBuilder builder = new DatePickerPopup.DatePickerBuilder(getContext(), this);
        builder.minYear = startYear;
        // The popup's year wheel stops before maxYear.
        builder.maxYear = endYear + 1;
        // While the hint is shown no date has been chosen. The popup then opens at defaultText
        // instead of trying to parse the hint.
        builder.initialDateTime = TextUtils.equals(getText(), hintText) ? defaultText : getText().toString();
        builder.centerColor = ContextCompat.getColor(getContext(), R.color.color_highlight);
        picker = new DatePickerPopup(builder);
        // Looping is set on each wheel after the popup has built them.
        for (LoopView wheel : new LoopView[] {picker.yearPicker, picker.monthPicker, picker.dayPicker}) {
            wheel.isLoop = cycleEnabled;
        }
        return picker;
    }

    @Override
    public void onClick(View v) {
        // The popup is built once and reused. startYear, endYear, cycleEnabled and the initial
        // date are therefore taken only on the first tap, and later changes to them are not
        // applied.
        if (picker == null) {
            createPicker();
        }
        // activity must be set before the first tap, because the popup is anchored to the bottom
        // of its decor view.
        picker.showAtLocation(activity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
