/*
 * Presenter for the binding screen that has its BingActivity view send HTTP requests and hands the
 * parsed results back to that view. getGradeClass loads a school's grade and class list into
 * fillGrade, and goBing posts a body to the bind endpoint and passes the parsed LoginBean to
 * fillBing. Failures reach fail callbacks that do nothing.
 */
package com.braralor.ui.use.bing.present;

import com.braralor.Interface.GetCallBack;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.GradeClassBean;
import com.braralor.model.jsonbean.LoginBean;
import com.braralor.mvp.XPresent;
import com.braralor.parser.ResponseParser;
import com.braralor.ui.use.bing.BingActivity;

import java.util.List;

public class BIingPager extends XPresent<BingActivity> {

    /**
     * The school id is placed in the path, so id 12 requests gradeClass + "12/listGradeClass".
     */
    public void getGradeClass(String schoolId) {
        getV().getRequest(URL.getInstance().gradeClass + schoolId + "/listGradeClass", new ResponseParser<List<GradeClassBean>>() {
        }, new GetCallBack() {
            @Override
            public void succeed(Object bean) {
                // The result arrives as Object and is cast back to the list type requested above.
                List<GradeClassBean> gradeClassBeans = (List<GradeClassBean>) bean;
                getV().fillGrade(gradeClassBeans);
            }

            @Override
            public void fail(ErrorInfo info) {

            }
        }, true);
    }

    public void goBing(String vo) {
        getV().postRequest(URL.getInstance().bind, vo, new ResponseParser<LoginBean>(LoginBean.class), new GetCallBack() {
            @Override
            public void succeed(Object bean) {
                    LoginBean loginBean=(LoginBean)bean;
                getV().fillBing(loginBean);
            }

            @Override
            public void fail(ErrorInfo info) {

            }
        }, true);
    }
}
