/*
 * Shows a teaching-assistant book's details: cover, title line, publisher, and either a chapter
 * list or a list of answer pictures that can be opened enlarged. onCreate reads the book id, the
 * serialized book bean and the isBookRack flag from the intent; init then picks which requests to
 * send, and initListener wires listeners onto whatever adapter and zoom attacher init created, so
 * init must run first. Each request is sent with requestHandler and a request code, and
 * RequestHandler passes successful replies to notifyUi, which switches on the code to fill the
 * chapter list, the picture list or the bookshelf icon. isAddToBookshelf and isScaleViewshow are
 * shared between those replies and the click and back-key handlers.
 */
package com.braralor.activity.ajiasearch.teachingAssistants;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.GlideDrawableImageViewTarget;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.umeng.analytics.MobclickAgent;
import com.braralor.R;
import com.braralor.activity.ajiasearch.TitleDisplayActivity;
import com.braralor.adapter.BookDetailsAdapter;
import com.braralor.adapter.PictureBooksAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.base.BaseApplication;
import com.braralor.dialog.DialogTool;
import com.braralor.http.ParamsUtil;
import com.braralor.http.RequestObject;
import com.braralor.model.SortComparatorUtil;
import com.braralor.model.jsonbean.BookBean;
import com.braralor.model.jsonbean.BookCategoryBean;
import com.braralor.model.jsonbean.BookCityBean;
import com.braralor.model.jsonbean.XuefaBean;
import com.braralor.others.PhotoViewAttacher;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.MultipleStatusView;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 书籍详情
 */
