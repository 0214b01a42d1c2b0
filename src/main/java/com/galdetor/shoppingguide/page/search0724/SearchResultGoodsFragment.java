/*
 * The abstract base for one platform's paged search results; a subclass only supplies search(). It
 * must sit inside a SearchResultFragment, whose current SearchBean decides the keyword. lazyLoad
 * starts a fresh first page only when the fragment is visible, its views are ready and the keyword
 * differs from the one shown. The presenter then calls showGoods or onError, and these track the
 * last loaded page for the next load-more.
 */
package com.galdetor.shoppingguide.page.search0724;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.entity.SearchResultData;
import com.dtk.lib_base.entity.SearchResultFgVisibleChangePoster;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.page.search0724.adapter.SearchGoodsListAdapter;
import com.galdetor.shoppingguide.page.search0724.contract.SearchContract;
import com.galdetor.shoppingguide.page.search0724.presenter.SearchGoodsPresenter;
import com.galdetor.shoppingguide.util.router.GoodsRouter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * @desc 一个平台的搜索结果: 可见时按结果页的搜索词加载第一页, 滑到底加载下一页, 没有商品时显示空页, 点击商品打开详情.
 */
public abstract class SearchResultGoodsFragment extends BaseMvpLazyFragment<SearchGoodsPresenter>
        implements SearchContract.GoodsView {

    /**
     * Sent as page_size with every request; example: a load-more after page 1 asks for page 2 with
     * page_size 20.
     */
    private static final int PAGE_SIZE = 20;

    private View emptyView;
    private SearchGoodsListAdapter adapter;
    /**
     * 列表所显示的搜索词
     */
    private String keyword;
    /**
     * The last page shown; 0 means no page has loaded yet for the current keyword.
     */
    private int page;

    /**
     * 本平台的搜索请求
     */
    protected abstract Observable<? extends BaseResult<? extends SearchResultData>> search(Map<String, String> params);

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragment_result_goods;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new SearchGoodsPresenter();
    }

    @Override
    protected void initView(View rootView) {
        emptyView = rootView.findViewById(R.id.search_result_goods_empty);
        RecyclerView list = rootView.findViewById(R.id.search_result_goods_list);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new SearchGoodsListAdapter(new ArrayList<NormGoodsBean>());
        list.setAdapter(adapter);
        // Load-more always asks for the page after the last one shown, so a failed page is
        // requested again on retry.
        adapter.setOnLoadMoreListener(() -> loadPage(page + 1), list);
        adapter.setOnItemClickListener((a, view, position) -> openDetail(adapter.getItem(position)));
        // The check is needed because EventBus throws when the same subscriber registers twice,
        // and initView may run again for this instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // The views are marked ready before lazyLoad runs, because lazyLoad checks this flag.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * 搜索词变了才重新加载
     */
    @Override
    protected void lazyLoad() {
        SearchBean searchBean = ((SearchResultFragment) getParentFragment()).getSearchBean();
        // A null searchBean means no search has been made yet. An equal keyword means this list
        // already shows those results, so revisiting a tab does not reload it.
        if (isVisibleToUser && isPrepared && searchBean != null && !searchBean.getKeyword().equals(keyword)) {
            keyword = searchBean.getKeyword();
            // page is reset to 0, so an error before page 1 arrives counts as a first-page failure
            // in onError.
            page = 0;
            adapter.setNewData(new ArrayList<NormGoodsBean>());
            emptyView.setVisibility(View.GONE);
            loadPage(1);
        }
    }

    private void loadPage(int page) {
        Map<String, String> params = new HashMap<>();
        params.put("keyword", keyword);
        params.put("page", String.valueOf(page));
        params.put("page_size", String.valueOf(PAGE_SIZE));
        getPresenter().loadPage(search(params), page);
    }

    @Override
    public void showGoods(List<NormGoodsBean> goods, int page, int total) {
        // Records the delivered page, so the next load-more asks for page + 1.
        this.page = page;
        if (page == 1) {
            adapter.setNewData(goods);
        } else {
            adapter.addData(goods);
        }
        emptyView.setVisibility(adapter.getData().isEmpty() ? View.VISIBLE : View.GONE);
        // Loading stops once the list holds at least total items. Example: with total 45 and 20
        // per page, page 3 brings the count to 45 and ends paging.
        if (adapter.getData().size() >= total) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void onError(Throwable e) {
        super.onError(e);
        // Clearing keyword makes the next lazyLoad comparison fail, so any later lazyLoad starts
        // over from page 1; the empty view shows in the meantime.
        if (page == 0) {
            // 第一页失败: 再次显示时重新加载
            keyword = null;
            emptyView.setVisibility(View.VISIBLE);
        } else {
            adapter.loadMoreFail();
        }
    }

    private void openDetail(NormGoodsBean goods) {
        IntentGoodsDetailBean bean = new IntentGoodsDetailBean();
        bean.setId(goods.getId());
        bean.setImage(goods.getImage());
        bean.setGoodsName(goods.getTitle());
        GoodsRouter.toGoodsDetail(getActivity(), bean);
    }

    /**
     * 结果页再次显示 (新的搜索) 时, 当前平台页按新词加载
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onResultVisible(SearchResultFgVisibleChangePoster poster) {
        // Reloads only when the keyword check in lazyLoad passes, so tabs that already show the
        // current keyword stay as they are.
        lazyLoad();
    }

    @Override
    public void onDestroy() {
        // Unregistered in onDestroy rather than when the views go away, to match the guarded
        // register in initView.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }
}
