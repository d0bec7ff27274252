/*
 * Draws an oval around a detected face on a graphic overlay, white normally and accent-coloured
 * when the inherited selection flag is set. updateItem stores the latest face and requests a
 * redraw. draw centres the oval on the face's box, enlarges it by a third and scales it on each
 * axis. It then writes the resulting bounds into the inherited Rect, so other code can read where
 * the face was last drawn.
 */
package com.galrelor.express.ui.graphics;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.core.content.ContextCompat;

import com.google.android.gms.vision.face.Face;
import com.galrelor.express.R;
import com.galrelor.express.ui.views.GraphicOverlay;

/**
 * Graphic instance for rendering face position information in an analyzed image.
 */
public class FaceGraphic extends TrackedGraphic<Face> {
    private static final float FACE_POSITION_RADIUS = 10.0f;
    private static final float ID_TEXT_SIZE = 40.0f;
    private static final float ID_Y_OFFSET = 50.0f;
    private static final float ID_X_OFFSET = -50.0f;
    private static final float BOX_STROKE_WIDTH = 5.0f;

    private Paint mSelectedFacePositionPaint;
    private Paint mFacePositionPaint;

    /**
     * Volatile because updateItem and draw can run on different threads; draw reads it once into a
     * local.
     */
    private volatile Face mFace;

    @Override
    public void updateItem(Face item) {
        mFace = item;
        postInvalidate();
    }

    public FaceGraphic(Context context, GraphicOverlay overlay) {
        super(overlay);

        int mWhite = ContextCompat.getColor(context, R.color.white_100);
        int mSelectedColor = ContextCompat.getColor(context, R.color.colorAccent);

        mFacePositionPaint = new Paint();
        mFacePositionPaint.setColor(mWhite);
        mFacePositionPaint.setStyle(Paint.Style.STROKE);
        mFacePositionPaint.setStrokeWidth(BOX_STROKE_WIDTH);

        mSelectedFacePositionPaint = new Paint();
        mSelectedFacePositionPaint.setColor(mSelectedColor);
        mSelectedFacePositionPaint.setStyle(Paint.Style.STROKE);
        mSelectedFacePositionPaint.setStrokeWidth(BOX_STROKE_WIDTH);

    }

    /**
     * Draws the face annotations for position on the supplied canvas.
     */
    @Override
    public void draw(Canvas canvas) {
        Face face = mFace;
        if (face == null) {
            return;
        }

        // Draws an oval around the position of the detected face.
        float x = translateX(face.getPosition().x + face.getWidth() / 2);
        float y = translateY(face.getPosition().y + face.getHeight() / 2);

        // The larger side is grown by a third: a 90 by 60 face gives 90 + 30 = 120. Half of that,
        // 60, is scaled separately on each axis, so the outline can come out as an ellipse.
        float diameter = Math.max(face.getWidth(), face.getHeight());
        diameter += (diameter / 3);
        float scaledHalfDiameter = scaleX(diameter/2);
        float scaledHalfDiameterY = scaleY(diameter/2);

        // The bounds are truncated to ints and stored in the Rect returned by getRect. If setRect
        // has swapped in another Rect, that object is the one overwritten.
        getRect().left = (int) (x - scaledHalfDiameter);
        getRect().top = (int) (y - scaledHalfDiameterY);
        getRect().right = (int) (x + scaledHalfDiameter);
        getRect().bottom = (int) (y + scaledHalfDiameterY);

        // Draws from the Rect it just filled, so the outline matches the bounds that other code
        // reads.
        canvas.drawOval(
                getRect().left,
                getRect().top,
                getRect().right,
                getRect().bottom,
                isSelected() ? mSelectedFacePositionPaint : mFacePositionPaint);
    }
}
