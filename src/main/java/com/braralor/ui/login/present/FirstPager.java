/*
 * Fetches the grade and class list for one school with a GET request and hands the parsed list to
 * the RegisterFirstActivity view through fillGrade. The fail callback is empty, so on error the
 * view gets no call at all.
 */
package com.braralor.ui.login.present;

import com.braralor.Interface.GetCallBack;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.GradeClassBean;
import com.braralor.mvp.XPresent;
import com.braralor.parser.ResponseParser;
import com.braralor.ui.login.RegisterFirstActivity;

import java.util.List;

public class FirstPager extends XPresent<RegisterFirstActivity> {

    /**
     * 获取年级
     */
    public void getGradeClass(String schoolNo){
        // The URL is the gradeClass base, then the school number, then "/listGradeClass", so
        // schoolNo "12" gives base + "12/listGradeClass". The empty-bodied anonymous
        // ResponseParser subclass is used because a List<GradeClassBean> type has no class literal
        // to pass, as the other presenters do.
        getV().getRequest(URL.getInstance().gradeClass+schoolNo+ "/listGradeClass", new ResponseParser<List<GradeClassBean>>(){}, new GetCallBack(){

            @Override
            public void succeed(Object basebean) {
                // The result is cast to a raw List, so element types are not checked here.
                List accountBean = (List) basebean;
                getV().fillGrade(accountBean);
            }

            @Override
            public void fail(ErrorInfo error) {

            }
        },true);
    }
}
