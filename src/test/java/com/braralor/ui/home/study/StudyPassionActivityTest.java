/*
 * Tests the study report screen under several logins. With the default login it shows the latest
 * exam's five subjects and score, and switching exams goes through ChageProjectActivity started
 * for a result. Other tests rewrite the preferences before building the screen, giving a student
 * with no exams (empty state, overall link inert) or one with a weighted exam and its explanation
 * dialog. Choosing a major needs WeChat, and a member can open each subject's report.
 */
package com.braralor.ui.home.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braralor.R;
import com.braralor.dialog.UnscrambleDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The study report of the latest exam, switching exams, the report explanation; choosing a major through WeChat. */
@RunWith(RobolectricTestRunner.class)
public class StudyPassionActivityTest extends StudyTest {

    @Test
    public void showsTheLatestExamAndFollowsTheChosenOne() {
        StudyPassionActivity study = Robolectric.buildActivity(StudyPassionActivity.class).setup().get();
        TextView project = study.findViewById(R.id.tv_last_project);
        RecyclerView subjects = study.findViewById(R.id.last_recyclerView);
        // The name and score are asserted only after the subject list has loaded, since all three
        // come from the same response.
        waitUntil(() -> subjects.getAdapter().getItemCount() == 5);
        assertEquals("2025-2026学年第一学期八年级期末考试", project.getText().toString());
        assertEquals("581", ((TextView) study.findViewById(R.id.tv_project_score)).getText().toString());

        study.findViewById(R.id.tv_chang_project).performClick();
        // The chooser is started for a result, so the request intent is read from the
        // started-for-result record.
        Intent pick = shadowOf(study).getNextStartedActivityForResult().intent;
        ChageProjectActivity chooser = Robolectric.buildActivity(ChageProjectActivity.class, pick).setup().get();
        RecyclerView list = chooser.findViewById(R.id.recyclerView);
        // Both exams must be laid out, because the second one is clicked by child index.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        list.getChildAt(1).performClick();
        Intent chosen = shadowOf(chooser).getResultIntent();
        // Feeds the chooser's result intent back to the study screen with RESULT_OK, as the system
        // would on return; the request is matched through the pick intent.
        shadowOf(study).receiveResult(pick, Activity.RESULT_OK, chosen);
        waitUntil(() -> project.getText().toString().equals("2025-2026学年第一学期八年级期中联考"));
        // The second exam's score keeps its decimal, so scores are not rounded to whole numbers.
        assertEquals("562.5", ((TextView) study.findViewById(R.id.tv_project_score)).getText().toString());
    }

    @Test
    public void chooseAMajorNeedsWeChat() {
        StudyPassionActivity study = Robolectric.buildActivity(StudyPassionActivity.class).setup().get();
        View major = study.findViewById(R.id.img_study_major);
        // isShown also requires every parent to be visible, so the test waits until the button is
        // really on screen.
        waitUntil(() -> major.isShown());
        major.performClick();
        // No WeChat app is installed under Robolectric, so the click only shows this toast.
        assertEquals("请先安装微信应用", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aStudentWithoutExamsGetsTheEmptyState() {
        // StudyTest's @Before login has already run; this switches to another account with an
        // empty student id before the screen is built.
        RuntimeEnvironment.getApplication().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE).edit()
                .putString("phone", "13900139000").putString("token", "seed-token-13900139000").putString("studentId", "").commit();
        StudyPassionActivity study = Robolectric.buildActivity(StudyPassionActivity.class).setup().get();
        TextView empty = study.findViewById(R.id.tv_null);
        waitUntil(() -> empty.getText().toString().equals("暂无考试项目"));
        study.findViewById(R.id.tv_look_overall).performClick();
        // With no exam loaded, the overall link starts nothing.
        assertEquals(null, shadowOf(study).getNextStartedActivity());
    }

    @Test
    public void aNewGaokaoExamShowsWeightedScoresAndTheirExplanation() {
        // Switches to a third account whose student has an exam with weighted scores.
        RuntimeEnvironment.getApplication().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE).edit()
                .putString("phone", "13600136000").putString("token", "seed-token-13600136000").putString("studentId", "S20220315").commit();
        StudyPassionActivity study = Robolectric.buildActivity(StudyPassionActivity.class).setup().get();
        TextView weighted = study.findViewById(R.id.tv_projectStudent_weighting_score);
        waitUntil(() -> weighted.getText().toString().equals("598"));
        assertEquals("原始成绩", ((TextView) study.findViewById(R.id.tv_project_full_score_bottom)).getText().toString());
        // tap runs the work the click posted on the main looper, so the dialog is added before the
        // lookup below.
        tap(study.findViewById(R.id.tv_unscramble));
        assertNotNull(study.getSupportFragmentManager().findFragmentByTag(UnscrambleDialog.class.getName()));
    }

    @Test
    public void aMemberOpensEachSubjectsReport() throws Exception {
        asMember(() -> {
            StudyPassionActivity study = Robolectric.buildActivity(StudyPassionActivity.class).setup().get();
            RecyclerView subjects = study.findViewById(R.id.last_recyclerView);
            // All five rows must be laid out, because row 1 is tapped by child index.
            waitUntil(() -> subjects.getChildCount() == 5);
            assertEquals(View.VISIBLE, study.findViewById(R.id.layout_last_project2).getVisibility());
            tap(subjects.getChildAt(1));
            Intent report = shadowOf(study).getNextStartedActivity();
            // The second subject row maps to subject id 002 in the report intent.
            assertEquals("002", report.getStringExtra("subjectId"));
        });
    }
}
