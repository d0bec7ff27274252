/*
 * Forwards each view click to a shared Listener along with the source id fixed at construction, so
 * one listener can serve many views and tell them apart.
 */
package com.galrelor.android.pas.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener {
    final OnClickListener.Listener mListener;
    /**
     * Views given the same id cannot be told apart by the listener.
     */
    final int mSourceId;
    public OnClickListener(OnClickListener.Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onClick(android.view.View callbackArg_0) {
        this.mListener._internalCallbackOnClick(this.mSourceId , callbackArg_0);
    }
    // Receives the forwarded callback together with the id of its source view
    public   interface Listener  {
        public abstract void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
