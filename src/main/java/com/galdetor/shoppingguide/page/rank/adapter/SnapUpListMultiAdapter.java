/*
 * Binds a two-type list. The top row holds the banner, a countdown in minutes and up to three
 * ranked goods; after it comes one row per goods. Binding the top row also schedules a one-shot
 * callback for the end of the period, which calls the OnRetryListener so the owner can reload the
 * ranking.
 */
package com.galdetor.shoppingguide.page.rank.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.galdetor.shoppingguide.model.SnapUpListMultiItemPhp;

import java.util.List;

/**
 * @desc 疯抢榜列表: 首行为 banner, 本期剩余时间和前三名(relative_rank_1/2/3_base), 其后每行一件商品
 * (linear_snap_up_item_base), 均为子控件点击. 本期结束时通过 OnRetryListener 重新请求榜单.
 */
public class SnapUpListMultiAdapter extends BaseMultiItemQuickAdapter<SnapUpListMultiItemPhp, BaseViewHolder> {

    /**
     * Container views for ranks 1 to 3; index i shows goods i of the top row's data.
     */
    private static final int[] RANK_TOP_IDS = {R.id.relative_rank_1_base, R.id.relative_rank_2_base, R.id.relative_rank_3_base};

    public interface OnRetryListener {
        void onRetry();
    }

    private OnRetryListener onRetryListener;
    /**
     * One shared Runnable lets each rebind remove the previously posted callback before posting a
     * new one. It does nothing when no listener is set.
     */
    private final Runnable periodEnd = () -> {
        if (onRetryListener != null) {
            onRetryListener.onRetry();
        }
    };

    /**
     * @param pageId 榜单分类 id; 各分类的行相同
     */
    public SnapUpListMultiAdapter(List<SnapUpListMultiItemPhp> data, int pageId) {
        super(data);
        addItemType(SnapUpListMultiItemPhp.TYPE_TOP, R.layout.item_snap_up_list_top);
        addItemType(SnapUpListMultiItemPhp.TYPE_LIST, R.layout.item_snap_up_list);
    }

    public void setOnRetryListener(OnRetryListener listener) {
        onRetryListener = listener;
    }

    /**
     * 没有更多, 末行显示 text
     */
    public void loadMoreEnd(String text) {
        setLoadMoreEndText(text);
        loadMoreEnd();
    }

    @Override
    protected void convert(BaseViewHolder helper, SnapUpListMultiItemPhp item) {
        if (item.getItemType() == SnapUpListMultiItemPhp.TYPE_TOP) {
            convertTop(helper, item.getRankTopSnap());
        } else {
            // List rows are ranked by their index in the adapter data plus 3, so they continue
            // after the top three. With the top row at index 0, the row at index 1 shows NO.4.
            bindGoods(helper.itemView, getData().indexOf(item) + 3, item.getRankListSnap());
            helper.addOnClickListener(R.id.linear_snap_up_item_base);
        }
    }

    private void convertTop(BaseViewHolder helper, SnapUpListItemEntityPhp top) {
        ImageLoader.with(mContext).load(top.getBanner(), helper.getView(R.id.snap_up_banner));
        // Seconds remaining, clamped at zero. Example: deadline 1000 and server time 400 give 600,
        // shown as 10 minutes; any remainder under a minute is dropped by integer division.
        long left = Math.max(0, top.getDeadline() - top.getServer_time());
        helper.setText(R.id.snap_up_deadline, "距本期榜单结束还有 " + left / 60 + " 分钟");
        View deadlineView = helper.getView(R.id.snap_up_deadline);
        // Removing first keeps at most one pending callback on this view when the top row is bound
        // again.
        deadlineView.removeCallbacks(periodEnd);
        if (left > 0) {
            // The delay is the remaining seconds converted to milliseconds, counted from binding
            // time. Nothing is posted when zero seconds remain.
            deadlineView.postDelayed(periodEnd, left * 1000);
        }
        List<NormGoodsBean> goods = top.getData();
        for (int i = 0; i < RANK_TOP_IDS.length; i++) {
            View base = helper.getView(RANK_TOP_IDS[i]);
            // INVISIBLE rather than GONE keeps each slot's space, so with fewer than three goods
            // the empty slots stay in place.
            base.setVisibility(i < goods.size() ? View.VISIBLE : View.INVISIBLE);
            if (i < goods.size()) {
                bindGoods(base, i + 1, goods.get(i));
            }
            helper.addOnClickListener(RANK_TOP_IDS[i]);
        }
    }

    /**
     * Fills a row or a rank slot by looking up child ids under base, so the top slots and the list
     * rows must use the same child ids.
     */
    private void bindGoods(View base, int rank, NormGoodsBean goods) {
        ((TextView) base.findViewById(R.id.snap_up_rank)).setText("NO." + rank);
        ImageLoader.with(mContext).load(goods.getImage(), (ImageView) base.findViewById(R.id.snap_up_image));
        ((TextView) base.findViewById(R.id.snap_up_title)).setText(goods.getTitle());
        ((TextView) base.findViewById(R.id.snap_up_price)).setText("券后 ¥" + NumberUtil.formatPrice(goods.getPrice())
                + "  已抢" + goods.getSell_num() + "件");
    }
}
