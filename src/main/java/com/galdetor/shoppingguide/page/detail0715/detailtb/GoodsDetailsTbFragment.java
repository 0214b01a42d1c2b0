/*
 * Hosts a Taobao or Tmall goods detail on the shared five-section GoodDetailAdapter. initView
 * reads the goods bean from the arguments and fills the media, price and label sections at once.
 * It then asks the presenter to load the other blocks, whose callbacks patch the adapter one
 * section at a time; shop and purchase data share one header object. A scroll listener fades in
 * the title bar, picks the highlighted tab and shows a back-to-top button, and two tabs jump to
 * the top or to the picture section. A child fragment overlays the comments, and the back key
 * closes it first.
 */
package com.galdetor.shoppingguide.page.detail0715.detailtb;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.CommentIntroResponse;
import com.dtk.lib_base.entity.DetailOthersBuyBean;
import com.dtk.lib_base.entity.IntentDataBean;
import com.dtk.lib_base.entity.LocalGoodsResourceBean;
import com.dtk.lib_base.entity.ShopInfoResponse;
import com.dtk.lib_base.entity.goods.NormGoodsBean;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_base.utinity.NumberUtil;
import com.galdetor.shoppingguide.config.AppConfigManager;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.page.detail.bean.DetailPicBean;
import com.galdetor.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.galdetor.shoppingguide.page.detail.bean.RecommendHotBean;
import com.galdetor.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.galdetor.shoppingguide.page.detail0715.adapter.GoodDetailAdapter;
import com.galdetor.shoppingguide.page.detail0715.contract.GoodsDetailContract;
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * @desc 淘宝/天猫商品详情: 与京东, 拼多多详情同一布局和分区列表; 评价概况, 店铺, 详情图, 推荐和购买记录另行请求.
 */
public class GoodsDetailsTbFragment extends BaseMvpFragment implements GoodsDetailContract.GoodsDetailView {

    /**
     * Scroll distances in pixels: full title opacity at 600, icon backgrounds fully faded by 350,
     * and the back-to-top button beyond 5000.
     */
    private static final int TITLE_FADE_OFFSET = 600;
    private static final int ICON_FADE_OFFSET = 350;
    private static final int TO_TOP_OFFSET = 5000;

    private View titleBarFix;
    private View titleBac;
    private View titleCutLine;
    private View[] indicators;
    private TextView[] indicatorTexts;
    private View[] indicatorLines;
    private View titleLeftBac;
    private ImageView imageTitleLeft;
    private View titleRightBac;
    private ImageView imageTitleRight;
    private RecyclerView recyclerGoodsDetail;
    private View floatToTop;
    private View commentsContent;

    private IntentGoodsDetailBean intentBean;
    private GoodsDetailNewBean goodsDetailBean;

    private GoodsDetailHeaderData headerData;
    private DetailPicHolder picHolder;
    private LinearLayoutManager layoutManager;
    private GoodDetailAdapter adapter;
    private RecyclerView.OnScrollListener scrollListener;
    /**
     * Height of section 0, captured while it is the first visible item and reused by
     * computeScrollOffset to estimate distance once it scrolls away. It is zero until then.
     */
    private int itemHeight = 0;
    /**
     * Tracks the comments overlay so the back key can close it before leaving.
     */
    private boolean commentsShown = false;

