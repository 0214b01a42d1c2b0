package com.galdetor.shoppingguide.config;

/**
 * @desc 应用的服务端配置.
 */
public class AppConfigManager {

    private static final AppConfigManager INSTANCE = new AppConfigManager();

    private HelpTaoConfig helpTaoConfig;

    public static AppConfigManager getInstance() {
        return INSTANCE;
    }

    /**
     * 搜索结果页 "帮我淘" 的配置, 未下发时为 null
     */
    public HelpTaoConfig getHelpTaoConfig() {
        return helpTaoConfig;
    }
}
