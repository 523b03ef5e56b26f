package com.braralor.ui.login;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManagerGlobal;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.braralor.BackendTest;
import com.braralor.R;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the account tests share: opening started screens, typing, the hint, the slider and the SMS. */
abstract class AccountTest extends BackendTest {

    private PrintStream out;
    private final ByteArrayOutputStream gateway = new ByteArrayOutputStream();

    /** The backend stand-in prints each SMS it sends; the tests read it there, as a user reads an SMS. */
    @Before
    public void readSms() {
        out = System.out;
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                out.write(b);
                gateway.write(b);
            }
        }, true));
    }

    @After
    public void restoreOut() {
        System.setOut(out);
    }

    /** The code of the last SMS the backend sent. */
    String smsCode() {
        Matcher m = Pattern.compile("验证码为(\\d{6})").matcher(new String(gateway.toByteArray(), java.nio.charset.StandardCharsets.UTF_8));
        String code = null;
        while (m.find()) {
            code = m.group(1);
        }
        return code;
    }

    /** Waits until the app starts an activity of type (others started meanwhile are passed over) and creates it. */
    static <T extends Activity> T await(Class<T> type) {
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            Intent intent;
            while ((intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    found[0] = intent;
                    return true;
                }
            }
            return false;
        });
        return Robolectric.buildActivity(type, found[0]).setup().get();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Clicks a view once the main looper has run what is due (ButterKnife takes one click per frame). */
    static void click(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.findViewById(id).performClick());
    }

    static void check(Activity activity, int id) {
        ((CompoundButton) activity.findViewById(id)).setChecked(true);
    }

    static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE);
    }

    /** Whether a hint window (WindowUtils / InfoHintWindow) shows text. */
    static boolean hintShows(String text) {
        for (View root : WindowManagerGlobal.getInstance().getWindowViews()) {
            TextView content = root.findViewById(R.id.hint_content);
            if (content != null && root.isShown() && text.contentEquals(content.getText())) {
                return true;
            }
        }
        return false;
    }

    /** Passes the slider check of the dialog on screen: drags the thumb to the right end. */
    static void passSlider() {
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.sb_verify) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.sb_verify).getWidth() > 0);
        Dialog dialog = ShadowDialog.getLatestDialog();
        SeekBar bar = dialog.findViewById(R.id.sb_verify);
        float left = bar.getPaddingLeft();
        float width = bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight();
        float y = bar.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, left, y, 0));
        for (int i = 1; i <= 20; i++) {
            bar.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, left + width * i / 20, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 21, MotionEvent.ACTION_UP, left + width + 1, y, 0));
        waitUntil(() -> !dialog.isShowing());
    }

    /** Asks for an SMS code on a RegisterActivity whose phone is filled in and returns the code sent. */
    String requestSmsCode(RegisterActivity screen) {
        String before = smsCode();
        click(screen, R.id.tv_code);
        passSlider();
        waitUntil(() -> smsCode() != null && !smsCode().equals(before) && !screen.findViewById(R.id.tv_code).isEnabled());
        return smsCode();
    }
}
