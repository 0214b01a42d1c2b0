/*
 * Hosts the question-detail layout with a plain BasePresenter and does no view setup in initView.
 * newInstance stores the given id under tbIdArg, and onAttach keeps the host as a
 * GoodsDetailsCommentsActivity until onDetach clears it.
 */
package com.galdetor.shoppingguide.page.comments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.mvp.BaseMvpFragment;
import com.dtk.lib_base.mvp.BasePresenter;

public class FragmentGoodsQuestionDetail extends BaseMvpFragment {

    public static String tbIdArg = "tbID";
    private GoodsDetailsCommentsActivity activity;

    @Override
    protected BasePresenter createPresenter() {
        return new BasePresenter<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_goods_qe_details;
    }

    @Override
    protected void initView(View view) {

    }

    public static FragmentGoodsQuestionDetail newInstance(String id) {
        FragmentGoodsQuestionDetail fragment = new FragmentGoodsQuestionDetail();
        Bundle arg = new Bundle();
        arg.putString(tbIdArg, id);
        fragment.setArguments(arg);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Any other host type throws ClassCastException here.
        this.activity = (GoodsDetailsCommentsActivity) context;
    }

    @Override
    public void onAttach(Activity activity) {
        // Older Activity overload, which stores the same host reference.
        super.onAttach(activity);
        this.activity = (GoodsDetailsCommentsActivity) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so the fragment does not hold the host after detaching.
        this.activity = null;
    }
}
