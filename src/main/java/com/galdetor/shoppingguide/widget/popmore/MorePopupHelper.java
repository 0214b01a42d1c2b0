/*
 * Shows a dropdown popup under the given anchor with a single entry, which closes the popup and
 * returns to MainActivity.
 */
package com.galdetor.shoppingguide.widget.popmore;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.MainActivity;
import com.galdetor.shoppingguide.model.IntentGoodsDetailBean;

/**
 * @desc 详情页右上角"更多"弹窗: 回到首页.
 */
public class MorePopupHelper {

    private MorePopupHelper() {
    }

    public static void show(Activity activity, IntentGoodsDetailBean goodsBean, View anchor) {
        View content = LayoutInflater.from(activity).inflate(R.layout.layout_pop_goods_more, null);
        // The final true makes the popup focusable, so it takes key events and the back key
        // dismisses it.
        PopupWindow popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        content.findViewById(R.id.tv_pop_more_home).setOnClickListener(v -> {
            popup.dismiss();
            // CLEAR_TOP with SINGLE_TOP finishes the activities above an existing MainActivity and
            // hands it this intent instead of creating a new instance.
            activity.startActivity(new Intent(activity, MainActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP));
        });
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
    }
}
