/*
 * Shows a pick module's images in a grid. bindData parses the module's JSON into MTopBannerData,
 * replaces the items and fixes every cell's height from the screen width. onBindViewHolder loads
 * each image and sends taps to the optional listener, so bindData must run before the grid has
 * anything to show.
 */
package com.galdetor.shoppingguide.page.index.home.adapter.vh.pick.grid;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_view.imageview.ImageLoader;
import com.galdetor.shoppingguide.page.index.home.obj.HomePickData;
import com.galdetor.shoppingguide.page.index.home.obj.MTopBannerData;
import com.galdetor.shoppingguide.util.screen.DimenUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 精选模块的图片网格; 图片高为格宽的一半, 点击回调其图片项.
 */
public class DetailsStillsAdapter extends RecyclerView.Adapter<DetailsStillsAdapter.ViewHolder> {

    private final Context context;
    private final List<MTopBannerData.BannerItem> items = new ArrayList<>();
    private int itemHeight;
    private OnBannerClickListener onBannerClickListener;

    public interface OnBannerClickListener {
        void onBannerClick(MTopBannerData.BannerItem bannerItem, int position);
    }

    public DetailsStillsAdapter(Context context) {
        this.context = context;
    }

    public void bindData(HomePickData pickData, int spanCount) {
        // getModuleDataJsonStr returns null when the module has no data; Gson then returns null,
        // which the check below turns into an empty grid.
        MTopBannerData data = new Gson().fromJson(pickData.getModuleDataJsonStr(), MTopBannerData.class);
        items.clear();
        if (data != null && data.getBannerItemList() != null) {
            items.addAll(data.getBannerItemList());
        }
        // Integer division: with a 1080-pixel screen and spanCount 2, 1080 / 2 / 2 = 270 pixels.
        // spanCount must be non-zero.
        itemHeight = DimenUtil.getScreenWidth() / spanCount / 2;
        notifyDataSetChanged();
    }

    public void setOnBannerClickListener(OnBannerClickListener listener) {
        onBannerClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pick_grid_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MTopBannerData.BannerItem item = items.get(position);
        // Set on every bind so recycled cells always take the current itemHeight.
        holder.itemView.getLayoutParams().height = itemHeight;
        // The inflated root must be an ImageView, or this cast throws.
        ImageLoader.with(context).load(item.getBannerImgUrl(), (ImageView) holder.itemView, 0f);
        holder.itemView.setOnClickListener(v -> {
            if (onBannerClickListener != null) {
                // The position is read at tap time, while item stays the one captured at this
                // bind.
                onBannerClickListener.onBannerClick(item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
