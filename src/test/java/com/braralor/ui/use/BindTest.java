/*
 * Drives binding a student from the Me tab of the unbound seeded account, through ToBindActivity
 * into BingActivity, either by school and class or by exam number. The pick helper sets the two
 * NumberPicker columns of the picker dialog on screen and confirms it, finding views by walking
 * the dialog's view tree. The school choice comes back through a result that the test hands to
 * BingActivity itself. The tests check toasts, screen texts, the Me tab and CheckUtils.isBinding.
 */
package com.braralor.ui.use;

import static com.braralor.ui.use.MeTab.click;
import static com.braralor.ui.use.MeTab.screenTexts;
import static com.braralor.ui.use.MeTab.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.recyclerview.widget.RecyclerView;

import com.braralor.BackendTest;
import com.braralor.R;
import com.braralor.dialog.BingVerifyFragment;
import com.braralor.ui.main.MainActivity;
import com.braralor.ui.use.bing.BingActivity;
import com.braralor.ui.use.bing.ChooseSchoolActivity;
import com.braralor.ui.use.bing.ToBindActivity;
import com.braralor.utils.CheckUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Binding a student from the Me tab, by school and class or by exam number. */
@RunWith(RobolectricTestRunner.class)
public class BindTest extends BackendTest {

    /**
     * Pre-order walk that collects every view of the given type, the root included, so earlier
     * children come before later ones in out.
     */
    private static void find(View v, Class<?> type, List<View> out) {
        if (type.isInstance(v)) {
            out.add(v);
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                find(((ViewGroup) v).getChildAt(i), type, out);
            }
        }
    }

    private static List<View> shownPickers() {
        List<View> pickers = new ArrayList<>();
        // ShadowDialog remembers every dialog ever shown, so the isShowing check drops the ones
        // already dismissed.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing()) {
                find(d.getWindow().getDecorView(), NumberPicker.class, pickers);
            }
        }
        return pickers;
    }

    /** Picks the rows of the shown picker (first and second column) and confirms. */
    private static void pick(int first, int second) {
        // Waits until exactly two pickers are on screen, one per column. A second dialog still
        // showing would raise the count, and the wait would not be met.
        waitUntil(() -> shownPickers().size() == 2);
        List<View> pickers = shownPickers();
        ((NumberPicker) pickers.get(0)).setValue(first);
        ((NumberPicker) pickers.get(1)).setValue(second);
        List<View> buttons = new ArrayList<>();
        // Buttons are collected from the picker's own window in tree order, and the second one is
        // the button taken as confirm.
        find(pickers.get(0).getRootView(), Button.class, buttons);
        buttons.get(1).performClick();
    }

    /**
     * The unbound account's Me-tab row opens ToBindActivity, and byNumber picks which of its two
     * entries leads to BingActivity.
     */
    private static BingActivity bindScreen(boolean byNumber) {
        MeTab.login("13900139000");
        MainActivity main = MeTab.open();
        // The Me tab is found by the tag under which MainActivity adds it.
        click(main.getSupportFragmentManager().findFragmentByTag("UsercenterFrament").getView().findViewById(R.id.my_purchase_record));
        Intent toBind = shadowOf(main).getNextStartedActivity();
        ToBindActivity choose = Robolectric.buildActivity(ToBindActivity.class, toBind).setup().get();
        click(choose.findViewById(byNumber ? R.id.tv_student_number : R.id.tv_school));
        return Robolectric.buildActivity(BingActivity.class, shadowOf(choose).getNextStartedActivity()).setup().get();
    }

    @Test
    public void bindingBySchoolAndClassSavesTheStudentAndTheMeTabShowsIt() {
        BingActivity bing = bindScreen(false);
        click(bing.findViewById(R.id.text_school));
        // Choosing a school before a city is refused with a toast.
        assertEquals("请选择城市", ShadowToast.getTextOfLatestToast());

        click(bing.findViewById(R.id.text_city));
        // Row 0 in both columns, the first province and its first city.
        pick(0, 0);
        assertEquals("浙江省杭州市", text(bing.findViewById(android.R.id.content), R.id.text_city));

        click(bing.findViewById(R.id.text_school));
        // The request intent is kept so that receiveResult can match it to this start-for-result.
        Intent schoolRequest = shadowOf(bing).getNextStartedActivityForResult().intent;
        ChooseSchoolActivity schools = Robolectric.buildActivity(ChooseSchoolActivity.class, schoolRequest).setup().get();
        RecyclerView list = schools.findViewById(R.id.recycler_view);
        // The school list loads from the backend, so the test waits for both items and for a first
        // row to be laid out before clicking.
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(schools).getResultCode());
        // Robolectric does not pass results between separately built activities, so the school
        // screen's result intent is delivered to bing by hand.
        shadowOf(bing).receiveResult(schoolRequest, Activity.RESULT_OK, shadowOf(schools).getResultIntent());
        assertEquals("杭州市文澜中学", text(bing.findViewById(android.R.id.content), R.id.text_school));

        click(bing.findViewById(R.id.text_class));
        pick(0, 0);
        assertEquals("七(2)班", text(bing.findViewById(android.R.id.content), R.id.text_class));

        click(bing.findViewById(R.id.btn_bind));
        // A blank name makes the bind button refuse with a toast, even though city, school and
        // class are all chosen.
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
        ((EditText) bing.findViewById(R.id.edit_name)).setText("陈子涵");
        click(bing.findViewById(R.id.btn_bind));
        // A condition that holds at once gives waitUntil one pass before the confirm fragment is
        // looked up.
        waitUntil(() -> true);
        // The confirm fragment is registered under its class name as the tag.
        BingVerifyFragment verify = (BingVerifyFragment) bing.getSupportFragmentManager().findFragmentByTag(BingVerifyFragment.class.getName());
        assertEquals("杭州市文澜中学", text(verify.getView(), R.id.tv_school));
        click(verify.getView().findViewById(R.id.tv_confirm));
        // The bind is taken as done once CheckUtils.isBinding turns true.
        waitUntil(() -> CheckUtils.isBinding());

        assertEquals(MainActivity.class.getName(), shadowOf(bing).getNextStartedActivity().getComponent().getClassName());
        View me = MeTab.open().getSupportFragmentManager().findFragmentByTag("UsercenterFrament").getView();
        assertEquals("陈子涵", text(me, R.id.tv_name));
        // The Me tab joins school, grade and class with slashes.
        assertEquals("杭州市文澜中学/七年级/七(2)班", text(me, R.id.tv_school));
    }

    /**
     * Choosing another city must clear the school and class chosen before, so binding is refused
     * even with a name entered.
     */
    @Test
    public void anotherCityClearsTheChosenSchoolAndClass() {
        BingActivity bing = bindScreen(false);
        click(bing.findViewById(R.id.text_city));
        pick(0, 0);
        click(bing.findViewById(R.id.text_school));
        Intent schoolRequest = shadowOf(bing).getNextStartedActivityForResult().intent;
        ChooseSchoolActivity schools = Robolectric.buildActivity(ChooseSchoolActivity.class, schoolRequest).setup().get();
        RecyclerView list = schools.findViewById(R.id.recycler_view);
        waitUntil(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        shadowOf(bing).receiveResult(schoolRequest, Activity.RESULT_OK, shadowOf(schools).getResultIntent());
        click(bing.findViewById(R.id.text_class));
        pick(0, 0);

        click(bing.findViewById(R.id.text_city));
        // The city picker is shown again, so pick in the latest dialog only.
        List<View> city = new ArrayList<>();
        find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), NumberPicker.class, city);
        ((NumberPicker) city.get(1)).setValue(1);
        List<View> buttons = new ArrayList<>();
        find(city.get(0).getRootView(), Button.class, buttons);
        // The confirm button is found the same way as in pick.
        buttons.get(1).performClick();
        assertEquals("浙江省宁波市", text(bing.findViewById(android.R.id.content), R.id.text_city));
        ((EditText) bing.findViewById(R.id.edit_name)).setText("陈子涵");
        click(bing.findViewById(R.id.btn_bind));
        assertEquals("请填写完整信息", ShadowToast.getTextOfLatestToast());
    }

    /**
     * The backend does not know this exam number, so its refusal text appears and no binding is
     * recorded.
     */
    @Test
    public void bindingByAnUnknownExamNumberShowsTheServersRefusal() {
        BingActivity bing = bindScreen(true);
        ((EditText) bing.findViewById(R.id.et_stuname)).setText("陈子涵");
        ((EditText) bing.findViewById(R.id.et_stunum)).setText("2024079999");
        click(bing.findViewById(R.id.btn_bind));
        waitUntil(() -> screenTexts().contains("未找到该学生，请核对姓名和学号"));
        assertEquals(false, CheckUtils.isBinding());
    }
}
