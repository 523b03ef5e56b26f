/*
 * Displays one PDF bundled in the app's assets under a fixed title, with no download or sharing.
 * onCreate sets the layout before binding so the binder can find the views, then starts loading.
 * The back button, wired by the binder, closes the screen.
 */
package com.braralor.ui.home.study.reports;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.utils.ToastUtil;

public class LookPdfActivity extends BaseActivity {


    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout chooseProjectTop;
    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_pdf);
        ButterKnife.bind(this);
        textTitleName.setText("政策解读");
        // A load failure only shows a toast, and the screen stays open.
        pdfView.fromAsset("政策解读.pdf")
                .defaultPage(0)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        ToastUtil.show(LookPdfActivity.this,"加载失败");
                    }
                })
                .load();
    }


    public void onViewClicked() {
        finish();
    }


}
