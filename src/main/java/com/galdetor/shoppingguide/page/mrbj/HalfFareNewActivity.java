/*
 * Screen hosting the daily half-price section: a title bar, a custom tab strip, a view pager of
 * rounds and a load-status view. initPresenter creates HalfFareActivityPresenter with this
 * activity. initViews then fills the views, reads the title from the launch intent and asks the
 * presenter to load. The presenter reaches the tab strip, pager and status view through the
 * HalfFareView getters. The floating-button views are held in static fields so that goods-list
 * fragments can read them through static getters. The share icon fetches share content and opens a
 * dialog whose choice starts a platform share or copies the link.
 */
package com.galdetor.shoppingguide.page.mrbj;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.base.BaseFgActivity;
import com.galdetor.shoppingguide.config.ShareHelper;
import com.galdetor.shoppingguide.page.mrbj.presenter.HalfFareActivityPresenter;
import com.galdetor.shoppingguide.page.mrbj.presenter.HalfFarePresenter;
import com.galdetor.shoppingguide.util.screen.ClipboardUtil;
import com.galdetor.shoppingguide.util.stat.track.AnalyticsTracker;
import com.galdetor.shoppingguide.widget.HackyViewPager;
import com.galdetor.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.galdetor.shoppingguide.widget.c.ToastUtil;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.util.ImmersiveHelper;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.dtk.share.SocialShareHelper;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class HalfFareNewActivity extends BaseFgActivity implements
        HalfFareView {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.img_title)
    ImageView imgTitle;
    @Bind(R.id.linear_left_back)
    LinearLayout linearLeftBack;
    @Bind(R.id.linear_top_bac)
    LinearLayout linear_top_bac;

    @Bind(R.id.tab)
    FrameLayout indicatorBase;
    /**
     * Not bound by ButterKnife. It is found inside the tab layout inflated in initViews, so it is
     * null until then.
     */
    private CustomTabLayout tabLayout;

    @Bind(R.id.relative_tab_bac)
    RelativeLayout relativeTabBac;

    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    @Bind(R.id.viewpager)
    HackyViewPager viewpager;
    private HalfFarePresenter presenter;

    /**
     * Replaced in initViews by the "intent_title" extra. getStringExtra yields null when the extra
     * is absent, so the title text would then be empty.
     */
    private String title = "Title";

    /**
     * Static so fragments can reach them without a reference to this activity. They are assigned
     * in initViews and nulled in onDestroy, so readers get null before the first initViews and
     * after destruction.
     */
    private static TextView floatNumCurrent, floatNumTotal;
    private static LinearLayout floatNumLayout, floatToTopLayout;
    private static RelativeLayout floatBtnLayout;

    @OnClick(R.id.image_share)
    void share() {
        // Requests share content asynchronously and opens the dialog only when the callback
        // delivers a ShareContentBean. The "4" and "HalfPrice" arguments are passed through
        // unchanged.
        ShareHelper.getInstance().requestShareContent(getApplicationContext(), ShareHelper.PAGE_TYPE,
                ShareHelper.SHARE_TYPE, "4", "HalfPrice",
                shareContentBean -> showShareDialog(shareContentBean));
    }

    /**
     * 打开每日半价页(首页跳转的半价类型); title 为页面标题, 放在 extra "intent_title"
     */
    public static Intent newIntent(Context context, String title) {
        // The extra key must match the one read in initViews, or the page shows no title.
        return new Intent(context, HalfFareNewActivity.class).putExtra("intent_title", title);
    }

    /**
     * Static accessors for the floating-button views. They return whatever initViews last stored,
     * or null after onDestroy.
     */
    public static RelativeLayout getFloatBtnLayout() {
        return floatBtnLayout;
    }

    public static LinearLayout getFloatNumLayout() {
        return floatNumLayout;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return floatToTopLayout;
    }

    @Override
    protected void initData() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_half_fare_new;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Plain findViewById lookups into the static fields. Any HalfFareNewGoodsListFragment
        // reads these later through its own getters.
        floatNumCurrent = findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = findViewById(R.id.tv_float_btn_num_total);
        floatNumLayout = findViewById(R.id.linear_float_btn_num);
        floatToTopLayout = findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = findViewById(R.id.relative_float_btn);

        title = intent.getStringExtra("intent_title");

        // Inflates with attachToRoot false and then adds the view explicitly, so it is attached
        // exactly once while using indicatorBase for its layout parameters.
        indicatorBase.addView(LayoutInflater.from(HalfFareNewActivity.this.getApplicationContext()).inflate(
                R.layout.layout_indicator_custom_tab_half_fare,
                indicatorBase,
                false));

        // Must follow addView. The tab layout only exists inside indicatorBase once the inflated
        // view has been added.
        tabLayout = indicatorBase.findViewById(R.id.custom_smart_text_tab_half_fare);
        tabLayout.setTabTextSize(17, 20);
        tabLayout.setScrollOffset(35);

        tvTitle.setText(title);
        // Routes the back button to onClick(View) below, which finishes the page.
        linearLeftBack.setOnClickListener(this);
        // Set before the first load so that an error state is already retryable.
        initRetryListener();
        // presenter must have been created by initPresenter before this runs, otherwise this call
        // throws a NullPointerException.
        presenter.loadData();

        setStatusBarTint();
    }

    private void setStatusBarTint() {
        // Passes the top bar to ImmersiveHelper so the status bar area is handled together with
        // linear_top_bac.
        ImmersiveHelper.setImmersive(this, linear_top_bac, true);
    }

    @Override
    public void initPresenter() {
        // The presenter receives this activity as its HalfFareView and uses the getters below to
        // reach views.
        presenter = new HalfFareActivityPresenter(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding happens after super.onCreate, so the @Bind fields are only usable once this line
        // has run.
        ButterKnife.bind(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker.trackPage(getApplicationContext(), "");
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The static views would keep this finished activity alive.
        floatNumCurrent = floatNumTotal = null;
        floatNumLayout = floatToTopLayout = null;
        floatBtnLayout = null;
    }

    @Override
    protected void initEvent() {
    }


    @Override
    public void onClick(View v) {
        // Only the back button is handled. Any other view id falls to the default branch and does
        // nothing.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closePage();
                break;
            default:
                break;
        }
    }

    @Override
    public void closePage() {
        this.finish();
    }


    @Override
    public BaseFgActivity getHostActivity() {
        return this;
    }

    @Override
    public Intent getPageIntent() {
        return intent;
    }

    @Override
    public RelativeLayout getTabBackground() {
        return relativeTabBac;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewpager;
    }

    @Override
    public void showLoading(String msg) {
        // Each loading-state method checks loadStatusView for null, so calls made before binding
        // or after unbinding do nothing. The msg argument is ignored.
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            loadStatusView.showContent();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (loadStatusView != null) {
            loadStatusView.showError();
        }
    }

    @Override
    public void showEmpty() {
        if (loadStatusView != null) {
            loadStatusView.showEmpty();
        }
    }

    @Override
    public void initRetryListener() {
        if (loadStatusView != null) {
            // A retry repeats the same presenter.loadData call used for the first load in
            // initViews.
            loadStatusView.setRetryClickListener(v -> {
                presenter.loadData();
            });
        }
    }


    /**
     * 显示分享面板弹窗 type: 1-QQ好友，2-微信好友，4-复制链接，7-微信朋友圈
     */
    private void showShareDialog(final ShareContentBean shareContentBean) {
        // A new dialog is created per share tap. The item listener is set right after show, and
        // each selected item calls onItemSelected with its type.
        final CommonShareDialogFragment commonShareDialogFragment = CommonShareDialogFragment.newInstance();
        commonShareDialogFragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
        commonShareDialogFragment.setShareItemListener(new CommonShareDialogFragment.ShareItemListener() {
            @Override
            public void onItemSelected(int type) {
                // Every image-based branch first downloads shareContentBean's image as a Bitmap
                // with Glide. The share happens in onResourceReady, so nothing is shared until the
                // download finishes.
                switch (type) {
                    case 1:
                        // 分享到QQ
                        Glide.with(HalfFareNewActivity.this)
                                .load(shareContentBean.getImg())
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                        // Shares a web page to QQ made of the short URL, the
                                        // title, the abstract text and the downloaded bitmap.
                                        SocialShareHelper.getInstance().shareWeb(HalfFareNewActivity.this,
                                                SHARE_MEDIA.QQ,
                                                shareContentBean.getShortUrl(),
                                                shareContentBean.getTitle(),
                                                shareContentBean.getAbs(),
                                                bitmap,
                                                new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        // On a failed download no share is attempted. The user
                                        // only sees a short "image download failed" toast.
                                        super.onLoadFailed(e, errorDrawable);
                                        Toast.makeText(HalfFareNewActivity.this.getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                        break;
                    case 2:
                        // 分享到微信好友
                        Glide.with(HalfFareNewActivity.this)
                                .load(shareContentBean.getImg())
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                        // Same web-page share as case 1, sent to WEIXIN instead of
                                        // QQ.
                                        SocialShareHelper.getInstance().shareWeb(HalfFareNewActivity.this,
                                                SHARE_MEDIA.WEIXIN,
                                                shareContentBean.getShortUrl(),
                                                shareContentBean.getTitle(),
                                                shareContentBean.getAbs(),
                                                bitmap,
                                                new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {
                                                    }
                                                });
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        Toast.makeText(HalfFareNewActivity.this.getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                        break;
                    // Posts combined text, the title immediately followed by the short URL,
                    // together with the image URL. The downloaded bitmap only decides whether this
                    // call happens at all.
                    case 3:
                        Glide.with(HalfFareNewActivity.this)
                                .load(shareContentBean.getImg())
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {
                                        SocialShareHelper.getInstance().shareImageText(
                                                HalfFareNewActivity.this,
                                                shareContentBean.getTitle() + shareContentBean.getShortUrl(),
                                                shareContentBean.getImg());
                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        Toast.makeText(HalfFareNewActivity.this.getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                    }
                                });
                        break;
                    case 4:
                        // 复制链接
                        ClipboardUtil.copyText(shareContentBean.getShortUrl());
                        ToastUtil.showShortText("");
                        break;
                    case 7:
                        // 分享到微信朋友圈
                        Glide.with(HalfFareNewActivity.this)
                                .load(shareContentBean.getImg())
                                .asBitmap()
                                .into(new SimpleTarget<Bitmap>() {
                                    @Override
                                    public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> glideAnimation) {

                                        // Same web-page share as cases 1 and 2, sent to
                                        // WEIXIN_CIRCLE.
                                        SocialShareHelper.getInstance().shareWeb(HalfFareNewActivity.this,
                                                SHARE_MEDIA.WEIXIN_CIRCLE,
                                                shareContentBean.getShortUrl(),
                                                shareContentBean.getTitle(),
                                                shareContentBean.getAbs(),
                                                bitmap,
                                                new UMShareListener() {
                                                    @Override
                                                    public void onStart(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onResult(SHARE_MEDIA share_media) {
                                                    }

                                                    @Override
                                                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                                                    }

                                                    @Override
                                                    public void onCancel(SHARE_MEDIA share_media) {
                                                    }
                                                });

                                    }

                                    @Override
                                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                        super.onLoadFailed(e, errorDrawable);
                                        Toast.makeText(HalfFareNewActivity.this.getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                    }
                                });

                        break;
                    // Any other type, such as 5, does nothing.
                    default:
                        break;
                }
            }
        });
    }

}
