/*
 * Opens the two exam screens that pushes lead to, both with the same project extras, and checks
 * them once the backend has replied. The analysis screen is waited on until its question-type list
 * has three rows. Its counts and score are then read, and its analysis button must start
 * ReportsActivity for subject 001. The answer-sheet screen is waited on until both pages are
 * bound; a tap on the first must start ImagePagerActivity, which is then built from that intent.
 */
package com.braralor.activity.exampageractivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braralor.R;
import com.braralor.ui.home.study.StudyTest;
import com.braralor.ui.home.study.reports.ReportsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Push entries sjjx and dtk: the paper analysis per subject and the scored answer sheet. */
@RunWith(RobolectricTestRunner.class)
public class ExamPagesTest extends StudyTest {

    /**
     * A template only: each test copies it with new Intent(EXAM), so a screen that changes its own
     * intent leaves this one as it was.
     */
    private static final Intent EXAM = new Intent().putExtra("projectId", "P2026011501").putExtra("projectName", "期末考试");

    @Test
    public void paperAnalysisOfTheFirstSubjectAndItsWrongQuestions() {
        ExamDetailPagerActivity analysis = Robolectric.buildActivity(ExamDetailPagerActivity.class, new Intent(EXAM)).setup().get();
        ListView types = analysis.findViewById(R.id.lv_topic_distribution);
        // Waiting on the list first means the text views and the knowledge-point list are read
        // after the reply has been handled.
        waitUntil(() -> types.getAdapter().getCount() == 3);
        assertEquals("19题", ((TextView) analysis.findViewById(R.id.tv_question_count)).getText().toString());
        assertEquals("105分", ((TextView) analysis.findViewById(R.id.tv_myscore)).getText().toString());
        assertEquals(3, ((ListView) analysis.findViewById(R.id.lv_knowledge_point_distribution)).getAdapter().getCount());

        analysis.findViewById(R.id.btn_jump_exampaper_analyse_page).performClick();
        Intent report = shadowOf(analysis).getNextStartedActivity();
        assertEquals(ReportsActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("001", report.getStringExtra("subjectId"));
    }

    @Test
    public void scoredAnswerSheetOpensFullScreen() {
        ExamImageDisplayActivity sheet = Robolectric.buildActivity(ExamImageDisplayActivity.class, new Intent(EXAM)).setup().get();
        RecyclerView pages = sheet.findViewById(R.id.recyclerView);
        // Both checks are needed: the adapter can report two items before layout has created any
        // child, and the click below needs child 0.
        waitUntil(() -> pages.getAdapter().getItemCount() == 2 && pages.getChildCount() > 0);
        assertEquals(View.VISIBLE, sheet.findViewById(R.id.share_btn).getVisibility());
        pages.getChildAt(0).performClick();
        Intent full = shadowOf(sheet).getNextStartedActivity();
        assertEquals(ImagePagerActivity.class.getName(), full.getComponent().getClassName());
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class, full).setup().get();
        // Only presence is checked here; the indicator's text is not compared with any value.
        assertNotNull(((TextView) pager.findViewById(R.id.indicator)).getText());
    }
}
