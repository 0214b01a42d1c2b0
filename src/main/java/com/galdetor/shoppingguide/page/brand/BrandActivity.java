/*
 * Shows the brand screen: a title bar, a tab strip and a ViewPager whose content and data loading
 * BrandActivityPresenter drives through the BrandView getters. Hooks of the base activity are
 * filled in here. getLayoutId supplies the layout, initPresenter creates the presenter, and
 * initViews reads the title extra, builds the tab strip and starts the first request. The pager
 * and the floating-button views sit in static fields with static getters; onCreate sets them and
 * onDestroy clears them. The share button fetches share content from ShareHelper and opens a
 * dialog, and the user's choice there decides whether to share through SocialShareHelper or to
 * copy the link.
 */
package com.galdetor.shoppingguide.page.brand;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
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
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.base.BaseFgActivity;
import com.galdetor.shoppingguide.config.ShareHelper;
import com.galdetor.shoppingguide.page.brand.presenter.BrandActivityPresenter;
import com.galdetor.shoppingguide.page.brand.presenter.BrandPresenter;
import com.galdetor.shoppingguide.util.stat.track.AnalyticsTracker;
import com.galdetor.shoppingguide.util.screen.ClipboardUtil;
import com.galdetor.shoppingguide.util.screen.DimenUtil;
import com.galdetor.shoppingguide.widget.c.ToastUtil;
import com.galdetor.shoppingguide.widget.HackyViewPager;
import com.galdetor.shoppingguide.widget.dialog.CommonShareDialogFragment;
import com.dtk.share.SocialShareHelper;
import com.dtk.lib_base.entity.ShareContentBean;
import com.dtk.lib_base.util.ImmersiveHelper;
import com.dtk.lib_view.loadstatusview.LoadStatusView;
import com.dtk.lib_view.tablayout.CustomTabLayout;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 功能：品牌页面
 */
public class BrandActivity extends BaseFgActivity implements BrandView {

