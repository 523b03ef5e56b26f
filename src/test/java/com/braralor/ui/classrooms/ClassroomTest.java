/*
 * Runs the classroom tab of MainActivity, and the activities it starts, against the test backend
 * server, signed in as the seeded user. Each test starts from one activity, acts through clicks or
 * synthetic touches, then calls next. next checks the started intent's class and builds that
 * activity, so a chain of screens is followed one intent at a time. Like, favourite and paging
 * checks depend on the server keeping state between calls within one test. withData swaps in a
 * server backed by an edited copy of the sample JSON for one test body and restores the original
 * afterwards. The other helpers find lists, sheets and texts inside fragments.
 */
package com.braralor.ui.classrooms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braralor.BackendTest;
import com.braralor.R;
import com.braralor.http.RxHttpManager;
import com.braralor.activity.classroom.ClassroomActivity;
import com.braralor.activity.classroom.CollectActivity;
import com.braralor.activity.classroom.CompositionActivity;
import com.braralor.activity.classroom.HotTimuActivity;
import com.braralor.activity.classroom.KetangActivity;
import com.braralor.activity.classroom.KetangInfoActivity;
import com.braralor.activity.classroom.SpecialActivity;
import com.braralor.activity.classroom.SpecialInfoActivity;
import com.braralor.activity.classroom.SupportStudentActivity;
import com.braralor.activity.classroom.TimuInfoActivity;
import com.braralor.model.SupportStudentFragmentModel;
import com.braralor.ui.main.MainActivity;
import com.braralor.widget.BottomDialog;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.Consumer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import standin.backend.BackendServer;

