/*
 * Shows one brand category page: a background image and a pull-to-refresh list that
 * BrandCategoryListPresenter loads and fills through the BrandCategoryListView getters.
 * newInstance packs the page settings into arguments. onViewReady reads them back, loads the
 * background and calls lazyLoad, which starts the first request only when the page is visible and
 * prepared and the list has no adapter yet. Refresh and retry call the same presenter with
 * different request codes, and loading shows as a shimmering skeleton over loadStatusView.
 */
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
import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.page.brand.presenter.BrandCategoryListPresenter;
import com.galdetor.shoppingguide.page.brand.presenter.BrandCategoryPresenter;
import com.galdetor.shoppingguide.util.stat.track.event.PageStatHelper;
import com.galdetor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.mvp.BaseFragment;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

/**
 * 功能： 品牌页面分类列表 fragment
 */
public class BrandCategoryListFragment extends BaseFragment implements OnRefreshListener, com.bigkoo.convenientbanner.listener.OnItemClickListener, BrandCategoryListView {

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;

    private com.ethanhua.skeleton.SkeletonScreen skeletonScreen;

    private BrandCategoryPresenter presenter;
    private int currentPage = 0;

    private int pageId;
    private String pageName;
    private String strParam1;
    private String strParam2;
    /**
     * Stored as given; the stat name built in onViewReady uses pageIndex + 1.
     */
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
        // Strings are Serializable, so values stored with putSerializable come back through
        // getString in onViewReady; these keys must match the ones read there.
        Bundle args = new Bundle();
        args.putInt("page_id", pageId);
        args.putString("page_name", pageName);
        args.putSerializable("PAGE_STR_PARAM1", strParam1);
        args.putSerializable("PAGE_STR_PARAM2", strParam2);
        args.putInt("page_index", pageIndex);
        args.putSerializable("page_from_stat", fromPageStat);
        args.putString("page_url", pageUrl);
        BrandCategoryListFragment f = new BrandCategoryListFragment();
        f.setArguments(args);
        return f;
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_brand_list, container, false);
    }

    @Override
    protected void onViewReady() {
        initRetryListener();
        // The defaults apply only when a key is missing: -1 for pageId and 1 for pageIndex.
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        strParam1 = getArguments().getString("PAGE_STR_PARAM1");
        strParam2 = getArguments().getString("PAGE_STR_PARAM2");
        // The stat name uses the index plus one, so pageIndex 0 becomes "1", and a missing index,
        // which defaults to 1, becomes "2".
        fromStat = PageStatHelper.buildPageName(false, getArguments().getString("page_from_stat"), (pageIndex + 1) + "");
        // When loading this URL fails, Glide shows icon_brand_item_bac1 as the background instead.
        pageUrl = getArguments().getString("page_url");
        // 设置图片背景
        Glide.with(getActivity())
                .load(pageUrl)
                .error(R.drawable.icon_brand_item_bac1)
                .into(img_brand_bac);
        // 这一步必须要做,否则不会显示.
        isPrepared = true;
        // isPrepared must already be true here, because lazyLoad does nothing until both it and
        // isVisibleToUser hold.
        lazyLoad();
        // 初始化
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    protected void restoreArguments() {
        super.restoreArguments();
        // Refills only the id, name, both string params and index, and only when the view was
        // created and pageName is still null; fromStat and pageUrl are not read here.
        if (isCreated && pageName == null) {
            pageId = getArguments().getInt("page_id", -1);
            pageName = getArguments().getString("page_name");
            strParam1 = getArguments().getString("PAGE_STR_PARAM1");
            strParam2 = getArguments().getString("PAGE_STR_PARAM2");
            pageIndex = getArguments().getInt("page_index", 1);
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        if (isCreated) {
        }
    }

    @Override
    protected void lazyLoad() {
        // 判断加载状态
        if (isVisibleToUser && isPrepared) {
            // Does work only when both isVisibleToUser and isPrepared are true; onViewReady sets
            // isPrepared just before calling here.
            try {
                // 判断当前适配器是否为空
                if (recyclerList.getAdapter() == null && activity != null) {
                    presenter.prepare();
                    // 70004 is passed for this first load, 70001 for pull-to-refresh and 70002 for
                    // retry; the presenter receives each code unchanged.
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
    public void handleIntent(Intent intent) {
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onRefresh() {
        // Pull-to-refresh always requests again, without the adapter check that lazyLoad applies.
        presenter.requestData(70001);
    }

    @Override
    public Activity getHostActivity() {
        // activity is the base fragment's field, the same one lazyLoad requires to be non-null
        // before it requests.
        return activity;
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
        // Hides any earlier skeleton before binding a new one over loadStatusView, with a 1000 ms
        // shimmer at a 30 degree angle.
        hideLoading();
        skeletonScreen = com.ethanhua.skeleton.Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_brand_1)
                .shimmer(true)
                .duration(1000)
                .color(R.color.skeleton_shimmer_color)
                .angle(30)
                .show();
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
        // skeletonScreen stays set after hide, so a later call simply hides it again.
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    @Override
    public void onError(Throwable e) {
        // hideLoading runs first, so the skeleton does not cover the error view.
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
                    // Retry goes straight to the presenter with code 70002 and skips lazyLoad's
                    // visibility and adapter checks.
                    presenter.requestData(70002);
                }
            });
        }
    }
}
