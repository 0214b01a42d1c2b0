package com.galdetor.shoppingguide.page.brand;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bumptech.glide.l;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.page.brand.presenter.BrandCategoryListPresenter;
import com.galdetor.shoppingguide.page.brand.presenter.BrandCategoryPresenter;
import com.galdetor.shoppingguide.util.analytics.tracker.stat.PageStatHelper;
import com.galdetor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * 功能： 品牌页面分类列表 fragment
 */
public class BrandCategoryListFragment extends BaseFragment implements OnRefreshListener, com.bigkoo.convenientbanner.listener.a_2, BrandCategoryListView {

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;

    private com.ethanhua.skeleton.e_2 skeletonScreen;

    private BrandCategoryPresenter presenter;
    private int currentPage = 0;

    private int pageId;
    private String pageName;
    private String strParam1;
    private String strParam2;
    private int pageIndex;
    private String fromStat;
    private String pageUrl;

    @Bind(R.id.img_brand_bac)
    ImageView img_brand_bac;

    @Bind(R.id.recycler_brand_bac)
    RecyclerView recycler_brand_bac;

    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerList;

    /**
     * 创建新的 fragment 传入 ViewPager adapter 中
     */
    public static BrandCategoryListFragment newInstance(int pageId, String pageName, String strParam1, String strParam2, int pageIndex, String pageUrl, String fromPageStat) {
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putSerializable("PAGE_STR_PARAM1", strParam1);
        args.putSerializable("PAGE_STR_PARAM2", strParam2);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", fromPageStat);
        args.putString("page_url", pageUrl);
        BrandCategoryListFragment f = new BrandCategoryListFragment();
        f.g(args);
        return f;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void initData() {
        initRetryListener();
        pageId = r().getInt("page_id", -1);
        pageName = r().getString("page_name");
        pageIndex = r().getInt("page_index", 1);
        strParam1 = r().getString("PAGE_STR_PARAM1");
        strParam2 = r().getString("PAGE_STR_PARAM2");
        fromStat = PageStatHelper.buildFromStat(false, r().getString("page_from_stat"), (pageIndex + 1) + "");
        pageUrl = r().getString("page_url");
        // 设置图片背景
        l.a(x())
                .a(pageUrl)
                .j(R.drawable.icon_brand_item_bac1)
                .a(img_brand_bac);
        // 这一步必须要做,否则不会显示.
        isPrepared = true;
        loadData();
        // 初始化
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void restoreArguments() {
        super.restoreArguments();
        if (isCreated && pageName == null) {
            pageId = r().getInt("page_id", -1);
            pageName = r().getString("page_name");
            strParam1 = r().getString("PAGE_STR_PARAM1");
            strParam2 = r().getString("PAGE_STR_PARAM2");
            pageIndex = r().getInt("page_index", 1);
        }
    }

    @Override
    protected void onVisibleChanged() {
        super.onVisibleChanged();
        if (isCreated) {
        }
    }

    @Override
    protected void loadData() {
        // 判断加载状态
        if (isVisibleToUser && isPrepared) {
            try {
                // 判断当前适配器是否为空
                if (recyclerList.getAdapter() == null && mActivity != null) {
                    presenter.prepare();
                    presenter.requestData(70004);
                }
            } catch (Exception e) {
            }
        }
    }

    @Override
    public void initPresenter() {
        presenter = new BrandCategoryListPresenter(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void a_(int position) {
    }

    @Override
    public void onRefresh() {
        presenter.requestData(70001);
    }

    @Override
    public Activity getHostActivity() {
        return mActivity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerList;
    }

    @Override
    public int getPageId() {
        return pageId;
    }

    @Override
    public String getPageName() {
        return pageName;
    }

    @Override
    public String getStrParam1() {
        return strParam1;
    }

    @Override
    public String getStrParam2() {
        return strParam2;
    }

    @Override
    public String getFromStat() {
        return fromStat;
    }

    @Override
    public ImageView getBackgroundImage() {
        return img_brand_bac;
    }

    @Override
    public RecyclerView getBackRecyclerView() {
        return recycler_brand_bac;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public String getPageUrl() {
        return pageUrl;
    }

    @Override
    public void showLoading(String msg) {
        hideLoading();
        skeletonScreen = com.ethanhua.skeleton.d_2.a(loadStatusView)
                .a(R.layout.view_layout_skeleton_brand_1)
                .a(true)
                .c(1000)
                .b(R.color.skeleton_shimmer_color)
                .d(30)
                .a();
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        if (skeletonScreen != null) {
            skeletonScreen.b();
        }
    }

    @Override
    public void showError(Throwable e) {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        hideLoading();
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void initRetryListener() {
        if (loadStatusView != null) {
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.requestData(70002);
                }
            });
        }
    }
}
