package com.braralor.activity.ajiasearch.zxingscanner.decode;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.braralor.activity.ajiasearch.zxingscanner.OnScannerCompletionListener;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

/**
 * Decodes a QR code or bar code from a picture file.
 */
public class QRDecode {

    /**
     * Hands the code found in the picture at picturePath to the listener, or null when the file
     * can't be read or holds no code.
     */
    public static void decodeQR(String picturePath, OnScannerCompletionListener listener) {
        Result result = null;
        Bitmap bitmap = picturePath == null ? null : BitmapFactory.decodeFile(picturePath);
        if (bitmap != null) {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            try {
                result = new MultiFormatReader().decode(
                        new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels))));
            } catch (NotFoundException e) {
                result = null;
            }
        }
        listener.onScannerCompletion(result);
    }
}
