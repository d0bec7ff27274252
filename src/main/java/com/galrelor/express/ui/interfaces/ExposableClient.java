/*
 * Lets ClientListener objects subscribe to and unsubscribe from client changes.
 */
package com.galrelor.express.ui.interfaces;

public interface ExposableClient {
    void register(ClientListener clientListener);
    void unregister(ClientListener clientListener);
}
