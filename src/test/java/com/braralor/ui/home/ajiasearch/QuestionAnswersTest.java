/*
 * Robolectric tests follow a reference book from its chapter list to a chapter's questions and a
 * question's explanation. From there they add the question to the review book and find questions
 * by page number. They reuse helpers from other tests: logIn and next come from CheckAnswerTest,
 * and rows and tap come from ReferenceBooksTest. Each screen is reached through the intent the
 * previous one started.
 */
package com.braralor.ui.home.ajiasearch;

import static com.braralor.ui.home.ajiasearch.ReferenceBooksTest.rows;
import static com.braralor.ui.home.ajiasearch.ReferenceBooksTest.tap;
import static com.braralor.ui.home.answer.CheckAnswerTest.logIn;
import static com.braralor.ui.home.answer.CheckAnswerTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braralor.BackendTest;
import com.braralor.R;
import com.braralor.model.jsonbean.BookCityBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A chapter's pages and questions, the explanation, the review book and finding by page number. */
@RunWith(RobolectricTestRunner.class)
public class QuestionAnswersTest extends BackendTest {

    /**
     * Reads hint_content from the latest popup and throws if no popup has been shown yet. That is
     * why one wait below checks for a popup before comparing text.
     */
    private static String hint() {
        return ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.hint_content)).getText().toString();
    }

    @Test
    public void aChaptersQuestionIsExplainedKeptAndFoundByPage() {
        logIn();
        // The detail screen gets the book both as an id and as a bean extra.
        BookCityBean.ListBean book = new BookCityBean.ListBean();
        book.setId("RB801");
        book.setName("八年级数学上册同步练习");
        TeatchBookDetailActivity detail = Robolectric.buildActivity(TeatchBookDetailActivity.class,
                new Intent().putExtra("bookId", "RB801").putExtra("bookBean", book)).setup().get();
        RecyclerView units = detail.findViewById(R.id.recyclerView);
        // Waits for the book's two units to load.
        waitUntil(() -> rows(units) == 2);
        tap(units, 0);
        // Expands unit 0, then taps chapter 0 in the chapter list nested in that unit's row.
        tap(units.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.lv_chapeters), 0);
        TitleDisplayActivity display = next(detail, TitleDisplayActivity.class);
        GridView questions = display.findViewById(R.id.titlelist);
        // The chapter holds two questions; the title is checked only after they load.
        waitUntil(() -> questions.getCount() == 2);
        assertEquals("1.1 认识三角形", ((TextView) display.findViewById(R.id.text_title_name)).getText().toString());

        // Opens the second question (position 1) with a null view.
        questions.performItemClick(null, 1, 1);
        TitleDetailWebViewActivity explanation = next(display, TitleDetailWebViewActivity.class);
        explanation.findViewById(R.id.tv_addreview).performClick();
        // Adding to the review book confirms through a popup, so the wait needs a popup before
        // comparing its text.
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null && "已添加到复习本".equals(hint()));

        explanation.findViewById(R.id.tv_findtitle).performClick();
        QuickFindTopicActivity find = next(explanation, QuickFindTopicActivity.class);
        // Searching with an empty page box shows a hint instead of results.
        find.findViewById(R.id.img_search).performClick();
        waitUntil(() -> "请输入页码".equals(hint()));
        ((EditText) find.findViewById(R.id.cet_search_page)).setText("1");
        find.findViewById(R.id.img_search).performClick();
        ListView found = find.findViewById(R.id.lv_qsearch);
        // Waits for three adapter items and also three laid-out child views, so getChildAt(2)
        // exists.
        waitUntil(() -> found.getCount() == 3 && found.getChildCount() == 3);
        found.getChildAt(2).findViewById(R.id.tv_chapter).performClick();
        TitleDetailWebViewActivity second = next(find, TitleDetailWebViewActivity.class);
        // An explanation opened from the page search hides the question list that the chapter
        // route shows.
        assertEquals(View.GONE, second.findViewById(R.id.title_list).getVisibility());
        // The third result is question "2".
        assertEquals("2", second.getIntent().getStringExtra("questionNum"));
    }

    @Test
    public void aPageWithoutQuestionsShowsNoData() {
        QuickFindTopicActivity find = Robolectric.buildActivity(QuickFindTopicActivity.class,
                new Intent().putExtra("bookId", "RB801")).setup().get();
        ((EditText) find.findViewById(R.id.cet_search_page)).setText("99");
        find.findViewById(R.id.img_search).performClick();
        waitUntil(() -> find.findViewById(R.id.ll_nodata).getVisibility() == View.VISIBLE);
        assertNull(shadowOf(find).getNextStartedActivity());
    }

    @Test
    public void aTopicOpensOnTheSearchedPageAfterAnEmptySearch() {
        QuickFindTopicActivity find = Robolectric.buildActivity(QuickFindTopicActivity.class,
                new Intent().putExtra("bookId", "RB801")).setup().get();
        EditText box = find.findViewById(R.id.cet_search_page);
        box.setText("1");
        find.findViewById(R.id.img_search).performClick();
        ListView found = find.findViewById(R.id.lv_qsearch);
        waitUntil(() -> found.getCount() == 3 && found.getChildCount() == 3);
        // Clears the box and searches again before clicking.
        box.setText("");
        find.findViewById(R.id.img_search).performClick();
        found.getChildAt(2).findViewById(R.id.tv_chapter).performClick();
        // The opened topic still carries page "1", the last page actually searched, not the
        // now-empty box.
        assertEquals("1", shadowOf(find).getNextStartedActivity().getStringExtra("page"));
    }
}
