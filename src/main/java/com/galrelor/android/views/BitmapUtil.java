/*
 * Renders text, stacked bitmaps and views into bitmaps and encodes bitmaps as JPEG. drawText wraps
 * text in a StaticLayout narrowed by padding and sizes the bitmap height to fit it. conjoinBitmaps
 * stacks two bitmaps, and getBitmap draws a view and may rescale it. Every output helper
 * compresses as JPEG at the caller's quality, and toByteArray goes through outputAsStream.
 */
package com.galrelor.android.views;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;

import androidx.annotation.ColorInt;

import com.galrelor.android.util.log.MBLog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import org.jetbrains.annotations.NotNull;

public class BitmapUtil {
    private static final int DEFAULT_TEXT_SIZE_PX = 16;
    /**
     * Padding on each side is this many multiples of the text size, so it is 32 px at 16 px text.
     */
    private static final int PADDING_CHARS = 2;

    private static final String TAG = BitmapUtil.class.getSimpleName();

    /**
     * Draws text to a bitmap in the desired colors, with the given width and the default text size.
     */
    public static Bitmap drawText(@NotNull String text, @ColorInt int textColor, @ColorInt int backgroundColor, int desiredBitmapWidthPx, @NotNull Bitmap.Config config) {
        return drawText(text, textColor, backgroundColor, desiredBitmapWidthPx, DEFAULT_TEXT_SIZE_PX, config);
    }

    /**
     * Draws text to a bitmap in the desired colors, with the given width.
     */
    public static Bitmap drawText(@NotNull String text, @ColorInt int textColor, @ColorInt int backgroundColor, int desiredBitmapWidthPx, int textSizePx, @NotNull Bitmap.Config config) {
        int padding = PADDING_CHARS * textSizePx;
        // Example: a width of 400 at text size 16 gives padding 32 and a text width of 336; widths
        // up to four times the text size leave no positive width for the text.
        int textWidth = desiredBitmapWidthPx - (2 * padding); // two char width on each side
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);

        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(textColor);

        textPaint.setTextSize(textSizePx);

        // Uses line spacing multiplier 1, no added spacing and font padding included, and the
        // resulting layout height drives the bitmap height.
        StaticLayout textLayout = new StaticLayout(text,
                textPaint, textWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, true);

        // The bitmap is exactly tall enough for the wrapped lines plus top and bottom padding.
        int bitmapHeight = textLayout.getHeight() + (2 * padding);

        Bitmap result = Bitmap.createBitmap(desiredBitmapWidthPx, bitmapHeight, config);
        Canvas canvas = new Canvas(result);

        Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(backgroundColor);

        canvas.drawPaint(backgroundPaint);

        // Saving first lets restore undo the padding translation once the layout is drawn.
        canvas.save();

        // translate the canvas to make padding on left and top(in 2 char width)
        canvas.translate(padding, padding);
        textLayout.draw(canvas);

        canvas.restore();

        return result;
    }

    /**
     * Put the bottom bitmap under the top bitmap and return the combined result.
     */
    public static Bitmap conjoinBitmaps(Bitmap top, @NotNull Bitmap bottom, @NotNull Bitmap.Config config) {
        if (top == null) {
            // When top is null, the caller's own bottom instance comes back, not a copy.
            return bottom;
        }

        int height = top.getHeight() + bottom.getHeight();
        // Example: a 100x50 top over an 80x30 bottom yields a 100x80 result, and the strip beside
        // the narrower bitmap keeps the new bitmap's initial pixels.
        int width = top.getWidth() > bottom.getWidth() ? top.getWidth() : bottom.getWidth();

        Bitmap result = Bitmap.createBitmap(width, height, config);
        Canvas canvas = new Canvas(result);

        canvas.drawBitmap(top, 0f, 0f, null);
        canvas.drawBitmap(bottom, 0f, top.getHeight(), null);

        return result;
    }

    /**
     * An unmeasured view is measured with no constraints, laid out at the origin and drawn at its
     * natural size, and maxWidth is not applied. A measured view is drawn at its measured size and
     * then scaled to maxWidth with its aspect ratio kept.
     */
    public static Bitmap getBitmap(@NotNull View view, int maxWidth, @NotNull Bitmap.Config config) {
        if (view.getMeasuredHeight() <= 0) {
            int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            view.measure(widthMeasureSpec, heightMeasureSpec);

            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), config);
            Canvas canvas = new Canvas(bitmap);
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            view.draw(canvas);

            return bitmap;
        } else {
            Bitmap bitmap = Bitmap.createBitmap(view.getMeasuredWidth(), view.getMeasuredHeight(), config);
            Canvas canvas = new Canvas(bitmap);
            view.layout(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
            view.draw(canvas);

            // Example: a 200x100 view with maxWidth 400 gives scale 2 and a 400x200 result; a
            // maxWidth of 0 or less keeps scale 1.
            int targetWidth = maxWidth > 0 ? maxWidth : view.getMeasuredWidth();

            float scale = (float) targetWidth / view.getMeasuredWidth();
            int newHeight = (int) (view.getMeasuredHeight() * scale);

            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, newHeight, false);
            bitmap.recycle();

            return scaledBitmap;
        }
    }

    /**
     * Writes the bitmap as a JPEG into directory and returns the File whether or not the write
     * succeeded, since failures are only logged. With flushDirectory, it deletes a listed file
     * whose name ends with fileName, then prefixes fileName with the current time in milliseconds.
     */
    public static File outputAsFile(@NotNull String fileName, @NotNull File directory, @NotNull Bitmap bitmap, boolean flushDirectory, int quality) {
        directory.mkdirs(); // make target directory

        if (flushDirectory) {
            File[] files = directory.listFiles();
            if (files != null) {
                for (File file : files) {
                    // The loop stops after the first successful delete, so at most one matching
                    // file is removed per call.
                    if (file.getName().endsWith(fileName) && file.delete()) {
                        break;
                    }
                }
            }
            fileName = System.currentTimeMillis() + fileName;
        }

        File asFile = new File(directory, fileName);
        FileOutputStream fileOutputStream = null;

        //Write the bitmap to the file
        try {
            fileOutputStream = new FileOutputStream(asFile);
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, fileOutputStream);
        } catch (Exception e) {
            MBLog.e(TAG, String.format("Failed converting bitmap to file: %s", fileName), e);
        } finally {
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.flush();
                    fileOutputStream.close();
                }
            } catch (IOException e) {
                MBLog.e(TAG, "Failed to flush output stream", e);
            }
        }

        return asFile;
    }

    /**
     * Compresses into memory as JPEG, and the returned stream holds the encoded bytes.
     */
    public static ByteArrayOutputStream outputAsStream(@NotNull Bitmap bitmap, int quality) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);

        return outputStream;
    }

    public static byte[] toByteArray(@NotNull Bitmap bitmap, int quality) {
        return outputAsStream(bitmap, quality).toByteArray();
    }
}