/** The classroom tab and the screens it opens, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ClassroomTest extends BackendTest {

    /** The seeded session, saved as the login code saves it. */
    @Before
    public void logIn() {
        // Written before any activity is built, so each screen starts with a logged-in user and
        // its token.
        RuntimeEnvironment.getApplication().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE).edit()
                .putString("token", "seed-token-13800138000").putString("phone", "13800138000")
                .putBoolean("isLogin", true).commit();
    }

    @Test
    public void parentClassesLikeOncePerUserAndOpenTheClassPage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_four_layou).performClick();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("ClassRoomFragmentNew");
        waitUntil(() -> tab.getView().findViewById(R.id.recyclerclass) != null);
        RecyclerView classes = tab.getView().findViewById(R.id.recyclerclass);
        // Both the adapter count and the laid-out children are awaited, because getChildAt only
        // returns rows that are on screen.
        waitUntil(() -> classes.getAdapter().getItemCount() == 3 && classes.getChildCount() == 3);
        assertEquals("孩子考试失利，家长这样说更有效", text(classes.getChildAt(0), R.id.tv_title));

        // The first like raises the count to 288. The second is refused with a toast, and the
        // count is not raised again.
        tap(classes, classes.getChildAt(0).findViewById(R.id.iv_zan));
        assertEquals("288", text(classes.getChildAt(0), R.id.tv_followcount));
        tap(classes, classes.getChildAt(0).findViewById(R.id.iv_zan));
        waitUntil(() -> "您已经点过赞了～".equals(ShadowToast.getTextOfLatestToast()));

        // More: the full list has the like counted once for this user.
        tab.getView().findViewById(R.id.tv_ketang_more).performClick();
        KetangActivity ketang = next(main, KetangActivity.class);
        RecyclerView list = ketang.findViewById(R.id.recyclerView);
        // The full list needs at least six items and its second row laid out, because the liked
        // class sits at row 1 there.
        waitUntil(() -> list.getAdapter().getItemCount() >= 6 && list.getChildCount() > 1);
        assertEquals("288", text(list.getChildAt(1), R.id.tv_followcount));

        tap(list, list.getChildAt(1));
        KetangInfoActivity info = next(ketang, KetangInfoActivity.class);
        waitUntil(() -> "孩子考试失利，家长这样说更有效".equals(text(info.getWindow().getDecorView(), R.id.tv_title)));
        assertEquals("王老师", text(info.getWindow().getDecorView(), R.id.tv_name));
        // The article body is loaded as HTML data rather than a URL, so it is checked through
        // loadDataWithBaseURL.
        assertTrue(shadowOf((WebView) info.findViewById(R.id.webView)).getLastLoadDataWithBaseURL().data.contains("先倾听"));
    }

    @Test
    public void tabOpensQuestionsTipsAndCourses() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tab_four_layou).performClick();
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("ClassRoomFragmentNew");
        // The image's click listener is bound only after the tips arrive, so the wait covers the
        // listener as well as the view.
        waitUntil(() -> tab.getView().findViewById(R.id.iv_img1) != null && tab.getView().findViewById(R.id.iv_img1).hasOnClickListeners());
        assertEquals("学霸笔记整理法", text(tab.getView(), R.id.subject1));
        tab.getView().findViewById(R.id.iv_img1).performClick();
        assertEquals("ST01", shadowOf(main).getNextStartedActivity().getStringExtra("infoId"));
        // Parallel arrays: the link at index i must open the screen at the same index.
        int[] links = {R.id.tv_hot_more, R.id.tv_miji_more, R.id.tv_tuijian_more};
        Class<?>[] screens = {HotTimuActivity.class, SupportStudentActivity.class, ClassroomActivity.class};
        for (int i = 0; i < links.length; i++) {
            tab.getView().findViewById(links[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void recommendedQuestionsPageToTheEndAndShareAQuestion() {
        HotTimuActivity hot = Robolectric.buildActivity(HotTimuActivity.class).setup().get();
        RecyclerView list = hot.findViewById(R.id.recyclerView);
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The first page brings 10 items. Scrolling to the end loads 2 more, and another scroll
        // finds none, showing the load-more fail footer with the size still 12.
        waitUntil(() -> adapter.getData().size() == 10);
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil(() -> adapter.getData().size() == 12);
        list.scrollToPosition(adapter.getItemCount() - 1);
        waitUntil(() -> hot.findViewById(R.id.load_more_load_fail_view) != null
                && hot.findViewById(R.id.load_more_load_fail_view).isShown());
        assertEquals(12, adapter.getData().size());

        list.scrollToPosition(0);
        // Scrolled back to the top so row 1 is laid out and has a view holder to tap.
        waitUntil(() -> list.findViewHolderForAdapterPosition(1) != null);
        tap(list, list.findViewHolderForAdapterPosition(1).itemView);
        TimuInfoActivity question = next(hot, TimuInfoActivity.class);
        waitUntil(() -> "一元二次方程根的判别式应用".equals(text(question.getWindow().getDecorView(), R.id.tv_title)));

        // Refusing the storage permission the share asks for only shows a hint.
        question.findViewById(R.id.rl_share).performClick();
        // The denied result is delivered by hand with request code 1, as no system dialog appears
        // under Robolectric.
        question.onRequestPermissionsResult(1, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        assertEquals("您已禁止该权限，需要重新开启手机读写权限。", ShadowToast.getTextOfLatestToast());
        assertNull(sheet(question));
        waitUntil(() -> true);

        // With the permission granted, the share button goes straight to the bottom sheet.
        shadowOf(question.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        question.findViewById(R.id.rl_share).performClick();
        waitUntil(() -> sheet(question) != null && sheet(question).getView() != null);
        sheet(question).getView().findViewById(R.id.rl_wx).performClick();
        // Choosing a share target must remove the sheet.
        waitUntil(() -> sheet(question) == null);
    }

    @Test
    public void studyTipsLikeFavouriteAndMyFavourites() {
        SupportStudentActivity tips = Robolectric.buildActivity(SupportStudentActivity.class).setup().get();
        RecyclerView recommended = tips.findViewById(R.id.recyclerView);
        waitUntil(() -> ((BaseQuickAdapter) recommended.getAdapter()).getData().size() == 3);
        waitUntil(() -> tips.findViewById(R.id.iv_1).hasOnClickListeners());
        tips.findViewById(R.id.iv_1).performClick();
        SpecialActivity special = next(tips, SpecialActivity.class);
        // The first child of the tabs view is the strip holding one view per tab, so child 1 is
        // the second tab.
        ViewGroup tabStrip = (ViewGroup) ((ViewGroup) special.findViewById(R.id.tabs)).getChildAt(0);
        assertEquals("初中", ((TextView) tabStrip.getChildAt(1)).getText().toString());
        tabStrip.getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) special.findViewById(R.id.pager)).getCurrentItem());
        // Fragment index 1 matches the pager page just selected, which is the second tab's list.
        RecyclerView junior = fragmentList(special, 1);
        waitUntil(() -> ((BaseQuickAdapter) junior.getAdapter()).getData().size() == 1);
        assertEquals("TT02", ((SupportStudentFragmentModel.DataBean.ListBean) ((BaseQuickAdapter) junior.getAdapter()).getData().get(0)).getId());
        tabStrip.getChildAt(0).performClick();
        RecyclerView topics = fragmentList(special, 0);
        waitUntil(() -> ((BaseQuickAdapter) topics.getAdapter()).getData().size() == 1
                && topics.findViewHolderForAdapterPosition(0) != null);
        tap(topics, topics.findViewHolderForAdapterPosition(0).itemView);
        CompositionActivity topic = next(special, CompositionActivity.class);
        waitUntil(() -> "来源：学霸笔记整理法".equals(text(topic.getWindow().getDecorView(), R.id.tv_from)));
        RecyclerView articles = topic.findViewById(R.id.recyclerView);
        waitUntil(() -> ((BaseQuickAdapter) articles.getAdapter()).getData().size() == 2);
        tap(articles, articles.findViewHolderForAdapterPosition(1).itemView);
        SpecialInfoActivity article = next(topic, SpecialInfoActivity.class);
        waitUntil(() -> "康奈尔笔记法的三个分区".equals(text(article.getWindow().getDecorView(), R.id.tv_name)));
        // The article starts at 41 favourites. The favourites list later shows 42, proving that
        // the favourite click was counted once.
        assertEquals("41人收藏", text(article.getWindow().getDecorView(), R.id.tv_collect_num));

        // A second like click on the same article undoes the first, so the toasts must alternate.
        article.findViewById(R.id.ll_zan).performClick();
        waitUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        article.findViewById(R.id.ll_zan).performClick();
        waitUntil(() -> "取消点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        article.findViewById(R.id.ll_collect).performClick();
        waitUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        article.findViewById(R.id.rl_collect).performClick();
        CollectActivity favourites = next(article, CollectActivity.class);
        RecyclerView senior = fragmentList(favourites, 0);
        waitUntil(() -> senior.findViewHolderForAdapterPosition(0) != null);
        View favourite = senior.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("康奈尔笔记法的三个分区", text(favourite, R.id.tv_name));
        assertEquals("42人收藏", text(favourite, R.id.tv_collect_num));

        // Unfavourite: reopened, the article shows it as favourited, and then my favourites are empty.
        SpecialInfoActivity again = Robolectric.buildActivity(SpecialInfoActivity.class,
                new Intent().putExtra("infoId", "SA01")).setup().get();
        waitUntil(() -> "取消收藏".equals(text(again.getWindow().getDecorView(), R.id.tv_collect)));
        again.findViewById(R.id.ll_collect).performClick();
        waitUntil(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        CollectActivity emptied = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView none = fragmentList(emptied, 0);
        // An empty list shows one row without a title view, so the count and the missing title
        // together mean no favourites are left.
        waitUntil(() -> none.getChildCount() == 1 && none.getChildAt(0).findViewById(R.id.tv_name) == null);
        assertTrue(((BaseQuickAdapter) none.getAdapter()).getData().isEmpty());
    }

    @Test
    public void recommendedCoursesBySchoolAndSubjectLoadMore() {
        ClassroomActivity courses = Robolectric.buildActivity(ClassroomActivity.class).setup().get();
        // The senior-school button starts disabled, marking it as the current choice.
        assertFalse(courses.findViewById(R.id.btn_gaozhong).isEnabled());
        waitUntil(() -> courseList(courses) != null && ((BaseQuickAdapter) courseList(courses).getAdapter()).getData().size() == 10);
        RecyclerView chinese = courseList(courses);
        chinese.scrollToPosition(chinese.getAdapter().getItemCount() - 1);
        waitUntil(() -> ((BaseQuickAdapter) chinese.getAdapter()).getData().size() == 12);
        waitUntil(() -> courses.findViewById(R.id.load_more_load_end_view) != null
                && courses.findViewById(R.id.load_more_load_end_view).isShown());

        courses.findViewById(R.id.btn_chuzhong).performClick();
        // Switching school replaces the fragment, so the test waits for a different list object
        // with its first row laid out.
        waitUntil(() -> courseList(courses) != chinese && courseList(courses) != null
                && courseList(courses).findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, ((BaseQuickAdapter) courseList(courses).getAdapter()).getData().size());
        assertEquals("初中语文：阅读理解满分技巧", text(courseList(courses).findViewHolderForAdapterPosition(0).itemView, R.id.tv_title));
    }

    @Test
    public void aParentClassWithoutTagsIsListedAndOpens() throws Exception {
        // Only PC01 gets an empty tags array, and every other class stays as in the sample data.
        withData(data -> {
            for (JsonElement c : data.getAsJsonArray("parentClasses")) {
                if (c.getAsJsonObject().get("id").getAsString().equals("PC01")) {
                    c.getAsJsonObject().add("tags", new JsonArray());
                }
            }
        }, () -> {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.tab_four_layou).performClick();
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag("ClassRoomFragmentNew");
            waitUntil(() -> tab.getView().findViewById(R.id.recyclerclass) != null);
            RecyclerView classes = tab.getView().findViewById(R.id.recyclerclass);
            waitUntil(() -> classes.getChildCount() == 3);
            assertEquals("孩子考试失利，家长这样说更有效", text(classes.getChildAt(0), R.id.tv_title));
            assertEquals("", text(classes.getChildAt(0), R.id.tv_tag));

            // Its page opens too, with the time of day of its creation.
            tap(classes, classes.getChildAt(0));
            KetangInfoActivity info = next(main, KetangInfoActivity.class);
            waitUntil(() -> "孩子考试失利，家长这样说更有效".equals(text(info.getWindow().getDecorView(), R.id.tv_title)));
            assertEquals("", text(info.getWindow().getDecorView(), R.id.tv_tag));
            // The hour is matched by any two digits, so the check holds whatever time zone the
            // displayed time is converted to.
            assertTrue(text(info.getWindow().getDecorView(), R.id.tv_time).matches("2026-12-08 \\d\\d:30"));
        });
    }

    @Test
    public void aSingleStudyTipOpensFromTheTab() throws Exception {
        withData(data -> {
            // Keeps only the ST01 tip, so the tab shows a single tip.
            JsonArray one = new JsonArray();
            for (JsonElement t : data.getAsJsonArray("scholarTips")) {
                if (t.getAsJsonObject().get("id").getAsString().equals("ST01")) {
                    one.add(t);
                }
            }
            data.add("scholarTips", one);
        }, () -> {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            main.findViewById(R.id.tab_four_layou).performClick();
            Fragment tab = main.getSupportFragmentManager().findFragmentByTag("ClassRoomFragmentNew");
            waitUntil(() -> tab.getView().findViewById(R.id.iv_img1) != null && "学霸笔记整理法".equals(text(tab.getView(), R.id.subject1)));
            tab.getView().findViewById(R.id.iv_img1).performClick();
            assertEquals("ST01", shadowOf(main).getNextStartedActivity().getStringExtra("infoId"));
        });
    }

    /** Runs body against a backend stand-in on a copy of the sample data changed by edit. */
    private static void withData(Consumer<JsonObject> edit, Runnable body) throws Exception {
        // The sample data is read from a path relative to the working directory, so tests must run
        // from the project root.
        JsonObject data = JsonParser.parseString(new String(Files.readAllBytes(new File("stubs/backend/sample-data.json").toPath()),
                StandardCharsets.UTF_8)).getAsJsonObject();
        edit.accept(data);
        File file = File.createTempFile("classroom-data", ".json");
        // The temporary file is removed when the JVM exits.
        file.deleteOnExit();
        Files.write(file.toPath(), data.toString().getBytes(StandardCharsets.UTF_8));
        // The shared server is stopped and replaced, and the property the HTTP manager reads is
        // pointed at the new server's URL.
        server.stop();
        server = BackendServer.start(file);
        System.setProperty(RxHttpManager.SERVER_PROPERTY, server.getUrl());
        try {
            body.run();
        } finally {
            server.stop();
            server = BackendServer.start(new File("stubs/backend/sample-data.json"));
            System.setProperty(RxHttpManager.SERVER_PROPERTY, server.getUrl());
        }
    }

    /** The first subject tab's list of the shown senior/junior fragment. */
    private static RecyclerView courseList(ClassroomActivity courses) {
        // Returns null at whichever stage is still missing, so callers can poll it inside
        // waitUntil.
        Fragment school = courses.getSupportFragmentManager().findFragmentById(R.id.child_fragment);
        if (school == null || school.getView() == null) {
            return null;
        }
        ViewPager pager = school.getView().findViewById(R.id.pager);
        Fragment first = school.getChildFragmentManager().getFragments().isEmpty() ? null
                : school.getChildFragmentManager().getFragments().get(0);
        return pager == null || first == null || first.getView() == null ? null : first.getView().findViewById(R.id.recyclerView);
    }

    private static RecyclerView fragmentList(FragmentActivity activity, int index) {
        // Waits until the fragment at that index exists and has a view, then returns its list.
        waitUntil(() -> activity.getSupportFragmentManager().getFragments().size() > index
                && activity.getSupportFragmentManager().getFragments().get(index).getView() != null);
        return activity.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.recyclerView);
    }

    private static BottomDialog sheet(FragmentActivity activity) {
        // The share sheet is found by the tag it is added under, and is null when it is not
        // showing.
        return (BottomDialog) activity.getSupportFragmentManager().findFragmentByTag("bottom_dialog");
    }

    /**
     * Pops the next started intent, checks its target class, and builds and sets up that activity
     * from the same intent, so its extras carry over.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(View root, int id) {
        TextView view = root.findViewById(id);
        // Returns null when the id is absent from root, which the checks comparing a literal first
        // can handle.
        return view == null ? null : view.getText().toString();
    }

    /** A tap (down, up) on a view inside a list, as the BRVAH click listeners need it. */
    private static void tap(RecyclerView list, View target) {
        int[] listAt = new int[2];
        int[] targetAt = new int[2];
        list.getLocationOnScreen(listAt);
        target.getLocationOnScreen(targetAt);
        // The point is relative to the list. For example, a list at (0, 100) and a 200 by 60
        // target at (20, 340) give x = 20 + 100 = 120 and y = 240 + 30 = 270, the target's centre.
        float x = targetAt[0] - listAt[0] + target.getWidth() / 2f;
        float y = targetAt[1] - listAt[1] + target.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // The release follows the press by 20 ms at the same point, so the list treats it as a tap
        // on that child.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, x, y, 0));
        waitUntil(() -> true);
    }
}
