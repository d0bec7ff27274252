package com.galrelor.express.ui.interfaces;

/**
 * Having a single method lets callers pass a lambda.
 */
public interface WireTaskCallback<T> {
    /**
     * Generic callback that returns response of type T
     * @param param Response of type T that will be accessed
     *              in the async callback.
     */
    void onFinished(T param);
}
