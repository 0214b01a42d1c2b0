/*
 * Shows a product's comments in a pull-to-refresh list with an optional keyword-tag header, driven
 * by a CommentsPresenter. initView sizes a status-bar spacer, wires the back button, reads the
 * product id, builds the list and header, then requests comments; refresh and retry repeat that
 * request. The presenter answers through showComments, which drops or rebuilds the header
 * depending on keywords and then fills the list or shows the empty state. A single expanded flag,
 * toggled by the header arrow, picks which of two tag lists is visible.
 */
package com.galdetor.shoppingguide.page.detail0715.detailtb;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.galdetor.shoppingguide.page.comments.contract.CommentsContract;
import com.galdetor.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.galdetor.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.galdetor.shoppingguide.page.detail0715.GoodsDetailActivity;
import com.galdetor.shoppingguide.util.MyFlexboxLayoutManager;
import com.galdetor.shoppingguide.util.screen.DimenUtil;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.topbar.QMUITopBar;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;

/**
 * 商品评论详情列表
 */
public class GoodsDetailsTbCommentsFragment extends BaseMvpFragment
        implements CommentsContract.CommentsView {

    public static String ARG_TB_ID = "tbID";
    @Bind(R.id.view_top_bar_fix)
    View view_top_bar_fix;
    @Bind(R.id.top_bar)
    QMUITopBar topBar;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;

    /**
     * Set in onAttach and cleared in onDetach. It is the context for inflation and layout
     * managers, and the fallback target of the back button.
     */
    private GoodsDetailActivity detailActivity;

    private String tbId;

    /**
     * Holds the parent fragment when this page is embedded in it, and is null when there is no
     * parent or the parent has another type.
     */
    private GoodsDetailsTbFragment tbFragment;

    private GoodsCommentsAdapter commentsAdapter;

    private RecyclerView singleLineRecycler;
    private RecyclerView commentsRecycler;
    private AppCompatImageButton arrowButton;


    /**
     * One adapter instance backs both tag lists, so a single setNewData fills the collapsed and
     * the expanded view alike.
     */
    private CommentsTagFlexBoxAdapter tagAdapter;

    /**
     * False shows singleLineRecycler and true shows commentsRecycler. The flag is not reset when
     * the header is rebuilt, so a rebuilt header reopens in the last chosen state.
     */
    private boolean expanded = false;

    /**
     * The id goes into the arguments Bundle, where restoreTbId reads it back in initView, also
     * after the system recreates the fragment.
     */
    public static GoodsDetailsTbCommentsFragment newInstance(String tbId) {
        GoodsDetailsTbCommentsFragment fragment = new GoodsDetailsTbCommentsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_TB_ID, tbId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected BasePresenter createPresenter() {
        return newCommentsPresenter();
    }

    /**
     * loadComments casts getPresenter() to CommentsPresenter, so an override must still return
     * that type.
     */
    protected CommentsPresenter newCommentsPresenter() {
        return new CommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_detail_comments_list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host must be a GoodsDetailActivity; any other host makes this cast throw
        // ClassCastException.
        detailActivity = (GoodsDetailActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        detailActivity = (GoodsDetailActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        detailActivity = null;
    }

    /**
     * With no arguments, tbId stays null, and that null is passed on to the presenter.
     */
    private void restoreTbId(Bundle args) {
        if (null != args) {
            tbId = args.getString(ARG_TB_ID);
        }
    }

    @Override
    protected void initView(View view) {
        // A failed cast of getParentFragment() is swallowed, leaving tbFragment null; the back button then does
        // the host's back handling, which closes the overlay of the JD or PDD detail.
        try {
            tbFragment = (GoodsDetailsTbFragment) getParentFragment();
        } catch (Exception ignored) {
        }
        int statusBarHeight = DimenUtil.getStatusBarHeight();
        RelativeLayout.LayoutParams params_fix = (RelativeLayout.LayoutParams) view_top_bar_fix.getLayoutParams();
        params_fix.height = statusBarHeight;
        params_fix.width = RelativeLayout.LayoutParams.MATCH_PARENT;
        view_top_bar_fix.setLayoutParams(params_fix);
        topBar.setTitle("评价");
        topBar.addBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != tbFragment) {
                    tbFragment.showCommentsPage(false);
                } else {
                    detailActivity.onBackPressed();
                }
            }
        });
        // The id must be restored before the first loadComments call below.
        restoreTbId(getArguments());
        load_status_view.showLoading();
        // Only pull-to-refresh is enabled on the swipe layout, and both it and the retry button
        // rerun the same full load.
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(() -> loadComments());
        load_status_view.setRetryClickListener(v -> loadComments());
        // The adapter must exist before initHeaderViews, which attaches the header to it; it
        // starts with null data.
        commentsAdapter = new GoodsCommentsAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(detailActivity));
        initHeaderViews();
        swipeTarget.setAdapter(commentsAdapter);
        loadComments();
    }

    /**
     * Inflates the keyword header and adds it to commentsAdapter, then creates new tag lists, a
     * new arrow and a new tagAdapter that replace any earlier ones. showComments calls this again
     * when the header was removed and keywords come back.
     */
    private void initHeaderViews() {
        View headerView = LayoutInflater.from(detailActivity)
                .inflate(R.layout.header_goods_coments, null);
        commentsAdapter.addHeaderView(headerView);
        // The load-more callback does nothing: there is no paging, and each response replaces the
        // data and ends load-more.
        commentsAdapter.setOnLoadMoreListener(() -> {

        }, swipeTarget);

        singleLineRecycler = (RecyclerView) headerView.findViewById(R.id.rv_single_line_comments);
        commentsRecycler = (RecyclerView) headerView.findViewById(R.id.rv_comments);
        arrowButton = (AppCompatImageButton) headerView.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener((v) -> {
            expanded = !expanded;
            updateArrowState();
        });
        updateArrowState();
        MyFlexboxLayoutManager singleLineManager = new MyFlexboxLayoutManager(detailActivity);
        singleLineManager.setFlexDirection(FlexDirection.ROW);
        singleLineManager.setFlexWrap(FlexWrap.WRAP);
        singleLineManager.setJustifyContent(JustifyContent.FLEX_START);

        MyFlexboxLayoutManager tagManager = new MyFlexboxLayoutManager(detailActivity);
        tagManager.setFlexDirection(FlexDirection.ROW);
        tagManager.setFlexWrap(FlexWrap.WRAP);
        tagManager.setJustifyContent(JustifyContent.FLEX_START);

        commentsRecycler.setLayoutManager(tagManager);
        singleLineRecycler.setLayoutManager(singleLineManager);
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        commentsRecycler.setAdapter(tagAdapter);
        singleLineRecycler.setAdapter(tagAdapter);
    }


    private void loadComments() {
        ((CommentsPresenter) getPresenter()).loadComments(getActivity(), tbId);
    }

    @Override
    public void showComments(GoodsDCommentsResponse response) {
        load_status_view.showContent();
        // Stops the refresh spinner when this response answers a pull-to-refresh.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        if (response.getKeywords() != null && !response.getKeywords().isEmpty()) {
            // A header count of zero means an earlier response without keywords removed the
            // header, so it is rebuilt before the new tags are set.
            if (commentsAdapter.getHeaderLayoutCount() == 0) {
                initHeaderViews();
            }
            tagAdapter.setNewData(response.getKeywords());
        } else {
            commentsAdapter.removeAllHeaderView();
        }

        if (response.getComments() != null && !response.getComments().isEmpty()) {
            commentsAdapter.setNewData(response.getComments());
            // Marks the list complete right away, passing the end text, since no further page is
            // ever requested.
            commentsAdapter.loadMoreEnd("没有更多评论了");
        } else {
            // An empty comment list shows the empty state even when keyword tags were set above.
            load_status_view.showEmpty();
        }
    }

    private void updateArrowState() {
        if (!expanded) {
            singleLineRecycler.setVisibility(View.VISIBLE);
            commentsRecycler.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        } else {
            singleLineRecycler.setVisibility(View.GONE);
            commentsRecycler.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }
}
