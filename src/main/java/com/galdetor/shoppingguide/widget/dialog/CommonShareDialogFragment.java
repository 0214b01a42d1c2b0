/*
 * Shows a bottom share sheet as a dialog fragment. Its grid holds one entry for each channel that
 * ShareConfig enables, plus a copy entry unless the showcopy argument is false. onCreate sets the
 * style, and onCreateView fills the list and wires the grid. onStart then sizes, dims and anchors
 * the window. A tapped entry reports its item type to the ShareItemListener, and closing runs the
 * optional dismiss listener. Both listeners are plain fields, so they must be set again whenever
 * the framework recreates the fragment.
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

public class CommonShareDialogFragment extends DialogFragment {

    public static CommonShareDialogFragment newInstance() {
        return new CommonShareDialogFragment();
    }

    /**
     * Stores the flag under "showcopy"; newInstance sets no arguments, which onCreateView treats
     * the same as true.
     */
    public static CommonShareDialogFragment newInstanceWithCopy(boolean showCopy) {
        Bundle args = new Bundle();
        args.putBoolean("showcopy", showCopy);
        CommonShareDialogFragment fragment = new CommonShareDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private LinearLayout titleLayout;
    private TextView titleView;
    private GridView gridView;
    private LinearLayout cancelLayout;

    private DialogInterface.OnDismissListener dismissListener;
    /**
     * Read at click time rather than at view creation, so it can be set after the view exists.
     * While it is null, taps do nothing.
     */
    ShareItemListener shareItemListener;

    private void setupEmpty() {

    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.dismissListener = listener;
    }

    /**
     * The fragment's own dismissal handling runs first, then the same dialog is forwarded to the
     * optional listener.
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

        // Entries are appended in a fixed order. The weixin check adds item types 2 and 7, the QQ
        // check adds type 1, the weibo check adds type 3, and copy adds type 4. A channel whose
        // check fails is simply left out.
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
        // The copy entry appears when there are no arguments or the flag is absent or true. Only
        // an explicit newInstanceWithCopy(false) hides it.
        if (getArguments() == null||getArguments().getBoolean("showcopy",true)) {
            // 复制文案
            bean = new PopShareBean();
            bean.setItemName("复制文案");
            bean.setItemType(4);
            bean.setItemIcon(R.drawable.share_copy_link);
            dataList.add(bean);
        }

        // One column per entry keeps every entry in a single row. For example, with the weixin and
        // QQ checks passing, the weibo check failing and copy shown, there are 2 + 1 + 1 = 4
        // entries and 4 columns.
        gridView.setNumColumns(dataList.size());

        // Set up gridview's adapter.
        PopShareAdapter adapter = new PopShareAdapter(getActivity(), dataList);
        gridView.setAdapter(adapter);
        // The position is mapped back through the adapter to its bean, and only that bean's item
        // type reaches the listener. The sheet is not dismissed here.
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
     * setStyle has to run here, before the dialog is created, for the no-title style and the
     * DialogFullScreen theme to apply.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NO_TITLE, R.style.DialogFullScreen);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The window fills the width, wraps its height and sits at the bottom behind a 0.7 dim.
        // dimAmount and gravity only edit the attributes object, and they take effect through the
        // final setAttributes call.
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
