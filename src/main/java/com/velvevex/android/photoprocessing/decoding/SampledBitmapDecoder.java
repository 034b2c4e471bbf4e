/*
 * Decodes an image file at reduced resolution in two passes: first it reads only the dimensions,
 * then it decodes again with a sample size taken from the ratio of the shorter side to its
 * requested size.
 */
package com.velvevex.android.photoprocessing.decoding;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.FloatMath;

public class SampledBitmapDecoder {

    public static Bitmap decodeSampled(String fileName, int reqWidth, int reqHeight) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(fileName, options);

        int originalHeight = options.outHeight;
        int originalWidth = options.outWidth;
        int scaleFactor = 1;

        // When neither side exceeds its request, the factor stays 1 and the image decodes at full
        // size.
        if(originalHeight > reqHeight || originalWidth > reqWidth) {
            if(originalWidth > originalHeight) {
                // For 4000x3000 with a request of 800x600, the height ratio 3000/600 = 5.0 plus
                // 0.5 floors to 5; BitmapFactory rounds a sample size down to a power of two, so
                // it decodes at 1/4.
                scaleFactor = (int) FloatMath.floor((float) originalHeight / reqHeight + 0.5f);
            } else {
                scaleFactor = (int) FloatMath.floor((float) originalWidth / reqWidth + 0.5f);
            }
        }

        options.inSampleSize = scaleFactor;
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(fileName, options);
    }

}
