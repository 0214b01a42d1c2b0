/*
 * Shows one category page of a snap-up ranking as a lazily loaded list inside a SnapUpActivity.
 * initView reads the page arguments, sets up the list with its click, retry and scroll handlers,
 * then calls lazyLoad, which asks the presenter for data only when the page is visible, prepared
 * and still empty. The presenter answers through showLoading, showSnapUpList, hideLoading or
 * onError. showSnapUpList splits the goods into one top block holding the first three plus one row
 * per remaining item, may scroll once to a target goods id, and records the row count that drives
 * the floating position button while scrolling. Taps on rows and top-three cards open the goods
 * detail page, tagged with a stat path built from the page arguments.
 */
package com.galdetor.shoppingguide.page.rank;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.model.SnapUpListMultiItemPhp;
import com.galdetor.shoppingguide.page.rank.contract.SnapUpListContract;
import com.galdetor.shoppingguide.page.rank.adapter.SnapUpListMultiAdapter;
import com.galdetor.shoppingguide.util.FloatBtnUtil;
import com.galdetor.shoppingguide.util.router.GoodsRouter;
import com.galdetor.shoppingguide.util.stat.track.event.PageStatHelper;
import com.galdetor.shoppingguide.util.stat.track.event.StatEvent;
import com.galdetor.shoppingguide.page.rank.presenter.SnapUpListPresenter;
import com.galdetor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.SnapUpListItemEntityPhp;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.ethanhua.skeleton.Skeleton;
import com.ethanhua.skeleton.SkeletonScreen;

import java.util.ArrayList;
import java.util.List;

/**
 * 类描述：疯抢榜 目录页商品列表 Fragment
 */
