/*
 * The view contract for one category's ranking: besides the BaseView callbacks, the view receives
 * the whole ranking entity in a single call.
 */
package com.galdetor.shoppingguide.page.rank.contract;

import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.mvp.BaseView;

/**
 * @desc 疯抢榜分类榜单.
 */
public interface SnapUpListContract {

    interface SnapUpListView extends BaseView {

        /**
         * 榜单; 为空或没有商品时显示空状态
         */
        void showSnapUpList(SnapUpListItemEntityPhp item);
    }
}
