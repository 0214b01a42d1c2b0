/*
 * Builds the pre-search screen, which has four sections inside one scroll view: history tags, hot
 * search tags, a banner image and a rank list. initView wires the click handlers, the rank
 * RecyclerView and EventBus, then lazyLoad asks the presenter once for all four data sets. The
 * presenter answers through the show* callbacks, which hand data to the setup* methods, and those
 * fill or hide each section. Taps on history, hot or rank items start a search through the parent
 * SearchPreFragment, while hot items with act 2 and the banner route through JumpRouter. A
 * history-change event reloads only the history section.
 */
package com.galdetor.shoppingguide.page.search0724.searchtb;

import android.os.Bundle;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.model.db.Goods_Search_History;
import com.galdetor.shoppingguide.model.db.Goods_Search_Hot_New;
import com.galdetor.shoppingguide.page.search0724.SearchPreFragment;
import com.galdetor.shoppingguide.page.search0724.adapter.SearchRankListAdapter;
import com.galdetor.shoppingguide.page.search0724.contract.SearchPreContract.SearchPreView;
import com.galdetor.shoppingguide.page.search0724.presenter.SearchPrePresenter;
import com.galdetor.shoppingguide.page.search0724.util.NoAutoSlideScrollView;
import com.galdetor.shoppingguide.util.jump.navigation.JumpRouter;
import com.galdetor.shoppingguide.util.screen.ColorUtils;
import com.galdetor.shoppingguide.util.screen.DimenUtil;
import com.galdetor.shoppingguide.widget.c.ToastUtil;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_base.entity.SearchBannerBean;
import com.dtk.lib_base.entity.SearchBean;
import com.dtk.lib_base.entity.SearchPreHistoryChangePoster;
import com.dtk.lib_base.entity.SearchRankBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseMvpLazyFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.flowview.FlowLayout;
import com.dtk.lib_view.flowview.TagAdapter;
import com.dtk.lib_view.flowview.TagFlowLayout;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 商品搜索界面
 */
public class SearchPreTbFragment extends BaseMvpLazyFragment<SearchPrePresenter> implements SearchPreView {

    @Bind(R.id.scroll_search_hot_history_rank)
    NoAutoSlideScrollView scroll_search_hot_history_rank;
    @Bind(R.id.linear_search_pre_tb_example)
    LinearLayout linear_search_pre_tb_example;
    @Bind(R.id.linear_search_history_base)
    LinearLayout linear_search_history_base;
    @Bind(R.id.linear_search_clear_history)
    LinearLayout linear_search_clear_history;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayout_search_history;
    @Bind(R.id.btn_search_history_expand)
    AppCompatImageButton btn_search_history_expand;
    @Bind(R.id.linear_search_new_hot_base)
    LinearLayout linear_search_new_hot_base;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayout_search_hot;
    @Bind(R.id.linear_search_banner_base)
    LinearLayout linear_search_banner_base;
    @Bind(R.id.img_search_banner)
    SuperDraweeView img_search_banner;
    @Bind(R.id.linear_search_rank_base)
    LinearLayout linear_search_rank_base;
    @Bind(R.id.list_search_rank)
    RecyclerView list_search_rank;

    /**
     * True until lazyLoad has issued its four presenter requests, so the data is requested only
     * once per fragment instance.
     */
    boolean needsLoad = true;
    /**
     * The parent fragment that performs searches. It is set in initView, and every click path
     * checks it for null before use.
     */
    private SearchPreFragment searchFragment;

    private SearchRankListAdapter rankAdapter;
    /**
     * Null until setupHistory receives a non-empty list. toggleHistoryExpand dereferences it only
     * in states 2 and 3, and those states are set only after the adapter is assigned.
     */
    private TagAdapter historyAdapter = null;
    /**
     * 0 before any collapse check, 2 when history is collapsed to two lines with a down arrow, and
     * 3 when expanded to three lines with an up arrow.
     */
    private int historyState;

    @Override
    protected BasePresenter createPresenter() {
        // Going through newPresenter means a subclass that overrides newPresenter changes the
        // presenter used here.
        return newPresenter();
    }

