/*
 * Exercises each way a push or link reaches a screen: extras delivered to a running MainActivity
 * through newIntent, the launch intents of MainActivity and WelcomeActivity, and ACTION_VIEW links
 * handled by LinkOneActivity. TYPES and SCREENS pair each targetType with the activity it should
 * start, and payload builds the push JSON for one type. opened drains earlier starts before
 * delivering an intent, so the start it returns belongs to that intent. Each type is checked as a
 * guest and again after HomepageFragmentTest.login.
 */
package com.braralor.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.braralor.BackendTest;
import com.braralor.R;
import com.braralor.activity.exampageractivity.ExamDetailPagerActivity;
import com.braralor.activity.exampageractivity.ExamImageDisplayActivity;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.ui.home.HomepageFragmentTest;
import com.braralor.ui.home.study.ChooseSubjectActivity;
import com.braralor.ui.home.study.ErrorBigDataActivity;
import com.braralor.ui.home.study.StudyPassionActivity;
import com.braralor.ui.main.MainActivity;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/** A push notification or deep link opens its screen, behind the code's login checks. */
@RunWith(RobolectricTestRunner.class)
public class PushEntryTest extends BackendTest {

    /**
     * The order matters: the check i < 6 below treats the first six as needing login and the last
     * two as open to guests. SCREENS must keep the same index for each type.
     */
    private static final String[] TYPES = {"dtk", "tslx", "cjd", "ctj", "jfb", "sjjx", "common", "khdan"};
    private static final Class<?>[] SCREENS = {ExamImageDisplayActivity.class, ChooseSubjectActivity.class,
            StudyPassionActivity.class, ErrorBigDataActivity.class, GoodSubconBuyActivity.class,
            ExamDetailPagerActivity.class, MainBannerActivity.class, MainBannerActivity.class};

    private static String payload(String type) {
        return "{\"targetType\":\"" + type + "\",\"targetId\":\"P2026011501\",\"link\":\"https://web.example/news.html\"}";
    }

    /** What the notification's intent opens when it reaches the running main screen. */
    private static Intent opened(ActivityController<MainActivity> main, Intent push) {
        while (shadowOf(main.get()).getNextStartedActivity() != null) {
            // drop earlier starts
        }
        main.newIntent(push);
        // Null means the delivered intent started nothing.
        return shadowOf(main.get()).getNextStartedActivity();
    }

    @Test
    public void eachPushTypeOpensItsScreenOnlyWhenTheCodeAllowsIt() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        for (int i = 0; i < TYPES.length; i++) {
            Intent target = opened(main, new Intent().putExtra("pushData", payload(TYPES[i])));
            // A guest gets only the pages that need no login.
            if (i < 6) {
                assertNull(TYPES[i], target);
            } else {
                assertEquals(SCREENS[i].getName(), target.getComponent().getClassName());
            }
        }
        // After login, every type, the first six included, must reach its screen.
        HomepageFragmentTest.login("13800138000", "S20230101", "P2026011501");
        for (int i = 0; i < TYPES.length; i++) {
            // MobPush's own notification extras carry the payload in key_message.
            Intent target = opened(main, new Intent().putExtra("key_message",
                    "{pushData=" + payload(TYPES[i]) + ", callback=}"));
            assertEquals(TYPES[i], SCREENS[i].getName(), target.getComponent().getClassName());
        }
        Intent exam = opened(main, new Intent().putExtra("pushData", payload("cjd")));
        // cjd passes the push's targetId on as the lowercase projectid extra.
        assertEquals("P2026011501", exam.getStringExtra("projectid"));
        // Only the path part of the khdan link is checked, not the whole URL.
        assertTrue(opened(main, new Intent().putExtra("pushData", payload("khdan"))).getStringExtra("link").contains("/subjects/queryAnswer/"));
    }

    @Test
    public void malformedOrForeignExtrasOpenNothing() {
        HomepageFragmentTest.login("13800138000", "S20230101", "P2026011501");
        // A truncated JSON string in the launch intent must neither fail setup nor start anything,
        // even for a logged-in user.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("pushData", "{targetType: cjd")).setup();
        assertNull(shadowOf(main.get()).getNextStartedActivity());
        assertNull(opened(main, new Intent().putExtra("other", "x")));
        // Extras without pushData, and a targetType outside TYPES, both start nothing.
        assertNull(opened(main, new Intent().putExtra("pushData", "{\"targetType\":\"unknown\"}")));
    }

    @Test
    public void welcomeScreenRoutesTheNotificationToo() {
        // No login is set up here; common is one of the types a guest may open.
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class,
                new Intent().putExtra("pushData", payload("common"))).setup().get();
        Intent first = shadowOf(welcome).getNextStartedActivity();
        assertEquals(MainBannerActivity.class.getName(), first.getComponent().getClassName());
    }

    @Test
    public void pushReceiverHearsTheAliasOnceTheUserAgrees() {
        // commit writes the login flags synchronously, so they are stored before WelcomeActivity
        // is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true).putString("phone", "13800138000").commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Accepting the privacy dialog is the agreement in the test's name, and its started intent
        // then builds MainActivity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Robolectric.buildActivity(MainActivity.class, shadowOf(welcome).getNextStartedActivity()).setup();
        waitUntil(() -> {
            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                // The wait ends as soon as any logged message equals alias=0 exactly.
                if ("alias=0".equals(item.msg)) {
                    return true;
                }
            }
            return false;
        });
    }

    @Test
    public void deepLinkOpensItsScreenOverTheMainScreen() {
        HomepageFragmentTest.login("13800138000", "S20230101", "P2026011501");
        // Uri.encode keeps the payload's quotes, braces and colons together as a single query
        // value.
        Uri uri = Uri.parse("ajiaapluspro://push?pushData=" + Uri.encode(payload("ctj")));
        Intent view = new Intent(Intent.ACTION_VIEW, uri);
        // The manifest sends the app's links to LinkOneActivity.
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(LinkOneActivity.class.getName(),
                view.resolveActivity(app.getPackageManager()).getClassName());

        LinkOneActivity link = Robolectric.buildActivity(LinkOneActivity.class, view).setup().get();
        // LinkOneActivity must already be finishing once setup returns; it only hands starts on.
        assertTrue(link.isFinishing());
        // The target is started with its parent (the main screen) under it.
        java.util.Map<String, Intent> started = new java.util.HashMap<>();
        // Starts are keyed by class name, so two starts of one class would count once; the size
        // check needs exactly the main screen and the target.
        for (Intent i; (i = shadowOf(link).getNextStartedActivity()) != null; ) {
            started.put(i.getComponent().getClassName(), i);
        }
        assertEquals(2, started.size());
        assertTrue(started.containsKey(MainActivity.class.getName()));
        Intent target = started.get(ErrorBigDataActivity.class.getName());
        // ctj opens ErrorBigDataActivity, which takes the targetId as projectId in camel case,
        // unlike cjd's projectid.
        assertEquals("P2026011501", target.getStringExtra("projectId"));

        // A link without a payload starts the app from its welcome screen.
        LinkOneActivity bare = Robolectric.buildActivity(LinkOneActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse("ajiaapluspro://push"))).setup().get();
        assertEquals(WelcomeActivity.class.getName(), shadowOf(bare).getNextStartedActivity().getComponent().getClassName());
    }
}
