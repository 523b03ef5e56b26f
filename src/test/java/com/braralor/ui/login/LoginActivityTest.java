/*
 * Drives the login screen end to end under Robolectric against the backend that BackendTest sets
 * up. AccountTest's helpers do the typing, clicking, waiting for started activities and reading of
 * SMS codes. Each test builds its own LoginActivity or MainActivity, then checks what is on screen
 * and what landed in the shared preferences: the login flag, token, student id and phone. meTab
 * and meName open the fourth bottom tab and read its name field, and loginPrompt finds the dialog
 * that asks a guest to log in.
 */
package com.braralor.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.braralor.R;
import com.braralor.ui.main.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Log in with phone and password, with WeChat, guest mode; the login screen's checks. */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends AccountTest {

    /**
     * Clicks the me tab button and gives the main looper a pass through waitUntil, whose condition
     * holds at once. It then looks the fragment up by its tag, which yields null if the tab was
     * never added.
     */
    private static Fragment meTab(MainActivity main) {
        main.findViewById(R.id.tab_five_layou).performClick();
        waitUntil(() -> true);
        return main.getSupportFragmentManager().findFragmentByTag("UsercenterFrament");
    }

    /**
     * Reads the name field from the tab's view; if the view has not been created this throws, so a
     * failed tab switch fails the test.
     */
    private static String meName(MainActivity main) {
        return ((TextView) meTab(main).getView().findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void passwordLoginFromTheMeTabSavesTheSessionAndStudent() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Before any login the name field shows the logged-out text.
        assertEquals("未登录", meName(main));
        meTab(main).getView().findViewById(R.id.left_info_layout).performClick();
        LoginActivity login = await(LoginActivity.class);
        type(login, R.id.edit_phone_number, "13800138000");
        type(login, R.id.edit_password, "123456");
        check(login, R.id.checkBox);
        click(login, R.id.btn_login);

        // A successful login starts a fresh MainActivity. The stored token must be non-empty, and
        // the student id must match the one expected for this phone.
        MainActivity loggedIn = await(MainActivity.class);
        assertTrue(prefs().getBoolean("isLogin", false));
        assertFalse(prefs().getString("token", "").isEmpty());
        assertEquals("S20230101", prefs().getString("studentId", ""));
        assertEquals("李思远", meName(loggedIn));
    }

    @Test
    public void wrongOrMissingInputIsRefused() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The checks come in order: empty phone first, then the unticked privacy box, then the
        // backend's answer to a wrong password. Each step fixes only the field the previous hint
        // named.
        click(login, R.id.btn_login);
        waitUntil(() -> hintShows("手机号码不能为空"));

        type(login, R.id.edit_phone_number, "13800138000");
        type(login, R.id.edit_password, "654321");
        click(login, R.id.btn_login);
        waitUntil(() -> hintShows("请先同意隐私协议"));

        check(login, R.id.checkBox);
        click(login, R.id.btn_login);
        waitUntil(() -> hintShows("账号或密码错误"));
        assertFalse(prefs().getBoolean("isLogin", false));
        // A refused login starts no activity; any start would be returned here and fail the
        // assertion.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // Clearing the password disables the login button without any click.
        type(login, R.id.edit_password, "");
        assertFalse(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void guestModeOpensTheMainScreenWhereLoginIsAskedFor() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.text_vtourists_mode);
        assertTrue(login.isFinishing());
        MainActivity main = await(MainActivity.class);
        assertFalse(prefs().getBoolean("isLogin", false));

        // A guest opening the purchase record on the me tab is asked to log in.
        meTab(main).getView().findViewById(R.id.my_purchase_record).performClick();
        // The start-up popup may be shown too: the prompt is the dialog with the hint text.
        waitUntil(() -> loginPrompt() != null);
        Dialog prompt = loginPrompt();
        assertEquals("您需要登录后才能绑定学生", ((TextView) prompt.findViewById(R.id.hite)).getText().toString());
        prompt.findViewById(R.id.edit_name_submit).performClick();
        await(LoginActivity.class);
    }

    /**
     * Scans every dialog recorded as shown and returns the first one still showing that has the
     * hint view. Null means none is up yet, which keeps the waitUntil above polling.
     */
    private static Dialog loginPrompt() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(R.id.hite) != null) {
                return d;
            }
        }
        return null;
    }

    @Test
    public void weChatLoginBindsAPhoneByCodeThenLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // The first WeChat tap, with the privacy box unticked, only shows a hint; the second,
        // after ticking, goes on to the phone binding screen.
        click(login, R.id.src_we_chat_login);
        waitUntil(() -> hintShows("请先同意底部隐私协议"));
        check(login, R.id.checkBox);
        click(login, R.id.src_we_chat_login);

        RegisterActivity bind = await(RegisterActivity.class);
        assertEquals("绑定手机号码", ((TextView) bind.findViewById(R.id.tv_welcome)).getText().toString());
        type(bind, R.id.edit_phone_number, "13500135000");
        // requestSmsCode clicks the code button, passes the slider and returns the code read from
        // the SMS output, which is then typed back in.
        type(bind, R.id.edit_code, requestSmsCode(bind));
        check(bind, R.id.checkBox);
        click(bind, R.id.btn_login);

        // A new phone ends on the identity choice rather than the main screen, with the login flag
        // and the bound phone saved.
        await(UserIdentityChooseActivity.class);
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals("13500135000", prefs().getString("phone", ""));
    }
}
