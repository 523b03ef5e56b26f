/*
 * Plays WeChat's pay answer on the annual card's payment screen through StudyTest.weChatAnswers,
 * then checks how PayTypeActivity reacts to each code. A -2 answer leaves the screen open with no
 * hint, and a later 0 finishes it and opens PayResultActivity, whose study-report link starts
 * StudyPassionActivity. A -1 answer shows the failure hint. After that is dismissed, pressing back
 * asks to cancel the order, and confirming finishes the screen.
 */
package com.braralor.ui.use.vip;

import static com.braralor.ui.use.vip.GoodSubconBuyActivityTest.next;
import static com.braralor.ui.use.vip.GoodSubconBuyActivityTest.payTypeOfTheAnnualCard;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.braralor.R;
import com.braralor.dialog.HintDialogFragment;
import com.braralor.ui.home.study.StudyPassionActivity;
import com.braralor.ui.home.study.StudyTest;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * WeChat's pay answer reaches the app through WXPayEntryActivity. The billing stand-ins answer
 * unpaid; here the test alone plays WeChat answering cancelled and then paid, which opens the result.
 */
@RunWith(RobolectricTestRunner.class)
public class PayTypeActivityTest extends StudyTest {

    @Test
    public void cancelledThenPaidOpensTheResultAndItsStudyReport() {
        PayTypeActivity pay = payTypeOfTheAnnualCard();
        // A -2 answer, unlike -1, neither closes the screen nor shows a hint.
        StudyTest.weChatAnswers(-2);
        assertFalse(pay.isFinishing());
        assertNull(pay.getSupportFragmentManager().findFragmentByTag(HintDialogFragment.class.getName()));

        StudyTest.weChatAnswers(0);
        // A 0 answer finishes the payment screen before the result activity is read from its
        // started intents.
        assertTrue(pay.isFinishing());
        PayResultActivity result = next(pay, PayResultActivity.class);
        assertEquals("你已成功购买佳分宝年卡", ((TextView) result.findViewById(R.id.tv_bugService)).getText().toString());
        tap(result.findViewById(R.id.tv_vip_experience));
        assertEquals(StudyPassionActivity.class.getName(), shadowOf(result).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aFailedPaymentSaysSoAndLeavingAsksToCancelTheOrder() {
        PayTypeActivity pay = payTypeOfTheAnnualCard();
        StudyTest.weChatAnswers(-1);
        HintDialogFragment failed = (HintDialogFragment) pay.getSupportFragmentManager().findFragmentByTag(HintDialogFragment.class.getName());
        assertEquals("支付失败,请重新支付", ((TextView) failed.getView().findViewById(R.id.hite)).getText().toString());
        // The failure hint is dismissed first so that the hint found after pressing back is the
        // cancel-order dialog.
        failed.dismiss();
        waitUntil(() -> true);

        pay.onBackPressed();
        waitUntil(() -> pay.getSupportFragmentManager().findFragmentByTag(HintDialogFragment.class.getName()) != null);
        HintDialogFragment cancel = (HintDialogFragment) pay.getSupportFragmentManager().findFragmentByTag(HintDialogFragment.class.getName());
        assertEquals("取消订单", ((TextView) cancel.getView().findViewById(R.id.title)).getText().toString());
        // Confirming the cancel-order dialog is what finishes the payment screen.
        tap(cancel.getView().findViewById(R.id.edit_name_submit));
        assertTrue(pay.isFinishing());
    }
}
