/*
 * Shows a grid of personal-page entries, each cell an image and a label, inside a RecyclerView
 * that owns its adapter and grid layout manager. Callers push a list through setNewData or
 * setDataAndLock. Either call replaces the adapter's data and sets the column count to the list
 * size, so all entries sit in one row. The dataLocked flag lets a caller pin a list: while it is
 * true, setNewData is ignored, and only setDataAndLock can replace the data or release the lock.
 * Clicks go to the adapter's listener, and getItemAt maps a clicked position back to its entry.
 */
package com.galdetor.shoppingguide.page.index.personal.components;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.util.StringUtil;
import com.dtk.lib_view.rv.ScrollerGridLayoutManager;
import com.dtk.lib_view.rv.SpacesItemDecoration;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的-热门专区组件
 */

public class HotProxyAreaView extends RecyclerView {
    private MineProxyGridAdapter proxyAdapter;
    private ScrollerGridLayoutManager layoutManager;
    /**
     * While true, setNewData does nothing, and only setDataAndLock can change the data or this
     * flag.
     */
    private boolean dataLocked;

    public HotProxyAreaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The adapter must exist before init runs, because init attaches it; it starts with no
        // data.
        proxyAdapter = new MineProxyGridAdapter(null);
        dataLocked = false;
        init();
    }

    public HotProxyAreaView(Context context) {
        this(context, null);
    }

    public HotProxyAreaView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The grid starts with three columns, and the first data call resets the count to the list
     * size. Scrolling is turned off both in the layout manager and for nested scrolling, so the
     * grid never scrolls on its own.
     */
    private void init() {
        setBackgroundResource(R.drawable.shape_personal_list_bac);
        addItemDecoration(new SpacesItemDecoration(5, false));
        layoutManager = new ScrollerGridLayoutManager(getContext(),
                3, GridLayoutManager.VERTICAL, false);
        layoutManager.setScrollEnabled(false);
        setNestedScrollingEnabled(false);
        setLayoutManager(layoutManager);
        setAdapter(proxyAdapter);
    }

    public void setOnItemClickListener(@Nullable BaseQuickAdapter.OnItemClickListener listener) {
        proxyAdapter.setOnItemClickListener(listener);
    }

    public PersonalTkConfigBean getItemAt(int position){
        return proxyAdapter.getItem(position);
    }

    /**
     * Ignored while locked. The list must not be null, since its size becomes the column count:
     * five entries give five columns in a single row.
     */
    public void setNewData(List<PersonalTkConfigBean> data) {
        if (!dataLocked) {
            proxyAdapter.setNewData(data);
            setSpanCount(data.size());
        }
    }

    /**
     * Applies whatever the current lock is. Passing false unlocks, so later setNewData calls take
     * effect again; passing true blocks them.
     */
    public void setDataAndLock(List<PersonalTkConfigBean> data, boolean isLock) {
        dataLocked = isLock;
        proxyAdapter.setNewData(data);
        setSpanCount(data.size());
    }

    public void setSpanCount(int count) {
        layoutManager.setSpanCount(count);
    }

    /**
     * 专区网格项适配器
     */
    public static class MineProxyGridAdapter
            extends BaseQuickAdapter<PersonalTkConfigBean, BaseViewHolder> {

        public MineProxyGridAdapter(@Nullable ArrayList<PersonalTkConfigBean> data) {
            super(R.layout.layout_cell_mine_proxy_area, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, PersonalTkConfigBean item) {
            // Called by the adapter for each cell it shows, and does all of its work through
            // bindItem.
            bindItem(helper, item);
        }

        protected void bindItem(BaseViewHolder helper, final PersonalTkConfigBean item) {
            // 图片
            AppCompatImageView imageView = helper.getView(R.id.imageView);
            // A non-empty remote URL takes precedence. Otherwise the local resource is set as the
            // background, not the image source. Each branch clears what the other one set on a
            // recycled cell.
            if (!StringUtil.isEmpty(item.getImg())) {// 远程图片
                imageView.setBackgroundResource(0);
                Glide.with(imageView.getContext())
                        .load(item.getImg())
                        .into(imageView);
            } else {// 本地图片
                Glide.clear(imageView);
                imageView.setBackgroundResource(item.getImgResourceId());
            }
            // 名称
            if (StringUtil.isEmpty(item.getText())) {
                // An empty text falls back to the entry's name, so a label is filled on every
                // bind, including on a recycled cell.
                helper.setText(R.id.tv_label, item.getName());
            } else {
                helper.setText(R.id.tv_label, item.getText());
            }
        }
    }
}
