/*
 * Carries Deal results with Count, Skip and Top values stored as received. markOriginalPositions
 * records each deal's array index before any reordering.
 */
package com.galrelor.android.api.sales.model.pos.deals;

public class DealsSearchResponseV2 {
    private int Count;
    private Deal[] Data;
    private int Skip;
    private int Top;

    public int getCount() {
        return Count;
    }

    public Deal[] getData() {
        return Data;
    }

    public int getSkip() {
        return Skip;
    }

    public int getTop() {
        return Top;
    }

    /**
     * Does nothing when Count is 0 or less; otherwise it follows Data.length, so Count 120 with 20
     * deals stamps 0 through 19.
     */
    public void markOriginalPositions() {
        if (Count > 0) {
            for (int i = 0; i < Data.length; i++) {
                Data[i].setOriginalSortPosition(i);
            }
        }
    }

    public void setCount(int count) {
        Count = count;
    }

    public void setData(Deal[] data) {
        Data = data;
    }

    public void setSkip(int skip) {
        Skip = skip;
    }

    public void setTop(int top) {
        Top = top;
    }
}
