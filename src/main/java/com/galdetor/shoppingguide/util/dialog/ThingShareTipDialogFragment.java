/*
 * Shows a centered dialog with four share actions for one goods item: poster, multiple pictures,
 * save video and save picture. Each action forwards to a matching ShareTipListener method. The
 * item given to newInstance is stored in the arguments and read back in onCreateView.
 * onViewCreated then hides or relabels the options based on the item's video URL, its share type
 * and the poster flag in ShareConfig. Dismissal is not passed to any outside listener.
 */
package com.galdetor.shoppingguide.util.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.config.ShareConfig;
import com.dtk.lib_base.BundleKeys;
import com.dtk.lib_base.entity.GoodsThingsBean;

/**
 * 描述：分享弹窗
 */
public class ThingShareTipDialogFragment extends DialogFragment {

    /**
     * Read at click time, so it may be set at any time before a tap; when it is null, a tap does
     * nothing.
     */
    private ShareTipListener listener;

    public interface ShareTipListener {
        void onSharePoster();

        void onShareMulPic();

        void onSaveVideo();

        void onSavePic();
    }

    private LinearLayout posterLayout;
    private LinearLayout mulPicLayout;
    private LinearLayout saveVideoLayout;
    private LinearLayout savePicLayout;
    private void init() {

    }

    /**
     * Each layout is bound to exactly one listener method; the views found here are the ones
     * onViewCreated later hides or relabels.
     */
    private void initViews(View view) {
        posterLayout = view.findViewById(R.id.layout_share_poster);
        posterLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSharePoster();
            }
        });
        mulPicLayout = view.findViewById(R.id.layout_share_mul_pic);
        mulPicLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onShareMulPic();
            }
        });
        savePicLayout = view.findViewById(R.id.layout_share_save_pic);
        savePicLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSavePic();
            }
        });
        saveVideoLayout = view.findViewById(R.id.layout_share_save_video);
        saveVideoLayout.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSaveVideo();
            }
        });
        mulText = view.findViewById(R.id.tv_share_mul);
    }

    public void setListener(ShareTipListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public static ThingShareTipDialogFragment newInstance(GoodsThingsBean.Data data) {
        ThingShareTipDialogFragment fragment = new ThingShareTipDialogFragment();
        Bundle args = new Bundle();
        // The item is stored under BundleKeys.KEY_DATA, the same key loadArguments reads back.
        args.putParcelable(BundleKeys.KEY_DATA, data);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * onViewCreated calls methods on this value without a null check, so the fragment is expected
     * to be created through newInstance with a non-null item.
     */
    private GoodsThingsBean.Data goodsData;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.view_share_things_tips_dialog, container);
        initViews(rootView);
        // The arguments are loaded here, before onViewCreated reads goodsData.
        loadArguments(getArguments());
        return rootView;
    }

    private void loadArguments(Bundle args) {
        if (args != null) {
            goodsData = args.getParcelable(BundleKeys.KEY_DATA);
        }
    }

    private AppCompatTextView mulText;

    @Override
    public void onViewCreated(@NonNull View v, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);
        getDialog().setCanceledOnTouchOutside(true);
        // A null or empty video URL hides the save-video option; otherwise it keeps its layout
        // visibility.
        if (TextUtils.isEmpty(goodsData.getVideo_url())) {
            saveVideoLayout.setVisibility(View.GONE);
        }
        String shareType = goodsData.getShare_type();//1-“商品”分享
        // An empty or null share type leaves the poster option and the multi-picture text as the
        // layout defines them.
        if (!TextUtils.isEmpty(shareType)) {
            // Share type "1" with goods present shows the poster option and the text "分享多图". Any
            // other type, or "1" without goods, hides the poster option and shows "分享图片".
            if (TextUtils.equals(shareType,"1")&&goodsData.getGoods()!=null) {
                posterLayout.setVisibility(View.VISIBLE);
                mulText.setText("分享多图");
            } else {
                posterLayout.setVisibility(View.GONE);
                mulText.setText("分享图片");
            }
        }

        // When poster sharing is enabled, the poster option keeps the visibility set above. When it
        // is disabled, both the poster and multi-picture options are hidden.
        ShareConfig shareConfig = ShareConfig.getInstance();
        if (shareConfig.isPosterShareEnabled()) {
            // The multi-picture option is forced visible whenever poster sharing is enabled,
            // whatever the share type.
            mulPicLayout.setVisibility(View.VISIBLE);
        } else {
            posterLayout.setVisibility(View.GONE);
            mulPicLayout.setVisibility(View.GONE);
        }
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
        // Dims the content behind the dialog to 70 percent darkness, the same as the bottom-sheet
        // dialogs.
        lp.dimAmount = 0.7f;
        // Full width with wrapped height; unlike the share sheets, this dialog is centered
        // vertically.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER;//居中显示
        window.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
