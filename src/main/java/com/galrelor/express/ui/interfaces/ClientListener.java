/*
 * Callback that receives a Client when a client changes.
 */
package com.galrelor.express.ui.interfaces;

import com.galrelor.mbbizsdk.models.soap.Client;

public interface ClientListener {
    void onClientChanged(Client client);
}
