/*
 * Shows one subject's result from the last published exam project in a fixed-width, non-cancelable
 * dialog, and reports the open and close actions to a listener. newInstance packs the project,
 * subject name, subject id and list position into arguments; onCreate reads them back,
 * onCreateView inflates and binds the views, and onViewCreated wires the back key and calls
 * initView, which picks one of three score layouts for the subject at that position. A Handler
 * holding the fragment weakly takes a rank response as a JSON string, parses it into
 * mExamScoreDetail and calls fillRank to write ranks or letter grades. onDestroyView drops pending
 * messages before the bound views are cleared.
 */
package com.braralor.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.braralor.R;
import com.braralor.model.ExamScoreDetail;
import com.braralor.model.StudyNewPassionBean;
import com.braralor.model.StudyPassionBean;
import com.braralor.utils.CheckUtils;

import java.lang.ref.WeakReference;

public class OpenDialogFragment extends BaseDialogFragment {

    /**
     * Set from arguments in onCreate; initView and the handler both index its subject list with
     * position, so it must be non-null and position must lie within that list.
     */
    private StudyNewPassionBean.LastPublishedProjectBean lastPublishedProject;
    /**
     * Rank responses pass through this handler; its queue is emptied in onDestroyView.
     */
    private Handler mHandler = new RequestHandler(this);


    TextView tvSubject;

    TextView tvProjectScore;

    TextView tvFen;

    TextView tvProjectFullScoreBottom;

    View lasetLine;
    TextView tvProjectStudentWeightingScore;
    TextView studyPassionBottomTotal;
    LinearLayout leftLayoutElectiveAnalyze;
    TextView tvOpen;
    ImageView closeImage;
    private String subjectId;
    private String subjectName;
    private int position;
    TextView tvClassPosition;
    TextView tvSchoolPosition;
    TextView tvProvincePosition;
    TextView tvClassRank;
    TextView tvSchoolRank;
    TextView tvProvinceRank;
    TextView tvProvinceWeightingRank;
    LinearLayout lyTvWeightRank;
    LinearLayout lyTvRank;

    /**
     * Null until a rank response arrives; fillRank returns early while it or its score detail is
     * missing.
     */
    private ExamScoreDetail mExamScoreDetail;

