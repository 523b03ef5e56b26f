/*
 * Checks the Me tab fragment for a bound and an unbound seeded account. It covers the student
 * texts, the profile screen, the hotline, the unbind flow through a notice dialog, a reason screen
 * and a pending notice, and the backend's refusal when local preferences claim a binding the
 * server does not hold. fm and me reach the tab's child fragment manager and root view through the
 * tag the tab is added under.
 */
package com.braralor.ui.use;

import static com.braralor.ui.use.MeTab.click;
import static com.braralor.ui.use.MeTab.dialogOf;
import static com.braralor.ui.use.MeTab.screenTexts;
import static com.braralor.ui.use.MeTab.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.braralor.BackendTest;
import com.braralor.R;
import com.braralor.activity.usercenter.UnbindCommitActivity;
import com.braralor.dialog.HintDialogFragment;
import com.braralor.ui.main.MainActivity;
import com.braralor.ui.use.setting.UseInformActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Me tab: the student row and profile, the hotline, unbinding the student. */
@RunWith(RobolectricTestRunner.class)
public class UsercenterFramentTest extends BackendTest {

    /**
     * The tab shows its dialogs through its child fragment manager, so dialogOf must search there
     * and not in the activity's manager.
     */
    private static androidx.fragment.app.FragmentManager fm(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("UsercenterFrament").getChildFragmentManager();
    }

    private static View me(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentByTag("UsercenterFrament").getView();
    }

    @Test
    public void meTabShowsTheStudentOpensTheProfileAndDialsTheHotline() {
        MeTab.login("13800138000");
        MainActivity main = MeTab.open();
        View me = me(main);
        assertEquals("李思远", text(me, R.id.tv_name));
        // The school line joins school, grade and class with slashes, and the class is shown with
        // a suffix added to the stored class name.
        assertEquals("杭州市文澜中学/八年级/八(3)班", text(me, R.id.tv_school));
        // For a bound account this row is labelled for unbinding. For an unbound one it is
        // labelled for binding, as the last test shows.
        assertEquals("学生解绑", text(me, R.id.my_purchase_record));

        click(me.findViewById(R.id.left_info_layout));
        Intent profile = shadowOf(main).getNextStartedActivity();
        assertEquals(UseInformActivity.class.getName(), profile.getComponent().getClassName());
        UseInformActivity info = Robolectric.buildActivity(UseInformActivity.class, profile).setup().get();
        assertEquals("李思远", text(info.getWindow().getDecorView(), R.id.tv_name));
        // Province and city names from the saved session are shown joined.
        assertEquals("浙江省杭州市", text(info.getWindow().getDecorView(), R.id.tv_provinceName));
        assertEquals("13800138000", text(info.getWindow().getDecorView(), R.id.tv_binding_account));

        waitUntil(() -> true);
        click(me.findViewById(R.id.my_num));
        Intent dial = shadowOf(main).getNextStartedActivity();
        // The hotline row only opens the dialer with a tel URI; it does not place a call.
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-000-0000", dial.getDataString());
    }

    @Test
    public void unbindGoesThroughTheNoticeAndReasonsAndThenShowsThePendingNotice() {
        MeTab.login("13800138000");
        MainActivity main = MeTab.open();
        click(me(main).findViewById(R.id.my_purchase_record));
        waitUntil(() -> dialogOf(fm(main), HintDialogFragment.class) != null);
        Dialog notice = dialogOf(fm(main), HintDialogFragment.class);
        // The first notice carries this title, and its confirm button starts the reason screen.
        assertEquals("解绑须知", ((android.widget.TextView) notice.findViewById(R.id.title)).getText().toString());
        click(notice.findViewById(R.id.edit_name_submit));
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(UnbindCommitActivity.class.getName(), next.getComponent().getClassName());

        UnbindCommitActivity commit = Robolectric.buildActivity(UnbindCommitActivity.class, next).setup().get();
        click(commit.findViewById(R.id.btn_unbind));
        // Submitting without a reason is refused with a hint.
        waitUntil(() -> screenTexts().contains("请输入解绑原因！"));
        // Tapping textView2 selects a reason, after which the submission goes through.
        click(commit.findViewById(R.id.textView2));
        click(commit.findViewById(R.id.btn_unbind));
        waitUntil(() -> screenTexts().contains("解绑申请已提交"));
        // The success popup is a separate window, so its button is found with windowView, which
        // searches the newest windows first.
        MeTab.windowView(R.id.bottomBtn).performClick();
        assertEquals(MainActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        // A fresh main screen shows a waiting notice instead of the unbind notice while the
        // request is pending.
        MainActivity again = MeTab.open();
        click(me(again).findViewById(R.id.my_purchase_record));
        waitUntil(() -> dialogOf(fm(again), HintDialogFragment.class) != null);
        assertEquals("您正在申请解绑，请耐心等待",
                ((android.widget.TextView) dialogOf(fm(again), HintDialogFragment.class).findViewById(R.id.hite)).getText().toString());
    }

    @Test
    public void unbindingAnAccountTheServerHoldsUnboundShowsItsRefusal() {
        MeTab.login("13900139000");
        // Local preferences now claim a bound student that the backend does not hold, so the tab
        // shows the server's refusal and no notice dialog.
        RuntimeEnvironment.getApplication().getSharedPreferences("ajia_sp", Context.MODE_PRIVATE).edit()
                .putBoolean("hasAddedStudent", true).putString("area", "330105").commit();
        MainActivity main = MeTab.open();
        click(me(main).findViewById(R.id.my_purchase_record));
        waitUntil(() -> screenTexts().contains("当前账号未绑定学生"));
        assertEquals(null, dialogOf(fm(main), HintDialogFragment.class));
    }

    @Test
    public void unboundAccountIsOfferedTheBindScreens() {
        MeTab.login("13900139000");
        MainActivity main = MeTab.open();
        View me = me(main);
        assertEquals("未绑定", text(me, R.id.tv_name));
        assertEquals("学生绑定", text(me, R.id.my_purchase_record));
        click(me.findViewById(R.id.my_purchase_record));
        // Only the class-name suffix of the bind screen is checked.
        assertTrue(shadowOf(main).getNextStartedActivity().getComponent().getClassName().endsWith("ToBindActivity"));
    }
}
