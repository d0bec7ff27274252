/*
 * Tracks one detected face across camera frames with its own FaceGraphic on the shared overlay,
 * and keeps that graphic's selected flag in step with whether the face is visible. Each update
 * adds and refreshes the graphic. When the face goes missing or tracking ends, the graphic is
 * removed, and if it was selected a RemoveTrackerEvent is posted on the bus so a subscriber can
 * choose a new selection. A selected face that disappears while no other graphic remains gets its
 * selection back on its next update.
 */
package com.galrelor.express.ui.trackers;

import android.content.Context;

import com.google.android.gms.vision.Detector;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.galrelor.express.arch.events.ui.GraphicTrackerEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.ui.graphics.FaceGraphic;
import com.galrelor.express.ui.views.GraphicOverlay;

public class GraphicFaceTracker extends Tracker<Face> {
    GraphicOverlay mGraphicOverlay;
    FaceGraphic mFaceGraphic;
    Context mContext;
    /**
     * Set by onMissing and consumed once by the next onUpdate, which reselects the graphic and
     * clears the flag.
     */
    boolean mRestoreSelection;


    public GraphicFaceTracker(Context context, GraphicOverlay overlay) {
        mContext = context;
        mGraphicOverlay = overlay;
        mFaceGraphic = new FaceGraphic(context, overlay);
    }

    @Override
    public void onNewItem(int id, Face item) {
        mFaceGraphic.setId(id);
    }

    @Override
    public void onUpdate(Detector.Detections<Face> detections, Face item) {
        mGraphicOverlay.add(mFaceGraphic);
        if(mRestoreSelection) {
            mRestoreSelection = false;
            mFaceGraphic.setSelected(true);
        }
        mFaceGraphic.updateItem(item);
    }

    @Override
    public void onDone() {
        mGraphicOverlay.remove(mFaceGraphic);
        if(mFaceGraphic.isSelected()) {
            BusProvider.getInstance().post(new GraphicTrackerEvents.RemoveTrackerEvent());
        }
    }

    @Override
    public void onMissing(Detector.Detections<Face> detections) {
        mGraphicOverlay.remove(mFaceGraphic);
        if(mFaceGraphic.isSelected()) {
            // Cleared while the face is missing; restored in onUpdate if it was the only face and
            // comes back.
            mFaceGraphic.setSelected(false);
            mRestoreSelection = mGraphicOverlay.getAll().isEmpty();
            BusProvider.getInstance().post(new GraphicTrackerEvents.RemoveTrackerEvent());
        }
    }

}
