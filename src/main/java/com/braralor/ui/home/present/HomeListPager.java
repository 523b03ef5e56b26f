/*
 * Issues the home screen's network requests and hands each parsed result to the HomepageFragment
 * view reached through getV(). onZipRequest starts three independent requests one after another: a
 * banner query posted to parentServer, then blackboard and today-knowledge GETs whose URLs end
 * with the stored student id. Their callbacks can arrive in any order. Only the banner callbacks
 * stop the swipe-refresh indicator, and the other two ignore failures. goCalindLoad and sendWeChat
 * each make a single request with the dialog shown and pass the result to the view.
 */
package com.braralor.ui.home.present;

import com.braralor.Interface.GetCallBack;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.BlackBoardBean;
import com.braralor.model.ErrorInfo;
import com.braralor.model.TodayMessage;
import com.braralor.model.jsonbean.CalindBean;
import com.braralor.model.jsonbean.MainBannerBean;
import com.braralor.mvp.XPresent;
import com.braralor.parser.ResponseParser;
import com.braralor.ui.home.HomepageFragment;
import com.braralor.utils.SPUtils;

import java.util.List;

public  class HomeListPager extends XPresent<HomepageFragment> {

    public  void  onZipRequest(boolean isShowDialog){
        // The banner query uses the "AJBanner" code and passes null where StudyPager.getBanner
        // passes a project id.
        String QueryListAppBannerParams = ParamsUtil.QueryListAppBanners(getV().context,"AJBanner",null);

        //首面查询轮播和置顶公告
        getV().postRequest(URL.getInstance().parentServer,QueryListAppBannerParams,new ResponseParser<MainBannerBean>(MainBannerBean.class),new GetCallBack<MainBannerBean>(){


            @Override
            public void succeed(MainBannerBean mainBannerBean) {

                // The refresh indicator is closed on success and on failure, so a pull-to-refresh
                // ends when the banner request finishes, whatever the other two requests do.
                getV().dissSwipeRefreshLayout();

                getV().fillMainBannerBean(mainBannerBean);

            }

            @Override
            public void fail(ErrorInfo errorInfo) {
                getV().dissSwipeRefreshLayout();

            }

        },isShowDialog);


        // The student id comes from SPUtils and is appended directly to both GET URLs below, so
        // the two requests share it.
        String paretnId = (String) SPUtils.get("studentId", "");//学生id
        // 黑板报
        String contentUrl = URL.getInstance().listBlackboard + paretnId;


        // The empty anonymous subclass keeps List<BlackBoardBean> in its generic superclass
        // signature, because no Class object can express a parameterized list type.
        getV().getRequest(contentUrl,  new ResponseParser<List<BlackBoardBean>>(){},new GetCallBack<List<BlackBoardBean>>(){

            @Override
            public void succeed(List<BlackBoardBean> blackBoardBeans) {
                getV().fillBlackBoard(blackBoardBeans);

            }

            // A failure leaves the blackboard area as it was, with no error shown.
            @Override
            public void fail(ErrorInfo errorInfo) {


            }
        },isShowDialog);

        getV().getRequest(URL.getInstance().listTodayKnowledge+paretnId,  new ResponseParser<TodayMessage>(TodayMessage.class),new GetCallBack<TodayMessage>(){



            @Override
            public void succeed(TodayMessage todayMessage) {

                getV().fillTodayMessage(todayMessage);

            }

            @Override
            public void fail(ErrorInfo errorInfo) {

            }
        },isShowDialog);
    }

    //跳转登录接口
    public void goCalindLoad() {
        // The stored "phone" value is the username sent to ParamsUtil.VoluntaryLogin, and the
        // parsed CalindBean goes to the view's fillJump.
        String username = (String) SPUtils.get("phone", "");
        getV().postRequest(URL.getInstance().parentServer, ParamsUtil.VoluntaryLogin(username),new ResponseParser<CalindBean>(CalindBean.class),new GetCallBack<CalindBean>(){



            @Override
            public void succeed(CalindBean calindBean) {

                getV().fillJump(calindBean);
            }

            @Override
            public void fail(ErrorInfo errorInfo) {

            }
        },true);
    }
    //首页弹窗图片
    public void sendWeChat() {
        // This is a plain GET to subscribeMsg with no parameters; the response is parsed as
        // MainBannerBean and passed to the view's sendWeChat.
        getV().getRequest(URL.getInstance().subscribeMsg,new ResponseParser<MainBannerBean>(MainBannerBean.class),new GetCallBack<MainBannerBean>(){


            @Override
            public void succeed(MainBannerBean mainBannerBean) {
                getV().sendWeChat(mainBannerBean);

            }

            @Override
            public void fail(ErrorInfo errorInfo) {

            }
        },true);
    }
}
