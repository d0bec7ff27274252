/*
 * Hosts a pull-enabled event list for one date and switches among three states: the list itself,
 * an empty-date message and a loading overlay. initializeView inflates the layout into this view,
 * keeps references to its children and prepares the list. After that, setAdapter, setEmpty and
 * setLoading choose what is shown by toggling visibility. The date-taking constructor copies the
 * Calendar, while the XML-style constructors leave the date unset until setListDate or
 * cleanupReferencesToChildren supplies one; setEmpty and setEmptyDate read it.
 * cleanupReferencesToChildren lets this instance take over another instance's child views and
 * date.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galrelor.express.R;
import com.galrelor.express.ui.adapters.SimpleEventListAdapter;
import com.galrelor.express.ui.interfaces.SubviewReferencingParent;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.express.util.Utilities;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;

import java.util.Calendar;

public class EventListView extends RelativeLayout implements SubviewReferencingParent {

    private static final String TAG = EventListView.class.getSimpleName();
    /**
     * Context kept for inflation and for the dp conversion in initializeView.
     */
    private Context mContext;
    private Calendar mCurrentDate;
    private TextView mEmptyListDateText;
    private FrameLayout mEmptyListMessageContainer;
    private FrameLayout mLoadingLayout;
    private PullableListView mEventListView;

    public EventListView(Context context, Calendar date) {
        super(context);
        mContext = context;
        // Cloned so that later changes to the caller's Calendar do not shift the date this list
        // shows.
        mCurrentDate = (Calendar) date.clone();
        initializeView();
    }

    public EventListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initializeView();
    }

    public EventListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initializeView();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public EventListView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        mContext = context;
        initializeView();
    }

    private void initializeView() {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        // Inflating with this as root attaches the layout's views as children, so the lookups
        // below search inside this view.
        View view = inflater.inflate(R.layout.view_event_list, this);
        mEmptyListDateText = (TextView)view.findViewById(R.id.listview_empty_list_date);
        mLoadingLayout = (FrameLayout)view.findViewById(R.id.loading_layout);
        mEmptyListMessageContainer = (FrameLayout)view.findViewById(R.id.listview_empty_list_copy_container);
        mEventListView = (PullableListView) view.findViewById(R.id.event_listview);

        // Add a small blank spacer header to the beginning of the listview.
        View detailContainer = new View(mContext);
        // Width is 1 pixel and height is 4 dp as returned by Utilities.convertDpToPixel, cast to
        // whole pixels.
        AbsListView.LayoutParams listViewParams = new AbsListView.LayoutParams(1, (int)(Utilities.convertDpToPixel(4, mContext)));
        detailContainer.setLayoutParams(listViewParams);
        // The header is added during setup, before any adapter arrives through setAdapter.
        mEventListView.addHeaderView(detailContainer);

        mEventListView.setOverScrollMode(OVER_SCROLL_IF_CONTENT_SCROLLS);
        mEventListView.setOverScrollPullAmount(72);
        mEventListView.setVerticalScrollBarEnabled(true);
}

    @Override
    public void cleanupReferencesToChildren(Object source){
        // Replaces every child reference and the date with those held by source, so the fields
        // then point at source's views rather than the ones inflated here; the date is shared, not
        // copied.
        if ((source instanceof EventListView)) {
            EventListView sourceView = ((EventListView) source);
            setEmptyListDateText(sourceView.getEmptyListDateText());
            setLoadingLayout(sourceView.getLoadingLayout());
            setEmptyListMessageContainer(sourceView.getEmptyListMessageContainer());
            setEventListView(sourceView.getEventListView());
            setListDate(sourceView.getListDate());
        } else {

            // Anything other than an EventListView is only logged, and this view's references stay
            // as they were.
            Lumber.e(new BreadcrumbLog("That's not an EventListView!"));
        }

    }

    public TextView getEmptyListDateText() {
        return mEmptyListDateText;
    }

    public FrameLayout getEmptyListMessageContainer() {
        return mEmptyListMessageContainer;
    }

    public PullableListView getEventListView() {
        return mEventListView;
    }

    public Calendar getListDate() {
        return mCurrentDate;
    }

    public FrameLayout getLoadingLayout() {
        return mLoadingLayout;
    }

    /**
     * Showing data makes the list visible and hides the empty message and loading overlay,
     * whatever state came before.
     */
    public void setAdapter(SimpleEventListAdapter adapter) {
        mEventListView.setAdapter(adapter);
        mEventListView.setVisibility(View.VISIBLE);
        mEmptyListMessageContainer.setVisibility(View.GONE);
        mLoadingLayout.setVisibility(View.GONE);
    }

    public void setEmpty() {
        // Formats the current date with the pattern "MMM d, yyyy" into the empty message and then
        // shows only that message, so mCurrentDate must be set first.
        mEmptyListDateText.setText(DateFormatKt.toViewDate(mCurrentDate.getTime(), "MMM d, yyyy"));
        mEventListView.setVisibility(View.GONE);
        mEmptyListMessageContainer.setVisibility(View.VISIBLE);
        mLoadingLayout.setVisibility(View.GONE);
    }

    public void setEmptyDate() {
        // Refreshes the date text only and leaves visibility untouched.
        mEmptyListDateText.setText(DateFormatKt.toViewDate(mCurrentDate.getTime(), "MMM d, yyyy"));
    }

    public void setEmptyListDateText(TextView emptyListDateText) {
        mEmptyListDateText = emptyListDateText;
    }

    public void setEmptyListMessageContainer(FrameLayout emptyListMessageContainer) {
        mEmptyListMessageContainer = emptyListMessageContainer;
    }

    public void setEventListView(PullableListView eventListView) {
        mEventListView = eventListView;
    }

    /**
     * Stores the given Calendar without copying, unlike the date constructor, so later changes to
     * it show up in setEmpty.
     */
    public void setListDate(Calendar listDate) {
        mCurrentDate = listDate;
    }

    public void setLoading() {
        // Only reveals the overlay; the list and empty message keep their visibility until
        // setAdapter or setEmpty hides the overlay again.
        mLoadingLayout.setVisibility(View.VISIBLE);
    }

    public void setLoadingLayout(FrameLayout loadingLayout) {
        mLoadingLayout = loadingLayout;
    }
}
