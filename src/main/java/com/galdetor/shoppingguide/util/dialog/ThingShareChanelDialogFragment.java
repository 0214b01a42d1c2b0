/*
 * Shows a bottom-anchored dialog that confirms one chosen share channel and tells the user what to
 * do next. The channel bean given to newInstance is stored in the fragment arguments, read back in
 * onCreateView, and then used to pick the icon, label and instruction text. Tapping the icon or
 * label calls the listener from setClickListener. Tapping the root layout dismisses the dialog,
 * and onDismiss passes the dismissal on to the listener from setDismissListener.
 */
package com.galdetor.shoppingguide.util.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.dataoke.shoppingguide.app1273424.R;
import com.dtk.lib_base.entity.ShareChanelLocalBean;

/**
 * 描述：分享渠道弹窗
 */
public class ThingShareChanelDialogFragment extends DialogFragment {

    /**
     * Attached to the icon and label only while onCreateView runs, so it must be set before the
     * view is built; setting it later does not reach views that already exist.
     */
    private View.OnClickListener clickListener;
    private AppCompatImageView channelImage;
    private AppCompatTextView descText;
    private AppCompatTextView successDescText;
    /**
     * Filled from the "data" argument in loadArguments; stays null when there are no arguments or
     * no bean, and then the layout's own icon and texts are kept.
     */
    private ShareChanelLocalBean channelBean;
    private void init() {

    }

    /**
     * Read only when the dialog is dismissed, so it may be set at any time before the dialog
     * closes.
     */
    private DialogInterface.OnDismissListener dismissListener;

    public void setDismissListener(DialogInterface.OnDismissListener listener) {
        dismissListener = listener;
    }

    public void setClickListener(View.OnClickListener listener) {
        clickListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The superclass runs first, so the fragment's own dismissal handling is done before the
        // external listener is told.
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public static ThingShareChanelDialogFragment newInstance(ShareChanelLocalBean bean) {
        ThingShareChanelDialogFragment fragment = new ThingShareChanelDialogFragment();
        Bundle args = new Bundle();
        // Storing the bean under "data" in the arguments lets it survive recreation of the
        // fragment; loadArguments reads the same key back.
        args.putParcelable("data", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_share_things_chanel_dialog, container);
        // The view with id "layout" acts as a tap-to-close area for the whole dialog.
        rootView.findViewById(R.id.layout).setOnClickListener(view -> dismiss());
        // Must run before the views are filled below, because channelBean decides the icon, the
        // label and which instruction text is used.
        loadArguments(getArguments());
        channelImage = rootView.findViewById(R.id.img_share_channel);
        descText = rootView.findViewById(R.id.tv_share_cahnel_desc);
        successDescText = rootView.findViewById(R.id.tv_share_sucess_desc);
        if (channelBean != null) {
            // getPid holds a drawable resource id; the share list dialog fills it from its icon
            // array at the same index as the label.
            channelImage.setImageDrawable(getActivity().getResources().getDrawable(channelBean.getPid()));
            descText.setText(channelBean.getLabel());
        }

        // For the two save channels the icon and label are both hidden, so only the instruction
        // text shows; for example, "保存图片" hides both views, while "微博" keeps them.
        if (channelBean != null && (TextUtils.equals("保存视频",channelBean.getLabel())||TextUtils.equals("保存图片",channelBean.getLabel()))){
            channelImage.setVisibility(View.GONE);
            descText.setVisibility(View.GONE);
        }


        // These branches run after the defaults above, so the "微信朋友圈" case replaces that icon and
        // label. Matching is exact on the label; the things share dialog labels it "朋友圈".
        if (channelBean == null) {
            // Without a channel the layout's icon and texts stay.
        } else if (TextUtils.equals("微信朋友圈", channelBean.getLabel()) || TextUtils.equals("朋友圈", channelBean.getLabel())) {
            channelImage.setImageResource(R.drawable.view_things_share_wechat_ic);
            descText.setText("点击打开微信");
            successDescText.setText("请打开微信，粘贴文案，选择素材，发布朋友圈\n" +
                    "        最后记的复制评论回复刚发的朋友圈");
        }
        else if (TextUtils.equals("保存图片",  channelBean.getLabel())){
            // The %s takes the channel label, so for "保存图片" the first line begins "请打开保存图片".
            successDescText.setText(String.format("请打开%s，粘贴文案，选择图片，发布内容\n" +
                    "        最后记的复制粘贴评论给用户",(channelBean.getLabel())));
        }
        else if (TextUtils.equals("保存视频",  channelBean.getLabel())){
            successDescText.setText(String.format("请打开%s，粘贴文案，选择视频，发布内容\n" +
                    "        最后记的复制粘贴评论给用户",(channelBean.getLabel())));
        }
        else {
            // Any label not matched above, for example "QQ" or "微博", gets the generic instruction
            // with that label put in place of %s.
            successDescText.setText(String.format("请打开%s，粘贴文案，选择素材，发布内容\n" +
                    "        最后记的复制粘贴评论给用户", (channelBean.getLabel())));
        }

        // If no click listener was set, null is passed here and the icon and label have no click
        // handler.
        channelImage.setOnClickListener(clickListener);
        descText.setOnClickListener(clickListener);
        return rootView;
    }

    private void loadArguments(Bundle args) {
        if (args != null) {
            channelBean = args.getParcelable("data");
        }
    }

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        // Runs on every view creation and always turns outside-touch cancel on, so a value from
        // setCancelOnOutside holds only if it is set after this point.
        getDialog().setCanceledOnTouchOutside(true);

    }

    public void setCancelOnOutside(boolean cancel) {
        // Does nothing while no dialog exists.
        if (getDialog() != null) {
            getDialog().setCanceledOnTouchOutside(cancel);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run before the dialog is created, which is why it is called in onCreate
        // rather than in a later callback.
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        Window window = dialog.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // Dims whatever is behind the dialog to 70 percent darkness.
        lp.dimAmount = 0.7f;
        // Full screen width with a height that wraps the content; with the BOTTOM gravity below,
        // the dialog sits as a sheet on the bottom edge.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        // The changes to lp take effect only once they are written back to the window here.
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
