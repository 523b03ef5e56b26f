/*
 * Lists a book's units and opens a unit after making sure its audio zip is present locally.
 * onCreate reads the book id, then init builds the list and sends the directory request with code
 * 1042. RequestHandler delivers the reply back on the activity, and notifyUi loads the parsed list
 * into the adapter. Tapping a unit either opens SectionActivity straight away when a matching file
 * already exists under PATH, or downloads the zip first and opens it when the download callback
 * fires.
 */
package com.braralor.activity.textbook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.braralor.R;
import com.braralor.adapter.DirectoryAdapter;
import com.braralor.base.BaseActivity;
import com.braralor.http.ParamsUtil;
import com.braralor.model.jsonbean.DirectoryBean;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.DownLoaderTask;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.UtilSendRequest;
import com.braralor.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 加载目录界面
 */
public class DirectoryActivity extends BaseActivity {

    @Bind(R.id.text_title_name)
    TextView textTitleName;
    @Bind(R.id.imbtn_back)
    RelativeLayout imbtnBack;
    @Bind(R.id.choose_project_top)
    RelativeLayout chooseProjectTop;
    @Bind(R.id.book_recycler_view)
    RecyclerView bookRecyclerView;

    private String booName;
    /**
     * 加载书籍目录
     **/
    private DirectoryAdapter mDirectoryAdapter;
    private List<DirectoryBean.ListBean> mDirectoryData;
    private String bookId;
    /*下载zip包下载到哪个位置的PATH*/
    private String PATH;
    private String fileName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory);
        ButterKnife.bind(this);
        // Read before init because init sends the directory request with this id.
        bookId = getIntent().getStringExtra("bookId");
        init();
        initListener();

    }

    /**
     * Created at construction, so it is ready when init passes it to the request in onCreate.
     */
    private RequestHandler requestHandler = new RequestHandler(this);

    @Override
    public void init() {
        super.init();
        booName = getIntent().getStringExtra("booName");
        textTitleName.setText(booName);
        PATH = Environment.getExternalStorageDirectory() + "/" + getApplication().getPackageName() + "/";
        bookRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDirectoryData = new ArrayList<>();
        mDirectoryAdapter = new DirectoryAdapter(mDirectoryData);
        bookRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this).size(DisplayUtil.dip2px(this, 0.5f)).colorResId(R.color.dcdc).build());
        bookRecyclerView.setAdapter(mDirectoryAdapter);
        // The final 1042 is the request code that comes back in the message's arg1 and selects the
        // branch in notifyUi.
        UtilSendRequest.sendRequest(this, 1, "https://app.edu-portal.example/app-middle-server-v4/api/ParentServer/single", ParamsUtil.bookdirectory(bookId), requestHandler, 1042);
    }

    @Override
    public void initListener() {
        super.initListener();
        mDirectoryAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (adapter.getItem(position) != null) {
                DirectoryBean.ListBean item = (DirectoryBean.ListBean) adapter.getItem(position);
                // Units without a zip URL only show a hint and are not opened.
                if (CheckUtils.isEmpty(item.getZip_url())) {
                    showHint(this, "缺少语音压缩包", R.id.choose_project_top);
                    return;
                }
                download(item.getZip_url(), item.getUnit_id(), item.getName_content(), item.getUpdate_time());
            }
        });
    }

    /**
     * 下载音频
     **/
    private void download(String zipUrl, String unitId, String nameContent, long updateId) {
        // The cache name joins the unit id and update time as text, e.g. unit "12" with update
        // time 1500 gives "121500", so a changed update time leads to a fresh download.
        fileName = unitId + updateId;
        LogUtil.e("zipUrl=" + fileName);
        File newFile = getFilePath(PATH, fileName);
        // An existing file with that name counts as already downloaded, and the section screen
        // opens without contacting the server.
        if ((newFile).exists()) {
            IntentUtil.startActivity(SectionActivity.class, new Intent().putExtra("unitId", unitId).putExtra("bookId", bookId).putExtra("booName", nameContent));
        } else {
            //下载zip包
            DownLoaderTask downLoaderTask = new DownLoaderTask(zipUrl, PATH, fileName, DirectoryActivity.this, () -> {
                // Runs when the download task calls back, passing the same three extras as the
                // cached path; booName carries the unit's name text.
                Intent intent = new Intent();
                intent.putExtra("unitId", unitId);
                intent.putExtra("bookId", bookId);
                intent.putExtra("booName", nameContent);
                IntentUtil.startActivity(SectionActivity.class, intent);
            });
            downLoaderTask.execute();
        }
    }

    //返回该文件,并在所在目录不存在时创建目录
    public File getFilePath(String filePath, String fileName) {
        // Ensures the directory exists before the file object is built.
        makeRootDirectory(filePath);
        File file1 = null;
        try {
            file1 = new File(filePath + fileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file1;
    }

    //在文件不存在的时候创建目录
    public void makeRootDirectory(String filePath) {
        File file = null;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last level of the path.
                file.mkdir();
            }
        } catch (Exception e) {

        }
    }

    /**
     * Returns the text after the last slash, e.g. "a/b/c.zip" gives "c.zip"; input with no tokens,
     * such as "" or "///", is returned unchanged.
     */
    private String GetFileName(String file) {
        StringTokenizer st = new StringTokenizer(file, "/");
        while (st.hasMoreTokens()) {
            file = st.nextToken();
        }
        return file;
    }

    @OnClick(R.id.imbtn_back)
    public void onViewClicked() {
        finish();
    }


    private void notifyUi(String s1, int what) {
        switch (what) {
            case 1042:
                // An empty reply leaves the current list untouched.
                if (CheckUtils.isEmpty(s1))
                    return;
                DirectoryBean directoryBean = JSON.parseObject(s1, DirectoryBean.class);
                // Replaces the adapter's data with the parsed unit list.
                mDirectoryAdapter.setNewData(directoryBean.getList());
                break;
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops pending replies so none are handled after the activity is destroyed.
        requestHandler.removeCallbacksAndMessages(null);
    }

    private static class RequestHandler extends Handler {
        /**
         * A weak reference so a pending message does not keep the activity alive.
         */
        private WeakReference<DirectoryActivity> atyInstance;

        public RequestHandler(DirectoryActivity activity) {
            this.atyInstance = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            DirectoryActivity activity = atyInstance == null ? null : atyInstance.get();
            // Replies are ignored once the activity has been collected or is finishing.
            if (activity != null && !activity.isFinishing()) {
                // arg1 carries the request code, while what carries the outcome: 0 means success
                // with the JSON text in obj, and any other value is ignored.
                int what = msg.arg1;
                switch (msg.what) {
                    case 0:
                        String respJson = msg.obj.toString();
                        activity.notifyUi(respJson, what);
                        break;
                    case -1:
                    default:
                        break;
                }

            }
        }
    }
}
