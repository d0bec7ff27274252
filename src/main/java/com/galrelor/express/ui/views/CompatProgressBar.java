/*
 * Wraps ProgressBar with the same four constructors, each calling an init hook whose body is
 * empty, so it behaves as a plain ProgressBar.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class CompatProgressBar extends ProgressBar {

	public CompatProgressBar(Context context) {
		super(context);
		init(context);
	}

	public CompatProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public CompatProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * The four-argument super constructor exists only from Lollipop on, and the annotation marks
	 * this constructor for that level.
	 */
	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public CompatProgressBar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context ctx) {
	}

}
