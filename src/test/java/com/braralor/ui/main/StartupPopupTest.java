/*
 * Checks the dialogs MainActivity raises after it starts and what tapping them does. A guest gets
 * the activity popup, and a logged-in parent with a bound student gets the sales popup. One with a
 * recent exam gets the score notice instead. The activity popup and the score notice come once, so
 * a second MainActivity in the same test shows neither. waitFor finds a popup by its class name
 * used as fragment tag, drain empties the started-activity queue so the next start read is the
 * tap's, and settle polls a fixed number of times so an absence can be asserted.
 */
package com.braralor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braralor.BackendTest;
import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.dialog.LiveActionDialog;
import com.braralor.dialog.SalesrecoMmendedDialog;
import com.braralor.dialog.ScoreResultinforDialog;
import com.braralor.ui.home.HomepageFragmentTest;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The popups after the start (activity, sales, new exam scores) and where they lead. */
@RunWith(RobolectricTestRunner.class)
public class StartupPopupTest extends BackendTest {

    /**
     * The dialog fragment's tag is its class's full name. The assignment inside the condition
     * keeps the last lookup, and the wait ends only once its view exists, so callers can look up
     * child views at once.
     */
    private static DialogFragment waitFor(MainActivity main, Class<?> dialog) {
        DialogFragment[] found = new DialogFragment[1];
        waitUntil(() -> (found[0] = (DialogFragment) main.getSupportFragmentManager()
                .findFragmentByTag(dialog.getName())) != null && found[0].getView() != null);
        return found[0];
    }

    /** Lets the start's requests come back (about two seconds). */
    private static void settle() {
        // Fifty passes of waitUntil with a condition that holds at once.
        for (int i = 0; i < 50; i++) {
            waitUntil(() -> true);
        }
    }

    /**
     * Pops started activities until the queue is empty, so a later getNextStartedActivity returns
     * only what comes after.
     */
    private static void drain(MainActivity main) {
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop earlier starts
        }
    }

    @Test
    public void guestSeesTheActivityPopupOnceADayAndItsTapOpensThePage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment live = waitFor(main, LiveActionDialog.class);
        drain(main);
        live.getView().findViewById(R.id.image).performClick();
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(MainBannerActivity.class.getName(), page.getComponent().getClassName());
        // The image opens the banner page with a link ending at the bind guide page, and the popup
        // then closes.
        assertTrue(page.getStringExtra("link").endsWith("/static/pages/bind-guide.html"));
        waitUntil(() -> live.getDialog() == null);

        // The popup is daily: the next start on the same day shows none.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // settle gives the second start time for its requests, so a missing popup is not just a
        // slow one.
        settle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag(LiveActionDialog.class.getName()));
    }

    @Test
    public void boundParentSeesTheSalesPopupAndBuysFromIt() {
        HomepageFragmentTest.login("13800138000", "S20230101", "P2026011501");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment sales = waitFor(main, SalesrecoMmendedDialog.class);
        RecyclerView goods = sales.getView().findViewById(R.id.recycler_view);
        // The sales list shows two goods; the first row's title is checked, then its buy button is
        // tapped.
        waitUntil(() -> goods.getChildCount() == 2);
        assertEquals("佳分宝年度会员", ((TextView) goods.getChildAt(0).findViewById(R.id.title)).getText().toString());
        // Drained just before the buy tap, so the activity read next is the one it starts.
        drain(main);
        HomepageFragmentTest.tap(goods, goods.getChildAt(0).findViewById(R.id.tv_go_buy));
        assertEquals(GoodSubconBuyActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Its latest exam is older than 180 days: no score notice.
        assertNull(main.getSupportFragmentManager().findFragmentByTag(ScoreResultinforDialog.class.getName()));
    }

    @Test
    public void recentExamShowsTheScoreNoticeOnce() {
        HomepageFragmentTest.login("13600136000", "S20220315", "P2025111002");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        DialogFragment notice = waitFor(main, ScoreResultinforDialog.class);
        View view = notice.getView();
        // The notice names the exam in its prompt text, and the acknowledge button closes it.
        assertEquals("「2026-2027学年第一学期高一月考」的成绩已发布，可在学情中查看成绩报告。",
                ((TextView) view.findViewById(R.id.tv_score_prompt)).getText().toString());
        view.findViewById(R.id.tv_score_know).performClick();
        waitUntil(() -> notice.getDialog() == null);

        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().get();
        // As with the activity popup, the second start shows no notice even after settle.
        settle();
        assertNull(again.getSupportFragmentManager().findFragmentByTag(ScoreResultinforDialog.class.getName()));
    }
}
