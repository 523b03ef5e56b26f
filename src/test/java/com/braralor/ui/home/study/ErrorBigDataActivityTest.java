/*
 * Tests the wrong-question screen of one exam: open builds it with a project id, waits for five
 * subject rows, and click presses a button inside a row. The free first subject's print button
 * starts ErrorPdfActivity with that subject's PDF, and its jump button starts ReportsActivity for
 * subject 001. A paid subject's print button, for a non-member, shows the open dialog instead, and
 * that dialog's open button leads on to the products dialog.
 */
package com.braralor.ui.home.study;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braralor.R;
import com.braralor.dialog.GoodDialogFragment;
import com.braralor.dialog.OpenDialogFragment;
import com.braralor.dialog.OpenEasyDialogFragment;
import com.braralor.ui.home.study.reports.ErrorPdfActivity;
import com.braralor.ui.home.study.reports.ReportsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The wrong questions of an exam per subject, their PDF, and the open-VIP path without VIP. */
@RunWith(RobolectricTestRunner.class)
public class ErrorBigDataActivityTest extends StudyTest {

    private static ErrorBigDataActivity open() {
        Intent intent = new Intent().putExtra("projectId", "P2026011501");
        ErrorBigDataActivity errors = Robolectric.buildActivity(ErrorBigDataActivity.class, intent).setup().get();
        RecyclerView list = errors.findViewById(R.id.recycler_view);
        // More than one child is required because the tests click rows 0 and 1 by child index; the
        // list need not have laid out all five.
        waitUntil(() -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 1);
        return errors;
    }

    /**
     * The child index equals the adapter position only while the list sits at its top, which it
     * does right after loading.
     */
    private static void click(ErrorBigDataActivity errors, int position, int id) {
        RecyclerView list = errors.findViewById(R.id.recycler_view);
        list.getChildAt(position).findViewById(id).performClick();
    }

    @Test
    public void listsTheSubjectsAndOpensTheFreeSubjectsPdfAndReport() {
        ErrorBigDataActivity errors = open();
        assertEquals("2025-2026学年第一学期八年级期末考试", ((TextView) errors.findViewById(R.id.tv_projectName)).getText().toString());

        click(errors, 0, R.id.print_text);
        // The PDF start follows an asynchronous request, so the test peeks without removing until
        // it appears, then takes it.
        waitUntil(() -> shadowOf(errors).peekNextStartedActivity() != null);
        Intent pdf = shadowOf(errors).getNextStartedActivity();
        assertEquals(ErrorPdfActivity.class.getName(), pdf.getComponent().getClassName());
        assertTrue(pdf.getStringExtra("pdfFilePath").endsWith("/static/pdf/wrong-P2026011501-001.pdf"));

        click(errors, 0, R.id.error_jump_btn);
        // The report opens straight from the click, so no wait is needed here.
        Intent report = shadowOf(errors).getNextStartedActivity();
        assertEquals(ReportsActivity.class.getName(), report.getComponent().getClassName());
        assertEquals("001", report.getStringExtra("subjectId"));
    }

    @Test
    public void aPaidSubjectsPdfOffersVipToANonMember() {
        ErrorBigDataActivity errors = open();
        click(errors, 1, R.id.print_text);
        waitUntil(() -> errors.getSupportFragmentManager().findFragmentByTag(OpenDialogFragment.class.getName()) != null);
        // The fragment stored under OpenDialogFragment's tag is cast to OpenEasyDialogFragment, so
        // the screen must add that variant under this tag, or the cast fails.
        OpenEasyDialogFragment open = (OpenEasyDialogFragment) errors.getSupportFragmentManager().findFragmentByTag(OpenDialogFragment.class.getName());
        assertEquals(null, shadowOf(errors).getNextStartedActivity());
        // Pressing open inside the dialog's own view is what leads to the products dialog checked
        // next.
        open.getView().findViewById(R.id.tv_open).performClick();
        waitUntil(() -> errors.getSupportFragmentManager().findFragmentByTag(GoodDialogFragment.class.getName()) != null);
        assertNotNull(errors.getSupportFragmentManager().findFragmentByTag(GoodDialogFragment.class.getName()));
    }
}
