/*
 * Loads the data shown on the exam detail screen and passes it to StudyPassionActivity through
 * getV(). getProjectScore picks the score source. When isCloudScore is true it goes straight to
 * the learning-project score. Otherwise it asks quick-stats first and falls back to the
 * learning-project score when the response has no quick-stats score or the request fails. The
 * quick-stats result is copied into a StudyNewPassionBean, so parseResultsData receives the same
 * type from either path. The popup, banner, ad and membership queries each post one request
 * without a dialog and ignore failures.
 */
package com.braralor.ui.home.present;

import com.braralor.Interface.GetCallBack;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.StatsStudentProject;
import com.braralor.model.StudyNewPassionBean;
import com.braralor.model.jsonbean.MainBannerBean;
import com.braralor.model.jsonbean.OpsProjectAdBean;
import com.braralor.model.vipDueTimeBean;
import com.braralor.mvp.XPresent;
import com.braralor.parser.ResponseParser;
import com.braralor.ui.home.study.StudyPassionActivity;

public class StudyPager extends XPresent<StudyPassionActivity> {
    //分享统计弹窗
    public void getImportJfbPopup(String studentId, String projectid) {

        // The popup body depends only on the student and project ids; the result has the same
        // LastPublishedProjectBean shape that the score path fills.
        String body = ParamsUtil.getImportJfbPopup(studentId, projectid);

        getV().postRequest(URL.getInstance().parentServer, body,

                new ResponseParser<StudyNewPassionBean.LastPublishedProjectBean>(StudyNewPassionBean.LastPublishedProjectBean.class), new GetCallBack<StudyNewPassionBean.LastPublishedProjectBean>() {


                    @Override
                    public void succeed(StudyNewPassionBean.LastPublishedProjectBean result) {


                        getV().fillDialogData(result);


                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {



                    }
                }, false);
    }

    public void getProjectScore(String projectId, String usernamePhone, String studentId, boolean isShowDialog, boolean isCloudScore) {
        if (isCloudScore) {
            getNewLearningProjectScore(projectId, usernamePhone, studentId, isShowDialog);
        } else {
            // Quick-stats needs only projectId; usernamePhone and studentId are carried along only
            // for the fallback call.
            getV().postRequest(URL.getInstance().parentServer, ParamsUtil.queryQuickStatsStudentScore(projectId), new ResponseParser<StatsStudentProject>(StatsStudentProject.class)
                    , new GetCallBack<StatsStudentProject>() {


                        @Override
                        public void succeed(StatsStudentProject statsStudentProject) {
                            // Trace with isCloudScore false: if isHasQuickStatsScore is false,
                            // getNewLearningProjectScore runs with the same four arguments,
                            // including the same dialog flag.
                            if (statsStudentProject.isHasQuickStatsScore()) {
                                // This relies on the response carrying both studentScore and
                                // project whenever isHasQuickStatsScore is true, because both are
                                // read without checks.
                                StatsStudentProject.StudentScoreBean studentScore = statsStudentProject.getStudentScore();
                                StatsStudentProject.ProjectBean student = statsStudentProject.getProject();
                                // Project identity fields come from ProjectBean and score fields
                                // from StudentScoreBean; together they form the
                                // LastPublishedProjectBean the view already reads.
                                StudyNewPassionBean studyBean = new StudyNewPassionBean();
                                StudyNewPassionBean.LastPublishedProjectBean lastBean = new StudyNewPassionBean.LastPublishedProjectBean();
                                lastBean.setProjectId(student.getProjectId());
                                lastBean.setProjectName(student.getProjectName());
                                lastBean.setExamStartDate(student.getExamStartDate());
                                lastBean.setPaperTotalScore(studentScore.getPaperTotalScore());
                                lastBean.setWeightingScore(studentScore.getWeightingScore());
                                lastBean.setTotalScore(studentScore.getTotalScore());
                                lastBean.setProjectRankLevel(studentScore.getProjectRankLevel());
                                lastBean.setSubjects(studentScore.getSubjectScores());

                                // Inside this branch the flag is always true.
                                studyBean.setHasQuickStatsScore(statsStudentProject.isHasQuickStatsScore());
                                studyBean.setAllowPaperMarkToParent(statsStudentProject.isAllowPaperMarkToParent());
                                studyBean.setLastPublishedProject(lastBean);
                                getV().parseResultsData(studyBean);

                            } else {
                                getNewLearningProjectScore(projectId, usernamePhone, studentId, isShowDialog);
                            }
                        }

                        // A failed quick-stats request falls back to the learning score, which
                        // calls fiilError if it also fails.
                        @Override
                        public void fail(ErrorInfo errorInfo) {
                            getNewLearningProjectScore(projectId, usernamePhone, studentId, isShowDialog);


                        }
                    }, isShowDialog);
        }
    }

    /**
     * Used for cloud scores and as the quick-stats fallback. Its failure is the only one that
     * calls fiilError, so the view shows an error only after the last source tried has failed.
     */
    private void getNewLearningProjectScore(String projectId, String usernamePhone, String studentId, boolean isShowDialog) {
        String params = ParamsUtil.getLearningProjectScore(projectId, usernamePhone, studentId);
        getV().postRequest(URL.getInstance().parentServer, params, new ResponseParser<StudyNewPassionBean>(StudyNewPassionBean.class)
                , new GetCallBack<StudyNewPassionBean>() {


                    @Override
                    public void succeed(StudyNewPassionBean studyNewPassionBean) {


                        getV().parseResultsData(studyNewPassionBean);
                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {
                        getV().fiilError();

                    }
                }, isShowDialog);
    }

    /**
     * 查询学习热情预加载图片
     *
     * @param projectId
     */
    public void getBanner(String projectId) {
        // Uses the "AJXQ" code together with the project id, and reads the view's mContext, where
        // HomeListPager reads context.
        String bodyParams = ParamsUtil.QueryListAppBanners(getV().mContext, "AJXQ", projectId);

        getV().postRequest(URL.getInstance().parentServer, bodyParams, new ResponseParser<MainBannerBean>(MainBannerBean.class), new GetCallBack<MainBannerBean>() {


            @Override
            public void succeed(MainBannerBean mainBannerBean) {

                getV().fillBanner(mainBannerBean);

            }

            @Override
            public void fail(ErrorInfo errorInfo) {

            }
        }, false);
    }

    /**
     * 查询考试广告
     *
     * @param projectId
     */
    public void queryOpsProjectAd(String projectId) {

        // The ad query takes only the project id; the parsed result goes to fillOpsProjectAd.
        String params = ParamsUtil.queryOpsProjectAd(projectId);

        getV().postRequest(URL.getInstance().parentServer, params, new ResponseParser<OpsProjectAdBean>(OpsProjectAdBean.class), new GetCallBack<OpsProjectAdBean>() {


            @Override
            public void succeed(OpsProjectAdBean result) {

                getV().fillOpsProjectAd(result);
            }

            @Override
            public void fail(ErrorInfo errorInfo) {

            }
        }, false);

    }

    /**
     * 查询会员剩余天数
     */
    public void getParentUserMember() {

        // No parameters are passed in; ParamsUtil builds the membership request body alone and the
        // result goes to fillVip.
        getV().postRequest(URL.getInstance().parentServer, ParamsUtil.getParentUserMembers(), new ResponseParser<vipDueTimeBean>(vipDueTimeBean.class), new GetCallBack<vipDueTimeBean>() {


                    @Override
                    public void succeed(vipDueTimeBean vipDueTimeBean) {
                        getV().fillVip(vipDueTimeBean);

                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {

                    }
                }
                , false);
    }
}