    /**
     * Created in initPresenter. initViews and the retry listener both call requestData on it, so
     * it has to exist before either of them runs.
     */
    private BrandPresenter presenter;
    /**
     * Replaced in initViews by the "intent_title" extra, which is null when the caller left that
     * extra out.
     */
    private String title = "Title";

    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;
    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;
    @Bind(R.id.load_status_view)
    LoadStatusView loadStatusView;
    /**
     * Static, so it is shared by every instance of this activity; getViewPager returns this same
     * field and therefore yields null once onDestroy has run.
     */
    public static HackyViewPager viewPager;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.tv_title)
    TextView tv_title;
    private CustomTabLayout tabLayout;
    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;
    /**
     * Static float-button views, looked up in onCreate and exposed through the static getters
     * below; each getter returns null before onCreate and after onDestroy.
     */
    private static TextView floatBtnNumCurrent, floatBtnNumTotal; // 浮动按钮当前位置 | 总位置
    private static LinearLayout floatBtnNum, floatBtnToTop;// 浮动按钮-计数 | 快速返回顶部
    private static RelativeLayout relativeFloatBtn;// 浮动按钮 view

    public static RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    public static LinearLayout getFloatBtnNum() {
        return floatBtnNum;
    }

    public static TextView getFloatBtnNumCurrent() {
        return floatBtnNumCurrent;
    }

    public static TextView getFloatBtnNumTotal() {
        return floatBtnNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    /**
     * 打开品牌页(首页跳转的品牌类型); title 放在 extra "intent_title"
     */
    public static Intent newIntent(Context context, String title) {
        // The key must match the one read in initViews; an extra under any other key leaves title
        // null.
        return new Intent(context, BrandActivity.class).putExtra("intent_title", title);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void initPresenter() {
        // Passes this activity as the BrandView the presenter reports to and reads its views from.
        presenter = new BrandActivityPresenter(this);
    }

    @Override
    public void closeActivity() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // findViewById can only find these once the content view is set, and that has to happen
        // inside super.onCreate; otherwise every static field here stays null.
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        floatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatBtnNum = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) findViewById(R.id.relative_float_btn);

        // 处理是否沉浸的问题
        ImmersiveHelper.setImmersive(this, llTitleBar, true);
        // 处理沉浸，高度的问题
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later the top area and the top image both grow by the status bar
            // height, so the extra height covers the status bar region. For example, a 150 px area
            // with a 63 px status bar becomes 213 px. The sum is only a pixel height when the
            // layout gives a fixed size, because wrap_content (-2) plus 63 would become 61.
            int statusBarHeight = DimenUtil.getStatusBarHeight();
            // 顶部区域
            RelativeLayout.LayoutParams paramsLinearLayout = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            paramsLinearLayout.height = paramsLinearLayout.height + statusBarHeight;
            // setLayoutParams makes the view request a new layout with the changed height;
            // changing the params object alone would not trigger a relayout.
            linear_brand_top_base.setLayoutParams(paramsLinearLayout);
            // 顶部图片
            RelativeLayout.LayoutParams paramsImageView = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            paramsImageView.height = paramsImageView.height + statusBarHeight;
            img_top_bar.setLayoutParams(paramsImageView);
        }
    }

    @Override
    protected void parseIntent() {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // intent is the base activity's field; getStringExtra returns null when the extra is
        // absent.
        title = intent.getStringExtra("intent_title");
        // The activity itself is the listener, and onClick below acts only on this view's id.
        linear_left_back.setOnClickListener(this);
        initRetryListener();
        // 初始化 tab
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_brand, tab, false));
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // 调整
        tabLayout.setTabTextSize(15.0f, 15.0f);
        // Called last, so tabLayout is already assigned whenever the presenter asks getTabLayout
        // for it.
        presenter.requestData();// 数据开启
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reports a page view on every resume, so each return to this screen is counted again.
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
        viewPager = null;
        floatBtnNumCurrent = floatBtnNumTotal = null;
        floatBtnNum = floatBtnToTop = null;
        relativeFloatBtn = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Only the back area is handled; any other view id that reaches here is ignored.
            case R.id.linear_left_back:
                closeActivity();
                break;
            default:
                break;
        }
    }

    @OnClick(R.id.image_share)
    void share() {
        // Requests share content asynchronously with fixed page and share types plus the "4" and
        // "BrandColumn" arguments. The dialog opens only when the callback delivers a
        // ShareContentBean, so nothing appears if the request never calls back.
        ShareHelper.getInstance().requestShareContent(
                getApplicationContext()
                , ShareHelper.PAGE_TYPE
                , ShareHelper.SHARE_TYPE
                , "4"
                , "BrandColumn"
                , shareContentBean ->
                        // 显示
                        showShareDialog(shareContentBean)
        );
    }

    @Override
    public BaseFgActivity getActivity() {
        // Hands the presenter this activity as its host.
        return this;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        // Returns the static pager, so after onDestroy this is null even for a presenter that
        // still holds this view.
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getTopBarImage() {
        return img_top_bar;
    }


    @Override
    public void showLoading(String msg) {
        // loadStatusView becomes null after the ViewBinder's unbind, so each status method checks
        // it and does nothing once the views are released; the message argument is not shown.
        if (loadStatusView != null) {
            loadStatusView.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        if (loadStatusView != null) {
            // showContent ends the loading state by switching back to the real content.
            loadStatusView.showContent();
        }
    }

    @Override
    public void onError(Throwable e) {
        if (loadStatusView != null) {
            // The throwable is not inspected. Every failure shows the same error state, and the
            // retry listener below can reload from it.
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
            // Tapping retry in the error state calls requestData again, the same entry point
            // initViews uses.
            loadStatusView.setRetryClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    presenter.requestData();
                }
            });
        }
    }

    /**
     * Opens the share dialog and then registers its item listener, which maps the chosen type to
     * an action. Types 1, 2 and 7 web-share the short URL, title, abstract and image. Type 3
     * shares image and text, type 4 copies the link, and any other type does nothing.
     */
    private void showShareDialog(ShareContentBean shareContent) {
        // 分享弹出
        CommonShareDialogFragment commonShareDialogFragment = CommonShareDialogFragment.newInstance();
        // The listener is set after show, and show commits its fragment transaction
        // asynchronously, so the listener is in place before the dialog can report a tap.
        commonShareDialogFragment.show(getSupportFragmentManager(), "CommonShareDialogFragment");
        commonShareDialogFragment.setShareItemListener(type -> {
            switch (type) {
                // QQ
                case 1:
                    // Glide.with(activity) ties the download to this activity's lifecycle, so if
                    // the activity is destroyed before the image arrives neither callback runs and
                    // nothing is shared.
                    Glide.with(BrandActivity.this)
                            .load(shareContent.getImg())
                            .asBitmap()//强制Glide返回一个Bitmap对象
                            .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                    // The downloaded bitmap becomes the share image for
                                    // SHARE_MEDIA.QQ. Every listener callback is empty, so the
                                    // user hears nothing of success, failure or cancellation.
                                    SocialShareHelper.getInstance().shareWeb(BrandActivity.this, SHARE_MEDIA.QQ, shareContent.getShortUrl(), shareContent.getTitle(), shareContent.getAbs(), resource, new UMShareListener() {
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
                                    // A failed image download stops the share altogether and only
                                    // shows a toast.
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                    break;
                // 微信好友
                case 2:
                    // Same flow as type 1, but for SHARE_MEDIA.WEIXIN.
                    Glide.with(BrandActivity.this)
                            .load(shareContent.getImg())
                            .asBitmap()//强制Glide返回一个Bitmap对象
                            .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                    SocialShareHelper.getInstance().shareWeb(BrandActivity.this, SHARE_MEDIA.WEIXIN, shareContent.getShortUrl(), shareContent.getTitle(), shareContent.getAbs(), resource, new UMShareListener() {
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
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                    break;
                // 微信朋友圈
                case 7:
                    // Same flow again, for SHARE_MEDIA.WEIXIN_CIRCLE. Choosing type 7 downloads
                    // getImg() and then calls shareWeb with that bitmap.
                    Glide.with(BrandActivity.this)
                            .load(shareContent.getImg())
                            .asBitmap()//强制Glide返回一个Bitmap对象
                            .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> glideAnimation) {
                                    SocialShareHelper.getInstance().shareWeb(BrandActivity.this, SHARE_MEDIA.WEIXIN_CIRCLE, shareContent.getShortUrl(), shareContent.getTitle(), shareContent.getAbs(), resource, new UMShareListener() {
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
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                    break;
                case 3:
                    // The bitmap is fetched only as a gate: shareImageText receives the image URL,
                    // not the bitmap. The text is the title followed directly by the short URL
                    // with no separator, so title "A" and URL "B" give "AB".
                    Glide.with(BrandActivity.this)
                            .load(shareContent.getImg())
                            .asBitmap()//强制Glide返回一个Bitmap对象
                            .into(new com.bumptech.glide.request.target.SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, com.bumptech.glide.request.animation.GlideAnimation<? super
                                        Bitmap> glideAnimation) {
                                    SocialShareHelper.getInstance()
                                            .shareImageText(BrandActivity.this, shareContent.getTitle() + shareContent.getShortUrl(), shareContent.getImg());
                                }

                                @Override
                                public void onLoadFailed(Exception e, Drawable errorDrawable) {
                                    super.onLoadFailed(e, errorDrawable);
                                    Toast.makeText(getApplicationContext(), "图片下载失败", Toast.LENGTH_SHORT).show();
                                }
                            });
                    break;
                // 复制链接
                case 4:
                    // Copies the short URL without loading any image, so this choice still works
                    // when the image cannot be downloaded.
                    ClipboardUtil.copyText(shareContent.getShortUrl());
                    ToastUtil.showShortText("");
                    break;
                // Unknown types land here and nothing happens.
                default:
                    break;
            }
        });
    }

}
