/*
 * Forwards data-binding text-change events to a Listener, adding the source id stored at
 * construction so one listener can route changes from several text views. The four callback
 * arguments pass through in order. Under the TextViewBindingAdapter.OnTextChanged contract, they
 * are the text, start, before and count.
 */
package com.galrelor.express.generated.callback;

public final class OnTextChanged implements androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged {
    final OnTextChanged.Listener mListener;
    final int mSourceId;
    public OnTextChanged(OnTextChanged.Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onTextChanged(java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3) {
        // No filtering happens, so every text change reaches the listener.
        this.mListener._internalCallbackOnTextChanged(this.mSourceId , callbackArg_0, callbackArg_1, callbackArg_2, callbackArg_3);
    }
    // Receives the forwarded callback together with the id of its source view
    public   interface Listener  {
        public abstract void _internalCallbackOnTextChanged(int sourceId , java.lang.CharSequence callbackArg_0, int callbackArg_1, int callbackArg_2, int callbackArg_3);
    }
}
