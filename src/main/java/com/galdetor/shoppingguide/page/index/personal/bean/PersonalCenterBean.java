/*
 * Holds the personal center reply fields under the names the server sends. Nothing in this class
 * assigns them, so any entry the parser leaves unset stays 0 or null; the presenter checks the
 * picture and lists for that.
 */
package com.galdetor.shoppingguide.page.index.personal.bean;

import com.dtk.lib_base.entity.PersonalTkConfigBean;

import java.util.List;

/**
 * @desc 个人中心数据: 积分, 签到, 本月和上月预估积分, 活动图, 三个网格.
 */
public class PersonalCenterBean {

    private int point;
    private int signed;
    private int sign_days;
    private int estimate_this_month;
    private int estimate_last_month;
    private String act_pic;
    private List<PersonalTkConfigBean> tk_tools;
    private List<PersonalTkConfigBean> activities;
    private List<PersonalTkConfigBean> tools;

    public int getPoint() {
        return point;
    }

    /**
     * Only the value 1 counts as signed; 0 or any other value means not signed.
     */
    public boolean isSigned() {
        return signed == 1;
    }

    public int getSign_days() {
        return sign_days;
    }

    public int getEstimate_this_month() {
        return estimate_this_month;
    }

    public int getEstimate_last_month() {
        return estimate_last_month;
    }

    public String getAct_pic() {
        return act_pic;
    }

    public List<PersonalTkConfigBean> getTk_tools() {
        return tk_tools;
    }

    public List<PersonalTkConfigBean> getActivities() {
        return activities;
    }

    public List<PersonalTkConfigBean> getTools() {
        return tools;
    }
}
