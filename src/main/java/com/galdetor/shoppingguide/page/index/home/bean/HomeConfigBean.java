/*
 * Read-only header config from the home_config response; the fields keep the response's snake_case
 * names.
 */
package com.galdetor.shoppingguide.page.index.home.bean;

import com.dtk.lib_base.entity.JumpBean;
import com.galdetor.shoppingguide.model.SystemDt;

/**
 * @desc 首页头部配置: 搜索推荐词, 主题色, 用户今日是否已签到及未读消息数, 浮动广告图片及其跳转.
 */
public class HomeConfigBean {

    private String search_word;
    private SystemDt.DataEntity.CustomColorEntity custom_color;
    private int signed;
    private int msg_unread;
    private String float_pic;
    private JumpBean float_jump;

    public String getSearch_word() {
        return search_word;
    }

    public SystemDt.DataEntity.CustomColorEntity getCustom_color() {
        return custom_color;
    }

    /**
     * Only 1 counts as signed; 0, any other number or a missing field reads as not signed.
     */
    public boolean isSigned() {
        return signed == 1;
    }

    /**
     * Reads 0 when the response leaves the field out.
     */
    public int getMsg_unread() {
        return msg_unread;
    }

    public String getFloat_pic() {
        return float_pic;
    }

    public JumpBean getFloat_jump() {
        return float_jump;
    }
}
