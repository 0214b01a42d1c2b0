/*
 * Builds the pre-search screen: a block of past search keywords and a block of hot words, shown as
 * tags in flow layouts and filled from a SearchPrePresenter. On the first call where the fragment
 * is both prepared and visible, lazyLoad asks the presenter to load both lists. The presenter then
 * calls the view methods showSearchHistory and showHotSearch, which build the tag adapters and
 * click handlers. A tapped tag either starts a search through the parent SearchPreFragment or
 * opens a route through JumpRouter. A SearchPreHistoryChangePoster event received on EventBus
 * reloads only the history.
 */
package com.galdetor.shoppingguide.page.search0724.searchpdd;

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
import com.galdetor.shoppingguide.page.search0724.contract.SearchPreContract;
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

public class SearchPrePddFragment extends BaseMvpLazyFragment
        implements SearchPreContract.SearchPreView {

    @Bind(R.id.linear_search_history_base)
    LinearLayout linear_search_history_base;
    @Bind(R.id.linear_search_clear_history)
    LinearLayout linear_search_clear_history;
    @Bind(R.id.flowlayout_search_history)
    TagFlowLayout flowlayout_search_history;
    @Bind(R.id.btn_search_history_expand)
    AppCompatImageButton btn_search_history_expand;     // 历史数据展开按钮

    @Bind(R.id.linear_search_new_hot_base)
    LinearLayout linear_search_new_hot_base;
    @Bind(R.id.flowlayout_search_hot)
    TagFlowLayout flowlayout_search_hot;

    @Bind(R.id.linear_search_banner_base)
    LinearLayout linear_search_banner_base;
    @Bind(R.id.img_search_banner)
    SuperDraweeView img_search_banner;                  // Banner

    private SearchPreFragment searchPreFragment;

    /**
     * The value is 0 until the history block has been measured. 2 means it is collapsed to two
     * lines and 3 means it is expanded to three lines. toggleHistoryExpand only switches between 2
     * and 3.
     */
    private int expandState; // 按钮展开状态

    /**
     * Set to false after the first load, so the presenter loads history and hot words at most once
     * for each fragment instance.
     */
    private boolean needsLoad = true;

    /**
     * Stays null until a non-empty history list has been shown. toggleHistoryExpand is only
     * reached with expandState 2 or 3, and that state is set after this adapter exists.
     */
    private TagAdapter historyAdapter = null;  // 历史词适配器

    /**
     * The Bundle is empty, so the fragment does not depend on any arguments.
     */
    public static SearchPrePddFragment newInstance() {
        Bundle args = new Bundle();
        SearchPrePddFragment fragment = new SearchPrePddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_fragemnt_search_pre_tb;
    }

    /**
     * Runs once the layout is inflated. Because it sets isPrepared before calling lazyLoad, data
     * loads now if the fragment is already visible, and otherwise on a later lazyLoad call.
     */
    @Override
    protected void initView(View rootView) {
        searchPreFragment = (SearchPreFragment) getParentFragment();
        // The isRegistered check prevents registering the same subscriber twice, which EventBus
        // rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        initListener();
        initAdapters();
        isPrepared = true;
        lazyLoad();
    }

    /**
     * Clearing history only forwards the request to the presenter. This fragment changes no view
     * itself when history is cleared.
     */
    private void initListener() {
        // 清除历史记录
        linear_search_clear_history.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SearchPrePresenter) getPresenter()).clearSearchHistory(getActivity().getApplicationContext());
            }
        });
        // 展开按钮
        btn_search_history_expand.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleHistoryExpand();
            }
        });
    }


    private void initAdapters() {

    }

    // 历史记录展开/收起
    private void toggleHistoryExpand() {
        // Trace: in state 2 a tap raises the limit to 3 lines, shows the up arrow and moves to 3;
        // in state 3 a tap lowers it to 2, shows the down arrow and moves back to 2.
        // notifyDataChanged is what makes the flow layout lay out its tags again under the new
        // limit.
        if (expandState == 2) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_up);
            flowlayout_search_history.setMaxLine(3);
            historyAdapter.notifyDataChanged();
            expandState = 3;
        } else if (expandState == 3) {
            btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
            flowlayout_search_history.setMaxLine(2);
            historyAdapter.notifyDataChanged();
            expandState = 2;
        }
    }

    // 显示历史记录
    private void showSearchHistory(final int type, final List<Goods_Search_History> histories) {
        // A null or empty list hides the whole history block. Any other list replaces the adapter,
        // so each call rebuilds every tag.
        if (histories != null && histories.isEmpty() == false) {
            linear_search_history_base.setVisibility(View.VISIBLE);
            // The limit starts at three lines so that the block has been laid out before the
            // delayed check reads its line count.
            flowlayout_search_history.setMaxLine(3);
            historyAdapter = new TagAdapter<Goods_Search_History>(histories) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_History history) {
                    return createHistoryTagView(history);
                }
            };
            flowlayout_search_history.setAdapter(historyAdapter);
            // 标签点击
            flowlayout_search_history.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    onHistoryTagClick(histories.get(position));
                    // Returning true marks the click as handled by this listener.
                    return true;
                }
            });
            // 标签选中
            flowlayout_search_history.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> set) {

                }
            });
            // 调整按钮
            if (type == -1) {
                // The 10 ms delay lets the flow layout lay out its tags first, so getTotalLine has
                // a count to report.
                flowlayout_search_history.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (type == -1) {
                            int totalLine = flowlayout_search_history.getTotalLine();
                            // Example: a count of 3 is more than 2, so the block collapses to two
                            // lines, the down-arrow button appears and expandState becomes 2. A
                            // count of 1 or 2 leaves the limit at three lines and hides the
                            // button.
                            if (totalLine > 2) {
                                btn_search_history_expand.setPadding(DimenUtil.dp2px(16.0),
                                        DimenUtil.dp2px(2.0), DimenUtil.dp2px(16.0), DimenUtil.dp2px(15.0));
                                btn_search_history_expand.setVisibility(View.VISIBLE);
                                btn_search_history_expand.setImageResource(R.drawable.view_arrow_gray_down);
                                expandState = 2;
                                flowlayout_search_history.setMaxLine(2);
                                historyAdapter.notifyDataChanged();
                            } else {
                                btn_search_history_expand.setPadding(0, 0, 0, 0);
                                // INVISIBLE, not GONE, keeps the button's slot in the layout while
                                // the padding is cleared to zero.
                                btn_search_history_expand.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                }, 10);
            }
        } else {
            linear_search_history_base.setVisibility(View.GONE);
        }
    }


    private View createHistoryTagView(Goods_Search_History history) {
        // attachToRoot is false because the flow layout adds the returned view itself. Passing the
        // parent still gives the item layout params.
        RelativeLayout item_search_new_history = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.search_layout_modules_init_item_history,
                flowlayout_search_history, false);
        LinearLayout linear_item_search_new_history_text_bac = (LinearLayout) item_search_new_history.findViewById(R.id.linear_item_search_new_history_text_bac);
        TextView textView_name = (TextView) item_search_new_history.findViewById(R.id.tv_item_search_new_history_name);
        // Every history tag gets the same background and title color. Unlike hot tags, no colors
        // come from the data.
        linear_item_search_new_history_text_bac.setBackgroundResource(R.drawable.shape_search_new_flow_item_bg);
        textView_name.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_title));
        String keyword = history.getKeyword();
        LogUtil.log("GoodsSearchNewAcPresenter--setHistoryFlowView--tagName-->" + keyword);
        textView_name.setText(keyword);
        return item_search_new_history;
    }

    private void onHistoryTagClick(Goods_Search_History history) {
        if (searchPreFragment != null) {
            // Does nothing when there is no parent fragment. The history keyword is passed as both
            // text values of the SearchBean, with 0 as the third.
            searchPreFragment.startSearch(new SearchBean(history.getKeyword(), history.getKeyword(), 0));
        }
    }


    /**
     * 显示热搜词
     *
     * @param hotWords
     */
    private void showHotWords(final List<Goods_Search_Hot_New> hotWords) {
        // When the list is empty or null, the hot block is hidden.
        if (hotWords != null && hotWords.isEmpty() == false) {
            linear_search_new_hot_base.setVisibility(View.VISIBLE);
            // A new adapter is built on each call, and click positions index the hotWords list
            // passed in.
            flowlayout_search_hot.setAdapter(new TagAdapter<Goods_Search_Hot_New>(hotWords) {
                @Override
                public View getView(FlowLayout parent, int position, Goods_Search_Hot_New hotWord) {
                    return createHotTagView(hotWord);
                }
            });
            // 标签点击
            flowlayout_search_hot.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                @Override
                public boolean onTagClick(View view, int position, FlowLayout parent) {
                    onHotTagClick(hotWords.get(position));
                    return true;
                }
            });
            // 标签选中
            flowlayout_search_hot.setOnSelectListener(new TagFlowLayout.OnSelectListener() {
                @Override
                public void onSelected(Set<Integer> set) {

                }
            });
        } else {
            linear_search_new_hot_base.setVisibility(View.GONE);
        }
    }

    // 热搜标签view
    private View createHotTagView(Goods_Search_Hot_New gshn) {
        // Colors given by the item are applied only when their strings are non-empty. Otherwise
        // the layout's default colors stay.
        RelativeLayout item_search_new_hot = (RelativeLayout) LayoutInflater.from(getActivity().getApplicationContext()).inflate(R.layout.layout_search_modules_init_item_hot,
                flowlayout_search_hot, false);
        RelativeLayout relative_item_search_new_hot_base = (RelativeLayout) item_search_new_hot.findViewById(R.id.relative_item_search_new_hot_base);
        LinearLayout linear_item_search_new_hot_text_base = (LinearLayout) item_search_new_hot.findViewById(R.id.linear_item_search_new_hot_text_base);
        //设置热搜词文字及颜色、背景色
        TextView textView_name = (TextView) item_search_new_hot.findViewById(R.id.tv_item_search_new_hot_name);
        textView_name.setText(gshn.getName());
        String text_color = gshn.getText_color();
        if (!TextUtils.isEmpty(text_color)) {
            textView_name.setTextColor(ColorUtils.parseColor(text_color));
        }
        LinearLayout linear_item_search_new_hot_text_bac = (LinearLayout) item_search_new_hot.findViewById(R.id.linear_item_search_new_hot_text_bac);//文本背景
        String bg_color = gshn.getBg_color();
        if (!TextUtils.isEmpty(bg_color)) {
            // ViewCompat applies the background tint on API levels that lack
            // View.setBackgroundTintList.
            ViewCompat.setBackgroundTintList(linear_item_search_new_hot_text_bac, ColorUtils.toColorStateList(ColorUtils.parseColor(bg_color)));
        }
        //标签
        LinearLayout linear_item_search_new_hot_tag_base = (LinearLayout) item_search_new_hot.findViewById(R.id.linear_item_search_new_hot_tag_base);
        // The tag block starts hidden, so it appears only in the branch below that has a non-empty
        // tag.
        linear_item_search_new_hot_tag_base.setVisibility(View.GONE);
        TextView textView_tag_name = (TextView) item_search_new_hot.findViewById(R.id.tv_item_search_new_hot_tag_name);//标签文字
        String tag = gshn.getTag();
        if (!TextUtils.isEmpty(tag)) {
            // An item with a tag gets 10 dp of right padding on its root and 16 dp on its text
            // block, which leaves space for the tag. Without a tag the root padding is 0 and the
            // text block gets 12 dp.
            relative_item_search_new_hot_base.setPadding(0, 0, DimenUtil.dp2px(10.0), 0);
            linear_item_search_new_hot_text_base.setPadding(0, 0, DimenUtil.dp2px(16.0), 0);
            linear_item_search_new_hot_tag_base.setVisibility(View.VISIBLE);
            textView_tag_name.setText(tag);
            String tag_color = gshn.getTag_color();
            if (!TextUtils.isEmpty(tag_color)) {
                textView_tag_name.setTextColor(ColorUtils.parseColor(tag_color));
            }
            String tag_tint = gshn.getTag_tint();
            if (!TextUtils.isEmpty(tag_tint)) {
                ViewCompat.setBackgroundTintList(linear_item_search_new_hot_tag_base, ColorUtils.toColorStateList(ColorUtils.parseColor(tag_tint)));
            }
        } else {
            relative_item_search_new_hot_base.setPadding(0, 0, 0, 0);
            linear_item_search_new_hot_text_base.setPadding(0, 0, DimenUtil.dp2px(12.0), 0);
            linear_item_search_new_hot_tag_base.setVisibility(View.GONE);
        }
        return item_search_new_hot;
    }

    // 点击热搜标签
    private void onHotTagClick(Goods_Search_Hot_New gshn) {
        // act 1 searches using the describe text. act 2 opens the item's url through JumpRouter
        // with its name and type. Any other act value does nothing.
        if (gshn.getAct() == 1) {   // 填词
            // This overwrites the item's name with its describe text, so a rebuilt tag for the
            // same item shows the describe text.
            gshn.setName(gshn.getDescribe());
            if (searchPreFragment != null) {
                searchPreFragment.startSearch(new SearchBean(gshn.getDescribe(), gshn.getDescribe(), 0));
            }
        } else if (gshn.getAct() == 2) {    // 跳转
            IntentDataBean intentDataBean = new IntentDataBean();
            intentDataBean.setTitle(gshn.getName());
            intentDataBean.setType(gshn.getType());
            intentDataBean.setUrl(gshn.getUrl());
            JumpRouter.jump(intentDataBean, getActivity());
        }
    }


    @Nullable
    @Override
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

    @Override
    protected void lazyLoad() {
        // Both flags are required: isPrepared means the views exist and isVisibleToUser means the
        // page is showing. Only history is reloaded later, through the event handler.
        if (isVisibleToUser && isPrepared) {
            if (needsLoad) {
                ((SearchPrePresenter) getPresenter()).loadSearchHistory(getActivity().getApplicationContext());
                ((SearchPrePresenter) getPresenter()).loadHotSearch(getActivity().getApplicationContext());
                needsLoad = false;
            }
        }
    }

    @Override
    protected void onVisible() {
        super.onVisible();
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        // Only a change to visible calls onVisible. A change to hidden does not call onInvisible
        // here.
        super.setUserVisibleHint(visible);
        if (visible) {
            onVisible();
        }
    }

    @Override
    public void showMessage(String message) {
        super.showMessage(message);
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
        // Shows the message as a short toast and does not go through the base class.
        ToastUtil.showShortText(msg);
    }

    @Override
    public void showSearchHistory(List<Goods_Search_History> historyList) {
        // -1 selects the delayed line-count check that sets up the expand button.
        showSearchHistory(-1, historyList);
    }

    @Override
    public void showHotSearch(List<Goods_Search_Hot_New> hotWordsList) {
        // A null or empty list leaves the hot block as it was. A list in which every word has
        // assign 1 becomes an empty list, and that empty list hides the block.
        if (hotWordsList != null && !hotWordsList.isEmpty()) {
            // Keeps the words whose assign is not 1, the ones shown; assign 1 words are dropped.
            List<Goods_Search_Hot_New> hotWordsToShow = new ArrayList<>();
            for (Goods_Search_Hot_New gshn : hotWordsList) {
                //Assign--1，不展示
                if (gshn.getAssign() != 1) {
                    // Example: words with assign 0, 1 and 2 give two tags, the first and the
                    // third.
                    hotWordsToShow.add(gshn);
                }
            }
            showHotWords(hotWordsToShow);
        }
    }

    @Override
    public void showSearchBanner(List<SearchBannerBean> searchBannerBeans) {
        if (searchBannerBeans != null && !searchBannerBeans.isEmpty()) {

        }
    }

    @Override
    public void showSearchRank(List<SearchRankBean> searchRankBeans) {
        if (searchRankBeans != null && !searchRankBeans.isEmpty()) {

        }
    }

    /**
     * Subclasses can override this to supply a different presenter. Its return type keeps the
     * SearchPrePresenter casts in this class valid.
     */
    protected SearchPrePresenter newSearchPresenter() {
        return new SearchPrePresenter();
    }

    @Override
    protected BasePresenter createPresenter() {
        return newSearchPresenter();
    }


    /**
     * MAIN delivery runs the handler on the UI thread, so the history views it leads to are
     * updated from that thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(SearchPreHistoryChangePoster poster) {
        // Only history is reloaded, and only when the poster reports a change. Hot words are left
        // unchanged.
        if (poster.isChange()) {
            ((SearchPrePresenter) getPresenter()).loadSearchHistory(getActivity().getApplicationContext());
        }
    }


    @Override
    public void onDestroy() {
        // Unregistering before super.onDestroy stops events from reaching a destroyed fragment.
        // The check avoids unregistering a fragment that was never registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }
}
