/*
 * A plain RecyclerView adapter for the search ranking. Each row shows its 1-based position and the
 * word, and a click reports the row's current adapter position to the listener. setData replaces
 * the list reference and redraws every row.
 */
package com.galdetor.shoppingguide.page.search0724.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.SearchRankBean;

import java.util.List;

/**
 * @desc 搜索排行: 名次和搜索词, 点击回调 OnItemClickListener.
 */
public class SearchRankListAdapter extends RecyclerView.Adapter<SearchRankListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(View view, int pos);
    }

    private final Context context;
    private List<SearchRankBean> list;
    private OnItemClickListener onItemClickListener;

    public SearchRankListAdapter(Context context, List<SearchRankBean> list) {
        this.context = context;
        // The list is kept by reference, so changes made to it elsewhere show only after a notify
        // call.
        this.list = list;
    }

    public void setData(List<SearchRankBean> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public SearchRankBean getItem(int position) {
        // There is no bounds check; a pos delivered by the click callback is a valid index into
        // the current list.
        return list.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final ViewHolder holder = new ViewHolder(LayoutInflater.from(context).inflate(R.layout.search_item_rank, parent, false));
        // The listener is read at click time, so setting it after the rows exist still works.
        // Clicks are ignored while the row's position is unknown, as during a pending data change.
        holder.itemView.setOnClickListener(v -> {
            if (onItemClickListener != null && holder.getAdapterPosition() != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClick(v, holder.getAdapterPosition());
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The rank comes from the position alone: the first row shows 1, whatever the bean
        // contains.
        holder.tvIndex.setText(String.valueOf(position + 1));
        holder.tvWord.setText(list.get(position).getWord());
    }

    @Override
    public int getItemCount() {
        // The constructor and setData both expect a non-null list, since the size is read directly
        // here.
        return list.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        final TextView tvIndex;
        final TextView tvWord;

        ViewHolder(View itemView) {
            super(itemView);
            tvIndex = itemView.findViewById(R.id.tv_search_rank_index);
            tvWord = itemView.findViewById(R.id.tv_search_rank_word);
        }
    }
}
