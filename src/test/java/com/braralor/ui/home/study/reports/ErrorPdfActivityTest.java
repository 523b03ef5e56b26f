package com.braralor.ui.home.study.reports;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.braralor.R;
import com.braralor.ui.home.study.StudyTest;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The PDF viewer downloads the PDF the backend holds, hands it to the viewer and offers the share; a failed download says so. */
@RunWith(RobolectricTestRunner.class)
public class ErrorPdfActivityTest extends StudyTest {

    private static ErrorPdfActivity open(String path) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Intent intent = new Intent().putExtra("pdfFilePath", server.getUrl() + path).putExtra("title", "提升练习");
        return Robolectric.buildActivity(ErrorPdfActivity.class, intent).setup().get();
    }

    @Test
    public void downloadsShowsAndSharesThePdf() throws Exception {
        ErrorPdfActivity viewer = open("/static/pdf/wrong-P2026011501-001.pdf");
        // The cached file is keyed by the whole URL, so its name starts with the URL's hash.
        String name = Integer.toHexString((server.getUrl() + "/static/pdf/wrong-P2026011501-001.pdf").hashCode()) + "_wrong-P2026011501-001.pdf";
        View share = viewer.findViewById(R.id.tvdownload);
        // Sharing starts once the download has finished and the file is handed to the viewer. (The
        // viewer's native renderer does not load under Robolectric, so its "cannot show" hint follows.)
        waitUntil(() -> {
            share.performClick();
            return shadowOf(viewer).peekNextStartedActivity() != null;
        });
        File pdf = new File(viewer.getExternalCacheDir(), name);
        assertTrue(new String(java.nio.file.Files.readAllBytes(pdf.toPath()), "US-ASCII").startsWith("%PDF-"));
        Intent chooser = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("content://com.braralor.fileProvider/external_cache/" + name,
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    @Test
    public void aFailedDownloadSaysSo() {
        ErrorPdfActivity viewer = open("/static/pdf/missing.txt");
        waitUntil(() -> "下载失败，请稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, viewer.findViewById(R.id.tvdownload).getVisibility());
    }
}
