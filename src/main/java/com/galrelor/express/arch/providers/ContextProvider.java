package com.galrelor.express.arch.providers;

import android.content.Context;

/**
 * A singleton provider for interacting with the application context in any other class.
 */
public class ContextProvider {

    private static Context CONTEXT;

    private ContextProvider() { }

    /**
     * Returns null until useContext has been called; ContractUtils uses the result without a null
     * check.
     */
    public static Context getInstance() {
        return CONTEXT;
    }

    /**
     * Stores the context handed out by {@link #getInstance()}. Should be called before any
     * providers and/or views have an opportunity to access the Context here.
     */
    public static void useContext(Context context) {
        CONTEXT = context;
    }
}
