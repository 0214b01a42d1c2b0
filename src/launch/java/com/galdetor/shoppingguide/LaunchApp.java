package com.galdetor.shoppingguide;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dtk.lib_net.BaseUrlConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

import stubserver.StandInServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start here: starts the server stand-in on a free loopback port and points the app's base URLs at it,
 * launches the launcher activity under Robolectric (the app's host on this machine),
 * prints the texts the screen shows and saves a picture of it to target/launch.png.
 * Not a test: the README's start command runs it, the test command leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchApp {

    @Test
    public void launch() throws Exception {
        StandInServer server = StandInServer.start(0);
        BaseUrlConfig.setAll(server.getUrl());
        System.out.println("=== server stand-in: " + server.getUrl() + " ===");
        try {
            show();
        } finally {
            server.stop();
        }
    }

    private static void show() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // lets the stand-in's answers and the pictures arrive
        for (int i = 0; i < 20; i++) {
            // Sleeping gives background threads real time to finish, and idle() then runs the
            // callbacks they posted to the main looper. Twenty rounds of 100 ms cap the wait at
            // about two seconds.
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        View root = activity.getWindow().getDecorView();
        // Explicit EXACTLY specs fix the tree at the same 720x1280 pixels as the bitmap, so the
        // printed texts and the picture describe one layout.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        System.out.println("=== screen texts ===");
        printTexts(root);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        // The path is relative: target/ must already exist under the working directory, or
        // FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("=== picture: target/launch.png ===");
    }

    private static void printTexts(View view) {
        // A hidden or gone view is skipped together with its whole subtree; empty texts are not
        // printed either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
