/*
 * Paints a bitmap as a band that rises from the bottom of its bounds as a fill percentage grows,
 * so the image can act as a level or progress gauge. The bitmap sits in a BitmapShader whose local
 * matrix stretches it over the current bounds; onBoundsChange rebuilds that matrix, so draw only
 * has to choose which rectangle of the shader to paint. setPercentage and setDeadzonePercentage
 * store fractions and invalidate. fromDrawable converts an arbitrary drawable, including each
 * non-color layer of a TransitionDrawable.
 */
package com.galrelor.express.ui.views;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;

import com.galrelor.express.util.ImageUtils;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;

public class FillableDrawable extends Drawable {
	private final RectF mBounds = new RectF();
	private final RectF mDrawableRect = new RectF();
	private final RectF mBitmapRect = new RectF();
	private final BitmapShader mBitmapShader;
	private final Paint mBitmapPaint;
	private final Matrix mShaderMatrix = new Matrix();
	private float mPercentage = 0;
	private float mDeadzonePercentage = 0;
	private final int mBitmapHeight;
	private final int mBitmapWidth;

	public FillableDrawable(Bitmap bitmap) {
		mBitmapWidth = bitmap.getWidth();
		mBitmapHeight = bitmap.getHeight();

		mBitmapRect.set(0, 0, mBitmapWidth, mBitmapHeight);

		// CLAMP repeats edge pixels outside the bitmap, but setMatrix maps the bitmap over the
		// whole drawable rectangle, so painting inside it never reaches those pixels.
		mBitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		mBitmapShader.setLocalMatrix(mShaderMatrix);

		mBitmapPaint = new Paint();
		mBitmapPaint.setStyle(Paint.Style.FILL);
		mBitmapPaint.setAntiAlias(true);
		mBitmapPaint.setShader(mBitmapShader);
	}

	/**
	 * Returns the input unchanged when it is null or when ImageUtils.drawableToBitmap yields no
	 * bitmap. Callers therefore cannot assume the result is a FillableDrawable.
	 */
	public static Drawable fromDrawable(Drawable drawable) {
		if (drawable != null) {
			if (drawable instanceof TransitionDrawable) {
				TransitionDrawable transitionDrawable = (TransitionDrawable) drawable;
				int layers = transitionDrawable.getNumberOfLayers();
				Drawable[] drawables = new Drawable[layers];
				for (int i = 0; i < layers; i++) {
					Drawable layerDrawable = transitionDrawable.getDrawable(i);
					// Color layers have no bitmap content worth filling, so they keep their
					// original drawable.
					if (layerDrawable instanceof ColorDrawable) {
						drawables[i] = layerDrawable;
					} else {
						Bitmap layerBitmap = ImageUtils.drawableToBitmap(layerDrawable);
						drawables[i] = layerBitmap != null ? new FillableDrawable(layerBitmap) : layerDrawable;
					}
				}
				return new TransitionDrawable(drawables);
			} else {
				Bitmap bitmap = ImageUtils.drawableToBitmap(drawable);
				if (bitmap != null)
					return new FillableDrawable(bitmap);
				else {
					Lumber.e(new BreadcrumbLog("FillableDrawable : Failed to create bitmap from drawable!"));
				}
			}
		}

		return drawable;
	}

	/**
	 * Scales with FILL, which ignores aspect ratio. For example, a 100x50 bitmap in 200x200 bounds
	 * is stretched 2x across and 4x down. The target rectangle starts at 0,0 rather than at the
	 * bounds' left and top.
	 */
	private void setMatrix() {
		mDrawableRect.set(0, 0, mBounds.width(), mBounds.height());
		mShaderMatrix.set(null);
		mShaderMatrix.setRectToRect(mBitmapRect, mDrawableRect, Matrix.ScaleToFit.FILL);
		mBitmapShader.setLocalMatrix(mShaderMatrix);
	}

	@Override
	public void draw(Canvas canvas) {
		// With a bottom of 200, a deadzone of 0.1 and a percentage of 0.5: top = 200 - 20 = 180,
		// the band top = 180 - 90 + 10 = 100, and the band bottom = 200 - 10 = 190. The result is
		// 90 px, half of the 180 px left once the deadzone is split equally between top and
		// bottom.
		if (mPercentage > 0) {
			float top = mDrawableRect.bottom;
			if (mDeadzonePercentage > 0) {
				top -= (top * mDeadzonePercentage);
			}
			canvas.drawRect(
					mDrawableRect.left,
					top - (top * mPercentage) + ((mDeadzonePercentage / 2) * mDrawableRect.bottom),
					mDrawableRect.right,
					mDrawableRect.bottom - (mDeadzonePercentage / 2) * mDrawableRect.bottom,
					mBitmapPaint
			);
		} else {
			// A zero-height rectangle, so an empty drawable paints nothing.
			canvas.drawRect(
					mDrawableRect.left,
					mDrawableRect.bottom,
					mDrawableRect.right,
					mDrawableRect.bottom,
					mBitmapPaint
			);
		}
	}

	@Override
	public int getOpacity() {
		// Opacity is unknown because only part of the area is painted and alpha can change.
		return PixelFormat.UNKNOWN;
	}

	@Override
	protected void onBoundsChange(Rect bounds) {
		super.onBoundsChange(bounds);
		mBounds.set(bounds);
		setMatrix();
	}

	@Override
	public void setAlpha(int alpha) {
		mBitmapPaint.setAlpha(alpha);
		invalidateSelf();
	}

	@Override
	public void setColorFilter(ColorFilter colorFilter) {
		mBitmapPaint.setColorFilter(colorFilter);
		invalidateSelf();
	}

	/**
	 * Negative values become 0, and no upper limit is applied. For example, 25 is stored as 0.25.
	 */
	public void setDeadzonePercentage(int percent) {
		if (percent > 0)
			this.mDeadzonePercentage = ((float) percent) / 100;
		else
			this.mDeadzonePercentage = 0;
		invalidateSelf();
	}

	public void setPercentage(int percent) {
		if (percent > 0)
			this.mPercentage = ((float) percent) / 100;
		else
			this.mPercentage = 0;
		invalidateSelf();
	}
}
