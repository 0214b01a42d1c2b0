/*
 * Binds each result row from a NormGoodsBean with the single layout search_item_result_goods.
 * Prices go through NumberUtil.formatPrice and get fixed labels.
 */
package com.galdetor.shoppingguide.page.search0724.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.utinity.NumberUtil;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

/**
 * @desc 搜索结果商品: 图片, 标题, 券后价, 原价, 券额, 店铺和销量.
 */
public class SearchGoodsListAdapter extends BaseQuickAdapter<NormGoodsBean, BaseViewHolder> {

    public SearchGoodsListAdapter(List<NormGoodsBean> data) {
        super(R.layout.search_item_result_goods, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NormGoodsBean item) {
        ImageLoader.with(mContext).load(item.getImage(), helper.getView(R.id.img_search_goods_pic));
        // Texts are built by string concatenation, so a null shop name prints as null, and the
        // shop and sell count are joined by two spaces and the 已售 label.
        helper.setText(R.id.tv_search_goods_title, item.getTitle())
                .setText(R.id.tv_search_goods_price, "券后 ¥" + NumberUtil.formatPrice(item.getPrice()))
                .setText(R.id.tv_search_goods_original_price, "¥" + NumberUtil.formatPrice(item.getOriginal_price()))
                .setText(R.id.tv_search_goods_coupon, NumberUtil.formatPrice(item.getQuan_price()) + "元券")
                .setText(R.id.tv_search_goods_shop, item.getShop_name() + "  已售" + item.getSell_num());
    }
}
