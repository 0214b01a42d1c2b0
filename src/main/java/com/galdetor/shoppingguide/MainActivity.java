/*
 * Hosts the four home tabs in one container and swaps them when the bottom bar is clicked. Each
 * tab fragment is created lazily on its first selection, then kept and only hidden or shown, so
 * its state survives switching. A tab's array index matches its position in TAB_IDS and its case
 * in createTab. Selecting the tab already shown asks it to refresh instead. Key presses go to the
 * current tab first, and new intents go to the home tab.
 */
package com.galdetor.shoppingguide;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.view.View;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.galdetor.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.galdetor.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.galdetor.shoppingguide.page.index.personal.IndexPersonalCenterFragment;
import com.galdetor.shoppingguide.page.index.things.IndexThingsFragment;

/**
 * @desc 启动页: 底部栏切换四个首页标签.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * The order fixes each tab's index: 0 home, 1 nine, 2 things, 3 personal. createTab must use
     * the same order.
     */
    private static final int[] TAB_IDS = {R.id.main_tab_home, R.id.main_tab_nine, R.id.main_tab_things, R.id.main_tab_personal};

    private final Fragment[] tabs = new Fragment[TAB_IDS.length];
    /**
     * Stays -1 until the first selectTab call, so the first switch has no outgoing tab to hide.
     */
    private int current = -1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        for (int id : TAB_IDS) {
            findViewById(id).setOnClickListener(this);
        }
        selectTab(0);
    }

    @Override
    public void onClick(View v) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            if (TAB_IDS[i] == v.getId()) {
                selectTab(i);
            }
        }
    }

    public void selectTab(int index) {
        // Tapping the active tab again only triggers a data refresh, with no new transaction.
        if (index == current) {
            if (tabs[index] instanceof BaseChildFragment) {
                ((BaseChildFragment) tabs[index]).onDataRefresh();
            }
            return;
        }
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current >= 0) {
            // The visibility hint tells the outgoing fragment it is no longer shown, because hide
            // keeps it attached.
            tabs[current].setUserVisibleHint(false);
            transaction.hide(tabs[current]);
        }
        if (tabs[index] == null) {
            tabs[index] = createTab(index);
            transaction.add(R.id.main_content, tabs[index]);
        } else {
            transaction.show(tabs[index]);
        }
        tabs[index].setUserVisibleHint(true);
        // commitNow runs the transaction at once, so the fragments are in place before the bar's
        // selected state and current are updated.
        transaction.commitNow();
        for (int i = 0; i < TAB_IDS.length; i++) {
            findViewById(TAB_IDS[i]).setSelected(i == index);
        }
        current = index;
    }

    /**
     * 推送等带参数的 Intent 只交给首页处理, 以免多个标签页各打开一次
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ((BaseChildFragment) tabs[0]).handleIntent(intent);
    }

    /**
     * 当前标签页先处理按键, 例如返回键先关闭其弹窗
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (current >= 0 && tabs[current] instanceof BaseChildFragment
                && ((BaseChildFragment) tabs[current]).filterKeyEvent(keyCode, event)) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private Fragment createTab(int index) {
        switch (index) {
            case 0:
                return IndexHomeNewFragment.newInstance("home");
            case 1:
                return IndexNineNewFragment.newInstance("nine");
            case 2:
                return IndexThingsFragment.newInstance("things");
            default:
                return IndexPersonalCenterFragment.newInstance("personal");
        }
    }
}
