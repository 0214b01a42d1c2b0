/*
 * Robolectric tests for the app's UI helpers: ToastUtil's custom toast, QrCodeUtil's encoder, and
 * the LoadingDialog and NormalDialog views. The encoder is checked by decoding its bitmap back
 * with ZXing. The dialogs are checked by reading their texts by view id through text(). Each test
 * that needs a window builds its own plain host Activity.
 */
package com.galdetor.shoppingguide.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1273424.R;
import com.galdetor.shoppingguide.util.picload.QrCodeUtil;
import com.galdetor.shoppingguide.widget.c.ToastUtil;
import com.galdetor.shoppingguide.widget.dialog.LoadingDialog;
import com.galdetor.shoppingguide.widget.dialog.NormalDialog;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class WidgetTest {

    /**
     * Fails with a NullPointerException when the id is not in the dialog's layout, and with a
     * ClassCastException when that view is not a TextView.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void toastShowsTextAndDropsEmptyOne() {
        ToastUtil.showShortText("已复制");
        ToastUtil.showShortText("");
        // A count of 1 after two calls shows that the empty text made no toast, so the latest
        // toast is the first one.
        assertEquals(1, ShadowToast.shownToastCount());
        TextView tv = ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_custom);
        assertEquals("已复制", tv.getText().toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void qrCodeReadsBackToSameText() throws Exception {
        // The link is padded with 'a' up to 300 characters: 32 characters of link plus 268
        // letters.
        StringBuilder longLink = new StringBuilder("https://example.com/goods?id=42&");
        while (longLink.length() < 300) {
            longLink.append("a");
        }
        // the long link's code fills the 300 px height, leaving less than the added margin around it
        for (String content : new String[]{"https://example.com/goods?id=42&来源=海报", longLink.toString()}) {
            Bitmap bitmap = QrCodeUtil.encodeQrCode(content);
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            int[] pixels = new int[w * h];
            bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
            // The ARGB ints become grey levels through RGBLuminanceSource, and HybridBinarizer
            // turns them into black and white before QRCodeReader reads them.
            BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(w, h, pixels)));
            // The first content has Chinese query text, so a match also shows that non-ASCII text
            // survives encoding; a code the reader cannot find throws, and the test fails.
            assertEquals(content, new QRCodeReader().decode(image).getText());
        }
    }

    @Test
    public void loadingDialogShowsItsMessageAndOneBackPressLeavesThePageOpen() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        LoadingDialog dialog = LoadingDialog.create(activity);
        dialog.setMessage("正在加载");
        // setBackKeyExit gets the host activity, and the test then checks that a single back press
        // does not finish it.
        dialog.setBackKeyExit(activity);
        dialog.show();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(dialog.isShowing());
        assertEquals("正在加载", text(dialog, R.id.progress_dialog_message));
        // A whole press, down then up, is sent to the dialog itself rather than to the activity.
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void normalDialogOpensWithItsTexts() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        NormalDialog dialog = new NormalDialog.Builder(activity).setMessage1("确认删除订单?").setMessage2("删除后无法恢复")
                .setNegText("再想想").setPosText("删除").build();
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("确认删除订单?", text(dialog, R.id.tv_dialog_norm_message1));
        assertEquals("删除后无法恢复", text(dialog, R.id.tv_dialog_norm_message2));
        assertEquals("再想想", text(dialog, R.id.tv_dialog_norm_neg_btn));
        assertEquals("删除", text(dialog, R.id.tv_dialog_norm_pos_btn));
    }
}
