/*
 * Sizes the pager to the height of its current page instead of filling its parent. onMeasure
 * stores the parent's measure specs, then measureViews measures the current page's view with no
 * height limit and measures the pager again at exactly that height. Changing the page triggers a
 * new measure with the stored specs.
 */
package com.galrelor.express.ui.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose height follows the measured height of the current page
 */
public class WrapContentHeightViewPager extends ViewPager {

    /**
     * The most recent specs from onMeasure; they are reused when the page changes between layout
     * passes.
     */
    private int heightMeasureSpec;
    private int widthMeasureSpec;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }



    /**
     * Measures again right away so the height matches the new page. Before the first onMeasure,
     * both stored specs are still 0.
     */
    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item);
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
        measure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Assumes the adapter is a FragmentPagerAdapter and asks it for the current page's fragment
     * view. With no adapter, or a fragment whose view is not created yet, the height is 0.
     */
    @SuppressLint("WrongCall")
    private void measureViews() {
        FragmentPagerAdapter adapter = (FragmentPagerAdapter) getAdapter();
        View view = adapter != null ? adapter.getItem(getCurrentItem()).getView() : null;

        int height = 0;
        if(view != null) {
            // An UNSPECIFIED height lets the page report its natural height. A page measuring 320
            // px then gives an EXACTLY 320 spec for the pager.
            view.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = view.getMeasuredHeight();
            if(height <= 0) {
                height = 0;
            }
        }

        heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

    }

    /**
     * The stored specs come from the parent. measureViews then replaces the height spec with the
     * exact page height before measuring the pager again.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        this.widthMeasureSpec = widthMeasureSpec;
        this.heightMeasureSpec = heightMeasureSpec;
        measureViews();
    }
}
