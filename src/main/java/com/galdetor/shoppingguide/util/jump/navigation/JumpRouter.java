package com.galdetor.shoppingguide.util.jump.navigation;

import android.app.Activity;

import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.log.LogUtil;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.util.router.GoodsRouter;

/**
 * @desc 按跳转信息打开页面: jump_type 1 为商品详情.
 */
public class JumpRouter {

    private static final int JUMP_TYPE_GOODS_DETAIL = 1;

    private JumpRouter() {
    }

    public static void navigate(Activity activity, JumpBean jumpBean, String pageName) {
        if (jumpBean != null && jumpBean.getJump_type() == JUMP_TYPE_GOODS_DETAIL) {
            IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
            bean.setId(jumpBean.getJump_value());
            GoodsRouter.toGoodsDetail(activity, bean);
        }
    }

    public static void jump(IntentDataBean intentDataBean, Activity activity) {
        LogUtil.log("JumpRouter--jump-->" + intentDataBean.getType() + " " + intentDataBean.getUrl());
    }
}
