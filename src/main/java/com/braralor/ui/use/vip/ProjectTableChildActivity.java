/*
 * Lists the paid exam subjects of a project in a three-column grid, lets the user select one, and
 * then starts the payment screen. initData reads the purchase extras and requests the subject
 * list. analyse takes the free subjects out of the list, names them in a banner the user can
 * close, and preselects the first paid subject. The open button reads the selection, asks the
 * server which subjects have no papers, and opens PayTypeActivity either directly or after the
 * user confirms in a dialog. A PayEvent of PAY_FINISG closes the page.
 */
package com.braralor.ui.use.vip;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.PayTypChildadapter;
import com.braralor.dialog.DialogTool;
import com.braralor.eventbus.PayEvent;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.ProjectTableBean;
import com.braralor.model.jsonbean.ExampageMainBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ProjectTableChildActivity extends XActivity {

    ImageView imageBack;
    RecyclerView recyclerView;
    Button fastOpenButton;
    TextView tvProjectName;
    ImageView imageClose;
    TextView tvFreeSubject;
    LinearLayout hideLayout;


    private List<Integer> mViewList = new ArrayList<>();
    private PayTypChildadapter mPayTypedapter;
    private List<ExampageMainBean.ExamSubjectsBean> mFreeSubjectsData = new ArrayList<>();

    /**
     * These two ids are never used here. openVip only forwards them to the payment screen.
     */
    private String currentProjectId, currentSubjectId;

    //跳转开通会员界面需要带的参数
    private String projectIds, vipTypeName, price, projectId;
    private String projectName, subjectId, subjectName;
    private boolean isOpenActivity;
    private String payId, type;

    private List<ExampageMainBean.ExamSubjectsBean> mExamSubjectsData;

    @Override
    public void initData(Bundle savedInstanceState) {

        currentProjectId = CheckUtils.isEmptyString(getIntent().getStringExtra("currentProjectId"));
        currentSubjectId = CheckUtils.isEmptyString(getIntent().getStringExtra("currentSubjectId"));

        // Defaults to false when the extra is absent. The value is forwarded unchanged.
        isOpenActivity = getIntent().getBooleanExtra("isOpenActivity", false);

        // These extras may be null if the caller left them out. They are passed on as they are,
        // except vipTypeName, which the open button rebuilds.
        projectName = getIntent().getStringExtra("projectName");
        projectIds = getIntent().getStringExtra("projectIds");
        vipTypeName = getIntent().getStringExtra("vipTypeName");
        price = getIntent().getStringExtra("price");
        type = getIntent().getStringExtra("payType");
        payId = getIntent().getStringExtra("payId");
        // The grid has three columns, so subjects fill rows of three.
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        // The adapter starts with an empty list, so the nodata layout shows until analyse supplies
        // the subjects.
        mPayTypedapter = new PayTypChildadapter(new ArrayList<>());
        mPayTypedapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.nodata_layout, null));
        recyclerView.setAdapter(mPayTypedapter);

        netWork();
    }

    @Override
    public void initListener() {


        // Keeps a single selection: only the tapped position is marked selected, every other item
        // is cleared, and then the whole grid is redrawn. For example, tapping position 2 of four
        // items leaves only item 2 selected.
        mPayTypedapter.setOnItemClickListener((adapter, view, position) -> {

            List<ExampageMainBean.ExamSubjectsBean> data = mPayTypedapter.getData();
            for (int i = 0; i < data.size(); i++) {
                ExampageMainBean.ExamSubjectsBean examSubjectsBean = data.get(i);
                if (i != position) {
                    examSubjectsBean.setSelected(false);
                } else {
                    examSubjectsBean.setSelected(true);
                }

            }

            mPayTypedapter.notifyDataSetChanged();
        });


    }

    /**
     * Posts projectIds to parentServer and parses the reply into an ExampageMainBean. The fail
     * callback is empty, so on an error the grid keeps its empty view.
     */
    private void netWork() {
        postRequest(URL.getInstance().parentServer, ParamsUtil.ListStudentExamSubjects(projectIds), new ResponseParser<>(ExampageMainBean.class), new GetCallBack() {
            @Override
            public void succeed(Object object) {
                analyse((ExampageMainBean) object);
            }

            @Override
            public void fail(ErrorInfo e) {

            }
        }, true);

    }


    private void analyse(ExampageMainBean object) {
        mExamSubjectsData = object.getExamSubjects();
        // The free list is cleared first so that a second response does not repeat names in the
        // banner.
        mFreeSubjectsData.clear();
        if (!CheckUtils.isEmpty(mExamSubjectsData)) {
            for (ExampageMainBean.ExamSubjectsBean examSubjectsBean : mExamSubjectsData) {
                if (examSubjectsBean.isFree()) {
                    mFreeSubjectsData.add(examSubjectsBean);
                }
            }

            if (!CheckUtils.isEmpty(mFreeSubjectsData)) {

                // Each name is followed by "、". For free subjects A and B the buffer holds "A、B、",
                // and substring then drops the one-character trailing separator to give "A、B".
                StringBuffer stringBuffer = new StringBuffer();

                for (int i = 0; i < mFreeSubjectsData.size(); i++) {

                    stringBuffer.append(mFreeSubjectsData.get(i).getName());
                    stringBuffer.append("、");
                }
                // The banner is shown only when at least one free subject exists. Otherwise it
                // keeps whatever visibility the layout gives it.
                hideLayout.setVisibility(View.VISIBLE);
                String substring = stringBuffer.substring(0, stringBuffer.length() - 1);
                tvFreeSubject.setText(substring + "为免费体验科目,无需购买,固不在此显示");
            }

            // 删除免费体验的科目
            Iterator<ExampageMainBean.ExamSubjectsBean> iterator = mExamSubjectsData.iterator();
            // The removal goes through the iterator because removing from the list inside a
            // for-each would throw ConcurrentModificationException. The list is changed in place,
            // so the bean's list also loses the free subjects.
            while (iterator.hasNext()) {
                ExampageMainBean.ExamSubjectsBean examSubjectsBean = iterator.next();
                if (examSubjectsBean.isFree()) {
                    iterator.remove();
                }
            }

            if (!CheckUtils.isEmpty(mExamSubjectsData)) {

                // Preselecting the first paid subject lets the open button work without a tap. If
                // every subject was free, nothing is selected.
                mExamSubjectsData.get(0).setSelected(true);
            }
        }
        // The project name is set even when the subject list is empty.
        tvProjectName.setText(object.getProjectName());


        // The adapter gets the same list object this activity holds, so selection flags set here
        // and in the item listener live on the same beans.
        mPayTypedapter.setNewData(mExamSubjectsData);
    }


    @Subscribe
    public void onEvent(PayEvent event){

        // Only PAY_FINISG is handled. Any other message leaves the page open.
        switch (event.getMessage()) {
            case PAY_FINISG:
                //支付成功,finish掉当前页面
                finish();
                break;
        }

    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    public void onViewClicked(View view) {
        // Dispatches on the id of whichever of the three bound views was clicked.
        switch (view.getId()) {
            case R.id.image_back:
                finish();
                break;
            case R.id.fast_open_button:

                List<ExampageMainBean.ExamSubjectsBean> data = mPayTypedapter.getData();
                // If more than one item were selected, the last one would win. The item listener
                // keeps it to one.
                for (ExampageMainBean.ExamSubjectsBean examSubjectsBean : data) {
                    if (examSubjectsBean.isSelected()) {
                        subjectName = examSubjectsBean.getName();
                        subjectId = examSubjectsBean.getId();
                    }
                }

                // subjectName is a field, so this return only happens while no selected subject
                // has been read yet. In that case no request is sent.
                if (CheckUtils.isEmpty(subjectName)) {
                    return;
                }

                // Builds the name shown on the payment screen. For project "P" and subject "S" it
                // is "P--S".
                vipTypeName = projectName + "--" + subjectName;

                // 请求全开科目 并弹框
                netWork_QuestionSubject();

                break;

            case R.id.image_close:
                hideLayout.setVisibility(View.GONE);
                break;
        }
    }

    private void netWork_QuestionSubject() {
        // Sends projectIds together with the selected subjectId. The reply is parsed into a
        // ProjectTableBean, and failures are ignored.
        postRequest(URL.getInstance().parentServer, ParamsUtil.listNoPaperQuestionSubject(projectIds, subjectId), new ResponseParser<>(ProjectTableBean.class), new GetCallBack() {
            @Override
            public void succeed(Object object) {
                questionSubject((ProjectTableBean) object);
            }

            @Override
            public void fail(ErrorInfo e) {

            }
        }, true);
    }

    private void questionSubject(ProjectTableBean object) {
        List<String> subjects = object.getSubjects();
        // No listed subjects means nothing needs confirming, so the payment screen opens at once.
        if (CheckUtils.isEmpty(subjects)) {
            openVip();
        } else {
            StringBuffer strBuffer = new StringBuffer();
            for (int i = 0; i < subjects.size(); i++) {
                String s = subjects.get(i);
                // The last name gets no separator. For ["X","Y"] the text is "X、Y".
                if (i == subjects.size() - 1) {
                    strBuffer.append(s);
                } else {
                    strBuffer.append(s + "、");
                }
            }
            DialogTool.getSingleton().showGoOpeningDialog(getSupportFragmentManager(), strBuffer.toString(), new DialogTool.DialogSubmitListener() {
                @Override
                public void onSubmitClick(int type, Object data) {
                    // Only the submit button's id continues to payment. Any other type closes
                    // nothing and opens nothing.
                    switch (type) {
                        case R.id.edit_name_submit:
                            openVip();
                            break;
                    }
                }
            });

        }

    }

    void openVip() {


        // Everything the payment screen needs is passed in one intent. The type field is sent
        // under the key "payType", the same key initData read it from.
        Intent intent = new Intent().putExtra("projectIds", projectIds)
                .putExtra("currentProjectId", currentProjectId)
                .putExtra("currentSubjectId", currentSubjectId)
                .putExtra("subjectId", subjectId)
                .putExtra("subjectName", subjectName)
                .putExtra("projectName", projectName)
                .putExtra("vipTypeName", vipTypeName)
                .putExtra("isOpenActivity", isOpenActivity)
                .putExtra("price", price)
                .putExtra("payType", type)
                .putExtra("payId", payId);


        IntentUtil.startActivity(mContext, PayTypeActivity.class, intent);


    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_project_table_child;
    }

    @Override
    public Object newP() {
        // This activity has no presenter.
        return null;
    }

    @Override
    public boolean useEventBus() {
        // Returns true. onEvent depends on the event bus to receive PayEvent.
        return true;
    }
}
