/*
 * Shows the JD pre-search panel: a search-history tag cloud and a hot-word tag cloud, inside a
 * parent SearchPreFragment that runs the search. initView wires the clear and expand buttons,
 * registers on EventBus and calls lazyLoad. lazyLoad asks SearchPrePresenter for history and hot
 * words once, when the page is both prepared and visible. The presenter answers through
 * showSearchHistory and showHotSearch. Tapping a history tag or a search-type hot word calls the
 * parent's startSearch; a jump-type hot word goes to JumpRouter. A history-change event reloads
 * only the history.
 */
package com.galdetor.shoppingguide.page.search0724.searchjd;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.AppCompatImageButton;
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
import com.galdetor.shoppingguide.page.search0724.contract.SearchPreContract.SearchPreView;
import com.galdetor.shoppingguide.page.search0724.presenter.SearchPrePresenter;
import com.galdetor.shoppingguide.util.jump.navigation.JumpRouter;
import com.galdetor.shoppingguide.util.screen.ColorUtils;
import com.galdetor.shoppingguide.util.screen.DimenUtil;
import com.galdetor.shoppingguide.widget.c.ToastUtil;
import com.dtk.lib_base.entity.IntentDataBean;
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
import com.dtk.lib_view.imageview.SuperDraweeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchPreJdFragment extends BaseMvpLazyFragment implements SearchPreView {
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

    /**
     * Parent that runs searches; set in initView. Tap handlers skip the search when it is null.
     */
    private SearchPreFragment searchFragment;
    /**
     * Limits lazyLoad to one fetch per instance. It is set false after the first load and never
     * set back in this class, so later visits keep the shown data. History refreshes come through
     * the EventBus event instead.
     */
    private boolean needsLoad = true;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to createSearchPresenter so a subclass can supply a different presenter. The
        // return type keeps it a SearchPrePresenter, which the getPresenter() casts below rely on.
        return createSearchPresenter();
    }

    public static SearchPreJdFragment newInstance() {
        // An empty Bundle; this class reads no arguments from it.
        Bundle args = new Bundle();
        SearchPreJdFragment fragment = new SearchPreJdFragment();
        fragment.setArguments(args);
        return fragment;
    }

    protected SearchPrePresenter createSearchPresenter() {
        return new SearchPrePresenter();
    }

    @Override
    protected int getLayoutId() {
        // The layout must contain the eight ids that the ViewBinder looks up.
        return R.layout.search_fragemnt_search_pre_tb;
    }

    @Override
    protected void initView(View rootView) {
        // The cast throws if getParentFragment() returns anything other than a SearchPreFragment. Later tap
        // handlers check searchFragment for null, but this cast is not guarded.
        searchFragment = (SearchPreFragment) getParentFragment();
        // EventBus throws if the same subscriber registers twice, so this guard keeps repeated
        // view creation from failing. It is undone in onDestroy().
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        linear_search_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((SearchPrePresenter) getPresenter()).clearSearchHistory(getActivity().getApplicationContext());
            }
        });
        btn_search_history_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleHistoryExpand();
            }
        });
        initSearchViews();
        // Set before lazyLoad because lazyLoad loads only when isPrepared, isVisibleToUser and
        // needsLoad are all true. If the page is not yet visible here, this call loads nothing.
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Kept so toggleHistoryExpand can redraw after changing the line limit. It stays null until
     * the first non-empty history arrives.
     */
    private TagAdapter historyAdapter = null;
    // 2：历史记录收起为两行，3：展开为三行
    private int historyLineState;

    /**
     * Switches between the two-line and three-line limit and swaps the arrow; notifyDataChanged
     * lays the tags out again under the new limit. historyLineState starts at 0, which matches
     * neither branch, so a tap does nothing until showHistory's delayed check sets it to 2.
     */
    private void toggleHistoryExpand() {
        if (historyLineState == 2) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_up);
            flowlayout_search_history.setMaxLine(3);
            historyAdapter.notifyDataChanged();
            historyLineState = 3;
        } else if (historyLineState == 3) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
            flowlayout_search_history.setMaxLine(2);
            historyAdapter.notifyDataChanged();
            historyLineState = 2;
        }
    }

    /**
     * Builds a new adapter over the given list on each call. It starts at three lines so the flow
     * layout can report its total line count. With position -1, a check 10 ms later collapses to
     * two lines with a down arrow when more than two are needed; otherwise it hides the expand
     * button and clears its padding. Example: history filling 3 lines collapses to 2 and shows the
     * arrow, while history filling 2 lines shows both lines and no arrow.
     */
    private void showHistory(final int position, final List<Goods_Search_History> histories) {
        if (histories != null && !histories.isEmpty()) {
            linear_search_history_base.setVisibility(View.VISIBLE);
            flowlayout_search_history.setMaxLine(3);
            historyAdapter = new TagAdapter<Goods_Search_History>(histories) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_History history) {
                    return createHistoryTag(history);
                }
            };
            flowlayout_search_history.setAdapter(historyAdapter);
            flowlayout_search_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    // histories is the list given to this call, so the tapped position maps to the
                    // keyword shown at that spot.
                    onHistoryClick(histories.get(position));
                    return true;
                }
            });
            flowlayout_search_history.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                }
            });
            // showSearchHistory passes -1, so each history update runs the collapse check.
            if (position == -1) {
                // 布局完成后再根据总行数决定是否折叠
                flowlayout_search_history.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (position == -1) {
                            if (flowlayout_search_history.getTotalLine() > 2) {
                                btn_search_history_expand.setPadding(DimenUtil.dp2px(16.0), DimenUtil.dp2px(2.0), DimenUtil.dp2px(16.0), DimenUtil.dp2px(15.0));
                                btn_search_history_expand.setVisibility(View.VISIBLE);
                                btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
                                historyLineState = 2;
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
            // A null or empty list hides the whole history section.
            linear_search_history_base.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates with the flow layout as parent but does not attach, so the tag gets layout params
     * for that parent and TagFlowLayout adds it itself. Background and text colour are the same
     * for every history tag.
     */
    private View createHistoryTag(Goods_Search_History history) {
        RelativeLayout layout_tag;
        LinearLayout tag_linear_bac;
        TextView tv_tag;

        layout_tag = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout
                        .search_layout_modules_init_item_history,
                flowlayout_search_history, // 父级布局，用于生成布局参数
                false);
        tag_linear_bac = (LinearLayout) layout_tag.findViewById(R.id.linear_item_search_new_history_text_bac);
        tv_tag = (TextView) layout_tag.findViewById(R.id.tv_item_search_new_history_name);
        tag_linear_bac.setBackgroundResource(R.drawable.shape_search_new_flow_item_bg);
        tv_tag.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_title));

        String keyword = history.getKeyword();
        LogUtil.log("GoodsSearchNewAcPresenter--setHistoryFlowView--keyword-->" + keyword);
        tv_tag.setText(keyword);
        return layout_tag;
    }

    /**
     * Does nothing when searchFragment is null. Otherwise the stored keyword fills both string
     * fields of the SearchBean.
     */
    private void onHistoryClick(Goods_Search_History history) {
        if (searchFragment != null) {
            searchFragment.startSearch(new SearchBean(history.getKeyword(), history.getKeyword(), 0));
        }
    }

    /**
     * An empty list hides the section. This includes a
     * list that showHotSearch has filtered down to nothing.
     */
    private void showHotList(final List<Goods_Search_Hot_New> hotList) {
        if (hotList != null && !hotList.isEmpty()) {
            linear_search_new_hot_base.setVisibility(View.VISIBLE);
            flowlayout_search_hot.setAdapter(new TagAdapter<Goods_Search_Hot_New>(hotList) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_Hot_New hotWord) {
                    return createHotTag(hotWord);
                }
            });
            flowlayout_search_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    onHotClick(hotList.get(position));
                    return true;
                }
            });
            flowlayout_search_hot.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> selectPosSet) {
                }
            });
        } else {
            linear_search_new_hot_base.setVisibility(View.GONE);
        }
    }

    /**
     * Builds a hot-word tag whose text colour, background tint and optional badge come from the
     * item. Each colour is applied only when its string is non-empty; otherwise the layout's own
     * colours stay. A non-empty tag shows the badge and sets right padding to 10dp on the outer
     * box and 16dp on the text. Without a tag the badge is hidden, the outer box gets no padding
     * and the text gets 12dp.
     */
    private View createHotTag(Goods_Search_Hot_New hotWord) {
        RelativeLayout layout_tag;
        RelativeLayout relative_tag_base;
        LinearLayout tag_linear_base;
        LinearLayout tag_linear_bac;
        LinearLayout tag_linear_bac_tag;
        TextView tv_tag;
        TextView tv_tag_tag;

        layout_tag = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout
                        .layout_search_modules_init_item_hot,
                flowlayout_search_hot, // 父级布局，用于生成布局参数
                false);
        relative_tag_base = (RelativeLayout) layout_tag.findViewById(R.id.relative_item_search_new_hot_base);
        tag_linear_base = (LinearLayout) layout_tag.findViewById(R.id.linear_item_search_new_hot_text_base);
        tv_tag = (TextView) layout_tag.findViewById(R.id.tv_item_search_new_hot_name);
        tv_tag.setText(hotWord.getName());
        String text_color = hotWord.getText_color();
        if (!TextUtils.isEmpty(text_color)) {
            tv_tag.setTextColor(ColorUtils.parseColor(text_color));
        }
        tag_linear_bac = (LinearLayout) layout_tag.findViewById(R.id.linear_item_search_new_hot_text_bac);
        String bg_color = hotWord.getBg_color();
        if (!TextUtils.isEmpty(bg_color)) {
            ViewCompat.setBackgroundTintList(tag_linear_bac, ColorUtils.toColorStateList(ColorUtils.parseColor(bg_color)));
        }
        tag_linear_bac_tag = (LinearLayout) layout_tag.findViewById(R.id.linear_item_search_new_hot_tag_base);
        // Hidden by default; shown again below only when the item has tag text.
        tag_linear_bac_tag.setVisibility(View.GONE);
        tv_tag_tag = (TextView) layout_tag.findViewById(R.id.tv_item_search_new_hot_tag_name);

        String tag = hotWord.getTag();
        if (!TextUtils.isEmpty(tag)) {
            relative_tag_base.setPadding(0, 0, DimenUtil.dp2px(10.0), 0);
            tag_linear_base.setPadding(0, 0, DimenUtil.dp2px(16.0), 0);
            tag_linear_bac_tag.setVisibility(View.VISIBLE);
            tv_tag_tag.setText(tag);
            String tag_color = hotWord.getTag_color();
            if (!TextUtils.isEmpty(tag_color)) {
                tv_tag_tag.setTextColor(ColorUtils.parseColor(tag_color));
            }
            String tag_tint = hotWord.getTag_tint();
            if (!TextUtils.isEmpty(tag_tint)) {
                ViewCompat.setBackgroundTintList(tag_linear_bac_tag, ColorUtils.toColorStateList(ColorUtils.parseColor(tag_tint)));
            }
        } else {
            relative_tag_base.setPadding(0, 0, 0, 0);
            tag_linear_base.setPadding(0, 0, DimenUtil.dp2px(12.0), 0);
            tag_linear_bac_tag.setVisibility(View.GONE);
        }
        return layout_tag;
    }

    /**
     * When act is 1, the search uses the describe text, not the shown name, and describe is also
     * copied into the item's name. When act is 2, the item's type and url open through JumpRouter,
     * with the name as title. Any other act value does nothing.
     */
    private void onHotClick(Goods_Search_Hot_New hotWord) {
        if (hotWord.getAct() == 1) {//根据搜索词搜索
            hotWord.setName(hotWord.getDescribe());
            if (searchFragment != null) {
                searchFragment.startSearch(new SearchBean(hotWord.getDescribe(), hotWord.getDescribe(), 0));
            }
        } else if (hotWord.getAct() == 2) {//跳转目标页
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setTitle(hotWord.getName());
            intentDataBean.setType(hotWord.getType());
            intentDataBean.setUrl(hotWord.getUrl());
            JumpRouter.jump(intentDataBean, getActivity());
        }
    }

    private void initSearchViews() {

    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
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
    protected void onInvisible() {
        super.onInvisible();
    }

    /**
     * Fetches history and hot words together. The three flags let this be called repeatedly
     * without fetching again after the first load.
     */
    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared && needsLoad) {
            ((SearchPrePresenter) getPresenter()).loadSearchHistory(getActivity().getApplicationContext());
            ((SearchPrePresenter) getPresenter()).loadHotSearch(getActivity().getApplicationContext());
            needsLoad = false;
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        if (visible) {
            onVisible();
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
    public void onError(Throwable e) {
        super.onError(e);
    }

    @Override
    public void showToast(String msg) {
        // Shown through ToastUtil instead of the base class.
        ToastUtil.showShortText(msg);
    }

    @Override
    public void showSearchHistory(List<Goods_Search_History> historyList) {
        // 历史记录更新
        showHistory(-1, historyList);
    }

    /**
     * Drops each item whose assign equals 1 before display; for example, items with assign 0, 1
     * and 2 give two tags. A null or empty incoming list leaves the section as it was. A list
     * where every item has assign 1 becomes empty, and showHotList hides the section.
     */
    @Override
    public void showHotSearch(List<Goods_Search_Hot_New> hotList) {
        // 热门搜索
        if (hotList != null && !hotList.isEmpty()) {
            List<Goods_Search_Hot_New> newList = new ArrayList<>();
            for (Goods_Search_Hot_New gshn : hotList) {
                if (gshn.getAssign() != 1) {
                    newList.add(gshn);
                }
            }
            showHotList(newList);
        }
    }

    @Override
    public void showSearchBanner(List<SearchBannerBean> bannerBeenList) {
        if (bannerBeenList != null && !bannerBeenList.isEmpty()) {
        }
    }

    @Override
    public void showSearchRank(List<SearchRankBean> rankList) {
        if (rankList != null && !rankList.isEmpty()) {
        }
    }

    /**
     * Delivered on the main thread. A poster whose isChange() is false is ignored, and only the
     * history is reloaded, not the hot words.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchPreHistoryChangePoster poster) {
        if (poster.isChange()) {
            ((SearchPrePresenter) getPresenter()).loadSearchHistory(getActivity().getApplicationContext());
        }
    }

    /**
     * Undoes the registration made in initView, so the bus drops its reference to this fragment
     * before super.onDestroy() runs.
     */
    @Override
    public void onDestroy() {
        // eventBus注销
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
