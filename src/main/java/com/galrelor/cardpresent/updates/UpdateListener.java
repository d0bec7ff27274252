/*
 * Callback interface for either an available update or a failed update.
 */
package com.galrelor.cardpresent.updates;

public interface UpdateListener {
    void onUpdateAvailable();

    void onUpdateFailed();
}
