/*
 * Shows the details of a book passed in the launching intent, either as a list of page images that
 * can be opened in a zoomable overlay or as a tree of chapter units built from a flat server list.
 * initData reads the extras and calls init, which picks the mode, creates the matching adapter and
 * starts the request whose callback fills the header and the list. initListener wires the picture
 * adapter and the photo attacher only if init has already created them. isScaleViewshow ties the
 * overlay to the back key, and isAddToBookshelf, set from a shelf query or a successful add, stops
 * repeated add requests.
 */
package com.braralor.ui.home.ajiasearch;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.BookDetailsAdapter;
import com.braralor.adapter.PictureBooksAdapter;
import com.braralor.dialog.DialogTool;
import com.braralor.http.ParamsUtil;
import com.braralor.http.RequestObject;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.SortComparatorUtil;
import com.braralor.model.jsonbean.BookBean;
import com.braralor.model.jsonbean.BookCategoryBean;
import com.braralor.model.jsonbean.BookCityBean;
import com.braralor.model.jsonbean.XuefaBean;
import com.braralor.mvp.XActivity;
import com.braralor.others.PhotoViewAttacher;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.SPUtils;
import com.braralor.widget.MultipleStatusView;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TeatchBookDetailActivity extends XActivity{
    /**
     * These view fields are package-visible because the ViewBinder assigns them in bind and nulls
     * them in unbind.
     */
    TextView backTv;
    TextView toolbarTitle;
    ImageView addBookcaseImage;
    RecyclerView recyclerView;
    ImageView coverImage;
    TextView bookName;
    TextView subjectNameGradeVolume;
    TextView publisherName;
    TextView directoryTv;
    MultipleStatusView statusView;
    ImageView scaleImg;
    RelativeLayout rlScale;
    FrameLayout activityBookDetail;
    /**
     * Only one mode runs per screen: text mode sets mBookDetailsAdapter, picture mode sets
     * mPictureBooksAdapter and mPhotoViewAttacher, and the other fields stay null.
     */
    private BookDetailsAdapter mBookDetailsAdapter;
    private String bookId;
    private BookCityBean.ListBean mbookBean;
    private List<BookCategoryBean> bookCategoryBeanList;
    private PictureBooksAdapter mPictureBooksAdapter;
    private PhotoViewAttacher mPhotoViewAttacher;
    /**
     * Chooses which getters of mbookBean feed the picture query, since entries from the bookshelf
     * and from elsewhere read the name, stage and publisher from different fields.
     */
    private boolean isBookRackEnter;
    private boolean isScaleViewshow;
    /**
     * Stays false when the user is not logged in or the shelf query fails, so the add button still
     * sends a request.
     */
    private boolean isAddToBookshelf;

    @Override
    public void initData(Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra("bookId");
        mbookBean = (BookCityBean.ListBean) getIntent().getSerializableExtra("bookBean");
        isBookRackEnter = getIntent().getBooleanExtra("isBookRack",false);
        // Without a book bean no request is made and the views keep their layout defaults; the
        // adapters also stay null, so initListener attaches nothing.
        if(isFinishing() || mbookBean==null){
            return;
        }
        init();
    }

    public void init(){
        toolbarTitle.setText("书籍详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setFocusable(false);
        //判断是否是图片展示
        if(isBookRackEnter){//当前书籍的显示方式
            if(mbookBean.isPictureBook()){
                mPhotoViewAttacher = new PhotoViewAttacher(scaleImg);
                mPictureBooksAdapter = new PictureBooksAdapter(new ArrayList<String>());
                recyclerView.setAdapter(mPictureBooksAdapter);
                // Each value goes through enCode, so a null field becomes an empty parameter and a
                // value such as "a b" is sent as "a+b".
                getBookData(URL.getInstance().bookDetail+"?bookName="+enCode(mbookBean.getName())+"&studyStage="+enCode(mbookBean.getIntro())
                    +"&subjectName="+enCode(mbookBean.getSubjectName())+"&publisher="+enCode(mbookBean.getPublisherName())+"&stage="+enCode(mbookBean.getGradeName()));

            }else {
                charactereRequest();
            }

        }else {
            if(mbookBean.isImageBook()){
                pictureRequest();
            }else {
                charactereRequest();
            }
        }

        // The shelf state is fetched only for a logged-in user, keyed by the stored phone (default
        // empty) and bookId; on success the icon and isAddToBookshelf both follow isExistence, and
        // a failure changes nothing.
        if(CheckUtils.isLogin()){
            String phone = (String) SPUtils.get("phone","");
            //查询当前书籍是否是已经添加到了家长的书架上
            postRequest(URL.getInstance().parentServer, ParamsUtil.queryBookShelvesById(phone, bookId), new ResponseParser<>(BookBean.class), new GetCallBack() {
                @Override
                public void succeed(Object response) {
                    BookBean bookjsonBean = (BookBean) response;
                    addBookcaseImage.setImageResource(bookjsonBean.isExistence()?R.drawable.readd_bookcase_image:R.drawable.add_bookcase_image);
                    isAddToBookshelf = bookjsonBean.isExistence();
                }

                @Override
                public void fail(ErrorInfo error) {

                }
            },true);
        }
    }

    /**
     * Issues a GET, parses the body as XuefaBean and fills the screen; the fail callback does
     * nothing, so the list stays empty with no empty state shown.
     */
    private void getBookData(String url){
        getRequest(url,new ResponseParser<>(XuefaBean.class), new GetCallBack() {
            @Override
            public void succeed(Object response) {
                XuefaBean xuefaBean = (XuefaBean) response;
                fillBookImage(xuefaBean);
            }

            @Override
            public void fail(ErrorInfo error) {

            }
        },true);
    }

    private void fillBookImage(XuefaBean xuefaBean) {
        // An empty picture list shows the empty state, but the header text below is still filled
        // from the response.
        if(CheckUtils.isEmpty(xuefaBean.getListPicUrl())){
            statusView.showEmpty();
        }else {
            mPictureBooksAdapter.setNewData(xuefaBean.getListPicUrl());
        }
        bookName.setText(xuefaBean.getBookName());
        subjectNameGradeVolume.setText(xuefaBean.getSubjectName()+" "+xuefaBean.getStudyStage()+" "+xuefaBean.getStage());
        publisherName.setText(xuefaBean.getPublisher());
        // The cover comes from the intent's book bean, not from the response;
        // DiskCacheStrategy.SOURCE caches the downloaded original.
        if(!CheckUtils.isEmpty(mbookBean.getCoverImage())){
            Glide.with(this).load(mbookBean.getCoverImage()).centerCrop().placeholder(R.mipmap.anz).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(coverImage);
        }
    }

    /**
     * Sets an empty adapter and its click listener before the POST, so the list exists while the
     * request runs; fillDetailUI later replaces the data.
     */
    void charactereRequest(){
        mBookDetailsAdapter = new BookDetailsAdapter(new ArrayList<BookCategoryBean>());
        recyclerView.setAdapter(mBookDetailsAdapter);
        //当item被点击时
        mBookDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookCategoryBean bookCategoryBean = mBookDetailsAdapter.getItem(position);
                //没有下一级数据就跳转到TitleDisplayActivity
                if(CheckUtils.isEmpty(bookCategoryBean.getChildren())){
                    String unitId = bookCategoryBean.getUnit_id();
                    // This local shadows the field and takes the item's own book id.
                    String bookId=bookCategoryBean.getBook_id();
                    String chapterName = bookCategoryBean.getUnit_name();
                    IntentUtil.startActivity(mContext,TitleDisplayActivity.class,new Intent().putExtra("unitId", unitId)
                            .putExtra("bookId", bookId)
                            .putExtra("chapterName", chapterName));
                }
            }
        });
        // The chapter list is posted to parentServer with parameters from ParamsUtil.postReports,
        // parsed as BookBean and turned into a tree by fillDetailUI; a failure leaves the list
        // empty.
        postRequest(URL.getInstance().parentServer, ParamsUtil.postReports(bookId),new ResponseParser<>(BookBean.class), new GetCallBack() {
            @Override
            public void succeed(Object response) {
                BookBean bookBean = (BookBean) response;
                fillDetailUI(bookBean);
            }
            @Override
            public void fail(ErrorInfo error) {

            }
        },true);
    }

    /**
     * Same picture flow as the bookshelf branch of init, but the query reads getBookName,
     * getStudyStage, getPublisher and getStage.
     */
    void pictureRequest(){
        mPhotoViewAttacher = new PhotoViewAttacher(scaleImg);
        mPictureBooksAdapter = new PictureBooksAdapter(new ArrayList<String>());
        recyclerView.setAdapter(mPictureBooksAdapter);
        getBookData(URL.getInstance().bookDetail+"?bookName="+enCode(mbookBean.getBookName())+"&studyStage="+enCode(mbookBean.getStudyStage())
                +"&subjectName="+enCode(mbookBean.getSubjectName())+"&publisher="+enCode(mbookBean.getPublisher())+"&stage="+enCode(mbookBean.getStage()));
    }

    @Override
    public void initListener() {
        // In text mode this adapter is null, so tapping a chapter row is handled only by the
        // listener set in charactereRequest.
        if(mPictureBooksAdapter!=null){//图片的点击事件
            mPictureBooksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    String url = mPictureBooksAdapter.getItem(position);
                    showScaleView(url);
                }
            });
        }

        if(mPhotoViewAttacher!=null){
            // A tap on the zoomed photo closes the overlay.
            mPhotoViewAttacher.setOnPhotoTapListener((imageView, v, v1) -> {
                    hideScaleView();
            });
        }

    }

    private void hideScaleView() {
        // In text mode the attacher is null, so the overlay never changes and isScaleViewshow
        // stays false.
        if(CheckUtils.isNull(mPhotoViewAttacher)){
            return;
        }
        isScaleViewshow = false;
        rlScale.setVisibility(View.GONE);

    }

    private void showScaleView(String url) {
        if(CheckUtils.isNull(mPhotoViewAttacher)){
            return;
        }
        isScaleViewshow = true;
        rlScale.setVisibility(View.VISIBLE);
        // A custom target is used so update can run after the real image is set, making the
        // attacher fit the new drawable rather than the placeholder.
        Glide.with(this).load(url).placeholder(R.mipmap.xuefa_default).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(scaleImg) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
                mPhotoViewAttacher.update();
            }
        });
        // The attacher is refreshed for the placeholder now and again once the new image is set,
        // so it acts on the image shown.
        mPhotoViewAttacher.update();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the overlay is open, back closes it and consumes the key; otherwise the activity
        // handles back as usual.
        if (keyCode == KeyEvent.KEYCODE_BACK && isScaleViewshow) {
           //取消显示图片的放大界面
            hideScaleView();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Returns an empty string for null input; otherwise URL-encodes as UTF-8, for example "a&b"
     * becomes "a%26b". UTF-8 is always supported, so the catch branch is reached only in theory.
     */
    private String enCode(String param){
        try {
            if (!CheckUtils.isNull(param)) {
               return URLEncoder.encode(param, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_teaching_book_detail;
    }


    @Override
    public Object newP() {
        // No presenter is created for this screen.
        return null;
    }

    /**
     * Adding to the bookcase needs a login, otherwise a login dialog opens; the zoomed image and
     * its container both close the overlay.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.add_bookcase_image:
                if(!CheckUtils.isLogin()){
                    DialogTool.getSingleton().showGoLoginDialog(mContext,getSupportFragmentManager());
                }else {
                    addToshelf();
                }
                break;
            case R.id.scale_img:
            case R.id.rl_scale:
                hideScaleView();
                break;

        }
    }

    private void addToshelf() {
        // Once the book is known to be on the shelf, further taps send no request.
        if(isAddToBookshelf){
            return;
        }
        // The response is parsed as a plain String and not inspected; any success marks the book
        // as added and swaps the icon.
        postRequest(URL.getInstance().addBook, RequestObject.addBookToshelf(bookId).toString(), new ResponseParser<>(String.class), new GetCallBack() {
            @Override
            public void succeed(Object response) {
               //添加到书架成功
                isAddToBookshelf = true;
                addBookcaseImage.setImageResource(R.drawable.readd_bookcase_image);
            }

            @Override
            public void fail(ErrorInfo error) {

            }
        },true);

    }

    /**
     * Builds a two-level tree: sort the flat list, take the level-1 units as roots, then attach
     * every unit whose parent id equals a root's unit id. Example: [A level 1 id 10, B parent 10,
     * C parent 10, D level 1 id 20] gives A with children B and C and D with none, so tapping D
     * opens TitleDisplayActivity. Units whose parent is not a level-1 unit are not shown.
     */
    private void fillDetailUI(BookBean bookBean) {
        bookCategoryBeanList = bookBean.getList();
        List<BookCategoryBean> firstBookCategoryBeans = new ArrayList<>();
        if(!CheckUtils.isEmpty(bookCategoryBeanList)){
            SortComparatorUtil sortComparatorUtil = new SortComparatorUtil();
            Collections.sort(bookCategoryBeanList,sortComparatorUtil);
            for(BookCategoryBean bookCategoryBean : bookCategoryBeanList){
                if(bookCategoryBean.getLevel_num()==1){
                    firstBookCategoryBeans.add(bookCategoryBean);
                }
            }
            if(!CheckUtils.isEmpty(firstBookCategoryBeans)){
                for(BookCategoryBean firstbookCategoryBean :firstBookCategoryBeans){
                    List<BookCategoryBean.ChildrenBean> childrenBeans = new ArrayList<>();
                    String unitId = firstbookCategoryBean.getUnit_id();
                    int levelNum = firstbookCategoryBean.getLevel_num();
                    // Children are gathered by scanning the sorted list, so they keep the
                    // comparator's order.
                    for(BookCategoryBean bookCategoryBean:bookCategoryBeanList){
                        String parentId = bookCategoryBean.getParent_unit_id();
                        if(parentId != null && parentId.equals(unitId)){
                            BookCategoryBean.ChildrenBean childrenBean = new BookCategoryBean.ChildrenBean();
                            childrenBean.setUnit_id(bookCategoryBean.getUnit_id());
                            // Children take the activity's bookId rather than the unit's own book
                            // id.
                            childrenBean.setBook_id(bookId);
                            childrenBean.setPage(bookCategoryBean.getPage());
                            childrenBean.setUnit_name(bookCategoryBean.getUnit_name());
                            childrenBeans.add(childrenBean);
                        }
                    }
                    // A root with no matching units gets an empty list rather than null.
                    firstbookCategoryBean.setChildren(childrenBeans);
                }
            }
        }
        if(!CheckUtils.isEmpty(mbookBean.getCoverImage())){
            Glide.with(this).load(mbookBean.getCoverImage()).centerCrop().placeholder(R.mipmap.anz).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(coverImage);
        }
        // The header comes from the intent's book bean, unlike the picture mode, which uses the
        // response.
        bookName.setText(mbookBean.getName());
        subjectNameGradeVolume.setText(mbookBean.getSubjectName()+" "+mbookBean.getGradeName()+" "+mbookBean.getVolume());
        publisherName.setText(mbookBean.getPublisherName());
        // The empty state checks the full list, so a list that has units but none at level 1 gives
        // an empty adapter with no empty view.
        if(CheckUtils.isEmpty(bookCategoryBeanList)){
            statusView.showEmpty();
        }else {
            mBookDetailsAdapter.setNewData(firstBookCategoryBeans);
        }
    }
}
