/*
 * Checks the today's-knowledge list. After setup the first page of six rows is awaited, a
 * load-more call must add one row, and a further call past the end must leave seven. Tapping the
 * second row must start MainBannerActivity with the entry's link, a todayNewEnter flag and its
 * name. The share and back buttons are then clicked on the same activity.
 */
package com.braralor.activity.classroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.braralor.BackendTest;
import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.ui.home.HomepageFragmentTest;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Today's knowledge, page by page; an entry opens its page with its share. */
@RunWith(RobolectricTestRunner.class)
public class TodayNewsMessageActivityTest extends BackendTest {

    @Test
    public void listsPageByPageAndOpensAnEntry() {
        TodayNewsMessageActivity today = Robolectric.buildActivity(TodayNewsMessageActivity.class).setup().get();
        RecyclerView list = today.findViewById(R.id.recyclerView);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        waitUntil(() -> adapter.getData().size() == 6);
        today.onLoadMoreRequested();
        waitUntil(() -> adapter.getData().size() == 7);
        // Past the last page the list stays as it is.
        today.onLoadMoreRequested();
        // An always-true condition gives the looper one 20 ms step, so a reply to the extra page
        // request can be handled before the count is asserted.
        waitUntil(() -> true);
        assertEquals(7, adapter.getData().size());

        HomepageFragmentTest.tap(list, HomepageFragmentTest.row(list, 1));
        Intent page = shadowOf(today).getNextStartedActivity();
        assertEquals(MainBannerActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("link").endsWith("knowledgeModule.html#/detail?id=TK1215"));
        assertTrue(page.getBooleanExtra("todayNewEnter", false));
        assertEquals("文言文中的“之”字用法小结", page.getStringExtra("todayNewName"));

        today.findViewById(R.id.rl_share).performClick();
        waitUntil(() -> true);
        // If no fragment was added, the expression yields null and assertNotNull fails instead of
        // throwing on get(0).
        assertNotNull(today.getSupportFragmentManager().getFragments().isEmpty() ? null : today.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rl_wx));
        today.findViewById(R.id.rl_back).performClick();
        // The activity must already be finishing right after the back click, with no looper step
        // in between.
        assertTrue(today.isFinishing());
        // ButterKnife turns clicks back on from the looper.
        waitUntil(() -> true);
    }
}
