/*
 * Confirms a completed purchase. init closes both project table screens, reads the purchase
 * details from the intent and fills the title, the purchased-item text and the study button label.
 * When the screen is destroyed, it posts PAY_FINISG with enterMode, subjectId and projectIds,
 * which GoodSubconBuyActivity.onEvent reads to dismiss its dialog and refresh.
 */
package com.braralor.ui.use.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.eventbus.PayEvent;
import com.braralor.router.Router;
import com.braralor.ui.home.study.StudyPassionActivity;
import com.braralor.utils.ActivityManager;

import java.util.HashMap;

public class PayResultActivity extends BaseActivity {
    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout chooseProjectTop;
    TextView tvBugService;
    TextView tvVipExperience;
    private String bugService;
    private String goContent;
    private String subjectId;
    private String enterMode;
    private String projectIds; //专项ID
    private boolean isGoLearning;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_xzpay_result);
        // Binding must come before init, because init writes to textTitleName, tvBugService and
        // tvVipExperience.
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void init() {
        super.init();
        // Closes both project table screens so that going back from here does not return to them.
        ActivityManager.getAppManager().finishActivity(ProjectTableChildActivity.class);
        ActivityManager.getAppManager().finishActivity(ProjectTableActivity.class);
        Intent intent = getIntent();
        bugService = intent.getStringExtra("bugService");
        goContent = intent.getStringExtra("goContent");
        subjectId =  getIntent().getStringExtra("subjectId");
        enterMode =  getIntent().getStringExtra("enterMode");
        projectIds =  getIntent().getStringExtra("projectIds");
        isGoLearning =  getIntent().getBooleanExtra("isGoLearning", false);
        textTitleName.setText("购买结果");
        tvBugService.setText("你已成功购买" + bugService);
        tvVipExperience.setText(goContent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Posting from onDestroy means the event fires however the screen closes, whether by the
        // back button, the study button or system back.
        noticePayFinish();
    }
    private void noticePayFinish(){
        // Missing extras are stored as null values under their keys.
        HashMap map=new HashMap();
        map.put("enterMode",enterMode);
        map.put("subjectId",subjectId);
        map.put("projectIds",projectIds);
        PayEvent.postHasData(PayEvent.Message.PAY_FINISG,map);

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
            case R.id.tv_vip_experience: //赶紧学习
               // With isGoLearning set, StudyPassionActivity opens with the projectIds extra and
               // FLAG_ACTIVITY_CLEAR_TOP. finish runs either way.
               if(isGoLearning){
                   Router.newIntent(this).to(StudyPassionActivity.class)
                           .putString("projectIds", projectIds)
                           .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                           .launch();
               }
               finish();
                break;
        }
    }
}
