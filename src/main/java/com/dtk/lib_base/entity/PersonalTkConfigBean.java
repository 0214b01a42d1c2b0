/*
 * Read-only grid entry. The fallbacks named in the description are left to the caller, because
 * every getter returns its field exactly as stored.
 */
package com.dtk.lib_base.entity;

/**
 * @desc 个人中心网格项: 远程图片 img, 没有时用本地图片 imgResourceId; 显示 text, 没有时用 name;
 * 点击打开 jump, login 为 1 时需先登录.
 */
public class PersonalTkConfigBean {

    private String img;
    private int imgResourceId;
    private String text;
    private String name;
    private int login;
    private JumpBean jump;

    public String getImg() {
        return img;
    }

    public int getImgResourceId() {
        return imgResourceId;
    }

    public String getText() {
        return text;
    }

    public String getName() {
        return name;
    }

    public boolean isLogin() {
        // Only exactly 1 requires login; 0, a value that was never set, or any other number all
        // read as false.
        return login == 1;
    }

    public JumpBean getJump() {
        return jump;
    }
}
