package com.braralor.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.braralor.http.RxHttpManager;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a unit's zip package to out + fileName with a progress dialog, then unpacks it into
 * out (ZipExtractorTask) and calls the listener when the files are in place. The zip is kept, so
 * the callers can tell from its presence that the unit is already on the device.
 */
public class DownLoaderTask extends AsyncTask<Void, Integer, Long> {

    private final String url;
    private final String out;
    private final File file;
    private final Context context;
    private final ZipExtractorTask.ZipOverListener listener;
    private ProgressDialog dialog;

    public DownLoaderTask(String url, String out, String fileName, Context context, ZipExtractorTask.ZipOverListener listener) {
        this.url = url;
        this.out = out;
        this.file = new File(out, fileName);
        this.context = context;
        this.listener = listener;
        if (context != null) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMessage("正在下载...");
            dialog.setCancelable(false);
        }
    }

    @Override
    protected void onPreExecute() {
        if (dialog != null) {
            try {
                dialog.show();
            } catch (Exception e) {
                dialog = null;
            }
        }
    }

    /**
     * Returns the number of bytes written, or 0 when the download failed (the partial file is
     * removed).
     */
    @Override
    protected Long doInBackground(Void... params) {
        HttpURLConnection connection = null;
        long written = 0;
        try {
            File dir = file.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            connection = (HttpURLConnection) new URL(RxHttpManager.redirect(url)).openConnection();
            connection.setConnectTimeout(20000);
            connection.setReadTimeout(60000);
            int total = connection.getContentLength();
            publishProgress(0, total);
            try (InputStream in = new BufferedInputStream(connection.getInputStream());
                 OutputStream os = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    if (isCancelled()) {
                        break;
                    }
                    os.write(buffer, 0, n);
                    written += n;
                    publishProgress((int) written, total);
                }
            }
            if (isCancelled()) {
                file.delete();
                return 0L;
            }
        } catch (IOException e) {
            LogUtil.e("DownLoaderTask " + url + ": " + e);
            file.delete();
            written = 0;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return written;
    }

    /**
     * values[0] bytes so far, values[1] total bytes (-1 when the server did not say).
     */
    @Override
    protected void onProgressUpdate(Integer... values) {
        if (dialog == null) {
            return;
        }
        if (values[1] > 0) {
            dialog.setMax(values[1]);
            dialog.setProgress(values[0]);
        } else {
            dialog.setIndeterminate(true);
        }
    }

    @Override
    protected void onPostExecute(Long result) {
        dismissDialog();
        if (result == null || result <= 0) {
            ToastUtil.show(context, "下载失败");
            return;
        }
        new ZipExtractorTask(file.getAbsolutePath(), out, context, true, listener).execute();
    }

    @Override
    protected void onCancelled() {
        dismissDialog();
    }

    private void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
                // The activity is already gone.
            }
        }
    }
}
