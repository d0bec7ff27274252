/*
 * Bitmap helpers: drawing a Drawable into a Bitmap, shrinking a content image into a JPEG file,
 * and launching a square crop screen from the CanHub cropper. startImageCropActivity and
 * getActivityResult pair through CROP_IMAGE_ACTIVITY_REQUEST_CODE: the activity's answer under
 * that code carries the intent whose crop result getActivityResult reads.
 */
package com.galrelor.express.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;

import com.canhub.cropper.CropImage;
import com.canhub.cropper.CropImageActivity;
import com.canhub.cropper.CropImageOptions;
import com.canhub.cropper.CropImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class ImageUtils {

    /** The request code the crop screen answers under. */
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;

    private ImageUtils() {
    }

    public static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // The drawable's own bitmap is returned, not a copy.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable with no intrinsic size reports -1, so each side is raised to at least 1 to
        // give createBitmap a valid size.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * Decodes the image at uri scaled down so that its longer side is at most maxSize pixels and
     * writes it as JPEG to destination. False when the image can't be read or written.
     */
    public static boolean downsample(Context context, Uri uri, File destination, int maxSize) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        // The first pass reads only the image size, without allocating pixels.
        bounds.inJustDecodeBounds = true;
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, bounds);
        } catch (IOException | SecurityException e) {
            return false;
        }
        // A stream that can't be decoded leaves the size unset, which fails here.
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) {
            return false;
        }
        int sampleSize = 1;
        // Doubles while the longer side halved once more still reaches maxSize. For 4000x3000 and
        // maxSize 1000: 4000/2 = 2000 gives 2, 4000/4 = 1000 gives 4, 4000/8 = 500 stops, so the
        // decode is about 1000x750.
        while (Math.max(bounds.outWidth, bounds.outHeight) / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        Bitmap bitmap;
        // The stream is opened again because the size pass used up the first one.
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        } catch (IOException | SecurityException e) {
            return false;
        }
        if (bitmap == null) {
            return false;
        }
        // Finishes with an exact scale when the power-of-two step leaves the image too big. For
        // 4100x3000 and maxSize 1000, the sample size is 4 and decodes about 1025x750; the scale
        // 1000/1025 ≈ 0.976 gives 1000x732.
        float scale = Math.min(1f, (float) maxSize / Math.max(bitmap.getWidth(), bitmap.getHeight()));
        if (scale < 1f) {
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        try (OutputStream out = new FileOutputStream(destination)) {
            // JPEG at quality 90; the result is compress's own success flag.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * The crop screen's result carried by its answer, or null.
     */
    public static CropImage.ActivityResult getActivityResult(Intent data) {
        // A null intent gives null.
        return data != null ? data.getParcelableExtra(CropImage.CROP_IMAGE_EXTRA_RESULT) : null;
    }

    /**
     * Opens the crop screen on the image at uri, or, with no uri, lets it take a photo or pick one.
     */
    public static void startImageCropActivity(Activity activity, Uri uri) {
        if (activity == null) {
            return;
        }
        CropImageOptions options = new CropImageOptions();
        options.imageSourceIncludeCamera = true;
        // Camera is always offered; the gallery is offered only when no source uri is given.
        options.imageSourceIncludeGallery = uri == null;
        options.guidelines = CropImageView.Guidelines.ON;
        // The crop is held at 1:1.
        options.fixAspectRatio = true;
        options.aspectRatioX = 1;
        options.aspectRatioY = 1;
        Bundle bundle = new Bundle();
        // The source uri goes into the bundle as is, even when null.
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_SOURCE, uri);
        bundle.putParcelable(CropImage.CROP_IMAGE_EXTRA_OPTIONS, options);
        Intent intent = new Intent(activity, CropImageActivity.class);
        intent.putExtra(CropImage.CROP_IMAGE_EXTRA_BUNDLE, bundle);
        // The answer arrives in the activity's onActivityResult under this request code.
        activity.startActivityForResult(intent, CROP_IMAGE_ACTIVITY_REQUEST_CODE);
    }
}
