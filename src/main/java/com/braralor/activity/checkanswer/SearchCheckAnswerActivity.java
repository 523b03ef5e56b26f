/*
 * Screen with a title bar, a search box and a vertical result list; onCreate sets the layout,
 * binds the annotated views, attaches the list adapter over an empty list and then registers the
 * keyboard action listener on the search box.
 */
package com.braralor.activity.checkanswer;

import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.adapter.SearchCheckAnswerAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.model.CABean;

import java.util.ArrayList;
import java.util.List;

public class SearchCheckAnswerActivity extends BaseActivity {

    @Bind(R.id.imbtn_back)
    RelativeLayout imbtnBack;
    @Bind(R.id.text_title_name)
    TextView textTitleName;
    @Bind(R.id.rl_vip_webview)
    RelativeLayout rlVipWebview;
    @Bind(R.id.edit_text)
    EditText editText;
    @Bind(R.id.search_btn)
    ImageView searchBtn;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Backs the list adapter; it starts empty.
     */
    private List<CABean.ResultModel.DataBean.ListBean> examBeanList=new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_check_answer);
        // Must come after setContentView, since binding looks the views up in the inflated layout;
        // until it runs every annotated field is null.
        ButterKnife.bind(this);

        // A LinearLayoutManager lays the rows out in a single vertical column.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        SearchCheckAnswerAdapter adapter=new SearchCheckAnswerAdapter(examBeanList);
        recyclerView.setAdapter(adapter);

        initListener();
    }

    @Override
    public void initListener() {
        super.initListener();
        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action unconsumed, so the keyboard's default
                // handling still runs.
                return false;
            }
        });
    }
}
