/*
 * Shows the video details screen: onCreate inflates the layout and binds its views, and init fills
 * the list below the player. The list uses a vertical LinearLayoutManager and a
 * VideoDetailTableAdapter over the entries from addData. An item decoration adds a 15dp gap to the
 * right of each item.
 */
package com.braralor.activity.classroom;

import android.graphics.Rect;
import android.os.Bundle;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.flyco.tablayout.SlidingTabLayout;
import com.braralor.R;
import com.braralor.adapter.VideoDetailTableAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.utils.DisplayUtil;
import com.braralor.widget.JCVideoPlayerStandardCustom;

import java.util.ArrayList;

//微视频播放主页面
public class VideoDetailsActivity extends BaseActivity {
    @Bind(R.id.iv_back)
    ImageView ivBack;
    @Bind(R.id.text_title_name)
    TextView textTitleName;
    @Bind(R.id.rl_bar)
    RelativeLayout rlBar;
    @Bind(R.id.videoplayer)
    JCVideoPlayerStandardCustom videoplayer;
    @Bind(R.id.tv_tag)
    TextView tvTag;
    @Bind(R.id.line)
    View line;
    @Bind(R.id.tv_total_people)
    TextView tvTotalPeople;
    @Bind(R.id.recycler_view)
    RecyclerView recyclerView;
    @Bind(R.id.sliding_tab_layout)
    SlidingTabLayout slidingTabLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_details);
        // Views are bound here, so init must run after this point for recyclerView to be non-null.
        ButterKnife.bind(this);
    }

    @Override
    public void init() {
        super.init();

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        VideoDetailTableAdapter adapter = new VideoDetailTableAdapter(addData());
        // The inset is recomputed for each item through DisplayUtil.dip2px, so the 15dp gap
        // follows the screen density.
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = DisplayUtil.dip2px(VideoDetailsActivity.this, 15f);
            }
        });
        recyclerView.setAdapter(adapter);
    }

    /**
     * Returns four empty strings, so the adapter is given four entries with no text.
     */
    private ArrayList addData() {
        ArrayList<String> myDatas = new ArrayList<String>();
        for (int i = 0; i < 4; i++) {
            myDatas.add("");
        }
        return myDatas;
    }


}
