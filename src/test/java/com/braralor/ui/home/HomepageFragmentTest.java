/*
 * Robolectric tests drive the home tab inside MainActivity against the backend that BackendTest
 * provides. A test can first seed login state into the "ajia_sp" preferences with login().
 * startLoaded() then builds the main screen and waits until the blackboard, today's-knowledge list
 * and banner pager all have data. The helpers below click views, tap list rows or banners, and
 * read back the next started activity, the hint dialog fragment's text or the latest popup's text.
 * Call startLoaded() before home(), click() or tapBanner(), because each of them reads the field
 * it sets.
 */
package com.braralor.ui.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.braralor.BackendTest;
import com.braralor.R;
import com.braralor.activity.classroom.TodayNewsMessageActivity;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.activity.homefrag.MarqueeViewActivity;
import com.braralor.activity.usercenter.BlackBoardActivity;
import com.braralor.activity.usercenter.MessageActivity;
import com.braralor.dialog.HintDialogFragment;
import com.braralor.ui.home.ajiasearch.TeachingAuxiliaryActivity;
import com.braralor.ui.home.answer.CheckAnswerMainActivity;
import com.braralor.ui.home.study.ErrorBigDataActivity;
import com.braralor.ui.home.study.StudyPassionActivity;
import com.braralor.ui.main.MainActivity;
import com.braralor.ui.use.bing.ToBindActivity;
import com.braralor.ui.use.vip.GoodSubconBuyActivity;
import com.braralor.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The home tab's banners, blackboard, tiles, refresh and the WeChat subscription. */
@RunWith(RobolectricTestRunner.class)
public class HomepageFragmentTest extends BackendTest {

    /** Logs in as the app's login does (the keys it saves); studentId null = not bound. */
    public static void login(String phone, String studentId, String projectId) {
        // Writes to the same preferences file and keys the app reads at startup. The token is
        // built from the phone, so "13800138000" gives "seed-token-13800138000".
        android.content.SharedPreferences.Editor e = RuntimeEnvironment.getApplication()
                .getSharedPreferences("ajia_sp", Context.MODE_PRIVATE).edit()
                .putBoolean("isFirstuse", false).putBoolean("isLogin", true)
                .putString("token", "seed-token-" + phone).putString("phone", phone);
        // With a null studentId, only the login keys are written; unboundParentIsAskedToBind
        // relies on this. A bound login also adds the student keys, with gradeId 8.
        if (studentId != null) {
            e.putBoolean("hasAddedStudent", true).putString("studentId", studentId)
                    .putString("projectId", projectId).putString("studentName", "李思远").putInt("gradeId", 8);
        }
        // commit() writes synchronously, so the keys are stored before MainActivity is built.
        e.commit();
    }

    /**
     * Set by startLoaded(); until then home(), click(), next() and tapBanner() would dereference
     * null.
     */
    private MainActivity main;

    /**
     * Finds the fragment by its tag, so it returns null if the fragment was never added under
     * "HomepageFragment".
     */
    private HomepageFragment home() {
        return (HomepageFragment) main.getSupportFragmentManager().findFragmentByTag("HomepageFragment");
    }

