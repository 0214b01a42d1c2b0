/*
 * Shows a goods list screen whose title and page tag come from the launching intent. The list,
 * pull-to-refresh and floating buttons are driven by NineGatherPresenter through the
 * GatherGoodsView getters. The base activity's hooks parse the intent and set up views and
 * listeners. The first request starts only if the list has no adapter yet. Loading, empty, error
 * and content states go through the bound LoadStatusView, whose retry tap repeats the first
 * request.
 */
package com.galdetor.shoppingguide.page.index.nine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.base.BaseActivity;
import com.galdetor.shoppingguide.page.index.nine.presenter.GatherGoodsPresenter;
import com.galdetor.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.dtk.lib_base.util.ImmersiveHelper;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class NineGatherGoodsListActivity extends BaseActivity implements OnRefreshListener, GatherGoodsView {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipe_target)
    RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.relative_float_btn)
    RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)
    LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)
    TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)
    TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    /**
     * Declared as the interface so initPresenter can choose the implementation; initData and the
     * listeners assume it is already set.
     */
    private GatherGoodsPresenter presenter;
    /**
     * Placeholder replaced in initViews by the intent_title extra, even when that extra is absent
     * and yields null.
     */
    private String title = "Title";

    @Override
    public void initPresenter() {
        presenter = new NineGatherPresenter(this);
    }

    @Override
    public void initEvent() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void parseIntent() {
        // A missing intent_tag extra gives the tag "_null" through string concatenation.
        pageTag = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    protected void initData() {
        // Requests only while the list has no adapter, so a repeated initData after the list is
        // filled does nothing; initList runs before the request.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initList();
            presenter.requestData(70002);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        title = intent.getStringExtra("intent_title");
        setRetryListener();
        mSwipeToLoadLayout.setOnRefreshListener(this);
        // The activity itself handles the click; onClick below finishes the activity for the back
        // row.
        linearLeftBack.setOnClickListener(this);
        tvGoodsListTitle.setText(title);
        ImmersiveHelper.setImmersive(this, ll_title_bar, true);
    }


    @Override
    public void onClick(View view) {
        // Only the back row is handled; other view ids fall through untouched.
        switch (view.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public Activity getHostActivity() {
        return this;
    }

    @Override
    public io.reactivex.disposables.CompositeDisposable getLifecycleProvider() {
        // Exposes the base activity's CompositeDisposable to callers of the view interface.
        return this.lifecycleProvider;
    }

    @Override
    public RecyclerView getRecyclerGoodsList() {
        return recyclerGoodsList;
    }

    @Override
    public Intent getIntentData() {
        return intent;
    }

    @Override
    public SwipeToLoadLayout getSwipeToLoadLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getTvFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getTvFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    public void onRefresh() {
        // Swipe refresh sends code 70001, while the first load and the retry send 70002.
        presenter.requestData(70001);
    }

    @Override
    public void showEmptyView(String message) {
        // Null once the binder's unbind has run, so late callbacks are ignored; the message
        // argument is not displayed.
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void showLoadingView() {
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void showErrorView(Throwable e) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showContentView() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void setRetryListener() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (presenter != null) {
                        // Retry repeats the first-load request without calling initList again.
                        presenter.requestData(70002);
                    }
                }
            });
        }
    }
}
