package com.lorrenor.express.util;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.galrelor.mbbizsdk.util.MultiTransform;
import com.galrelor.mbbizsdk.util.MultiTransformTransformation;

import java.util.List;

/**
 * The image transformations of one request applied in order (MultiTransform), usable as a Glide
 * transformation and, through transformBitmap, directly on a placeholder or error bitmap.
 */
public class CompositeTransformation extends MultiTransform {

    public CompositeTransformation(List<MultiTransformTransformation> transforms) {
        super(transforms);
    }

    public Bitmap transformBitmap(@Nullable BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        return transform(pool, toTransform, outWidth, outHeight);
    }
}
