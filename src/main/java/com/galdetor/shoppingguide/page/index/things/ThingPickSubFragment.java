/*
 * Lists goods materials for one subcategory, one page at a time. initView builds the fixed query
 * from the arguments and wires up the RecyclerView. lazyLoad requests page 1 once the fragment is
 * prepared and visible, and the adapter's load-more callback asks for page + 1. Each reply sets
 * page and total and tells the adapter whether more remain. Scroll events report the last visible
 * position and the total to a ThingPickFragment parent for its floating button, and an item child
 * click hands that item to ThingShareHelper.
 */
package com.galdetor.shoppingguide.page.index.things;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.entity.GoodsThingsBean;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.galdetor.shoppingguide.page.index.things.adapter.ThingsListAdapter;
import com.galdetor.shoppingguide.util.RetrofitClient;
import com.galdetor.shoppingguide.util.FloatBtnUtil;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 好货二级分类页: 素材列表分页加载, 浮动计数交给父页 ThingPickFragment, 素材的分享按钮打开分享提示.
 */
public class ThingPickSubFragment extends BaseMvpLazyFragment<BasePresenter> {

    /**
     * Sent as page_size; the end-of-list check compares the loaded count with total, not with this
     * size.
     */
    private static final int PAGE_SIZE = 10;

    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Filled once in initView and copied for each request, so the page key never enters this
     * shared map.
     */
    private final Map<String, String> params = new HashMap<>();
    private RecyclerView recyclerView;
    private ThingsListAdapter adapter;
    private ThingShareHelper shareHelper;
    /**
     * Set by the first page request and cleared again when page 1 fails, so lazyLoad can retry.
     */
    private boolean requested;
    /**
     * Last page number shown successfully; it stays 0 until page 1 arrives.
     */
    private int page;
    /**
     * Item count reported by the server, used for the end-of-list check and for the parent's
     * floating button.
     */
    private int total;

    public static ThingPickSubFragment newInstance(String parentId, String trackName, String route,
                                                   ThingsCategoryBean.CategoriesBean.ChildBean child) {
        Bundle args = new Bundle();
        args.putString("parentId", parentId);
        args.putString("trackName", trackName);
        args.putString("route", route);
        args.putParcelable(BundleKeys.KEY_DATA, child);
        ThingPickSubFragment fragment = new ThingPickSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_things_sub_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected void initView(View rootView) {
        Bundle args = getArguments();
        ThingsCategoryBean.CategoriesBean.ChildBean child = args.getParcelable(BundleKeys.KEY_DATA);
        params.put("parent_id", args.getString("parentId"));
        // The child's id is sent as cid; the child must be in the arguments, or this line throws.
        params.put("cid", child.getId());
        params.put("page_size", String.valueOf(PAGE_SIZE));
        shareHelper = new ThingShareHelper(this, (FrameLayout) rootView.findViewById(R.id.frame_things_poster),
                args.getString("trackName"), args.getString("route"));

        recyclerView = rootView.findViewById(R.id.things_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new ThingsListAdapter();
        // Load-more always asks for the page after the last one shown; for example, after page 2
        // it requests page 3.
        adapter.setOnLoadMoreListener(() -> loadThings(page + 1), recyclerView);
        // Any child click inside an item starts the share flow for that item.
        adapter.setOnItemChildClickListener((clickedAdapter, v, position) -> shareHelper.share(adapter.getItem(position)));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // The parent's type is checked on each event, so under any other parent the list
                // still scrolls, just without the floating button.
                if (getParentFragment() instanceof ThingPickFragment) {
                    ((ThingPickFragment) getParentFragment()).updateFloatBtn(
                            layoutManager.findLastVisibleItemPosition(), total, recyclerView);
                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView view, int newState) {
                // When scrolling stops, the parent is told to show its FLOAT_BTN_TO_TOP state.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && getParentFragment() instanceof ThingPickFragment) {
                    ((ThingPickFragment) getParentFragment()).setFloatBtnVisible(FloatBtnUtil.FLOAT_BTN_TO_TOP);
                }
            }
        });
        // The first load can start from here when the fragment is already visible; otherwise it
        // waits for a later lazyLoad call.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (isPrepared && isVisibleToUser && !requested) {
            requested = true;
            loadThings(1);
        }
    }

    private void loadThings(int target) {
        // Copies the base params so each request carries its own page number.
        Map<String, String> query = new HashMap<>(params);
        query.put("page", String.valueOf(target));
        disposables.add(RetrofitClient.getInstance().getRetrofit().create(ThingsApi.class).getThings(query)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!result.isSuccess() || result.getData() == null) {
                        // Throwing here sends a failed result to the error branch below, so server
                        // failures and network failures are handled the same way.
                        throw new IllegalStateException(result.getMsg());
                    }
                    showThings(target, result.getData());
                }, e -> {
                    LogUtil.error("things list: " + e);
                    // A failed first page clears requested so lazyLoad can retry. A failed later
                    // page puts the adapter in its load-more failure state; page is not changed,
                    // so the retry asks for the same page again.
                    if (target == 1) {
                        requested = false;
                    } else {
                        adapter.loadMoreFail();
                    }
                }));
    }

    private void showThings(int target, GoodsThingsBean things) {
        // page and total change only when a request succeeds.
        page = target;
        total = things.getTotal();
        if (target == 1) {
            adapter.setNewData(things.getList());
        } else {
            adapter.addData(things.getList());
        }
        // For example, with a total of 25 and a page size of 10, the list holds 20 items after
        // page 2 and load-more stays open; after page 3 it holds 25 and load-more ends.
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onDestroyView() {
        // Disposes pending requests so no reply touches the adapter after the view is destroyed.
        disposables.clear();
        super.onDestroyView();
    }
}
