package com.galrelor.express.ui.misc;

public final class Constants {
    /** Turns on the ui widgets' own debug logging; off in the app. */
    public static final boolean DEBUG = false;

    private Constants() {
    }
}
