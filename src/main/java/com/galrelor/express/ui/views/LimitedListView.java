/*
 * Shows at most mLimit rows from a ListAdapter as plain child views, without scrolling or
 * recycling beyond this layout. Rows are first built during the first layout pass. Before that
 * pass, setAdapter, setLimit and adapter change notifications only store state. After it, each
 * adapter change or limit change rebuilds every child, handing the previously built views back to
 * the adapter as convert views.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import java.util.ArrayList;

public class LimitedListView extends LinearLayout {
    public static final int MORE_LIMIT = 9;
    public static final int INITIAL_LIMIT = 5;
    /**
     * Views from the last build, offered in order as convertView to getView on the next build.
     */
    private ArrayList<View> mCurrentViews = new ArrayList<>();
    private int mLimit = INITIAL_LIMIT;
    private ListAdapter mAdapter;
    /**
     * Stays false until the first onLayout, and notifyDataSetChanged rebuilds nothing while it is
     * false.
     */
    private boolean mInitialLayoutDone;
    /**
     * Registered on the current adapter, so each adapter notifyDataSetChanged rebuilds this view's
     * rows.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            super.onChanged();
            notifyDataSetChanged();
        }
    };

    public LimitedListView(Context context) {
        super(context);
    }


    public void setAdapter(ListAdapter adapter) {
        setAdapter(adapter, mLimit);
    }

    public void setAdapter(ListAdapter adapter, int limit) {
        mLimit = limit;
        // Unregisters from the previous adapter so that it can no longer trigger rebuilds of this
        // view.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        // The adapter must be non-null here, since the observer is registered on it directly.
        mAdapter.registerDataSetObserver(mObserver);

        notifyDataSetChanged();
    }

    public LimitedListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LimitedListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public LimitedListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public int getLimit() {
        return mLimit;
    }

    public void notifyDataSetChanged() {
        if (mInitialLayoutDone) {
            updateLayout();
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        // Only the first layout builds the rows; later rebuilds come from notifications or
        // setLimit.
        if (!mInitialLayoutDone) {
            updateLayout();
            mInitialLayoutDone = true;
        }
    }

    public void setLimit(int limit) {
        mLimit = limit;
        notifyDataSetChanged();
    }

    public void updateLayout() {
        removeAllViews();
        if (mAdapter != null) {
            View convertView = null;
            ArrayList<View> newCurrentViews = new ArrayList<>();
            // The number of rows is the smaller of mLimit and the adapter count: a limit of 5 with
            // 8 items builds rows 0 to 4, and a limit of 0 builds none.
            for (int i = 0; i < mLimit && i < mAdapter.getCount(); i++) {
                // Old views are reused from the front. With 5 old views and 3 new rows, the first
                // 3 are reused and the other 2 are dropped.
                if (!mCurrentViews.isEmpty()) {
                    convertView = mCurrentViews.remove(0);
                } else {
                    convertView = null;
                }
                View view = mAdapter.getView(i, convertView, this);
                addView(view);
                view.setPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());
                newCurrentViews.add(view);
            }
            // Only the views built in this pass are kept for the next rebuild.
            mCurrentViews.clear();
            mCurrentViews.addAll(newCurrentViews);
        }
    }
}
