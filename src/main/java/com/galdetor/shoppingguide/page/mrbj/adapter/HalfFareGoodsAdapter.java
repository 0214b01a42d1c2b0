/*
 * Renders half-price goods rows with image, title, formatted half price and post-coupon price, and
 * tags every row with one fixed view type.
 */
package com.galdetor.shoppingguide.page.mrbj.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoader;
import com.galdetor.shoppingguide.page.mrbj.bean.HalfFareGoodsBean;

import java.util.ArrayList;

/**
 * @desc 每日半价商品列表: 图片, 标题, 半价和券后价; 商品条目的视图类型为 GOODS_ITEM_TYPE.
 */
public class HalfFareGoodsAdapter extends BaseQuickAdapter<HalfFareGoodsBean, BaseViewHolder> {

    public static final int GOODS_ITEM_TYPE = 10016;

    public HalfFareGoodsAdapter() {
        super(R.layout.layout_half_fare_goods_item, new ArrayList<>());
    }

    /**
     * Every data position reports GOODS_ITEM_TYPE, so code checking getItemViewType can tell goods
     * rows apart from the adapter's own header, footer or empty views.
     */
    @Override
    protected int getDefItemViewType(int position) {
        return GOODS_ITEM_TYPE;
    }

    @Override
    protected void convert(BaseViewHolder helper, HalfFareGoodsBean item) {
        // Both prices are strings passed through NumberUtil.formatPrice before the "¥" prefix is
        // added.
        helper.setText(R.id.tv_goods_name, item.getTitle())
                .setText(R.id.tv_goods_half_price, "半价 ¥" + NumberUtil.formatPrice(item.getHalf_price()))
                .setText(R.id.tv_goods_price, "券后 ¥" + NumberUtil.formatPrice(item.getPrice()));
        ImageLoader.with(mContext).load(item.getImage(), helper.getView(R.id.img_goods_pic), 4);
    }
}
