/*
 * Holds the user returned by login. UserManager stores it as JSON and parses it back, and the
 * class has no setters.
 */
package com.galdetor.shoppingguide.account;

/**
 * @desc 登录用户.
 */
public class UserBean {

    private String user_id;
    private String phone;
    private String nick;
    private String avatar;

    public String getUser_id() {
        return user_id;
    }

    public String getPhone() {
        return phone;
    }

    public String getNick() {
        return nick;
    }

    public String getAvatar() {
        return avatar;
    }
}
