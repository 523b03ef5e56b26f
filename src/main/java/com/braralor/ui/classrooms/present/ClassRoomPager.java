package com.braralor.ui.classrooms.present;

import com.braralor.Interface.GetCallBack;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.NetWorkModel;
import com.braralor.model.Parameters;
import com.braralor.model.jsonbean.MainBannerBean;
import com.braralor.mvp.XPresent;
import com.braralor.parser.ResponseParser;
import com.braralor.ui.classrooms.ClassRoomFragmentNew;
import com.google.gson.Gson;

import rxhttp.wrapper.parse.Parser;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter for the classroom tab: the "AJClass" banner, the tips and parent-class batch from
 * multiple_data, and the like of a parent class.
 */
public class ClassRoomPager extends XPresent<ClassRoomFragmentNew> {

    /**
     * Sends the banner and the batch request; their replies fill the tab independently.
     */
    public void onZipRequest() {
        getV().postRequest(URL.getInstance().parentServer, ParamsUtil.QueryListAppBanners(getV().context, "AJClass", null),
                new ResponseParser<MainBannerBean>(MainBannerBean.class), new GetCallBack<MainBannerBean>() {
                    @Override
                    public void succeed(MainBannerBean mainBannerBean) {
                        getV().fillBander(mainBannerBean);
                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {
                    }
                }, false);

        getV().postRequest(URL.getInstance().multipleData, ParamsUtil.multiplData().toString(),
                // The batch reply is a bare array, handed on as it comes.
                (Parser<String>) response -> response.body().string(), new GetCallBack<String>() {
                    @Override
                    public void succeed(String data) {
                        getV().fillData(data);
                    }

                    @Override
                    public void fail(ErrorInfo errorInfo) {
                    }
                }, false);
    }

    /**
     * Likes a parent class (status "1"); the reply is not read, the tab has already counted it.
     */
    public void addLike(String name, String parentClassId) {
        Parameters parameters = new Parameters();
        List<String> username = new ArrayList<>();
        username.add(name);
        parameters.setUsername(username);
        List<String> status = new ArrayList<>();
        status.add("1");
        parameters.setStatus(status);
        List<String> ids = new ArrayList<>();
        ids.add(parentClassId);
        parameters.setParentClassId(ids);
        NetWorkModel netWorkModel = new NetWorkModel();
        netWorkModel.setId("UpdateParentClassLike");
        netWorkModel.setFunctionName("UpdateParentClassLike");
        netWorkModel.setParameters(parameters);
        getV().postRequest(URL.getInstance().parentServer, new Gson().toJson(netWorkModel),
                new ResponseParser<String>(String.class), null, false);
    }
}
