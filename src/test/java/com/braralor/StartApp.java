/*
 * Drives the app through a first launch under Robolectric. The welcome activity is built, its
 * privacy dialog is captured and accepted, and the activity it starts is built from that intent.
 * Each of four bottom tabs is then clicked in turn, the looper is advanced so loads can finish,
 * and any dialog still showing is captured and dismissed. save renders a view tree into a PNG, and
 * the w360dp-h640dp-xhdpi qualifiers fix the size of every capture.
 */
package com.braralor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.braralor.base.WelcomeActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): runs the app from its launcher as on a fresh install, against the
 * backend stand-in with the sample data, agrees to the privacy dialog and opens the main screen,
 * saving a screenshot of each screen under target/screens/. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp extends BackendTest {

    @Test
    public void start() throws Exception {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog privacy = ShadowDialog.getLatestDialog();
        save(privacy.getWindow().getDecorView(), "1-privacy-dialog");
        privacy.findViewById(R.id.btn_ok).performClick();

        Intent next = shadowOf(welcome).getNextStartedActivity();
        // The class is read from the started intent rather than named, so the test follows
        // whatever the welcome screen launched, extras included.
        Activity main = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                .setup().get();
        // tabs and names are parallel arrays: index i pairs a tab's view id with its screenshot
        // prefix, so both must keep the same length and order.
        int[] tabs = {R.id.tab_one_layout, R.id.tab_two_layou, R.id.tab_four_layou, R.id.tab_five_layou};
        String[] names = {"2-home", "3-assessment-centre", "4-classroom", "5-me"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // 40 rounds of 50 ms advance the looper clock by 2 s, and the 25 ms real sleeps (about
            // 1 s in all) let replies from other threads arrive.
            for (int t = 0; t < 40; t++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(25);
            }
            for (Dialog dialog : ShadowDialog.getShownDialogs()) {
                if (dialog.isShowing()) {
                    save(dialog.getWindow().getDecorView(), names[i] + "-dialog");
                    dialog.dismiss();
                }
            }
            save(main.getWindow().getDecorView(), names[i]);
        }
    }

    private static void save(View root, String name) throws Exception {
        File dir = new File("target/screens");
        dir.mkdirs();
        // Math.max(1, ...) keeps the bitmap at least 1x1, because createBitmap rejects a zero
        // width or height from a view that was never laid out.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/screens/" + name + ".png");
    }
}