    /**
     * The argument keys must match the ones read in initView.
     */
    public static GoodsDetailsTbFragment newInstance(IntentGoodsDetailBean intentBean, GoodsDetailNewBean goodsDetailBean) {
        GoodsDetailsTbFragment fragment = new GoodsDetailsTbFragment();
        Bundle args = new Bundle();
        args.putSerializable("intentBean", intentBean);
        args.putSerializable("intent_data_goods_detail", goodsDetailBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return new GoodsDetailPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_tb;
    }

    @Override
    protected void initView(View view) {
        intentBean = (IntentGoodsDetailBean) getArguments().getSerializable("intentBean");
        goodsDetailBean = (GoodsDetailNewBean) getArguments().getSerializable("intent_data_goods_detail");
        findViews(view);
        // Sizes the fixed bar to the status bar so the title row sits below it.
        titleBarFix.getLayoutParams().height = DimenUtil.getStatusBarHeight();
        view.findViewById(R.id.relative_title_back).setOnClickListener(v -> getActivity().finish());
        View more = view.findViewById(R.id.relative_title_more);
        more.setOnClickListener(v -> MorePopupHelper.show(getActivity(), intentBean, more));
        // Order matters: setupRecycler needs the views found above and creates the adapter that
        // bindGoodsDetail fills. The presenter load comes last, so its callbacks find the adapter
        // ready.
        setupRecycler();
        bindGoodsDetail(goodsDetailBean);
        ((GoodsDetailPresenter) getPresenter()).loadDetailSections(goodsDetailBean.getGoods_id());
    }

    private void findViews(View view) {
        titleBarFix = view.findViewById(R.id.view_title_bar_fix);
        titleBac = view.findViewById(R.id.linear_title_bac);
        titleCutLine = view.findViewById(R.id.view_title_cut_line);
        indicators = new View[]{view.findViewById(R.id.linear_detail_indicator1), view.findViewById(R.id.linear_detail_indicator2),
                view.findViewById(R.id.linear_detail_indicator3), view.findViewById(R.id.linear_detail_indicator4)};
        indicatorTexts = new TextView[]{view.findViewById(R.id.tv_detail_indicator1), view.findViewById(R.id.tv_detail_indicator2),
                view.findViewById(R.id.tv_detail_indicator3), view.findViewById(R.id.tv_detail_indicator4)};
        indicatorLines = new View[]{view.findViewById(R.id.view_detail_indicator1), view.findViewById(R.id.view_detail_indicator2),
                view.findViewById(R.id.view_detail_indicator3), view.findViewById(R.id.view_detail_indicator4)};
        titleLeftBac = view.findViewById(R.id.view_title_left_bac);
        imageTitleLeft = view.findViewById(R.id.image_title_left);
        titleRightBac = view.findViewById(R.id.view_title_right_bac);
        imageTitleRight = view.findViewById(R.id.image_title_right);
        recyclerGoodsDetail = view.findViewById(R.id.recycler_goods_detail);
        floatToTop = view.findViewById(R.id.linear_float_to_top);
        commentsContent = view.findViewById(R.id.detail_fg_content);
        // 只用前两个标签: 商品和详情
        indicators[2].setVisibility(View.GONE);
        indicators[3].setVisibility(View.GONE);
        // The separators beside the hidden tabs go too, and the second tab is relabelled to point
        // at the picture section.
        view.findViewById(R.id.v_detail_indicator3_cut).setVisibility(View.GONE);
        view.findViewById(R.id.v_detail_indicator3_cut2).setVisibility(View.GONE);
        indicatorTexts[1].setText("详情");
    }

    /**
     * 返回键先关闭评价浮层; 浮层未打开时返回 false
     */
    public boolean handleBackPressed() {
        if (commentsShown) {
            showCommentsPage(false);
            return true;
        }
        return false;
    }

    /**
     * Each show replaces the child with a new comments fragment for the current goods id. Hiding
     * only makes the container gone and leaves the child in place.
     */
    public void showCommentsPage(boolean show) {
        commentsShown = show;
        if (show) {
            commentsContent.setVisibility(View.VISIBLE);
            getChildFragmentManager().beginTransaction().replace(R.id.detail_fg_content,
                    GoodsDetailsTbCommentsFragment.newInstance(goodsDetailBean.getGoods_id())).commit();
        } else {
            commentsContent.setVisibility(View.GONE);
        }
    }

    private void setupRecycler() {
        // headerData and picHolder are kept in fields and shared with the adapter, so onShopData
        // and onOthersBuy each fill one field of the same object without clearing the other. The
        // other sections start from empty objects until their data arrives.
        headerData = new GoodsDetailHeaderData();
        picHolder = new DetailPicHolder();
        adapter = new GoodDetailAdapter(getActivity(), new GoodsMediaData(), new GoodsExtraData(), headerData,
                new CommentIntroResponse(), picHolder, new GoodsRecommendData());
        adapter.setOnCommentClickListener(() -> {
            // Without a goods id the comments overlay is not opened.
            if (!TextUtils.isEmpty(goodsDetailBean.getGoods_id())) {
                showCommentsPage(true);
            }
        });
        adapter.setOnBackClickListener(() -> {
            // The back button acts only when the host is GoodsDetailActivity.
            if (getActivity() instanceof GoodsDetailActivity) {
                ((GoodsDetailActivity) getActivity()).handleBackAction();
            }
        });
        adapter.setOnPrivilegeClickListener(() -> {
            IntentDataBean dataBean = new IntentDataBean();
            // Opens an in-app web page at the configured privilege URL.
            dataBean.setUrl(AppConfigManager.getInstance().getPrivilegeUrl());
            dataBean.setTitle("权益特权");
            PageNavigator.openWebPage(getActivity(), true, null, dataBean);
        });
        recyclerGoodsDetail.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerGoodsDetail.setLayoutManager(layoutManager);
        recyclerGoodsDetail.setAdapter(adapter);
        scrollListener = new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                updateTitleStyle(dy);
                // While no section fits completely on screen, the partly visible first one decides
                // the tab.
                selectIndicator(layoutManager.findFirstCompletelyVisibleItemPosition() != -1
                        ? layoutManager.findFirstCompletelyVisibleItemPosition() : layoutManager.findFirstVisibleItemPosition());
            }
        };
        recyclerGoodsDetail.addOnScrollListener(scrollListener);
        // Status bar plus the 48dp title bar, so the picture section lands just below the title
        // after the jump.
        int indicatorOffset = DimenUtil.getStatusBarHeight() + DimenUtil.dp2px(48.0);
        indicators[0].setOnClickListener(v -> {
            selectIndicator(0);
            recyclerGoodsDetail.stopScroll();
            // Tab 0 jumps to the very top.
            layoutManager.scrollToPositionWithOffset(0, 0);
        });
        indicators[1].setOnClickListener(v -> {
            recyclerGoodsDetail.stopScroll();
            selectIndicator(GoodDetailAdapter.POSITION_PICS);
            // 跳转时暂停滚动监听, 免得中途的滚动改掉选中的标签
            recyclerGoodsDetail.removeOnScrollListener(scrollListener);
            layoutManager.scrollToPositionWithOffset(GoodDetailAdapter.POSITION_PICS, indicatorOffset);
            // After 200 ms the listener is removed and re-added, which guards against a double
            // registration. The title is restyled once because the jump itself went unobserved;
            // the argument does not change the result, since the style comes from
            // computeScrollOffset.
            recyclerGoodsDetail.postDelayed(() -> {
                recyclerGoodsDetail.removeOnScrollListener(scrollListener);
                recyclerGoodsDetail.addOnScrollListener(scrollListener);
                updateTitleStyle(1);
            }, 200);
        });
        // Tabs start unclickable; updateTitleStyle enables them once the title is more than 30%
        // opaque.
        indicators[0].setClickable(false);
        indicators[1].setClickable(false);
    }

    /**
     * 标题栏随滚动在 0-600px 内由透明变为不透明, 超过 30% 后标签可点; 超过 5000px 显示回到顶部
     */
    private void updateTitleStyle(int dy) {
        // Example: offset 300 gives percent 0.5, so the tabs are clickable, the icons stay white
        // (below 0.55) and the cut line is hidden; backAlpha is 1 - 300/350 ≈ 0.14.
        int offset = computeScrollOffset();
        float percent = Math.min(Math.max(offset, 0), TITLE_FADE_OFFSET) / (float) TITLE_FADE_OFFSET;
        titleBac.setEnabled(percent > 0.3);
        titleBac.setClickable(percent > 0.3);
        for (View indicator : indicators) {
            indicator.setClickable(percent > 0.3);
        }
        titleBac.setAlpha(percent);
        titleBarFix.setAlpha(percent);
        float backAlpha = 1f - Math.min(Math.max(offset, 0), ICON_FADE_OFFSET) / (float) ICON_FADE_OFFSET;
        // Icon backgrounds never exceed 0.3 alpha, e.g. at offset 0 backAlpha is 1 but 0.3 is
        // applied.
        titleLeftBac.setAlpha(Math.min(backAlpha, 0.3f));
        titleRightBac.setAlpha(Math.min(backAlpha, 0.3f));
        boolean dark = percent >= 0.55;
        imageTitleLeft.setImageResource(dark ? R.drawable.icon_norm_back_black : R.drawable.icon_norm_back_white);
        imageTitleRight.setImageResource(dark ? R.drawable.icon_norm_more_black : R.drawable.icon_norm_more_white);
        titleCutLine.setVisibility(percent >= 1f ? View.VISIBLE : View.GONE);
        // The click listener is set again on each qualifying scroll; it scrolls straight to the
        // top, like tab 0.
        if (offset > TO_TOP_OFFSET) {
            floatToTop.setVisibility(View.VISIBLE);
            floatToTop.setOnClickListener(v -> {
                recyclerGoodsDetail.stopScroll();
                layoutManager.scrollToPositionWithOffset(0, 0);
            });
        } else {
            floatToTop.setVisibility(View.GONE);
        }
    }

    /**
     * 以首个条目的高度估算滚动距离
     */
    private int computeScrollOffset() {
        // Assumes every section is as tall as section 0, so the result is exact only within the
        // first section. E.g. position 2 with itemHeight 1000 and top -150 gives 2150. Before
        // section 0 has been measured, itemHeight is 0 and the offset is just -top.
        int position = layoutManager.findFirstVisibleItemPosition();
        View first = layoutManager.findViewByPosition(position);
        if (position == 0) {
            itemHeight = first.getHeight();
        }
        return position * itemHeight - first.getTop();
    }

    /**
     * 位置 0-2 选中"商品", 位置 3 选中"详情"
     */
    private void selectIndicator(int position) {
        // Positions 0 to 2 map to tab 0 and 3 maps to tab 1. Position 4 returns early and leaves
        // the current tab highlighted.
        int selected = position < GoodDetailAdapter.POSITION_PICS ? 0 : position == GoodDetailAdapter.POSITION_PICS ? 1 : -1;
        if (selected < 0) {
            return;
        }
        // Loops over all four tab views, hidden ones included. The selected one gets the title
        // color, 15sp text and a visible underline.
        for (int i = 0; i < indicatorTexts.length; i++) {
            indicatorTexts[i].setTextColor(getResources().getColor(i == selected ? R.color.color_big_title : R.color.color_goods_name));
            indicatorTexts[i].setTextSize(i == selected ? 15 : 14);
            indicatorLines[i].setVisibility(i == selected ? View.VISIBLE : View.INVISIBLE);
        }
    }

    /**
     * 主图, 标签和价格区
     */
    private void bindGoodsDetail(GoodsDetailNewBean goods) {
        int isTmall = goods.getIs_tmall();
        String priceType = goods.getGoods_price_type();
        // Without a price type from the server, the label falls back on is_tmall: 1 gives 天猫价,
        // anything else 淘宝价.
        if (TextUtils.isEmpty(priceType)) {
            priceType = isTmall == 1 ? "天猫价" : "淘宝价";
        }
        GoodsMediaData media = new GoodsMediaData();
        List<LocalGoodsResourceBean> resources = new ArrayList<>();
        List<String> pics = goods.getPic_list();
        // With a video and at least one picture, the first entry is a type 3 video that uses the
        // first picture as cover. So 3 pictures plus a video make 4 pages, and the video is 1/4.
        if (!TextUtils.isEmpty(goods.getVideo_url()) && pics != null && !pics.isEmpty()) {
            resources.add(new LocalGoodsResourceBean(3, pics.get(0), goods.getVideo_url()));
        }
        for (String pic : pics == null ? new ArrayList<String>() : pics) {
            resources.add(new LocalGoodsResourceBean(1, pic));
        }
        media.setResourceList(resources);
        media.setTitle(goods.getTitle());
        media.setAllowance(goods.getAllowance());
        adapter.setMediaData(media);

        GoodsExtraData extra = new GoodsExtraData();
        extra.setId(goods.getId());
        extra.setLabel(goods.getLabel());
        adapter.setExtraData(extra);

        GoodsPriceData price = new GoodsPriceData();
        price.setIsTmall(isTmall);
        price.setShopTypeName(isTmall == 1 ? "天猫" : "淘宝");
        price.setTitle(goods.getTitle());
        price.setPrice(goods.getPrice());
        price.setSellNum(goods.getSell_num());
        price.setGoodsPriceType(priceType);
        price.setOriginalPrice(goods.getOriginal_price());
        price.setGoodsTags(goods.getGoods_tag());
        price.setQuanPrice(goods.getQuan_price());
        // The period is the start and end strings joined by a hyphen, so it is never empty and
        // bindPrice never falls back to the end-time text for this page.
        price.setQuanPeriod(goods.getQuan_start_time() + "-" + goods.getQuan_time());
        price.setEndTime(goods.getGoods_end_time());
        price.setDetails(goods.getDetails());
        // The rebate shows only when it parses above zero, e.g. 5.00 is stored as ¥5.00 and
        // displayed as 返 ¥5.00. Otherwise no rebate text is set.
        if (NumberUtil.toDouble(goods.getRebateStr()) > 0) {
            price.setRebateText("¥" + goods.getRebateStr());
        }
        adapter.setPriceData(price);
    }

    @Override
    public void onCommentIntro(CommentIntroResponse intro) {
        // Each callback below hands one block to the matching adapter setter, which rebinds only
        // that section.
        adapter.setCommentIntro(intro);
    }

    @Override
    public void onShopData(ShopInfoResponse.Shop shop) {
        // Updates the shared header object, keeping any purchase list already stored, then rebinds
        // the comment section.
        headerData.setShop(shop);
        adapter.setHeaderData(headerData);
    }

    @Override
    public void onOthersBuy(List<DetailOthersBuyBean> buyList) {
        headerData.setBuyList(buyList);
        adapter.setHeaderData(headerData);
    }

    @Override
    public void onDetailPics(List<DetailPicBean> pics) {
        picHolder.setPicList(pics);
        adapter.setPicHolder(picHolder);
    }

    @Override
    public void onRecommend(RecommendHotBean recommend) {
        // 热销与同类推荐合在一起, 同一商品只列一次
        Map<String, NormGoodsBean> goods = new LinkedHashMap<>();
        // Arrays.asList puts the hot items first; null lists are skipped as empty.
        for (List<NormGoodsBean> list : Arrays.asList(recommend.getHot(), recommend.getRecommend())) {
            for (NormGoodsBean item : list == null ? new ArrayList<NormGoodsBean>() : list) {
                // A repeated id keeps its first position, but the later object replaces it. E.g.
                // item A in both lists stays where the hot list put it and shows the recommend
                // list's copy.
                goods.put(item.getGoods_id(), item);
            }
        }
        GoodsRecommendData recommendData = new GoodsRecommendData();
        recommendData.setGoodsList(new ArrayList<>(goods.values()));
        adapter.setRecommendData(recommendData);
    }
}
