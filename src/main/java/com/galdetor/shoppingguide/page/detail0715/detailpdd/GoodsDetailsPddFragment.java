/*
 * Shows a goods detail screen as one vertical list, with a title bar that fades in and enables its
 * section indicators as the user scrolls down. newInstance stores the three beans as Serializable
 * arguments; initView reads them back, sizes the status-bar spacer, wires the title buttons,
 * builds the adapter over empty model objects and then hands it the PDD bean. One scroll listener
 * drives updateTitleBar and updateIndicatorByScroll; it is detached while jumping to the picture
 * section and reattached 200 ms later. A comment click swaps a comments child fragment into an
 * overlay container, and handleBackPressed closes that overlay before anything else.
 */
package com.galdetor.shoppingguide.page.detail0715.detailpdd;

import android.os.Bundle;
import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.config.AppConfigManager;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.page.detail.bean.DetailPicBean;
import com.galdetor.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.galdetor.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.galdetor.shoppingguide.page.detail0715.adapter.pddadapter.GoodDetailPddAdapter;
import com.galdetor.shoppingguide.page.detail0715.contract.GoodsDetailContract;
import com.galdetor.shoppingguide.page.detail0715.detailtb.GoodsDetailsTbCommentsFragment;
import com.galdetor.shoppingguide.page.detail0715.model.DetailPicHolder;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsDetailHeaderData;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsExtraData;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsMediaData;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsPriceData;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsRecommendData;
import com.galdetor.shoppingguide.page.detail0715.presenter.GoodsDetailPresenter;
import com.galdetor.shoppingguide.util.intent.navigation.PageNavigator;
import com.galdetor.shoppingguide.util.screen.DimenUtil;
import com.galdetor.shoppingguide.widget.popmore.MorePopupHelper;
import com.galdetor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.entity.PddGoodsDetailBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements GoodsDetailContract.GoodsDetailView; createPresenter obtains its presenter through
 * newPresenter, which returns a GoodsDetailPresenter.
 */
