/*
 * Backs a grid of PersonalTkConfigBean cells. setNewData replaces the whole list and redraws, and
 * getView fills a recycled or newly inflated cell with the item's image and label. The presenter
 * reads getItem back on a click to find which item to open.
 */
package com.galdetor.shoppingguide.page.index.personal.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.PersonalTkConfigBean;
import com.dtk.lib_base.util.StringUtil;
import com.dtk.lib_view.imageview.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 个人中心活动与工具网格: 图片和名称, 与热门专区的格子相同.
 */
public class PersonalGridAdapter extends BaseAdapter {

    private final List<PersonalTkConfigBean> items = new ArrayList<>();

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list show
     * only after the next call; addAll throws on a null list.
     */
    public void setNewData(List<PersonalTkConfigBean> data) {
        items.clear();
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public PersonalTkConfigBean getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses convertView when the grid hands one back, so every field below must be set for
        // every item or a recycled cell keeps the previous item's values.
        View view = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_cell_mine_proxy_area, parent, false);
        PersonalTkConfigBean item = getItem(position);
        // The label below uses text, or falls back to name when StringUtil.isEmpty(text) holds.
        ImageLoader.with(parent.getContext()).load(item.getImg(), (ImageView) view.findViewById(R.id.imageView));
        ((TextView) view.findViewById(R.id.tv_label)).setText(StringUtil.isEmpty(item.getText()) ? item.getName() : item.getText());
        return view;
    }
}
