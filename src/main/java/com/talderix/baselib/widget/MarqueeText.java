/*
 * Single-line TextView that scrolls its text as a marquee without ever holding real focus.
 * onMeasure stores the width mode, and onLayout, which runs after it, reads that mode to narrow a
 * wrap_content view to its visible width and select it so scrolling starts.
 */
package com.talderix.baselib.widget;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 带走马灯效果的TextView
 */
public class MarqueeText extends AppCompatTextView {

    /**
     * Width mode from the last onMeasure; 0, which is UNSPECIFIED, before the first measure pass.
     */
    public int measureMode;

    public MarqueeText(Context context, AttributeSet atts) {
        super(context, atts, 0);
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setFocusable(true);
        setFocusableInTouchMode(true);
        setSingleLine();
        // -1 repeats the marquee without end.
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {//如果不是不回掉这个方法则不会滚动
        // TextView only runs a marquee while it reports focus or selection, so always reporting
        // focus lets it scroll wherever real focus is.
        return true;
    }

    @Override
    public void onFocusChanged(boolean focused, int direction,
                                  Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right,
                            int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (measureMode == View.MeasureSpec.AT_MOST) {
            Rect localRect = new Rect();
            getLocalVisibleRect(localRect);
            // Example: a view 800px wide whose parent shows only 600px of it gives size 600 and
            // padding 800, so the width becomes 600 and the text scrolls.
            int size = localRect.right - localRect.left;
            int padding = getRight() - getLeft();
            if (padding > size) {//如果文字长度大于父窗体的大小则不应该是至多则宽度设置给父窗体的长度   则可以滚动  否则只会通过默认的宽度平铺文字
                setWidth(size);
                setSelected(true);
            }
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureMode = View.MeasureSpec.getMode(widthMeasureSpec);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // Skipping an identical non-empty text keeps a running marquee from restarting; null text
        // counts as empty, as in TextView.
        if (TextUtils.isEmpty(text) || !text.toString().equals(getText().toString())) {
            super.setText(text, type);
        }
    }
}
