/*
 * Maps a numeric jump type and its value to a page. navigate converts a JumpBean into an
 * IntentDataBean, and jump dispatches on its type, so both entry points share one switch. The url
 * field carries each type's parameter, not only web addresses.
 */
package com.galdetor.shoppingguide.util.jump.navigation;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.log.LogUtil;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.page.brand.BrandActivity;
import com.galdetor.shoppingguide.page.mrbj.HalfFareNewActivity;
import com.galdetor.shoppingguide.page.search0724.SearchActivity;
import com.galdetor.shoppingguide.page.index.nine.NineGatherGoodsListActivity;
import com.galdetor.shoppingguide.page.rank.SnapUpActivity;
import com.galdetor.shoppingguide.util.intent.navigation.PageNavigator;
import com.galdetor.shoppingguide.util.router.GoodsRouter;

/**
 * @desc 按跳转类型打开页面. JumpBean 的 jump_type/jump_value 与 IntentDataBean 的 type/url 用同一套类型.
 */
public class JumpRouter {

    /** 商品详情, 参数为商品id */
    public static final int TYPE_GOODS = 1;
    /** 搜索, 参数为关键词 */
    public static final int TYPE_SEARCH = 2;
    /** 品牌特卖, 参数为标题 */
    public static final int TYPE_BRAND = 3;
    /** 每日半价, 参数为标题 */
    public static final int TYPE_HALF_PRICE = 4;
    /** 9.9包邮精选列表, 参数为列表的标签, 标题为 title(为空时用标签) */
    public static final int TYPE_NINE_GATHER = 5;
    /** 网页, 参数为地址 */
    public static final int TYPE_WEB = 6;
    /** 疯抢榜, 参数为要定位到的商品id(可为空) */
    public static final int TYPE_SNAP_UP = 7;

    private JumpRouter() {
    }

    public static void navigate(Activity activity, JumpBean jumpBean, String pageName) {
        if (jumpBean == null) {
            return;
        }
        // Only type, url and event route are copied. The title stays unset, so a nine-gather jump
        // from here uses the url as its title.
        IntentDataBean bean = new IntentDataBean();
        bean.setType(jumpBean.getJump_type());
        bean.setUrl(jumpBean.getJump_value());
        bean.setEventRoute(pageName);
        jump(bean, activity);
    }

    public static void jump(IntentDataBean bean, Activity activity) {
        if (bean == null || activity == null) {
            return;
        }
        // The url field holds each type's parameter, as described on the constants. For example,
        // type 2 with "dress" opens search for "dress".
        switch (bean.getType()) {
            case TYPE_GOODS:
                IntentGoodsDetailBean goods = new IntentGoodsDetailBean();
                goods.setId(bean.getUrl());
                // The event route follows the goods detail bean so the detail page knows where it
                // was opened from.
                goods.setEventRoute(bean.getEventRoute());
                GoodsRouter.toGoodsDetail(activity, goods);
                break;
            case TYPE_WEB:
                // A null title lets PageNavigator fall back to the bean's title and then to the
                // page's own title. The bar is always shown.
                PageNavigator.openWebPage(activity, true, null, bean);
                break;
            case TYPE_NINE_GATHER:
                // The url is both the list tag and, when the bean has no title, the shown title.
                activity.startActivity(new Intent(activity, NineGatherGoodsListActivity.class)
                        .putExtra("intent_title", TextUtils.isEmpty(bean.getTitle()) ? bean.getUrl() : bean.getTitle())
                        .putExtra("intent_tag", bean.getUrl()));
                break;
            case TYPE_SNAP_UP:
                activity.startActivity(SnapUpActivity.newIntent(activity, bean.getUrl()));
                break;
            case TYPE_SEARCH:
                activity.startActivity(SearchActivity.newIntent(activity, bean.getUrl()));
                break;
            case TYPE_BRAND:
                activity.startActivity(BrandActivity.newIntent(activity, bean.getUrl()));
                break;
            case TYPE_HALF_PRICE:
                activity.startActivity(HalfFareNewActivity.newIntent(activity, bean.getUrl()));
                break;
            // Unknown types open nothing and are only logged.
            default:
                LogUtil.info("JumpRouter: unknown type " + bean.getType());
                break;
        }
    }
}
