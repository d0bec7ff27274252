/*
 * Tracks one detected barcode across camera frames and draws it on a GraphicOverlay through a
 * single BarcodeGraphic that this tracker owns. When the barcode first appears, a
 * BarcodeShutterEvent carrying the centre of its bounding box and its raw value is posted on the
 * shared bus. Each update adds the graphic to the overlay and refreshes it. The graphic is removed
 * once the barcode goes missing or tracking ends.
 */
package com.galrelor.express.ui.trackers;

import android.content.Context;
import android.graphics.Rect;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.galrelor.express.arch.events.ui.CameraEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.ui.graphics.BarcodeGraphic;
import com.galrelor.express.ui.views.GraphicOverlay;

public class GraphicBarcodeTracker extends Tracker<Barcode> {

    GraphicOverlay mGraphicOverlay;
    BarcodeGraphic mBarcodeGraphic;
    Context mContext;

    public GraphicBarcodeTracker(Context context, GraphicOverlay overlay) {
        mContext = context;
        mGraphicOverlay = overlay;
        mBarcodeGraphic = new BarcodeGraphic(context, overlay);
    }

    @Override
    public void onNewItem(int id, Barcode item) {
        mBarcodeGraphic.setId(id);
        Rect boundingBox = item.getBoundingBox();
        BusProvider.getInstance().post(new CameraEvents.BarcodeShutterEvent(boundingBox.centerX(), boundingBox.centerY(), item.rawValue));
    }

    @Override
    public void onUpdate(Detector.Detections<Barcode> detections, Barcode item) {
        // Added again on every update, so a barcode that returns after onMissing is drawn again.
        mGraphicOverlay.add(mBarcodeGraphic);
        mBarcodeGraphic.updateItem(item);
    }

    @Override
    public void onDone() {
        mGraphicOverlay.remove(mBarcodeGraphic);
    }

    @Override
    public void onMissing(Detector.Detections<Barcode> detections) {
        mGraphicOverlay.remove(mBarcodeGraphic);
    }
}
