/*
 * Holds one event that signals a change to the client index and hands receivers the ClientIndexVM
 * given at construction, which its getter returns unchanged.
 */
package com.galrelor.express.arch.events.ui;

import com.galrelor.express.ui.viewmodels.ClientIndexVM;
import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

public class ClientIndexEvents {
    public static class ClientIndexChangedEvent extends ExpressEvent {
        private ClientIndexVM clientIndexVM;

        public ClientIndexChangedEvent(ClientIndexVM clientIndexVM) {
            this.clientIndexVM = clientIndexVM;
        }

        public ClientIndexVM getClientIndexVM() {
            return clientIndexVM;
        }
    }

}
