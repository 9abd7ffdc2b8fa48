package com.pelrorex.tryfits.common.widget;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Empty gaps between the items of a list: horizontalSpace to the right of and verticalSpace
 * below every item except the last.
 */
public class ListDividerDecoration extends RecyclerView.ItemDecoration {

    private final int horizontalSpace;
    private final int verticalSpace;

    public ListDividerDecoration(int horizontalSpace, int verticalSpace) {
        this.horizontalSpace = horizontalSpace;
        this.verticalSpace = verticalSpace;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        if (position == RecyclerView.NO_POSITION || position < count - 1) {
            outRect.set(0, 0, horizontalSpace, verticalSpace);
        } else {
            outRect.set(0, 0, 0, 0);
        }
    }
}
