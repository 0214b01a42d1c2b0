/*
 * Shows one goods detail page as a vertical recycler list under a title bar that fades in as the
 * list scrolls. initView reads the intent and detail beans from the arguments, sizes the
 * status-bar spacer and wires the title buttons. It then builds the adapter around empty model
 * objects before passing in the JD detail bean from the arguments. Each scroll event runs
 * updateTitleStyle, which turns an estimated pixel offset into title alpha, icon colour, tab
 * clickability and a back-to-top button, then updateIndicator, which highlights a tab from the
 * first visible item. A comments child fragment is layered over the list in detailFgContent, and
 * handleBackPressed closes it before the back press goes further.
 */
package com.galdetor.shoppingguide.page.detail0715.detailjd;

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
import com.galdetor.shoppingguide.page.detail0715.adapter.jdadapter.GoodDetailJdAdapter;
import com.galdetor.shoppingguide.page.detail0715.contract.GoodsDetailContract;
import com.galdetor.shoppingguide.page.detail0715.model.DetailPicHolder;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsDetailHeaderData;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsExtraData;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsMediaData;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsPriceData;
import com.galdetor.shoppingguide.page.detail0715.model.GoodsRecommendData;
import com.galdetor.shoppingguide.page.detail0715.presenter.GoodsDetailPresenter;
import com.galdetor.shoppingguide.page.detail0715.detailtb.GoodsDetailsTbCommentsFragment;
import com.galdetor.shoppingguide.util.intent.navigation.PageNavigator;
import com.galdetor.shoppingguide.util.screen.DimenUtil;
import com.galdetor.shoppingguide.widget.popmore.MorePopupHelper;
import com.galdetor.shoppingguide.widget.recycler.BetterRecyclerView;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.JdGoodsDetailBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;

import java.util.ArrayList;
import java.util.List;

public class GoodsDetailsJdFragment extends BaseMvpFragment implements GoodsDetailContract.GoodsDetailView {
    /**
     * Spacer whose height initView sets to the status bar height; setTitleAlpha gives it the same
     * alpha as the title bar.
     */
    @Bind(R.id.view_title_bar_fix)
    View view_title_bar_fix;

    @Bind(R.id.relative_goods_detail_top_base)
    RelativeLayout relative_goods_detail_top_base;
    @Bind(R.id.linear_title_bac)
    LinearLayout linearTitleBac;//标题栏
    @Bind(R.id.view_title_cut_line)
    View viewTitleCutLine;//线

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
    /**
     * Backdrops behind the back and more icons; updateTitleStyle fades them out as the title bar
     * fades in.
     */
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

    /**
     * Back-to-top button, visible only while the estimated scroll offset exceeds 5000 px.
     */
    @Bind(R.id.linear_float_to_top)
    LinearLayout linearFloatBtnToTop;

    @Bind(R.id.v_detail_indicator3_cut2)
    View v_detail_indicator3_cut2;

    /**
     * These models are created empty in setupRecycler and passed to the adapter. bindGoodsDetail
     * replaces goodsHeader, labelInfo and priceInfo with fresh objects and hands those in through
     * the adapter's setters.
     */
    private GoodsMediaData goodsHeader;
    private GoodsExtraData labelInfo;
    private GoodsPriceData priceInfo;
    private GoodsDetailHeaderData headerData;
    private GoodsRecommendData recommendData;
    private CommentIntroResponse commentIntro;
    private DetailPicHolder picInfo;
    private List<DetailPicBean> picBeans;

    private LinearLayoutManager layoutManager;
    private GoodDetailJdAdapter adapter;
    private RecyclerView.OnScrollListener scrollListener;

    /**
     * sourceId and sourceName are the values bindGoodsDetail copies into the price data.
     */
    private String sourceId = "";
    private String extraTag;
    private String extraParam = "";
    private String sourceName = "dtk";

    /**
     * Set only when the host is a GoodsDetailActivity and null otherwise; the adapter's back
     * callback checks for that null.
     */
    private GoodsDetailActivity activity;

