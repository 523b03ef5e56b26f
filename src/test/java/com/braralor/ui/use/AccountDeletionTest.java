/*
 * Drives the account-deletion flow of a seeded bound account through Robolectric screens against
 * the backend server that BackendTest provides. The flow goes through the notice screen, a slider
 * dialog that makes the backend send an SMS code, a wrong code and then the right one. Each screen
 * is built from the intent its predecessor recorded, so the steps must run in this order. It ends
 * by checking that pausing the final screen leads to the login screen and that the backend now
 * refuses a login for that phone.
 */
package com.braralor.ui.use;

import static com.braralor.ui.use.MeTab.click;
import static com.braralor.ui.use.MeTab.dialogOf;
import static com.braralor.ui.use.MeTab.screenTexts;
import static com.braralor.ui.use.MeTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.SeekBar;

import com.braralor.BackendTest;
import com.braralor.R;
import com.braralor.activity.usercenter.LogOutFirstActivity;
import com.braralor.activity.usercenter.LogOutOkActivity;
import com.braralor.activity.usercenter.SettingActivity;
import com.braralor.activity.usercenter.VerifyIdentityActivity;
import com.braralor.dialog.VerifyMsgDialog;
import com.braralor.ui.login.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Deleting the account from the settings (notice, slider, SMS code), after which it can't log in. */
@RunWith(RobolectricTestRunner.class)
public class AccountDeletionTest extends BackendTest {

    @Test
    public void deletingTheAccountRefusesAWrongCodeAndTheRightOneEndsTheAccount() {
        // MeTab.login writes the session into shared preferences and the application object, so
        // SettingActivity starts already logged in.
        MeTab.login("13800138000");
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings.findViewById(R.id.rl_logout));
        // getNextStartedActivity takes the intent the click recorded off the queue, and building
        // from it carries its extras over.
        LogOutFirstActivity notice = Robolectric.buildActivity(LogOutFirstActivity.class,
                shadowOf(settings).getNextStartedActivity()).setup().get();
        // Next step starts disabled and is only tapped after the checkbox is ticked.
        assertFalse(notice.findViewById(R.id.tv_next_step).isEnabled());
        click(notice.findViewById(R.id.check_box_use));
        click(notice.findViewById(R.id.tv_next_step));
        Intent verifyIntent = shadowOf(notice).getNextStartedActivity();
        assertEquals(VerifyIdentityActivity.class.getName(), verifyIntent.getComponent().getClassName());
        VerifyIdentityActivity verify = Robolectric.buildActivity(VerifyIdentityActivity.class, verifyIntent).setup().get();
        // Only the first three and last four digits of the phone are shown.
        assertEquals("138****8000", text(verify.findViewById(android.R.id.content), R.id.tv_account));

        click(verify.findViewById(R.id.btn_code));
        // The dialog appears after btn_code, and dialogOf stays null until its dialog is showing.
        waitUntil(() -> dialogOf(verify.getSupportFragmentManager(), VerifyMsgDialog.class) != null);
        SeekBar slider = dialogOf(verify.getSupportFragmentManager(), VerifyMsgDialog.class).findViewById(R.id.sb_verify);
        // setProgress alone fires no touch callbacks, so the drag is replayed by calling start,
        // progress steps and stop on the listener by hand.
        SeekBar.OnSeekBarChangeListener drag = shadowOf(slider).getOnSeekBarChangeListener();
        drag.onStartTrackingTouch(slider);
        // Steps of 10 reach the maximum exactly when it is a multiple of 10, for example 10, 20,
        // …, 100 for a maximum of 100.
        for (int p = 10; p <= slider.getMax(); p += 10) {
            slider.setProgress(p);
        }
        drag.onStopTrackingTouch(slider);
        waitUntil(() -> server.lastSmsCode() != null);
        String code = server.lastSmsCode();

        EditText codeField = verify.findViewById(R.id.etCode);
        // Chooses a code that must differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        codeField.setText(code.equals("000000") ? "111111" : "000000");
        click(verify.findViewById(R.id.quit));
        // The error text shows up in a popup window, which screenTexts reads along with every
        // other window.
        waitUntil(() -> screenTexts().contains("验证码错误"));
        codeField.setText(code);
        click(verify.findViewById(R.id.quit));
        waitUntil(() -> {
            // peek leaves the intent queued, so it can still be taken when the final screen is
            // built.
            Intent next = shadowOf(verify).peekNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(LogOutOkActivity.class.getName());
        });

        ActivityController<LogOutOkActivity> done = Robolectric.buildActivity(LogOutOkActivity.class,
                shadowOf(verify).getNextStartedActivity()).setup();
        done.pause();
        assertEquals(LoginActivity.class.getName(), shadowOf(done.get()).getNextStartedActivity().getComponent().getClassName());
        // MeTab.loginCode returns the reply's code field, and -1 here means the login was refused.
        assertEquals(-1, MeTab.loginCode(server, "13800138000", "123456"));
    }
}
