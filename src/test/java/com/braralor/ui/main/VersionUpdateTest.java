/*
 * Tests the update offer MainActivity makes when the installed version name is older than the
 * server's. Each test grants or withholds the storage permission and the install right, starts
 * MainActivity, and follows the MaterialDialog. Download leads to a view intent for the APK
 * through the file provider. A missing install right leads to the settings screen, a refused
 * permission leads to an explaining alert, and an equal version leads to no dialog.
 */
package com.braralor.ui.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.provider.Settings;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.braralor.BackendTest;
import com.braralor.R;
import com.braralor.widget.MaterialDialog;

import java.lang.reflect.Field;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;

/** A newer version on the server is offered, downloaded and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class VersionUpdateTest extends BackendTest {

    /**
     * The Robolectric application, whose shadows set the permissions, the install right and the
     * version name.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The installed app is older than the server's latest version (1.0). The Downloads folder lies
     * in external storage as on a device, and FileProvider forgets the folders of earlier tests.
     */
    @Before
    public void olderVersionInstalled() throws Exception {
        // Public directories then resolve under the shadowed external storage root.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Reaches FileProvider's private static cache by reflection; clearing it drops the path
        // setups built in earlier tests.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
        // Edits in place the package info Robolectric returns, so the app reads its version name
        // as 0.9.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
    }

    /**
     * Returns the last showing MaterialDialog among all dialogs recorded as shown, or null when
     * none shows.
     */
    private static MaterialDialog updateDialog() {
        MaterialDialog shown = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof MaterialDialog && d.isShowing()) {
                shown = (MaterialDialog) d;
            }
        }
        return shown;
    }

    @Test
    public void newerVersionIsDownloadedAndHandedToTheInstaller() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(true);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> updateDialog() != null);
        MaterialDialog ask = updateDialog();
        assertEquals("软件版本更新", ((TextView) ask.findViewById(R.id.tv_material_title)).getText().toString());
        assertTrue(((TextView) ask.findViewById(R.id.newupdate_description)).getText().toString().startsWith("1. 首页新增今日知识推荐"));
        assertEquals("下载", ask.getButtonAccept().getText().toString());

        // Accepting starts the download. The wait polls started activities, passing over any that
        // are not a view intent, until the installer intent comes.
        ask.getButtonAccept().performClick();
        Intent[] install = new Intent[1];
        waitUntil(() -> (install[0] = shadowOf(main).getNextStartedActivity()) != null
                && Intent.ACTION_VIEW.equals(install[0].getAction()));
        // The intent carries the APK MIME type and a content URI from the app's file provider that
        // ends in the downloaded file name; the URI is the failure message.
        assertEquals("application/vnd.android.package-archive", install[0].getType());
        assertTrue(install[0].getData().toString(), install[0].getData().toString()
                .matches("content://com\\.braralor\\.fileProvider/.*/ajia-parent-1\\.0\\.apk"));
        // After the hand-off the update dialog is no longer showing.
        assertFalse(updateDialog() != null);
    }

    @Test
    public void withoutInstallRightTheSettingsAreOpened() {
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Without the right to install packages, accepting leads to the system screen that grants
        // it.
        shadowOf(app.getPackageManager()).setCanRequestPackageInstalls(false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        waitUntil(() -> updateDialog() != null);
        updateDialog().getButtonAccept().performClick();
        Intent[] next = new Intent[1];
        waitUntil(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null);
        assertEquals(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, next[0].getAction());
    }

    @Test
    public void refusedStoragePermissionExplainsItself() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // No permission is granted here, so the start asks for it. The denial is then delivered by
        // hand with request code 100.
        waitUntil(() -> shadowOf(main).getLastRequestedPermission() != null);
        main.onRequestPermissionsResult(100, new String[] {Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[] {PackageManager.PERMISSION_DENIED});
        Dialog d = ShadowDialog.getLatestDialog();
        // The denial is answered with an AlertDialog, separate from the update dialog.
        assertTrue(d instanceof AlertDialog && d.isShowing());
    }

    @Test
    public void sameVersionAsksNothing() {
        // Equal version names: no offer is made.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "1.0";
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The start goes on to its popup request instead.
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(com.braralor.dialog.LiveActionDialog.class.getName()) != null);
        // None of the dialogs shown since the start is an update dialog.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            assertFalse(d instanceof MaterialDialog);
        }
    }
}
