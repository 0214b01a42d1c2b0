/*
 * Adapts a list of share entries to a grid. It inflates one item layout per cell and fills in the
 * icon and name from the entry at that position.
 */
package com.galdetor.shoppingguide.widget.popshare;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.widget.popshare.bean.PopShareBean;

import java.util.List;

/**
 * @desc 分享面板网格的适配器: 每项一个图标和名称.
 */
public class PopShareAdapter extends BaseAdapter {

    private final Context context;
    private final List<PopShareBean> list;

    public PopShareAdapter(Context context, List<PopShareBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * A typed counterpart of getItem, so callers need no cast; both read the same list and throw
     * for positions out of range.
     */
    public PopShareBean getBean(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay stable when the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled cell is reused and refilled below. Inflating with the parent but attachToRoot
        // false applies the grid's layout params without adding the view to the grid.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.layout_pop_share_item, parent, false);
        PopShareBean bean = list.get(position);
        ((ImageView) view.findViewById(R.id.img_pop_share_icon)).setImageResource(bean.getItemIcon());
        ((TextView) view.findViewById(R.id.tv_pop_share_name)).setText(bean.getItemName());
        return view;
    }
}
