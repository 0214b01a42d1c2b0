/*
 * Shows a bottom sheet of up to four channels for sharing a poster, laid out as one grid row.
 * onCreateView keeps only the channels whose flag is on in ShareConfig, wraps each one in a bean,
 * and hands the list to a ShareChanelAdapter. Tapping an entry passes its bean to the listener
 * from setChannelListener. Tapping the root layout, or any other dismissal, also notifies the
 * listener from setDismissListener.
 */
package com.galdetor.shoppingguide.util.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.adapter.ShareChanelAdapter;
import com.galdetor.shoppingguide.config.ShareConfig;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：分享弹窗
 */
public class ThingSharePosterDialogFragment extends DialogFragment {

    private PosterChannelListener channelListener;

    public interface PosterChannelListener {
        void onChannelSelected(ShareChanelLocalBean bean);

    }

    /**
     * Paired by index with icons; the loop ties index 0 and 1 to the WeChat flag, 2 to QQ and 3 to
     * Weibo, so reordering these arrays changes which flag controls which entry.
     */
    private String[] labels = {"微信好友", "微信朋友圈", "QQ", "微博"};
    private int[] icons = {R.drawable.view_things_share_wechat_ic, R.drawable.view_things_share_circle_ic, R.drawable.view_things_share_qq_ic, R.drawable.view_things_share_sina_ic};
    private RecyclerView recyclerView;
    private List<ShareChanelLocalBean> channels = new ArrayList<>();
    private ShareChanelAdapter adapter;

    private void init() {

    }

    private DialogInterface.OnDismissListener dismissListener;

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setChannelListener(PosterChannelListener listener) {
        channelListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    /**
     * The arguments bundle is left empty, and loadArguments reads nothing from it.
     */
    public static ThingSharePosterDialogFragment newInstance() {
        ThingSharePosterDialogFragment fragment = new ThingSharePosterDialogFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_common_share_things_dialog1, container);
        recyclerView = rootView.findViewById(R.id.recycler);
        rootView.findViewById(R.id.layout).setOnClickListener(view -> dismiss());
        // Cleared before rebuilding so that a recreated view does not list the channels twice.
        channels.clear();
        loadArguments(getArguments());
        ShareConfig shareConfig = ShareConfig.getInstance();
        for (int i = 0; i < labels.length; i++) {
            // With only the QQ flag on, the list holds one bean labelled "QQ" with type 2. With
            // every flag off, the grid is empty.
            if ((shareConfig.isWeixinShareEnabled() && i < 2) || (shareConfig.isQqShareEnabled() && i == 2) || (shareConfig.isWeiboShareEnabled() && i == 3)) {
                ShareChanelLocalBean data = new ShareChanelLocalBean();
                data.setLabel(labels[i]);
                data.setPid(icons[i]);
                // type keeps the array index, so a listener can tell the channels apart even when
                // some are filtered out; for example, Weibo stays type 3 when QQ is hidden.
                data.setType(i);
                channels.add(data);
            }
        }
        // Four columns fit all four possible channels in a single row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        adapter = new ShareChanelAdapter(channels);
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (channelListener != null) {
                // The lambda's own adapter parameter hides the field, so this.adapter is used;
                // position indexes the filtered channels list.
                channelListener.onChannelSelected(this.adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    private void loadArguments(Bundle args) {
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Always turns outside-touch cancel on when the view is created, so setCancelOnOutside
        // holds only if it is called after this point.
        getDialog().setCanceledOnTouchOutside(true);

    }

    public void setCancelOnOutside(boolean cancel) {
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.dimAmount = 0.7f;
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom gravity combined with full width and wrapped height gives a sheet along the
        // bottom edge.
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
