/*
 * Shows the comments for one item id as a pull-to-refresh list whose header holds keyword tags in
 * a collapsed or an expanded list. initView reads the id, shows the loading state, builds the list
 * adapter and header, then asks the CommentsPresenter to load, and refresh and retry repeat that
 * request. The presenter answers through showComments, which drops the header when there are no
 * keywords and rebuilds it when keywords return. It then fills the list or shows the empty state.
 * The arrow button flips expanded, and updateArrowState swaps which tag list is visible.
 */
package com.galdetor.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.AppCompatImageButton;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.page.comments.adapter.GoodsCommentsAdapter;
import com.galdetor.shoppingguide.page.comments.contract.CommentsContract;
import com.galdetor.shoppingguide.page.comments.presenter.CommentsPresenter;
import com.galdetor.shoppingguide.page.detail.adapter.vh.CommentsTagFlexBoxAdapter;
import com.galdetor.shoppingguide.util.MyFlexboxLayoutManager;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.JustifyContent;

public class FragmentComments extends BaseMvpFragment
        implements CommentsContract.CommentsView {

    public static String tbIdArg = "tbID";
    private String tbId;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    private RecyclerView commentsRecycler;
    private RecyclerView singleLineComments;
    private AppCompatImageButton arrowButton;
    private GoodsCommentsAdapter commentsAdapter;
    private GoodsDetailsCommentsActivity activity;
    private CommentsTagFlexBoxAdapter tagAdapter;
    /**
     * false shows singleLineComments with a down arrow and true shows commentsRecycler with an up
     * arrow; the value survives header rebuilds because setupHeader reapplies it.
     */
    private boolean expanded = false;


    @Override
    protected BasePresenter createPresenter() {
        // Goes through newCommentsPresenter, which a subclass can override to supply a different
        // CommentsPresenter.
        return newCommentsPresenter();
    }

    protected CommentsPresenter newCommentsPresenter() {
        return new CommentsPresenter();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frament_goods_details_comments_list;
    }

    public static FragmentComments newInstance(String id) {
        FragmentComments fragment = new FragmentComments();
        Bundle arg = new Bundle();
        arg.putString(tbIdArg, id);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any host other than GoodsDetailsCommentsActivity throws ClassCastException here, and
        // activity is later used as the Context for inflating and for the layout managers.
        this.activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        this.activity = null;
    }

    private void parseArguments(Bundle bundle) {
        if (bundle != null) {
            // With no arguments bundle, tbId stays null and is passed to the presenter as is.
            tbId = bundle.getString(tbIdArg);
        }
    }

    @Override
    protected void initView(View view) {
        parseArguments(getArguments());
        load_status_view.showLoading();
//        设定
        swipeToLoadLayout.setLoadMoreEnabled(false);
        // Refresh and retry both reissue the same full request, since load-more is turned off.
        swipeToLoadLayout.setOnRefreshListener(this::loadComments);
        load_status_view.setRetryClickListener(v -> loadComments());
        commentsAdapter = new GoodsCommentsAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        setupHeader();
        swipeTarget.setAdapter(commentsAdapter);
//        加载
        loadComments();
    }

    private void setupHeader() {
        // Each call inflates a fresh header and replaces tagAdapter, so showComments can call it
        // again after removeAllHeaderView.
        View headerView = LayoutInflater.from(activity).inflate(R.layout.header_goods_coments, null);
        commentsAdapter.addHeaderView(headerView);
        commentsAdapter.setOnLoadMoreListener(() -> {
        }, swipeTarget);
        singleLineComments = (RecyclerView) headerView.findViewById(R.id.rv_single_line_comments);
        commentsRecycler = (RecyclerView) headerView.findViewById(R.id.rv_comments);
        arrowButton = (AppCompatImageButton) headerView.findViewById(R.id.btn_arrow);
        arrowButton.setOnClickListener(view -> {
            expanded = !expanded;
            updateArrowState();
        });
        updateArrowState();
//        setup recyclerview goods comments header
        MyFlexboxLayoutManager tagSingleLine = new MyFlexboxLayoutManager(activity);
        tagSingleLine.setFlexDirection(FlexDirection.ROW);
        tagSingleLine.setFlexWrap(FlexWrap.WRAP);
        tagSingleLine.setJustifyContent(JustifyContent.FLEX_START);
        // A second manager with the same settings is needed because a RecyclerView LayoutManager
        // can belong to only one RecyclerView.
        MyFlexboxLayoutManager tagMultiple = new MyFlexboxLayoutManager(activity);
        tagMultiple.setFlexDirection(FlexDirection.ROW);
        tagMultiple.setFlexWrap(FlexWrap.WRAP);
        tagMultiple.setJustifyContent(JustifyContent.FLEX_START);
        commentsRecycler.setLayoutManager(tagMultiple);
        singleLineComments.setLayoutManager(tagSingleLine);
        tagAdapter = new CommentsTagFlexBoxAdapter(null);
        commentsRecycler.setAdapter(tagAdapter);
        // Both tag lists share tagAdapter, so one setNewData fills whichever list is visible.
        singleLineComments.setAdapter(tagAdapter);
    }

    private void loadComments() {
        ((CommentsPresenter) getPresenter()).loadComments(getActivity(), tbId);
    }

    @Override
    public void showComments(GoodsDCommentsResponse response) {
        load_status_view.showContent();
        // Only a pull-to-refresh leaves the layout refreshing, so the first load and a retry skip
        // this.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
//        keywords
        if (response.getKeywords() == null || response.getKeywords().isEmpty()) {
//            hide the flex box layout
            commentsAdapter.removeAllHeaderView();
        } else {
            // A count of 0 means an earlier response had no keywords and removed the header;
            // setupHeader rebuilds it with a new tagAdapter, which the next line then fills.
            if(commentsAdapter.getHeaderLayoutCount() == 0) {
                setupHeader();
            }
            tagAdapter.setNewData(response.getKeywords());
        }
//        comments
        if (response.getComments() == null || response.getComments().isEmpty()) {
            // Called after showContent, so with no comments the empty state wins even when keyword
            // tags were just loaded, and earlier rows stay in the adapter.
            load_status_view.showEmpty();
        } else {
            commentsAdapter.setNewData(response.getComments());
            commentsAdapter.loadMoreEnd("没有更多评论了");
        }
    }

    /**
     * Touches the header views, which are null until setupHeader has run once.
     */
    private void updateArrowState() {
        if (!expanded) {
            singleLineComments.setVisibility(View.VISIBLE);
            commentsRecycler.setVisibility(View.GONE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_down);
        } else {
            singleLineComments.setVisibility(View.GONE);
            commentsRecycler.setVisibility(View.VISIBLE);
            arrowButton.setImageResource(R.drawable.view_arrow_black_up);
        }
    }
}
