/*
 * Robolectric tests cover the teaching-aid section opened from the home tab. They walk its two
 * types, the grade filter popup, the book detail, adding to and removing from the shelf, search,
 * and the holiday-homework pages. Each test starts at MainActivity and follows the intents each
 * screen starts, reached through next(). The public helpers rows, tap and popupList are also used
 * by QuestionAnswersTest.
 */
package com.braralor.ui.home.ajiasearch;

import static com.braralor.ui.home.answer.CheckAnswerTest.logIn;
import static com.braralor.ui.home.answer.CheckAnswerTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braralor.BackendTest;
import com.braralor.R;
import com.braralor.dialog.HintDialogFragment;
import com.braralor.ui.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Reference books and holiday homework from the home tab: types, filters, detail, shelf, search. */
@RunWith(RobolectricTestRunner.class)
public class ReferenceBooksTest extends BackendTest {

    /**
     * Counts the BaseQuickAdapter's data, so headers and footers are not counted. It gives 0
     * before an adapter is set, so a wait can poll before loading ends. Any other adapter type
     * fails the cast.
     */
    public static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Taps row i (after the adapter's headers) of a list on screen. */
    public static void tap(RecyclerView list, int i) {
        // i is passed straight to findViewHolderForAdapterPosition, and the wait holds until that
        // position has a bound holder.
        waitUntil(() -> list.findViewHolderForAdapterPosition(i) != null);
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
    }

    public static RecyclerView popupList() {
        // The filter popup's list is the grid_view inside the most recently shown popup.
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.grid_view);
    }

    /**
     * Clicks the home tile through the activity and waits for the two book types to load.
     */
    private static TeachingAuxiliaryActivity openFromHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_jiaofujiexi).performClick();
        TeachingAuxiliaryActivity types = next(main, TeachingAuxiliaryActivity.class);
        waitUntil(() -> rows(types.findViewById(R.id.recycler_view)) == 2);
        return types;
    }

    @Test
    public void booksByTypeAndGradeGoOnTheShelfAndOff() throws Exception {
        logIn();
        TeachingAuxiliaryActivity types = openFromHome();
        tap(types.findViewById(R.id.recycler_view), 0);
        BookTypeActivity books = next(types, BookTypeActivity.class);
        RecyclerView grid = books.findViewById(R.id.recycler_view);
        // Four books before filtering; choosing grade option 1 in the popup narrows them to three
        // and updates the grade label.
        waitUntil(() -> rows(grid) == 4);
        books.findViewById(R.id.grade_sort_layout).performClick();
        tap(popupList(), 1);
        waitUntil(() -> rows(grid) == 3);
        assertEquals("八年级", ((TextView) books.findViewById(R.id.grade_sort)).getText().toString());

        tap(grid, 0);
        TeatchBookDetailActivity detail = next(books, TeatchBookDetailActivity.class);
        waitUntil(() -> rows(detail.findViewById(R.id.recyclerView)) == 2);
        assertEquals("八年级数学上册同步练习", ((TextView) detail.findViewById(R.id.book_name)).getText().toString());
        awaitRequests(); // the shelf state's reply first, as a user sees it before tapping
        detail.findViewById(R.id.add_bookcase_image).performClick();
        // The image is checked by the resource it was created from; readd_bookcase_image is the
        // state after adding to the shelf.
        waitUntil(() -> shadowOf(((ImageView) detail.findViewById(R.id.add_bookcase_image)).getDrawable()).getCreatedFromResId()
                == R.drawable.readd_bookcase_image);

        types.findViewById(R.id.my_bookrack).performClick();
        MyBookRackActivity shelf = next(types, MyBookRackActivity.class);
        RecyclerView shelfBooks = shelf.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(shelfBooks) == 2);
        // Manage mode exposes select_img on each row; clicking it on the first book removes that
        // book, so the shelf goes from two books to one.
        shelf.findViewById(R.id.book_rack_manage).performClick();
        waitUntil(() -> shelfBooks.findViewHolderForAdapterPosition(0) != null);
        shelfBooks.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.select_img).performClick();
        waitUntil(() -> rows(shelfBooks) == 1);

        // searching the shelf with an empty key lists every book on it
        shelf.findViewById(R.id.search_edit).performClick();
        SearchBookActivity shelfSearch = next(shelf, SearchBookActivity.class);
        shelfSearch.findViewById(R.id.search_btn).performClick();
        // Only the one remaining shelf book is listed.
        waitUntil(() -> rows(shelfSearch.findViewById(R.id.recycler_view)) == 1);
    }

    @Test
    public void searchAndHolidayHomeworkPages() {
        TeachingAuxiliaryActivity types = openFromHome();
        // A search for "数学" returns two books.
        types.findViewById(R.id.search_tv).performClick();
        SearchBookActivity search = next(types, SearchBookActivity.class);
        ((EditText) search.findViewById(R.id.search_edit)).setText("数学");
        search.findViewById(R.id.search_btn).performClick();
        waitUntil(() -> rows(search.findViewById(R.id.recycler_view)) == 2);

        // a picture book shows its pages instead of chapters
        tap(types.findViewById(R.id.recycler_view), 0);
        BookTypeActivity books = next(types, BookTypeActivity.class);
        waitUntil(() -> rows(books.findViewById(R.id.recycler_view)) == 4);
        // Position 3 is the fourth book, the picture book, whose detail screen still shows two
        // rows.
        tap(books.findViewById(R.id.recycler_view), 3);
        TeatchBookDetailActivity pictureBook = next(books, TeatchBookDetailActivity.class);
        waitUntil(() -> rows(pictureBook.findViewById(R.id.recyclerView)) == 2);

        // Type 1 is holiday homework: its subject filter is hidden, it lists one book, and that
        // book opens BookDetailsActivity with three pages.
        tap(types.findViewById(R.id.recycler_view), 1);
        BookTypeActivity homework = next(types, BookTypeActivity.class);
        assertEquals(View.GONE, homework.findViewById(R.id.subject_sort_layout).getVisibility());
        waitUntil(() -> rows(homework.findViewById(R.id.recycler_view)) == 1);
        tap(homework.findViewById(R.id.recycler_view), 0);
        BookDetailsActivity pages = next(homework, BookDetailsActivity.class);
        waitUntil(() -> rows(pages.findViewById(R.id.recycler_view)) == 3);
    }

    @Test
    public void aGuestIsAskedToLogInForTheShelf() {
        TeachingAuxiliaryActivity types = openFromHome();
        // A guest's shelf click starts nothing and adds a HintDialogFragment instead.
        types.findViewById(R.id.my_bookrack).performClick();
        waitUntil(() -> true);
        assertNull(shadowOf(types).getNextStartedActivity());
        assertTrue(types.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HintDialogFragment));

        tap(types.findViewById(R.id.recycler_view), 0);
        BookTypeActivity books = next(types, BookTypeActivity.class);
        tap(books.findViewById(R.id.recycler_view), 0);
        TeatchBookDetailActivity detail = next(books, TeatchBookDetailActivity.class);
        // Adding to the shelf as a guest is also stopped by the hint dialog.
        detail.findViewById(R.id.add_bookcase_image).performClick();
        waitUntil(() -> true);
        assertTrue(detail.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof HintDialogFragment));
    }
}
