/*
 * Loads the half-price rounds and turns them into one tab and one goods fragment per round.
 * loadData shows the view's loading state, fetches rounds on the io scheduler and handles the
 * reply on the main thread. A failure or null data goes to onError and an empty list to showEmpty;
 * otherwise the pager and tab layout are bound and loading is hidden.
 */
package com.galdetor.shoppingguide.page.mrbj.presenter;

import android.support.v4.app.Fragment;

import com.dtk.lib_base.mvp.BasePresenter;
import com.galdetor.shoppingguide.model.RushBuyRoundBean;
import com.galdetor.shoppingguide.page.mrbj.HalfFareNewGoodsListFragment;
import com.galdetor.shoppingguide.page.mrbj.HalfFareView;
import com.galdetor.shoppingguide.page.mrbj.net.HalfFareApi;
import com.galdetor.shoppingguide.util.RetrofitClient;
import com.galdetor.shoppingguide.widget.TitledPagerAdapter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 每日半价页面: 从服务器取场次, 每场一个标签和一个 HalfFareNewGoodsListFragment; 统计来源为页面标题.
 */
public class HalfFareActivityPresenter extends BasePresenter<HalfFareView> implements HalfFarePresenter {

    public HalfFareActivityPresenter(HalfFareView view) {
        attachView(view);
    }

    @Override
    public void loadData() {
        HalfFareView view = getView();
        view.showLoading("");
        // The page title from the launching intent is passed to every round fragment as its
        // source.
        String pageFrom = view.getPageIntent().getStringExtra("intent_title");
        addDisposable(RetrofitClient.getInstance().getRetrofit().create(HalfFareApi.class)
                .getRounds(Collections.singletonMap("api", "half_price_rounds"))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    // A success flag without data still counts as an error, and the server's
                    // message becomes the exception text.
                    if (!result.isSuccess() || result.getData() == null) {
                        view.onError(new IllegalStateException(result.getMsg()));
                    } else if (result.getData().isEmpty()) {
                        view.showEmpty();
                    } else {
                        List<Fragment> pages = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        for (RushBuyRoundBean round : result.getData()) {
                            // pages.size() is read before adding, so it equals the round's index:
                            // three rounds get 0, 1 and 2.
                            pages.add(HalfFareNewGoodsListFragment.newInstance(round, pages.size(), pageFrom));
                            titles.add(round.getRound_show());
                        }
                        view.getViewPager().setAdapter(new TitledPagerAdapter(
                                view.getHostActivity().getSupportFragmentManager(), pages, titles));
                        view.getTabLayout().setViewPager(view.getViewPager());
                        view.hideLoading();
                    }
                }, view::onError));
    }
}
