/*
 * Extends the library WheelView but replaces its measuring, drawing and touch handling, reusing
 * the inherited scroll state itemsCount, initPosition, totalScrollY and isLoop. setDataList and
 * setInitPosition set that state, drags move totalScrollY, onDraw turns totalScrollY into the rows
 * it draws, and settling after a release is left to the inherited smoothScroll.
 */
package com.talderix.baselib.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.GestureDetector;
import android.view.MotionEvent;

import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

import app.picker.LoopListener;
import ui.wheel.WheelFlingListener;

/**
 * A wheel of strings: the item at the centre is drawn in centerTextColor, the others in grey. A drag
 * moves it, a fling throws it, and when it settles on an item its LoopListener gets the index.
 */
public class LoopView extends WheelView {
    private static final int VISIBLE_ITEMS = 5;

    public int centerTextColor = Color.BLACK;
    /** In sp. */
    public int textSize = 25;
    public List<String> dataList = new ArrayList<>();
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final GestureDetector gestureDetector;
    public float lastY;

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new WheelFlingListener(this));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setDataList(List<String> dataList) {
        this.dataList = dataList;
        // onDraw bounds and wraps indices by itemsCount, so it must follow every change of list.
        itemsCount = dataList.size();
        invalidate();
    }

    public void setInitPosition(int initPosition) {
        // Stops a running scroll first so it cannot go on changing totalScrollY after the reset.
        cancelFuture();
        this.initPosition = initPosition;
        totalScrollY = 0;
        invalidate();
    }

    public int getSelectedItem() {
        return getCurrentItem();
    }

    public void setLoopListener(LoopListener listener) {
        onItemSelectedListener = listener::onSelected;
    }

    public void release() {
        cancelFuture();
    }

    @Override
    public float getItemHeight() {
        // A row is twice the text size in pixels: at 25sp with a scale of 2, the text is 50px, a
        // row 100px, and the five-row view 500px high.
        return 2 * TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, textSize, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (getItemHeight() * VISIBLE_ITEMS));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float itemHeight = getItemHeight();
        paint.setTextSize(itemHeight / 2);
        float scrolled = totalScrollY / itemHeight;
        // With totalScrollY 250 and rows of 100, scrolled is 2.5 and first is 2; floor keeps
        // negative offsets right, so -0.5 gives -1.
        int first = (int) Math.floor(scrolled);
        // VISIBLE_ITEMS / 2 is 2, so k runs from -3 to 3: seven rows, one beyond each edge, so a
        // row sliding in is drawn.
        for (int k = -VISIBLE_ITEMS / 2 - 1; k <= VISIBLE_ITEMS / 2 + 1; k++) {
            int item = initPosition + first + k;
            if (isLoop && itemsCount > 0) {
                // floorMod keeps negative indices in range, so -1 with 10 items gives 9; the
                // itemsCount check avoids dividing by zero on an empty list.
                item = Math.floorMod(item, itemsCount);
            } else if (item < 0 || item >= itemsCount) {
                continue;
            }
            // With scrolled at 2.5, Math.round gives 3, so the row half a row below centre takes
            // the centre colour.
            paint.setColor(first + k == Math.round(scrolled) ? centerTextColor : Color.GRAY);
            float centreY = getHeight() / 2f + (first + k - scrolled) * itemHeight;
            canvas.drawText(dataList.get(item), getWidth() / 2f, centreY - (paint.descent() + paint.ascent()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean flung = gestureDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelFuture();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                totalScrollY += lastY - event.getRawY();
                lastY = event.getRawY();
                if (!isLoop) {
                    float itemHeight = getItemHeight();
                    // Without looping, the first and last items can reach the centre but not pass
                    // it: initPosition 3, 10 items and rows of 100 give a range of -300 to 600.
                    totalScrollY = Math.max(-initPosition * itemHeight,
                            Math.min((itemsCount - 1 - initPosition) * itemHeight, totalScrollY));
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!flung) {
                    smoothScroll(ACTION.DAGGLE);
                }
                break;
            default:
                break;
        }
        return true;
    }
}
