/*
 * Two-layer drawable with a fill layer under an outline layer. Both layers share one PathShape,
 * built from either a bubble path with a marker or a centered circle. Whenever the bounds change
 * or any setter runs, the shape is rebuilt at the current size.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;

import com.galrelor.express.R;
import com.galrelor.express.ui.misc.BubblePath;
import com.galrelor.express.ui.misc.CirclePath;

public class BubbleDrawable extends LayerDrawable {
    private ShapeDrawable mFill;
    private ShapeDrawable mStroke;
    private BubblePath mPath;
    private CirclePath mCircle;
    private int mWidth;
    private int mHeight;
    private int mBubbleMarker;
    private float mMarkerOffset;
    private float mCornerRadius;
    private boolean mDrawCircle = false;
    private Context mContext;

    /**
     * The two placeholder ShapeDrawables only size the layer array; initDrawables swaps in the
     * real fill and stroke layers. Marker position starts at 0.
     */
    public BubbleDrawable(Context context, int fillColor, int strokeColor) {
        super(new Drawable[]{
                new ShapeDrawable(), new ShapeDrawable()
        });
        mContext = context;
        mPath = new BubblePath();
        mCircle = new CirclePath();

        mFill = new ShapeDrawable();
        mFill.getPaint().setStyle(Paint.Style.FILL);
        mFill.getPaint().setColor(fillColor);

        mStroke = new ShapeDrawable();
        mStroke.getPaint().setStyle(Paint.Style.STROKE);
        mStroke.getPaint().setColor(strokeColor);
        mStroke.getPaint().setAntiAlias(true);
        mStroke.getPaint().setStrokeWidth(mContext.getResources().getDimension(R.dimen.bubble_drawable_outline));

        mCornerRadius = mContext.getResources().getDimension(R.dimen.bubble_drawable_corner_radius);

        mBubbleMarker = 0;
        initDrawables();
    }

    private void drawShape(PathShape shape) {
        mFill.setShape(shape);
        mStroke.setShape(shape);
    }

    /**
     * Each layer gets an ID equal to its index so it can be replaced through setDrawableByLayerId.
     */
    private void initDrawables() {
        setId(0, 0);
        setId(1, 1);
        setDrawableByLayerId(0, mFill);
        setDrawableByLayerId(1, mStroke);
    }

    public void drawElements() {
        // The circle is centered with a radius of a quarter of the height; for example, 200×100
        // bounds give center (100, 50) and radius 25.
        mCircle.build(mWidth / 2, mHeight / 2, (mHeight / 4));
        mPath.build(
                mBubbleMarker,
                mWidth,
                mHeight,
                mMarkerOffset,
                mStroke.getPaint().getStrokeWidth(),
                mCornerRadius
        );
        // The PathShape's standard size equals the bounds, so the path is drawn 1:1 in pixels
        // without scaling.
        drawShape(new PathShape(mDrawCircle ? mCircle : mPath, mWidth, mHeight));
    }

    public Path getCirclePath() {
        return mCircle;
    }

    /**
     * Returns four values, each BubblePath.factor for bits 1, 2, 4 and 8 of the marker position
     * times the corner radius. In circle mode all four are 0.
     */
    public int[] getPadding() {
        return new int[]{
                (int) (mDrawCircle ? 0 : BubblePath.factor(mBubbleMarker, 1) * mCornerRadius),
                (int) (mDrawCircle ? 0 : BubblePath.factor(mBubbleMarker, 2) * mCornerRadius),
                (int) (mDrawCircle ? 0 : BubblePath.factor(mBubbleMarker, 4) * mCornerRadius),
                (int) (!mDrawCircle ? BubblePath.factor(mBubbleMarker, 8) * mCornerRadius : 0),
        };
    }

    public Path getPath() {
        return mPath;
    }

    /**
     * Setters called before bounds are set build against a 0×0 size; this rebuild uses the real
     * size.
     */
    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        mWidth = bounds.width();
        mHeight = bounds.height();
        drawElements();
    }

    public void setBubble() {
        mDrawCircle = false;
        drawElements();
    }

    public void setCircle() {
        mDrawCircle = true;
        drawElements();
    }

    /**
     * Each setter rebuilds the shape right away instead of waiting for the next bounds change.
     */
    public void setMarkerOffset(float markerOffset) {
        mMarkerOffset = markerOffset;
        drawElements();
    }

    public void setMarkerPosition(int markerPosition) {
        mBubbleMarker = markerPosition;
        drawElements();
    }
}
