/*
 * Binds each share channel to one row, showing its label as text and its pid as the icon.
 */
package com.galdetor.shoppingguide.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

import java.util.List;

/**
 * @desc 分享渠道列表: 图标和名称.
 */
public class ShareChanelAdapter extends BaseQuickAdapter<ShareChanelLocalBean, BaseViewHolder> {

    public ShareChanelAdapter(List<ShareChanelLocalBean> data) {
        super(R.layout.item_share_chanel, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShareChanelLocalBean item) {
        helper.setText(R.id.tv_share_chanel_name, item.getLabel());
        // pid is used as a drawable resource id for the view background, so it must name a valid
        // resource.
        helper.getView(R.id.img_share_chanel_icon).setBackgroundResource(item.getPid());
    }
}
