/*
 * Drives WelcomeActivity under Robolectric along both of its launcher paths and checks where each
 * one leads. With no saved first-use flag, a privacy dialog shows. Agreeing starts MainActivity,
 * refusing finishes with nothing started, and each of the dialog's three clickable spans starts
 * MainBannerActivity with a link that its WebView then loads. returningUser stores the flag as
 * false before the activity is built, so the later tests reach the ad splash instead. There the
 * countdown label, the ad image and the end of the countdown each lead to MainActivity. Every test
 * reads the started intents in order from the activity's shadow.
 */
package com.braralor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.webkit.WebView;
import android.text.style.ClickableSpan;
import android.widget.ImageView;
import android.widget.TextView;


import java.time.Duration;

import com.braralor.BackendTest;
import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The start from the launcher — privacy consent on a fresh install, the ad splash after. */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest extends BackendTest {

    /**
     * Must run before buildActivity: tests that call it expect no dialog, and tests that skip it
     * expect one. commit writes synchronously, so the flag is stored before the next line builds
     * the activity.
     */
    private static void returningUser() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE)
                .edit().putBoolean("isFirstuse", false).commit();
    }

    @Test
    public void freshInstallShowsPrivacyDialogAndAgreeOpensMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The privacy dialog is taken as the most recently shown dialog, because nothing else is
        // shown during setup in this path.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("隐私政策提示", ((TextView) dialog.findViewById(R.id.dialog_title)).getText().toString());

        dialog.findViewById(R.id.btn_ok).performClick();

        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // activity can be read only once.
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // After agreeing, the welcome screen must be finishing and the dialog dismissed, so no
        // stale window is left behind MainActivity.
        assertTrue(welcome.isFinishing());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void disagreeClosesTheAppAndOpensNothing() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(welcome.isFinishing());
        // A null next intent proves that refusing started no activity at all, not even the privacy
        // pages.
        assertNull(shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void privacyLinksOpenTheirAgreementPages() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_content);
        Spanned text = (Spanned) content.getText();
        String[] pages = {"agreement.html", "app-agreement.html", "app-parent-sdk-agreement.html"};
        // Character offsets into the dialog text. getSpans over [start, start + 1) returns the
        // spans covering that one character, so each offset must fall inside exactly one link. For
        // example, offset 31 must hit only the span that opens the first page.
        int[] starts = {31, 41, 51};
        for (int i = 0; i < 3; i++) {
            ClickableSpan[] spans = text.getSpans(starts[i], starts[i] + 1, ClickableSpan.class);
            assertEquals(1, spans.length);
            // The span's onClick is called directly instead of through a touch. Each call must
            // start exactly one activity, which the next line pops before the next iteration.
            spans[0].onClick(content);
            Intent page = shadowOf(welcome).getNextStartedActivity();
            assertEquals(MainBannerActivity.class.getName(), page.getComponent().getClassName());
            // The leading slash stops a false match: "app-agreement.html" ends with
            // "agreement.html" but not with "/agreement.html".
            assertTrue(page.getStringExtra("link").endsWith("/" + pages[i]));
        }
    }

    @Test
    public void agreementPageLoadsItsLink() {
        // Starts the page directly with the link and title extras it reads, so the test does not
        // depend on the dialog.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainBannerActivity.class)
                .putExtra("link", "https://www.app.example/app-middle-resources/html/agreement.html").putExtra("title", "隐私协议");
        MainBannerActivity page = Robolectric.buildActivity(MainBannerActivity.class, intent).setup().get();
        WebView web = page.findViewById(R.id.webview);
        // The shadow WebView records the last URL passed to loadUrl, which must equal the link
        // extra unchanged.
        assertEquals(intent.getStringExtra("link"), shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void returningUserSeesTheAdAndSkipOpensMain() {
        returningUser();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // No dialog at all this run, because the stored flag routes the activity to the splash.
        assertNull(ShadowDialog.getLatestDialog());
        TextView counting = welcome.findViewById(R.id.tv_counting);
        // The label only ends with this suffix once the countdown is writing to it, so the click
        // below hits a running splash.
        waitUntil(() -> counting.getText().toString().endsWith("S 跳过"));

        counting.performClick();

        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void tappingTheAdOpensItsLinkOverTheMainScreen() {
        returningUser();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ImageView ad = welcome.findViewById(R.id.ad_img);
        // The ad image gets its click listener only once the ad is ready, so the test polls for it
        // instead of clicking at once.
        waitUntil(ad::hasOnClickListeners);

        ad.performClick();

        // Intents come out in start order: the banner page first, then MainActivity beneath it.
        Intent banner = shadowOf(welcome).getNextStartedActivity();
        Intent main = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainBannerActivity.class.getName(), banner.getComponent().getClassName());
        assertFalse(banner.getStringExtra("link").isEmpty());
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
    }

    @Test
    public void countdownEndsTheSplashOnItsOwn() {
        returningUser();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        TextView counting = welcome.findViewById(R.id.tv_counting);
        // Once the label reads 2 seconds, advancing the main looper's clock by 3 seconds passes
        // the remaining 2 seconds, so the splash must finish without any click.
        waitUntil(() -> counting.getText().toString().equals("2S 跳过"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(welcome.isFinishing());
        assertEquals(MainActivity.class.getName(),
                shadowOf(welcome).getNextStartedActivity().getComponent().getClassName());
    }
}
