/*
 * Base step for MultiTransform: it returns the bitmap unchanged and keys the disk cache with a
 * fixed class-name string. getId hands that same string to MultiTransform for the combined key.
 */
package com.galrelor.mbbizsdk.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

public class MultiTransformTransformation extends BitmapTransformation {
	private static final String ID = "com.galrelor.mbbizsdk.util.MultiTransformTransformation";

	@Override
	public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		return toTransform;
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		messageDigest.update(ID.getBytes());
	}

	public String getId() {
		return ID;
	}
}
