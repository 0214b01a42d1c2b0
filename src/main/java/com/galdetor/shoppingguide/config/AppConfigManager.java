/*
 * Single shared holder for app-level settings. It builds the privilege page address from the base
 * server URL and exposes the help-tao configuration.
 */
package com.galdetor.shoppingguide.config;

import com.dtk.lib_net.BaseUrlConfig;

/**
 * @desc 应用的页面设置与服务端配置.
 */
public class AppConfigManager {

    private static final AppConfigManager INSTANCE = new AppConfigManager();

    /**
     * 权益特权说明页, 在服务器 (base) 上
     */
    private static final String PRIVILEGE_PAGE = "page/privilege";

    private HelpTaoConfig helpTaoConfig;

    private AppConfigManager() {
    }

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    public String getPrivilegeUrl() {
        // The page path is appended directly, so the base URL is expected to end with a slash.
        return BaseUrlConfig.get("base") + PRIVILEGE_PAGE;
    }

    /**
     * 搜索结果页 "帮我淘" 的配置, 未下发时为 null
     */
    public HelpTaoConfig getHelpTaoConfig() {
        return helpTaoConfig;
    }
}
