/*
 * Walks the textbook-English screens under Robolectric with a faked media player and microphone.
 * Before each test, every media source reports a 50 ms length with no preparation delay, and the
 * AudioRecord shadow feeds a loud square wave so recordings have sound to score. The main test
 * filters books by grade and edition, opens a unit, taps a page region to play its audio, then
 * records a sentence in ReadAfterActivity and plays the recording back. Other tests record a
 * sentence without selecting its row, refuse a unit missing its audio, and score a word only once
 * the microphone is allowed. rows, tap, popupList and next come from other test classes.
 */
package com.braralor.ui.center.textbook;

import static com.braralor.ui.home.ajiasearch.ReferenceBooksTest.popupList;
import static com.braralor.ui.home.ajiasearch.ReferenceBooksTest.rows;
import static com.braralor.ui.home.ajiasearch.ReferenceBooksTest.tap;
import static com.braralor.ui.home.answer.CheckAnswerTest.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.braralor.BackendTest;
import com.braralor.R;
import com.braralor.model.jsonbean.SectionBean;
import com.chad.library.adapter.base.BaseQuickAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

/** Textbook English: books by grade, a unit's audio zip, click-to-read, read-after and words, scored. */
@RunWith(RobolectricTestRunner.class)
public class TextbookEnglishTest extends BackendTest {

