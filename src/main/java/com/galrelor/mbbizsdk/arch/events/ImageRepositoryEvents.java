/*
 * Two events report the outcome of a client image upload: success carries the client identifier
 * passed in, and failure carries nothing beyond its ExpressEvent creation time.
 */
package com.galrelor.mbbizsdk.arch.events;

public class ImageRepositoryEvents {

    public static class ClientImageUploadedEvent extends ExpressEvent{
        String clientRSSID;

        public ClientImageUploadedEvent(String clientRSSID){
            this.clientRSSID = clientRSSID;
        }

        public String getClientRSSID(){
            return clientRSSID;
        }
    }

    public static class ClientImageUploadFailedEvent extends ExpressEvent{

    }
}
