/*
 * Drives the RegisterActivity view through SMS codes, registration, password reset, password
 * login, code login and OAuth-bound login, each a single POST whose parsed reply goes back to the
 * view. Registration and password reset both chain into goLogin on success, and parentBingLogin
 * chains into parentOauthLogin, so each of these flows ends in fillLogin when every step succeeds.
 * Most bodies come from ParamsUtil and go to the shared parentServer endpoint, while the two login
 * calls use their own endpoints. Only getVerificationCode tells the view about failure; every
 * other fail callback does nothing.
 */
package com.braralor.ui.login.present;

import com.braralor.Interface.GetCallBack;
import com.braralor.http.ParamsUtil;
import com.braralor.http.RequestObject;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.LoginBean;
import com.braralor.model.jsonbean.OauthLogin;
import com.braralor.mvp.XPresent;
import com.braralor.parser.ResponseParser;
import com.braralor.ui.login.RegisterActivity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class RegisteerPager extends XPresent<RegisterActivity>  {
    private RequestObject mRequestObject;

    /**
     * 获取验证
     */
    public void getVerificationCode(String phone, boolean isRegister, boolean isFindPassword, String slidercheckcode){
        // isRegister wins when both flags are true, so (true, true) sends "REGISTRATION". (false,
        // true) sends "FORGET_PASSWORD", and (false, false) leaves type as "", which is sent as it
        // stands.
        String type = "";
        if (isRegister){
            type = "REGISTRATION";
        }else if(isFindPassword){
            type = "FORGET_PASSWORD";
        }
        getV().postRequest(URL.getInstance().parentServer, ParamsUtil.parentSendSmsVerificationCode(phone,type,slidercheckcode), new ResponseParser<String>(String.class),new GetCallBack() {
            @Override
            public void succeed(Object basebean) {
                // The reply is a plain string passed straight to fillCode. Failures reach
                // fillCodeFail, so the view can react either way.
                getV().fillCode(( String) basebean);
            }

            @Override
            public void fail(ErrorInfo error) {
                getV().fillCodeFail(error);
            }
        },false);
    }

    /**
     * 注册，成功后自动登录
     */
    public void goRegister(String phone, String passwrd, String code){
        getV().postRequest(URL.getInstance().parentServer, ParamsUtil.parentRegister(phone,passwrd,code), new ResponseParser<String>(String.class), new GetCallBack() {
            @Override
            public void succeed(Object basebean) {
                // Logs in with the same phone and password that were just registered, so success
                // surfaces through fillLogin, not through a callback of its own.
                goLogin(phone,passwrd);

            }

            @Override
            public void fail(ErrorInfo error) {

            }
        }, true);
    }
    /**
     * 账号密码登录
     */
    public void goLogin(String userName,String passwrd) {
        if (mRequestObject == null) {
            mRequestObject = new RequestObject();
        }
        // The body comes from the static RequestObject.getLoginjson, which takes the user name and
        // password.
        getV().postRequest(URL.getInstance().login, RequestObject.getLoginjson(userName, passwrd).toString(), new ResponseParser<LoginBean>(LoginBean.class), new GetCallBack(){

            @Override
            public void succeed(Object basebean) {
                LoginBean accountBean = (LoginBean) basebean;
                getV().fillLogin(accountBean);
            }

            @Override
            public void fail(ErrorInfo error) {

            }
        }, true);
    }

    /**
     * 三步验证发送手机验证码
     */
    public void getSmsSliderCheckCode(String phone){
        getV().postRequest(URL.getInstance().parentServer, ParamsUtil.getSmsSliderCheckCode(phone), new ResponseParser<OauthLogin>(OauthLogin.class), new GetCallBack() {
            @Override
            public void succeed(Object basebean) {
                // The phone is handed back alongside the parsed OauthLogin because the callback
                // receives only the bean.
                getV().fillSmsSliderCheckCode(( OauthLogin) basebean,phone);
            }

            @Override
            public void fail(ErrorInfo error) {
            }
        },true);
    }

    /**
     * 验证码登陆
     */
    public void codeLogin(String phone,String code){
        // The body is built by hand instead of through ParamsUtil, so the JSON carries the keys
        // "phone" and "authCode"; JSONObject does not guarantee key order.
        Map<String, Object> queryMap = new HashMap<>();
        queryMap.put("phone", phone);
        queryMap.put("authCode", code);
        JSONObject jsonObject = new JSONObject(queryMap);
        getV().postRequest(URL.getInstance().codeLogin, jsonObject.toString(), new ResponseParser<LoginBean>(LoginBean.class), new GetCallBack(){

            @Override
            public void succeed(Object basebean) {
                LoginBean accountBean = (LoginBean) basebean;
                getV().fillLogin(accountBean);
            }

            @Override
            public void fail(ErrorInfo error) {

            }
        }, true);
    }

    /**
     * 重置密码，成功后用新密码登录
     */
    public void resetPassWord(String phone,String oldcode,String newcode){
        getV().postRequest(URL.getInstance().parentServer, ParamsUtil.resetParentPwd(phone,oldcode,newcode), new ResponseParser<String>(String.class), new GetCallBack(){

            @Override
            public void succeed(Object basebean) {
                // newcode is used as the password for the follow-up login, so it must be the new
                // password itself.
                goLogin(phone,newcode);
            }

            @Override
            public void fail(ErrorInfo error) {

            }
        },true);
    }

    /**
     * 微信登陆绑定校验
     */
    public void parentBingLogin(OauthLogin oauth,String phone,String authCode){
        // oauth.getOpenid() is read before the request is sent, so a null oauth throws at this
        // point. On success the same oauth object is reused for the login.
        getV().postRequest(URL.getInstance().parentServer, ParamsUtil.addParentOauthPhone(oauth.getOpenid(),phone,authCode), new ResponseParser<String>(String.class), new GetCallBack(){

            @Override
            public void succeed(Object basebean) {
                parentOauthLogin(oauth);
            }

            @Override
            public void fail(ErrorInfo error) {

            }
        },true);
    }

    /**
     * 微信登陆
     */
    public void parentOauthLogin(OauthLogin oauth){
        getV().postRequest(URL.getInstance().parentServer, ParamsUtil.parentOauthLogin(oauth), new ResponseParser<OauthLogin>(OauthLogin.class), new GetCallBack() {
            @Override
            public void succeed(Object basebean) {
                // The reply is parsed as OauthLogin and only its getParent() value is passed on,
                // to the same fillLogin that password and code login use.
                getV().fillLogin( ((OauthLogin) basebean).getParent());
            }

            @Override
            public void fail(ErrorInfo error) {

            }
        },true);
    }
}
