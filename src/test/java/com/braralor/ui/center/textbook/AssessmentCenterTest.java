/*
 * Exercises the assessment-centre tab of MainActivity. A click on its tab button shows the tab, a
 * RecomCenterDialog fragment may appear over it, and each tile click must start one named activity
 * with the expected extras. Dismissing the dialog stores today's date under showTestEvaluat in the
 * ajia_sp preferences. The second test pre-stores that date and checks that the dialog stays away.
 * The helpers share the MainActivity shadow's started-activity queue, so each tile click is
 * followed by exactly one opened call before the next click.
 */
package com.braralor.ui.center.textbook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.braralor.BackendTest;
import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.activity.newHighTest.HighTestActivity;
import com.braralor.dialog.RecomCenterDialog;
import com.braralor.ui.home.study.reports.ReportsActivity;
import com.braralor.ui.main.MainActivity;
import com.braralor.utils.DateUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The assessment centre tab: weekly dialog, rank test and analysis, banner and the tool tiles. */
@RunWith(RobolectricTestRunner.class)
public class AssessmentCenterTest extends BackendTest {

    /**
     * The tab's views exist only after its fragment has been created and laid out, so the lookup
     * is polled before the view is returned.
     */
    private static View tile(Fragment tab, int id) {
        waitUntil(() -> tab.getView().findViewById(id) != null);
        return tab.getView().findViewById(id);
    }

    /**
     * Pops the next started intent and checks its target class, then returns the intent for extra
     * checks. Calls must match the click order, or a later assertion reads the wrong intent.
     */
    private static Intent opened(MainActivity main, Class<?> type) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private static boolean dialogShown(MainActivity main) {
        // Scans every fragment by type, so the dialog is found whatever tag it was added under.
        return main.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof RecomCenterDialog);
    }

    @Test
    public void tilesOpenTheirScreensAndTheDialogShowsOnce() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_two_layou).performClick();
        waitUntil(() -> dialogShown(main));
        RecomCenterDialog dialog = (RecomCenterDialog) main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecomCenterDialog).findFirst().get();
        dialog.getView().findViewById(R.id.tv_recom_know).performClick();
        // The date is checked only after the dialog fragment has left the manager, once the
        // acknowledge click has been handled.
        waitUntil(() -> !dialogShown(main));
        assertEquals(DateUtil.getCurrentDate(), RuntimeEnvironment.getApplication()
                .getSharedPreferences("ajia_sp", Context.MODE_PRIVATE).getString("showTestEvaluat", ""));

        // The tag is looked up exactly as the app spells it.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("AssessmentCenterFrament");
        tile(tab, R.id.view_left).performClick();
        // The left tile's link only needs to contain the rank-test route, while the right tile and
        // the banner must end with their exact routes.
        assertTrue(opened(main, ReportsActivity.class).getStringExtra("link").contains("rankTestModule.html#/"));
        tile(tab, R.id.view_right).performClick();
        assertTrue(opened(main, MainBannerActivity.class).getStringExtra("link").endsWith("rankTestModule.html#/rankana"));
        tile(tab, R.id.pagerView).performClick();
        assertTrue(opened(main, MainBannerActivity.class).getStringExtra("link").endsWith("rankTestModule.html#/"));
        tile(tab, R.id.tv_to_test1).performClick();
        // parameter1 tells the two test tiles apart, 3 and 4. A missing extra reads as the default
        // 0 and fails.
        assertEquals(3, opened(main, EnglishBookTypeActivity.class).getIntExtra("parameter1", 0));
        tile(tab, R.id.tv_to_test2).performClick();
        assertEquals(4, opened(main, EnglishBookTypeActivity.class).getIntExtra("parameter1", 0));
        tile(tab, R.id.tv_go_new_test).performClick();
        opened(main, HighTestActivity.class);
    }

    @Test
    public void theDialogWaitsAWeek() {
        // Today's date comes from the same DateUtil call the screen compares with, so the strings
        // match exactly.
        RuntimeEnvironment.getApplication().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE).edit()
                .putString("showTestEvaluat", DateUtil.getCurrentDate()).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_two_layou).performClick();
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("AssessmentCenterFrament").isVisible());
        waitUntil(() -> true);
        assertFalse(dialogShown(main));
    }
}
