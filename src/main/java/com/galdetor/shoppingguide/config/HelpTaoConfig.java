/*
 * No setter exists, so jump stays null unless it is filled from outside.
 */
package com.galdetor.shoppingguide.config;

import com.dtk.lib_base.entity.JumpBean;

/**
 * @desc 搜索结果页 "帮我淘" 的配置: 点击的跳转.
 */
public class HelpTaoConfig {

    private JumpBean jump;

    public JumpBean getJump() {
        return jump;
    }
}
