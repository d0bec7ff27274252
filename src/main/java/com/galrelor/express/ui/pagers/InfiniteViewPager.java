/*
 * Shows an endless run of pages through a three-page window (indexes 0, 1 and 2) backed by an
 * InfinitePagerAdapter, with the middle page as the resting page. When a swipe to page 0 or 2
 * settles, the page change listener shifts the adapter's page contents one slot and moves the
 * adapter's current indicator to its previous or next value. It then refills the emptied edge page
 * and jumps back to index 1 without animation. Outside listeners receive indicator objects rather
 * than page indexes. setAdapter must be called before any of this works, since it installs both
 * the listener and an accessibility delegate that reads the shared mCurrPosition.
 */
package com.galrelor.express.ui.pagers;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityRecord;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galrelor.express.ui.adapters.InfinitePagerAdapter;
import com.galrelor.express.ui.misc.Constants;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;

import timber.log.Timber;

public class InfiniteViewPager extends ViewPager {

    /**
     * Optional; every callback checks it for null, so it may be set before or after the adapter.
     */
    private OnInfinitePageChangeListener mListener;
    /**
     * Last raw index passed to onPageSelected. It starts at 1 to match the centre page the pager
     * moves to when an adapter is set, and the idle handler reads it to decide which way the
     * window shifts.
     */
    private int mCurrPosition = 1;

    public InfiniteViewPager(Context context) {
        this(context, null);
    }

