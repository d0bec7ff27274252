/*
 * Base class for overlay graphics that follow one detected item. It holds an id, a selection flag
 * and a Rect, and passes each new detection to updateItem.
 */
package com.galrelor.express.ui.graphics;

import android.graphics.Rect;

import com.galrelor.express.ui.views.GraphicOverlay;

public abstract class TrackedGraphic<T> extends GraphicOverlay.Graphic {
    private int mId;
    private boolean mSelected;
    private Rect mRect = new Rect();

    TrackedGraphic(GraphicOverlay overlay){
        super(overlay);
    }

    public int getId() {
        return mId;
    }

    public Rect getRect() {
        return mRect;
    }

    public boolean isSelected() {
        return mSelected;
    }

    public void setId(int id) {
        mId = id;
    }

    /**
     * Keeps the given reference rather than a copy, so later writes through getRect change the
     * caller's Rect.
     */
    public void setRect(Rect rect) {
        mRect = rect;
    }

    public void setSelected(boolean select) {
        mSelected = select;
    }

    abstract void updateItem(T item);
}
