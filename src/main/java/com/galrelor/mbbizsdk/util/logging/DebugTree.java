/*
 * Timber's debug logging tree extended with three flags: auth, network request and network
 * response logging. Each flag starts false, and here it is only stored and returned.
 */
package com.galrelor.mbbizsdk.util.logging;

import timber.log.Timber;

public class DebugTree extends Timber.DebugTree {

    private boolean logNetworkRequests = false;
    private boolean logNetworkResponses = false;
    private boolean logAuth = false;

    public boolean getLogAuth() {
        return logAuth;
    }

    public boolean getLogNetworkRequests() {
        return logNetworkRequests;
    }

    public boolean getLogNetworkResponses() {
        return logNetworkResponses;
    }

    public void setLogAuth(boolean value) {
        logAuth = value;
    }

    public void setLogNetworkRequests(boolean value) {
        logNetworkRequests = value;
    }

    public void setLogNetworkResponses(boolean value) {
        logNetworkResponses = value;
    }
}
