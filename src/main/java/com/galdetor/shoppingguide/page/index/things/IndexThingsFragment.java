/*
 * Hosts the goods tab. Once the fragment is both prepared and visible, lazyLoad opens the intro
 * screen if ConfigUtils reports it has not been shown. It then fetches the category list and puts
 * a ThingPickFragment for the first category into things_content. lazyLoad can run more than once,
 * so categoriesShown stops further fetches after one success, while a failure leaves the next call
 * free to retry.
 */
package com.galdetor.shoppingguide.page.index.things;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.ThingsCategoryBean;
import com.dtk.lib_base.log.LogUtil;
import com.dtk.lib_base.mvp.BaseChildFragment;
import com.galdetor.shoppingguide.config.local.ConfigUtils;
import com.galdetor.shoppingguide.util.RetrofitClient;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 好货标签页: 第一次打开时显示介绍页; 取得好货分类后显示第一个分类的 ThingPickFragment.
 */
public class IndexThingsFragment extends BaseChildFragment {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private boolean categoriesShown;

    public static IndexThingsFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag is passed unchanged to ThingPickFragment as its third argument.
        args.putString("tag", tag);
        IndexThingsFragment fragment = new IndexThingsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_index_things, container, false);
    }

    @Override
    protected void onViewReady() {
        // Marks the view ready before lazyLoad, whose first check needs this flag as well as
        // visibility.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisibleToUser) {
            return;
        }
        // This code only reads the intro flag; nothing here marks the intro as shown.
        if (!ConfigUtils.isThingsIntroShown()) {
            startActivity(ThingsIntroActivity.createIntent(activity));
        }
        // A failed or empty fetch leaves categoriesShown false, so the next visible lazyLoad tries
        // again.
        if (!categoriesShown) {
            loadCategories();
        }
    }

    private void loadCategories() {
        disposables.add(RetrofitClient.getInstance().getRetrofit().create(ThingsApi.class).getCategories()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    if (result.isSuccess() && result.getData() != null) {
                        showCategories(result.getData().getCategories());
                    }
                }, e -> LogUtil.error("things categories: " + e)));
    }

    private void showCategories(List<ThingsCategoryBean.CategoriesBean> categories) {
        // Empty results are ignored, and so is a reply that arrives after the fragment is no
        // longer added, so no transaction runs on a detached fragment.
        if (categories == null || categories.isEmpty() || !isAdded()) {
            return;
        }
        ThingsCategoryBean.CategoriesBean first = categories.get(0);
        // Only the first category is shown; the other categories in the reply are not used here.
        categoriesShown = true;
        // Commits synchronously and still goes through when the reply arrives after the state was
        // saved.
        getChildFragmentManager().beginTransaction()
                .replace(R.id.things_content, ThingPickFragment.newInstance(first.getId(), first.getName(),
                        getArguments().getString("tag"), first.getChild()))
                .commitNowAllowingStateLoss();
    }

    @Override
    public void onDestroyView() {
        // clear disposes pending requests so no reply reaches showCategories once the view is
        // gone, and it leaves the container usable for a recreated view.
        disposables.clear();
        super.onDestroyView();
    }
}
