/*
 * Hosts a search box over two fragments stacked in one container. The start page is added once at
 * creation; the result page is created on the first search and afterwards only shown or hidden.
 * Every search goes through updateSearchBean, which stores the query, records history, notifies
 * listeners and swaps the pages. Back first returns from the results to the start page, and only
 * then leaves the activity. Both pages read the platform tabs and the selected index from here, so
 * the selection survives switching pages.
 */
package com.galdetor.shoppingguide.page.search0724;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ToggleButton;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.entity.SearchPreHistoryChangePoster;
import com.galdetor.shoppingguide.base.BaseActivity;
import com.galdetor.shoppingguide.model.db.SearchHistoryStore;
import com.galdetor.shoppingguide.page.search0724.bean.SearchResultPagerItemBean;
import com.galdetor.shoppingguide.widget.c.ToastUtil;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 商品搜索: 顶部搜索框; 下方为搜索起始页 (SearchPreFragment), 搜索后切换到搜索结果页 (SearchResultFragment), 返回键回到起始页.
 * 两页共用平台标签 (getTabList) 和所选位置 (getCurrentPosition).
 */
public class SearchActivity extends BaseActivity {

    /**
     * Tab order sets the pager positions, while the type values 0, 2 and 1 select the platform, so
     * position and type differ after the first tab.
     */
    private final List<SearchResultPagerItemBean> tabList = new ArrayList<>();
    /**
     * SearchPreFragment writes this on every page change and reads it back when it is shown again.
     */
    private int currentPosition;
    private SearchBean searchBean;
    private EditText etKeyword;
    private ToggleButton toggleButton;
    private SearchPreFragment preFragment;
    private SearchResultFragment resultFragment;

    /**
     * @param keyword 打开时填入搜索框的关键词, 可为空
     */
    public static Intent newIntent(Context context, String keyword) {
        return new Intent(context, SearchActivity.class).putExtra("intent_keyword", keyword);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_activity_search;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        tabList.add(new SearchResultPagerItemBean("淘宝", 0));
        tabList.add(new SearchResultPagerItemBean("京东", 2));
        tabList.add(new SearchResultPagerItemBean("拼多多", 1));
        etKeyword = findViewById(R.id.search_et_keyword);
        toggleButton = findViewById(R.id.search_toggle);
        // A missing keyword leaves the box empty; the cursor is then placed after whatever text
        // was set.
        etKeyword.setText(getIntent().getStringExtra("intent_keyword"));
        etKeyword.setSelection(etKeyword.length());
        findViewById(R.id.search_btn_back).setOnClickListener(this);
        findViewById(R.id.search_btn_search).setOnClickListener(this);
        // Only the keyboard search action is consumed; other editor actions return false so their
        // default handling runs.
        etKeyword.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                searchInput();
                return true;
            }
            return false;
        });
        preFragment = SearchPreFragment.newInstance();
        // commitNow attaches the start page synchronously, so preFragment is in place before any
        // search can hide it.
        getSupportFragmentManager().beginTransaction().add(R.id.search_content, preFragment).commitNow();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.search_btn_back) {
            onBackPressed();
        } else if (v.getId() == R.id.search_btn_search) {
            searchInput();
        }
    }

    private void searchInput() {
        String keyword = etKeyword.getText().toString().trim();
        // The trimmed text is checked, so input made only of whitespace shows a toast and starts
        // no search.
        if (TextUtils.isEmpty(keyword)) {
            ToastUtil.showShortText(getString(R.string.search_keyword_empty));
        } else {
            // A typed search uses the same text for both keyword fields and 0 as the third value.
            updateSearchBean(new SearchBean(keyword, keyword, 0));
        }
    }

    /**
     * 开始一次搜索: 填入搜索框, 记入搜索历史, 显示结果页
     */
    public void updateSearchBean(SearchBean searchBean) {
        this.searchBean = searchBean;
        etKeyword.setText(searchBean.getShowKeyword());
        etKeyword.setSelection(etKeyword.length());
        // The keyword, not the display text, goes into history, and the poster tells listeners
        // that the history changed.
        SearchHistoryStore.add(this, searchBean.getKeyword());
        EventBus.getDefault().post(new SearchPreHistoryChangePoster(true));
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction().hide(preFragment);
        // The result page is created only once. Later searches reuse it and set its visible hint
        // again, because onBackPressed cleared that hint when it hid the page.
        if (resultFragment == null) {
            resultFragment = SearchResultFragment.newInstance();
            transaction.add(R.id.search_content, resultFragment);
        } else {
            transaction.show(resultFragment);
            resultFragment.setUserVisibleHint(true);
        }
        transaction.commitNow();
    }

    @Override
    public void onBackPressed() {
        // The visible hint is cleared before hiding, so the result page is marked not visible
        // while the start page is shown.
        if (isSearchActive()) {
            resultFragment.setUserVisibleHint(false);
            getSupportFragmentManager().beginTransaction().hide(resultFragment).show(preFragment).commitNow();
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 结果页是否显示
     */
    public boolean isSearchActive() {
        // This is false before the first search, since resultFragment is still null.
        return resultFragment != null && !resultFragment.isHidden();
    }

    public List<SearchResultPagerItemBean> getTabList() {
        return tabList;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void onTabSelected(int position) {
        currentPosition = position;
    }

    public SearchBean getSearchBean() {
        return searchBean;
    }

    public String getKeyword() {
        // Returns null until the first search has set searchBean.
        return searchBean == null ? null : searchBean.getKeyword();
    }

    public ToggleButton getToggleButton() {
        return toggleButton;
    }
}
