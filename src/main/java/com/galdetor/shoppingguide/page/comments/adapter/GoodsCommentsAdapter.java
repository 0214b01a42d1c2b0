/*
 * Binds each review to a row showing nickname, a five-symbol star rating, text and avatar, and
 * lets the owner end paging with custom footer text.
 */
package com.galdetor.shoppingguide.page.comments.adapter;


import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.List;

/**
 * @desc 商品评价列表.
 */
public class GoodsCommentsAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.Comment, BaseViewHolder> {

    public GoodsCommentsAdapter(List<GoodsDCommentsResponse.Comment> data) {
        super(R.layout.item_goods_comment, data);
    }

    /**
     * 没有更多评价, 底部显示 endText
     */
    public void loadMoreEnd(String endText) {
        // The end text is set before loadMoreEnd so that the footer already holds it when it
        // switches to the no-more state.
        setLoadMoreEndText(endText);
        loadMoreEnd();
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.Comment item) {
        StringBuilder stars = new StringBuilder();
        // Always builds exactly five symbols: filled up to the star value, hollow after it. For
        // example, star 3 gives ★★★☆☆, a value below 1 gives all hollow and a value above 5 gives
        // all filled.
        for (int i = 1; i <= 5; i++) {
            stars.append(i <= item.getStar() ? '★' : '☆');
        }
        helper.setText(R.id.tv_comment_nick, item.getNick())
                .setText(R.id.tv_comment_star, stars)
                .setText(R.id.tv_comment_content, item.getContent());
        ImageLoader.with(mContext).load(item.getAvatar(), helper.getView(R.id.img_comment_avatar));
    }
}
