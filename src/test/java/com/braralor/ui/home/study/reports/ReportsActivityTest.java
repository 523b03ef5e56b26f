/*
 * Follows the overall analysis from the study screen into the H5 report and drives its JavaScript
 * bridge directly, as the page would. The bridge's getData("userInfo") must give the exam, its
 * five subjects and the login token; action("downPdf") downloads a PDF and starts a share chooser;
 * action("notVip") shows the products dialog with two products.
 */
package com.braralor.ui.home.study.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.braralor.R;
import com.braralor.dialog.GoodDialogFragment;
import com.braralor.ui.home.study.StudyPassionActivity;
import com.braralor.ui.home.study.StudyTest;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The study report's overall analysis opens the H5 report; its JS bridge gives the page the exam and
 * user, downloads a PDF and offers the share, and sends a non-member to the VIP products.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportsActivityTest extends StudyTest {

    @Test
    public void theH5ReportOfTheLatestExamAndItsBridge() throws Exception {
        StudyPassionActivity study = Robolectric.buildActivity(StudyPassionActivity.class).setup().get();
        RecyclerView subjects = study.findViewById(R.id.last_recyclerView);
        waitUntil(() -> subjects.getAdapter().getItemCount() == 5);
        // The study screen has to finish loading the latest exam first, because the report intent
        // carries that exam.
        study.findViewById(R.id.tv_look_overall).performClick();
        Intent intent = shadowOf(study).getNextStartedActivity();
        assertEquals(ReportsActivity.class.getName(), intent.getComponent().getClassName());

        ReportsActivity report = Robolectric.buildActivity(ReportsActivity.class, intent).setup().get();
        WebView web = report.findViewById(R.id.webview);
        assertTrue(shadowOf(web).getLastLoadedUrl().endsWith("/appH5/enter.html"));
        // The bridge is registered on the web view under the name "JSBridge"; calling it here
        // stands in for the page's script calls.
        ReportsActivity.JavaScriptInterface bridge = (ReportsActivity.JavaScriptInterface) shadowOf(web).getJavascriptInterface("JSBridge");
        // getData returns a JSON string, parsed here to check the exam id, the subject count and
        // the token.
        JSONObject user = new JSONObject(bridge.getData("userInfo"));
        assertEquals("P2026011501", user.getString("projectId"));
        assertEquals(5, user.getJSONArray("subjects").length());
        assertEquals("seed-token-13800138000", user.getString("token"));

        // The download runs asynchronously, so the share chooser is waited for before it is taken.
        bridge.action("downPdf", new JSONObject().put("pdfUrl", server.getUrl() + "/static/pdf/report-P2026011501.pdf").toString());
        waitUntil(() -> shadowOf(report).peekNextStartedActivity() != null);
        Intent share = shadowOf(report).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());

        // An empty parameter string is enough for notVip.
        bridge.action("notVip", "");
        waitUntil(() -> {
            GoodDialogFragment products = (GoodDialogFragment) report.getSupportFragmentManager().findFragmentByTag(GoodDialogFragment.class.getName());
            // The dialog, its view and its list appear at different moments, so each step is
            // checked for null and the wait retries until both products are listed.
            RecyclerView cards = products == null || products.getView() == null ? null : products.getView().findViewById(R.id.recycler_view1);
            return cards != null && cards.getAdapter().getItemCount() == 2;
        });
    }
}
