/*
 * Lists the units of one book and opens a unit once its audio package is on local storage.
 * initData reads the book id and name from the launching intent, sets up the list, and posts a
 * directory request; the returned list replaces the adapter data, and failures are ignored.
 * Tapping a unit that has a zip URL opens SectionActivity at once if its file already exists under
 * PATH. Otherwise it runs DownLoaderTask first and opens SectionActivity from the zip-over
 * callback.
 */
package com.braralor.ui.center.textbook;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.braralor.Interface.GetCallBack;
import com.braralor.R;
import com.braralor.adapter.DirectoryAdapter;
import com.braralor.http.ParamsUtil;
import com.braralor.http.URL;
import com.braralor.model.ErrorInfo;
import com.braralor.model.jsonbean.DirectoryBean;
import com.braralor.mvp.XActivity;
import com.braralor.parser.ResponseParser;
import com.braralor.utils.CheckUtils;
import com.braralor.utils.DisplayUtil;
import com.braralor.utils.DownLoaderTask;
import com.braralor.utils.IntentUtil;
import com.braralor.utils.LogUtil;
import com.braralor.utils.ZipExtractorTask;
import com.braralor.widget.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;

//bookId,booName
public class DirectoryActivity extends XActivity{

    TextView textTitleName;
    RelativeLayout imbtnBack;
    RelativeLayout chooseProjectTop;
    RecyclerView bookRecyclerView;
    private List<DirectoryBean.ListBean> mDirectoryData;
    private DirectoryAdapter mDirectoryAdapter;
    private String bookId;
    /**
     * Used only as the title. SectionActivity receives the tapped unit's name_content under the
     * "booName" key.
     */
    private String booName;
    /**
     * Reassigned on every download call to the file name of the tapped unit.
     */
    private String fileName;
    private String PATH;
    private String pdfPath;

    @Override
    public int getLayoutId() {
        return R.layout.activity_directory;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bookId = getIntent().getStringExtra("bookId");
        booName = getIntent().getStringExtra("booName");
        textTitleName.setText(booName);
        // PATH ends with a slash, so getFilePath can append a file name to it directly.
        PATH = Environment.getExternalStorageDirectory() + "/" + getApplication().getPackageName() + "/";
        bookRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mDirectoryData = new ArrayList<>();
        mDirectoryAdapter = new DirectoryAdapter(mDirectoryData);
        // A 0.5 dp divider, converted to pixels, is drawn between rows.
        bookRecyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .size(DisplayUtil.dip2px(this, 0.5f))
                .colorResId(R.color.dcdc)
                .build());
        bookRecyclerView.setAdapter(mDirectoryAdapter);
        postRequest(URL.getInstance().parentServer, ParamsUtil.bookdirectory(bookId), new ResponseParser<>(DirectoryBean.class), new GetCallBack() {
            @Override
            public void succeed(Object o) {
                DirectoryBean directoryBean = (DirectoryBean) o;
                // setNewData replaces the empty list the adapter was created with.
                mDirectoryAdapter.setNewData(directoryBean.getList());
            }

            @Override
            public void fail(ErrorInfo errorInfo) {

            }
        }, true);
    }

    @Override
    public void initListener() {
        mDirectoryAdapter.setOnItemClickListener((adapter, view, position) -> {
                    // Taps on positions with no item are ignored. A unit with an empty zip_url
                    // shows a hint anchored to choose_project_top instead of downloading.
                    if (adapter.getItem(position) == null)
                        return;
                    DirectoryBean.ListBean actionBean = (DirectoryBean.ListBean) adapter.getItem(position);
                    if (CheckUtils.isEmpty(actionBean.getZip_url())) {//zip_url	压缩包下载地址
                        showHint(this, "缺少语音压缩包", R.id.choose_project_top);
                        return;
                    }
                    download(actionBean.getZip_url(), actionBean.getUnit_id(), actionBean.getName_content(), actionBean.getUpdate_time());
                }
        );
    }

    private void download(String zipUrl, String unitId, String nameContent, long updateTime) {
        // Unit id and update time are joined with no separator, e.g. unit "12" with update time
        // 345 gives "12345". A new update_time therefore gives a new name, and the file is
        // downloaded again.
        fileName = unitId + updateTime;
        LogUtil.e("zipUrl="+fileName);

        File file = getFilePath(PATH, fileName);
        // File.exists is true for a file or a directory, so any existing entry with this name
        // skips the download.
        if (file.exists()) {
            IntentUtil.startActivity(mContext, SectionActivity.class, new Intent()
                    .putExtra("unitId", unitId)
                    .putExtra("bookId", bookId)
                    .putExtra("booName", nameContent));
            return;
        }
        // SectionActivity is opened only from zipOver, with the same three extras as the
        // already-downloaded path.
        new DownLoaderTask(zipUrl, PATH, fileName, this, new ZipExtractorTask.ZipOverListener() {
      @Override
      public void zipOver() {
                Intent i=new Intent();
                i.putExtra("unitId", unitId);
                i.putExtra("bookId", bookId);
                i.putExtra("booName", nameContent);
                IntentUtil.startActivity(mContext, SectionActivity.class,i);
      }
    }).execute();


    }
    /**
     * 创建文件文件夹
     */
    public File getFilePath(String uRootPath, String strFileName) {
        // Creates the root directory before the File object is built.
        makeRootDirectory(uRootPath); //调用另一个方法
        File file = null;
        try {
            file = new File(uRootPath + strFileName);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }

    public void makeRootDirectory(String filePath) {
        File file;
        try {
            file = new File(filePath);
            if (!file.exists()) {
                // mkdir creates only the last path level; if the parent is missing it returns
                // false, and that result is not checked.
                file.mkdir();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns the last "/"-separated token, e.g. "a/b/c.zip" gives "c.zip". Empty tokens are
     * skipped, so "a/b/" gives "b", and a string with no tokens, such as "" or "//", is returned
     * as given.
     */
    private String GetFileName(String fileUrl) {
        StringTokenizer st = new StringTokenizer(fileUrl, "/");
        while (st.hasMoreTokens()) {
            fileUrl = st.nextToken();
        }
        return fileUrl;
    }


    /**
     * The back button's handler, which closes this screen.
     */
    public void onViewClicked() {
        finish();
    }

    @Override
    public Object newP() {
        return null;
    }
}
