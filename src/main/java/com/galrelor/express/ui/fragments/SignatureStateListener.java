/*
 * Enables the getsign control of a CaptureSignatureFragment while its signature view holds a
 * drawing and disables it once cleared, reading the fragment's binding on each callback.
 */
package com.galrelor.express.ui.fragments;

import com.galrelor.express.ui.views.ExpressSignatureView;

class SignatureStateListener implements ExpressSignatureView.SignatureDrawnListener {
    private final CaptureSignatureFragment fragment;

    SignatureStateListener(CaptureSignatureFragment capSig) {
        fragment = capSig;
    }

    @Override
    public void signatureExists() {
        fragment.binding.getsign.setEnabled(true);
    }

    @Override
    public void signatureCleared() {
        fragment.binding.getsign.setEnabled(false);
    }
}
