/*
 * Keeps one shared Toast and the TextView inside it, both built once by init from a custom layout
 * and reused by every show call. Each new message replaces the text of that same toast instead of
 * creating another one. init must run before show or cancel, since both fields are set only there.
 * Calling init again replaces them.
 */
package com.galdetor.shoppingguide.widget.c;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.dataoke.shoppingguide.app1273424.R;

/**
 * @desc Toast统一管理类.
 */

public class ToastManager {

    private TextView textView;
    private Toast toast;

    private ToastManager() {
    }

    private static class SingletonHolder {
        private static final ToastManager instance = new ToastManager();
    }

    public static ToastManager getInstance() {
        return SingletonHolder.instance;
    }

    public void init(Context context) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_toast_custom, null);
        textView = (TextView) view.findViewById(R.id.tv_toast_custom);
        toast = new Toast(context);
        toast.setView(view);
    }

    public void show(CharSequence text, int duration) {
        // Null or empty text is ignored, and the previous toast is left as it was.
        if (!TextUtils.isEmpty(text)) {
            textView.setText(text);
            toast.setDuration(duration);
            toast.show();
        }
    }

    public void show(int resId, int duration) {
        textView.setText(resId);
        toast.setDuration(duration);
        toast.show();
    }

    public void cancel(){
        toast.cancel();
    }

}
