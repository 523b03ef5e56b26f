/*
 * Tests the SMS code screen reached from the login screen's code-login link, which codeLoginScreen
 * opens. The first test logs in a new phone with the code actually sent and expects the identity
 * choice. The second walks the refusals in the order the screen checks them: a short phone number,
 * a missing code and a wrong code.
 */
package com.braralor.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.braralor.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in with an SMS code (slider check, SMS, countdown); the code screen's checks. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest extends AccountTest {

    private static RegisterActivity codeLoginScreen() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.text_verify_login);
        return await(RegisterActivity.class);
    }

    @Test
    public void smsCodeLoginOfANewAccountGoesOnToTheIdentityChoice() {
        RegisterActivity screen = codeLoginScreen();
        // On this screen the password field is hidden, since the code takes its place.
        assertEquals(View.GONE, screen.findViewById(R.id.edit_password).getVisibility());
        type(screen, R.id.edit_phone_number, "13700137000");
        type(screen, R.id.edit_code, requestSmsCode(screen));
        // Once a code is sent, the code button shows a countdown text.
        assertTrue(((TextView) screen.findViewById(R.id.tv_code)).getText().toString().endsWith("秒后重发"));
        click(screen, R.id.btn_login);

        await(UserIdentityChooseActivity.class);
        assertTrue(prefs().getBoolean("isLogin", false));
        assertEquals("13700137000", prefs().getString("phone", ""));
    }

    @Test
    public void wrongPhoneOrCodeIsRefused() {
        RegisterActivity screen = codeLoginScreen();
        // Seven digits is too short: the code button answers with a toast and the login button
        // with a hint.
        type(screen, R.id.edit_phone_number, "1370013");
        click(screen, R.id.tv_code);
        assertEquals("无效手机号码错误", ShadowToast.getTextOfLatestToast());
        click(screen, R.id.btn_login);
        waitUntil(() -> hintShows("请输入正确手机号码"));

        type(screen, R.id.edit_phone_number, "13700137000");
        String code = requestSmsCode(screen);
        click(screen, R.id.btn_login);
        waitUntil(() -> hintShows("请输入验证码"));
        // Picks a six-digit code that surely differs from the one sent, so the backend must refuse
        // it.
        type(screen, R.id.edit_code, code.equals("000000") ? "111111" : "000000");
        click(screen, R.id.btn_login);
        waitUntil(() -> hintShows("验证码错误或已失效"));
        assertFalse(prefs().getBoolean("isLogin", false));
    }
}
