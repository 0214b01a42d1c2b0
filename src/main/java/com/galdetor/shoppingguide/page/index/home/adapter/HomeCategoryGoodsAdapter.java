/*
 * Binds goods into one card layout for the category page's two-column grid, showing image, title,
 * price after coupon, original price and sales count. Both prices pass through
 * NumberUtil.formatPrice, and the sales count is appended as it comes.
 */
package com.galdetor.shoppingguide.page.index.home.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.ArrayList;

/**
 * @desc 首页分类页两列商品; 商品条目的视图类型为 GOODS_ITEM_TYPE.
 */
public class HomeCategoryGoodsAdapter extends BaseQuickAdapter<NormGoodsBean, BaseViewHolder> {

    public static final int GOODS_ITEM_TYPE = 10024;

    public HomeCategoryGoodsAdapter() {
        super(R.layout.item_home_category_goods, new ArrayList<>());
        setLoadMoreEndText("已经到底啦");
    }

    @Override
    protected int getDefItemViewType(int position) {
        // Every data row reports this same type, which the presenter's span lookup uses to give
        // goods one column and header or footer rows the full width.
        return GOODS_ITEM_TYPE;
    }

    @Override
    protected void convert(BaseViewHolder helper, NormGoodsBean item) {
        ImageLoader.with(mContext).load(item.getImage(), helper.getView(R.id.goods_image), 4f);
        helper.setText(R.id.goods_title, item.getTitle())
                .setText(R.id.goods_price, "券后 ¥" + NumberUtil.formatPrice(item.getPrice()))
                .setText(R.id.goods_original_price, "¥" + NumberUtil.formatPrice(item.getOriginal_price()))
                .setText(R.id.goods_sell_num, "已售" + item.getSell_num());
    }
}
