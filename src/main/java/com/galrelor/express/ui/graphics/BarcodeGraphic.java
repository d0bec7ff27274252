/*
 * Draws a detected barcode on a graphic overlay as an accent-coloured rectangle, with its raw
 * value written at the rectangle's bottom-left corner. Each new detection arrives through
 * updateItem, which stores it and requests a redraw. draw and the getters then read that stored
 * barcode, and each edge of the rectangle passes through the inherited translateX and translateY
 * before drawing.
 */
package com.galrelor.express.ui.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.barcode.Barcode;
import com.galrelor.express.R;
import com.galrelor.express.ui.views.GraphicOverlay;

/**
 * Graphic instance for rendering barcode position, size, and value within an associated graphic
 * overlay view.
 */
public class BarcodeGraphic extends TrackedGraphic<Barcode> {

    private Paint mRectPaint;
    private Paint mTextPaint;
    /**
     * Written by updateItem and read by draw and the getters, so volatile makes each new detection
     * visible across threads.
     */
    private volatile Barcode mBarcode;

    @Override
    public void updateItem(Barcode item) {
        mBarcode = item;
        postInvalidate();
    }

    public BarcodeGraphic(Context context, GraphicOverlay overlay) {
        super(overlay);

        mRectPaint = new Paint();
        int selectedColor = ContextCompat.getColor(context, R.color.colorAccent);
        mRectPaint.setColor(selectedColor);
        mRectPaint.setStyle(Paint.Style.STROKE);
        mRectPaint.setStrokeWidth(4.0f);

        mTextPaint = new Paint();
        mTextPaint.setColor(selectedColor);
        mTextPaint.setTextSize(36.0f);
    }

    @Override
    public void draw(Canvas canvas) {
        // Copied to a local once so the null check, box and label all use the same detection, even
        // if updateItem replaces it mid-draw.
        Barcode barcode = mBarcode;
        if (barcode == null) {
            return;
        }

        // Draws the bounding box around the barcode.
        RectF rect = getBoundingBox();
        canvas.drawRect(rect, mRectPaint);

        // Draws a label at the bottom of the barcode indicate the barcode value that was detected.
        canvas.drawText(barcode.rawValue, rect.left, rect.bottom, mTextPaint);
    }

    /**
     * Expects updateItem to have supplied a barcode first, because the field is read here without
     * a null check.
     */
    public String getBarcode() {
        return mBarcode.rawValue;
    }

    public RectF getBoundingBox() {
        // Copies the detector's integer box into a new float rectangle and maps each edge, so the
        // barcode's own box is not changed.
        RectF rect = new RectF(mBarcode.getBoundingBox());
        rect.left = translateX(rect.left);
        rect.top = translateY(rect.top);
        rect.right = translateX(rect.right);
        rect.bottom = translateY(rect.bottom);
        return rect;
    }

    /**
     * Returns the box as the detector reported it, without the translation that getBoundingBox
     * applies.
     */
    public Rect getRawBoundingBox() {
        return mBarcode.getBoundingBox();
    }
}
