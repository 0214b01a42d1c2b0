/*
 * Base for tab pages that adds key filtering and refresh hooks on top of BaseFragment's lazy
 * loading.
 */
package com.dtk.lib_base.mvp;

import android.view.KeyEvent;

/**
 * @desc 首页标签页基类: 在 BaseFragment 之上接收宿主的按键和刷新.
 */
public abstract class BaseChildFragment extends BaseFragment {

    /**
     * @return true 表示按键已被页面处理, 宿主不再处理
     */
    public boolean filterKeyEvent(int keyCode, KeyEvent event) {
        // By default every key except back is reported as handled, so only back reaches the host.
        return keyCode != KeyEvent.KEYCODE_BACK;
    }

    /**
     * 宿主要求刷新页面数据
     */
    public void onDataRefresh() {
    }
}