    @Before
    public void soundAndMicrophone() {
        // MediaInfo(50, 0) gives every data source a 50 ms duration and no preparation delay, so
        // playback starts as soon as it is requested.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(50, 0));
        // someone reading aloud: a loud square wave
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] data, int offset, int size, boolean blocking) {
                // Fills 16-bit samples two bytes at a time. The i + 1 bound stops before the last
                // byte when size is odd, so nothing is written past the requested range.
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    // The sign flips every 40 bytes, which is 20 samples. Bytes 0 to 39 carry
                    // +4000 and bytes 40 to 79 carry -4000. i is the absolute array index, so the
                    // phase includes offset.
                    short v = (short) ((i / 40) % 2 == 0 ? 4000 : -4000);
                    // Low byte first, then high: 4000 is 0x0FA0, stored as 0xA0 then 0x0F, which
                    // is little-endian 16-bit PCM.
                    data[i] = (byte) v;
                    data[i + 1] = (byte) (v >> 8);
                }
                // Reports the whole request as read, so the recorder never sees a short or failed
                // read.
                return size;
            }
        });
    }

    /** Lets the microphone run for about a third of a second. */
    private static void speak() {
        // Wall-clock time is used, so the microphone gets about 300 ms of real time however the
        // looper clock is advanced.
        long end = System.currentTimeMillis() + 300;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** A file under external storage, as the players are given it. */
    private static DataSource source(String path) {
        // Builds the absolute path under external storage, so assertEquals can compare it with the
        // source the activity handed to the player.
        return DataSource.toDataSource(new File(Environment.getExternalStorageDirectory(), path).getAbsolutePath());
    }

    /** Taps a view near its top left corner. */
    private static void touch(View v) {
        long t = SystemClock.uptimeMillis();
        // One tenth of each side: a 1000 by 800 view is touched at (100, 80), near the page's top
        // region.
        float x = v.getWidth() / 10f;
        float y = v.getHeight() / 10f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The release comes 50 ms after the press, at the same point, so the view sees a short tap
        // rather than a drag.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static View child(RecyclerView list, int row, int id) {
        // A row has a view holder only once it is laid out, so the lookup is polled before the
        // row's child is returned.
        waitUntil(() -> list.findViewHolderForAdapterPosition(row) != null);
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    @Test
    public void unitAudioPlaysAndReadingIsScoredAndPlayedBack() {
        // Granted up front, so recording and file access proceed without a permission request
        // interrupting the flow.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        EnglishBookTypeActivity books = Robolectric.buildActivity(EnglishBookTypeActivity.class,
                new Intent().putExtra("parameter1", 3)).setup().get();
        RecyclerView grid = books.findViewById(R.id.book_recycler_view);
        // Two books before any filter. Choosing the second grade leaves one, the second edition
        // leaves none, and the first edition brings one back, so the grid must follow each choice.
        waitUntil(() -> rows(grid) == 2);
        books.findViewById(R.id.grade_sort_layout).performClick();
        tap(popupList(), 1);
        waitUntil(() -> rows(grid) == 1);
        assertEquals("八年级", ((TextView) books.findViewById(R.id.subject_sort)).getText().toString());
        books.findViewById(R.id.subject_sort_layout).performClick();
        waitUntil(() -> rows(popupList()) == 2);
        tap(popupList(), 1);
        waitUntil(() -> rows(grid) == 0);
        assertEquals("浙教版", ((TextView) books.findViewById(R.id.grade_sort)).getText().toString());
        books.findViewById(R.id.subject_sort_layout).performClick();
        tap(popupList(), 0);
        waitUntil(() -> rows(grid) == 1);

        tap(grid, 0);
        DirectoryActivity units = next(books, DirectoryActivity.class);
        RecyclerView unitList = units.findViewById(R.id.book_recycler_view);
        waitUntil(() -> rows(unitList) == 2);
        tap(unitList, 0);
        // The unit list starts the section only after some work of its own, so the intent is
        // awaited before next pops it.
        waitUntil(() -> shadowOf(units).peekNextStartedActivity() != null);
        SectionActivity section = next(units, SectionActivity.class);
        // An index of 1/1 means the section has loaded with a single page.
        waitUntil(() -> "1/1".equals(((TextView) section.findViewById(R.id.index)).getText().toString()));
        ViewPager pages = section.findViewById(R.id.pagerView);
        waitUntil(() -> pages.getChildCount() > 0);
        // the page's regions are known once its picture has loaded; then a tap on the top one plays
        waitUntil(() -> {
            touch(pages.getChildAt(0));
            // Each pass touches the page again and stops as soon as the player has been given a
            // source.
            return shadowOf(section.mediaPlayer).getDataSource() != null;
        });
        assertEquals(source("com.braralor/u1/s1.wav"), shadowOf(section.mediaPlayer).getDataSource());

        section.findViewById(R.id.go_read_tv).performClick();
        ReadAfterActivity readAfter = next(section, ReadAfterActivity.class);
        RecyclerView sentences = readAfter.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(sentences) == 3);
        // The row is selected before recording here; the second test covers recording without
        // selecting.
        tap(sentences, 0);
        // The first click starts recording and the second, after speak, stops it, so about 300 ms
        // of the square wave is captured.
        child(sentences, 0, R.id.record_image).performClick();
        speak();
        child(sentences, 0, R.id.record_image).performClick();
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean, ?> adapter =
                (BaseQuickAdapter<SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean, ?>) sentences.getAdapter();
        // The score is set on the adapter's item asynchronously, so the test polls the bean itself
        // until it is no longer null.
        waitUntil(() -> adapter.getItem(0).getTotalScore() != null);
        assertEquals("100", adapter.getItem(0).getTotalScore());
        child(sentences, 0, R.id.my_record_tv).performClick();
        // The recording is saved under the app's external files folder, named after the sentence's
        // token id.
        assertEquals(source("Android/data/com.braralor/files/record/" + adapter.getItem(0).getTokenId() + ".wav"),
                shadowOf(readAfter.mRecordPlayer).getDataSource());
        assertTrue(readAfter.mRecordPlayer.isPlaying());
    }

    @Test
    public void aSentenceRecordedWithoutSelectingItsRowGetsTheScore() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // One page holding one region with two sentences, passed as a parcelable list, so the
        // screen opens without loading a book.
        SectionBean.ClickReadsBean.RegionsBean region = new SectionBean.ClickReadsBean.RegionsBean();
        region.setRef_sentences(new ArrayList<>());
        for (String en : new String[] {"Good morning.", "How are you?"}) {
            SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean sentence = new SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean();
            sentence.setEn(en);
            region.getRef_sentences().add(sentence);
        }
        SectionBean.ClickReadsBean page = new SectionBean.ClickReadsBean();
        page.setRegions(Collections.singletonList(region));
        ReadAfterActivity readAfter = Robolectric.buildActivity(ReadAfterActivity.class, new Intent()
                .putParcelableArrayListExtra("parameter", new ArrayList<>(Collections.singletonList(page)))
                .putExtra("parameter1", "EB-PEP8A").putExtra("parameter2", "人教版英语八年级上册")).setup().get();
        RecyclerView sentences = readAfter.findViewById(R.id.recycler_view);
        waitUntil(() -> rows(sentences) == 2);
        // the second sentence is recorded straight away, without tapping its row first
        child(sentences, 1, R.id.record_image).performClick();
        speak();
        child(sentences, 1, R.id.record_image).performClick();
        @SuppressWarnings("unchecked")
        BaseQuickAdapter<SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean, ?> adapter =
                (BaseQuickAdapter<SectionBean.ClickReadsBean.RegionsBean.RefSentencesBean, ?>) sentences.getAdapter();
        waitUntil(() -> adapter.getItem(1).getTotalScore() != null);
        // Row 0 stays unscored, so the score landed only on the row whose record button was used.
        assertNull(adapter.getItem(0).getTotalScore());
    }

    @Test
    public void aUnitWithoutAudioIsRefused() {
        DirectoryActivity units = Robolectric.buildActivity(DirectoryActivity.class,
                new Intent().putExtra("bookId", "EB-PEP8A").putExtra("booName", "人教版英语八年级上册")).setup().get();
        RecyclerView unitList = units.findViewById(R.id.book_recycler_view);
        waitUntil(() -> rows(unitList) == 2);
        // The second unit is the one without its audio archive, and tapping it must show the hint
        // popup instead of opening a section.
        tap(unitList, 1);
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        assertEquals("缺少语音压缩包", ((TextView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.hint_content)).getText().toString());
    }

    @Test
    public void wordsPlayAndAreScoredOnlyWithTheMicrophone() {
        WordActivity words = Robolectric.buildActivity(WordActivity.class,
                new Intent().putExtra("parameter", "EB-ZJ7A").putExtra("booName", "外研版英语七年级上册")).setup().get();
        // The first word's example sentence appears only once the word list has loaded.
        waitUntil(() -> "I eat an apple every day.".equals(((TextView) words.findViewById(R.id.example)).getText().toString()));
        words.findViewById(R.id.directory).performClick();
        waitUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        // The popup's content view is the unit list itself.
        RecyclerView units = (RecyclerView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil(() -> rows(units) == 1);
        // Dismissed so later popup lookups and clicks reach the word screen.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        words.findViewById(R.id.start_music).performClick();
        waitUntil(() -> words.mediaPlayer.isPlaying());
        assertEquals(source("com.braralor/EnglishDownload/apple.wav"), shadowOf(words.mediaPlayer).getDataSource());

        // without the microphone permission nothing is recorded
        words.findViewById(R.id.record_image).performClick();
        // Robolectric shows no permission dialog, so a denied result (-1 is PERMISSION_DENIED) is
        // delivered by hand with the request code 100.
        words.onRequestPermissionsResult(100, new String[] {Manifest.permission.RECORD_AUDIO}, new int[] {-1});
        assertEquals("未同意麦克风权限，无法评测", ShadowToast.getTextOfLatestToast());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        waitUntil(() -> true);
        words.findViewById(R.id.record_image).performClick();
        speak();
        words.findViewById(R.id.record_image).performClick();
        // Scoring ends with the star image set from word_star5, so the loud wave must earn that
        // rating before playback is checked.
        waitUntil(() -> shadowOf(words.wordStar.getDrawable()).getCreatedFromResId() == R.drawable.word_star5);
        words.findViewById(R.id.my_record_tv).performClick();
        assertTrue(words.mRecordPlayer.isPlaying());
    }
}
