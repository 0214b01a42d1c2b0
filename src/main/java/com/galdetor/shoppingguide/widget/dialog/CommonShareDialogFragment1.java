/*
 * Shows a bottom share sheet as a dialog fragment, listing each channel that ShareConfig enables
 * followed by a copy-link entry that is always present. onCreate applies the style, and
 * onCreateView builds the list and wires the grid. onViewCreated lets outside touches cancel, and
 * onStart sizes, dims and anchors the window. A tapped entry passes its item type to the
 * ShareItemListener, and the optional dismiss listener runs when the dialog closes. Neither
 * listener survives recreation of the fragment.
 */
package com.galdetor.shoppingguide.widget.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.config.ShareConfig;
import com.galdetor.shoppingguide.widget.popshare.PopShareAdapter;
import com.galdetor.shoppingguide.widget.popshare.bean.PopShareBean;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 公用分享引导框.
 */

public class CommonShareDialogFragment1 extends DialogFragment {

    public static CommonShareDialogFragment1 newInstance() {
        return new CommonShareDialogFragment1();
    }

    /**
     * Puts the flag in the arguments under "showcopy"; the copy entry below is added without
     * reading it.
     */
    public static CommonShareDialogFragment1 newInstanceWithCopy(boolean showCopy) {
        Bundle args = new Bundle();
        args.putBoolean("showcopy", showCopy);
        CommonShareDialogFragment1 fragment = new CommonShareDialogFragment1();
        fragment.setArguments(args);
        return fragment;
    }

    private LinearLayout titleLayout;
    private TextView titleView;
    private GridView gridView;
    private LinearLayout cancelLayout;

    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Looked up when a tap happens, so it may be set after the view is built. While it is null,
     * taps are ignored.
     */
    ShareItemListener shareItemListener;

    private void setupEmpty() {

    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * The fragment's own dismissal handling runs before the optional listener receives the dialog.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
    }

    public void setShareItemListener(ShareItemListener shareItemListener) {
        this.shareItemListener = shareItemListener;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_common_pop_share, container);
        titleLayout = view.findViewById(R.id.linear_pop_share_title_base);
        titleView = view.findViewById(R.id.tv_pop_share_title);
        gridView = view.findViewById(R.id.grid_pop_share);
        cancelLayout = view.findViewById(R.id.linear_pop_share_cancel);

        cancelLayout.setOnClickListener(v -> dismiss());

        List<PopShareBean> dataList = new ArrayList<>();
        PopShareBean bean;

        // Channels are appended in a fixed order. The weixin check adds types 2 and 7, the QQ
        // check adds type 1, and the weibo check adds type 3. Disabled channels are skipped.
        ShareConfig shareConditionConfig = ShareConfig.getInstance();
        if (shareConditionConfig.isWeixinShareEnabled()) {
            // 微信好友
            bean = new PopShareBean();
            bean.setItemName("微信好友");
            bean.setItemType(2);
            bean.setItemIcon(R.drawable.share_weixin);
            dataList.add(bean);

            // 朋友圈
            bean = new PopShareBean();
            bean.setItemName("朋友圈");
            bean.setItemType(7);
            bean.setItemIcon(R.drawable.share_circle);
            dataList.add(bean);
        }
        if (shareConditionConfig.isQqShareEnabled()) {
            // QQ
            bean = new PopShareBean();
            bean.setItemName("QQ");
            bean.setIsVisible(1);
            bean.setItemType(1);
            bean.setItemIcon(R.drawable.share_qq);
            dataList.add(bean);
        }
        if (shareConditionConfig.isWeiboShareEnabled()) {
            // 微博
            bean = new PopShareBean();
            bean.setItemName("微博");
            bean.setItemType(3);
            bean.setItemIcon(R.drawable.share_weibo);
            dataList.add(bean);
        }
        // 复制链接
        bean = new PopShareBean();
        bean.setItemName("复制链接");
        bean.setItemType(4);
        bean.setItemIcon(R.drawable.share_copy_link);
        dataList.add(bean);

        // Each entry gets its own column in one row. For example, with only the QQ check passing,
        // the list holds QQ and copy, giving 2 columns.
        gridView.setNumColumns(dataList.size());

        // Set up gridview's adapter.
        PopShareAdapter adapter = new PopShareAdapter(getActivity(), dataList);
        gridView.setAdapter(adapter);
        // Only the item type of the bean at the tapped position reaches the listener. The sheet
        // stays open unless the listener or the cancel row closes it.
        gridView.setOnItemClickListener((parent, itemView, position, id) -> {
            if (shareItemListener != null) {
                shareItemListener.onItemSelected(adapter.getBean(position).getItemType());
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // 外边框可取消
        getDialog().setCanceledOnTouchOutside(true);
    }

    /**
     * The style must be set here, before the dialog exists, for no-title and DialogFullScreen to
     * take effect.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Full width, wrapped height, bottom gravity and a 0.7 dim. The gravity and dim edits on
        // the attributes object only apply through the closing setAttributes call.
        Window dialogWindow = getDialog().getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.dimAmount = 0.7f;
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.BOTTOM;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    public interface ShareItemListener {
        void onItemSelected(int type);
    }

}
