/*
 * Callback interface for a card reader connecting or disconnecting.
 */
package com.galrelor.cardpresent.settings;

public interface ReaderStateListener {

    void onReaderConnected();

    void onReaderDisconnected();
}
