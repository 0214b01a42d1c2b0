/*
 * Binds each review keyword string, unchanged, into one item_comments_tag row; the list passed to
 * the constructor is the adapter's backing data.
 */
package com.galdetor.shoppingguide.page.detail.adapter.vh;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1273424.R;

import java.util.List;

/**
 * @desc 评价关键词标签.
 */
public class CommentsTagFlexBoxAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CommentsTagFlexBoxAdapter(List<String> data) {
        super(R.layout.item_comments_tag, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_comments_tag, item);
    }
}
