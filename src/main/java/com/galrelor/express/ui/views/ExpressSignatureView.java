/*
 * Extends a signature drawing view so that an optional listener hears when drawing begins and when
 * the pad is cleared; without a listener it behaves like its parent.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.galrelor.android.views.SignatureView;

import org.jetbrains.annotations.Nullable;

public class ExpressSignatureView extends SignatureView {

    @Nullable private SignatureDrawnListener listener;

    public ExpressSignatureView(Context context) {
        super(context);
    }

    public ExpressSignatureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExpressSignatureView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void clearSignature() {
        super.clearSignature();
        // The listener is notified after the parent has cleared, so it sees the cleared state.
        if (listener != null) {
            listener.signatureCleared();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Fires on every touch-down, before the parent handles the event, so it can fire many
        // times during one signature.
        if (listener != null && event.getAction() == MotionEvent.ACTION_DOWN) {
            listener.signatureExists();
        }
        return super.onTouchEvent(event);
    }


    public void setSignatureDrawnListener(SignatureDrawnListener listener) {
        this.listener = listener;
    }

    public interface SignatureDrawnListener {
        void signatureCleared();
        void signatureExists();
    }

}
