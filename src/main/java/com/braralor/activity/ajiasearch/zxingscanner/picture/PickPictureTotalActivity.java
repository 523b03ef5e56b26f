/*
 * Works as an invisible relay: on first creation it opens the system picture picker, then on the
 * picker's result looks up the chosen image's file path in MediaStore and hands it back to its
 * caller before finishing.
 */
package com.braralor.activity.ajiasearch.zxingscanner.picture;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

/**
 * Lets the user pick a picture from the gallery and returns its file path as "picture_path",
 * with request code 102.
 */
public class PickPictureTotalActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    public static void gotoActivity(Activity activity) {
        activity.startActivityForResult(new Intent(activity, PickPictureTotalActivity.class), 102);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; a recreated screen is already waiting on the picker and would
        // otherwise open a second one.
        if (savedInstanceState == null) {
            startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        String path = null;
        Uri uri = data == null ? null : data.getData();
        if (requestCode == REQUEST_PICK && resultCode == RESULT_OK && uri != null) {
            // Reads the DATA column of the picked row as the file path; a null cursor or an empty
            // result leaves path null.
            Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    path = cursor.getString(0);
                }
                cursor.close();
            }
        }
        // Every outcome finishes the screen; a cancelled pick, missing data or an unresolved path
        // all give RESULT_CANCELED with no extra.
        if (path != null) {
            setResult(RESULT_OK, new Intent().putExtra("picture_path", path));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
