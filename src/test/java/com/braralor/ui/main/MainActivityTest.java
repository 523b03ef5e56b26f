/*
 * Checks MainActivity's bottom bar, two of its tabs filled from the backend, and its double back
 * press. Each tab is a fragment found by its tag in the support fragment manager. Switching tabs
 * hides the others without removing them, which the isHidden checks rely on. The blackboard and
 * class lists are polled until their adapters hold rows.
 */
package com.braralor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.braralor.BackendTest;
import com.braralor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The main screen's four tabs, filled from the backend, and leaving with back pressed twice. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends BackendTest {

    /**
     * Returns null for a tab that was never added, so a caller that uses the result at once fails
     * there.
     */
    private static Fragment tab(MainActivity main, String tag) {
        return main.getSupportFragmentManager().findFragmentByTag(tag);
    }

    @Test
    public void bottomBarSwitchesAmongTheFourTabs() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String[] tags = {"HomepageFragment", "AssessmentCenterFrament", "ClassRoomFragmentNew", "UsercenterFrament"};
        int[] buttons = {R.id.tab_one_layout, R.id.tab_two_layou, R.id.tab_four_layou, R.id.tab_five_layou};
        int[] icons = {R.id.image_tab_one, R.id.image_tab_two, R.id.image_tab_four, R.id.image_tab_five};
        // Going from the last tab back to the first means the first tab, which shows at start, is
        // reached by a real switch back to it.
        for (int i = buttons.length - 1; i >= 0; i--) {
            main.findViewById(buttons[i]).performClick();
            waitUntil(() -> true);
            for (int j = 0; j < tags.length; j++) {
                // Only the clicked tab is visible: for i = 2, tag 2 must be shown and tags 0, 1
                // and 3 hidden. The tag is the failure message.
                assertEquals(tags[j], i != j, tab(main, tags[j]).isHidden());
            }
            // The selected tab's icon is an animation drawable.
            assertTrue(((ImageView) main.findViewById(icons[i])).getDrawable() instanceof AnimationDrawable);
        }
    }

    @Test
    public void homeTabShowsTheBackendsBlackboard() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> {
            RecyclerView blackboard = tab(main, "HomepageFragment").getView().findViewById(R.id.blackRecyclerView);
            return blackboard != null && blackboard.getAdapter() != null && blackboard.getAdapter().getItemCount() > 0;
        });
    }

    @Test
    public void classroomTabShowsTheBackendsParentClasses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_four_layou).performClick();
        waitUntil(() -> {
            RecyclerView classes = tab(main, "ClassRoomFragmentNew").getView().findViewById(R.id.recyclerclass);
            return classes != null && classes.getAdapter().getItemCount() > 0;
        });
    }

    @Test
    public void backPressedTwiceLeaves() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The first back press keeps the screen, and a second one straight after finishes it; no
        // key event object is passed.
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertFalse(main.isFinishing());
        main.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, null);
        assertTrue(main.isFinishing());
    }
}
