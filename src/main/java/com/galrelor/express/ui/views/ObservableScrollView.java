/*
 * A ScrollView that reports each scroll change to its registered callbacks as horizontal and
 * vertical deltas. Callbacks can only be added; none are ever removed, and they run in the order
 * they were added.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

import java.util.ArrayList;

@SuppressWarnings({"unused"})
public class ObservableScrollView extends ScrollView {

    private ArrayList<Callbacks> mCallbacks = new ArrayList<>();

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addCallbacks(Callbacks listener) {
        // Uses contains, which compares with equals, so adding the same listener twice registers
        // it once.
        if (!mCallbacks.contains(listener)) {
            mCallbacks.add(listener);
        }
    }

    @Override
    public int computeVerticalScrollRange() {
        return super.computeVerticalScrollRange();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldX, int oldY) {
        super.onScrollChanged(x, y, oldX, oldY);

        for (Callbacks c : mCallbacks) {
            // The deltas come from the new position minus the old one, so scrolling from y 100 to
            // y 140 reports deltaY 40 and scrolling back reports -40.
            c.onScrollChanged(x - oldX, y - oldY);
        }
    }

    public interface Callbacks {
        void onScrollChanged(int deltaX, int deltaY);
    }
}