    private MainActivity startLoaded() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The wait needs at least one blackboard item and more than one list item, so that
        // row(list, 1) exists. It also needs the banner's first child, a ViewPager, to have an
        // adapter so that tapBanner can change pages.
        waitUntil(() -> {
            View v = home().getView();
            RecyclerView board = v.findViewById(R.id.blackRecyclerView);
            RecyclerView list = v.findViewById(R.id.recyclerView);
            return board.getAdapter().getItemCount() > 0 && list.getAdapter().getItemCount() > 1
                    && ((com.jude.rollviewpager.RollPagerView) v.findViewById(R.id.pagerView)).getChildAt(0) != null
                    && ((androidx.viewpager.widget.ViewPager) ((android.view.ViewGroup) v.findViewById(R.id.pagerView)).getChildAt(0)).getAdapter() != null;
        });
        // Pops one started intent recorded during startup, if there is one, so the first next() in
        // a test sees only what the test itself started.
        shadowOf(main).getNextStartedActivity();
        return main;
    }

    private void click(int id) {
        home().getView().findViewById(id).performClick();
        waitUntil(() -> true);
    }

    /**
     * Pops the next started intent and turns its component into a Class. It returns null when
     * nothing was started, which the tests assert for tiles that stay closed. A class name that
     * fails to load becomes an AssertionError.
     */
    private Class<?> next() {
        Intent next = shadowOf(main).getNextStartedActivity();
        try {
            return next == null ? null : Class.forName(next.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The hint dialog is added under its own class name as the tag; its text is the ARG_PARAM2
     * argument. The fragment manager matters: the banner hint lives in the home fragment's child
     * manager, while the study-report hint lives in the activity's manager.
     */
    private static String hint(FragmentManager fm) {
        Fragment f = fm.findFragmentByTag(HintDialogFragment.class.getName());
        return f == null ? null : f.getArguments().getString(HintDialogFragment.ARG_PARAM2);
    }

    /**
     * Reads hint_content from the most recently shown popup only, so a later popup hides the text
     * of earlier ones. It returns null when no popup has been shown.
     */
    private static String popupText() {
        PopupWindow w = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return w == null ? null : ((TextView) w.getContentView().findViewById(R.id.hint_content)).getText().toString();
    }

    /** The row at an adapter position (header included), scrolled into view. */
    public static View row(RecyclerView list, int position) {
        // Scrolls first because a RecyclerView only has view holders for positions it has laid
        // out; until then findViewHolderForAdapterPosition returns null.
        list.scrollToPosition(position);
        waitUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap (down + up) on target, sent through container as a finger would. */
    public static void tap(View container, View target) {
        int[] c = new int[2];
        int[] t = new int[2];
        container.getLocationOnScreen(c);
        target.getLocationOnScreen(t);
        // Gets the target's centre relative to the container: the target's screen position, minus
        // the container's, plus half the target's size. For example, a container at (0,100) and a
        // 40×20 target at (20,150) give x = 20 + 20 = 40 and y = 50 + 10 = 60.
        float x = t[0] - c[0] + target.getWidth() / 2f;
        float y = t[1] - c[1] + target.getHeight() / 2f;
        // A down and then an up, 10 ms apart, at the same point. This reaches listeners that work
        // through the container's touch handling, not only the target's click listener.
        container.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        container.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        waitUntil(() -> true);
    }

    private void tapBanner(int position) {
        android.view.ViewGroup pager = home().getView().findViewById(R.id.pagerView);
        ((androidx.viewpager.widget.ViewPager) pager.getChildAt(0)).setCurrentItem(position, false);
        // Touches at (10,10) inside the pager; which banner responds depends on the current item
        // set just above.
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        pager.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 10, 10, 0));
        waitUntil(() -> true);
    }

    @Test
    public void guestSeesTheTabAndTheTilesThatNeedNoLogin() {
        startLoaded();
        click(R.id.tv_jiaofujiexi);
        assertEquals(TeachingAuxiliaryActivity.class, next());
        click(R.id.tv_duidaan);
        assertEquals(CheckAnswerMainActivity.class, next());
        click(R.id.shopping_tv);
        // Reads the intent directly instead of through next(), because the link extra must be
        // checked as well.
        Intent mall = shadowOf(main).getNextStartedActivity();
        assertEquals(MainBannerActivity.class.getName(), mall.getComponent().getClassName());
        assertTrue(mall.getStringExtra("link").endsWith("/mall-server/book/apiIndex"));
        click(R.id.message_layout);
        assertEquals(MessageActivity.class, next());
        click(R.id.tv_message_more);
        assertEquals(TodayNewsMessageActivity.class, next());

        // "More" lists every board for everyone: the recommended ones above, the others below.
        click(R.id.tv_black_more);
        assertEquals(BlackBoardActivity.class, next());
        // Builds the boards screen separately because Robolectric only records started intents and
        // does not launch them; the new activity loads its two grids itself.
        BlackBoardActivity boards = Robolectric.buildActivity(BlackBoardActivity.class).setup().get();
        GridView upper = boards.findViewById(R.id.gv_blackboard);
        GridView lower = boards.findViewById(R.id.gv_blackboard1);
        waitUntil(() -> upper.getAdapter() != null);
        assertEquals(2, upper.getAdapter().getCount());
        assertEquals(1, lower.getAdapter().getCount());
        // Clicks the lower grid's first item with a null view and id 0; only the position decides
        // which link is started.
        lower.performItemClick(null, 0, 0);
        assertEquals("https://zy.example/volunteer/index.html", shadowOf(boards).getNextStartedActivity().getStringExtra("link"));

        // The blackboard's first board opens its page.
        RecyclerView board = home().getView().findViewById(R.id.blackRecyclerView);
        tap(board, row(board, 0).findViewById(R.id.iv_black_board));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertTrue(page.getStringExtra("link").endsWith("/static/pages/blackboard-final-exam.html"));

        // A today's-knowledge row opens its page.
        RecyclerView list = home().getView().findViewById(R.id.recyclerView);
        // Position 1 is the first row after position 0; startLoaded's count above 1 guarantees it
        // exists.
        tap(list, row(list, 1));
        Intent knowledge = shadowOf(main).getNextStartedActivity();
        assertTrue(knowledge.getStringExtra("link").endsWith("knowledgeModule.html#/detail?id=TK1215"));
        assertTrue(knowledge.getBooleanExtra("todayNewEnter", false));

        // Banner 1 is a page; banner 0 (VIP) asks a guest to log in.
        tapBanner(1);
        assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("link").endsWith("/static/pages/final-review.html"));
        tapBanner(0);
        // No activity is started for a guest's VIP banner; the hint is read from the home
        // fragment's child manager.
        assertNull(next());
        assertEquals("查看佳分宝,请先登录", hint(home().getChildFragmentManager()));

        // Study report and smart assessment need a login.
        click(R.id.tv_chengjidan);
        assertNull(next());
        // This hint comes from the activity's fragment manager, unlike the banner hint above.
        assertEquals("“学情”功能需要登录后绑定学生信息才能查看", hint(main.getSupportFragmentManager()));
    }

    @Test
    public void unboundParentIsAskedToBind() {
        login("13900139000", null, null);
        startLoaded();
        click(R.id.tv_chengjidan);
        // The unbound parent gets a popup rather than the dialog fragment a guest gets.
        assertEquals("“学情”功能需要绑定学生信息才能查看", popupText());
        // The popup's bottom button is what leads to the binding screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.bottomBtn).performClick();
        assertEquals(ToBindActivity.class, next());
        click(R.id.tv_zhinengceping);
        assertEquals("请先绑定学生", popupText());
    }

    @Test
    public void boundParentOpensReportWrongQuestionsAndVip() {
        // The projectId starts empty; the wait below passes only once the main screen has stored
        // one, and the wrong-questions intent must then carry "P2026011501".
        login("13800138000", "S20230101", "");
        startLoaded();
        click(R.id.tv_chengjidan);
        assertEquals(StudyPassionActivity.class, next());
        // The main screen keeps the student's latest exam for the tile.
        waitUntil(() -> !main.getSharedPreferences("ajia_sp", Context.MODE_PRIVATE).getString("projectId", "").isEmpty());
        click(R.id.tv_zhinengceping);
        Intent wrong = shadowOf(main).getNextStartedActivity();
        assertEquals(ErrorBigDataActivity.class.getName(), wrong.getComponent().getClassName());
        assertEquals("P2026011501", wrong.getStringExtra("projectId"));
        tapBanner(0);
        assertEquals(GoodSubconBuyActivity.class, next());
        // The grade's own board (BB03, grade 8) is among the four shown.
        RecyclerView board = home().getView().findViewById(R.id.blackRecyclerView);
        // The bound grade-8 student sees four boards; the guest test only needed at least one.
        assertEquals(4, board.getAdapter().getItemCount());
    }

    @Test
    public void boundParentWithoutAnExamHasNoWrongQuestions() throws Exception {
        login("13200132000", "S20240207", "");
        startLoaded();
        // The click comes after the pending replies are in, so the "no wrong questions" popup
        // reflects the loaded student data.
        awaitRequests();
        click(R.id.tv_zhinengceping);
        assertNull(next());
        assertEquals("暂无错题集", popupText());
    }

    @Test
    public void pullToRefreshReloadsAndStops() {
        startLoaded();
        SwipeRefreshLayout refresh = home().getView().findViewById(R.id.swipeRefresh_layout);
        // setRefreshing(true) alone does not call the listener. The test therefore reads
        // SwipeRefreshLayout's private mListener field by reflection and calls onRefresh() itself.
        refresh.setRefreshing(true);
        try {
            java.lang.reflect.Field f = SwipeRefreshLayout.class.getDeclaredField("mListener");
            f.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) f.get(refresh)).onRefresh();
        } catch (ReflectiveOperationException e) {
            // A missing field or access failure becomes a test failure rather than a skipped
            // refresh.
            throw new AssertionError(e);
        }
        // Passes only when the fragment's refresh handling turns the spinner off again.
        waitUntil(() -> !refresh.isRefreshing());
    }

    @Test
    public void subscriptionPopupAsksWeChatAndForwardsItsAnswer() {
        login("13800138000", "S20230101", "P2026011501");
        startLoaded();
        // A one-element array, because the lambda cannot assign a local variable.
        Dialog[] popup = new Dialog[1];
        waitUntil(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) {
                // Picks a showing dialog that has a custom content view; if several match, the
                // last one found wins.
                if (d.isShowing() && d.findViewById(android.R.id.custom) != null) {
                    popup[0] = d;
                }
            }
            return popup[0] != null;
        });
        // WeChat is not installed here: the code says so.
        ((android.view.ViewGroup) popup[0].findViewById(android.R.id.custom)).getChildAt(0).performClick();
        // The click closes the popup before the toast is shown.
        assertFalse(popup[0].isShowing());
        assertEquals("请先安装微信", ShadowToast.getTextOfLatestToast());

        // WeChat's answer reaches WXEntryActivity, which hands it to the main screen.
        int before = server.subscriptionCount();
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SubscribeMessage.Resp resp = new SubscribeMessage.Resp();
        resp.openId = "o-wx-1";
        resp.templateID = "T1";
        resp.scene = 1;
        resp.action = "confirm";
        resp.reserved = "home";
        // Calls onResp directly with a hand-built response; in this test no WeChat app sends one.
        entry.onResp(resp);
        // The entry activity finishes itself right after handing the answer on.
        assertTrue(entry.isFinishing());
        waitUntil(() -> server.subscriptionCount() > before);
    }

    @Test
    public void tipPageShowsTheTipAndBackCloses() {
        // "time" is passed as a string of milliseconds.
        Intent intent = new Intent().putExtra("title", "小纸条").putExtra("content", "按时复习").putExtra("time", "1700000000000");
        MarqueeViewActivity tip = Robolectric.buildActivity(MarqueeViewActivity.class, intent).setup().get();
        assertEquals("小纸条", ((TextView) tip.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("按时复习", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
        tip.findViewById(R.id.imbtn_back).performClick();
        assertTrue(tip.isFinishing());
    }
}