    private GoodsDetailNewBean goodsDetailBean;
    private IntentGoodsDetailBean intentBean;

    /**
     * Height of adapter item 0, cached by computeScrollOffset each time that item is the first
     * visible one. It stays 0 until then.
     */
    private int itemHeight = 0;
    @Bind(R.id.detail_fg_content)
    FrameLayout detailFgContent;
    private GoodsDetailsTbCommentsFragment tbCommentsFragment;

    private boolean commentsShown = false;


    /**
     * Delegates to newPresenter, so a subclass can supply another presenter by overriding that
     * protected factory.
     */
    @Override
    protected BasePresenter createPresenter() {
        return newPresenter();
    }

    /**
     * The arguments bundle carries the intent bean under "intentBean" and the detail bean under
     * "intent_data_goods_detail".
     * The JD detail goes in under "bean", which loadGoodsDetail reads.
     */
    public static GoodsDetailsJdFragment newInstance(IntentGoodsDetailBean intentBean, GoodsDetailNewBean goodsDetailBean, JdGoodsDetailBean jdBean) {
        GoodsDetailsJdFragment fragment = new GoodsDetailsJdFragment();
        Bundle args = new Bundle();
        args.putSerializable("intentBean", intentBean);
        args.putSerializable("intent_data_goods_detail", goodsDetailBean);
        args.putSerializable("bean", jdBean);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Returns true when the press was used to close the comments overlay, so the caller should
     * stop there. Returning false leaves the back press to the caller.
     */
    public boolean handleBackPressed() {
        if (commentsShown) {
            showComments(false);
            return true;
        }
        return false;
    }

    private void restoreState(Bundle savedInstanceState) {
    }

    protected GoodsDetailPresenter newPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Every id bound by the view binder must exist in this layout, because binding throws on a
        // missing one.
        return R.layout.fragment_goods_detail_tb;
    }

