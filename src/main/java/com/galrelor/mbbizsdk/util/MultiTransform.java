/*
 * Chains several Glide bitmap transformations into one. The bitmap passes through each step in
 * list order, and each step receives the previous step's output. The disk cache key joins every
 * step's id.
 */
package com.galrelor.mbbizsdk.util;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public class MultiTransform extends BitmapTransformation {

	private ArrayList<MultiTransformTransformation> mTransforms;

	public MultiTransform(List<MultiTransformTransformation> transforms) {
		// Copied into a new ArrayList, so later changes to the caller's list leave the chain
		// unchanged.
		mTransforms = new ArrayList<MultiTransformTransformation>();
		mTransforms.addAll(transforms);
	}

	@Override
	public Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
		// The chain starts from a mutable copy with the same config, so the incoming bitmap itself
		// is never handed to a step.
		Bitmap result = toTransform.copy(toTransform.getConfig(), true);
		for (MultiTransformTransformation transform : this.mTransforms) {
			result = transform.transform(pool, result, outWidth, outHeight);
		}
		return result;
	}

	@Override
	public void updateDiskCacheKey(MessageDigest messageDigest) {
		String id = "";
		for (MultiTransformTransformation transform : this.mTransforms) {
			// Each id is followed by a semicolon, so two base steps feed the class ID twice, each
			// ending in ';'.
			id += transform.getId() + ";";
		}
		messageDigest.update(id.getBytes());
	}
}
