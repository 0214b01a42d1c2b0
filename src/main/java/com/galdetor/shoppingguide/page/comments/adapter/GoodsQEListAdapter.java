/*
 * Binds questions to rows and registers a child click on the answer-count text, so the host reacts
 * through the adapter's child click listener.
 */
package com.galdetor.shoppingguide.page.comments.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;

import java.util.List;

/**
 * @desc 问大家列表: 问题, 第一条回答, 回答数 (点击查看).
 */
public class GoodsQEListAdapter extends BaseQuickAdapter<GoodsDCommentsResponse.Question, BaseViewHolder> {

    public GoodsQEListAdapter(List<GoodsDCommentsResponse.Question> data) {
        super(R.layout.item_goods_question, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsDCommentsResponse.Question item) {
        // A null answer shows a placeholder. The count is inserted unformatted, so a count of 3
        // reads 查看3个回答 >.
        helper.setText(R.id.tv_question, item.getQuestion())
                .setText(R.id.tv_answer, item.getAnswer() == null ? "暂无回答" : item.getAnswer())
                .setText(R.id.tv_answer_count, "查看" + item.getAnswer_count() + "个回答 >")
                .addOnClickListener(R.id.tv_answer_count);
    }
}
