/*
 * Loads the brand page on each requestData call and builds its tabs. A loading state shows while
 * the request runs, then the response leads to an error, the empty state or a filled pager. Each
 * category becomes a fragment and a tab title at the same index, and the tab layout is linked
 * after the pager has its adapter. Bad responses and thrown errors both go to view.onError.
 */
package com.galdetor.shoppingguide.page.brand.presenter;

import android.support.v4.app.Fragment;

import com.dtk.lib_base.mvp.BasePresenter;
import com.dtk.lib_view.imageview.ImageLoader;
import com.galdetor.shoppingguide.page.brand.BrandCategoryListFragment;
import com.galdetor.shoppingguide.page.brand.BrandView;
import com.galdetor.shoppingguide.page.brand.bean.BrandPageBean;
import com.galdetor.shoppingguide.page.brand.net.BrandApi;
import com.galdetor.shoppingguide.util.RetrofitClient;
import com.galdetor.shoppingguide.widget.TitledPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 品牌页面: 从服务器取标题, 顶部图片和分类, 每个分类一个标签和一个 BrandCategoryListFragment.
 */
public class BrandActivityPresenter extends BasePresenter<BrandView> implements BrandPresenter {

    public BrandActivityPresenter(BrandView view) {
        attachView(view);
    }

    @Override
    public void requestData() {
        // The view is read once and captured, so both callbacks use this same reference.
        BrandView view = getView();
        view.showLoading("");
        addDisposable(RetrofitClient.getInstance().getRetrofit().create(BrandApi.class)
                .getBrandPage(Collections.singletonMap("api", "brand_page"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    BrandPageBean page = result.getData();
                    // A failed response or a missing body counts as an error, with the server
                    // message wrapped in an exception.
                    if (!result.isSuccess() || page == null) {
                        view.onError(new IllegalStateException(result.getMsg()));
                    } else if (page.getCategories() == null || page.getCategories().isEmpty()) {
                        view.showEmpty();
                    } else {
                        view.getTitleView().setText(page.getTitle());
                        ImageLoader.with(view.getActivity()).load(page.getTop_img(), view.getTopBarImage());
                        List<Fragment> pages = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        for (BrandPageBean.Category category : page.getCategories()) {
                            // Taking pages.size() before the add gives the category's position,
                            // e.g. 0, 1, 2 for three categories. The two empty strings fill the
                            // string params.
                            pages.add(BrandCategoryListFragment.newInstance(category.getId(), category.getName(), "", "",
                                    pages.size(), category.getPage_url(), "品牌页"));
                            titles.add(category.getName());
                        }
                        view.getViewPager().setAdapter(new TitledPagerAdapter(
                                view.getActivity().getSupportFragmentManager(), pages, titles));
                        view.getTabLayout().setViewPager(view.getViewPager());
                        // Loading is hidden only on this path; the error and empty paths rely on
                        // their own view calls.
                        view.hideLoading();
                    }
                }, view::onError));
    }
}
