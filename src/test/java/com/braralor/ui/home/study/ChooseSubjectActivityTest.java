/*
 * Covers improvement practice on the subject picker: it opens with a project id and name, waits
 * for five subjects, then taps one. With the default non-member login, a tap only adds the open
 * dialog and starts no activity. Inside asMember, where the backend grants a membership, the
 * second subject starts ErrorPdfActivity with a practice PDF URL for subject 002, and the third
 * shows a toast instead.
 */
package com.braralor.ui.home.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.GridView;

import com.braralor.R;
import com.braralor.dialog.OpenDialogFragment;
import com.braralor.ui.home.study.reports.ErrorPdfActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Improvement practice per subject: a member gets the practice PDF, a non-member the open-VIP dialog. */
@RunWith(RobolectricTestRunner.class)
public class ChooseSubjectActivityTest extends StudyTest {

    private static ChooseSubjectActivity open() {
        Intent intent = new Intent().putExtra("projectId", "P2026011501").putExtra("projectName", "期末考试");
        ChooseSubjectActivity practice = Robolectric.buildActivity(ChooseSubjectActivity.class, intent).setup().get();
        GridView grid = practice.findViewById(R.id.gv_subjects);
        // The adapter count alone is not enough, because tap uses getChildAt, which is null until
        // the grid has laid out its rows.
        waitUntil(() -> grid.getAdapter().getCount() == 5 && grid.getChildCount() == 5);
        return practice;
    }

    private static void tap(ChooseSubjectActivity practice, int position) {
        GridView grid = practice.findViewById(R.id.gv_subjects);
        // The row view, position and id are all passed as the same index, as a user's tap on that
        // cell would give them.
        grid.performItemClick(grid.getChildAt(position), position, position);
    }

    @Test
    public void aNonMemberGetsTheOpenVipDialog() {
        ChooseSubjectActivity practice = open();
        tap(practice, 1);
        waitUntil(() -> practice.getSupportFragmentManager().findFragmentByTag(OpenDialogFragment.class.getName()) != null);
        // A null next intent shows the tap opened nothing, so only the dialog appeared.
        assertEquals(null, shadowOf(practice).getNextStartedActivity());
    }

    @Test
    public void aMemberOpensTheSubjectsPracticePdf() throws Exception {
        // asMember restarts the backend with the member data and restores the sample data
        // afterwards, even if the body fails. The activity must be built inside the body so that
        // it loads from the member backend.
        StudyTest.asMember(() -> {
            ChooseSubjectActivity practice = open();
            tap(practice, 1);
            Intent pdf = shadowOf(practice).getNextStartedActivity();
            assertNotNull(pdf);
            assertEquals(ErrorPdfActivity.class.getName(), pdf.getComponent().getClassName());
            // The grid's second cell corresponds to subject id 002 in the request the PDF viewer
            // will make.
            assertTrue(pdf.getStringExtra("pdfFilePath").contains("/generate-pdf/wrong-list-pdf?projectId=P2026011501&subjectId=002"));

            // The third subject has no practice configured, so the tap toasts and starts nothing.
            tap(practice, 2);
            assertEquals("暂未配置提升练习，请耐心等待哦", ShadowToast.getTextOfLatestToast());
        });
    }
}
