/*
 * Shows a student's marked answer sheet for one exam subject as one or two score-annotated images,
 * and lets the student download and share a PDF report. Startup loads the project's subject list,
 * picks the first subject and fetches its paper. fillData then loads the front and back sheet
 * images, and each arrival calls initWaterMarkimage, which draws scores onto fresh copies and
 * replaces the list contents. Source and displayed bitmaps are owned here and are recycled when a
 * new paper is filled and on destroy. Sharing first resolves the mark status and the storage
 * permission, then downloads and hands the file to a chooser.
 */
package com.braralor.activity.exampageractivity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.Interface.DownCallBack;
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.ExmaImageDisplayAdapter;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.WaterMarkBitmapBean;
import com.braralor.model.jsonbean.ExampageMainBean;
import com.braralor.model.jsonbean.OriginalPaperNewBean;
import com.braralor.model.jsonbean.OriginalPaperNewBean.CardSlicesBean;
import com.braralor.model.jsonbean.OriginalPaperNewBean.CardSlicesBean.ObjectiveListBean.RectsBeanX;
import com.braralor.model.jsonbean.OriginalPaperNewBean.CardSlicesBean.SubjectiveListBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.popWindow.CustomPopWindow;
import com.braralor.popWindow.PopWindowTool;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.PermissionsUtil;
import com.braralor.utils.SPUtils;
import com.braralor.utils.ToastUtil;
import com.braralor.widget.MultipleStatusView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import rxhttp.wrapper.entity.Progress;

public class ExamImageDisplayActivity extends XActivity {

    LinearLayout activityExamImageDisplay;
    TextView examHisBtn;
    ImageView imBack;
    RecyclerView recyclerView;
    TextView shareBtn;
    MultipleStatusView statusView;
    View topDivider;
    TextView tvExamName;

    private CustomPopWindow window;
    private String subjectName;
    private String subjectId;
    private List<ExampageMainBean.ExamSubjectsBean> mExamSubjectsData;
    private ExampageMainBean.ExamSubjectsBean mExamSubjectsBean;
    private OriginalPaperNewBean originalPaperNewBean;
    private String studentId;
    private String paperMarkStatus;
    private String productPath;
    private String projectId;
    private ExmaImageDisplayAdapter imgAdapter;
    /**
     * Rebuilt on every initWaterMarkimage call and handed to the adapter, with the front bean
     * first and the back bean second when both exist.
     */
    private List<WaterMarkBitmapBean> imgUrls = new ArrayList<>();
    /**
     * Mutable copies of the sheet images under the keys positivebitmap and reversebitmap. A side's
     * key is absent until its image arrives, and allrecycled recycles everything stored here.
     */
    Map<String,Bitmap> map = new HashMap<>();
    /**
     * Set only during the single nested retry after an OutOfMemoryError, so a second failure
     * inside that retry does not recurse again.
     */
    private boolean waterMarkRetrying;
    /**
     * Static, so it is shared process-wide. The item click handler refills it with the
     * still-usable bitmaps right before starting ImagePagerActivity.
     */
    public static ArrayList<Bitmap> mBitmapData= new ArrayList<>();

    @Override
    public void initData(Bundle bundle) {
        // The adapter must exist before initListener runs, because initListener registers its
        // click handler on it.
        imgAdapter = new ExmaImageDisplayAdapter(new ArrayList<>());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(imgAdapter);
        studentId = (String) SPUtils.get("studentId","");
        projectId=getIntent().getStringExtra("projectId");

        // On success the first subject is chosen and its paper loaded; a failed request leaves the
        // screen as it is.
        postRequest(URL.getInstance().parentServer, ParamsUtil.ListStudentExamSubjects(projectId), new ResponseParser<>(ExampageMainBean.class), new GetCallBack() {
            @Override
            public void succeed(Object data) {
                ExampageMainBean response = (ExampageMainBean) data;
                answerSheetSubject(response);
            }

            @Override
            public void fail(ErrorInfo error) {

            }
        }, true);
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initListener() {
        imgAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Only bitmaps that are non-null and not recycled are collected, in adapter order.
                // If there are none, nothing opens; otherwise the clicked position becomes the
                // pager's start index.
                mBitmapData.clear();
                for (int i = 0; i < imgAdapter.getData().size(); i++) {
                    if (!CheckUtils.isNull(imgAdapter.getData().get(i).getBitmap())&&!imgAdapter.getData().get(i).getBitmap().isRecycled()){
                        mBitmapData.add(imgAdapter.getData().get(i).getBitmap());
                    }
                }
                if (CheckUtils.isEmpty(mBitmapData)){
                    return;
                }
                IntentUtil.startActivity(mContext, ImagePagerActivity.class, new Intent().putExtra("image_index", position));
            }

        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_exam_image_display;
    }

