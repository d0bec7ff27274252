/*
 * Stand-in for the listener of Huawei's install-referrer library (optional for io.branch, not served by
 * Maven Central). The link library uses that library only when its client class is present, which it is
 * not; but the JVM's verifier loads this interface when it links the library's Huawei referrer class
 * (Android's defers it), so the interface alone stands here.
 */
package com.huawei.hms.ads.installreferrer.api;

public interface InstallReferrerStateListener {
    void onInstallReferrerSetupFinished(int responseCode);

    void onInstallReferrerServiceDisconnected();
}
