/*
 * Presenter for UsercenterFrament that sends two requests through the view's own request helpers
 * and hands each outcome back to the view. queryMemberValid posts the member parameters and passes
 * the parsed vipDueTimeBean to fillUse. checkBindstatus sends a GET for the stored phone and
 * reports a status code through fillCheckBindStatus.
 */
package com.braralor.ui.center.present;

import com.braralor.Interface.GetCallBack;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.vipDueTimeBean;
import com.braralor.mvp.XPresent;
import com.braralor.parser.ResponseParser;
import com.braralor.ui.use.UsercenterFrament;
import com.braralor.utils.SPUtils;

public class UsePager extends XPresent<UsercenterFrament> {
    public void queryMemberValid() {
        getV().postRequest(URL.getInstance().parentServer, ParamsUtil.getParentUserMembers(), new ResponseParser<>(vipDueTimeBean.class), new GetCallBack() {
            @Override
            public void succeed(Object o) {
                vipDueTimeBean memberInfo = (vipDueTimeBean) o;
                getV().fillUse(memberInfo);
            }

            @Override
            public void fail(ErrorInfo errorInfo) {
                // Only error code 0 calls fillUse with null; any other failure code leaves the
                // view unchanged.
                if (errorInfo.getErrorCode() ==0)
                    getV().fillUse(null);

            }

        }, false);
    }
    public void  checkBindstatus(){
        // The value saved under "phone" is appended directly to the URL, so with nothing stored
        // the bare base URL is requested.
        getV().getRequest(URL.getInstance().checkBindStatus + (String) SPUtils.get("phone", ""), new ResponseParser<>(String.class), new GetCallBack() {
            @Override
            public void succeed(Object o) {
                // Success is reported as code 0, so the view receives 0 for success and the
                // server's error code for any failure.
                getV().fillCheckBindStatus(0);
            }

            @Override
            public void fail(ErrorInfo info) {
                getV().fillCheckBindStatus(info.getErrorCode());

            }
        }, true);
    }
}
