/*
 * Keeps the logged-in user as one JSON string in a private preferences file. The presence of that
 * string is the login state, so saving a user logs in and removing it logs out.
 */
package com.galdetor.shoppingguide.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * @desc 登录用户: 保存在本地, 有用户即为已登录.
 */
public class UserManager {

    private static final UserManager INSTANCE = new UserManager();
    private static final String PREFS = "user";
    private static final String KEY_USER = "login_user";

    private UserManager() {
    }

    public static UserManager getInstance() {
        return INSTANCE;
    }

    public boolean isLogin(Context context) {
        return getUser(context) != null;
    }

    public UserBean getUser(Context context) {
        String json = prefs(context).getString(KEY_USER, null);
        // Each read parses the stored JSON again, so callers get a new object each time. A missing
        // key gives null.
        return json == null ? null : new Gson().fromJson(json, UserBean.class);
    }

    public void saveUser(Context context, UserBean user) {
        prefs(context).edit().putString(KEY_USER, new Gson().toJson(user)).apply();
    }

    public void logout(Context context) {
        prefs(context).edit().remove(KEY_USER).apply();
    }

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means any Context argument, such as an activity,
        // reaches the same preferences file.
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
