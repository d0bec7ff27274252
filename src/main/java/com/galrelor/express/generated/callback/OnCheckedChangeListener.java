/*
 * Adapts a CompoundButton checked-change callback into a call on a shared Listener. It adds the
 * source id fixed at construction, so one listener can tell which view fired. The button and its
 * new checked state pass through unchanged.
 */
package com.galrelor.express.generated.callback;

public final class OnCheckedChangeListener implements android.widget.CompoundButton.OnCheckedChangeListener {
    final OnCheckedChangeListener.Listener mListener;
    /**
     * Sent back as the first argument of every callback; nothing here checks that ids are unique.
     */
    final int mSourceId;
    public OnCheckedChangeListener(OnCheckedChangeListener.Listener listener, int sourceId) {
        this.mListener = listener;
        this.mSourceId = sourceId;
    }
    @Override
    public void onCheckedChanged(android.widget.CompoundButton callbackArg_0, boolean callbackArg_1) {
        this.mListener._internalCallbackOnCheckedChanged(this.mSourceId , callbackArg_0, callbackArg_1);
    }
    // Receives the forwarded callback together with the id of its source view
    public   interface Listener  {
        public abstract void _internalCallbackOnCheckedChanged(int sourceId , android.widget.CompoundButton callbackArg_0, boolean callbackArg_1);
    }
}
