package app.picker;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration
{
    private static final int TOTAL_HBLOCK = 3;
    private static final int HEIGHT_SPACING = 12;

    /**
     * Fixed at three columns with a spacing of 12.
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge)
    {
        // The arguments are ignored; the column count and spacing are fixed
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
            RecyclerView.State state)
    {
        int position = parent.getChildAdapterPosition(view);

        int column = position % TOTAL_HBLOCK;

        // Neighbouring gaps sum to 12. Column 0 gets 0 left and 8 right, column 1 gets 4 and 4,
        // column 2 gets 8 and 0.
        outRect.left = HEIGHT_SPACING * column / TOTAL_HBLOCK;

        outRect.right = HEIGHT_SPACING
                - HEIGHT_SPACING * (column + 1) / TOTAL_HBLOCK;

        // The first row gets no top gap.
        if (position >= TOTAL_HBLOCK)
        {
            outRect.top = HEIGHT_SPACING; // item top
        }
    }
}
