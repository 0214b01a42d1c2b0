/*
 * Renders a home-page module of four fixed image slots from banner JSON. bindData parses the
 * module's JSON, loads the first four banner images into img1 to img4, and gives each a click
 * handler that records a click event and then opens that banner's jump target. Slots beyond the
 * banner count have their image and handler cleared. Parse failures and empty lists leave the
 * views as they were. The view needs an Activity context, which initView casts, and
 * setBackgroundColor colours the inner root layout.
 */
package com.galdetor.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.page.index.home.obj.HomePickData;
import com.galdetor.shoppingguide.page.index.home.obj.MTopBannerData;
import com.galdetor.shoppingguide.util.jump.navigation.JumpRouter;
import com.galdetor.shoppingguide.util.stat.track.event.PageStatHelper;
import com.galdetor.shoppingguide.util.stat.track.event.StatEvent;
import com.dtk.lib_base.entity.JumpBean;
import com.dtk.lib_view.imageview.ImageLoader;
import com.dtk.lib_view.imageview.SuperDraweeView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

/**
 * 首页-拼图样式4
 */
public class JigsawPuzzleStyle4View extends FrameLayout {

    private Context context;
    /**
     * 模块数据
     */
    private HomePickData pickData;
    private String moduleTitle;
    private String moduleJson;
    private MTopBannerData bannerData;
    private Activity activity;
    private int position;

    @Bind(com.umeng.R.id.root)
    LinearLayout root;
    @Bind(R.id.img1)
    SuperDraweeView img1;
    @Bind(R.id.img2)
    SuperDraweeView img2;
    @Bind(R.id.img3)
    SuperDraweeView img3;
    @Bind(R.id.img4)
    SuperDraweeView img4;

    public JigsawPuzzleStyle4View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle4View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle4View(@NonNull Context context,
                                  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style4, this, true);
        ButterKnife.bind(this);
        context = getContext().getApplicationContext();
        // Needs an Activity context, because this cast throws for any other kind.
        activity = (Activity) getContext();
    }

    /**
     * 绑定View渲染数据
     *
     */
    public void bindData(HomePickData pickData,int position) {
        this.position = position;
        this.pickData = pickData;
        // Any exception here, including a null pickData or malformed JSON, is swallowed and
        // treated as no data.
        try {
            moduleTitle = this.pickData.getModuleTitle();
            moduleJson = this.pickData.getModuleDataJsonStr();
            bannerData = new Gson()
                    .fromJson(moduleJson, new TypeToken<MTopBannerData>() {
                    }.getType());
        } catch (Exception e) {
            bannerData = null;
        }
        // Empty or missing data returns before any view is touched.
        if (bannerData == null || bannerData.getBannerItemList() == null
                || bannerData.getBannerItemList().isEmpty()) {
            return;
        }
        // Slot order matters: banner i goes to the i-th view in this list.
        List<SuperDraweeView> imgViews = new ArrayList<>();
        imgViews.add(img1);
        imgViews.add(img2);
        imgViews.add(img3);
        imgViews.add(img4);
        // Items past the fourth have no view and are skipped. With fewer items, the remaining
        // image views are cleared after the loop.
        for (int i = 0; i < bannerData.getBannerItemList().size(); i++) {
            /**
             * 图片展示限制(4张)
             */
            if (i >= imgViews.size()) {
                continue;
            }
            MTopBannerData.BannerItem bannerItem = bannerData.getBannerItemList().get(i);
            ImageLoader.with(context).load(bannerItem.getBannerImgUrl(), imgViews.get(i), 0.0f);
            // Copied to an effectively final local so the lambda captures this slot's index and
            // not the changing loop variable.
            int index = i;
            imgViews.get(i).setOnClickListener(v -> {
                // 跳转处理
                JumpBean jumpBean = bannerItem.getJumpBean();
                if (jumpBean == null) {
                    return;
                }
                int jumpType = jumpBean.getJump_type();
                StatEvent statEvent = new StatEvent();
                statEvent.setEventType("click");
                // The label suffix is one-based: img1 gets 1, and img4 gets 4.
                statEvent.setLabel("\u9996\u9875\u8f6e\u64adbanner".concat(String.valueOf(index + 1)));
                statEvent.setPagePath("\u9996\u9875/\u9996\u9875\u9876\u90e8\u5206\u7c7b1");
                Properties properties = new Properties();
                // Type 1 records the jump value as gid; all other types get properties built by
                // the helper.
                if (jumpType == 1) {
                    statEvent.setTarget("goods");
                    properties.put("gid", jumpBean.getJump_value());
                } else {
                    statEvent.setTarget("normal");
                    properties = PageStatHelper.buildProperties(properties, jumpBean);
                }
                statEvent.setProperties(properties);
                PageStatHelper.track(context, statEvent.getEventType(), statEvent.getLabel(),
                        statEvent.getPagePath(), statEvent.getTarget(), statEvent.getProperties());
                String sdPageName = PageStatHelper.buildPageName(false, statEvent.getPagePath(), statEvent.getLabel());
                // Navigation runs after tracking and passes the page name built from the same path
                // and label.
                JumpRouter.navigate(activity, jumpBean, sdPageName);
            });
        }
        // Slots past the last item drop the image and jump of an earlier bind.
        for (int i = bannerData.getBannerItemList().size(); i < imgViews.size(); i++) {
            Glide.clear(imgViews.get(i));
            imgViews.get(i).setOnClickListener(null);
        }
    }

    @Override
    public void setBackgroundColor(int color){
        // Colours the inner root layout, which initView must have bound, rather than this frame.
        root.setBackgroundColor(color);
    }
}
