/*
 * Combines the signature pad with a clear icon and placeholder text, keeping those decorations in
 * step with whether a signature exists and leaving them out of saved images. Constructors skip
 * inflation in the layout editor, so the bindings stay null there. setSignatureDrawnListener wraps
 * the caller's listener so that decoration visibility is updated before the caller is told.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galrelor.android.views.BitmapUtil;
import com.galrelor.express.databinding.LayoutCompoundSignatureBinding;
import com.galrelor.express.databinding.ViewEmptySignatureBinding;

/**
 * This class is used to encapsulate the widgets that need to appear around the main
 * ExpressSignatureView.
 */
public class CompoundSignatureView extends RelativeLayout {

	private LayoutCompoundSignatureBinding binding;
	private ViewEmptySignatureBinding emptySignatureBinding;

	public CompoundSignatureView(Context context) {
		super(context);
		if (!isInEditMode()) {
			createView();
		}
	}

	public CompoundSignatureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		if (!isInEditMode()) {
			createView();
		}
	}

	public CompoundSignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		if (!isInEditMode()) {
			createView();
		}
	}

	public CompoundSignatureView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		if (!isInEditMode()) {
			createView();
		}
	}

	private void createView() {
		binding = LayoutCompoundSignatureBinding.inflate(LayoutInflater.from(getContext()), this);
		// Binds the empty-signature layout to the same root, so its placeholder text is found
		// inside the layout just inflated.
		emptySignatureBinding = ViewEmptySignatureBinding.bind(binding.getRoot());
		// Clearing goes through the pad, which reports back through the drawn listener when one is
		// set.
		binding.clearSignatureIcon.setOnClickListener(v -> clear());
	}

	private void hideDecorations() {
		binding.clearSignatureIcon.setVisibility(View.GONE);
		emptySignatureBinding.signatureGhostText.setVisibility(View.GONE);
	}

	private void showDecorations() {
		binding.clearSignatureIcon.setVisibility(View.VISIBLE);
	}

	public void clear() {
		binding.signatureView.clearSignature();
	}

	/**
	 * Hides the clear icon and placeholder, renders this view to an RGB_565 bitmap bounded by
	 * maxDimension, and encodes it at quality 100. It then shows the clear icon again, so the
	 * decorations never appear in the saved bytes. The placeholder stays hidden after saving.
	 */
	public byte[] save(int maxDimension) {
		hideDecorations();
		Bitmap bm = BitmapUtil.getBitmap(this, maxDimension, Bitmap.Config.RGB_565);
		byte[] rval = BitmapUtil.toByteArray(bm, 100);
		showDecorations();
		return rval;
	}

	public void setSignatureDrawnListener(ExpressSignatureView.SignatureDrawnListener listener) {
        // The listener is invoked without a null check, so callers must pass a non-null one.
        binding.signatureView.setSignatureDrawnListener(new ExpressSignatureView.SignatureDrawnListener() {
            @Override
            public void signatureCleared() {
                emptySignatureBinding.signatureGhostText.setVisibility(View.VISIBLE);
                binding.clearSignatureIcon.setVisibility(View.GONE);
                listener.signatureCleared();
            }

            @Override
            public void signatureExists() {
                emptySignatureBinding.signatureGhostText.setVisibility(View.GONE);
                binding.clearSignatureIcon.setVisibility(View.VISIBLE);
                listener.signatureExists();
            }
        });
	}
}
