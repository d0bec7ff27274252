package com.lorrenor.express.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.galrelor.mbbizsdk.util.MultiTransformTransformation;

import java.security.MessageDigest;

/**
 * The step ImageRepository adds for large images: a bitmap bigger than the target size is scaled
 * down, keeping its aspect ratio, to fit inside it; a smaller one is left as it is.
 */
public class DownscaleTransformation extends MultiTransformTransformation {
    private static final String ID = "com.lorrenor.express.util.FormAnalyticsTracker";

    @Override
    public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        int width = toTransform.getWidth();
        int height = toTransform.getHeight();
        if (outWidth <= 0 || outHeight <= 0 || (width <= outWidth && height <= outHeight)) {
            return toTransform;
        }
        float scale = Math.min((float) outWidth / width, (float) outHeight / height);
        return Bitmap.createScaledBitmap(toTransform, Math.max(1, Math.round(width * scale)),
                Math.max(1, Math.round(height * scale)), true);
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes());
    }

    @Override
    public String getId() {
        return ID;
    }
}