    public InfiniteViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs on every setAdapter call and replaces any page change listener and accessibility
     * delegate installed before. setCurrentItem(1) here passes the single-argument override's
     * check.
     */
    private void initInfiniteViewPager(){
        setCurrentItem(1);
        setOnPageChangeListener(new ViewPager.OnPageChangeListener(){
            @Override
            public void onPageScrollStateChanged(int state) {
                // The outside listener hears every state change, even when no adapter is attached.
                if(mListener != null){
                    mListener.onPageScrollStateChanged(state);
                }
                InfinitePagerAdapter pagerAdapter = (InfinitePagerAdapter)getAdapter();
                if(pagerAdapter == null){
                    return;
                }
                /**
                 1. After scroll is completed put the current page(1) in -1 and remove +1
                 2. Then  set +1 and remove -1
                 3. Set the current page to be position 1
                 */
                if(state == SCROLL_STATE_IDLE) {
                    // Swiping back works on pages P, C, N with C current. Moving 1 into 2 before 0
                    // into 1 keeps C from being overwritten, which leaves stale, P, C. The
                    // previous indicator is read while C is still current, becomes current, and
                    // page 0 is refilled with the page before P.
                    if (mCurrPosition == 0) {
                        pagerAdapter.movePageContents(1, 2);
                        pagerAdapter.movePageContents(0, 1);
                        pagerAdapter.setCurrentIndicator(pagerAdapter.getPreviousIndicator());
                        pagerAdapter.fillPage(0);
                    } else if (mCurrPosition == 2) {
                        pagerAdapter.movePageContents(1, 0);
                        pagerAdapter.movePageContents(2, 1);
                        pagerAdapter.setCurrentIndicator(pagerAdapter.getNextIndicator());
                        pagerAdapter.fillPage(2);
                    }
                    // Runs on every idle state, including when the pager settled back on 1. The
                    // two-argument setCurrentItem used here is not checked by the single-argument
                    // override below, and no animation is needed because page 1 now holds the
                    // content just swiped to.
                    setCurrentItem(1, false);
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Reports the adapter's current indicator instead of the position, so during a
                // drag it is still the indicator in effect before the drag; it only changes once
                // scrolling goes idle.
                if(mListener != null && getAdapter() != null){
                    InfinitePagerAdapter pagerAdapter = (InfinitePagerAdapter)getAdapter();
                    mListener.onPageScrolled(pagerAdapter.getCurrentIndicator(), positionOffset, positionOffsetPixels);
                }
            }

            @Override
            public void onPageSelected(int position) {
                pageSelected(position);
            }

        });
        PagerAccessibilityDelegate pagerAccessibilityDelegate = new PagerAccessibilityDelegate();
        ViewCompat.setAccessibilityDelegate(this, pagerAccessibilityDelegate);
    }

    private void pageSelected(int position) {
        // Stores the raw index 0, 1 or 2 for the idle handler and the accessibility delegate. The
        // indicator passed on is the adapter's current one, which only the idle handler changes.
        mCurrPosition = position;
        if (Constants.DEBUG) Timber.d("on page %s", position);
        if(mListener != null && getAdapter() != null){
            InfinitePagerAdapter pagerAdapter = (InfinitePagerAdapter)getAdapter();
            mListener.onPageSelected(pagerAdapter.getCurrentIndicator());
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The Bundle is unwrapped even without an adapter, since onSaveInstanceState wraps the
        // state whenever an adapter existed at save time.
        InfinitePagerAdapter adapter = (InfinitePagerAdapter)getAdapter();
        if(adapter == null) {
            if (Constants.DEBUG) Lumber.e(new BreadcrumbLog("onRestoreInstanceState adapter == null", "InfiniteViewPager"));
            super.onRestoreInstanceState(state instanceof Bundle ? ((Bundle) state).getParcelable("super_state") : state);
            return;
        }
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            Parcelable superState = bundle.getParcelable("super_state");
            super.onRestoreInstanceState(superState);
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    @Override
    public Parcelable onSaveInstanceState() {
        // The state is wrapped in a Bundle under "super_state" only when an adapter is attached;
        // otherwise the plain superclass state is returned.
        InfinitePagerAdapter adapter = (InfinitePagerAdapter)getAdapter();
        if(adapter == null){
            Timber.tag("InfiniteViewPager").d(" onSaveInstanceState adapter == null");
            return super.onSaveInstanceState();
        }
        Bundle bundle = new Bundle();
        Parcelable superState = super.onSaveInstanceState();
        bundle.putParcelable("super_state", superState);
        return bundle;
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // Any other adapter, including null, is rejected because the listener and the other
        // methods cast getAdapter() to InfinitePagerAdapter.
        if(!(adapter instanceof InfinitePagerAdapter)){
            throw new IllegalArgumentException("Adapter should be an instance of InfinitePagerAdapter.");
        }
        super.setAdapter(adapter);
        initInfiniteViewPager();
    }

    public void setOnInfinitePageChangeListener(OnInfinitePageChangeListener listener){
        mListener = listener;
    }

    /**
     * WARNING: This will clear all of the previous content of the pager
     * @param indicator Object of same type as returned by the adapter's getCurrentIndicator(); otherwise nothing happens.
     */
    public final void setCurrentIndicator(Object indicator){
        PagerAdapter pagerAdapter = getAdapter();
        if(pagerAdapter == null){
            return;
        }

        InfinitePagerAdapter infinitePagerAdapter = (InfinitePagerAdapter) pagerAdapter;

        // Returns quietly when the indicator's runtime class is not exactly the current
        // indicator's class, so a subclass does not match. A null indicator throws
        // NullPointerException from getClass.
        if(infinitePagerAdapter.getCurrentIndicator().getClass() != indicator.getClass()){
            return;
        }
        // The order matters: reset the adapter, set the new indicator, notify so the pager
        // rebuilds its pages, then fill pages 0 to 2 from the new indicator.
        infinitePagerAdapter.reset();
        infinitePagerAdapter.setCurrentIndicator(indicator);
        infinitePagerAdapter.notifyDataSetChanged();
        for(int i = 0; i < 3; i++) {
            infinitePagerAdapter.fillPage(i);
        }
    }

    /**
     * Only index 1 is accepted.
     * @param item Must be 1, any other value throws
     */
    @Override
    public final void setCurrentItem(int item) {
        // Only the single-argument form is guarded. setCurrentItem(int, boolean), used by the idle
        // handler and the accessibility delegate, can still reach pages 0 and 2.
        if(item != 1){
            throw new RuntimeException("Cannot change page index unless its 1.");
        }
        super.setCurrentItem(item);
    }

    /**
     * @param limit Has to equal the current limit, any other value throws.
     */
    @Override
    public final void setOffscreenPageLimit(int limit) {
        // Only the value the pager already has is accepted, so the offscreen limit stays fixed.
        if(limit != getOffscreenPageLimit()){
            throw new RuntimeException("OffscreenPageLimit cannot be changed.");
        }
        super.setOffscreenPageLimit(limit);
    }

    /**
     * Mirrors ViewPager.OnPageChangeListener but passes the adapter's current indicator where
     * ViewPager passes a page index.
     */
    public interface OnInfinitePageChangeListener{
        public void onPageScrollStateChanged(int state);
        public void onPageSelected(Object indicator);
        public void onPageScrolled(Object indicator, float positionOffset, int positionOffsetPixels);
    }

    /**
     * Cut down accessibility delegate for this pager, since the one inside {@link ViewPager} is not customizable
     */
    class PagerAccessibilityDelegate extends AccessibilityDelegateCompat {


        /**
         * True when an adapter with more than one page is attached; both events and node info use
         * it for their scrollable flag.
         */
        private boolean hasMultiplePages() {
            return getAdapter() != null && getAdapter().getCount() > 1;
        }

        @Override
        public void onInitializeAccessibilityEvent(View host, AccessibilityEvent event) {
            super.onInitializeAccessibilityEvent(host, event);
            event.setClassName(ViewPager.class.getName());
            final AccessibilityRecord record = event;
            record.setScrollable(hasMultiplePages());
            if (event.getEventType() == AccessibilityEvent.TYPE_VIEW_SCROLLED
                    && getAdapter() != null) {
                record.setItemCount(getAdapter().getCount());
                // The from and to indexes are both the last selected raw index 0 to 2, not an
                // indicator.
                record.setFromIndex(mCurrPosition);
                record.setToIndex(mCurrPosition);
            }
        }

        @Override
        public void onInitializeAccessibilityNodeInfo(
                View host, AccessibilityNodeInfoCompat info) {
            super.onInitializeAccessibilityNodeInfo(host, info);
            info.setClassName(ViewPager.class.getName());
            info.setScrollable(hasMultiplePages());
            // Scroll actions are offered only in a direction the view can still move; 1 checks
            // forward and -1 checks backward.
            if (canScrollHorizontally(1)) {
                info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD);
            }
            if (canScrollHorizontally(-1)) {
                info.addAction(AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD);
            }
        }

        @Override
        public boolean performAccessibilityAction(View host, int action, Bundle args) {
            if (super.performAccessibilityAction(host, action, args)) {
                return true;
            }
            switch (action) {
                // An accessibility scroll moves the pager one page. The page change listener then
                // records the position and shifts the adapter contents once idle.
                case AccessibilityNodeInfoCompat.ACTION_SCROLL_FORWARD: {
                    if (canScrollHorizontally(1)) {
                        // From the resting index 1 this animates to page 2, or to page 0 in the
                        // backward case, through the two-argument form that allows indexes other
                        // than 1.
                        setCurrentItem(mCurrPosition + 1, true);
                        return true;
                    }
                }
                // Reached when a forward scroll is not possible, so the action is reported as
                // unhandled.
                return false;
                case AccessibilityNodeInfoCompat.ACTION_SCROLL_BACKWARD: {
                    if (canScrollHorizontally(-1)) {
                        setCurrentItem(mCurrPosition - 1, true);
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
    }

}
