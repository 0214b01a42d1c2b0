/*
 * Loads one goods item and hosts the matching platform detail fragment. loadGoods fetches the
 * basic detail using the id from the intent bean. platformFragment then chains a second request
 * for jd or pdd items, or builds the tb fragment directly, and that fragment replaces the content
 * container. A failure in either request shows the error view, whose retry reruns the whole chain.
 * The back key is first offered to the hosted fragment.
 */
package com.galdetor.shoppingguide.page.detail0715;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.BaseResult;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.galdetor.shoppingguide.base.BaseFgActivity;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;
import com.galdetor.shoppingguide.page.detail.bean.GoodsDetailNewBean;
import com.galdetor.shoppingguide.page.detail0715.detailjd.GoodsDetailsJdFragment;
import com.galdetor.shoppingguide.page.detail0715.detailpdd.GoodsDetailsPddFragment;
import com.galdetor.shoppingguide.page.detail0715.detailtb.GoodsDetailsTbFragment;
import com.galdetor.shoppingguide.page.detail0715.net.DetailExService;
import com.galdetor.shoppingguide.page.detail0715.net.DetailPlatformService;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * @desc 商品详情页: 按商品编号取商品, 按平台显示淘宝/天猫, 京东或拼多多的详情; 取不到时显示出错, 可重试.
 */
public class GoodsDetailActivity extends BaseFgActivity {

    public static final String EXTRA_GOODS = "intent_goods_detail";

    /**
     * Set in parseIntent; loadGoods reads its id, so the intent must carry this extra.
     */
    private IntentGoodsDetailBean goodsBean;
    private LoadStatusView loadStatusView;

    public static Intent newIntent(Context context, IntentGoodsDetailBean bean) {
        return new Intent(context, GoodsDetailActivity.class).putExtra(EXTRA_GOODS, bean);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void parseIntent() {
        goodsBean = (IntentGoodsDetailBean) intent.getSerializableExtra(EXTRA_GOODS);
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        loadStatusView = findViewById(R.id.load_status_view);
        loadStatusView.setRetryClickListener(v -> loadGoods());
    }

    @Override
    protected void initData() {
        loadGoods();
    }

    private void loadGoods() {
        loadStatusView.showLoading();
        Map<String, String> map = new HashMap<>();
        map.put("api", "goods_detail");
        // The same map, including api goods_detail, is also passed on to the platform request.
        map.put("goods_id", goodsBean.getId());
        lifecycleProvider.add(DetailExService.INSTANCE.fetchBasicDetails(map)
                .flatMap(result -> platformFragment(dataOf(result), map))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(fragment -> {
                    loadStatusView.showContent();
                    // replace discards a fragment left over from an earlier attempt.
                    getSupportFragmentManager().beginTransaction().replace(R.id.goods_detail_content, fragment).commit();
                }, e -> loadStatusView.showError()));
    }

    /**
     * 京东, 拼多多再取平台详情
     */
    private Observable<Fragment> platformFragment(GoodsDetailNewBean goods, Map<String, String> map) {
        // Any platform other than jd and pdd, including null, gets the tb fragment with no second
        // request.
        if ("jd".equals(goods.getPlatform())) {
            return DetailPlatformService.INSTANCE.fetchJdGoodsDetails(map)
                    .<Fragment>map(result -> GoodsDetailsJdFragment.newInstance(goodsBean, goods, dataOf(result)));
        }
        if ("pdd".equals(goods.getPlatform())) {
            return DetailPlatformService.INSTANCE.fetchPddGoodsDetail(map)
                    .<Fragment>map(result -> GoodsDetailsPddFragment.newInstance(goodsBean, goods, dataOf(result)));
        }
        return Observable.just(GoodsDetailsTbFragment.newInstance(goodsBean, goods));
    }

    private static <T> T dataOf(BaseResult<T> result) {
        // Null data counts as failure. The thrown exception lands in the error callback, which
        // shows the error view without the server message.
        if (!result.isSuccess() || result.getData() == null) {
            throw new IllegalStateException(result.getMsg());
        }
        return result.getData();
    }

    /**
     * 评价浮层打开时, 返回键先关闭浮层
     */
    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.goods_detail_content);
        // The hosted fragment is asked first. The activity runs handleBackAction only if that
        // fragment returns false or no matching fragment is shown yet, and the || chain stops at
        // the first match.
        boolean handled = fragment instanceof GoodsDetailsJdFragment && ((GoodsDetailsJdFragment) fragment).handleBackPressed()
                || fragment instanceof GoodsDetailsPddFragment && ((GoodsDetailsPddFragment) fragment).handleBackPressed()
                || fragment instanceof GoodsDetailsTbFragment && ((GoodsDetailsTbFragment) fragment).handleBackPressed();
        if (!handled) {
            handleBackAction();
        }
    }

    /**
     * Public exit path; it finishes the activity directly instead of running the default back
     * handling.
     */
    public void handleBackAction() {
        finish();
    }
}
