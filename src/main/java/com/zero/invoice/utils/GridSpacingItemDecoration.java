/*
 * Sets each grid item's offsets so that every gap between columns equals spacing, with edge
 * padding on the outer sides when includeEdge is true.
 */
package com.zero.invoice.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final boolean includeEdge;
    private final int spacing;
    private final int spanCount;


    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        int i = childAdapterPosition % this.spanCount;
        if (this.includeEdge) {
            int spacing = this.spacing;
            rect.left = spacing - ((i * spacing) / this.spanCount);
            rect.right = ((i + 1) * spacing) / this.spanCount;
            if (childAdapterPosition < this.spanCount) {
                rect.top = spacing;
            }
            rect.bottom = spacing;
            return;
        }
        int spacing = this.spacing;
        rect.left = (i * spacing) / this.spanCount;
        rect.right = spacing - (((i + 1) * spacing) / this.spanCount);
        if (childAdapterPosition >= this.spanCount) {
            rect.top = spacing;
        }
    }
}
