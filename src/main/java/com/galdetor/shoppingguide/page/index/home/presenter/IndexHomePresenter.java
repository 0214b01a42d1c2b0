/*
 * Runs the home page's header and category tabs for the view attached in the constructor. Two
 * HomeApi requests feed it on the main thread: the config request fills the search word, theme
 * colour, float ad and the sign-in and unread state, and the categories request rebuilds the
 * category list, the pager pages and the tabs. The fields hold the latest results, so later clicks
 * read them: the float ad, the search, the category grid and the back-to-top button. Call
 * requestData before the pager-based methods, because getPageFragment returns null until
 * categories have arrived.
 */
package com.galdetor.shoppingguide.page.index.home.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.imageview.ImageLoader;
import com.galdetor.shoppingguide.GuideApplication;
import com.galdetor.shoppingguide.account.UserBean;
import com.galdetor.shoppingguide.account.UserManager;
import com.galdetor.shoppingguide.page.index.home.HomeCategoryNewFragment;
import com.galdetor.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.galdetor.shoppingguide.page.index.home.IndexHomeView;
import com.galdetor.shoppingguide.page.index.home.bean.HomeCategoryBean;
import com.galdetor.shoppingguide.page.index.home.bean.HomeConfigBean;
import com.galdetor.shoppingguide.page.index.home.net.HomeApi;
import com.galdetor.shoppingguide.util.RetrofitClient;
import com.galdetor.shoppingguide.util.intent.navigation.PageNavigator;
import com.galdetor.shoppingguide.util.jump.navigation.JumpRouter;
import com.galdetor.shoppingguide.widget.TitledPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 首页: 头部配置, 分类标签与分类页, 分类弹窗, 浮动广告与回到顶部, 登录相关状态.
 */
public class IndexHomePresenter extends BasePresenter<IndexHomeView> {

    /**
     * Both requests are added with addDisposable, so their lifetime follows BasePresenter's
     * disposable handling.
     */
    private final HomeApi api = RetrofitClient.getInstance().getRetrofit().create(HomeApi.class);
    /**
     * Replaced on each successful categories load; loadCategoryGrid reads it, so the grid is empty
     * until the first load succeeds.
     */
    private final List<HomeCategoryBean> categories = new ArrayList<>();
    /**
     * Index-aligned with the pager positions, which is why getPageFragment can map getCurrentItem
     * straight to a page.
     */
    private final List<HomeCategoryNewFragment> pages = new ArrayList<>();
    /**
     * Starts as an empty string and never becomes null, so toSearch can always pass it on.
     */
    private String searchWord = "";
    private boolean signed;
    private int unreadCount;
    private JumpBean floatJump;

    public IndexHomePresenter(IndexHomeNewFragment fragment) {
        attachView(fragment);
    }

    /**
     * 当前分类页下拉刷新
     */
    public void refreshData() {
        // Only switches the current page's refresh indicator on. Nothing happens before categories
        // load or when the page has no layout yet.
        HomeCategoryNewFragment page = getPageFragment(getView().getViewPager().getCurrentItem());
        if (page != null && page.getSwipeToLoadLayout() != null) {
            page.getSwipeToLoadLayout().setRefreshing(true);
        }
    }

    public void stopRefresh() {
        HomeCategoryNewFragment page = getPageFragment(getView().getViewPager().getCurrentItem());
        if (page != null && page.getSwipeToLoadLayout() != null) {
            page.getSwipeToLoadLayout().setRefreshing(false);
        }
    }

    /**
     * 头部配置: 搜索推荐词, 主题色, 浮动广告, 及签到状态与未读消息
     */
    public void initHeader() {
        requestConfig(true);
    }

