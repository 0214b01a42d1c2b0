/*
 * View side of the questions page; QuestionPresenter calls showQuestions with the whole response
 * on success and onError on failure.
 */
package com.galdetor.shoppingguide.page.comments.contract;

import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseView;

/**
 * @desc 商品问大家列表.
 */
public interface QuestionContract {

    interface QuestionView extends BaseView {

        /**
         * 问题在 response 的 questions 中
         */
        void showQuestions(GoodsDCommentsResponse response);
    }
}
