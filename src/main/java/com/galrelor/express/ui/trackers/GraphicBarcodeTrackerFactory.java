/*
 * Gives the multi-processor a new GraphicBarcodeTracker for each newly detected barcode, all
 * drawing on the same overlay. The barcode passed to create is not used, since each tracker
 * receives its data through its own callbacks.
 */
package com.galrelor.express.ui.trackers;

import android.content.Context;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.barcode.Barcode;
import com.galrelor.express.ui.views.GraphicOverlay;

public class GraphicBarcodeTrackerFactory implements MultiProcessor.Factory<Barcode> {
    private GraphicOverlay mOverlay;
    private Context mContext;

    public GraphicBarcodeTrackerFactory(Context context, GraphicOverlay overlay) {
        mContext = context;
        mOverlay = overlay;
    }

    @Override
    public Tracker<Barcode> create(Barcode barcode) {
        return new GraphicBarcodeTracker(mContext, mOverlay);
    }
}
