/*
 * Loads the list of ranking categories and shows one SnapUpListFragment tab per category in a
 * ViewPager. A LoadStatusView covers the loading, error and empty states. initViews must run
 * before initData, because initData uses loadStatusView and showCategories uses the pager and
 * tabs. The goods id from the Intent is handed to every tab. The float-button views are only
 * looked up here; other code drives them through the getters.
 */
package com.galdetor.shoppingguide.page.rank;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import android.support.v4.view.ViewPager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.galdetor.shoppingguide.base.BaseFgActivity;
import com.galdetor.shoppingguide.page.rank.net.SnapUpApi;
import com.galdetor.shoppingguide.util.RetrofitClient;
import com.galdetor.shoppingguide.widget.TitledPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 疯抢榜: 每个榜单分类一个标签页(SnapUpListFragment), 各页定位到 Intent 中的商品一次; 浮动按钮由列表页更新.
 */
public class SnapUpActivity extends BaseFgActivity {

    public static final String EXTRA_GOODS_ID = "intent_goods_id";

    /**
     * Built once per activity from the shared Retrofit client; every category request goes through
     * this instance.
     */
    private final SnapUpApi api = RetrofitClient.getInstance().getRetrofit().create(SnapUpApi.class);
    private LoadStatusView loadStatusView;
    private ViewPager viewPager;
    private CustomTabLayout tabLayout;
    private RelativeLayout relativeFloatBtn;
    private LinearLayout linearFloatBtnNum;
    private LinearLayout linearFloatBtnToTop;
    private TextView tvFloatBtnNumCurrent;
    private TextView tvFloatBtnNumTotal;

    /**
     * @param goodsId 要定位到的商品 id, 可为空
     */
    public static Intent newIntent(Context context, String goodsId) {
        return new Intent(context, SnapUpActivity.class).putExtra(EXTRA_GOODS_ID, goodsId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_snap_up;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        QMUITopBar topBar = (QMUITopBar) findViewById(R.id.snap_up_top_bar);
        topBar.setTitle("疯抢榜");
        topBar.addBackButton().setOnClickListener(v -> finish());
        loadStatusView = (LoadStatusView) findViewById(R.id.load_status_view);
        // Retry reruns the whole category request, which installs a new adapter and rebinds the
        // tabs from scratch.
        loadStatusView.setRetryClickListener(v -> initData());
        viewPager = (ViewPager) findViewById(R.id.snap_up_view_pager);
        tabLayout = (CustomTabLayout) findViewById(R.id.snap_up_tab);
        relativeFloatBtn = (RelativeLayout) findViewById(R.id.relative_float_btn);
        linearFloatBtnNum = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        linearFloatBtnToTop = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        tvFloatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        tvFloatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
    }

    /**
     * 榜单分类
     */
    @Override
    protected void initData() {
        loadStatusView.showLoading();
        // The request runs on the io scheduler, and its result is handled on the main thread,
        // where the views may be touched.
        lifecycleProvider.add(api.getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A failed response or null data is turned into an exception, so it lands in
                    // the error branch and shows the error view, the same as a network failure.
                    if (!result.isSuccess() || result.getData() == null) {
                        throw new IllegalStateException(result.getMsg());
                    }
                    showCategories(result.getData());
                }, e -> {
                    LogUtil.error("snap-up categories: " + e);
                    loadStatusView.showError();
                }));
    }

    private void showCategories(List<SnapUpApi.Category> categories) {
        // This is null when the Intent carries no id; the same value is passed to every tab.
        String goodsId = intent.getStringExtra(EXTRA_GOODS_ID);
        List<Fragment> pages = new ArrayList<>();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < categories.size(); i++) {
            // Each tab gets the category id, its name, its position i and an empty string as the
            // fourth argument. Titles are added in the same order, so tab i shows category i's
            // name.
            pages.add(SnapUpListFragment.newInstance(categories.get(i).getId(), categories.get(i).getName(), i,
                    "", goodsId));
            titles.add(categories.get(i).getName());
        }
        viewPager.setAdapter(new TitledPagerAdapter(getSupportFragmentManager(), pages, titles));
        tabLayout.setViewPager(viewPager);
        // An empty category list still installs an empty adapter, and then shows the empty state
        // instead of the pager.
        if (pages.isEmpty()) {
            loadStatusView.showEmpty();
        } else {
            loadStatusView.showContent();
        }
    }

    /**
     * The float-button getters return the views found in initViews, so they are null before
     * initViews runs.
     */
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }
}
