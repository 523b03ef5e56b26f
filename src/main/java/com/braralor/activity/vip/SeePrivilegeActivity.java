/*
 * Shows three fixed privilege images in a paging gallery, opened at the page index passed in the
 * intent. The back image and the open button both just close the screen.
 */
package com.braralor.activity.vip;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.gallery.Gallery;
import com.braralor.gallery.MySeePrivilegeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SeePrivilegeActivity extends BaseActivity {


    @Bind(R.id.image_back)
    ImageView imageBack;
    @Bind(R.id.gallery)
    Gallery gallery;
    @Bind(R.id.fast_open_button)
    Button fastOpenButton;
    private MySeePrivilegeAdapter mMySeePrivilegeAdapter;
    private List<Integer> mViewList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_privilege);
        ButterKnife.bind(this);
        init();
    }

    /*
     * 初始化
     * */
    @Override
    public void init() {
        super.init();
        // Defaults to the first page when the extra is missing.
        int currentIndex = getIntent().getIntExtra("currentIndex", 0);
        mViewList.add(R.drawable.see_privilege_one);
        mViewList.add(R.drawable.see_privilege_two);
        mViewList.add(R.drawable.see_privilege_three);
        // The adapter gets the drawable ids in this order, so index 0, 1 and 2 map to the first,
        // second and third image.
        mMySeePrivilegeAdapter = new MySeePrivilegeAdapter(this, mViewList);
        gallery.setAdapter(mMySeePrivilegeAdapter);
        ViewPager viewPager = gallery.getViewPager();
        // The starting page is applied only if the gallery exposes a pager.
        if (viewPager != null) {
            viewPager.setCurrentItem(currentIndex);
        }
    }

    @OnClick({R.id.image_back, R.id.fast_open_button})
    public void onViewClicked() {
        finish();
    }
}
