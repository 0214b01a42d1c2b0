/*
 * Static shortcuts that pass text or a string resource id to the ToastManager singleton, with a
 * fixed short or long duration or one the caller gives. They therefore rely on ToastManager.init
 * having been called first.
 */
package com.galdetor.shoppingguide.widget.c;

import android.widget.Toast;

/**
 * @desc Toast封装工具.
 */

public class ToastUtil {

    private ToastUtil() {
    }

    /**
     * Null or empty text shows nothing, because ToastManager.show skips it.
     */
    public static void showShortText(String text) {
        ToastManager.getInstance().show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongText(String text) {
        ToastManager.getInstance().show(text, Toast.LENGTH_LONG);
    }

    public static void showText(String text, int duration) {
        ToastManager.getInstance().show(text, duration);
    }

    public static void showShortRes(int resId) {
        ToastManager.getInstance().show(resId, Toast.LENGTH_SHORT);
    }

    public static void showLongRes(int resId) {
        ToastManager.getInstance().show(resId, Toast.LENGTH_LONG);
    }

    public static void showRes(int resId, int duration) {
        ToastManager.getInstance().show(resId, duration);
    }

    public static void cancelToast(){
        ToastManager.getInstance().cancel();
    }

}
