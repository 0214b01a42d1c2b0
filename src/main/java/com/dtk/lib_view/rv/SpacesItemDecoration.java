/*
 * Splits space between neighbouring grid items so that every column gap and row gap adds up to
 * space; span counts as 1 for layout managers that are not grids.
 */
package com.dtk.lib_view.rv;

import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * @desc 网格间距: 列与列, 行与行之间 space 像素, includeEdge 时四周也留; 列数取自网格布局.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    private final int space;
    private final boolean includeEdge;

    public SpacesItemDecoration(int space, boolean includeEdge) {
        this.space = space;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        int span = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int position = parent.getChildAdapterPosition(view);
        int column = position % span;
        if (includeEdge) {
            // Example with span 3 and space 30: the columns get left/right offsets of 30/10, 20/20
            // and 10/30, so each inner gap is 30 and both outer edges are 30. Top space goes only
            // to the first row.
            outRect.set(space - column * space / span, position < span ? space : 0, (column + 1) * space / span, space);
        } else {
            // With the same span 3 and space 30: the offsets are 0/20, 10/10 and 20/0, which gives
            // inner gaps of 30 and no outer edge. Rows after the first get space on top.
            outRect.set(column * space / span, position >= span ? space : 0, space - (column + 1) * space / span, 0);
        }
    }
}
