/*
 * Issues the home-screen requests for the MainActivity view: the student's latest project, the
 * popup, a token refresh, a subscription ping, the latest app version and the VIP expiry.
 * getLatestProject calls getParentPopup only after filling the project, so the popup request
 * depends on the project request succeeding. refreshToken writes its result to SPUtils under
 * "token" rather than calling the view. Apart from refreshToken and sendSubscribe, each request
 * posts a ParamsUtil body to parentServer.
 */
package com.braralor.ui.main.present;

import com.braralor.Interface.GetCallBack;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.BouncedBean;
import com.braralor.model.ErrorInfo;
import com.braralor.model.LastestVersion;
import com.braralor.model.jsonbean.MainProjectBean;
import com.braralor.model.vipDueTimeBean;
import com.braralor.mvp.XPresent;
import com.braralor.parser.ResponseParser;
import com.braralor.ui.main.MainActivity;
import com.braralor.utils.SPUtils;

public class MainPager extends XPresent<MainActivity> {

    /**
     * 弹窗
     */
    public void getParentPopup(String studentId){
        getV().postRequest(URL.getInstance().parentServer, ParamsUtil.getParentPopup(studentId), new ResponseParser<BouncedBean>(BouncedBean.class), new GetCallBack(){
            @Override
            public void succeed(Object basebean) {
                getV().paseBounced( ((BouncedBean) basebean));
            }

            @Override
            public void fail(ErrorInfo error) {
                // An error code of 0 still calls paseBounced, with a default-constructed
                // BouncedBean, so the view gets a popup callback with empty contents. Any other
                // code leaves the view untouched.
                if (error.getErrorCode() == 0){
                    getV().paseBounced( new BouncedBean());
                }

            }
        },true);
    }

    /**
     * 获取学生最新项目，成功后再请求弹窗
     */
    public void getLatestProject(String studentId){
        getV().postRequest(URL.getInstance().parentServer, ParamsUtil.getStudentLatestProject(studentId), new ResponseParser<MainProjectBean>(MainProjectBean.class), new GetCallBack() {
            @Override
            public void succeed(Object basebean) {
                // The project is shown first, and only then is the popup requested for the same
                // student. A failed project request therefore means no popup request.
                getV().fillProject(((MainProjectBean) basebean));
                getParentPopup(studentId);
            }

            @Override
            public void fail(ErrorInfo error) {

            }
        },true);
    }


    /**
     * 刷新token
     */
    public void refreshToken(){
        // The body reuses the latest-project parameter builder with an empty student id. The reply
        // is parsed as MainProjectBean only to read getRefreshedToken from it.
        getV().postRequest(URL.getInstance().refreshToken, ParamsUtil.getStudentLatestProject(""), new ResponseParser<MainProjectBean>(MainProjectBean.class), new GetCallBack() {
            @Override
            public void succeed(Object basebean) {
                // Overwrites whatever value is stored under the "token" key.
                SPUtils.put("token", ((MainProjectBean) basebean).getRefreshedToken());
            }

            @Override
            public void fail(ErrorInfo error) {

            }
        },false);
    }
    /**
     * 发送订阅请求，忽略结果
     */
    public void sendSubscribe(String url){
        // Performs a GET on whatever full URL the caller passes. Both callbacks are empty, so the
        // reply and any error are discarded.
        getV().getRequest(  url, new ResponseParser<String>(String.class), new GetCallBack() {
            @Override
            public void fail(ErrorInfo error) {

            }

            @Override
            public void succeed(Object basebean) {

            }
        },false);
    }

    /**
     * 获取当前APP最新版本
     */
    public void gueryLatestAppVersion(){
        getV().postRequest(URL.getInstance().parentServer, ParamsUtil.gueryLatestAppVersion(), new ResponseParser<LastestVersion>(LastestVersion.class), new GetCallBack() {
            @Override
            public void succeed(Object basebean) {
                // The parsed version info goes to versionUpgrade as it is; any comparison with the
                // installed version is left to the view.
                getV().versionUpgrade(( LastestVersion) basebean);
            }
            @Override
            public void fail(ErrorInfo error) {
            }
        },true);
    }

    /**
     * 获取VIP到时时间
     */
    public void getParentUserMember(){
        getV().postRequest(URL.getInstance().parentServer, ParamsUtil.getParentUserMembers(), new ResponseParser<vipDueTimeBean>(vipDueTimeBean.class), new GetCallBack() {
            @Override
            public void succeed(Object basebean) {
                // Only success reaches fillVip; a failure leaves the view untouched.
                getV().fillVip( ((vipDueTimeBean) basebean));
            }
            @Override
            public void fail(ErrorInfo error) {
            }
        },false);
    }



}
