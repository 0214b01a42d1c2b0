/*
 * View side of the reviews page; CommentsPresenter calls showComments on success and the inherited
 * onError on failure.
 */
package com.galdetor.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

/**
 * @desc 商品评价列表.
 */
public interface CommentsContract {

    interface CommentsView extends BaseView {

        /**
         * 评价关键词和评价
         */
        void showComments(GoodsDCommentsResponse response);
    }
}
