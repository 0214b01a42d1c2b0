/*
 * Loading dialog with a round progress bar and a message line. create builds it with the custom
 * style, sets the layout and looks up both views, keeping the result in a static field that
 * dismiss clears. setProgress and setMessage write straight to those views, so they need a dialog
 * made by create, where the lookups run after setContentView. setBackKeyExit can make two quick
 * back presses finish a given activity.
 */
package com.galdetor.shoppingguide.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.widget.RoundProgressBarWidthNumber;

/**
 * @desc Loading加载框.
 */

public class LoadingDialog extends Dialog {

    /**
     * 实例字段
     */
    private static LoadingDialog instance = null;

    /**
     * 最近一次点击退出间隔
     */
    private long lastBackPressTime;

    /**
     * 进度条
     */
    private RoundProgressBarWidthNumber progressBar;

    /**
     * 提示信息
     */
    private TextView messageView;

    /**
     * 构造函数
     *
     * @param context
     */
    public LoadingDialog(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context
     * @param theme
     */
    public LoadingDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * 静态方法调用
     *
     * @param context
     */
    public static LoadingDialog create(Context context) {
        // Overwrites the shared static instance; dismiss releases it.
        instance = new LoadingDialog(context, R.style.CustomProgressDialog);
        instance.setContentView(R.layout.layout_wg_dialog_custom_round_bar);
        instance.initProgressBar();
        instance.initMessageView();
        instance.getWindow().getAttributes().gravity = Gravity.CENTER;
        return instance;
    }

    /**
     * 设置两次Back键退出应用
     *
     * @param activity
     */
    public void setBackKeyExit(final Activity activity) {
        // The first back press while showing stores its time and returns false, so normal back
        // handling continues. A second press within 2000 ms finishes the activity and consumes the
        // key. For example, presses at 10,000 and 11,500 ms finish it, while presses at 10,000 and
        // 12,500 ms only record the later time. Because lastBackPressTime starts at 0, the very
        // first press never finishes.
        setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && isShowing()) {
                    if (System.currentTimeMillis() - lastBackPressTime <= 2000) {
                        activity.finish();
                        return true;
                    } else {
                        lastBackPressTime = System.currentTimeMillis();
                    }
                }
                return false;
            }
        });
    }

    /**
     * 窗口焦点变化监听
     *
     * @param hasWindowFocus
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        // Views are looked up again on every focus change while a created dialog is held.
        if (instance == null) {
            return;
        }
        // 实例化进度条
        initProgressBar();

        // 初始化信息提示
        initMessageView();
    }

    @Override
    public void cancel() {
        // This class's dismiss runs first and clears the shared instance, then the platform cancel
        // does its own handling.
        dismiss();
        super.cancel();
    }

    @Override
    public void dismiss() {
        // Releases the shared instance, and with it the activity it was created for.
        if (instance == this) {
            instance = null;
        }
        // Any exception from the platform dismiss is swallowed, so closing never throws to the
        // caller.
        try {
            super.dismiss();
        } catch (Exception ignored) {
        }
    }

    /**
     * 初始化进度条
     */
    private void initProgressBar() {
        progressBar = (RoundProgressBarWidthNumber) findViewById(R.id.progress_dialog_progress);
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // Each call makes the bar visible before setting the value, whatever visibility the layout
        // starts with.
        progressBar.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
    }

    /**
     * 初始化信息提示
     */
    private void initMessageView() {
        messageView = (TextView) findViewById(R.id.progress_dialog_message);
    }

    /**
     * 设置进度信息
     *
     * @param message
     */
    public void setMessage(String message) {
        messageView.setText(message);
    }
}