    private void requestConfig(boolean header) {
        // A logged-out user sends a null user id. The same request then serves both the header and
        // the state refresh.
        UserBean user = UserManager.getInstance().getUser(getView().getHostActivity());
        addDisposable(api.getHomeConfig(user == null ? null : user.getUser_id())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // The pager check skips the update once the view's layout is gone. A failed
                    // result or an error only logs and leaves the header and the cached state
                    // unchanged.
                    if (result.isSuccess() && result.getData() != null && getView().getViewPager() != null) {
                        // When false, this is the login refresh from refreshState, so only the
                        // sign-in and unread values are updated.
                        if (header) {
                            showHeader(result.getData());
                        }
                        signed = result.getData().isSigned();
                        unreadCount = result.getData().getMsg_unread();
                        showState();
                    }
                }, e -> LogUtil.error("home config: " + e)));
    }

    private void showHeader(HomeConfigBean config) {
        IndexHomeView view = getView();
        // Normalised to an empty string so that setText and the later search never see null.
        searchWord = config.getSearch_word() == null ? "" : config.getSearch_word();
        view.getSearchRecommendText().setText(searchWord);
        GuideApplication.getInstance().setCustomColorEntity(config.getCustom_color());
        // Kept for the float ad's click listener, which reads the field at click time rather than
        // when it is set up.
        floatJump = config.getFloat_jump();
        // An empty or null picture hides both the ad and its close button; otherwise the image is
        // loaded and both are shown.
        boolean hasFloat = !TextUtils.isEmpty(config.getFloat_pic());
        if (hasFloat) {
            ImageLoader.with(view.getHostActivity()).load(config.getFloat_pic(), view.getFloatContentView());
        }
        view.getFloatBaseView().setVisibility(hasFloat ? View.VISIBLE : View.GONE);
        view.getFloatCloseView().setVisibility(hasFloat ? View.VISIBLE : View.GONE);
    }

    /**
     * 分类标签及分类页
     */
    public void requestData() {
        getView().getLoadStatusView().showLoading();
        addDisposable(api.getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (!result.isSuccess() || result.getData() == null) {
                        // Throwing inside the success consumer makes RxJava route the failure to
                        // the error consumer below, so a bad result and a network error both end
                        // in showError.
                        throw new IllegalStateException(result.getMsg());
                    }
                    // The categories are dropped if the view's pager is gone by the time the reply
                    // arrives.
                    if (getView().getViewPager() != null) {
                        showCategories(result.getData());
                    }
                }, e -> {
                    LogUtil.error("home categories: " + e);
                    if (getView().getLoadStatusView() != null) {
                        getView().getLoadStatusView().showError();
                    }
                }));
    }

    private void showCategories(List<HomeCategoryBean> data) {
        IndexHomeView view = getView();
        // The list is cleared before it is filled, so a reload replaces the old categories instead
        // of appending duplicates.
        categories.clear();
        categories.addAll(data);
        pages.clear();
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < data.size(); i++) {
            // Each page gets its category name, id and pager index i; the pager index keeps the
            // position and the page in step.
            pages.add(HomeCategoryNewFragment.newInstance(data.get(i).getName(), data.get(i).getId(), i, "首页"));
            titles.add(data.get(i).getName());
        }
        // The adapter must be set before the tab layout binds to the pager, because setViewPager
        // reads the pager's titles.
        view.getViewPager().setAdapter(new TitledPagerAdapter(view.getHostFragment().getChildFragmentManager(), pages, titles));
        view.getTabLayout().setViewPager(view.getViewPager());
        if (data.isEmpty()) {
            view.getLoadStatusView().showEmpty();
        } else {
            view.getLoadStatusView().showContent();
        }
    }

    /**
     * 登录后重新取用户的签到状态和未读消息数
     */
    public void refreshState() {
        // The cached values are applied first, so logging out hides the sign-in and unread
        // indicators at once. A logged-in user then gets fresh values without the header being
        // redrawn.
        showState();
        if (UserManager.getInstance().isLogin(getView().getHostActivity())) {
            requestConfig(false);
        }
    }

    /**
     * 今日已签到显示签到动图, 否则显示签到提示; 登录后有未读消息显示红点
     */
    private void showState() {
        IndexHomeView view = getView();
        boolean login = UserManager.getInstance().isLogin(view.getHostActivity());
        // Example: logged in, signed false, unread 3 shows the not-signed view and the red dot.
        // When logged out, the not-signed view shows and the dot hides whatever was cached.
        view.getSignLinearBase().setVisibility(login && signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(login && signed ? View.GONE : View.VISIBLE);
        view.getMsgPointView().setVisibility(login && unreadCount > 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 首页可见性交给当前分类页
     */
    public void onVisible() {
        HomeCategoryNewFragment page = getPageFragment(getView().getViewPager().getCurrentItem());
        // The current page is only marked visible when the host fragment itself is user-visible,
        // so a hidden home tab does not wake its page.
        if (page != null && getView().getHostFragment().getUserVisibleHint()) {
            page.setUserVisibleHint(true);
        }
    }

    public void onInvisible() {
        HomeCategoryNewFragment page = getPageFragment(getView().getViewPager().getCurrentItem());
        if (page != null) {
            page.setUserVisibleHint(false);
        }
    }

    /**
     * 浮动广告的点击与关闭, 回到顶部
     */
    public void initFloatView() {
        IndexHomeView view = getView();
        // Closing hides the ad and its close button for this view only; the next showHeader with a
        // picture shows them again.
        view.getFloatCloseView().setOnClickListener(v -> {
            view.getFloatBaseView().setVisibility(View.GONE);
            v.setVisibility(View.GONE);
        });
        view.getFloatContentView().setOnClickListener(v ->
                JumpRouter.navigate(view.getHostActivity(), floatJump, "首页/浮动广告"));
        IndexHomeNewFragment.getFloatToTopBase().setOnClickListener(v -> {
            // The page is resolved at click time, so the button scrolls whichever category is
            // current. The float button is hidden only when a list was actually there to scroll.
            HomeCategoryNewFragment page = getPageFragment(view.getViewPager().getCurrentItem());
            if (page != null && page.getRecyclerView() != null) {
                page.getRecyclerView().scrollToPosition(0);
                IndexHomeNewFragment.getFloatBtnBase().setVisibility(View.GONE);
            }
        });
    }

    /**
     * 分类弹窗的网格
     */
    public void loadCategoryGrid() {
        List<String> names = new ArrayList<>();
        // The names are in category order, so a grid position matches both the pager index and the
        // position in pages.
        for (HomeCategoryBean category : categories) {
            names.add(category.getName());
        }
        getView().getCategoryGrid().setAdapter(
                new ArrayAdapter<>(getView().getHostActivity(), R.layout.item_index_home_pop_category, names));
    }

    public void openUrl(String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(JumpRouter.TYPE_WEB);
        bean.setUrl(url);
        PageNavigator.openWebPage(getView().getHostActivity(), true, null, bean);
    }

    /**
     * 打开搜索页, 带上推荐词
     */
    public void toSearch() {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(JumpRouter.TYPE_SEARCH);
        // The recommended word travels in the url field of a search jump; it is empty when no
        // config has loaded.
        bean.setUrl(searchWord);
        JumpRouter.jump(bean, getView().getHostActivity());
    }

    public HomeCategoryNewFragment getPageFragment(int position) {
        // Out-of-range positions give null instead of an exception; for example, position 0 before
        // any categories load returns null.
        return position >= 0 && position < pages.size() ? pages.get(position) : null;
    }
}
