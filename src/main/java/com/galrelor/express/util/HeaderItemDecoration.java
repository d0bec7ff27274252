package com.galrelor.express.util;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Draws a sticky header over the list for the section of the topmost visible item. The next header
 * pushes it up as it arrives.
 */
public class HeaderItemDecoration extends RecyclerView.ItemDecoration {

    private StickyHeader listener;

    public HeaderItemDecoration(@NotNull StickyHeader listener) {
        this.listener = listener;
    }

    @Override
    public void onDrawOver(@NotNull Canvas c, @NotNull RecyclerView parent, @NotNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);
        // Child 0 is the topmost view currently laid out.
        View topChild = parent.getChildAt(0);
        if (topChild == null) {
            return;
        }
        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // Called before the -1 check, so the listener must accept RecyclerView.NO_POSITION. The
        // header is inflated and bound again on every draw pass.
        View currentHeader = getHeaderViewForItem(topChildPosition, parent);
        if (topChildPosition == -1) {
            return;
        }

        // The header is never attached to the parent, so it must be measured and laid out here.
        // Otherwise its bottom and height read as 0.
        fixLayoutSize(parent, currentHeader);
        // Looks for the list child whose span covers the header's bottom edge.
        View childInContact = getChildInContact(parent, currentHeader.getBottom());
        if (childInContact == null) {
            return;
        }
        // An incoming header touches the current one, so the current one is drawn shifted up
        // instead of pinned.
        if (listener.isHeader(parent.getChildAdapterPosition(childInContact))) {
            moveHeader(c, currentHeader, childInContact);
            return;
        }

        drawHeader(c, currentHeader);
    }

    @NotNull
    private View getHeaderViewForItem(int itemPosition, RecyclerView parent) {
        int headerPosition = listener.getHeaderPositionForItem(itemPosition);
        int layoutResId = listener.getHeaderLayout(headerPosition);
        View header = LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false);
        listener.bindHeaderData(header, headerPosition);
        return header;
    }

    private void drawHeader(Canvas c, View header) {
        c.save();
        c.translate(0, 0);
        header.draw(c);
        c.restore();
    }

    private void moveHeader(Canvas c, View currentHeader, View nextHeader) {
        c.save();
        // Example: next header top 30 and header height 48 gives a shift of -18, so the header's
        // bottom meets the next header's top.
        c.translate(0, nextHeader.getTop() - currentHeader.getHeight());
        currentHeader.draw(c);
        c.restore();
    }

    private View getChildInContact(RecyclerView parent, int contactPoint) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The child spans the contact point, with bottom strictly below it and top at or above
            // it.
            if (child.getBottom() > contactPoint) {
                if (child.getTop() <= contactPoint) {
                    return child;
                }
            }
        }
        return null;
    }

    private void fixLayoutSize(ViewGroup parent, View view) {

        // Specs for parent (RecyclerView)
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // Unspecified height lets the header take its own wrap height, whatever the list height
        // is.
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // Specs for children (headers)
        int childWidthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                view.getLayoutParams().width
        );
        int childHeightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                view.getLayoutParams().height
        );

        view.measure(childWidthSpec, childHeightSpec);

        // Laid out at the origin. The drawing position comes only from the canvas translation.
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    public interface StickyHeader {

        /**
         * This method gets called by {@link HeaderItemDecoration} to fetch the position of the header item in the adapter
         * that is used for (represents) item at specified position.
         *
         * @param itemPosition int. Adapter's position of the item for which to do the search of the position of the header item.
         * @return int. Position of the header item in the adapter.
         */
        int getHeaderPositionForItem(int itemPosition);

        /**
         * This method gets called by {@link HeaderItemDecoration} to get layout resource id for the header item at specified adapter's position.
         *
         * @param headerPosition int. Position of the header item in the adapter.
         * @return int. Layout resource id.
         */
        int getHeaderLayout(int headerPosition);

        /**
         * This method gets called by {@link HeaderItemDecoration} to setup the header View.
         *
         * @param header         View. Header to set the data on.
         * @param headerPosition int. Position of the header item in the adapter.
         */
        void bindHeaderData(View header, int headerPosition);

        /**
         * This method gets called by {@link HeaderItemDecoration} to verify whether the item represents a header.
         *
         * @param itemPosition int.
         * @return true, if item at the specified position is a header, false otherwise.
         */
        boolean isHeader(int itemPosition);
    }
}
