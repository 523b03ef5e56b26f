/*
 * Walks the answer-lookup flow from the home tab under Robolectric against the test backend. logIn
 * writes the login preferences, MainActivity is built, and each screen that a click starts is
 * picked up and built by next. The test checks the overview's latest grid and published list, the
 * search screen's row counts for a named query and a blank one, a published exam's PDF landing in
 * the external cache, and the subject popup that switches the details screen to a web viewer for a
 * Word answer. Each step polls with waitUntil because the data loads asynchronously.
 */
package com.braralor.ui.home.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braralor.BackendTest;
import com.braralor.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.ui.main.MainActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Answers from the home tab: latest and published lists, search, a PDF answer and an online one. */
@RunWith(RobolectricTestRunner.class)
public class CheckAnswerTest extends BackendTest {

    /**
     * Uses commit rather than apply, so the values are saved before the next activity reads them
     * during setup. Unlike StudyTest's logIn, this is not run before each test and sets no school,
     * grade or class, so the test must call it itself.
     */
    public static void logIn() {
        RuntimeEnvironment.getApplication().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE).edit()
                .putBoolean("isLogin", true).putString("token", "seed-token-13800138000").putString("phone", "13800138000")
                .putBoolean("hasAddedStudent", true).putString("studentId", "S20230101").commit();
    }

    /**
     * Takes and removes the next started intent, checks its target class, then creates, starts and
     * resumes that activity with the same intent so its extras arrive. If nothing was started,
     * getNextStartedActivity gives null and the call fails on getComponent.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Counts the adapter's data items rather than laid-out children, so rows that are off screen
     * count too. It gives 0 while no adapter is set yet, which lets waitUntil poll from before the
     * first load; the cast assumes a BaseQuickAdapter.
     */
    private static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    @Test
    public void answersOfTheStudentsAreaAndSchoolOpenAsPdfOrOnline() {
        logIn();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // This click starts the answer overview; next asserts that it is the screen that opened.
        main.findViewById(R.id.tv_duidaan).performClick();
        CheckAnswerMainActivity overview = next(main, CheckAnswerMainActivity.class);
        GridView latest = overview.findViewById(R.id.gv_latest);
        ListView published = overview.findViewById(R.id.list_view);
        // the area's latest exam; the school's and everyone's published ones, not another school's
        waitUntil(() -> latest.getCount() == 1 && published.getCount() == 3);
        // Once published rows exist, the no-data view must be hidden.
        assertEquals(View.GONE, overview.findViewById(R.id.ll_publihednodata).getVisibility());

        // search by name, then an empty search lists everything again
        overview.findViewById(R.id.look_more).performClick();
        SeeMoreAnswerActivity more = next(overview, SeeMoreAnswerActivity.class);
        RecyclerView found = more.findViewById(R.id.recycler_view);
        // Before any search, the screen lists two exams.
        waitUntil(() -> rows(found) == 2);
        ((EditText) more.findViewById(R.id.edit_text)).setText("期中");
        more.findViewById(R.id.search_btn).performClick();
        waitUntil(() -> rows(found) == 1);
        ((EditText) more.findViewById(R.id.edit_text)).setText("  ");
        more.findViewById(R.id.search_btn).performClick();
        waitUntil(() -> rows(found) == 2);

        // a published exam: its first subject's PDF is downloaded and shown
        published.performItemClick(published.getChildAt(1), 1, 1);
        DetailsAnswerActivity pdf = next(overview, DetailsAnswerActivity.class);
        String url = server.getUrl() + "/static/answers/grade8-math-midterm.pdf";
        // The cache name is the hex hash of the whole URL, then "_", then the file name. The
        // server's URL is part of the hashed text, so the name differs whenever the server's
        // address differs.
        File cached = new File(pdf.getExternalCacheDir(), Integer.toHexString(url.hashCode()) + "_grade8-math-midterm.pdf");
        // Waits for both the downloaded bytes and the exam title, which arrive independently.
        waitUntil(() -> cached.length() > 0 && ((TextView) pdf.findViewById(R.id.name)).getText().length() > 0);
        assertEquals("2026学年八年级期中检测", ((TextView) pdf.findViewById(R.id.name)).getText().toString());
        assertEquals("数学 ▼", ((TextView) pdf.findViewById(R.id.exam_his_btn)).getText().toString());

        // the latest exam: its English answer is a Word file, shown by the online viewer
        latest.performItemClick(null, 0, 0);
        DetailsAnswerActivity details = next(overview, DetailsAnswerActivity.class);
        // The details screen first shows the first subject; the popup can only be opened once that
        // has loaded.
        waitUntil(() -> ((TextView) details.findViewById(R.id.exam_his_btn)).getText().toString().startsWith("数学"));
        details.findViewById(R.id.exam_his_btn).performClick();
        // The subject grid sits in a popup window, so it is reached through the application's
        // latest popup, not the activity's views.
        GridView subjects = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.gv_subjects);
        subjects.performItemClick(null, 1, 1);
        assertEquals("英语 ▼", ((TextView) details.findViewById(R.id.exam_his_btn)).getText().toString());
        assertEquals(View.VISIBLE, details.findViewById(R.id.webView_layout).getVisibility());
        // The web view loads a viewer page whose query ends with "src=" followed by the docx URL
        // on the test backend.
        assertTrue(shadowOf((android.webkit.WebView) details.findViewById(R.id.webView)).getLastLoadedUrl()
                .endsWith("src=" + server.getUrl() + "/static/answers/grade8-english-final.docx"));
    }
}
