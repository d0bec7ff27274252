/*
 * Builds a bubble drawable from a PathShape by layering a filled shape under an outlined copy of
 * the same path. Colors are fixed in the constructor, and the stroke width is read from a
 * dimension resource on every makeDrawable call.
 */
package com.galrelor.express.ui.factories;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.PathShape;

import com.galrelor.express.R;
import com.galrelor.express.ui.interfaces.MorphDrawableFactory;

public class BubbleMorphDrawableFactory implements MorphDrawableFactory {

    private Context mContext;
    private int mFillColor;
    private int mStrokeColor;

    public BubbleMorphDrawableFactory(Context context, int fillColor, int strokeColor) {
        mContext = context;
        mFillColor = fillColor;
        mStrokeColor = strokeColor;
    }

    @Override
    public Drawable makeDrawable(PathShape shape) {
        ShapeDrawable fillShape = new ShapeDrawable();
        fillShape.getPaint().setStyle(Paint.Style.FILL);
        fillShape.getPaint().setColor(mFillColor);

        ShapeDrawable outlineShape = new ShapeDrawable();
        outlineShape.getPaint().setStyle(Paint.Style.STROKE);
        outlineShape.getPaint().setColor(mStrokeColor);
        outlineShape.getPaint().setAntiAlias(true);
        outlineShape.getPaint().setStrokeWidth(mContext.getResources().getDimension(R.dimen.bubble_drawable_outline));


        // Both layers share the same PathShape instance, so the outline traces the fill exactly.
        fillShape.setShape(shape);
        outlineShape.setShape(shape);

        // LayerDrawable draws its layers in array order, so the outline is painted on top of the
        // fill.
        Drawable d = new LayerDrawable(new Drawable[]{fillShape, outlineShape});

        return d;
    }


}
