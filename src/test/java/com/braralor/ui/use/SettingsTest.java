/*
 * Covers the screens behind the Me tab's message, setting and service rows, and the settings
 * actions: about-page links, clearing the cache, changing the password, logging out and sending
 * feedback. fromMeTab and next each build the following screen from the intent the previous one
 * recorded, after asserting its class. Because getNextStartedActivity removes each intent it
 * returns, successive calls walk the screens in order. The password and logout tests also check
 * the effect on the backend and the saved session.
 */
package com.braralor.ui.use;

import static com.braralor.ui.use.MeTab.click;
import static com.braralor.ui.use.MeTab.dialogOf;
import static com.braralor.ui.use.MeTab.screenTexts;
import static com.braralor.ui.use.MeTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.braralor.BackendTest;
import com.braralor.R;
import com.braralor.activity.homefrag.MainBannerActivity;
import com.braralor.activity.usercenter.FeedbackActivity;
import com.braralor.activity.usercenter.MessageActivity;
import com.braralor.activity.usercenter.QuestionActivity;
import com.braralor.activity.usercenter.RetPwdActivity;
import com.braralor.activity.usercenter.SettingActivity;
import com.braralor.dialog.CleanDialogFragment;
import com.braralor.dialog.HintDialogFragment;
import com.braralor.ui.login.LoginActivity;
import com.braralor.ui.main.MainActivity;
import com.braralor.ui.use.setting.AboutActivity;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.SPUtils;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Messages, settings and feedback, each opened from the Me tab. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends BackendTest {

    /** Logs in, clicks a row of the Me tab and starts the screen it opens. */
    private static <T extends Activity> T fromMeTab(String phone, int row, Class<T> screen) {
        MeTab.login(phone);
        MainActivity main = MeTab.open();
        // Clicking a row of the Me tab records the screen it starts on MainActivity's shadow.
        click(main.getSupportFragmentManager().findFragmentByTag("UsercenterFrament").getView().findViewById(row));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    /**
     * Works like fromMeTab for a screen started from any activity, and fails with an assertion if
     * the recorded intent targets another class.
     */
    private static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(screen, next).setup().get();
    }

    @Test
    public void messageCentreListsEachTabAndOpensAnItemsLink() {
        MessageActivity messages = fromMeTab("13800138000", R.id.my_message, MessageActivity.class);
        ListView practice = messages.findViewById(R.id.lv_message);
        // The first tab's list fills from the backend, and the test waits for its two items.
        waitUntil(() -> practice.getAdapter().getCount() == 2);
        // Switching tabs shows the second list and hides the first, as the next two assertions
        // check.
        click(messages.findViewById(R.id.ll_difine));
        ListView activities = messages.findViewById(R.id.lv_activities_message);
        assertEquals(View.VISIBLE, activities.getVisibility());
        assertEquals(View.GONE, practice.getVisibility());
        // A null view, position 0 and id 0 simulate a tap on the first activity message.
        activities.performItemClick(null, 0, 0);
        Intent page = shadowOf(messages).getNextStartedActivity();
        assertEquals(MainBannerActivity.class.getName(), page.getComponent().getClassName());
        // Only the end of the link is checked, since its start depends on the server's address.
        assertTrue(page.getStringExtra("link").endsWith("/static/pages/winter-camp.html"));
    }

    @Test
    public void aboutFaqAndClearingTheCache() throws Exception {
        SettingActivity settings = fromMeTab("13800138000", R.id.my_setting, SettingActivity.class);
        // Settings shows the phone of the logged-in account.
        assertEquals("13800138000", text(settings.findViewById(android.R.id.content), R.id.tv_phone));
        click(settings.findViewById(R.id.rl_normalquestions));
        assertEquals(QuestionActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());

        click(settings.findViewById(R.id.rl_aboutus));
        AboutActivity about = next(settings, AboutActivity.class);
        assertEquals("Android 1.0版", text(about.findViewById(android.R.id.content), R.id.version));
        click(about.findViewById(R.id.tv_use_privacy));
        assertEquals("用户协议", shadowOf(about).getNextStartedActivity().getStringExtra("title"));
        click(about.findViewById(R.id.tv_mark));
        // Rating the app opens a market URI built from the package name.
        assertEquals("market://details?id=com.braralor", shadowOf(about).getNextStartedActivity().getDataString());
        click(about.findViewById(R.id.call_center_layout));
        assertEquals("tel:400-000-0000", shadowOf(about).getNextStartedActivity().getDataString());

        // 4096 zero bytes in the cache directory give the clear action something to delete.
        File cached = new File(settings.getCacheDir(), "page.html");
        java.nio.file.Files.write(cached.toPath(), new byte[4096]);
        click(settings.findViewById(R.id.rl_clearcache));
        // The file is already gone right after the click, while the confirmation dialog is waited
        // for afterwards.
        assertFalse(cached.exists());
        waitUntil(() -> dialogOf(settings.getSupportFragmentManager(), CleanDialogFragment.class) != null);
    }

    @Test
    public void changingThePasswordRefusesAWrongOldOneAndTheNewOneLogsIn() {
        MeTab.login("13600136000");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.rl_reset_pwd));
        RetPwdActivity change = next(settings, RetPwdActivity.class);
        ((EditText) change.findViewById(R.id.edit_oldpassword)).setText("999999");
        ((EditText) change.findViewById(R.id.edit_newpassword)).setText("abc654321");
        ((EditText) change.findViewById(R.id.edit_submitpassword)).setText("abc654321");
        click(change.findViewById(R.id.btn_submit));
        // A wrong old password leaves the screen open and shows an error text in a window.
        waitUntil(() -> screenTexts().contains("原密码错误"));
        ((EditText) change.findViewById(R.id.edit_oldpassword)).setText("112233");
        click(change.findViewById(R.id.btn_submit));
        // The screen finishes only after a successful change.
        waitUntil(change::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());

        // The new password logs in (code 0), and the old one is then refused (code -1).
        assertEquals(0, MeTab.loginCode(server, "13600136000", "abc654321"));
        assertEquals(-1, MeTab.loginCode(server, "13600136000", "112233"));
    }

    @Test
    public void loggingOutAfterTheConfirmClearsTheLoginAndOpensTheLoginScreen() {
        MeTab.login("13800138000");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.quit));
        // Quit only shows a HintDialogFragment, and the logout happens when its confirm button is
        // tapped.
        waitUntil(() -> dialogOf(settings.getSupportFragmentManager(), HintDialogFragment.class) != null);
        click(dialogOf(settings.getSupportFragmentManager(), HintDialogFragment.class).findViewById(R.id.edit_name_submit));
        assertFalse(CheckUtils.isLogin());
        // The saved token is reset to an empty string.
        assertEquals("", SPUtils.get("token", ""));
        // The login screen is started through the application context, so it is read from the
        // application's shadow rather than the activity's.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void feedbackRefusesAnEmptyTextSendsAnotherAndOpensTheChat() {
        FeedbackActivity feedback = fromMeTab("13800138000", R.id.my_service, FeedbackActivity.class);
        click(feedback.findViewById(R.id.submit));
        // An empty submission is refused with a hint shown in a window.
        waitUntil(() -> screenTexts().contains("输入不能为空"));
        ((EditText) feedback.findViewById(R.id.feedback_edit)).setText("希望增加错题打印功能");
        click(feedback.findViewById(R.id.submit));
        waitUntil(() -> screenTexts().contains("您的意见我们已经收到，感谢您的反馈"));
        // The text field is emptied after a successful send.
        assertEquals("", text(feedback.findViewById(android.R.id.content), R.id.feedback_edit));
        click(feedback.findViewById(R.id.my_customer_service));
        // The chat screen is matched by its class-name suffix only.
        assertTrue(shadowOf(feedback).getNextStartedActivity().getComponent().getClassName().endsWith("MQConversationActivity"));
    }
}
