/*
 * Opens the in-app web page for an IntentDataBean, doing nothing when the activity, the bean or
 * its URL is missing.
 */
package com.galdetor.shoppingguide.util.intent.navigation;

import android.app.Activity;
import android.text.TextUtils;

import com.dtk.lib_base.entity.IntentDataBean;
import com.galdetor.shoppingguide.page.web.WebPageActivity;

/**
 * @desc 打开应用内页面.
 */
public class PageNavigator {

    private PageNavigator() {
    }

    /**
     * 打开网页 bean.url; title 为空时用 bean.title, 都为空时用网页自己的标题
     */
    public static void openWebPage(Activity activity, boolean showTitleBar, String title, IntentDataBean bean) {
        if (activity == null || bean == null || TextUtils.isEmpty(bean.getUrl())) {
            return;
        }
        activity.startActivity(WebPageActivity.newIntent(activity, bean.getUrl(),
                title != null ? title : bean.getTitle(), showTitleBar));
    }
}
