/*
 * Renders a home-page picture-grid module. bindData parses the module's JSON into banner data and,
 * if it holds any items, builds a staggered vertical grid with the given column count and hands
 * the data to a DetailsStillsAdapter. A tap on a cell records a click event and then opens the
 * item's jump target through the router. The view must be inflated from an Activity context,
 * because initView casts it, and setBackgroundColor colours the inner root layout instead of this
 * frame.
 */
package com.galdetor.shoppingguide.page.index.personal.components;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.page.index.home.adapter.vh.pick.grid.DetailsStillsAdapter;
import com.galdetor.shoppingguide.page.index.home.adapter.vh.pick.grid.GridSpacingItemDecoration;
import com.galdetor.shoppingguide.page.index.home.obj.HomePickData;
import com.galdetor.shoppingguide.page.index.home.obj.MTopBannerData;
import com.galdetor.shoppingguide.util.jump.navigation.JumpRouter;
import com.galdetor.shoppingguide.util.stat.track.event.PageStatHelper;
import com.galdetor.shoppingguide.util.stat.track.event.StatEvent;
import com.dtk.lib_base.entity.JumpBean;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Properties;

/**
 * 首页-拼图样式2
 */
public class JigsawPuzzleStyle2View extends FrameLayout {
    private Context context;
    private Activity activity;
    private int spanCount;
    private GridSpacingItemDecoration spacingDecoration;
    /**
     * 模块数据
     */
    private HomePickData pickData;
    private String moduleTitle;
    private String moduleJson;
    private MTopBannerData bannerData;
    private int position;

    @Bind(R.id.recycerview)
    RecyclerView recyclerView;
    @Bind(com.umeng.R.id.root)
    LinearLayout root;

    public JigsawPuzzleStyle2View(@NonNull Context context) {
        this(context, null);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public JigsawPuzzleStyle2View(@NonNull Context context,
                                  @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(
                R.layout.layout_index_home_pick_modules_jigsaw_puzzle_style2_gridview, this, true);
        ButterKnife.bind(this);
        // The application context goes to the adapter and to the tracking calls; navigation uses
        // the activity stored below.
        context = getContext().getApplicationContext();
        // Throws ClassCastException if the view is built with a context that is not an Activity.
        activity = (Activity) getContext();
    }

    /**
     * 绑定View渲染数据
     *
     * @param pickData 模块数据
     */
    public void bindData(HomePickData pickData, int spanCount) {
        this.spanCount = spanCount;
        this.pickData = pickData;
        // Any failure in this block, from a null pickData to malformed JSON, leaves bannerData
        // null, and the check below then skips rendering.
        try {
            moduleTitle = this.pickData.getModuleTitle();
            moduleJson = this.pickData.getModuleDataJsonStr();
            bannerData = new Gson()
                    .fromJson(moduleJson, new TypeToken<MTopBannerData>() {
                    }.getType());
        } catch (Exception e) {
            bannerData = null;
        }
        if (bannerData == null || bannerData.getBannerItemList() == null
                || bannerData.getBannerItemList().isEmpty()) {
            return;
        }
        // A new layout manager and adapter are set on every bind, so a rebind replaces the
        // previous grid.
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(this.spanCount,
                StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(manager);
        DetailsStillsAdapter adapter = new DetailsStillsAdapter(context);
        recyclerView.setAdapter(adapter);
        // Added only on the first bind, so spacing is not stacked when the view is bound again. It
        // keeps the column count it was first built with.
        if (spacingDecoration == null) {
            spacingDecoration = new GridSpacingItemDecoration(this.spanCount, 0, true);
            recyclerView.addItemDecoration(spacingDecoration);
        }
        RecyclerView.ItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        recyclerView.setItemAnimator(defaultItemAnimator);
        recyclerView.setHasFixedSize(true);
        adapter.bindData(pickData, this.spanCount);
        adapter.setOnBannerClickListener(new DetailsStillsAdapter.OnBannerClickListener() {
            @Override
            public void onBannerClick(final MTopBannerData.BannerItem bannerItem, final int position) {
                // 跳转处理
                JumpBean jumpBean = bannerItem.getJumpBean();
                // An item with no jump target does nothing on tap and records no event.
                if (jumpBean == null) {
                    return;
                }
                int jumpType = jumpBean.getJump_type();
                StatEvent statEvent = new StatEvent();
                statEvent.setEventType("click");
                // The label number is one-based: the cell at position 0 gets suffix 1, and the
                // cell at position 2 gets 3.
                statEvent.setLabel("\u9996\u9875\u8f6e\u64adbanner".concat(String.valueOf(position + 1)));
                statEvent.setPagePath("\u9996\u9875/\u9996\u9875\u9876\u90e8\u5206\u7c7b1");
                Properties properties = new Properties();
                // Jump type 1 records the jump value under gid; every other type gets its
                // properties filled by the helper from the jump bean.
                if (jumpType == 1) {
                    statEvent.setTarget("goods");
                    properties.put("gid", jumpBean.getJump_value());
                } else {
                    statEvent.setTarget("normal");
                    properties = PageStatHelper.buildProperties(properties, jumpBean);
                }
                statEvent.setProperties(properties);
                // Tracking runs before navigation, and the page name passed to the router is built
                // from the same path and label.
                PageStatHelper.track(context, statEvent.getEventType(), statEvent.getLabel(),
                        statEvent.getPagePath(), statEvent.getTarget(), statEvent.getProperties());
                String sdPageName = PageStatHelper.buildPageName(false, statEvent.getPagePath(), statEvent.getLabel());
                JumpRouter.navigate(activity, jumpBean, sdPageName);
            }
        });
    }

    @Override
    public void setBackgroundColor(int color){
        // Colours the inner root layout rather than this frame, so root must already be bound by
        // initView.
        root.setBackgroundColor(color);
    }
}