    /**
     * Values go through the arguments Bundle so a fragment recreated by the system gets them back;
     * the keys here must match the ones read in onCreate.
     */
    public static OpenDialogFragment newInstance(StudyNewPassionBean.LastPublishedProjectBean lastPublishedProjectBean, String subjectName, int position, String subjectId) {
        OpenDialogFragment openDialogFragments = new OpenDialogFragment();
        Bundle mBundle = new Bundle();
        mBundle.putParcelable("lastPublished", lastPublishedProjectBean);
        mBundle.putString("subjectId", subjectId);
        mBundle.putString("subjectName", subjectName);
        mBundle.putInt("position", position);
        openDialogFragments.setArguments(mBundle);
        return openDialogFragments;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments every field keeps its default: null project and strings, position 0.
        if (getArguments() != null) {
            lastPublishedProject = getArguments().getParcelable("lastPublished");
            subjectId = getArguments().getString("subjectId");
            subjectName = getArguments().getString("subjectName");
            position = getArguments().getInt("position");

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.diaolog_open, container, false);
        // Binding right after inflating sets the fields before onViewCreated runs initView.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Not cancelable and no dismiss on outside touch, so the dialog closes through the dismiss
        // calls in onViewClicked or through its host; the back key below only notifies the
        // listener.
        setCancelable(false);
        getDialog().setCanceledOnTouchOutside(false);
        // onKey runs for both key down and key up. Only key up is forwarded, so one back press
        // sends one close notification.
        getDialog().setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (mDialogSubmitListener != null) {
                        mDialogSubmitListener.onSubmitClick(R.id.close_image, null);
                    }
                }
                // Returning false leaves every key unconsumed, yet because the dialog is not
                // cancelable, back still does not close it.
                return false;
            }
        });
        // initView reads the bound fields, so it must run after ButterKnife.bind in onCreateView.
        initView();
        initListener();

    }

    @Override
    protected void initView() {
        setIsWithWrap(false);
        setWidth(267);
        // get(position) throws if position lies outside the subject list.
        StudyPassionBean.ExamScoreBean.SubjectBean subjectBean = lastPublishedProject.getSubjects().get(position);
        tvSubject.setText(subjectName);
        // Three layouts: with a rank level only that level is shown, together with tvFen; with
        // elective analysis the raw score appears under its own label, and the weighting score
        // only when non-empty; otherwise the plain score with tvFen, and the weighted block
        // hidden.
        if (lastPublishedProject.getShowRankLevel()) {//显示等级
            tvProjectScore.setText(subjectBean.getSubjectRankLevel());
            leftLayoutElectiveAnalyze.setVisibility(View.GONE);
            lasetLine.setVisibility(View.GONE);
            tvProjectFullScoreBottom.setVisibility(View.GONE);
            tvFen.setVisibility(View.VISIBLE);
        } else {
            if (lastPublishedProject.isElectiveAnalyze()) {
                tvProjectStudentWeightingScore.setText(subjectBean.getSubjectWeightingScore());
                tvFen.setVisibility(View.GONE);
                // An empty weighting score hides both the left block and its divider line, so no
                // blank value is shown.
                if (!CheckUtils.isEmpty(subjectBean.getSubjectWeightingScore())) {
                    leftLayoutElectiveAnalyze.setVisibility(View.VISIBLE);
                    lasetLine.setVisibility(View.VISIBLE);
                } else {
                    lasetLine.setVisibility(View.GONE);
                    leftLayoutElectiveAnalyze.setVisibility(View.GONE);
                }
                tvProjectFullScoreBottom.setText("原始成绩");
                tvProjectFullScoreBottom.setVisibility(View.VISIBLE);
            } else {
                tvProjectFullScoreBottom.setVisibility(View.GONE);
                tvFen.setVisibility(View.VISIBLE);
                leftLayoutElectiveAnalyze.setVisibility(View.GONE);
                tvProjectFullScoreBottom.setText("总成绩");
                lasetLine.setVisibility(View.GONE);
            }
            // Both non-level branches put the raw student score in the main text.
            tvProjectScore.setText(subjectBean.getStudentScore());
        }

    }

    /**
     * Private and called only from the handler after a rank response. A non-empty weighting score
     * fills the four rank views, including province weighting rank; an empty one fills the three
     * position views. getShowRank() == 1 writes ranks as given; any other value turns each percent
     * into a grade via formatPosition, e.g. a class percent of 0.15 shows "A".
     */
    private void fillRank(StudyPassionBean.ExamScoreBean.SubjectBean subjectBean) {
        if (null==mExamScoreDetail||CheckUtils.isNull(mExamScoreDetail.getScoreDetail()))return;
        ExamScoreDetail.ScoreDetailBean scoreDetail = mExamScoreDetail.getScoreDetail();
        if (!CheckUtils.isEmpty(subjectBean.getSubjectWeightingScore())) {
            // 显示排名
            if (mExamScoreDetail.getShowRank() == 1) {
                tvClassRank.setText(scoreDetail.getClassRank());
                tvSchoolRank.setText(scoreDetail.getSchoolRank());
                tvProvinceRank.setText(scoreDetail.getProvinceRank());
                tvProvinceWeightingRank.setText(scoreDetail.getProvinceWeightingRank());

                // 按百分比显示等级
            } else {
                String classrank = formatPosition(scoreDetail.getClassRankPercent());
                String schoolNumber = formatPosition(scoreDetail.getSchoolRankPercent());
                String provinceNumber = formatPosition(scoreDetail.getProvinceRankPercent());
                String provinceWeightingNumber = formatPosition(scoreDetail.getProvinceWeightingRankPercent());
                tvClassRank.setText(classrank);
                tvSchoolRank.setText(schoolNumber);
                tvProvinceRank.setText(provinceNumber);
                tvProvinceWeightingRank.setText(provinceWeightingNumber);
            }
        } else {
            // 显示排名
            if (mExamScoreDetail.getShowRank() == 1) {
                tvClassPosition.setText(scoreDetail.getClassRank());
                tvSchoolPosition.setText(scoreDetail.getSchoolRank());
                tvProvincePosition.setText(scoreDetail.getProvinceRank());

                // 按百分比显示等级
            } else {
                String classrank = formatPosition(scoreDetail.getClassRankPercent());
                String schoolNumber = formatPosition(scoreDetail.getSchoolRankPercent());
                String provinceNumber = formatPosition(scoreDetail.getProvinceRankPercent());
                tvClassPosition.setText(classrank);
                tvSchoolPosition.setText(schoolNumber);
                tvProvincePosition.setText(provinceNumber);
            }
        }
    }

    @Override
    protected void initListener() {
        super.initListener();
    }


    /**
     * Holds the fragment through a WeakReference and checks isAdded and isDetached first, so a
     * message delivered after the fragment left its host is dropped.
     */
    private class RequestHandler extends Handler {

        private WeakReference<OpenDialogFragment> atyInstance;

        public RequestHandler(OpenDialogFragment mFragment) {
            atyInstance = new WeakReference<>(mFragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            OpenDialogFragment mFragment = atyInstance.get();
            if (mFragment == null || !mFragment.isAdded() || mFragment.isDetached()) {
                return;
            }
            // arg1 selects which request answered; a what of 0 carries the response body in obj.
            int index = msg.arg1;
            String result;
            switch (msg.what) {
                case 0:
                    // obj must be non-null, since toString is called on it before the empty check.
                    result = msg.obj.toString();
                    if (CheckUtils.isEmpty(result)) {
                        return;
                    }
                    // Only index 1125 is handled; any other arg1 with what 0 is ignored.
                    switch (index) {
                        // 获取排名
                        case 1125:
                            mExamScoreDetail = JSON.parseObject(result, ExamScoreDetail.class);
                            // fillRank gets the subject at the same position initView displayed,
                            // so the ranks match the shown score.
                            StudyPassionBean.ExamScoreBean.SubjectBean subjectBean = lastPublishedProject.getSubjects().get(position);
                            fillRank(subjectBean);
                            break;
                    }
                    break;
            }

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing all messages and callbacks before unbind stops a queued rank response from
        // reaching fillRank after the fields are nulled.
        mHandler.removeCallbacksAndMessages(null);
        ButterKnife.unbind(this);
    }


    /**
     * Each button tells the listener its own id with a null payload, then dismisses; with no
     * listener it only dismisses. The back key sends the close id as well, but without dismissing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_open:
                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.onSubmitClick(R.id.tv_open, null);
                }
                dismiss();
                break;
            case R.id.close_image:
                if (mDialogSubmitListener != null) {
                    mDialogSubmitListener.onSubmitClick(R.id.close_image, null);
                }
                dismiss();
                break;
        }
    }

    /**
     * Maps a rank fraction to a grade in steps of 0.1, each bound inclusive: 0.1 gives A+, 0.25
     * gives B+, 1 gives E. Values at or below zero give A+; values above 1, and NaN because it
     * fails every comparison, give "-".
     */
    public String formatPosition(double rank) {
        String result;
        if (rank <= 0.1) {
            result = "A+";
        } else if (rank <= 0.2) {
            result = "A";
        } else if (rank <= 0.3) {
            result = "B+";
        } else if (rank <= 0.4) {
            result = "B";
        } else if (rank <= 0.5) {
            result = "C+";
        } else if (rank <= 0.6) {
            result = "C";
        } else if (rank <= 0.7) {
            result = "D+";
        } else if (rank <= 0.8) {
            result = "D";
        } else if (rank <= 0.9) {
            result = "E+";
        } else if (rank <= 1) {
            result = "E";
        } else {
            result = "-";
        }
        return result;
    }
}
