/*
 * Shows three fixed privilege images in a Gallery and opens it at the page named by the
 * "currentIndex" extra. onCreate sets the layout, binds the views and then calls init, and this
 * order is needed because init uses gallery, which is only assigned by the bind.
 */
package com.braralor.ui.use.vip;

import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.gallery.Gallery;
import com.braralor.gallery.MySeePrivilegeAdapter;

import java.util.ArrayList;
import java.util.List;

public class SeePrivilegeActivity extends BaseActivity {

    ImageView imageBack;
    Gallery gallery;
    Button fastOpenButton;


    private List<Integer> mViewList = new ArrayList<>();
    private MySeePrivilegeAdapter mMySeePrivilegeAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_see_privilege);
        ButterKnife.bind(this);

        init();
    }

    /**
     * 初始化
     */
    @Override
    public void init() {
        super.init();

        // Defaults to the first page. The value is not checked against the three pages.
        int currentIndex = getIntent().getIntExtra("currentIndex", 0);

        // The order of these adds sets the page indices: one is 0, two is 1, three is 2.
        mViewList.add(R.drawable.see_privilege_one);
        mViewList.add(R.drawable.see_privilege_two);
        mViewList.add(R.drawable.see_privilege_three);
        mMySeePrivilegeAdapter = new MySeePrivilegeAdapter(this, mViewList);

        gallery.setAdapter(mMySeePrivilegeAdapter);

        ViewPager viewPager = gallery.getViewPager();
        // The ViewPager is only moved when the Gallery returns one.
        if (viewPager != null) {
            viewPager.setCurrentItem(currentIndex);
        }
    }


    /**
     * Shared by the back image and the open button. Both only close the screen.
     */
    public void onViewClicked() {
        finish();
    }


}