public class SnapUpListFragment extends BaseMvpLazyFragment
        implements SnapUpListContract.SnapUpListView {

    /**
     * These three fields are filled by SnapUpListFragment$$ViewBinder from the same ids and nulled
     * by its unbind, so they only hold views while the view is bound.
     */
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;//商品列表
    /**
     * Set by casting the attach context, so only a SnapUpActivity can host this fragment; any
     * other host throws ClassCastException. onDetach clears it again, so callbacks check it for
     * null first.
     */
    private SnapUpActivity host;
    /**
     * Read from the arguments with a default of -1, then sent to the presenter as a string and
     * handed to the adapter.
     */
    private int pageId;
    private String pageName;
    private int pageIndex;
    private String fromStat;
    private String categoryName;
    /**
     * Stat path built from fromStat and categoryName; it becomes the event route of every goods
     * detail opened from this page.
     */
    private String statKey;
    private LinearLayoutManager layoutManager;
    private SnapUpListMultiAdapter adapter;
    private SkeletonScreen skeletonScreen;
    /**
     * Goods id taken from PAGE_STR_PARAM1; when it is non-empty and matches a goods item below the
     * top three, the list scrolls to that row once.
     */
    private String targetGoodsId = "";
    /**
     * showSnapUpList replaces this list on every response, and lazyLoad treats an empty list as
     * not yet loaded, so an empty or null response allows another request.
     */
    private List<SnapUpListMultiItemPhp> snapUpItems = new ArrayList<>();
    /**
     * Counts adapter rows, not goods: 10 goods give one top block plus 7 list rows, so the count
     * is 8.
     */
    private int loadedCount = 0;//初始已加载数量
    /**
     * Goes from 0 to 1 when the first auto scroll is posted, so later responses never jump to the
     * target again.
     */
    private int autoScrolled = 0;
    /**
     * Adapter row of the target goods. Row 0 is the top block, so goods index i (i >= 3) lands on
     * row i - 3 + 1; for example, index 5 gives row 3. A value of 0 means no scroll.
     */
    private int targetIndex = 0; // 目标商品所在位置（指定商品ID）

    /**
     * Stores the arguments under the same keys initView reads back; param1 becomes the target
     * goods id.
     */
    public static SnapUpListFragment newInstance(int pageId, String pageName,
                                                 int pageIndex, String fromStat, String param1) {
        Bundle bundle = new Bundle();
        bundle.putInt("page_id", pageId);
        bundle.putString("page_name", pageName);
        bundle .putInt("page_index", pageIndex);
        bundle.putSerializable("page_from_stat", fromStat);
        bundle.putString("PAGE_STR_PARAM1", param1);
        SnapUpListFragment fragment = new SnapUpListFragment();
        fragment.setArguments(bundle);
        return fragment;

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        host = (SnapUpActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        host = (SnapUpActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        host = null;
    }

    /**
     * The fragment casts getPresenter() to SnapUpListPresenter in several places, which holds only
     * while this method returns that type.
     */
    protected SnapUpListPresenter createPresenter() {
        return new SnapUpListPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_snap_up_list;
    }

    @Override
    protected void initView(View view) {
        //获取页面参数
        pageId = getArguments().getInt("page_id", -1);
        pageName = getArguments().getString("page_name");
        pageIndex = getArguments().getInt("page_index", 1);
        fromStat = getArguments().getString("page_from_stat", "");
        fromStat = PageStatHelper.buildPageName(false,
                fromStat, "\u75af\u62a2\u699c\u680f\u76ee\u9875");
        // The fixed prefix is followed by a one-based number, so pageIndex 0 yields suffix 1.
        categoryName = "\u75af\u62a2\u699c\u5206\u7c7b" + (pageIndex + 1);
        // This uses fromStat after it was rebuilt just above, so those two steps must stay in this
        // order.
        statKey = PageStatHelper.buildPageName(false,
                fromStat, categoryName);
        targetGoodsId = getArguments().getString("PAGE_STR_PARAM1");
        // 禁用下拉刷新
        swipeToLoadLayout.setRefreshEnabled(false);
        // Re-requests the same page; the request is skipped while the fragment is detached, since
        // host is then null.
        loadStatusView.setRetryClickListener(v -> {
            if (host != null) {
                ((SnapUpListPresenter) getPresenter()).requestSnapUpList(host.getApplicationContext(),
                        "" + pageId);
            }
        });
        layoutManager = new LinearLayoutManager(
                getActivity().getApplicationContext(),
                LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        adapter = new SnapUpListMultiAdapter(snapUpItems, pageId);
        // position is the adapter row. A list row passes position + 3 as its rank (row 1 gives
        // rank 4), while the three top cards take goods 0, 1 and 2 from the top block's data with
        // ranks 1 to 3.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.linear_snap_up_item_base://榜单item
                        openGoodsDetail(position + 3 , SnapUpListFragment.this.adapter.getData()
                                .get(position).getRankListSnap());
                        break;
                    case R.id.relative_rank_1_base://第一名
                        openGoodsDetail(1, SnapUpListFragment.this.adapter.getData()
                                .get(position).getRankTopSnap().getData().get(0));
                        break;
                    case R.id.relative_rank_2_base://第二名
                        openGoodsDetail(2, SnapUpListFragment.this.adapter.getData()
                                .get(position).getRankTopSnap().getData().get(1));
                        break;
                    case R.id.relative_rank_3_base://第三名
                        openGoodsDetail(3, SnapUpListFragment.this.adapter.getData()
                                .get(position).getRankTopSnap().getData().get(2));
                        break;
                }
            }
        });
        // 重新请求列表数据
        adapter.setOnRetryListener(() -> {
            if (host != null) {
                ((SnapUpListPresenter) getPresenter()).requestSnapUpList(host.getApplicationContext(),
                        "" + pageId);
            }
        });
        // 处理上拉加载事件监听
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
            }
        }, recyclerGoodsList);
        recyclerGoodsList.setAdapter(adapter);
        recyclerGoodsList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                // The last visible row is compared against a trigger of 10 rows in trackExposure.
                int lastDisplay = layoutManager.findLastVisibleItemPosition();
                trackExposure(lastDisplay, 10);
            }
        });
        // 准备完毕，准备就绪
        isPrepared = true;
        // isPrepared must be true before this call, because lazyLoad only requests once both it
        // and isVisibleToUser are true.
        lazyLoad();
    }

    // 根据滚动位置更新浮动按钮（当前位置/总数、回到顶部）
    private void trackExposure(int position, int triggerIndex) {
        try {
            // The button is only updated once more rows than triggerIndex are loaded; with 8 rows
            // and a trigger of 10, nothing changes. Any exception, such as from a null host after
            // detach, is swallowed by the catch below.
            if (loadedCount > triggerIndex) {
                FloatBtnUtil.updateFloatBtnNum(position,
                        "" + loadedCount,
                        triggerIndex,
                        host.getRelativeFloatBtn(),
                        host.getTvFloatBtnNumCurrent(),
                        host.getTvFloatBtnNumTotal(),
                        host.getLinearFloatBtnToTop(),
                        recyclerGoodsList);
                FloatBtnUtil.switchFloatBtn(FloatBtnUtil.FLOAT_BTN_NUM,
                        host.getLinearFloatBtnNum(),
                        host.getLinearFloatBtnToTop());
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * All four conditions must hold: visible, prepared, list still empty and host attached. Once a
     * response fills snapUpItems, later visibility changes do not request again.
     */
    @Override // 启用懒加载
    protected void lazyLoad() {
        // 可见且视图已准备好
        if (isVisibleToUser && isPrepared) {
            // 数据为空且 Activity 存在时请求数据
            if ((snapUpItems == null || snapUpItems.size() == 0)
                    && host != null) {
                SnapUpListPresenter presenter = (SnapUpListPresenter) getPresenter();
                presenter.requestSnapUpList(host.getApplicationContext(),
                        "" + pageId);
            }
        }
    }

    // 跳转商品详情
    private void openGoodsDetail(int rank, NormGoodsBean model) {
        // Only id, image and title are carried to the detail page, together with statKey as its
        // event route.
        IntentGoodsDetailBean detailBean = new IntentGoodsDetailBean();
        detailBean.setId(model.getId());
        detailBean.setImage(model.getImage());
        detailBean.setGoodsName(model.getTitle());
        //统计
        StatEvent event =new StatEvent();
        event.setLabel("");
        event.setPagePath(statKey);
        detailBean.setEventRoute(statKey);
        GoodsRouter.toGoodsDetail(getActivity(), detailBean);
    }

    // 显示商品列表内容
    @Override
    public void showSnapUpList(SnapUpListItemEntityPhp item) {
        // The list and count are reset first, so a null or goods-less response leaves both empty.
        snapUpItems = new ArrayList<>();
        loadedCount = 0;
        if (item != null) {
            // temp keeps the response's banner, deadline and server time but carries only the
            // top-block goods as its data.
            SnapUpListItemEntityPhp temp = new SnapUpListItemEntityPhp();
            temp.setBanner(item.getBanner());
            temp.setDeadline(item.getDeadline());
            temp.setServer_time(item.getServer_time());
            List<NormGoodsBean> listNormGoodsBean = item.getData();
            if (listNormGoodsBean != null && listNormGoodsBean.size() > 0) {
                List<NormGoodsBean> listTemp = new ArrayList<>();
                SnapUpListMultiItemPhp multiItem;
                int listSize = listNormGoodsBean.size();
                // With more than three goods, the first three form the top block and each
                // remaining goods item gets its own row: 5 goods give 1 + 2 rows, so loadedCount
                // is 3. Three or fewer goods go into a single top block, so loadedCount is 1.
                if (listSize > 3) {
                    multiItem = new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_TOP);
                    for (int i = 0; i < 3; i++) {
                        // 置顶显示榜单前三名商品
                        if (!TextUtils.isEmpty(targetGoodsId)
                                && targetGoodsId.equals(listNormGoodsBean.get(i).getId())) {
                            // A target among the top three leaves targetIndex at 0, so no scroll
                            // happens because that block is already at row 0.
                            targetIndex = 0;
                        }
                        listTemp.add(listNormGoodsBean.get(i));
                    }
                    temp.setData(listTemp);
                    multiItem.setRankTopSnap(temp);
                    snapUpItems.add(multiItem);
                    // 处理榜单列表
                    for (int i = 3; i < listSize; i++) {
                        if (!TextUtils.isEmpty(targetGoodsId)
                                 && targetGoodsId.equals(listNormGoodsBean.get(i).getId())) {
                            targetIndex = i - 3 + 1;
                        }
                        SnapUpListMultiItemPhp multiItemList =
                                new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_LIST);
                        multiItemList.setRankListSnap(listNormGoodsBean.get(i));
                        snapUpItems.add(multiItemList);
                    }
                    // Data is set before the scroll is posted, so the target row exists when the
                    // scroll runs.
                    adapter.setNewData(snapUpItems);
                    // 如果指定了目标商品，定位到指定位置
                    if (targetIndex != 0) {
                        if (autoScrolled == 0) {
                            autoScrolled = 1;
                            // The 100 ms delay lets the recycler lay out the new rows before it
                            // scrolls to the target row.
                            recyclerGoodsList.postDelayed(() ->
                                    // 延时滚动至指定位置
                                    layoutManager.scrollToPositionWithOffset(targetIndex, 0), 100L);
                        }
                    }
                    // 全部加载完成，显示没有更多
                    adapter.loadMoreEnd(host.getResources()
                            .getString(R.string.load_end_no_more_goods));
                    loadedCount = snapUpItems.size();
                } else {
                    // 商品不超过三个，全部置顶显示
                    multiItem = new SnapUpListMultiItemPhp(SnapUpListMultiItemPhp.TYPE_TOP);
                    for (NormGoodsBean goodsItem : listNormGoodsBean) {
                        listTemp.add(goodsItem);
                    }
                    temp.setData(listTemp);
                    multiItem.setRankTopSnap(temp);
                    snapUpItems.add(multiItem);
                    adapter.setNewData(snapUpItems);
                    // 全部加载完成，显示没有更多
                    adapter.loadMoreEnd(host.getResources()
                            .getString(R.string.load_end_no_more_goods));
                    loadedCount = snapUpItems.size();
                }
            } else {
                // Goods list missing or empty: only the empty state is shown.
                loadStatusView.showEmpty();
            }
        } else {
            // 数据为空
            loadStatusView.showEmpty();
        }
    }

    // 显示等待 View
    @Override
    public void showLoading(String msg) {
        // 先隐藏之前的加载状态
        hideLoading();
        // Each call binds a new skeleton over loadStatusView after hiding the previous state;
        // hideLoading hides whichever skeleton was bound last.
        skeletonScreen = Skeleton.bind(loadStatusView)
                .load(R.layout.view_layout_skeleton_snap_up)
                .shimmer(false)
                .show();
    }

    @Override
    public void showMessage(String resultMsg) {

    }

    @Override
    public void hideLoading() {
        // 隐藏加载状态
        if (loadStatusView != null) {
            // The null check allows this to run after the views have been unbound.
            loadStatusView.showContent();
        }
        // 停止骨架
        if (skeletonScreen != null) {
            skeletonScreen.hide();
        }
    }

    // 停止等待动画 View，而后显示异常提示布局
    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
        // The skeleton is hidden first so that it does not cover the error layout shown next.
        hideLoading();
        loadStatusView.showError();
    }
}
