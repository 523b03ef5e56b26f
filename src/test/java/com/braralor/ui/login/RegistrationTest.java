/*
 * Walks registration, password recovery and identity choice through their screens. fillStudent is
 * the shared first step. It drives the city and class pickers through pick, which finds the
 * dialog's two NumberPickers by walking its view tree with collect. It carries the school choice
 * back by handing ChooseSchoolActivity's result to RegisterFirstActivity by hand. setPassword
 * fills both password fields alike and submits, and each test then checks the screen it ends on
 * and the values in the shared preferences.
 */
package com.braralor.ui.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.braralor.R;
import com.braralor.activity.usercenter.MySfActivity;
import com.braralor.activity.usercenter.SettingActivity;
import com.braralor.ui.main.MainActivity;
import com.braralor.ui.use.bing.ChooseSchoolActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Register, recover the password, choose and change the identity; their checks. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationTest extends AccountTest {

    /**
     * Depth-first walk that adds a view before its children, so matches come out in layout order.
     * A view that both matches and is a group is added and still searched.
     */
    private static void collect(View view, Class<?> type, List<View> out) {
        if (type.isInstance(view)) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), type, out);
            }
        }
    }

    /** Picks rows first/second in the option picker on screen and confirms. */
    private static void pick(int first, int second) {
        // The list is filled inside the wait and cleared on each try, so a half-built dialog
        // leaves no stale entries. The wait ends only when exactly two pickers are found, and the
        // first found is set to first, the second to second.
        List<View> pickers = new ArrayList<>();
        waitUntil(() -> {
            pickers.clear();
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d.isShowing()) {
                collect(d.getWindow().getDecorView(), NumberPicker.class, pickers);
            }
            return pickers.size() == 2;
        });
        ((NumberPicker) pickers.get(0)).setValue(first);
        ((NumberPicker) pickers.get(1)).setValue(second);
        // Every TextView whose text equals the confirm label is clicked, so if the dialog held
        // several, each would be clicked.
        List<View> texts = new ArrayList<>();
        collect(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class, texts);
        for (View t : texts) {
            if ("确定".contentEquals(((TextView) t).getText())) {
                t.performClick();
            }
        }
    }

    /** Fills in the student on RegisterFirstActivity: 浙江省杭州市, the first school, 七年级/七(2)班, name. */
    private static void fillStudent(RegisterFirstActivity first, String name) {
        // pick(0, 0) takes the first row of both pickers; the field must then show the combined
        // name of those two rows.
        click(first, R.id.text_city);
        pick(0, 0);
        assertEquals("浙江省杭州市", ((TextView) first.findViewById(R.id.text_city)).getText().toString());
        click(first, R.id.text_school);
        ChooseSchoolActivity schools = await(ChooseSchoolActivity.class);
        RecyclerView list = schools.findViewById(R.id.recycler_view);
        // The school list for that city has two rows, and the first is tapped.
        waitUntil(() -> list.getChildCount() == 2);
        list.getChildAt(0).performClick();
        // The chooser was built on its own by await. Its result code and intent are therefore read
        // from its shadow and fed to the first screen's onActivityResult with request code 1.
        first.onActivityResult(1, shadowOf(schools).getResultCode(), shadowOf(schools).getResultIntent());
        assertEquals("杭州市文澜中学", ((TextView) first.findViewById(R.id.text_school)).getText().toString());
        click(first, R.id.text_class);
        pick(0, 0);
        assertEquals("七年级/七(2)班", ((TextView) first.findViewById(R.id.text_class)).getText().toString());
        type(first, R.id.edit_name, name);
    }

    /**
     * Both fields get the same text, so the mismatch check passes and the register button submits.
     */
    private static void setPassword(Activity second, String password) {
        type(second, R.id.et_password, password);
        type(second, R.id.et_sure_password, password);
        click(second, R.id.tv_register);
    }

    @Test
    public void registerForAStudentThenChooseTheIdentity() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Registering starts at the student screen, goes on to the phone and password screen, and
        // then to the identity choice.
        click(login, R.id.text_register_number);
        RegisterFirstActivity first = await(RegisterFirstActivity.class);
        fillStudent(first, "陈子涵");
        click(first, R.id.tv_next);

        RegisterSecondActivity second = await(RegisterSecondActivity.class);
        type(second, R.id.et_phone, "13300133000");
        setPassword(second, "abc12345");

        UserIdentityChooseActivity identity = await(UserIdentityChooseActivity.class);
        // Registration stores the new student's id before any identity is chosen.
        assertEquals("S20240207", prefs().getString("studentId", ""));
        click(identity, R.id.ll_choose_parents);
        click(identity, R.id.btn_finish_choose);
        await(MainActivity.class);
        // Choosing the parent option stores that value under the student key before the main
        // screen opens.
        assertEquals("parent", prefs().getString("student", ""));
    }

    @Test
    public void anAccountWithAStudentMustNameItToResetThePassword() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.text_forget_password);
        ForgetPasswordFirstActivity forget = await(ForgetPasswordFirstActivity.class);
        // This phone's account has a student, so recovery passes through the student screen first.
        type(forget, R.id.et_phone, "13800138000");
        click(forget, R.id.tv_next);
        RegisterFirstActivity first = await(RegisterFirstActivity.class);
        // Tapping the school before a city is picked is refused with a toast.
        click(first, R.id.text_school);
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());
        fillStudent(first, "陈子涵");
        // The student filled in does not match the account's. The backend's refusal arrives as a
        // toast and the screen stays.
        click(first, R.id.tv_next1);
        waitUntil(() -> "学生信息不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A name of only a space disables the next button.
        type(first, R.id.edit_name, " ");
        assertFalse(first.findViewById(R.id.tv_next1).isEnabled());

        click(first, R.id.text_class);
        // The second grade row with its first class, plus the account's own student name, is
        // accepted. The reset then goes through the password screen to the main screen and stores
        // the student name.
        pick(1, 0);
        type(first, R.id.edit_name, "李思远");
        click(first, R.id.tv_next1);
        setPassword(await(RegisterSecondActivity.class), "new54321");
        await(MainActivity.class);
        assertEquals("李思远", prefs().getString("studentName", ""));
    }

    @Test
    public void passwordsMustMatchAndARegisteredPhoneIsRefused() {
        // Built directly with class id and student name extras, so the test starts at the password
        // step.
        RegisterSecondActivity second = Robolectric.buildActivity(RegisterSecondActivity.class,
                new Intent().putExtra("clazzId", "CL-3301001-0702").putExtra("studentName", "陈子涵")).setup().get();
        type(second, R.id.et_phone, "13800138000");
        type(second, R.id.et_password, "abc12345");
        type(second, R.id.et_sure_password, "abc12346");
        click(second, R.id.tv_register);
        // The mismatch toast is read right after the click, with no wait. The matching retry then
        // reaches the backend, which refuses this already registered phone with a hint.
        assertEquals("两次密码不一致", ShadowToast.getTextOfLatestToast());
        setPassword(second, "abc12345");
        waitUntil(() -> hintShows("该手机号已注册，请直接登录"));
    }

    @Test
    public void forgottenPasswordIsResetAndOnlyTheNewOneLogsIn() {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        click(login, R.id.text_forget_password);
        ForgetPasswordFirstActivity forget = await(ForgetPasswordFirstActivity.class);
        // An unregistered phone is refused with a hint, and the same screen stays for a second
        // try.
        type(forget, R.id.et_phone, "13100131000");
        click(forget, R.id.tv_next);
        waitUntil(() -> hintShows("该手机号尚未注册"));
        type(forget, R.id.et_phone, "13900139000");
        click(forget, R.id.tv_next);

        RegisterSecondActivity second = await(RegisterSecondActivity.class);
        // For recovery, the password screen shows the phone masked, keeping the first three and
        // last four digits, and the step bar is hidden.
        assertEquals("139****9000", ((TextView) second.findViewById(R.id.et_phone)).getText().toString());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.ly_step).getVisibility());
        setPassword(second, "new12345");
        await(MainActivity.class);
        assertTrue(prefs().getBoolean("isLogin", false));

        // A fresh login screen checks that the old password is now refused.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.edit_phone_number, "13900139000");
        type(again, R.id.edit_password, "abc12345");
        check(again, R.id.checkBox);
        click(again, R.id.btn_login);
        waitUntil(() -> hintShows("账号或密码错误"));
    }

    @Test
    public void identityIsChangedFromTheSettings() {
        // Seeds a logged-in parent session directly. commit writes the values synchronously,
        // before the settings screen reads them.
        prefs().edit().putString("token", "seed-token-13900139000").putBoolean("isLogin", true)
                .putString("phone", "13900139000").putString("student", "parent").commit();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        click(settings, R.id.rl_reset_sf);
        MySfActivity sf = await(MySfActivity.class);
        click(sf, R.id.tv_students);
        // The identity screen closes itself after the choice, and the stored value then reads
        // student.
        waitUntil(sf::isFinishing);
        assertEquals("student", prefs().getString("student", ""));
    }
}
