package com.galrelor.express.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.galrelor.express.ui.interfaces.SubviewReferencingParent;

/**
 * Adapter of an InfiniteViewPager: three pages, for the previous, current and next indicator.
 * After a swipe the pager moves the page contents one place and refills the page that fell off,
 * so the page objects stay and only their children move. A page that implements
 * SubviewReferencingParent takes over the references of the page its children came from.
 */
public abstract class InfinitePagerAdapter<T> extends PagerAdapter {

    private final ViewGroup[] mPages = new ViewGroup[3];
    private T mCurrentIndicator;

    public InfinitePagerAdapter(T initValue) {
        mCurrentIndicator = initValue;
    }

    /**
     * Builds the page shown for the indicator.
     */
    public abstract ViewGroup instantiateItem(T indicator);

    public abstract T getNextIndicator();

    public abstract T getPreviousIndicator();

    public T getCurrentIndicator() {
        return mCurrentIndicator;
    }

    public void setCurrentIndicator(T indicator) {
        mCurrentIndicator = indicator;
    }

    /**
     * Page 0 shows the previous indicator, page 1 the current one and page 2 the next one.
     */
    protected T getIndicator(int position) {
        if (position == 0) {
            return getPreviousIndicator();
        } else if (position == 2) {
            return getNextIndicator();
        }
        return mCurrentIndicator;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ViewGroup page = instantiateItem(getIndicator(position));
        mPages[position] = page;
        container.addView(page);
        return page;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
        if (mPages[position] == object) {
            mPages[position] = null;
        }
    }

    @Override
    public int getCount() {
        return 3;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    public ViewGroup getPage(int position) {
        return mPages[position];
    }

    /**
     * Moves the children of page from into page to, replacing what page to held.
     */
    public void movePageContents(int from, int to) {
        ViewGroup fromPage = mPages[from];
        ViewGroup toPage = mPages[to];
        if (fromPage == null || toPage == null) {
            return;
        }
        moveChildren(fromPage, toPage);
    }

    /**
     * Rebuilds the contents of a page for the indicator it now stands for.
     */
    public void fillPage(int position) {
        ViewGroup page = mPages[position];
        if (page == null) {
            return;
        }
        moveChildren(instantiateItem(getIndicator(position)), page);
    }

    /**
     * Empties every page; fillPage builds them again.
     */
    public void reset() {
        for (ViewGroup page : mPages) {
            if (page != null) {
                page.removeAllViews();
            }
        }
    }

    private void moveChildren(ViewGroup source, ViewGroup target) {
        target.removeAllViews();
        while (source.getChildCount() > 0) {
            View child = source.getChildAt(0);
            source.removeViewAt(0);
            target.addView(child);
        }
        if (target instanceof SubviewReferencingParent) {
            ((SubviewReferencingParent) target).cleanupReferencesToChildren(source);
        }
    }
}
