/*
 * Groups the events raised by camera and barcode capture: photo results, shutter points with their
 * coordinates, decoded barcodes and a missing-permission signal. Each one stores its constructor
 * arguments and returns them unchanged.
 */
package com.galrelor.express.arch.events.ui;

import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

public class CameraEvents {
    public static class PictureTakenEvent extends ExpressEvent {
        /**
         * The array is kept by reference, so later writes by the sender show through getJpeg.
         */
        byte jpeg[];
        boolean cropped;

        public PictureTakenEvent(byte jpeg[], boolean cropped) {
            this.jpeg = jpeg;
            this.cropped = cropped;
        }

        public boolean getCropped() {
            return cropped;
        }

        public byte[] getJpeg() {
            return jpeg;
        }
    }

    public static class PictureShutterEvent extends ExpressEvent {
        /**
         * These package-private fields can be read or changed directly by other classes in this
         * package, bypassing the getters.
         */
        int x,y;

        public PictureShutterEvent(int x, int y) {
            this.x = x;
            this.y = y;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }

    public static class BarcodeScannedEvent extends ExpressEvent {
        String barcode;

        public BarcodeScannedEvent(String barcode) {
            this.barcode = barcode;
        }

        public String getBarcode() {
            return barcode;
        }
    }

    public static class BarcodeShutterEvent extends ExpressEvent {
        int x,y;
        String rawValue;
        public BarcodeShutterEvent(int x, int y, String rawValue) {
            this.x = x;
            this.y = y;
            this.rawValue = rawValue;

        }

        public String getRawValue() {
            return rawValue;
        }

        public int getX() {
            return x;
        }

        public int getY() {
            return y;
        }
    }

    /**
     * Carries no data, so its type alone is the signal. It differs from
     * PermissionEvents.NoPermissionEvent, which names the permission.
     */
    public static class NoPermissionEvent extends ExpressEvent {

    }
}
