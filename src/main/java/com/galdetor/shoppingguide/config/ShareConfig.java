/*
 * Reads each share channel switch from storage every time it is asked for, so a changed stored
 * value takes effect on the next call.
 */
package com.galdetor.shoppingguide.config;

import com.dtk.lib_base.storage.KeyValueStore;
import com.galdetor.shoppingguide.GuideApplication;

/**
 * @desc 分享渠道开关, 取自本地设置(KeyValueStore): 键 share_weixin, share_qq, share_weibo, share_poster 为 "0" 时关闭, 否则打开.
 */
public class ShareConfig {

    private static final ShareConfig INSTANCE = new ShareConfig();

    private ShareConfig() {
    }

    public static ShareConfig getInstance() {
        return INSTANCE;
    }

    public boolean isWeixinShareEnabled() {
        return isEnabled("share_weixin");
    }

    public boolean isQqShareEnabled() {
        return isEnabled("share_qq");
    }

    public boolean isWeiboShareEnabled() {
        return isEnabled("share_weibo");
    }

    public boolean isPosterShareEnabled() {
        return isEnabled("share_poster");
    }

    private boolean isEnabled(String key) {
        // Any value other than "0" counts as enabled. The constant comes first, so a null value
        // from the store compares as false and leaves the channel enabled.
        return !"0".equals(KeyValueStore.get(GuideApplication.getContext()).getString(key));
    }
}