    @Override
    protected void initView(View view) {

        // Any other host leaves activity null.
        if (getActivity() instanceof GoodsDetailActivity) {
            activity = (GoodsDetailActivity) getActivity();
        }
        // Requires the arguments bundle written by newInstance.
        intentBean = (IntentGoodsDetailBean) getArguments().getSerializable("intentBean");
        goodsDetailBean = (GoodsDetailNewBean) getArguments().getSerializable("intent_data_goods_detail");

        // The spacer takes the status bar height and fills the width, so the title content below
        // it clears the status bar area.
        final int titleBarHeight = DimenUtil.getStatusBarHeight();
        RelativeLayout.LayoutParams relativeParam = (RelativeLayout.LayoutParams) view_title_bar_fix.getLayoutParams();
        relativeParam.height = titleBarHeight;
        relativeParam.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        view_title_bar_fix.setLayoutParams(relativeParam);

        // Back here finishes the activity directly, whereas the adapter's back callback goes
        // through GoodsDetailActivity.handleBackAction.
        relative_title_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });

        relative_title_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MorePopupHelper.show(getActivity(), intentBean, relative_title_more);
            }
        });

        // setupRecycler must run first, because it creates the adapter that loadGoodsDetail writes
        // the JD bean into.
        setupRecycler();
        loadGoodsDetail(getArguments());

    }


    /**
     * A missing "bean" entry leaves the adapter with only the empty models from setupRecycler.
     */
    private void loadGoodsDetail(Bundle bundle) {
        JdGoodsDetailBean jdBean = (JdGoodsDetailBean) bundle.getSerializable("bean");
        if (jdBean != null) {
            adapter.setJdGoodsDetail(jdBean);
        }
    }

    /**
     * commentsShown is set first so back handling matches the overlay state. Every call with true
     * creates a new comments fragment for the current goods id; false only hides the container.
     */
    public void showComments(boolean show) {
        commentsShown = show;
        if (show) {
            detailFgContent.setVisibility(View.VISIBLE);
            // replace swaps out any comments fragment already in the container, so repeated opens
            // do not stack fragments.
            getChildFragmentManager().beginTransaction().replace(R.id.detail_fg_content, GoodsDetailsTbCommentsFragment.newInstance(goodsDetailBean.getGoods_id())).commit();
        } else {
            detailFgContent.setVisibility(View.GONE);
        }
    }

    /**
     * Creates the empty models, the adapter and its click callbacks, the layout manager and the
     * scroll listener, then wires the first two tabs. Tabs 3 and 4 and both cut lines are hidden
     * at the end, so only two tabs show.
     */
    private void setupRecycler() {
        goodsHeader = new GoodsMediaData();
        labelInfo = new GoodsExtraData();
        priceInfo = new GoodsPriceData();
        headerData = new GoodsDetailHeaderData();
        commentIntro = new CommentIntroResponse();
        picInfo = new DetailPicHolder();
        picBeans = new ArrayList<>();
        picInfo.setPicList(picBeans);
        recommendData = new GoodsRecommendData();

        adapter = new GoodDetailJdAdapter(getActivity(), goodsHeader, labelInfo, headerData, commentIntro, picInfo, recommendData);


        // The comments fragment is built from the goods id, so an empty id makes this click do
        // nothing.
        adapter.setOnCommentClickListener(() -> {
            if (!TextUtils.isEmpty(goodsDetailBean.getGoods_id())) {
                showComments(true);
            }
        });

        adapter.setOnBackClickListener(new GoodDetailJdAdapter.OnBackClickListener() {
            @Override
            public void onBackClick() {
                if (activity != null) {
                    activity.handleBackAction();
                }
            }
        });

        adapter.setOnPrivilegeClickListener(new GoodDetailJdAdapter.OnPrivilegeClickListener() {
            @Override
            public void onPrivilegeClick() {
                // Opens the privilege URL from AppConfigManager in a web page, with the fixed
                // title set below.
                IntentDataBean dataBean = new IntentDataBean();
                dataBean.setUrl(AppConfigManager.getInstance().getPrivilegeUrl());
                dataBean.setTitle("权益特权");
                PageNavigator.openWebPage(getActivity(), true, null, dataBean);
            }
        });

        recycler_goods_detail.setHasFixedSize(true);
        // Kept in a field because the scroll offset, the tab selection and both tab jumps query or
        // drive it.
        layoutManager = new LinearLayoutManager(this.getActivity().getApplicationContext(), LinearLayoutManager.VERTICAL, false);
        recycler_goods_detail.setLayoutManager(layoutManager);
        recycler_goods_detail.setAdapter(adapter);

        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // The title style is updated before the tab highlight, and both use this event's
                // dy.
                super.onScrolled(recyclerView, dx, dy);
                updateTitleStyle(dy);
                updateIndicator(dy);
            }
        };
        attachScrollListener();

        // The offset is the status bar height plus dp2px(48.0), in pixels. For example, a 72 px
        // status bar and a 144 px dp2px result give 216. scrollToPositionWithOffset places the
        // pictures item that far below the list's top edge.
        final int indicatorOffset = DimenUtil.getStatusBarHeight() + DimenUtil.dp2px(48.0);
        linear_detail_indicator1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectIndicator(0);
                recycler_goods_detail.stopScroll();
                // Unlike tab 2, this jump keeps the scroll listener attached.
                layoutManager.scrollToPositionWithOffset(0, 0);
            }
        });

        linear_detail_indicator2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // stopScroll ends any running fling first, so it cannot carry the list away from
                // the target position.
                recycler_goods_detail.stopScroll();
                selectIndicator(GoodDetailJdAdapter.POSITION_PICS);
                // With the listener removed, scroll callbacks during the jump cannot reselect tabs
                // from the first visible item, so tab 2 keeps its highlight.
                detachScrollListener();
                layoutManager.scrollToPositionWithOffset(GoodDetailJdAdapter.POSITION_PICS, indicatorOffset);
                // After 200 ms the listener is reattached and the title restyled once. The dy of 1
                // counts as downward, so in the 0.4 to 0.6 band the icons turn black.
                recycler_goods_detail.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        attachScrollListener();
                        updateTitleStyle(1);
                    }
                }, 200);
            }
        });

        // Both tabs start unclickable; updateTitleStyle enables them once percent passes 0.3.
        linear_detail_indicator1.setClickable(false);
        linear_detail_indicator2.setClickable(false);

        //下面隐藏了
        tv_detail_indicator2.setText("详情");

        linear_detail_indicator3.setVisibility(View.GONE);

        linear_detail_indicator4.setVisibility(View.GONE);
        v_detail_indicator3_cut.setVisibility(View.GONE);
        v_detail_indicator3_cut2.setVisibility(View.GONE);
    }

    private void attachScrollListener() {
        try {
            // Removing before adding keeps repeated calls from registering the listener twice,
            // which would run every scroll update twice per event. Any exception from either call
            // is ignored.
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
     * Uses firstCompletelyVisible unless it is -1, in which case firstVisible is used. Positions
     * below 3 select tab 1, exactly 3 selects tab 2, and higher positions leave the tabs unchanged.
     */
    private void updateIndicator(int dy) {
        final int firstVisible = layoutManager.findFirstVisibleItemPosition();
        final int firstCompletelyVisible = layoutManager.findFirstCompletelyVisibleItemPosition();
        int indicatorPosition = firstCompletelyVisible != -1 ? firstCompletelyVisible : firstVisible;
        if (dy > 0) {
            selectIndicator(indicatorPosition);
        } else if (dy < 0) {
            selectIndicator(indicatorPosition);
        } else {
            selectIndicator(indicatorPosition);
        }
    }

    private void updateTitleStyle(int dy) {
        final int scrollOffset = computeScrollOffset();
        // percent = clamp(offset, 0, 600) / 600, so offset 300 gives 0.5 and any offset above 180
        // gives more than 0.3. Above that point the title bar and all four tabs become clickable.
        float percent = Math.min(Math.max(scrollOffset, 0), 600) / 600f;
        final int iconFadeOffset = 350;
        if (percent > 0.3) {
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

        setTitleAlpha(percent);
        // The backdrops fade from offset 0 to offset 350 but are capped at 0.3. Offset 0 gives
        // min(1, 0.3) = 0.3, offset 280 gives 1 - 0.8 = 0.2, and offset 350 or more gives 0.
        float backAlpha = 1f - Math.min(Math.max(scrollOffset, 0), iconFadeOffset) / (float) iconFadeOffset;
        backAlpha = (float) Math.min(backAlpha, 0.3);
        viewTitleLeftBac.setAlpha(backAlpha);
        viewTitleRightBac.setAlpha(backAlpha);
        // In this band, offsets 240 to 360, the icon colour follows scroll direction: black on
        // positive dy, white on zero or negative dy.
        if (percent >= 0.4 && percent <= 0.6) {
            if (dy > 0) {
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
            } else {
                imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
                imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
            }
        // Outside that band the icons are black above it and white below it.
        } else if (percent >= 0.55) {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_black);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_black);
        } else {
            imageTitleLeft.setImageResource(R.drawable.icon_norm_back_white);
            imageTitleRight.setImageResource(R.drawable.icon_norm_more_white);
        }

        // The divider shows only at full title opacity, which is offset 600 or more.
        if (percent >= 1f) {
            viewTitleCutLine.setVisibility(View.VISIBLE);
        } else {
            viewTitleCutLine.setVisibility(View.GONE);
        }

        if (scrollOffset > 5000) {
            linearFloatBtnToTop.setVisibility(View.VISIBLE);
            // The listener is set again on every scroll event past 5000. It stops any fling and
            // jumps back to item 0.
            linearFloatBtnToTop.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    recycler_goods_detail.stopScroll();
                    layoutManager.scrollToPositionWithOffset(0, 0);
                }
            });
        } else {
            linearFloatBtnToTop.setVisibility(View.GONE);
        }
    }

    private void setTitleAlpha(@FloatRange(from = 0.0, to = 1.0) float alpha) {
        // Skips the update once the binder's unbind has nulled linearTitleBac.
        if (linearTitleBac != null) {
            linearTitleBac.setAlpha(alpha);
            view_title_bar_fix.setAlpha(alpha);
        }
    }

    /**
     * Estimates pixels scrolled as position × itemHeight − top of the first visible child, which
     * treats every earlier item as tall as item 0. For example, itemHeight 800, position 2 and top
     * −100 give 1700. While itemHeight is still 0 the result is just −top.
     */
    private int computeScrollOffset() {
        final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
        View firstVisibleChild = layoutManager.findViewByPosition(firstVisibleItemPosition);
        // Item 0's height is measured again each time it is first visible; later positions reuse
        // the last measured value.
        if (firstVisibleItemPosition == 0) {
            itemHeight = firstVisibleChild.getHeight();
        }
        int scrollOffset = firstVisibleItemPosition * itemHeight - firstVisibleChild.getTop();
        return scrollOffset;
    }

    private void selectIndicator(int indicatorPosition) {
        // A position before POSITION_PICS highlights tab 1, and exactly POSITION_PICS highlights
        // tab 2. The active tab gets 15 sp text, the title colour and its underline view, while
        // the others get 14 sp and the goods-name colour.
        if (indicatorPosition < GoodDetailJdAdapter.POSITION_PICS) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator1.setTextSize(15);
            tv_detail_indicator2.setTextSize(14);
            tv_detail_indicator3.setTextSize(14);
            tv_detail_indicator4.setTextSize(14);

            // Only this branch forces the text of tabs 1, 3 and 4 visible; the POSITION_PICS
            // branch leaves text visibility unchanged.
            tv_detail_indicator1.setVisibility(View.VISIBLE);
            tv_detail_indicator3.setVisibility(View.VISIBLE);
            tv_detail_indicator4.setVisibility(View.VISIBLE);
            view_detail_indicator1.setVisibility(View.VISIBLE);
            view_detail_indicator2.setVisibility(View.INVISIBLE);
            view_detail_indicator3.setVisibility(View.INVISIBLE);
            view_detail_indicator4.setVisibility(View.INVISIBLE);
        } else if (GoodDetailJdAdapter.POSITION_PICS == indicatorPosition) {
            tv_detail_indicator1.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator2.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_big_title));
            tv_detail_indicator3.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
            tv_detail_indicator4.setTextColor(getActivity().getApplicationContext().getResources().getColor(R.color.color_goods_name));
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

    private void updateIndicatorVisibility(List<DetailPicBean> detailPicBeans) {

        // Tab 3 and its cut line show only for a non-empty picture list; otherwise they are hidden
        // along with tab 3's text and underline. Tabs 1, 2 and 4 are made visible either way.
        final int picSize = detailPicBeans.size();
        if (picSize > 0) {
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
     * Splits one GoodsDetailNewBean into the media, label and price models and hands each to the
     * adapter.
     */
    private void bindGoodsDetail(GoodsDetailNewBean goodsDetailNewBean) {
        final int isTmall = goodsDetailNewBean.getIs_tmall();
        String goodsPriceType = goodsDetailNewBean.getGoods_price_type();
        // An is_tmall value of 1 picks the first shop and price-type labels, and any other value
        // picks the second. The price-type label falls back to that choice only when the bean's
        // own value is empty.
        String shopTypeName = isTmall == 1 ? "天猫" : "淘宝";
        if (TextUtils.isEmpty(goodsPriceType)) {
            goodsPriceType = isTmall == 1 ? "天猫价" : "淘宝价";
        }

        //主体信息
        goodsHeader = new GoodsMediaData();
        String videoUrl = goodsDetailNewBean.getVideo_url();
        List<String> picUrls = goodsDetailNewBean.getPic_list();
        List<LocalGoodsResourceBean> resourcePics = new ArrayList<>();
        // A video becomes one type 3 entry, paired with the first picture URL and placed ahead of
        // the pictures, and each picture adds a type 1 entry. A video with 3 pictures gives 4
        // entries, while a video with no pictures gives none.
        if (!TextUtils.isEmpty(videoUrl) && picUrls != null && !picUrls.isEmpty()) {
            resourcePics.add(new LocalGoodsResourceBean(3, picUrls.get(0), videoUrl));
        }
        if (picUrls != null && !picUrls.isEmpty()) {
            for (String url : picUrls) {
                resourcePics.add(new LocalGoodsResourceBean(1, url));
            }
        }

        goodsHeader.setResourceList(resourcePics);
        goodsHeader.setTitle(goodsDetailNewBean.getTitle());
        goodsHeader.setAllowance(goodsDetailNewBean.getAllowance());

        adapter.setMediaData(goodsHeader);

        //标签信息
        labelInfo = new GoodsExtraData();
        // The id comes from goodsDetailBean, the bean read from the arguments, not from this
        // method's parameter.
        labelInfo.setId(goodsDetailBean.getId());
        labelInfo.setLabel(goodsDetailNewBean.getLabel());
        adapter.setExtraData(labelInfo);

        //价格区
        priceInfo = new GoodsPriceData();
        priceInfo.setSourceId(sourceId);
        priceInfo.setSourceName(sourceName);//来源
        priceInfo.setIsTmall(isTmall);
        priceInfo.setShopTypeName(shopTypeName);
        priceInfo.setTitle(goodsDetailNewBean.getTitle());
        priceInfo.setGoodsPriceText(goodsDetailNewBean.getGoods_price_text());
        priceInfo.setPrice(goodsDetailNewBean.getPrice());
        priceInfo.setGoodsSaleText(goodsDetailNewBean.getGoods_sale_text());
        priceInfo.setSellNum(goodsDetailNewBean.getSell_num());
        priceInfo.setGoodsPriceType(goodsPriceType);
        priceInfo.setOriginalPrice(goodsDetailNewBean.getOriginal_price());
        List<String> labelTags = goodsDetailNewBean.getGoods_tag();
        priceInfo.setGoodsTags(labelTags);
        priceInfo.setQuanPrice(goodsDetailNewBean.getQuan_price());
        // The coupon start and end values are joined with a hyphen exactly as given, so "A" and
        // "B" give "A-B".
        final String quanPeriod = goodsDetailNewBean.getQuan_start_time() + "-" + goodsDetailNewBean.getQuan_time();
        priceInfo.setQuanPeriod(quanPeriod);
        priceInfo.setUrl(goodsDetailNewBean.getUrl());
        priceInfo.setStartTime(goodsDetailNewBean.getStart_time());
        priceInfo.setEndTime(goodsDetailNewBean.getGoods_end_time());
        priceInfo.setGoodsQuanText(goodsDetailNewBean.getGoods_quan_text());
        priceInfo.setRedPacket(goodsDetailNewBean.getRed_packet());
        priceInfo.setDetails(goodsDetailNewBean.getDetails());
        priceInfo.setShareCount(goodsDetailNewBean.getShare_count());
        // The rebate text and the ultimate-rebate fields are set only when rebateStr converts to
        // more than 0. For example, "2.5" gives the text "¥2.5".
        if (NumberUtil.toDouble(goodsDetailNewBean.getRebateStr()) > 0) {
            priceInfo.setRebateText("¥" + goodsDetailNewBean.getRebateStr());
            priceInfo.setShowUltimateRebate(goodsDetailNewBean.getShow_ultimate_rebate());
            priceInfo.setUltimateRebate(goodsDetailNewBean.getUltimate_rebate());
        }
        priceInfo.setSpecialText(goodsDetailNewBean.getSpecial_text());
        adapter.setPriceData(priceInfo);
    }

    @Override
    public void onError(Throwable throwable) {
        super.onError(throwable);
    }

}
