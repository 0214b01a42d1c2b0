/*
 * Supplies tag views for TagFlowLayout from a list held by reference. notifyDataChanged runs the
 * rebuild callback that the layout installs in setAdapter, and does nothing before that.
 */
package com.dtk.lib_view.flowview;

import android.view.View;

import java.util.List;

/**
 * @desc TagFlowLayout 的适配器: 每个数据项一个标签视图; notifyDataChanged() 重建全部标签.
 */
public abstract class TagAdapter<T> {

    private final List<T> datas;
    private Runnable onDataChanged;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public void notifyDataChanged() {
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    int getCount() {
        // A null list counts as empty, but getItem still needs a non-null list.
        return datas == null ? 0 : datas.size();
    }

    T getItem(int position) {
        return datas.get(position);
    }

    void setOnDataChanged(Runnable onDataChanged) {
        this.onDataChanged = onDataChanged;
    }
}
