package com.galrelor.android.util.deserializer;

import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Date formats of the sales API's JSON.
 */
public final class GsonDateDeserializer {

    /** Server date-times without milliseconds, e.g. 2024-03-05T14:30:00. */
    public static final SimpleDateFormat ISO_DATETIME_NO_MILLI =
            new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    private GsonDateDeserializer() {
    }
}
