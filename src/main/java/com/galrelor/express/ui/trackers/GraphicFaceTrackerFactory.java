/*
 * Creates a GraphicFaceTracker for each newly detected face and keeps one face graphic selected.
 * The first tracker created while the overlay is empty and nothing is selected has its graphic
 * selected straight away. When a tracker posts RemoveTrackerEvent, updateTracker clears the
 * selection, and updateSelection keeps a graphic that is already selected or else selects the
 * first graphic on the overlay. mSelected is static, so every factory instance shares it.
 */
package com.galrelor.express.ui.trackers;

import android.content.Context;

import com.google.android.gms.vision.MultiProcessor;
import com.google.android.gms.vision.Tracker;
import com.google.android.gms.vision.face.Face;
import com.galrelor.express.arch.events.ui.GraphicTrackerEvents;
import com.galrelor.express.ui.graphics.TrackedGraphic;
import com.galrelor.express.ui.views.GraphicOverlay;
import com.squareup.otto.Subscribe;

public class GraphicFaceTrackerFactory implements MultiProcessor.Factory<Face> {
    private GraphicOverlay mOverlay;
    private Context mContext;
    private static TrackedGraphic mSelected;

    public GraphicFaceTrackerFactory(Context context, GraphicOverlay overlay) {
        mContext = context;
        mOverlay = overlay;
    }

    @Override
    public Tracker<Face> create(Face face) {
        GraphicFaceTracker graphic = new GraphicFaceTracker(mContext, mOverlay);
        if (mOverlay.getAll().size() == 0 && mSelected == null) {
            mSelected = graphic.mFaceGraphic;
            mSelected.setSelected(true);
        }

        return graphic;
    }


    private void updateSelection() {
        for (GraphicOverlay.Graphic g : mOverlay.getAll()) {
            TrackedGraphic graphic = (TrackedGraphic)g;
            if (graphic.isSelected()) {
                mSelected = graphic;
                return;
            }
        }

        if (mOverlay.getAll().size() > 0) {
            // Takes whichever graphic the overlay's collection yields first; with an empty overlay
            // nothing is selected and mSelected stays null.
            mSelected = (TrackedGraphic)mOverlay.getAll().toArray()[0];
            mSelected.setSelected(true);
        }
    }

    /**
     * Otto delivers this event only while this instance is registered on the bus.
     */
    @Subscribe
    public void updateTracker(GraphicTrackerEvents.RemoveTrackerEvent event) {
        mSelected = null;
        updateSelection();
    }
}
