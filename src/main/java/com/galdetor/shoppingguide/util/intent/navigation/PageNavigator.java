package com.galdetor.shoppingguide.util.intent.navigation;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.dtk.lib_base.entity.IntentDataBean;

/**
 * @desc 打开网页. 网页页面由首页与跳转的任务写 (合并时以那边为准); 这里只交给系统打开地址.
 */
public class PageNavigator {

    private PageNavigator() {
    }

    public static void openWebPage(Activity activity, boolean showTitle, String from, IntentDataBean dataBean) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(dataBean.getUrl())));
    }
}
