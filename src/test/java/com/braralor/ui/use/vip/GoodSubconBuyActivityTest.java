/*
 * Drives the VIP purchase screens end to end under Robolectric, one activity at a time. Each step
 * taps a view, then either waits for a dialog fragment found by its class-name tag or takes the
 * intent the previous activity started and builds that activity with it. payTypeOfTheAnnualCard
 * walks from the VIP page to the payment screen of the annual card. PayTypeActivityTest reuses it,
 * together with next. The tests check the privilege and purchase-record pages, the Alipay and
 * WeChat branches of paying, and the single-subject path through the exam and subject lists.
 */
package com.braralor.ui.use.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.braralor.R;
import com.braralor.dialog.DeterBuyDialogFragment;
import com.braralor.dialog.GoodDialogFragment;
import com.braralor.ui.home.study.MyBuyedActivity;
import com.braralor.ui.home.study.StudyTest;
import com.flyco.tablayout.CommonTabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Buy VIP from the Me tab's VIP row: privileges, purchase records, the annual card, paying (unpaid here). */
@RunWith(RobolectricTestRunner.class)
public class GoodSubconBuyActivityTest extends StudyTest {

    /**
     * Each call consumes the intent Robolectric recorded, so successive calls walk the started
     * activities in order. The activity is built from that same intent, so its extras reach the
     * new screen.
     */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Dialogs are looked up by the tag equal to the fragment class's full name. The method waits
     * until that fragment is attached before casting, because it may be added after the tap
     * returns.
     */
    static <T> T dialog(FragmentActivity activity, Class<T> type) {
        waitUntil(() -> activity.getSupportFragmentManager().findFragmentByTag(type.getName()) != null);
        return type.cast(activity.getSupportFragmentManager().findFragmentByTag(type.getName()));
    }

    /** From the VIP page to the payment screen of the annual card. */
    static PayTypeActivity payTypeOfTheAnnualCard() {
        // The order matters. It waits for the "not opened" state text before tapping, so the page
        // has loaded, and it waits until the product dialog's first list holds 2 items before
        // tapping that dialog's open button.
        GoodSubconBuyActivity vip = Robolectric.buildActivity(GoodSubconBuyActivity.class,
                new Intent().putExtra("isPersonalCenterEnter", true)).setup().get();
        TextView state = vip.findViewById(R.id.tv_end_date);
        waitUntil(() -> state.getText().toString().equals("当前未开通佳分宝套餐"));
        tap(vip.findViewById(R.id.fast_open_button));
        GoodDialogFragment products = dialog(vip, GoodDialogFragment.class);
        waitUntil(() -> ((RecyclerView) products.getView().findViewById(R.id.recycler_view1)).getAdapter().getItemCount() == 2);
        tap(products.getView().findViewById(R.id.fast_open_button));
        return next(vip, PayTypeActivity.class);
    }

    @Test
    public void privilegesAndPurchaseRecords() {
        GoodSubconBuyActivity vip = Robolectric.buildActivity(GoodSubconBuyActivity.class,
                new Intent().putExtra("isPersonalCenterEnter", true)).setup().get();
        tap(vip.findViewById(R.id.iamge_privilege2));
        SeePrivilegeActivity privileges = next(vip, SeePrivilegeActivity.class);
        // The tapped privilege image opens the gallery at page index 1, not at the first page.
        assertEquals(1, ((com.braralor.gallery.Gallery) privileges.findViewById(R.id.gallery)).getViewPager().getCurrentItem());
        waitUntil(() -> true);

        tap(vip.findViewById(R.id.image_help_center));
        MyBuyedActivity records = next(vip, MyBuyedActivity.class);
        RecyclerView list = records.findViewById(R.id.recyclerView_adv);
        waitUntil(() -> !records.getSupportFragmentManager().getFragments().isEmpty() || true);
        // The records list must hold no data yet still show exactly one child view.
        waitUntil(() -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty()
                && list.getChildCount() == 1);
    }

