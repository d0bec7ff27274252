/*
 * Holds a pluggable IToastEventFactory statically and forwards toast requests to it.
 */
package com.galrelor.mbbizsdk.arch.providers;

import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

public class SDKEventFactory {

    private static IToastEventFactory sToastEventFactory;

    public static IToastEventFactory getToastEventFactory() {
        return sToastEventFactory;
    }

    public static void setToastEventFactory(IToastEventFactory toastEventFactory) {
        SDKEventFactory.sToastEventFactory = toastEventFactory;
    }


    //helper functions
    public static ExpressEvent buildToastEvent(String toastText) {
        // Needs setToastEventFactory to have been called first; with no factory set, this
        // dereferences null and throws NullPointerException.
        return getToastEventFactory().buildToastEvent(toastText);
    }

    public interface IToastEventFactory {
        ExpressEvent buildToastEvent(String toastText);
    }
}
