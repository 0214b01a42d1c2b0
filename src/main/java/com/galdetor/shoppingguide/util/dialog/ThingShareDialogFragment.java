/*
 * Shows a bottom sheet with one horizontal row of share channels, built from two parallel arrays
 * of labels and icons. The showVideo flag given to newInstance is stored in the arguments and read
 * back before the list is built, and it decides whether the "保存视频" entry appears. Tapping an entry
 * passes its bean to the listener from setChannelListener. Tapping the root layout dismisses the
 * sheet, and onDismiss forwards the dismissal to the listener from setDismissListener.
 */
package com.galdetor.shoppingguide.util.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.adapter.ShareChanelAdapter;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：分享弹窗
 */
public class ThingShareDialogFragment extends DialogFragment {

    /**
     * Read when an item is tapped, so it may be set at any time before a tap.
     */
    private ShareChannelListener channelListener;

    public interface ShareChannelListener {
        void onChannelSelected(ShareChanelLocalBean bean);

    }

    /**
     * labels and icons are paired by index, and that index also becomes the bean's type. Both
     * arrays must stay the same length, because the loop walks labels and indexes icons with the
     * same i.
     */
    private String[] labels = {"保存视频", "保存图片", "微信", "朋友圈", "微博", "QQ"};
    private int[] icons = {R.drawable.ic_share_download, R.drawable.share_pic, R.drawable.share_weixin,
            R.drawable.share_weixin, R.drawable.share_weibo, R.drawable.share_qq};
    private RecyclerView recyclerView;
    /**
     * Cleared at the start of each onCreateView so that rebuilding the view does not add the
     * channels a second time.
     */
    private List<ShareChanelLocalBean> channels = new ArrayList<>();
    private ShareChanelAdapter adapter;

    private void init() {

    }

    private DialogInterface.OnDismissListener dismissListener;

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setChannelListener(ShareChannelListener listener) {
        channelListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public static ThingShareDialogFragment newInstance(boolean showVideo) {
        ThingShareDialogFragment fragment = new ThingShareDialogFragment();
        Bundle args = new Bundle();
        args.putBoolean("showVideo", showVideo);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Stays false when there are no arguments, so "保存视频" is then left out.
     */
    private boolean showVideo;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_common_share_things_dialog, container);
        recyclerView = rootView.findViewById(R.id.recycler);
        rootView.findViewById(R.id.layout).setOnClickListener(view -> dismiss());
        channels.clear();
        // Must come before the loop, because showVideo decides whether the first label is added.
        loadArguments(getArguments());
        for (int i = 0; i < labels.length; i++) {
            ShareChanelLocalBean data = new ShareChanelLocalBean();
            if (TextUtils.equals("保存视频", labels[i])) {
                if (showVideo) {
                    data.setLabel(labels[i]);
                    data.setPid(icons[i]);
                    // type is the index in the full array, not the position in the list: with
                    // showVideo false, "保存图片" is at list position 0 but keeps type 1.
                    data.setType(i);
                    channels.add(data);
                }
            } else {
                data.setLabel(labels[i]);
                data.setPid(icons[i]);
                data.setType(i);
                channels.add(data);
            }
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new ShareChanelAdapter(channels);
        // The lambda's first parameter has the same name as the field, so the body uses
        // this.adapter to reach the field.
        adapter.setOnItemClickListener((adapter, view, position) -> {
            if (channelListener != null) {
                // position indexes channels, so the bean passed on carries the label, icon and
                // type set in the loop above.
                channelListener.onChannelSelected(this.adapter.getItem(position));
            }
        });
        recyclerView.setAdapter(adapter);
        return rootView;
    }

    private void loadArguments(Bundle args) {
        if (args != null) {
            showVideo = args.getBoolean("showVideo");
        }
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Runs on every view creation and always turns outside-touch cancel on, so
        // setCancelOnOutside has lasting effect only after this point.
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
        // Full width, with height set by the content; together with the BOTTOM gravity this
        // anchors the row to the bottom of the screen.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
