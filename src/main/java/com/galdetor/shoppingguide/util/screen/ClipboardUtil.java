/*
 * Copies plain text to the system clipboard through the application context, so no Activity is
 * needed.
 */
package com.galdetor.shoppingguide.util.screen;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.galdetor.shoppingguide.GuideApplication;

/**
 * @desc 剪贴板.
 */
public class ClipboardUtil {

    private ClipboardUtil() {
    }

    public static void copyText(String text) {
        ClipboardManager manager = (ClipboardManager) GuideApplication.getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip is labelled "text" and replaces the current primary clip.
        manager.setPrimaryClip(ClipData.newPlainText("text", text));
    }
}