    public void answerSheetSubject(ExampageMainBean response) {
        mExamSubjectsData =  response.getExamSubjects();
        // An empty subject list shows the empty state and loads no paper.
        if (CheckUtils.isEmpty(mExamSubjectsData)) {
            statusView.showEmpty();
            return;
        } else {
            // The first subject returned becomes the current one whose paper is loaded.
            mExamSubjectsBean = mExamSubjectsData.get(0);
            subjectId =mExamSubjectsBean.getCardSubjectId();
            subjectName =mExamSubjectsBean.getName();
            // Each entry's selected flag comes from comparing its card subject id with subjectId
            // as passed through CheckUtils.isEmptyString, so entries sharing that id would all be
            // marked.
            for (int i = 0; i < mExamSubjectsData.size(); i++) {
                if (mExamSubjectsData.get(i).getCardSubjectId().equals( CheckUtils.isEmptyString(subjectId))) {
                    mExamSubjectsData.get(i).setSelected(true);
                } else {
                    mExamSubjectsData.get(i).setSelected(false);
                }
            }
            loadReport();
        }
    }
    public void loadReport(){

        showErrorHide = false;
        // The project and subject ids go straight into the query string, so subjectId must already
        // name the subject whose paper is wanted.
        getRequest(URL.getInstance().testPape+"?projectId="+projectId+"&subjectId="+subjectId, new ResponseParser<>(OriginalPaperNewBean.class), new GetCallBack() {
            @Override
            public void succeed(Object data) {
                originalPaperNewBean = (OriginalPaperNewBean) data;
                fillData();

            }

            @Override
            public void fail(ErrorInfo errorInfoData) {
                // Only error code -1 switches to the empty state; other failures leave the current
                // view untouched.
                if (errorInfoData.getErrorCode()==-1){

                    statusView.showEmpty();
                }
            }

        }, true);
    }
    public void fillData(){
        if (mExamSubjectsBean != null){
            // The label is the subject name followed by a down-pointing triangle.
            examHisBtn.setText(mExamSubjectsBean.getName()+" "+"\u25BC");

        }
        // The list is emptied and redrawn before allrecycled, so no row stays bound to a bitmap
        // that is about to be recycled.
        if (!CheckUtils.isEmpty(imgAdapter.getData())){
            imgAdapter.getData().clear();
            imgAdapter.notifyDataSetChanged();

        }
        allrecycled();

        // A paper without position data shows the empty state and hides sharing. Otherwise the
        // content and the share button are shown before the images load.
        if (CheckUtils.isNull(originalPaperNewBean)
                ||CheckUtils.isNull(originalPaperNewBean.getCardSlices())
                ||!originalPaperNewBean.getCardSlices().isHasPaperPosition()){
            statusView.showEmpty();
            shareBtn.setVisibility(View.GONE);
            return;
        }else {
            statusView.showContent();
            shareBtn.setVisibility(View.VISIBLE);
        }
        final String paper_positive = originalPaperNewBean.getCardSlices().getPaper_positive();
        final String paper_reverse = originalPaperNewBean.getCardSlices().getPaper_reverse();
        // Captured so each image callback can tell whether it still belongs to the current paper.
        // If subject B is picked before subject A's image arrives, originalPaperNewBean already
        // points at B's bean, so A's bitmap is dropped.
        final OriginalPaperNewBean loadedPaper = originalPaperNewBean;
        try {
            // Each side loads on its own. When both URLs are present, initWaterMarkimage runs
            // twice: first with whichever side arrived first, then with both.
            if (!CheckUtils.isEmpty(paper_positive)){
                Glide.with(this).load(paper_positive).asBitmap().into(new SimpleTarget<Bitmap>(){
                    @Override
                    public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        if (loadedPaper != originalPaperNewBean) {
                            return;
                        }
                        try {
                            // A mutable ARGB_8888 copy is stored, so the map owns a bitmap it can
                            // recycle without touching the one Glide manages.
                            Bitmap mBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                            map.put("positivebitmap",mBitmap);
                            initWaterMarkimage(map);
                        }catch (OutOfMemoryError e){
                            Bitmap mBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                            map.put("positivebitmap",mBitmap);
                            initWaterMarkimage(map);
                        }
                    }
                });
            }
            // A paper with no back-side URL stops after requesting the front image.
            if (CheckUtils.isEmpty(paper_reverse)){
                return;
            }
            Glide.with(this).load(paper_reverse).asBitmap().into(new SimpleTarget<Bitmap>(){
                @Override
                public void onResourceReady(final Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                    if (loadedPaper != originalPaperNewBean) {
                        return;
                    }
                    try {
                        Bitmap mBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                        map.put("reversebitmap",mBitmap);
                        initWaterMarkimage(map);
                    }catch (OutOfMemoryError e){
                        Bitmap mBitmap = resource.copy(Bitmap.Config.ARGB_8888, true);
                        map.put("reversebitmap",mBitmap);
                        initWaterMarkimage(map);
                    }
                }
            });
        }catch (OutOfMemoryError e){
            System.gc();
            System.runFinalization();
            fillData();
        }

    }
    private void allrecycled(){
        // Stored source copies are recycled first, then each adapter bitmap not yet recycled is
        // recycled and detached from its bean. The map is cleared last so the next paper starts
        // empty.
        for(Map.Entry<String, Bitmap> entry : map.entrySet()){
            Bitmap  bitmap = entry.getValue();
            if (bitmap!=null){
                bitmap.recycle();
            }
        }
        if (!CheckUtils.isEmpty(imgAdapter.getData())){
            for (WaterMarkBitmapBean bean : imgAdapter.getData()) {
                if(bean.getBitmap()!=null){
                    if (!bean.getBitmap().isRecycled()){
                        bean.getBitmap().recycle();
                        bean.setBitmap(null);

                    }

                }

            }

        }
        map.clear();
    }
    private void download(String imgUrl){
        // The button stays disabled until the download succeeds or fails, so taps during a
        // download don't start another one.
        shareBtn.setText("下载中....");
        shareBtn.setEnabled(false);
        String fileName;
        // imgUrl must be at least three characters long. A URL such as a/b/sheet.pdf keeps its
        // last segment sheet.pdf, while a/b/report becomes report.pdf.
        boolean pdf = imgUrl.substring(imgUrl.length() - 3, imgUrl.length()).contains("pdf");
        if (!pdf){
            fileName = getPdfName(imgUrl)+".pdf";
        }else {
            fileName =  getPdfName(imgUrl);
        }
        String path = getExternalCacheDir()+"/"+fileName;
        File file = new File(path);
        // File.length is 0 when nothing exists at the path yet, otherwise the size of the file
        // already there, and that value is passed as the range argument.
        long range = file.length();
        downRequest(imgUrl, range, path, new DownCallBack() {
            @Override
            public void progress(Progress progress) {
                shareBtn.setText("下载中"+progress.getProgress()+"%");

            }

            @Override
            public void succeed(String filePath) {
                shareBtn.setEnabled(true);
                shareBtn.setText("下载");
                shareFile(filePath);
            }

            @Override
            public void fail(ErrorInfo errorInfoData) {
                shareBtn.setText("下载失败，重新下载");
                shareBtn.setEnabled(true);
                ToastUtil.show(ExamImageDisplayActivity.this, R.string.down_fail);
            }
        }, false);
    }
    private String getPdfName(String url){
        // Returns the last slash-separated token. a/b/c.pdf gives c.pdf, and a/b/ gives b because
        // empty tokens are skipped; a string with no token, such as /, is returned unchanged.
        StringTokenizer st = new StringTokenizer(url,"/");
        String PdfName = url;
        while(st.hasMoreElements()){
            PdfName= (String) st.nextElement();
        }
        return PdfName;

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Request code 1 is the one getPermission uses. A result with no grant entries is ignored.
        if (requestCode == 1 && grantResults.length >= 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downLoadFile();
            } else {
                PermissionsUtil.showMissingPermissionDialog();
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Frees the source copies and displayed bitmaps; image callbacks that arrive later are
        // stopped by the isFinishing check in initWaterMarkimage.
        allrecycled();

    }
    public void initWaterMarkimage(Map<String,Bitmap> map) {
        // Image callbacks can arrive after the activity starts finishing, and drawing is skipped
        // then.
        if (isFinishing()) {
            return;
        }

        try {
            CardSlicesBean cardSlicesBean = originalPaperNewBean.getCardSlices();
            // Either side may be missing, since each is stored only when its image arrives; a
            // missing side simply produces no page.
            Bitmap positivebitmap = map.get("positivebitmap");
            Bitmap reversebitmap = map.get("reversebitmap");

            int mPositivebitmapWidth = 0, mReversebitmapWidth = 0;
            int mPositivebitmapHeight = 0, mReversebitmapHeight = 0;
            if (positivebitmap != null) {
                mPositivebitmapWidth = positivebitmap.getWidth();
                mPositivebitmapHeight = positivebitmap.getHeight();
            }
            if (reversebitmap != null) {
                mReversebitmapWidth = reversebitmap.getWidth();
                mReversebitmapHeight = reversebitmap.getHeight();
            }
            //设置画笔
            Paint paint = new Paint();
            paint.setAlpha(100);
            paint.setAntiAlias(true);
            paint.setColor(Color.RED);
            paint.setStrokeWidth(20);
            paint.setTextSize(36);

            RectsBeanX objectRect = cardSlicesBean.getObjectiveRect();

            Bitmap mworkPositivebitmap = null;
            Canvas mPositiveCanvas = null;
            if (positivebitmap != null) {
                //复制原图
                mworkPositivebitmap = Bitmap.createBitmap(mPositivebitmapWidth, mPositivebitmapHeight, Bitmap.Config.RGB_565);
                mPositiveCanvas = new Canvas(mworkPositivebitmap);
                mPositiveCanvas.drawBitmap(positivebitmap, 0, 0, null);
                // The four summary lines go at x 100 with baselines 50 pixels apart, from 100 to
                // 250, and only on the front page.
                mPositiveCanvas.drawText("卷面满分" + cardSlicesBean.getFullScore() + "分", 100, 100, paint);
                mPositiveCanvas.drawText("我的成绩" + cardSlicesBean.getTotalScore() + "分", 100, 150, paint);
                mPositiveCanvas.drawText("客观题" + cardSlicesBean.getObjectiveScore() + "分", 100, 200, paint);
                mPositiveCanvas.drawText("主观题" + cardSlicesBean.getSubjectiveScore() + "分", 100, 250, paint);
                if (!CheckUtils.isNull(objectRect)) {
                    // The objective total is drawn at the objective area's coordinates only when
                    // that area is on page 0, the front.
                    if (objectRect.getPageIndex().equals("0")) {
                        mPositiveCanvas.drawText(CheckUtils.replace0(cardSlicesBean.getObjectiveScore()) + "分(满分" + CheckUtils.replace0(cardSlicesBean.getObjectiveFullScore()) + "分)", objectRect.getCoordinateX(), objectRect.getCoordinateY(), paint);
                    }
                }

            }

            //反面
            Bitmap mworkReversebitmap = null;
            Canvas mReverseCanvas = null;

            if (reversebitmap != null) {
                mworkReversebitmap = Bitmap.createBitmap(mReversebitmapWidth, mReversebitmapHeight, Bitmap.Config.RGB_565);
                mReverseCanvas = new Canvas(mworkReversebitmap);
                mReverseCanvas.drawBitmap(reversebitmap, 0, 0, null);

            }
            //主观题绘制

            List<SubjectiveListBean> subjectiveList = cardSlicesBean.getSubjectiveList();
            for (int i = 0; i < subjectiveList.size(); i++) {
                SubjectiveListBean subjectiveListBean = subjectiveList.get(i);
                String subjectiveScore = subjectiveListBean.getScore();
                String subjectivefullScore = subjectiveListBean.getFullScore();
                // Only the first rect of each subjective item positions its score.
                SubjectiveListBean.RectsBean subjectiveRectsBean = subjectiveList.get(i).getRects().get(0);
                String pageIndex = subjectiveRectsBean.getPageIndex();
                float coordinateX = subjectiveRectsBean.getCoordinateX();
                // Baselines shift down 30 pixels on the front and 60 on the back, because the back
                // adds another 30. A rect at y 400 gets its text at 430 on the front or 460 on the
                // back.
                float coordinateY = subjectiveRectsBean.getCoordinateY() + 30;
                // An item whose page has not loaded yet is skipped here and is drawn on the call
                // made when that side arrives.
                if ("0".equals(pageIndex) && mPositiveCanvas != null) {
                    mPositiveCanvas.drawText(subjectiveScore + "分(满分" + subjectivefullScore + "分)", coordinateX, coordinateY, paint);
                }
                if ("1".equals(pageIndex) && mReverseCanvas != null) {
                    mReverseCanvas.drawText(subjectiveScore + "分(满分" + subjectivefullScore + "分)", coordinateX, coordinateY + 30, paint);

                }
            }
            //保存所有元素
            if (mPositiveCanvas != null) {
                mPositiveCanvas.save();
            }
            if (mReverseCanvas != null) {
                mReverseCanvas.save();
            }
            // The list is rebuilt from scratch, so the call made when the other side arrives
            // replaces the earlier single page with both pages.
            imgUrls.clear();
            if (mworkPositivebitmap != null) {
                WaterMarkBitmapBean positive = new WaterMarkBitmapBean();
                positive.setBitmap(mworkPositivebitmap);
                positive.setImgUrl("positive");
                imgUrls.add(positive);

            }
            if (mworkReversebitmap != null) {
                WaterMarkBitmapBean reverse = new WaterMarkBitmapBean();
                reverse.setBitmap(mworkReversebitmap);
                reverse.setImgUrl("reverse");
                imgUrls.add(reverse);

            }
            imgAdapter.setNewData(imgUrls);

        } catch (Exception e) {

        } catch (OutOfMemoryError e) {
            // Only one retry follows an OutOfMemoryError. The flag is set around the nested call
            // so a failure inside it ends there, then cleared so a later call may retry again.
            System.gc();
            System.runFinalization();
            if (!waterMarkRetrying) {
                waterMarkRetrying = true;
                initWaterMarkimage(map);
                waterMarkRetrying = false;
            }
        }

    }
    private void downReport(){
        // The mark status is requested with the project id only and cached in paperMarkStatus, so
        // later share taps reuse it.
        postRequest(URL.getInstance().parentServer, ParamsUtil.getProjectPaperMarkStatus(projectId), new ResponseParser<>(OriginalPaperNewBean.class), new GetCallBack() {
            @Override
            public void succeed(Object data) {
                OriginalPaperNewBean response1= (OriginalPaperNewBean) data;
                paperMarkStatus = response1.getPaperMarkStatus();
                // Only the string true allows the download: the report address is built from the
                // project, subject and student ids, then the permission is checked. Any other
                // value shows a toast saying there is no original paper yet.
                if (paperMarkStatus.equals("true")){
                    productPath = "https://report.service.example/generate-pdf/analysis?projectId="+projectId+"&subjectId="+subjectId+"&studentId="+studentId;
                    getPermission();

                }else {
                    ToastUtil.show(ExamImageDisplayActivity.this,"暂无原卷");
                }
            }

            @Override
            public void fail(ErrorInfo errorInfoData) {

            }
        }, true);

    }

    public void getPermission() {
        //在判断的时候，没有全部是android6.0，也就是23以上的版本，也就是只在23以上才考虑权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                    // When a rationale should be shown, only the missing-permission dialog appears
                    // and nothing is requested. Otherwise the request with code 1 returns through
                    // onRequestPermissionsResult.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                        PermissionsUtil.showMissingPermissionDialog();
                    } else {//没有权限的时候，进行请求
                        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                    }

                } else {
                    downLoadFile();
                }

        } else {
            downLoadFile();
        }
    }
    private void downLoadFile(){
        download(productPath);

    }

    //分享文件，传文件的地址
    public void shareFile(String path) {
        // Empty paths return silently, while a path to a missing file shows a toast instead of
        // sharing.
        if (CheckUtils.isEmpty(path)){
            return;
        }
        LogUtil.e("path:"+path);
        File file = new File(path);
        if (!file.exists()) {
            ToastUtil.show(this, "文件不存在");
            return;
        }
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType(getMimeType(file.getAbsolutePath()));

        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) { // 7.0及以上通过FileProvider获取Uri
            // On Android 7.0 and later a FileProvider content URI is used, and its authority must
            // match the provider declared in the manifest; older versions get a plain file URI.
            Uri contentUri = FileProvider.getUriForFile(this, "com.braralor.fileProvider", file);
            shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
        } else {
            shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        }

        startActivity(Intent.createChooser(shareIntent, "分享文件"));
    }

    private static String getMimeType(String filePath) {
        MediaMetadataRetriever mmr = new MediaMetadataRetriever();
        String mime = "*/*";
        if (filePath != null) {

            try {
                mmr.setDataSource(filePath);
                mime = mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);

            } catch (Exception e) {
                mime = "*/*";
            }
        }
        try {
            mmr.release();
        } catch (Exception e) {
        }
        return mime;
    }

    public void onViewClicked(View view) {
        // The binder routes the subject button, back button and share button all here, so taps are
        // told apart by view id.
        switch (view.getId()) {
            case R.id.exam_his_btn:
                showWindow();
                break;
            case R.id.im_back:
                finish();
                break;
            case R.id.share_btn:
                // The first share tap fetches the mark status, and downReport continues to the
                // download. Later taps use the cached value and take the same steps directly.
                if (CheckUtils.isEmpty(paperMarkStatus)){
                    downReport();
                }else {
                    if (paperMarkStatus.equals("true")){
                        productPath ="https://report.service.example/generate-pdf/analysis?projectId="+projectId+"&subjectId="+subjectId+"&studentId="+studentId;
                        getPermission();
                    }else {
                        ToastUtil.show(ExamImageDisplayActivity.this,"暂无原卷");
                    }
                }
                break;
        }
    }

    private void showWindow() {
        // With no subjects loaded there is nothing to choose, so no popup appears.
        if (CheckUtils.isEmpty(mExamSubjectsData)) {
            return;
        }
        window = PopWindowTool.showPopEnterFactory(examHisBtn, this, mExamSubjectsData, new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mExamSubjectsBean = mExamSubjectsData.get(position);
                examHisBtn.setText(mExamSubjectsBean.getName() + " " + "\u25BC");
                // Exactly one entry ends up selected: the picked one is marked and every other is
                // cleared.
                mExamSubjectsData.get(position).setSelected(true);
                for (int i = 0; i < mExamSubjectsData.size(); i++) {
                    if (i != position) {
                        mExamSubjectsData.get(i).setSelected(false);
                    }
                }
                if (window!=null){
                    window.dissmiss();
                }
                // subjectId must be updated before loadReport, since loadReport reads it into the
                // request query.
                subjectId=mExamSubjectsBean.getCardSubjectId();
                loadReport();

            }
        });
    }
}
