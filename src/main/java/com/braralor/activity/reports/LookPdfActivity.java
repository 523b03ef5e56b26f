/*
 * Displays a PDF bundled in the app's assets under a fixed title, and the back button closes the
 * screen. The view fields are filled by ButterKnife.bind through the generated binder, so they are
 * null until bind has run.
 */
package com.braralor.activity.reports;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.barteksc.pdfviewer.PDFView;
import com.braralor.R;
import com.braralor.base.BaseActivity;
import com.braralor.utils.ToastUtil;

public class LookPdfActivity extends BaseActivity {

    @Bind(R.id.text_title_name)
    TextView textTitleName;
    @Bind(R.id.imbtn_back)
    RelativeLayout imbtnBack;
    @Bind(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @Bind(R.id.pdf_view)
    PDFView pdfView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_look_pdf);
        // Must follow setContentView, because the views are looked up in the layout it inflates.
        ButterKnife.bind(this);
        //从本地获取
        textTitleName.setText("政策解读");


        // Loading errors only show a toast; the activity stays open with an empty viewer.
        pdfView.fromAsset("政策解读.pdf")
                .defaultPage(0)
                .onError(t -> ToastUtil.show(LookPdfActivity.this, "加载失败"))
                .load();
    }

    @OnClick(R.id.imbtn_back)
    public void onViewClicked() {
        finish();
    }
}
