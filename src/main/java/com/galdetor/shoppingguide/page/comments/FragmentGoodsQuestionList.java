/*
 * Shows a pull-to-refresh list of questions for one item id passed in the fragment arguments.
 * initView reads the id, shows the loading state, wires refresh and retry to loadQuestions, and
 * starts the first load through the QuestionPresenter. The presenter answers through
 * showQuestions, which clears the refresh spinner and either fills the adapter or shows the empty
 * state. The host must be a GoodsDetailsCommentsActivity, because onAttach casts to it.
 */
package com.galdetor.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.page.comments.adapter.GoodsQEListAdapter;
import com.galdetor.shoppingguide.page.comments.contract.QuestionContract;
import com.galdetor.shoppingguide.page.comments.presenter.QuestionPresenter;
import com.dtk.lib_base.entity.GoodsDCommentsResponse;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.loadstatusview.LoadStatusView;

public class FragmentGoodsQuestionList extends BaseMvpFragment
        implements QuestionContract.QuestionView {

    public static String tbIdArg = "tbID";
    private String tbId;
    @Bind(R.id.load_status_view)
    LoadStatusView load_status_view;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout swipeToLoadLayout;
    @Bind(R.id.swipe_target)
    RecyclerView swipeTarget;
    private GoodsDetailsCommentsActivity activity;
    private GoodsQEListAdapter adapter;

    @Override
    protected BasePresenter createPresenter() {
        // Delegates to newPresenter, and loadQuestions casts getPresenter() back to
        // QuestionPresenter.
        return newPresenter();
    }

    /**
     * Stores the id under tbIdArg, where parseArguments reads it back in initView.
     */
    public static FragmentGoodsQuestionList newInstance(String id) {
        FragmentGoodsQuestionList fragment = new FragmentGoodsQuestionList();
        Bundle arg = new Bundle();
        arg.putString(tbIdArg, id);
        fragment.setArguments(arg);
        return fragment;
    }

    private void parseArguments(Bundle bundle) {
        if (bundle != null) {
            tbId = bundle.getString(tbIdArg);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A host that is not a GoodsDetailsCommentsActivity fails here with a ClassCastException.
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

    protected QuestionPresenter newPresenter() {
        return new QuestionPresenter();
    }

    @Override
    protected int getLayoutId() {
        // Same layout as FragmentComments, so the same three ids back the @Bind fields.
        return R.layout.frament_goods_details_comments_list;
    }

    @Override
    protected void initView(View view) {
        // Must run before loadQuestions below, which sends tbId; with no arguments tbId stays
        // null.
        parseArguments(getArguments());
        load_status_view.showLoading();
//        设定
        swipeToLoadLayout.setLoadMoreEnabled(false);
        swipeToLoadLayout.setOnRefreshListener(this::loadQuestions);
        load_status_view.setRetryClickListener(v -> loadQuestions());
        adapter = new GoodsQEListAdapter(null);
        swipeTarget.setLayoutManager(new LinearLayoutManager(activity));
        swipeTarget.setAdapter(adapter);
        // The position is ignored, so a child click on any row reaches the same host callback.
        adapter.setOnItemChildClickListener((quickAdapter, childView, position) -> {
            // Relies on activity still being set; onDetach clears it to null.
            activity.onQuestionItemClick();
        });
        loadQuestions();
    }

    /**
     * Passes the cached activity field, which is null between onDetach and the next onAttach.
     */
    private void loadQuestions() {
        ((QuestionPresenter) getPresenter()).loadQuestions(activity, tbId);
    }

    @Override
    public void showQuestions(GoodsDCommentsResponse response) {
        load_status_view.showContent();
        // Stops the spinner only when this result came from a pull-to-refresh.
        if (swipeToLoadLayout.isRefreshing()) {
            swipeToLoadLayout.setRefreshing(false);
        }
        // A null or empty list replaces the content state with the empty state, and the adapter
        // keeps its previous rows.
        if (response.getQuestions() == null || response.getQuestions().isEmpty()) {
            load_status_view.showEmpty();
        } else {
            adapter.setNewData(response.getQuestions());
        }

    }
}
