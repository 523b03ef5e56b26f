/*
 * Shows one of two fragments in a single container and switches between them with two buttons that
 * act as tabs. The button whose fragment is on screen is disabled. onCreate inflates the layout
 * and binds the views. It then fires a click on btnGaozhong so that the Gaozhong fragment is the
 * first one shown. onViewClicked handles the two buttons and the back row.
 */
package com.braralor.activity.classroom;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.ButterKnife;

import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.fragments.ChuzhongFragment;
import com.braralor.fragments.GaozhongFragment;

public class ClassroomActivity extends BaseActivity {

    private static final String TAG = "ClassroomActivity";


    Button btnGaozhong;
    Button btnChuzhong;
    RelativeLayout rlBack;
    /**
     * Both fragments are created once with the activity and reused on every switch. Going back and
     * forth therefore reuses the same instances rather than building new ones.
     */
    private ChuzhongFragment czFragment = new ChuzhongFragment();
    private GaozhongFragment gzFragment = new GaozhongFragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classroom);
        ButterKnife.bind(this);
        initTitle();

    }


    private void initTitle() {
        // performClick runs whatever click listener is attached to btnGaozhong. This relies on the
        // button starting enabled, because the handler only swaps fragments when isEnabled is
        // true.
        btnGaozhong.performClick();
    }


    /**
     * The view's id picks the branch. An id not listed here does nothing.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_gaozhong:
                // The enabled flag also marks which fragment is on screen. A disabled button means
                // its fragment is already in the container, so a repeat click does not replace the
                // fragment with itself.
                if (btnGaozhong.isEnabled()) {
                    btnGaozhong.setEnabled(false);
                    btnChuzhong.setEnabled(true);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    // replace removes whatever fragment child_fragment holds and adds this one.
                    // Both branches use the same TAG, so a lookup by TAG finds whichever fragment
                    // is current.
                    transaction.replace(R.id.child_fragment, gzFragment, TAG);
                    transaction.commit();
                }

                break;
            case R.id.btn_chuzhong:
                if (btnChuzhong.isEnabled()) {
                    btnChuzhong.setEnabled(false);
                    btnGaozhong.setEnabled(true);
                    FragmentManager fm = getSupportFragmentManager();
                    FragmentTransaction transaction = fm.beginTransaction();
                    transaction.replace(R.id.child_fragment, czFragment, TAG);
                    transaction.commit();
                }

                break;
            case R.id.rl_back:
                finish();
                break;
        }
    }
}
