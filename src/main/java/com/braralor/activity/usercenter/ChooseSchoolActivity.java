/*
 * Lets the user pick a school within a given province and city and returns the choice to the
 * caller. initData reads provinceCode and cityCode from the starting Intent and requests the
 * school list. RequestHandler delivers the reply to analyse, which stores the full list in
 * schoolList and copies it into schoolSearchList, the list the adapter shows. Typing in the search
 * box refilters schoolSearchList from schoolList, and tapping a row sends the school id and name
 * back with RESULT_OK and closes the screen.
 */
package com.braralor.activity.usercenter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.braralor.R;
import com.braralor.adapter.ChooseSchoolAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.model.jsonbean.SchoolBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.UtilSendRequest;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class ChooseSchoolActivity extends BaseActivity implements View.OnClickListener {
    /**
     * The adapter is built over this exact list instance, so it is only cleared and refilled,
     * never reassigned.
     */
    private List<SchoolBean> schoolSearchList = new ArrayList<>();// 搜索得到得学校
    /**
     * Replaced as a whole by each reply; the search reads it as the source to filter.
     */
    private List<SchoolBean> schoolList = new ArrayList<>();// 指定地区内得所有学校
    private ChooseSchoolAdapter adapter;
    private EditText editSchool;
    private TextView tips;
    private View searchLayout;
    private View line;
    /**
     * Keeps the activity only through a WeakReference; its queue is cleared in onDestroy.
     */
    private RequestHandler requestHandler = new RequestHandler(this);

    private TextWatcher textWatcher = new TextWatcher() {

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        // Only this callback does work; the other two are empty.
        @Override
        public void afterTextChanged(Editable s) {
            if (CheckUtils.isNull(schoolSearchList)) {
                return;
            }
            // Filtering is a case-sensitive substring match on the school name, and an empty box
            // matches every school. For example, with East High, West High and East Primary, the
            // text East keeps two schools and the tip reports 2.
            String text = editSchool.getText().toString();
            schoolSearchList.clear();
            for (SchoolBean schoolBean : schoolList) {
                if (schoolBean.getSchoolName().contains(text)) {
                    schoolSearchList.add(schoolBean);
                }
            }
            int size = schoolSearchList.size();
            // The count is rewritten on every edit, including when it is zero.
            tips.setText(" 该地区找到" + schoolSearchList.size() + "个结果");
            tips.setVisibility(View.VISIBLE);
            // adapter is set to null in onDestroy, so this check skips the refresh for edits that
            // arrive after the screen is destroyed.
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_school);
        // initData sends the request before initView looks up the views; analyse depends on the
        // reply being handled after initView has run.
        initData();
        initView();
    }

    private void initView() {
        editSchool = (EditText) findViewById(R.id.search_school);
        editSchool.addTextChangedListener(textWatcher);
        tips = (TextView) findViewById(R.id.tips);
        ListView listView = (ListView) findViewById(R.id.listView);
        searchLayout = findViewById(R.id.search_layout);
        line = findViewById(R.id.line);
        adapter = new ChooseSchoolAdapter(this, schoolSearchList);
        listView.setAdapter(adapter);
        findViewById(R.id.imbtn_back).setOnClickListener(this);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes schoolSearchList, the filtered list the adapter shows, not
                // schoolList.
                SchoolBean bean = schoolSearchList.get(position);
                backData(bean.getSchoolId(), bean.getSchoolName());
            }
        });
    }

    private void initData() {
        Intent intent = getIntent();
        // Both codes are joined straight into the request URL; a missing extra becomes the text
        // null there.
        String provinceCode = intent.getStringExtra("provinceCode");
        String cityCode = intent.getStringExtra("cityCode");
        selectSchool(provinceCode, cityCode);
    }

    private void analyse(String json) {
        // A null parse result leaves the views and the shown list unchanged.
        schoolList = JSON.parseArray(json, SchoolBean.class);
        if (schoolList != null) {
            int size = schoolList.size();
            // With no schools, the search box, the divider and the count are hidden, because there
            // is nothing to filter.
            if (size > 0) {
                tips.setText(" 该地区找到" + size + "个结果");
                tips.setVisibility(View.VISIBLE);
                searchLayout.setVisibility(View.VISIBLE);
                line.setVisibility(View.VISIBLE);
            } else {
                tips.setVisibility(View.GONE);
                searchLayout.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            }
            // The shown list starts as the full list, so filter text typed earlier is not applied
            // again until the next edit.
            schoolSearchList.clear();
            schoolSearchList.addAll(schoolList);
            adapter.notifyDataSetChanged();
        }
    }

    private void selectSchool(String provinceCode, String cityCode) {
        String url = "https://app.service.example/app-middle-server-v4/schools/" + provinceCode + "?city=" + cityCode;
        // The tag 1018 is not checked on return: the handler passes any reply whose what is 0 to
        // analyse as the school list.
        UtilSendRequest.sendRequest(this, 0, url, null, requestHandler, 1018);
    }

    private void backData(String id, String name) {
        Intent intent = new Intent();
        intent.putExtra("schoolId", id);
        intent.putExtra("schoolName", name);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The caller receives schoolId and schoolName with RESULT_OK; the back button finishes
        // without setting a result.
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imbtn_back:
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        adapter = null;
        requestHandler.removeCallbacksAndMessages(null);
    }

    private static class RequestHandler extends Handler {
        private WeakReference<ChooseSchoolActivity> atyInstance;

        public RequestHandler(ChooseSchoolActivity activity) {
            atyInstance = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            ChooseSchoolActivity activity = atyInstance.get();
            // Replies for an activity that is collected or finishing are dropped before any view
            // is touched.
            if (null == activity || activity.isFinishing()) {
                return;
            }
            int what = msg.arg1;
            if (msg.what == 0) {
                activity.analyse(msg.obj.toString());
            }
        }
    }
}