public class TeatchBookDetailActivity extends BaseActivity {
    /**
     * Created with the activity; it holds the activity only weakly and is cleared of pending
     * messages in onDestroy.
     */
    private RequestHandler requestHandler = new RequestHandler(this);
    /**
     * The bound views are package-private because the generated ViewBinder in the same package
     * assigns them directly; making one private would stop that binder from compiling.
     */
    @Bind(R.id.back_tv)
    TextView backTv;
    @Bind(R.id.toolbar_title)
    TextView toolbarTitle;
    @Bind(R.id.add_bookcase_image)
    ImageView addBookcaseImage;
    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;
    @Bind(R.id.coverImage)
    ImageView coverImage;
    @Bind(R.id.book_name)
    TextView bookName;
    @Bind(R.id.subject_name_grade_volume)
    TextView subjectNameGradeVolume;
    @Bind(R.id.publisherName)
    TextView publisherName;//出版社名字
    @Bind(R.id.directory_tv)
    TextView directoryTv;
    private BookDetailsAdapter mBookDetailsAdapter;
    /**
     * The full sorted unit list from the chapter reply; it stays null until fillDetailUI runs,
     * which also uses it to decide whether to show the empty state.
     */
    private List<BookCategoryBean> bookCategoryBeanList;
    /**
     * init and both reply paths read this without a null check, so callers must pass a bookBean
     * extra.
     */
    private BookCityBean.ListBean mbookBean;
    private String bookId;
    /**
     * Set from the 1111 reply or after a 1054 reply; addToshelf sends nothing while it is true.
     */
    private boolean isAddToBookshelf;
    @Bind(R.id.status_view)
    MultipleStatusView statusView;
    //答案
    @Bind(R.id.scale_img)
    ImageView scaleImg;
    @Bind(R.id.rl_scale)
    RelativeLayout rlScale;
    /**
     * Created only on the picture paths; showScaleView and hideScaleView return at once while it
     * is null, so the overlay never opens for chapter books.
     */
    private PhotoViewAttacher mPhotoViewAttacher;
    private PictureBooksAdapter mPictureBooksAdapter;
    @Bind(R.id.activity_book_detail)
    FrameLayout activityBookDetail;
    /**
     * True while rlScale is visible; onKeyDown uses it to decide whether back closes the overlay
     * or goes to the base class.
     */
    private boolean isScaleViewshow;
    /**
     * Selects which mbookBean getters supply the request fields: the bookshelf path reads getName,
     * getIntro and getGradeName, the other path getBookName, getStudyStage and getStage.
     */
    private boolean isBookRackEnter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teaching_book_detail);
        ButterKnife.bind(this);
        bookId = getIntent().getStringExtra("bookId");
        mbookBean = (BookCityBean.ListBean) getIntent().getSerializableExtra("bookBean");
        isBookRackEnter = getIntent().getBooleanExtra("isBookRack", false);
        // init must come before initListener, because the listeners are attached only to the
        // adapter and attacher that init has just created.
        init();
        initListener();
    }

    @Override
    public void init() {
        super.init();
        toolbarTitle.setText("书籍详情");
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setFocusable(false);
        // The bookshelf path tests isPictureBook and the other path isImageBook; in both cases a
        // picture book gets the answer-picture list and any other book the chapter list.
        if (isBookRackEnter) {
            if(mbookBean.isPictureBook()){//如果是图片书
                mPhotoViewAttacher = new PhotoViewAttacher(scaleImg);
                mPictureBooksAdapter = new PictureBooksAdapter(new ArrayList<>());
                recyclerView.setAdapter(mPictureBooksAdapter);
                // Same query as pictureRequest but built from the bookshelf getters; each value
                // passes through enCode, so spaces and non-ASCII text are percent-encoded and a
                // rejected value becomes an empty parameter.
                UtilSendRequest.sendRequest(this, 0, "https://app.example/app-middle-server-v4/v1/sta/books/answer_detail" + "?bookName=" + enCode(mbookBean.getName()) + "&studyStage=" + enCode(mbookBean.getIntro()) + "&subjectName=" + enCode(mbookBean.getSubjectName()) + "&publisher=" + enCode(mbookBean.getPublisherName()) + "&stage=" + enCode(mbookBean.getGradeName()), null, requestHandler, 1060);
            } else {
                charactereRequest();
            }
        } else {
            if (mbookBean.isImageBook()) {
                pictureRequest();
            }else {
                charactereRequest();
            }
        }
        // The bookshelf status query is sent only for logged-in users; otherwise the add icon
        // keeps its layout image and isAddToBookshelf stays false.
        if (CheckUtils.isLogin(this)) {
            UtilSendRequest.sendRequest(this, 1, "https://app.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.queryBookShelvesById(BaseApplication.getInstance().getPhone(), bookId), requestHandler, 1111);
        }
    }
    /**
     * Installs an empty BookDetailsAdapter, registers the row tap handler, then asks for the
     * chapter data with code 1050, whose reply fillDetailUI turns into top-level units with their
     * children.
     */
    void charactereRequest() {
        MobclickAgent.onEvent(this, "jiaofujiexi_shujixiangqing");
        mBookDetailsAdapter = new BookDetailsAdapter(new ArrayList<>());
        recyclerView.setAdapter(mBookDetailsAdapter);
        mBookDetailsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BookCategoryBean bookCategoryBean = mBookDetailsAdapter.getItem(position);
                List<BookCategoryBean.ChildrenBean> children = bookCategoryBean.getChildren();
                //说明该章节(unit_name)不存在小节(section)
                if (CheckUtils.isEmpty(children)) {
                    String unit_id = bookCategoryBean.getUnit_id();
                    String book_id = bookCategoryBean.getBook_id();
                    String unit_name = bookCategoryBean.getUnit_name();
                    IntentUtil.
                            startActivity(TitleDisplayActivity.class, new Intent().
                                    putExtra("unitId", unit_id).
                                    putExtra("bookId", book_id).putExtra("chapterName", unit_name));
                }
            }
        });
        UtilSendRequest.sendRequest(this, 1, "https://app.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.postReports(bookId), requestHandler, 1050);
    }

    /**
     * Creates the zoom attacher on scaleImg and an empty PictureBooksAdapter, then sends the
     * answer-detail query with code 1060, which notifyUi uses to fill the list.
     */
    void pictureRequest() {
        mPhotoViewAttacher = new PhotoViewAttacher(scaleImg);
        mPictureBooksAdapter = new PictureBooksAdapter(new ArrayList<>());
        recyclerView.setAdapter(mPictureBooksAdapter);
        UtilSendRequest.sendRequest(this, 0, "https://app.example/app-middle-server-v4/v1/sta/books/answer_detail" + "?bookName=" + enCode(mbookBean.getBookName()) + "&studyStage=" + enCode(mbookBean.getStudyStage()) + "&subjectName=" + enCode(mbookBean.getSubjectName()) + "&publisher=" + enCode(mbookBean.getPublisher()) + "&stage=" + enCode(mbookBean.getStage()), null, requestHandler, 1060);
    }

    @Override
    public void initListener() {
        super.initListener();
        // Null on the chapter path, so picture taps exist only for picture books; each tap shows
        // that item's url enlarged.
        if (mPictureBooksAdapter != null) {
            mPictureBooksAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    showScaleView(mPictureBooksAdapter.getItem(position));
                }
            });
        }
        if (mPhotoViewAttacher != null) {
            // A tap anywhere on the zoomed photo closes the overlay.
            mPhotoViewAttacher.setOnPhotoTapListener((view, x, y) -> hideScaleView());
        }
    }
    private void hideScaleView() {
        if (CheckUtils.isNull(mPhotoViewAttacher)) {
            return;
        }
        isScaleViewshow = false;
        rlScale.setVisibility(View.GONE);
    }

    /**
     * The overlay is made visible before the image loads, so the placeholder shows until Glide
     * delivers the picture at url.
     */
    private void showScaleView(String url) {
        if (CheckUtils.isNull(mPhotoViewAttacher)) {
            return;
        }
        isScaleViewshow = true;
        rlScale.setVisibility(View.VISIBLE);
        Glide.with(this).load(url).placeholder(R.mipmap.xuefa_default).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(new GlideDrawableImageViewTarget(scaleImg) {
            @Override
            public void onResourceReady(GlideDrawable resource, GlideAnimation<? super GlideDrawable> animation) {
                super.onResourceReady(resource, animation);
                // Called once the image is set so the zoom state is rebuilt for the new image.
                mPhotoViewAttacher.update();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back only closes the overlay while it is open; in every other case the key goes to the
        // base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && isScaleViewshow) {
            hideScaleView();
            return true;//必须要，不然父类会消费掉该事件
        }
        return super.onKeyDown(keyCode, event);
    }
    /**
     * Percent-encodes a query value as UTF-8; for example "a b" becomes "a+b". A value that
     * CheckUtils.isNull rejects, or an encoding failure, yields an empty string, so the parameter
     * is still sent, with no value.
     */
    private String enCode(String shuxing) {
        try {
            if (!CheckUtils.isNull(shuxing)) {
                return URLEncoder.encode(shuxing, "utf-8");
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    @OnClick({R.id.back_tv, R.id.add_bookcase_image,R.id.scale_img,R.id.rl_scale})
    public void onViewClicked(View view) {
        // All four bound click targets share this one method, so the id of the clicked view
        // selects the action.
        switch (view.getId()) {
            case R.id.back_tv:
                finish();
                break;
            case R.id.add_bookcase_image:
                // Logged-out users get the login dialog, and no add request is sent.
                if (!CheckUtils.isLogin(this)) {
                    DialogTool.getSingleton().showGoLoginDialog(this.getSupportFragmentManager());
                    return;
                }
                addToshelf();
                break;
            case R.id.scale_img://放大的图片
                hideScaleView();
                break;
            case R.id.rl_scale:
                hideScaleView();
                break;
        }
    }

    /**
     * Called only for messages whose what is 0; requestCode is the code given to sendRequest, so
     * each case handles the reply of one request.
     */
    private void notifyUi(String object, int requestCode) {
        switch (requestCode) {
            case 1050:
                fillDetailUI(object);
                break;
            case 1054:
                // No response body is read here; reaching this case is treated as a successful
                // add.
                isAddToBookshelf = true;
                addBookcaseImage.setImageResource(R.drawable.readd_bookcase_image);
                break;
            case 1111:
                // The same isExistence value sets both the icon and the flag, so the two always
                // agree.
                BookBean bookBean = JSON.parseObject(object, BookBean.class);
                addBookcaseImage.setImageResource(bookBean.isExistence() ? R.drawable.readd_bookcase_image : R.drawable.add_bookcase_image);
                isAddToBookshelf = bookBean.isExistence();
                break;
            case 1060:
                // An empty reply shows the empty state and returns before the header texts are
                // set.
                if (CheckUtils.isEmpty(object)) {
                    statusView.showEmpty();
                    return;
                }
                XuefaBean bean = JSON.parseObject(object, XuefaBean.class);
                // A reply with no pictures still fills the header below; only the list shows as
                // empty.
                if (CheckUtils.isEmpty(bean.getListPicUrl())) {
                    statusView.showEmpty();
                } else {
                    mPictureBooksAdapter.setNewData(bean.getListPicUrl());
                }
                bookName.setText(bean.getBookName());
                subjectNameGradeVolume.setText(bean.getSubjectName()+" "+bean.getStudyStage()+" "+bean.getStage());
                publisherName.setText(bean.getPublisher());
                // The cover always comes from the intent's bookBean, not from the reply.
                if (!CheckUtils.isEmpty(mbookBean.getCoverImage())) {
                    Glide.with(this).load(mbookBean.getCoverImage()).centerCrop().placeholder(R.mipmap.anz).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(coverImage);
                }
                break;
        }
    }

    /**
     * Returns early when the book is already on the shelf, so repeated taps send no duplicate add
     * request.
     */
    private void addToshelf() {
        if (isAddToBookshelf)
            return;
        UtilSendRequest.sendRequest(this, 1, "https://app.example/app-middle-server-v4/v1/sta/bookshelf/addBook", RequestObject.addBookToshelf(bookId), requestHandler, 1054);
    }

    /**
     * Builds a two-level tree from the flat unit list. After sorting, level 1 units become the
     * rows, and every unit whose parent_unit_id equals a row's unit_id becomes that row's child.
     * Example: A (level 1, id 10), B (level 2, parent 10) and C (level 1, id 20) give rows [A, C],
     * with A's children [B] and C's children empty. A child of B matches no row and so appears
     * nowhere.
     */
    private void fillDetailUI(String object) {
        BookBean book = JSON.parseObject(object, BookBean.class);
        bookCategoryBeanList = book.getList();
        List<BookCategoryBean> data = new ArrayList<>();
        if (!CheckUtils.isEmpty(bookCategoryBeanList)) {
            SortComparatorUtil mSortComparatorUtil = new SortComparatorUtil();
            // Both loops below walk this sorted list, so the sort fixes the order of the rows and
            // of each row's children.
            Collections.sort(bookCategoryBeanList, mSortComparatorUtil);
            for (BookCategoryBean item : bookCategoryBeanList) {
                if (item.getLevel_num() == 1) {
                    data.add(item);
                }
            }
            if (!CheckUtils.isEmpty(data)) {
                for (BookCategoryBean item : data) {
                    List<BookCategoryBean.ChildrenBean> children = new ArrayList<>();
                    String unit_id = item.getUnit_id();
                    int level_num = item.getLevel_num();
                    for (BookCategoryBean inItem : bookCategoryBeanList) {
                        String parent_unit_id = inItem.getParent_unit_id();
                        if (parent_unit_id != null && parent_unit_id.equals(unit_id)) {
                            BookCategoryBean.ChildrenBean childrenBean = new BookCategoryBean.ChildrenBean();
                            childrenBean.setUnit_id(inItem.getUnit_id());
                            // Children get the activity's bookId rather than any book id of the
                            // unit itself.
                            childrenBean.setBook_id(bookId);
                            childrenBean.setPage(inItem.getPage());
                            childrenBean.setUnit_name(inItem.getUnit_name());
                            children.add(childrenBean);
                        }
                    }
                    item.setChildren(children);
                }
            }
        }
        // The header is filled from the intent's bookBean even when the unit list is empty.
        if (!CheckUtils.isEmpty(mbookBean.getCoverImage())) {
            Glide.with(this).load(mbookBean.getCoverImage()).centerCrop().placeholder(R.mipmap.anz).crossFade().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(coverImage);
        }
        bookName.setText(mbookBean.getName());
        subjectNameGradeVolume.setText(mbookBean.getSubjectName()+" "+mbookBean.getGradeName()+" "+mbookBean.getVolume());
        publisherName.setText(mbookBean.getPublisherName());
        // An empty list shows the empty state and leaves the adapter with its initial empty data.
        if (CheckUtils.isEmpty(bookCategoryBeanList)) {
            statusView.showEmpty();
            return;
        }
        mBookDetailsAdapter.setNewData(data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops replies still queued so that none of them reaches notifyUi after the activity is
        // destroyed.
        requestHandler.removeCallbacksAndMessages(null);
    }

    /**
     * Keeps only a weak reference to the activity so that a pending reply does not keep a closed
     * screen in memory.
     */
    private static class RequestHandler extends Handler {
        private WeakReference<TeatchBookDetailActivity> atyInstance;

        public RequestHandler(TeatchBookDetailActivity teatchBookDetailActivity) {
            this.atyInstance = new WeakReference<>(teatchBookDetailActivity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            TeatchBookDetailActivity teatchBookDetailActivity = atyInstance == null ? null : atyInstance.get();
            // A reply that arrives after the activity has been collected, or while it is
            // finishing, is dropped, so notifyUi never touches the views of a closed screen.
            if (teatchBookDetailActivity == null || teatchBookDetailActivity.isFinishing()) {
                return;
            }
            int requestCode = msg.arg1;
            // Only what 0 is forwarded and other values are ignored; arg1 carries the request code
            // and obj the reply, passed on as text.
            if (msg.what == 0) {
                teatchBookDetailActivity.notifyUi(msg.obj.toString(), requestCode);
            }
        }
    }
}
