/*
 * Shows brand logos and names for the horizontal list over the category background. It starts with
 * an empty list that callers fill later. Each row binds the name as text and loads the logo with
 * an extra loader argument of 24.
 */
package com.galdetor.shoppingguide.page.brand.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.galdetor.shoppingguide.page.brand.bean.BrandBean;

import java.util.ArrayList;

/**
 * @desc 品牌分类页背景图上的横向品牌列表: 标志和名称.
 */
public class BrandBacAdapter extends BaseQuickAdapter<BrandBean, BaseViewHolder> {

    public BrandBacAdapter() {
        super(R.layout.layout_brand_item_bac, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, BrandBean item) {
        helper.setText(R.id.tv_brand_name, item.getName());
        ImageLoader.with(mContext).load(item.getLogo(), helper.getView(R.id.img_brand_logo), 24);
    }
}
