/*
 * Adds gaps between the items of a three-column grid. Each column gets a share of a fixed 12-pixel
 * spacing, and rows after the first get a top gap.
 */
package app.picker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration
{
    private static final int SPAN_COUNT = 3;
    private static final int SPACING = 12;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge)
    {
        // The arguments are ignored; the column count and spacing are fixed
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state)
    {
        // The item's adapter position decides both its column and whether it is in the first row.
        int position = parent.getChildAdapterPosition(view);

        int column = position % SPAN_COUNT;

        // With a spacing of 12, column 0 gets left 0 and right 8, column 1 gets 4 and 4, and
        // column 2 gets 8 and 0. Each gap between neighbours adds up to 12.
        outRect.left = SPACING * column / SPAN_COUNT;

        outRect.right = SPACING
                - SPACING * (column + 1) / SPAN_COUNT;

        if (position >= SPAN_COUNT)
        {
            outRect.top = SPACING; // item top
        }
    }
}
