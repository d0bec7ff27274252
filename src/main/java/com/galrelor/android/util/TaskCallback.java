package com.galrelor.android.util;

import org.jetbrains.annotations.Nullable;

public interface TaskCallback<T> {
    /**
     * Lets callers signal completion without a result; the implementation then receives null.
     */
    default void onTaskComplete() {
        onTaskComplete(null);
    }

    /**
     * Perform some task and send in an optional result optionally.
     * This gives the caller the ability to route and use the callback
     * function both with parameters as well as without.
     *
     * @param result The parameterized result to be used optionally (may be null)
     */
    void onTaskComplete(@Nullable T result);
}
