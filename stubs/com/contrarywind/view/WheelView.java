package com.contrarywind.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.contrarywind.listener.OnItemSelectedListener;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import wheel.scroll.ScrollHandler;
import wheel.scroll.SmoothScrollTask;

/**
 * Stand-in for the Android-PickerView wheel (com.contrarywind:wheelview, served by no registry
 * here), with the members the app's wheel tasks call: the scroll state they move, the executor and
 * future they run on, the loop flag, the selection listener, and the snap to the nearest item that
 * ends a drag or a fling. Subclasses draw the items and give their height.
 */
public class WheelView extends View {
    public enum ACTION {
        CLICK, FLING, DAGGLE
    }

    public OnItemSelectedListener onItemSelectedListener;
    public boolean isLoop;
    public ScheduledExecutorService mExecutor = Executors.newSingleThreadScheduledExecutor();
    public ScheduledFuture<?> mFuture;
    public final ScrollHandler handler = new ScrollHandler(this);
    /** How far the wheel is scrolled from the item at initPosition, in pixels. */
    public volatile float totalScrollY;
    public int initPosition;
    public int itemsCount;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    /**
     * This stub fixes the height at 1, whereas the Android-PickerView wheel computes it from the
     * text height and the line spacing.
     */
    public float getItemHeight() {
        return 1;
    }

    public float getTotalScrollY() {
        return totalScrollY;
    }

    public void setTotalScrollY(float totalScrollY) {
        this.totalScrollY = totalScrollY;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public int getItemsCount() {
        return itemsCount;
    }

    /** The item nearest the centre; a looping wheel wraps around. */
    public int getCurrentItem() {
        if (itemsCount == 0) {
            return 0;
        }
        int item = initPosition + Math.round(totalScrollY / getItemHeight());
        return isLoop ? Math.floorMod(item, itemsCount) : Math.max(0, Math.min(itemsCount - 1, item));
    }

    public void cancelFuture() {
        if (mFuture != null && !mFuture.isCancelled()) {
            mFuture.cancel(true);
            mFuture = null;
        }
    }

    /** Scrolls the rest of the way to the nearest item; the wheel tasks tell the listener when done. */
    public void smoothScroll(ACTION action) {
        cancelFuture();
        float itemHeight = getItemHeight();
        float offset = ((totalScrollY % itemHeight) + itemHeight) % itemHeight;
        int distance = (int) (offset > itemHeight / 2 ? itemHeight - offset : -offset);
        mFuture = mExecutor.scheduleWithFixedDelay(new SmoothScrollTask(this, distance), 0, 10, TimeUnit.MILLISECONDS);
    }
}
