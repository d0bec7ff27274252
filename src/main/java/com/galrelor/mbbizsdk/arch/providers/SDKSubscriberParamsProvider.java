/*
 * Holds the current MBSubscriberAccessParams in one static field shared across the SDK;
 * getSubscriberParams returns null until setSubscriberParams has run, and each set replaces the
 * previous value.
 */
package com.galrelor.mbbizsdk.arch.providers;

import com.galrelor.android.api.subscriber.params.MBSubscriberAccessParams;

public class SDKSubscriberParamsProvider {
    private static MBSubscriberAccessParams sSubscriberParams;

    public static MBSubscriberAccessParams getSubscriberParams() {
        return sSubscriberParams;
    }

    public static void setSubscriberParams(MBSubscriberAccessParams subscriberParams) {
        SDKSubscriberParamsProvider.sSubscriberParams = subscriberParams;
    }
}
