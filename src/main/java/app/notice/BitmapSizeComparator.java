package app.notice;

import android.graphics.Bitmap;

import java.util.Comparator;

// orders bitmaps by width + height
public final class BitmapSizeComparator implements Comparator<Bitmap> {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    public static final BitmapSizeComparator INSTANCE;

    static {
        INSTANCE = new BitmapSizeComparator();
    }

    @Override
    public final int compare(final Bitmap first, final Bitmap second) {
        // Orders by width plus height, so 100x50 and 75x75 compare as 150 and 150, equal.
        return Integer.compare(first.getWidth() + first.getHeight(), second.getWidth() + second.getHeight());
    }
}