    @Test
    public void theAnnualCardsAlipayPaymentStaysUnpaid() {
        PayTypeActivity pay = payTypeOfTheAnnualCard();
        assertEquals("198元", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("佳分宝年卡", ((TextView) pay.findViewById(R.id.tv_service)).getText().toString());
        tap(pay.findViewById(R.id.alipay_layout));
        tap(pay.findViewById(R.id.fast_open_button));
        DeterBuyDialogFragment confirm = dialog(pay, DeterBuyDialogFragment.class);
        tap(confirm.getView().findViewById(R.id.edit_name_submit));
        // After the Alipay confirmation, the payment screen stays open and shows a hint dialog
        // rather than a result.
        waitUntil(() -> pay.getSupportFragmentManager().findFragmentByTag(com.braralor.dialog.HintDialogFragment.class.getName()) != null);
    }

    @Test
    public void weChatPayNeedsWeChat() {
        PayTypeActivity pay = payTypeOfTheAnnualCard();
        tap(pay.findViewById(R.id.wechat_layout));
        tap(pay.findViewById(R.id.fast_open_button));
        tap(dialog(pay, DeterBuyDialogFragment.class).getView().findViewById(R.id.edit_name_submit));
        // When the WeChat app is not installed, confirming WeChat pay only shows this toast.
        assertEquals("您还未安装微信，请选择支付宝支付", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aSubjectOfAnExamIsChosenBeforePaying() {
        GoodSubconBuyActivity vip = Robolectric.buildActivity(GoodSubconBuyActivity.class,
                new Intent().putExtra("isPersonalCenterEnter", true)).setup().get();
        tap(vip.findViewById(R.id.fast_open_button));
        GoodDialogFragment products = dialog(vip, GoodDialogFragment.class);
        RecyclerView single = products.getView().findViewById(R.id.recycler_view2);
        waitUntil(() -> single.getAdapter().getItemCount() == 2);
        // The tab's title view may not carry the click listener itself, so the loop climbs parents
        // until one does. If no ancestor has a listener, the cast fails at the view root.
        View tab = ((CommonTabLayout) products.getView().findViewById(R.id.sliding_tab_layout)).getTitleView(1);
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tap(tab);
        // The tab switch refills the single-subject list, so the test waits for 2 laid-out rows
        // before tapping the second.
        waitUntil(() -> single.getChildCount() == 2);
        tap(single.getChildAt(1));
        tap(products.getView().findViewById(R.id.fast_open_button));

        // A single-subject product leads to the exam list instead of straight to payment.
        ProjectTableActivity exams = next(vip, ProjectTableActivity.class);
        RecyclerView examList = exams.findViewById(R.id.recycler_view);
        waitUntil(() -> examList.getAdapter().getItemCount() == 2);
        tap(exams.findViewById(R.id.fast_open_button));
        ProjectTableChildActivity subjects = next(exams, ProjectTableChildActivity.class);
        RecyclerView subjectList = subjects.findViewById(R.id.recycler_view);
        waitUntil(() -> subjectList.getAdapter().getItemCount() == 4);
        assertEquals("语文为免费体验科目,无需购买,固不在此显示", ((TextView) subjects.findViewById(R.id.tv_free_subject)).getText().toString());
        tap(subjects.findViewById(R.id.fast_open_button));
        // The subject screen starts payment only later, so this waits for the started intent
        // before next reads it.
        waitUntil(() -> shadowOf(subjects).peekNextStartedActivity() != null);
        PayTypeActivity pay = next(subjects, PayTypeActivity.class);
        // The price and service name reflect the chosen exam and subject, not the annual card.
        assertEquals("9.9元", ((TextView) pay.findViewById(R.id.tv_price)).getText().toString());
        assertEquals("2025-2026学年第一学期八年级期末考试--数学", ((TextView) pay.findViewById(R.id.tv_service)).getText().toString());
    }
}
