/*
 * Extracts each zip entry into an output folder on an AsyncTask worker and shows entry counts in a
 * horizontal progress dialog. The constructor builds the dialog only when a context is given, and
 * onPreExecute shows it. doInBackground writes the files and publishes (entries done, total),
 * which onProgressUpdate puts on the bar. onPostExecute closes the dialog, then either toasts a
 * failure or calls the listener. A failed read deletes the input zip.
 */
package com.braralor.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Unpacks a downloaded zip into a folder with a progress dialog, then calls ZipOverListener.zipOver
 * on the main thread. Entries whose path would leave the folder are skipped.
 */
public class ZipExtractorTask extends AsyncTask<Void, Integer, Long> {

    private final File input;
    private final File output;
    private final Context context;
    private final boolean replaceAll;
    private final ZipOverListener listener;
    /**
     * Null when no context was given or showing failed; every use checks for null.
     */
    private ProgressDialog dialog;

    /**
     * @param replaceAll true overwrites files already in out; false keeps them
     */
    public ZipExtractorTask(String in, String out, Context context, boolean replaceAll, ZipOverListener listener) {
        this.input = new File(in);
        this.output = new File(out);
        this.context = context;
        this.replaceAll = replaceAll;
        this.listener = listener;
        if (context != null) {
            dialog = new ProgressDialog(context);
            dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            dialog.setMessage("正在解压...");
            dialog.setCancelable(false);
        }
    }

    @Override
    protected void onPreExecute() {
        if (dialog != null) {
            try {
                dialog.show();
            } catch (Exception e) {
                // If showing throws, e.g. because the activity's window is gone, extraction goes
                // on without a dialog.
                dialog = null;
            }
        }
    }

    /**
     * Returns the number of bytes written, or -1 when the zip could not be read.
     */
    @Override
    protected Long doInBackground(Void... params) {
        long extracted = 0;
        if (!output.exists()) {
            output.mkdirs();
        }
        try (ZipFile zip = new ZipFile(input)) {
            // The trailing separator stops a sibling folder from passing the prefix check, e.g.
            // "/data/outx" against root "/data/out/".
            String root = output.getCanonicalPath() + File.separator;
            int count = zip.size();
            int done = 0;
            Enumeration<? extends ZipEntry> entries = zip.entries();
            // A cancel takes effect before the next entry; an entry already being copied finishes.
            while (entries.hasMoreElements() && !isCancelled()) {
                ZipEntry entry = entries.nextElement();
                File target = new File(output, entry.getName());
                done++;
                // Progress counts entries, not bytes, and is published before the checks below, so
                // skipped entries still advance the bar.
                publishProgress(done, count);
                // E.g. an entry named "../x" resolves outside root and is skipped.
                if (!target.getCanonicalPath().startsWith(root)) {
                    LogUtil.e("ZipExtractorTask skips " + entry.getName());
                    continue;
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                File parent = target.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                // With replaceAll false, an existing file is kept and its bytes are not added to
                // extracted.
                if (target.exists() && !replaceAll) {
                    continue;
                }
                try (InputStream in = new BufferedInputStream(zip.getInputStream(entry));
                     OutputStream os = new BufferedOutputStream(new FileOutputStream(target))) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = in.read(buffer)) != -1) {
                        os.write(buffer, 0, n);
                        extracted += n;
                    }
                }
            }
        } catch (IOException e) {
            LogUtil.e("ZipExtractorTask " + input + ": " + e);
            // A broken download must not count as present, so the next attempt fetches it again.
            input.delete();
            // Files written before the error stay in the output folder.
            return -1L;
        }
        return extracted;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (dialog != null) {
            dialog.setMax(values[1]);
            dialog.setProgress(values[0]);
        }
    }

    @Override
    protected void onPostExecute(Long result) {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (Exception ignored) {
                // The activity is already gone.
            }
        }
        // Negative means the zip could not be read. ToastUtil shows nothing when context is null.
        if (result == null || result < 0) {
            ToastUtil.show(context, "解压失败");
            return;
        }
        if (listener != null) {
            listener.zipOver();
        }
    }

    /**
     * Called on the main thread after any successful run, even when every file already existed and
     * no bytes were written.
     */
    public interface ZipOverListener {
        void zipOver();
    }
}
