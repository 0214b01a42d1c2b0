/*
 * Gives items of one view type equal padding on all four sides, while other items get no offset.
 */
package com.galdetor.shoppingguide.util.recycler;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dtk.lib_base.display.DensityUtil;

/**
 * @desc 列表间距: 视图类型为 itemType 的条目四周各留 spaceDp 的一半, 头部和加载更多等其他条目不留.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int itemType;
    private final int half;

    public SpaceItemDecoration(Context context, int itemType, int spaceDp) {
        this.itemType = itemType;
        // Integer halving: 10 px gives 5 per side, making a 10 px gap between neighbours, and 7 px
        // gives 3.
        half = DensityUtil.dp2px(context, spaceDp) / 2;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildViewHolder(view).getItemViewType() == itemType) {
            outRect.set(half, half, half, half);
        }
    }
}
