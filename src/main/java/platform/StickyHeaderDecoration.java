/*
 * Draws a sticky header over a RecyclerView on each draw pass. The topmost attached child's
 * adapter position is mapped through the HeaderAdapter to its owning header position, whose layout
 * is inflated, bound, measured and laid out at the origin. The header is then drawn at the top, or
 * shifted up when the child under its bottom edge is itself a header, so the next header pushes it
 * off. Nothing is cached between passes; the adapter is the only state kept.
 */
package platform;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderDecoration extends RecyclerView.ItemDecoration {

    public interface HeaderAdapter {
        boolean isHeader(int position);
        int getHeaderPositionForItem(int position);
        int getHeaderLayout(int headerPosition);
        void bindHeaderData(View header, int headerPosition);
    }

    private HeaderAdapter adapter;

    public StickyHeaderDecoration(HeaderAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        super.onDrawOver(canvas, parent, state);

        // Step 1: Find topmost visible item
        View topChild = parent.getChildAt(0);
        // An empty list has no child to find a header for.
        if (topChild == null) return;

        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // A child without an adapter position has no header to look up, so nothing is drawn this
        // pass.
        if (topChildPosition == RecyclerView.NO_POSITION) return;

        // Step 2: Create header view
        View currentHeader = createHeaderView(topChildPosition, parent);

        // Step 3: Measure & layout header
        measureAndLayoutHeader(parent, currentHeader);

        // Step 4: Find next header position (for push effect)
        View nextHeader = findChildCoveringY(parent, currentHeader.getBottom());
        // No child spans the header's bottom edge, so no next header can push this one and it
        // stays pinned at the top.
        if (nextHeader == null) {
            drawHeaderAtTop(canvas, currentHeader);
            return;
        }

        int nextDecorPos = parent.getChildAdapterPosition(nextHeader);

        // Step 5: Draw with push animation or static position
        if (nextDecorPos != RecyclerView.NO_POSITION && adapter.isHeader(nextDecorPos)) {
            drawStickyHeader(canvas, currentHeader, nextHeader);
        } else {
            drawHeaderAtTop(canvas, currentHeader);
        }
    }

    private void drawHeaderAtTop(Canvas canvas, View header) {
        canvas.save();
        canvas.translate(0, 0);
        header.draw(canvas);
        canvas.restore();
    }

    private void drawStickyHeader(Canvas canvas, View header, View nextHeader) {
        canvas.save();
        // Example: next header top at 30, header height 50, so the header draws at -20 and its
        // bottom meets the next header's top; the offset is never positive because the covering
        // child starts at or above the header's bottom.
        canvas.translate(0, nextHeader.getTop() - header.getHeight());
        header.draw(canvas);
        canvas.restore();
    }

    private View findChildCoveringY(RecyclerView parent, int y) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // Top is inclusive and bottom exclusive, so exactly one of two touching children
            // matches a given y.
            if (child.getBottom() > y && child.getTop() <= y) {
                return child;
            }
        }
        return null;
    }

    private void measureAndLayoutHeader(ViewGroup parent, View header) {
        // Width is exact to the list and height unspecified; getChildMeasureSpec then subtracts
        // padding and applies the header's layout params.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        widthSpec = ViewGroup.getChildMeasureSpec(
                widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(),
                header.getLayoutParams().width
        );

        heightSpec = ViewGroup.getChildMeasureSpec(
                heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(),
                header.getLayoutParams().height
        );

        header.measure(widthSpec, heightSpec);
        // Laying out at the origin makes getBottom equal the measured height, which the
        // covering-child search uses as the header's edge.
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
    }

    private View createHeaderView(int topChildPosition, RecyclerView parent) {
        int headerPos = adapter.getHeaderPositionForItem(topChildPosition);
        int layoutId = adapter.getHeaderLayout(headerPos);
        // Inflating against the list without attaching gives the header layout params, which
        // measuring reads.
        View header = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        adapter.bindHeaderData(header, headerPos);
        return header;
    }

}
