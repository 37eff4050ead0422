/*
 * Draws a list of bitmaps as a fanned stack, each shifted right and up from the one before and
 * drawn behind it, and sizes itself to fit the stack. setBitmaps sorts and stores the list, then
 * requests layout and a redraw so that onMeasure and onDraw use it.
 */
package com.rensanix.noticewithbeidou;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.view.View;

import app.notice.BitmapSizeComparator;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class OverlayImageView extends View {
	public static final int DEFAULT_OFFSET = 0;
	public final Paint        paint;
	public final List<Bitmap> bitmaps = new ArrayList<>();

	public OverlayImageView(Context context, AttributeSet attrs) {
		super(context, attrs, 0);

		// A software layer renders the view into its own bitmap, which the DST_OVER paint
		// composites against.
		this.setLayerType(View.LAYER_TYPE_SOFTWARE, null);

		this.paint = new Paint();
		// DST_OVER paints each new bitmap beneath what is already drawn, so index 0 ends up in
		// front.
		this.paint.setXfermode(
			new PorterDuffXfermode(PorterDuff.Mode.DST_OVER)
		);
		this.paint.setAntiAlias(true);
	}

	@Override
	public void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		for (int i = 0; i < this.bitmaps.size(); i++) {
			Bitmap bitmap = this.bitmaps.get(i);

			// Bitmap i sits at x = 8i with its bottom 2i pixels above the view's bottom; for
			// example, i = 2 with a 40 px bitmap in a 50 px view draws at (16, 6).
			canvas.drawBitmap(bitmap, i * 8, getHeight() - bitmap.getHeight() - i * 2, this.paint);
		}
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = 0;
		int height = 0;

		if (this.bitmaps.size() != 0) {
			// The measure specs are ignored. For example, three 40x40 bitmaps measure 40 + 2*9 =
			// 58 wide and 40 + 2*2 = 44 high; an empty list gives 0x0.
			width = this.bitmaps.get(0).getWidth() + (this.bitmaps.size() - 1) * 9;

			height = this.bitmaps.get(0).getHeight() + (this.bitmaps.size() - 1) * 2;
		}

		setMeasuredDimension(width, height);
	}

	public void setBitmaps(List<Bitmap> bitmaps) {
		// Sorts the caller's own list in place before copying it.
		Collections.sort(bitmaps, BitmapSizeComparator.INSTANCE);

		this.bitmaps.clear();
		this.bitmaps.addAll(bitmaps);

		// Layout is requested because the measured size depends on the bitmaps.
		this.requestLayout();
		this.invalidate();
	}
}
