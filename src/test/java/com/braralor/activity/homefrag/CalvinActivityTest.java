/*
 * Each test builds MainActivity, waits for the home fragment's blackboard list to reach the wanted
 * row, taps that row's image and expects CalvinActivity to start. A guest on row 2 gets the
 * service's own link. After login, row 3 gets a backend link that carries a sign and the user's
 * identity. The activity built from that link must load exactly it and return the user's data
 * through its JSBridge object.
 */
package com.braralor.activity.homefrag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braralor.BackendTest;
import com.braralor.R;
import com.braralor.ui.home.HomepageFragmentTest;
import com.braralor.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The college-application board opens the service, signed in for a logged-in parent. */
@RunWith(RobolectricTestRunner.class)
public class CalvinActivityTest extends BackendTest {

    /** Taps the home blackboard's volunteer board and returns the screen it opens. */
    private static Intent tapVolunteerBoard(int position) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView[] board = new RecyclerView[1];
        // The fragment and list are looked up inside the lambda on every step, and a one-slot
        // array carries the list out, since a lambda cannot assign a local.
        waitUntil(() -> {
            board[0] = main.getSupportFragmentManager().findFragmentByTag("HomepageFragment").getView()
                    .findViewById(R.id.blackRecyclerView);
            return board[0].getAdapter().getItemCount() > position;
        });
        // Starts queued while the main screen set itself up are drained, so the intent read after
        // the tap is the one the tap caused.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // drop what the start opened
        }
        // The tap goes to the row's iv_black_board image, not to the row itself.
        HomepageFragmentTest.tap(board[0], HomepageFragmentTest.row(board[0], position).findViewById(R.id.iv_black_board));
        Intent[] next = new Intent[1];
        // The start may follow a backend reply, so it is polled; the assignment inside the
        // condition keeps the intent once it appears.
        waitUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(CalvinActivity.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }

    @Test
    public void guestOpensTheServicesOwnPage() {
        Intent intent = tapVolunteerBoard(2);
        assertEquals("https://zy.example/volunteer/index.html", intent.getStringExtra("link"));
    }

    @Test
    public void loggedInParentIsSignedInAndSeesThePage() {
        // Login comes before MainActivity is built, so the board is loaded for a logged-in parent.
        HomepageFragmentTest.login("13800138000", "S20230101", "P2026011501");
        Intent intent = tapVolunteerBoard(3);
        String link = intent.getStringExtra("link");
        // The link is the failure message, so a mismatch prints it whole; the sign value after
        // sign= is not compared.
        assertTrue(link, link.startsWith(server.getUrl() + "/static/volunteer/auth.html?secretKey=zy-2f8c61a4&sign="));
        assertTrue(link, link.contains("&openUserId=ajia13800138000&openUsername=13800138000&openNickName=李思远"));

        CalvinActivity calvin = Robolectric.buildActivity(CalvinActivity.class, intent).setup().get();
        WebView web = calvin.findViewById(R.id.webview);
        assertEquals(link, shadowOf(web).getLastLoadedUrl());
        assertEquals("志愿填报", ((TextView) calvin.findViewById(R.id.text_title_name)).getText().toString());
        // The page's JS bridge hands it the login.
        CalvinActivity.JavaScriptInterface bridge = (CalvinActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("JSBridge");
        // getData gets an empty JSON object, and the reply is matched by substring, so field order
        // in the JSON does not matter.
        String data = bridge.getData("{}");
        assertTrue(data, data.contains("\"phone\":\"13800138000\"") && data.contains("\"userName\":\"李思远\""));
    }
}
