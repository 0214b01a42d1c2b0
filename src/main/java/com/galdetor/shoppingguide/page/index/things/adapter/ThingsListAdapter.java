/*
 * Binds one goods-material item per row from the item_things_list layout: caption, picture count
 * with a video mark, first picture, attached goods line, and a share button whose clicks go to the
 * adapter's child-click listener.
 */
package com.galdetor.shoppingguide.page.index.things.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.ArrayList;

/**
 * @desc 好货素材: 文案, 首图与图片数, 所带商品, 分享按钮.
 */
public class ThingsListAdapter extends BaseQuickAdapter<GoodsThingsBean.Data, BaseViewHolder> {

    public ThingsListAdapter() {
        super(R.layout.item_things_list, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsThingsBean.Data item) {
        helper.setText(R.id.tv_things_text, item.getText());
        // Null pictures count as zero; e.g. three pictures and a non-empty video URL render "3张图 ·
        // 视频".
        int count = item.getPictures() == null ? 0 : item.getPictures().size();
        helper.setText(R.id.tv_things_pic_num, count + "张图" + (TextUtils.isEmpty(item.getVideo_url()) ? "" : " · 视频"));
        if (count > 0) {
            ImageLoader.with(mContext).load(item.getPictures().get(0), helper.getView(R.id.img_things_pic));
        }
        // The goods line is hidden when the item has no goods, and filled with title and price
        // only when it has them.
        helper.setVisible(R.id.tv_things_goods, item.getGoods() != null);
        if (item.getGoods() != null) {
            helper.setText(R.id.tv_things_goods, item.getGoods().getTitle() + "  ¥" + item.getGoods().getPrice());
        }
        helper.addOnClickListener(R.id.tv_things_share);
    }
}
