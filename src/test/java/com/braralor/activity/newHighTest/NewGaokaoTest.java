/*
 * Walks the new-gaokao forms reached from HighTestActivity. Both entries open
 * SelectChooseActivity, whose fields are filled through the number-picker dialogs they show: find
 * searches a view tree, picker returns the showing dialog that holds a NumberPicker, and choose
 * uses both to select an option and confirm it. The subjects path must refuse a query while the
 * year or the first subject is missing, then list two colleges and two major classes of the first.
 * The major path hides the subject fields and lists two majors of the second college.
 */
package com.braralor.activity.newHighTest;

import static com.braralor.ui.home.ajiasearch.ReferenceBooksTest.rows;
import static com.braralor.ui.home.ajiasearch.ReferenceBooksTest.tap;
import static com.braralor.ui.home.answer.CheckAnswerTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braralor.BackendTest;
import com.braralor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** New-gaokao lookup by subjects (colleges, then a college's majors) and by major; a missing choice is refused. */
@RunWith(RobolectricTestRunner.class)
public class NewGaokaoTest extends BackendTest {

    /**
     * Depth-first and pre-order: a view is tested before its children, and the first match wins,
     * so of several matches the earliest in child order is returned.
     */
    private static <T extends View> T find(View v, Class<T> type, String text) {
        // When a text is given, the cast to TextView holds for the Button searches below because
        // Button extends TextView; a text with a type outside TextView would throw
        // ClassCastException.
        if (type.isInstance(v) && (text == null || text.equals(((TextView) v).getText().toString()))) {
            return type.cast(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                T found = find(((ViewGroup) v).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Returns null while no showing dialog has a NumberPicker, so it can serve as the wait
     * condition in choose.
     */
    private static Dialog picker() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && find(d.getWindow().getDecorView(), NumberPicker.class, null) != null) {
                return d;
            }
        }
        return null;
    }

    /** Taps a picker field, chooses the option with this text and confirms. */
    private static void choose(SelectChooseActivity form, int field, String option) {
        form.findViewById(field).performClick();
        waitUntil(() -> picker() != null);
        Dialog picker = picker();
        NumberPicker column = find(picker.getWindow().getDecorView(), NumberPicker.class, null);
        // The option's position in the displayed values is used as the value, which matches only
        // while the column's minimum is 0; an option missing from the list gives -1.
        column.setValue(java.util.Arrays.asList(column.getDisplayedValues()).indexOf(option));
        // 确定 is the confirm button's text; once it is clicked, the field itself must show the
        // chosen option.
        find(picker.getWindow().getDecorView(), Button.class, "确定").performClick();
        assertEquals(option, ((TextView) form.findViewById(field)).getText().toString());
        // One looper step lets work posted by the confirm run before the next field is tapped.
        waitUntil(() -> true);
    }

    private static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void bySubjectsFindsCollegesAndTheirMajors() {
        HighTestActivity entry = Robolectric.buildActivity(HighTestActivity.class).setup().get();
        entry.findViewById(R.id.professional_layout).performClick();
        SelectChooseActivity form = next(entry, SelectChooseActivity.class);
        form.findViewById(R.id.tv_query).performClick();
        // With no field chosen, the query is refused with the year message first.
        assertEquals("请选择年份", ShadowToast.getTextOfLatestToast());
        waitUntil(() -> true);
        choose(form, R.id.tv_year, "2026");
        choose(form, R.id.tv_region, "浙江");
        choose(form, R.id.tv_degree_type, "本科");
        form.findViewById(R.id.tv_query).performClick();
        assertEquals("请选择首选科目", ShadowToast.getTextOfLatestToast());
        // A refused query starts nothing: year, region and degree type alone are not enough on the
        // subjects path.
        assertNull(shadowOf(form).getNextStartedActivity());
        waitUntil(() -> true);
        choose(form, R.id.tv_subjects_preferred, "物理");
        choose(form, R.id.tv_subjects_optional, "化学");
        form.findViewById(R.id.tv_query).performClick();
        // The next screen starts only after a backend reply, so it is polled; peek leaves the
        // intent queued for next to take.
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        SelectSubjectTwoActivity colleges = next(form, SelectSubjectTwoActivity.class);
        assertEquals("为您查到 2 所符合条件的院校", text(colleges, R.id.tv_school_count));

        tap(colleges.findViewById(R.id.recyclerView), 0);
        SelectProfessionalTwoActivity majors = next(colleges, SelectProfessionalTwoActivity.class);
        // The rows are awaited before the heading is read, so that both describe the same loaded
        // list.
        waitUntil(() -> rows(majors.findViewById(R.id.recyclerView)) == 2);
        assertEquals("为您查到 2 个专业类目", text(majors, R.id.tv_school_count));
    }

    @Test
    public void byMajorListsEveryMajorOfACollege() {
        HighTestActivity entry = Robolectric.buildActivity(HighTestActivity.class).setup().get();
        entry.findViewById(R.id.choose_layout).performClick();
        SelectChooseActivity form = next(entry, SelectChooseActivity.class);
        // On the major path the first-subject field is hidden, and the query goes through without
        // any subject choice.
        assertEquals(View.GONE, form.findViewById(R.id.tv_subjects_preferred).getVisibility());
        choose(form, R.id.tv_year, "2026");
        choose(form, R.id.tv_region, "浙江");
        choose(form, R.id.tv_degree_type, "本科");
        form.findViewById(R.id.tv_query).performClick();
        waitUntil(() -> shadowOf(form).peekNextStartedActivity() != null);
        SelectSubjectTwoActivity colleges = next(form, SelectSubjectTwoActivity.class);
        // Row 1 is the second college; on this path its majors open in SelectSubjectThreeActivity
        // rather than SelectProfessionalTwoActivity.
        tap(colleges.findViewById(R.id.recyclerView), 1);
        SelectSubjectThreeActivity majors = next(colleges, SelectSubjectThreeActivity.class);
        RecyclerView list = majors.findViewById(R.id.recyclerView);
        waitUntil(() -> rows(list) == 2);
        assertEquals("浙江工业大学", text(majors, R.id.tv_college_name));
    }
}