public class GoodsDetailsPddFragment extends BaseMvpFragment
        implements GoodsDetailContract.GoodsDetailView {

    /**
     * sourceId and sourceName are copied into the price data in bindGoodsDetail; sourceName starts as
     * "dtk" unless something else sets it.
     */
    private String sourceId = "";
    private String pendingTag = "";
    private String sourceName = "dtk";

    @Bind(R.id.view_title_bar_fix)
    View view_title_bar_fix;
    @Bind(R.id.relative_goods_detail_top_base)
    RelativeLayout relative_goods_detail_top_base;
    @Bind(R.id.linear_title_bac)
    LinearLayout linearTitleBac;
    @Bind(R.id.view_title_cut_line)
    View viewTitleCutLine;
    @Bind(R.id.linear_detail_indicator1)
    LinearLayout linear_detail_indicator1;
    @Bind(R.id.tv_detail_indicator1)
    TextView tv_detail_indicator1;
    @Bind(R.id.view_detail_indicator1)
    View view_detail_indicator1;
    @Bind(R.id.linear_detail_indicator2)
    LinearLayout linear_detail_indicator2;
    @Bind(R.id.tv_detail_indicator2)
    TextView tv_detail_indicator2;
    @Bind(R.id.view_detail_indicator2)
    View view_detail_indicator2;
    @Bind(R.id.linear_detail_indicator3)
    LinearLayout linear_detail_indicator3;
    @Bind(R.id.tv_detail_indicator3)
    TextView tv_detail_indicator3;
    @Bind(R.id.view_detail_indicator3)
    View view_detail_indicator3;
    @Bind(R.id.v_detail_indicator3_cut)
    View v_detail_indicator3_cut;
    @Bind(R.id.linear_detail_indicator4)
    LinearLayout linear_detail_indicator4;
    @Bind(R.id.tv_detail_indicator4)
    TextView tv_detail_indicator4;
    @Bind(R.id.view_detail_indicator4)
    View view_detail_indicator4;
    @Bind(R.id.relative_title_back)
    RelativeLayout relative_title_back;
    @Bind(R.id.view_title_left_bac)
    View viewTitleLeftBac;
    @Bind(R.id.image_title_left)
    ImageView imageTitleLeft;
    @Bind(R.id.relative_title_more)
    RelativeLayout relative_title_more;
    @Bind(R.id.view_title_right_bac)
    View viewTitleRightBac;
    @Bind(R.id.image_title_right)
    ImageView imageTitleRight;
    @Bind(R.id.recycler_goods_detail)
    BetterRecyclerView recycler_goods_detail;
    @Bind(R.id.linear_float_to_top)
    LinearLayout linearFloatBtnToTop;
    @Bind(R.id.v_detail_indicator3_cut2)
    View v_detail_indicator3_cut2;
    @Bind(R.id.detail_fg_content)
    FrameLayout detailFgContent;

    /**
     * Created in initPddAdapter; it answers the scroll-position queries and performs the
     * programmatic jumps to position 0 and to the picture section.
     */
    private LinearLayoutManager layoutManager;

    /**
     * picHolder is handed picList in initPddAdapter before both are passed on to the adapter.
     */
    private DetailPicHolder picHolder;
    private IntentGoodsDetailBean intentGoodsDetail;
    private GoodsDetailNewBean goodsDetailBean;

    /**
     * Each is created empty in initPddAdapter, and all except goodsPriceData go into the adapter
     * constructor. bindGoodsDetail later builds new media, extra and price objects, stores them in
     * these fields and passes them through the adapter's setters.
     */
    private GoodsMediaData goodsMediaData;
    private GoodsExtraData goodsExtraData;
    private GoodsPriceData goodsPriceData;
    private GoodsDetailHeaderData goodsHeaderData;
    private CommentIntroResponse commentIntro;
    private List<DetailPicBean> picList;
    private GoodsRecommendData recommendData;

    /**
     * This is null when the host is not a GoodsDetailActivity, and the adapter's back callback
     * checks for that.
     */
    private GoodsDetailActivity activity;
    private GoodDetailPddAdapter adapter;
    private GoodsDetailsTbCommentsFragment commentsFragment;

    /**
     * Holds the height of list item 0, cached by getScrollOffset whenever item 0 is the first
     * visible item. It stays 0 until then, so the offset estimate is just minus the first view's
     * top.
     */
    private int firstItemHeight = 0;
    /**
     * Tracks whether the comments overlay is open; only setCommentsVisible writes it, and
     * handleBackPressed reads it.
     */
    private boolean commentsVisible = false;
    private String pageTitle;

    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * bindPddBean skips the adapter call when the PDD bean is absent from the arguments.
     */
    public static GoodsDetailsPddFragment newInstance(IntentGoodsDetailBean intentBean,
                                                      GoodsDetailNewBean detailBean, PddGoodsDetailBean pddBean) {
        GoodsDetailsPddFragment f = new GoodsDetailsPddFragment();
        // Both beans go in under fixed keys and must be Serializable; bindPddBean reads a
        // third key, "bean", for the PDD detail.
        Bundle args = new Bundle();
        args.putSerializable("intentBean", intentBean);
        args.putSerializable("intent_data_goods_detail", detailBean);
        args.putSerializable("bean", pddBean);

        f.setArguments(args);
        return f;
    }

    /**
     * Returns true when it used the back press to close the comments overlay and false when
     * nothing was open, so the caller can tell whether to run its own back handling.
     */
    public boolean handleBackPressed() {
        boolean handled = false;
        if (commentsVisible) {
            setCommentsVisible(false);
            handled = true;
        }
        return handled;
    }

    private void restoreState(final Bundle savedInstanceState) {

    }

    /**
     * Subclasses can override this to supply another presenter, because createPresenter delegates
     * here.
     */
    protected GoodsDetailPresenter newPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        // The binder looks up every id in this layout, so each bound id must exist in
        // fragment_goods_detail_tb.
        return R.layout.fragment_goods_detail_tb;
    }

    /**
     * The view fields must already be bound, because the spacer and the title buttons are used
     * directly. initPddAdapter must run before bindPddBean, which calls setPddGoodsDetail on the
     * adapter that initPddAdapter creates.
     */
    @Override
    protected void initView(View view) {
        if (getActivity() instanceof GoodsDetailActivity) {
            activity = (GoodsDetailActivity) getActivity();
        }
        intentGoodsDetail = (IntentGoodsDetailBean) getArguments().getSerializable("intentBean");
        goodsDetailBean = (GoodsDetailNewBean) getArguments().getSerializable("intent_data_goods_detail");
        int height = DimenUtil.getStatusBarHeight();
        // The cast requires the spacer's parent to be a RelativeLayout, since only then does it
        // carry RelativeLayout.LayoutParams.
        RelativeLayout.LayoutParams titleBarFixParams = (RelativeLayout.LayoutParams) view_title_bar_fix.getLayoutParams();
        titleBarFixParams.height = height;
        // The spacer's height equals the status bar, so the title content sits below it.
        titleBarFixParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        view_title_bar_fix.setLayoutParams(titleBarFixParams);

        relative_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title back button finishes the host activity directly, whereas the adapter's
                // back callback goes through GoodsDetailActivity.handleBackAction.
                getActivity().finish();
            }
        });

        relative_title_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup is anchored to the more button itself and receives the intent bean
                // read from the arguments.
                MorePopupHelper.show(getActivity(), intentGoodsDetail, relative_title_more);
            }
        });

        initPddAdapter();
        bindPddBean(getArguments());
    }

    /**
     * When the arguments hold no PDD bean, the adapter is left with only the empty model objects
     * from initPddAdapter.
     */
    private void bindPddBean(Bundle bundle) {
        PddGoodsDetailBean pddBean = (PddGoodsDetailBean) bundle.getSerializable("bean");
        if (pddBean != null) {
            adapter.setPddGoodsDetail(pddBean);
        }
    }

    /**
     * Opening always replaces the container's content with a new comments fragment built from the
     * current goods id, so reopening rebuilds it. Closing only hides the container and leaves that
     * child fragment in place. commentsVisible is set before the transaction, which commit
     * schedules rather than runs at once.
     */
    public void setCommentsVisible(boolean visible) {
        commentsVisible = visible;
        if (visible) {
            detailFgContent.setVisibility(View.VISIBLE);
            getChildFragmentManager()
                    .beginTransaction()
                    .replace(R.id.detail_fg_content, GoodsDetailsTbCommentsFragment.newInstance(goodsDetailBean.getGoods_id()))
                    .commit();
        } else {
            detailFgContent.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the empty models, the adapter with its three callbacks, the layout manager, the
     * scroll listener and the top-bar indicator clicks. At the end indicators 3 and 4 are hidden,
     * and indicators 1 and 2 stay unclickable until updateTitleBar enables them.
     */
    private void initPddAdapter() {
        goodsMediaData = new GoodsMediaData();
        goodsExtraData = new GoodsExtraData();
        goodsPriceData = new GoodsPriceData();
        goodsHeaderData = new GoodsDetailHeaderData();
        commentIntro = new CommentIntroResponse();

        picHolder = new DetailPicHolder();
        picList = new ArrayList<>();
        picHolder.setPicList(picList);

        recommendData = new GoodsRecommendData();
        adapter = new GoodDetailPddAdapter(getActivity(), goodsMediaData, goodsExtraData, goodsHeaderData, commentIntro, picHolder, recommendData);
        // The overlay opens only when goodsDetailBean has a non-empty goods id, because the
        // comments fragment is created from that id.
        adapter.setOnCommentClickListener(() -> {
            if (!TextUtils.isEmpty(goodsDetailBean.getGoods_id())) {
                setCommentsVisible(true);
            }
        });
        adapter.setOnBackClickListener(new GoodDetailPddAdapter.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (null != activity) {
                    activity.handleBackAction();
                }
            }
        });
        adapter.setOnPrivilegeClickListener(new GoodDetailPddAdapter.OnPrivilegeClickListener() {
            @Override
            public void onPrivilegeClick() {
                // Opens the privilege URL from AppConfigManager as a web page with a fixed title.
                IntentDataBean dataBean = new IntentDataBean();
                dataBean.setUrl(AppConfigManager.getInstance().getPrivilegeUrl());
                dataBean.setTitle("权益特权");
                PageNavigator.openWebPage(getActivity(), true, null, dataBean);
            }
        });

        // setHasFixedSize tells RecyclerView that adapter changes will not change the list's own
        // size, so it can skip re-measuring itself.
        recycler_goods_detail.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity().getApplicationContext(),
                LinearLayoutManager.VERTICAL, false);
        recycler_goods_detail.setLayoutManager(layoutManager);
        recycler_goods_detail.setAdapter(adapter);

        // Each scroll event first recomputes the title bar from the estimated offset, then
        // highlights the indicator for the first visible item.
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                updateTitleBar(dy);
                updateIndicatorByScroll(dy);
            }
        };

        // attachScrollListener removes the listener before adding it, so calling it repeatedly
        // never registers the listener twice.
        attachScrollListener();

        // The picture section's adapter position also serves as the indicator id passed to
        // highlightIndicator.
        final int ITEM_ID_PIC_DETAIL = GoodDetailPddAdapter.POSITION_PICS;

        // The jump offset is the status bar height plus 48dp in pixels; if the status bar is 72px
        // and dp2px(48.0) returns 144, the picture section lands 216px below the list's top edge.
        final int indicatorOffset = DimenUtil.getStatusBarHeight() + DimenUtil.dp2px(48.0);
        linear_detail_indicator1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Highlights first, then stops any fling before jumping to the top with offset 0.
                highlightIndicator(0);
                recycler_goods_detail.stopScroll();
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });
        linear_detail_indicator2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recycler_goods_detail.stopScroll();
                highlightIndicator(ITEM_ID_PIC_DETAIL);
                // The listener is detached during the jump so intermediate scroll callbacks cannot
                // highlight another indicator. After 200 ms it is reattached, and
                // updateTitleBar(1) refreshes the bar as a downward scroll, which picks the dark
                // icons if alpha lands in the 0.4 to 0.6 band.
                detachScrollListener();
                layoutManager.scrollToPositionWithOffset(ITEM_ID_PIC_DETAIL, indicatorOffset);
                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        attachScrollListener();
                        updateTitleBar(1);
                    }
                }, 200);
            }
        });

        // Indicators start unclickable; updateTitleBar makes them clickable once the title alpha
        // passes 0.3.
        linear_detail_indicator1.setClickable(false);
        linear_detail_indicator2.setClickable(false);

        // Only two sections are offered: the second label gets fixed text, and indicators 3 and 4
        // are hidden together with both dividers.
        tv_detail_indicator2.setText("详情");
        linear_detail_indicator3.setVisibility(View.GONE);
        linear_detail_indicator4.setVisibility(View.GONE);
        v_detail_indicator3_cut.setVisibility(View.GONE);
        v_detail_indicator3_cut2.setVisibility(View.GONE);
    }

    private RecyclerView.OnScrollListener scrollListener;

    /**
     * Any exception from removing or adding the listener is caught and ignored.
     */
    private void attachScrollListener() {
        try {
            recycler_goods_detail.removeOnScrollListener(scrollListener);
            recycler_goods_detail.addOnScrollListener(scrollListener);
        } catch (Exception e) {

        }
    }

    private void detachScrollListener() {
        try {
            recycler_goods_detail.removeOnScrollListener(scrollListener);
        } catch (Exception e) {

        }
    }

    /**
     * Prefers the first completely visible position and falls back to the first partly visible one
     * only when no item is fully visible (-1). For example, with item 2 half off screen and item 3
     * fully shown, 3 is used.
     */
    private void updateIndicatorByScroll(int dy) {
        //  滚动列表更新指标
        int indicator;
        indicator = layoutManager.findFirstVisibleItemPosition();
        int firstCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
        if (firstCompletelyVisible != -1) {
            indicator = firstCompletelyVisible;
        }
        //  滑动方向判断
        if (dy > 0) {
            //  往下滚动列表
            highlightIndicator(indicator);
        } else if (dy < 0) {
            //  往上滚动列表
            highlightIndicator(indicator);
        } else {
            //  滚动状态
            highlightIndicator(indicator);
        }
    }

    /**
     * Alpha is clamp(offset, 0, 600) / 600, so an offset of 240 gives 0.4 and an offset of 900
     * gives 1.0. Above 0.3 the bar and all four indicators become clickable, and at 0.3 or below
     * they stop responding.
     */
    private void updateTitleBar(int dy) {
        int offset = getScrollOffset();
        int maxScrollOffset = 600;
        float alpha = Math.min(Math.max(offset, 0), maxScrollOffset) / (float) maxScrollOffset;
        if (alpha > 0.3) {
            linearTitleBac.setEnabled(true);
            linearTitleBac.setClickable(true);
            linear_detail_indicator1.setClickable(true);
            linear_detail_indicator2.setClickable(true);
            linear_detail_indicator3.setClickable(true);
            linear_detail_indicator4.setClickable(true);
        } else {
            linearTitleBac.setEnabled(false);
            linearTitleBac.setClickable(false);
            linear_detail_indicator1.setClickable(false);
            linear_detail_indicator2.setClickable(false);
            linear_detail_indicator3.setClickable(false);
            linear_detail_indicator4.setClickable(false);
        }
        setTitleAlpha(alpha);
        // The button backgrounds fade the opposite way, as 1 - clamp(offset, 0, 350) / 350 capped
        // at 0.3. Offset 0 gives 1, capped to 0.3; offset 280 gives 0.2; from 350 up they are
        // fully transparent.
        float bacViewAlpha = 1 - (float) Math.min(Math.max(offset, 0), 350) / 350;
        bacViewAlpha = (float) Math.min(bacViewAlpha, 0.3);
        viewTitleLeftBac.setAlpha(bacViewAlpha);
        viewTitleRightBac.setAlpha(bacViewAlpha);
        // Inside the 0.4 to 0.6 band the icon colour follows the scroll direction: dark for dy >
        // 0, and white for upward scrolls and for dy 0.
        if (alpha >= 0.4 && alpha <= 0.6) {
            if (dy > 0) {
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
            } else {
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
            }
        // Outside that band the icons are dark above it and white below it.
        } else if (alpha >= 0.55) {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
        } else {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
        }
        // The divider under the bar shows only once alpha reaches 1, which means an offset of 600
        // or more.
        if (alpha >= 1.0f) {
            viewTitleCutLine.setVisibility(View.VISIBLE);
        } else {
            viewTitleCutLine.setVisibility(View.GONE);
        }

        // Past 5000px of estimated offset the back-to-top button shows, and its click listener is
        // set again on every such scroll event; a click stops the fling and jumps to position 0.
        final int toTopScrollOffset = 5000;
        if (offset > toTopScrollOffset) {
            linearFloatBtnToTop.setVisibility(View.VISIBLE);
            linearFloatBtnToTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    recycler_goods_detail.stopScroll();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            });
        } else {
            linearFloatBtnToTop.setVisibility(View.GONE);
        }
    }

    /**
     * The null check skips calls made after unbind has cleared the fields; the status-bar spacer
     * fades together with the bar.
     */
    private void setTitleAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
        if (linearTitleBac != null) {
            linearTitleBac.setAlpha(alpha);
            view_title_bar_fix.setAlpha(alpha);
        }
    }

    // 根据首个可见条目的位置和首条目高度估算列表滚动距离
    private int getScrollOffset() {
        // The offset is estimated as firstPosition * firstItemHeight - top of that view, treating
        // every earlier item as tall as item 0. For example, an 800px item 0 with item 2 first
        // visible at top -100 gives 2*800+100 = 1700.
        int firstPosition = layoutManager.findFirstVisibleItemPosition();

        View firstView = layoutManager.findViewByPosition(firstPosition);
        if (firstPosition == 0) {
            firstItemHeight = firstView.getHeight();
        }
        return firstPosition * firstItemHeight - firstView.getTop();
    }

    /**
     * Positions before POSITION_PICS light indicator 1 in the title colour at 15sp with its
     * underline, and exactly POSITION_PICS lights indicator 2. Any later position matches neither
     * branch, so whichever indicator was last lit stays lit.
     */
    private void highlightIndicator(int indicatorId) {
        if (indicatorId < GoodDetailPddAdapter.POSITION_PICS) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources()
                    .getColor(R.color.color_big_title));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources()
                    .getColor(R.color.color_goods_name));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources()
                    .getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources()
                    .getColor(R.color.color_goods_name));
            tv_detail_indicator1.setTextSize(15);
            tv_detail_indicator2.setTextSize(14);
            tv_detail_indicator3.setTextSize(14);
            tv_detail_indicator4.setTextSize(14);

            // Labels 1, 3 and 4 are forced visible here; label 3 may have been made invisible by
            // setPicIndicatorVisible.
            tv_detail_indicator1.setVisibility(View.VISIBLE);
            tv_detail_indicator3.setVisibility(View.VISIBLE);
            tv_detail_indicator4.setVisibility(View.VISIBLE);
            view_detail_indicator1.setVisibility(View.VISIBLE);
            view_detail_indicator2.setVisibility(View.INVISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        } else if (GoodDetailPddAdapter.POSITION_PICS == indicatorId) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources()
                    .getColor(R.color.color_goods_name));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources()
                    .getColor(R.color.color_big_title));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources()
                    .getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources()
                    .getColor(R.color.color_goods_name));
            tv_detail_indicator1.setTextSize(14);
            tv_detail_indicator2.setTextSize(15);
            tv_detail_indicator3.setTextSize(14);
            tv_detail_indicator4.setTextSize(14);

            view_detail_indicator1.setVisibility(View.INVISIBLE);
            view_detail_indicator2.setVisibility(View.VISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Requires a non-null list. Indicator 3 and its divider are shown only when the picture list
     * has entries and are hidden otherwise, while indicators 1, 2 and 4 are shown either way.
     */
    private void setPicIndicatorVisible(List<DetailPicBean> list) {
        if (list.size() > 0) {
            linear_detail_indicator3.setVisibility(View.VISIBLE);
            v_detail_indicator3_cut.setVisibility(View.VISIBLE);
            tv_detail_indicator3.setVisibility(View.VISIBLE);
        } else {
            linear_detail_indicator3.setVisibility(View.GONE);
            v_detail_indicator3_cut.setVisibility(View.GONE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            tv_detail_indicator3.setVisibility(View.INVISIBLE);
        }
        linear_detail_indicator1.setVisibility(View.VISIBLE);
        linear_detail_indicator2.setVisibility(View.VISIBLE);
        linear_detail_indicator4.setVisibility(View.VISIBLE);
    }

    /**
     * Converts a GoodsDetailNewBean into new media, extra and price models and passes each to the
     * adapter. The shop-type label, and the fallback price-type label used when the bean has none,
     * both depend on whether is_tmall equals 1.
     */
    private void bindGoodsDetail(GoodsDetailNewBean goodsDetailBean) {
        int isTmall = goodsDetailBean.getIs_tmall();
        String goodsPriceType = goodsDetailBean.getGoods_price_type();
        String shopTypeName = "";
        if (isTmall == 1) {
            shopTypeName = "天猫";

        } else {
            shopTypeName = "淘宝";
        }
        if (TextUtils.isEmpty(goodsPriceType)) {
            goodsPriceType = isTmall == 1 ? "天猫价" : "淘宝价";
        }

        goodsMediaData = new GoodsMediaData();
        String videoUrl = goodsDetailBean.getVideo_url();
        List<String> pics = goodsDetailBean.getPic_list();
        List<LocalGoodsResourceBean> mediaBeans = new ArrayList<>();
        // An entry built from 3, the first picture and the video URL goes first, but only when
        // there is both a video URL and at least one picture. Each picture then follows as an
        // entry built with 1. A video plus 3 pictures therefore gives 4 entries, with the first
        // picture used twice.
        if (!TextUtils.isEmpty(videoUrl) && pics != null && !pics.isEmpty()) {
            mediaBeans.add(new LocalGoodsResourceBean(
                    3,
                    pics.get(0),
                    videoUrl
            ));
        }
        if (pics != null && !pics.isEmpty()) {
            for (String pic : pics) {
                mediaBeans.add(new LocalGoodsResourceBean(
                        1,
                        pic
                ));
            }
        }
        goodsMediaData.setResourceList(mediaBeans);
        goodsMediaData.setTitle(goodsDetailBean.getTitle());
        goodsMediaData.setAllowance(goodsDetailBean.getAllowance());
        adapter.setMediaData(goodsMediaData);

        goodsExtraData = new GoodsExtraData();
        // The id is read from the field this.goodsDetailBean, while every other value comes from
        // the parameter; the two differ when a different bean is passed in.
        goodsExtraData.setId(this.goodsDetailBean.getId());
        goodsExtraData.setLabel(goodsDetailBean.getLabel());
        adapter.setExtraData(goodsExtraData);

        goodsPriceData = new GoodsPriceData();
        goodsPriceData.setSourceId(sourceId);
        goodsPriceData.setSourceName(sourceName);
        goodsPriceData.setIsTmall(isTmall);
        goodsPriceData.setShopTypeName(shopTypeName);
        goodsPriceData.setTitle(goodsDetailBean.getTitle());
        goodsPriceData.setGoodsPriceText(goodsDetailBean.getGoods_price_text());
        goodsPriceData.setPrice(goodsDetailBean.getPrice());
        goodsPriceData.setGoodsSaleText(goodsDetailBean.getGoods_sale_text());
        goodsPriceData.setSellNum(goodsDetailBean.getSell_num());
        goodsPriceData.setGoodsPriceType(goodsPriceType);
        goodsPriceData.setOriginalPrice(goodsDetailBean.getOriginal_price());
        List<String> goodsTagBeans = goodsDetailBean.getGoods_tag();
        goodsPriceData.setGoodsTags(goodsTagBeans);
        goodsPriceData.setQuanPrice(goodsDetailBean.getQuan_price());
        // The coupon period joins the start and end values with a dash, so values A and B give
        // "A-B"; a null value appears as the text null.
        String timeText = goodsDetailBean.getQuan_start_time() + "-" +
                goodsDetailBean.getQuan_time();
        goodsPriceData.setQuanPeriod(timeText);
        goodsPriceData.setUrl(goodsDetailBean.getUrl());
        goodsPriceData.setStartTime(goodsDetailBean.getStart_time());
        goodsPriceData.setEndTime(goodsDetailBean.getGoods_end_time());
        goodsPriceData.setGoodsQuanText(goodsDetailBean.getGoods_quan_text());
        goodsPriceData.setRedPacket(goodsDetailBean.getRed_packet());
        goodsPriceData.setDetails(goodsDetailBean.getDetails());
        goodsPriceData.setShareCount(goodsDetailBean.getShare_count());
        if (NumberUtil.toDouble(goodsDetailBean.getRebateStr()) > 0) {
            goodsPriceData.setRebateText("¥" + goodsDetailBean.getRebateStr());
            goodsPriceData.setShowUltimateRebate(goodsDetailBean.getShow_ultimate_rebate());
            goodsPriceData.setUltimateRebate(goodsDetailBean.getUltimate_rebate());
        }
        goodsPriceData.setSpecialText(goodsDetailBean.getSpecial_text());
        adapter.setPriceData(goodsPriceData);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }

}
