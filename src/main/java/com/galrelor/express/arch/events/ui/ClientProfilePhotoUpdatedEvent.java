/*
 * Signals a client photo update by either a client key or a bitmap. Each constructor sets only its
 * own field and leaves the other null.
 */
package com.galrelor.express.arch.events.ui;

import android.graphics.Bitmap;

import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

public class ClientProfilePhotoUpdatedEvent extends ExpressEvent {
    public String clientPrimaryKey;
    public Bitmap image;
    public ClientProfilePhotoUpdatedEvent(String clientPrimaryKey) {
        this.clientPrimaryKey = clientPrimaryKey;
    }
    public ClientProfilePhotoUpdatedEvent(Bitmap image) {
        this.image = image;
    }
}
