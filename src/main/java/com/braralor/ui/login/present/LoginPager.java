/*
 * Sends a login request whose JSON body the caller has already built, and gives the parsed
 * LoginBean to the LoginActivity view through getJsonAnalyze. Only success reaches the view,
 * because the fail callback is empty.
 */
package com.braralor.ui.login.present;

import com.braralor.Interface.GetCallBack;
import com.braralor.http.RequestObject;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.LoginBean;
import com.braralor.mvp.XPresent;
import com.braralor.parser.ResponseParser;
import com.braralor.ui.login.LoginActivity;

public class LoginPager extends XPresent<LoginActivity> {

    private RequestObject mRequestObject;

    /**
     * 登录
     *
     * @param json 登录请求体
     */
    public void goLogin(String json) {
        // The json string is posted unchanged to the login endpoint, so building and validating
        // the body is the caller's job.
        getV().postRequest(URL.getInstance().login, json, new ResponseParser<LoginBean>(LoginBean.class), new GetCallBack(){

            @Override
            public void succeed(Object basebean) {
                LoginBean accountBean = (LoginBean) basebean;
                getV().getJsonAnalyze(accountBean);
            }

            @Override
            public void fail(ErrorInfo error) {

            }
        },true);
    }
}
