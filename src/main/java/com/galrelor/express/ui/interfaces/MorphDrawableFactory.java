package com.galrelor.express.ui.interfaces;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.PathShape;

/**
 * An interface for a class that can generate a shape-morphing drawable.
 *
 */

public interface MorphDrawableFactory {

	/**
	 * Each call receives the PathShape that the returned Drawable should draw.
	 */
	Drawable makeDrawable(PathShape shape);
}
