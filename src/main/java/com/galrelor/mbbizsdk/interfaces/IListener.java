package com.galrelor.mbbizsdk.interfaces;

/**
 * Callback pair: onData delivers the value, onError delivers a text description instead.
 */
public interface IListener<T> {
    /**
     * Useful when considering asynchronous dispatchers
     *
     * @param t generic argument which can be passed back to the callee.
     */
    void onData(T t);

    /**
     * Called when the data could not be delivered.
     *
     * @param problem a description of the error
     */
    void onError(String problem);
}
