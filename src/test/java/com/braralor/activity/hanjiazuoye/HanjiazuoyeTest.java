/*
 * Builds the winter-homework web activity with FromPage set to isBlackboard. The test takes the
 * object registered on its WebView as JSBridge and calls action on it, as the page's script would.
 * The call must start HanjiazuoyeActivity, which is then built from that intent and must show the
 * first task's title and hint.
 */
package com.braralor.activity.hanjiazuoye;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.braralor.BackendTest;
import com.braralor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The winter-homework page opens a task's upload screen when the page asks for it. */
@RunWith(RobolectricTestRunner.class)
public class HanjiazuoyeTest extends BackendTest {

    @Test
    public void aTaskOpensItsUploadScreen() {
        HanjiazuoyeWebActivity web = Robolectric.buildActivity(HanjiazuoyeWebActivity.class,
                new Intent().putExtra("FromPage", "isBlackboard")).setup().get();
        HanjiazuoyeWebActivity.JavaScriptInterface bridge = (HanjiazuoyeWebActivity.JavaScriptInterface)
                shadowOf((WebView) web.findViewById(R.id.webview)).getJavascriptInterface("JSBridge");
        // The second argument is the JSON the page would send; its taskName value PLAN_ONE selects
        // which task screen opens.
        bridge.action("taskName", "{\"taskName\":\"PLAN_ONE\"}");
        Intent next = shadowOf(web).getNextStartedActivity();
        assertEquals(HanjiazuoyeActivity.class.getName(), next.getComponent().getClassName());
        HanjiazuoyeActivity task = Robolectric.buildActivity(HanjiazuoyeActivity.class, next).setup().get();
        assertEquals("任务一", ((TextView) task.findViewById(R.id.text_title_name)).getText().toString());
        assertEquals("制定一份属于自己的寒假学习计划表", ((TextView) task.findViewById(R.id.texthint)).getText().toString());
    }
}