    public static SearchPreTbFragment newInstance() {
        // The Bundle is empty, so nothing in this fragment reads arguments.
        Bundle args = new Bundle();
        SearchPreTbFragment fragment = new SearchPreTbFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 创建Presenter
     */
    protected SearchPrePresenter newPresenter() {
        return new SearchPrePresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragemnt_search_pre_tb;
    }

    @Override
    protected void initView(View view) {

        // The cast throws ClassCastException unless getParentFragment() returns a SearchPreFragment. A null result
        // passes the cast, which is why every click handler checks searchFragment for null before
        // starting a search.
        searchFragment = (SearchPreFragment) getParentFragment();

        // greenrobot EventBus throws if the same subscriber registers twice, so registration is
        // guarded. It is paired with the unregister in onDestroy().
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(SearchPreTbFragment.this);
        }
        linear_search_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through the presenter with the application context, not the
                // activity, so the call does not keep a reference to the activity.
                getPresenter().clearSearchHistory(getActivity().getApplicationContext());
            }
        });
        btn_search_history_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleHistoryExpand();
            }
        });

        // The example block is always shown, whatever data arrives later.
        linear_search_pre_tb_example.setVisibility(View.VISIBLE);

        // Nested scrolling is off, and the layout manager below refuses vertical scrolling, so the
        // rank list lays out at full height and the outer scroll view does all the scrolling.
        list_search_rank.setNestedScrollingEnabled(false);
        list_search_rank.setHasFixedSize(true);
        initRankView();
        list_search_rank.setLayoutManager(new LinearLayoutManager(getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The adapter starts with an empty list. setupRank replaces its data once rank results
        // arrive.
        rankAdapter = new SearchRankListAdapter(getActivity().getApplicationContext(), new ArrayList<SearchRankBean>());
        list_search_rank.setAdapter(rankAdapter);
        rankAdapter.setOnItemClickListener(new SearchRankListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // The clicked position is mapped back to its bean through the adapter, so the bean
                // comes from the adapter's current data.
                onRankClick(rankAdapter.getItem(pos));
            }
        });


        // isPrepared must be set before lazyLoad(), because lazyLoad() does nothing until the
        // views above exist.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Swaps between collapsed (state 2, at most two lines, down arrow) and expanded (state 3, at
     * most three lines, up arrow). notifyDataChanged redraws the tags under the new line limit. In
     * state 0, when the history fit in two lines or has not been checked yet, a tap does nothing.
     */
    private void toggleHistoryExpand() {
        if (historyState == 2) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_up);
            flowlayout_search_history.setMaxLine(3);
            historyAdapter.notifyDataChanged();
            historyState = 3;
        } else if (historyState == 3) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
            flowlayout_search_history.setMaxLine(2);
            historyAdapter.notifyDataChanged();
            historyState = 2;
        }
    }

    /**
     * k is -1 from showSearchHistory, which enables the delayed collapse check. The tags first get
     * up to three lines. After a 10 ms post, a history that fills more than two lines collapses to
     * two and shows the expand button. For example, three tag lines give state 2 and a two-line
     * limit, and a tap then expands to three. Histories that fit get an INVISIBLE button with zero
     * padding.
     */
    private void setupHistory(final int k, final List<Goods_Search_History> histories) {

        if (histories != null && !histories.isEmpty()) {
            linear_search_history_base.setVisibility(View.VISIBLE);
            flowlayout_search_history.setMaxLine(3);

            historyAdapter = new TagAdapter<Goods_Search_History>(histories) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_History history) {
                    return createHistoryView(history);
                }
            };
            flowlayout_search_history.setAdapter(historyAdapter);
            flowlayout_search_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View v, int position, FlowLayout parent) {
                    // The click handler indexes the same list the adapter was built from, so tag
                    // positions match list entries.
                    Goods_Search_History history = histories.get(position);
                    onHistoryClick(history);
                    return true;
                }
            });
            // The empty select listener means selection changes have no effect in this section.
            flowlayout_search_history.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> set) {
                }
            });
            if (k == -1) {
                // The line count is read from a posted runnable instead of at once, so it follows
                // the adapter just set rather than the earlier layout.
                flowlayout_search_history.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (k == -1) {
                            if (flowlayout_search_history.getTotalLine() > 2) {
                                btn_search_history_expand.setPadding(DimenUtil.dp2px(16.0), DimenUtil.dp2px(2.0), DimenUtil.dp2px(16.0), DimenUtil.dp2px(15.0));
                                btn_search_history_expand.setVisibility(View.VISIBLE);
                                btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
                                historyState = 2;
                                flowlayout_search_history.setMaxLine(2);
                                historyAdapter.notifyDataChanged();
                            } else {
                                btn_search_history_expand.setPadding(0, 0, 0, 0);
                                btn_search_history_expand.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }, 10);
            }
        } else {
            //不显示历史搜索
            linear_search_history_base.setVisibility(View.GONE);
        }
    }

    /**
     * 历史搜索标签
     */
    private View createHistoryView(Goods_Search_History history) {

        // Inflating with the flow layout as root but not attaching gives the tag that parent's
        // layout params, while the tag adapter itself adds the view.
        RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.search_layout_modules_init_item_history, flowlayout_search_history, false);

        LinearLayout textBackground = (LinearLayout) itemLayout.findViewById(R.id.linear_item_search_new_history_text_bac);
        TextView nameView = (TextView) itemLayout.findViewById(R.id.tv_item_search_new_history_name);

        // Every history tag gets the same background and title color, unlike hot tags, which take
        // their colors from the data.
        textBackground.setBackgroundResource(R.drawable.shape_search_new_flow_item_bg);
        nameView.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_title));

        //标签内容：关键词
        String tagName = history.getKeyword();
        LogUtil.log("GoodsSearchNewAcPresenter--setHistoryFlowView--tagName-->" + tagName);
        nameView.setText(tagName);
        return itemLayout;
    }

    private void onHistoryClick(Goods_Search_History history) {
        if (searchFragment != null) {
            // The keyword fills both text arguments of SearchBean, and the final argument is 0,
            // matching hot-search clicks with act 1.
            SearchBean searchBean = new SearchBean(history.getKeyword(), history.getKeyword(), 0);
            searchFragment.startSearch(searchBean);
        }
    }

    /**
     * An empty list hides the section. That includes a
     * list emptied by the assign filter in showHotSearch.
     */
    private void setupHot(final List<Goods_Search_Hot_New> hots) {

        // The adapter and the click handler share the hots list, so a tap at a position resolves
        // to the same item that tag shows.
        if (hots != null && !hots.isEmpty()) {
            linear_search_new_hot_base.setVisibility(View.VISIBLE);

            flowlayout_search_hot.setAdapter(new TagAdapter<Goods_Search_Hot_New>(hots) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_Hot_New gshn) {
                    return createHotView(gshn);
                }
            });
            flowlayout_search_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View v, int position, FlowLayout parent) {
                    // hots is the filtered list from showHotSearch, so positions here skip items
                    // whose assign is 1.
                    Goods_Search_Hot_New gshn = hots.get(position);
                    onHotClick(gshn);
                    return true;
                }
            });
            flowlayout_search_hot.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> set) {
                }
            });
        } else {
            //不显示搜索热点
            linear_search_new_hot_base.setVisibility(View.GONE);
        }
    }

    /**
     * 热门搜索标签
     */
    private View createHotView(Goods_Search_Hot_New gshn) {
        // Colors and tint are applied only when their strings are non-empty. Otherwise the tag
        // keeps the colors defined in its layout.
        RelativeLayout itemLayout = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.layout_search_modules_init_item_hot, flowlayout_search_hot, false);
        RelativeLayout baseLayout = (RelativeLayout) itemLayout.findViewById(R.id.relative_item_search_new_hot_base);
        LinearLayout textBaseLayout = (LinearLayout) itemLayout.findViewById(R.id.linear_item_search_new_hot_text_base);
        TextView nameView = (TextView) itemLayout.findViewById(R.id.tv_item_search_new_hot_name);

        //名称
        nameView.setText(gshn.getName());

        String text_color = gshn.getText_color();
        if (!TextUtils.isEmpty(text_color)) {
            nameView.setTextColor(ColorUtils.parseColor(text_color));
        }

        LinearLayout textBackground = (LinearLayout) itemLayout.findViewById(R.id.linear_item_search_new_hot_text_bac);
        String bg_color = gshn.getBg_color();
        if (!TextUtils.isEmpty(bg_color)) {
            // Tinting keeps the background drawable's shape and changes only its color.
            ViewCompat.setBackgroundTintList(textBackground, ColorUtils.toColorStateList(ColorUtils.parseColor(bg_color)));
        }

        LinearLayout tagBaseLayout = (LinearLayout) itemLayout.findViewById(R.id.linear_item_search_new_hot_tag_base);
        // The badge is hidden up front and shown again only when the item has a tag text.
        tagBaseLayout.setVisibility(View.GONE);
        TextView tagNameView = (TextView) itemLayout.findViewById(R.id.tv_item_search_new_hot_tag_name);

        //标签
        String tag = gshn.getTag();
        // With a badge, the item gets 10 dp of right padding and its text 16 dp. Without one, the
        // item gets 0 and its text 12 dp.
        if (!TextUtils.isEmpty(tag)) {

            //修改间隔
            baseLayout.setPadding(0, 0, DimenUtil.dp2px(10.0), 0);
            textBaseLayout.setPadding(0, 0, DimenUtil.dp2px(16.0), 0);

            tagBaseLayout.setVisibility(View.VISIBLE);

            tagNameView.setText(tag);

            String tag_color = gshn.getTag_color();
            if (!TextUtils.isEmpty(tag_color)) {
                tagNameView.setTextColor(ColorUtils.parseColor(tag_color));
            }

            String tag_tint = gshn.getTag_tint();
            if (!TextUtils.isEmpty(tag_tint)) {
                ViewCompat.setBackgroundTintList(tagBaseLayout, ColorUtils.toColorStateList(ColorUtils.parseColor(tag_tint)));
            }
        }else {
            //修改间隔
            baseLayout.setPadding(0, 0, 0, 0);
            textBaseLayout.setPadding(0, 0, DimenUtil.dp2px(12.0), 0);
            tagBaseLayout.setVisibility(View.GONE);
        }

        return itemLayout;
    }

    private void onHotClick(Goods_Search_Hot_New gshn) {

        // act 1 searches with describe rather than name. The name is also overwritten with
        // describe on the item that the tag adapter holds. act 2 opens the item's url through
        // JumpRouter. Any other act value does nothing.
        if(gshn.getAct() == 1){

            gshn.setName(gshn.getDescribe());

            if (searchFragment != null) {
                SearchBean searchBean = new SearchBean(gshn.getDescribe(), gshn.getDescribe(), 0);
                searchFragment.startSearch(searchBean);
            }
        }else if(gshn.getAct() == 2){
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setTitle(gshn.getName());
            intentDataBean.setType(gshn.getType());
            intentDataBean.setUrl(gshn.getUrl());
            JumpRouter.jump(intentDataBean, getActivity());
        }
    }

    private void setupBanner(final SearchBannerBean banner) {
        if (banner != null) {
            String pic = banner.getPic();
            if (!TextUtils.isEmpty(pic)) {

                // The height follows the banner's aspect ratio at full screen width. For example,
                // 750 by 200 gives a ratio of 3.75, so on a 1080-pixel-wide screen the height is
                // Math.round(288 + 0.5) = 289.
                double ratio = (banner.getWidth() * 1.0) / (banner.getHeight() * 1.0);

                int screenWidth = DimenUtil.getScreenWidth();

                setBannerSize(screenWidth, (int) Math.round(screenWidth / ratio + 0.5));

                ImageLoader.with(getActivity().getApplicationContext()).load(pic, img_search_banner);

                linear_search_banner_base.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The jump is read at click time, and a banner without one does nothing
                        // when tapped.
                        JumpBean jump = banner.getJump();
                        if (jump != null) {
                            JumpRouter.navigate(getActivity(), jump, "");
                        }
                    }
                });
                linear_search_banner_base.setVisibility(View.VISIBLE);
            } else {
                linear_search_banner_base.setVisibility(View.GONE);
            }
        } else {
            // A null banner hides the section and asks the presenter for the banner again, and the
            // answer comes back through showSearchBanner.
            linear_search_banner_base.setVisibility(View.GONE);
            getPresenter().getSearchBanner(getActivity().getApplicationContext());
        }
    }

    private void setBannerSize(int width, int height) {
        // The cast assumes the image sits directly in a LinearLayout. A different parent type
        // would throw ClassCastException here.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) img_search_banner.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        img_search_banner.setLayoutParams(layoutParams);
    }

    private void setupRank(List<SearchRankBean> list) {
        if (list != null && !list.isEmpty()) {
            linear_search_rank_base.setVisibility(View.VISIBLE);
            // setData replaces the adapter's list, which was empty since initView.
            rankAdapter.setData(list);
        } else {
            linear_search_rank_base.setVisibility(View.GONE);
        }
    }

    private void onRankClick(SearchRankBean bean) {
        if (searchFragment != null) {
            // Unlike history and hot clicks, a rank search also carries the rank entry's id and
            // word type.
            SearchBean searchBean = new SearchBean(bean.getWord(), bean.getWord(), bean.getId(), bean.getRankWordType(), 0);
            searchFragment.startSearch(searchBean);
        }
    }

    private void initRankView() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Every time the fragment is reported visible, the scroll view returns to the top.
        scroll_search_hot_history_rank.scrollTo(0, 0);
    }

    @Override
    protected void lazyLoad() {
        // All three flags must hold: the base class's visibility and prepared flags, plus
        // needsLoad. The four requests are asynchronous, and each returns through its own show*
        // callback, so the sections can fill in any order. Clearing needsLoad turns any later call
        // into a no-op.
        if (isVisibleToUser && isPrepared && needsLoad) {
            scroll_search_hot_history_rank.scrollTo(0, 0);
            getPresenter().loadSearchHistory(getActivity().getApplicationContext());
            getPresenter().loadHotSearch(getActivity().getApplicationContext());
            getPresenter().getSearchBanner(getActivity().getApplicationContext());
            getPresenter().getSearchRank(getActivity().getApplicationContext());
            needsLoad = false;
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            onInvisible();
        }
    }

    @Override
    public void showLoading(String msg) {
        super.showLoading(msg);
    }

    @Override
    public void hideLoading() {
        super.hideLoading();
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }

    @Override
    public void showToast(String msg) {
        // Messages appear as short toasts through ToastUtil, without calling the base
        // implementation.
        ToastUtil.showShortText(msg);
    }

    @Override
    public void showSearchHistory(final List<Goods_Search_History> histories) {
        // Each history result reruns the full setup, including the delayed collapse check, and an
        // empty list hides the section.
        setupHistory(-1, histories);
    }

    @Override
    public void showHotSearch(final List<Goods_Search_Hot_New> hots) {
        // A null or empty result changes nothing, so the section keeps whatever it showed before.
        // Otherwise items with assign equal to 1 are dropped. For example, items with assign 0, 1
        // and 2 leave the first and last.
        if (hots != null && !hots.isEmpty()) {
            List<Goods_Search_Hot_New> shownHots = new ArrayList<>();
            for (Goods_Search_Hot_New gshn : hots) {
                if (gshn.getAssign() != 1) {
                    shownHots.add(gshn);
                }
            }
            setupHot(shownHots);
        }
    }

    @Override
    public void showSearchBanner(List<SearchBannerBean> list) {
        // Only the first banner is used, and an empty or null list leaves the banner section as it
        // was.
        if (list != null && !list.isEmpty()) {
            setupBanner(list.get(0));
        }
    }

    @Override
    public void showSearchRank(List<SearchRankBean> list) {
        // Empty or null results return early, so setupRank's hiding branch is never reached from
        // this callback.
        if (list != null && !list.isEmpty()) {
            setupRank(list);
        }
    }

    /**
     * EventBus
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchPreHistoryChangePoster poster) {
        // ThreadMode.MAIN delivers this event on the main thread, so the presenter call and the
        // later view updates happen there. Only history is reloaded, and it returns through
        // showSearchHistory.
        if (poster.isChange()) {
            getPresenter().loadSearchHistory(getActivity().getApplicationContext());
        }
    }

    /**************************** 注销 ****************************************************/
    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy means the bus holds no reference to this fragment
        // and delivers no more events to it once it is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
