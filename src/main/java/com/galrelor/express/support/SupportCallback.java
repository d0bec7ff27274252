/*
 * Routes a result to its handlers: after cancel() nothing is delivered, a null result goes to
 * onError, and any other result goes to onSuccess.
 */
package com.galrelor.express.support;

public abstract class SupportCallback<T> {

    private boolean mCancelled = false;

    public void cancel() {
        mCancelled = true;
    }

    public void onComplete(T data) {
        if (mCancelled) {
            return;
        }

        if (data == null) {
            onError();
        } else {
            onSuccess(data);
        }
    }

    abstract void onSuccess(T data);

    abstract void onError();
}
