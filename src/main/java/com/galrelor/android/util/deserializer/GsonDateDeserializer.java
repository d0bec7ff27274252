package com.galrelor.android.util.deserializer;

import org.apache.commons.lang3.time.FastDateFormat;

import java.util.Locale;

/**
 * Date formats of the sales API's JSON.
 */
public final class GsonDateDeserializer {

    /** Server date-times without milliseconds, e.g. 2024-03-05T14:30:00. */
    public static final FastDateFormat ISO_DATETIME_NO_MILLI =
            FastDateFormat.getInstance("yyyy-MM-dd'T'HH:mm:ss", Locale.US);

    private GsonDateDeserializer() {
    }
}
