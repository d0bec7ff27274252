/*
 * Swipe-to-refresh view holding a grid of dashboard metric cards, plus a loading layout and a
 * load-failure view. initializeView inflates the grid and builds a scale-in and a scale-out
 * animation that share one grid layout-animation controller. setMetrics first ends the loading
 * state. If cards are already shown, it plays the scale-out on them and swaps in the new metrics
 * with the scale-in only after that animation ends; otherwise it fills the grid at once. Each call
 * also records whether the load produced any metric.
 */
package com.galrelor.express.ui.fragments;

import android.content.Context;
import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.GridLayoutAnimationController;
import android.view.animation.ScaleAnimation;

import androidx.core.view.ViewCompat;

import com.google.common.base.Strings;
import com.galrelor.express.databinding.FragmentDashboardCardsBinding;
import com.galrelor.express.ui.adapters.DashboardAdapter;
import com.galrelor.express.ui.widgets.ExpressSwipeRefreshLayout;
import com.galrelor.express.util.MBSettings;
import com.galrelor.mbbizsdk.models.soap.DashboardMetric;

import java.util.ArrayList;
import java.util.List;

public class DashboardCardsLayout extends ExpressSwipeRefreshLayout {

    /**
     * Delay between cells as a fraction of the animation duration: 0.2 × 300 ms gives 60 ms per
     * column step and per row step.
     */
    private static final float CASCADE_DELAY = 0.2f;
    private static final int ANIMATION_DURATION = 300;

    Animation mCardsInAnimation;
    Animation mCardsOutAnimation;
    GridLayoutAnimationController mAnimationController;

    private List<DashboardMetric> mOldMetrics = new ArrayList<>();
    /**
     * Field initializers run after the superclass constructor, so getContext already returns the
     * constructor's context here.
     */
    private final DashboardAdapter mAdapter = new DashboardAdapter(getContext(), android.R.id.text1, new ArrayList<>());

    private FragmentDashboardCardsBinding binding;

    public DashboardCardsLayout(Context context) {
        super(context);
        initializeView();
    }

    /**
     * Counts as a success if at least one cell is non-null with a non-empty first metric; an empty
     * grid, or one with only null cells, is recorded as a failure.
     */
    private void logCrashlyticsMetricLoad(List<DashboardMetric> metricGrid) {
        boolean loadSucceeded = false;

        for (DashboardMetric metricCell: metricGrid) {
            if (metricCell != null && !Strings.isNullOrEmpty(metricCell.getMetric1())) {
                loadSucceeded = true;
            }
        }
        if (loadSucceeded) {
            MBSettings.recordSuccessfulMetricLoad(getContext());
        } else {
            MBSettings.recordFailedMetricLoad(getContext());
        }
    }

    /**
     * Clears and re-adds the same items so the grid lays out again with the scale-out animation
     * installed, shrinking the current cards.
     */
    private void removeMetrics() {
        mOldMetrics.clear();
        for (int i = 0; i < mAdapter.getCount(); i++) {
            mOldMetrics.add(mAdapter.getItem(i));
        }

        mAdapter.clear();

        // Must come before re-adding and notifying, since the layout animation installed when the
        // grid lays out again is the one that plays.
        setOutAnimation();

        mAdapter.addAll(mOldMetrics);
        mAdapter.notifyDataSetChanged();

        // Tell the adapter that we will manually call notifyDataSetChanged().
        mAdapter.setNotifyOnChange(false);
    }

    private void setInAnimation() {
        mAnimationController.setAnimation(mCardsInAnimation);
        // New cards grow from their centres row by row, top to bottom.
        mAnimationController.setDirection(GridLayoutAnimationController.DIRECTION_TOP_TO_BOTTOM);
        mAnimationController.setDirectionPriority(GridLayoutAnimationController.PRIORITY_ROW);
        binding.dashboardGridview.setLayoutAnimation(mAnimationController);
    }

    private void setOutAnimation() {
        mAnimationController.setAnimation(mCardsOutAnimation);
        // The reverse order: bottom row first, and right to left within each row.
        mAnimationController.setDirection(GridLayoutAnimationController.DIRECTION_BOTTOM_TO_TOP | GridLayoutAnimationController.DIRECTION_RIGHT_TO_LEFT);
        mAnimationController.setDirectionPriority(GridLayoutAnimationController.PRIORITY_ROW);
        binding.dashboardGridview.setLayoutAnimation(mAnimationController);
    }

    @Override
    public boolean canChildScrollUp() {
        // Lets the pull-to-refresh gesture start only when the grid is scrolled to its top; -1
        // asks about upward scrolling.
        return ViewCompat.canScrollVertically(binding.dashboardGridview, -1);
    }

    // Close all the dialogs and return whether they actually could close the dialogs or not
    public boolean closeDialogs() {
        return mAdapter.closeDialogs();
    }

    public void initializeView() {
        // Attached to this view so the inflated layout becomes its child.
        binding = FragmentDashboardCardsBinding.inflate(LayoutInflater.from(getContext()), this, true);

        // Three columns in landscape, two in portrait.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            binding.dashboardGridview.setNumColumns(3);
        } else {
            binding.dashboardGridview.setNumColumns(2);
        }

        mAdapter.setNotifyOnChange(false);
        binding.dashboardGridview.setAdapter(mAdapter);

        mCardsInAnimation = new ScaleAnimation(
                0f, 1f, // Start and end values for the X axis scaling
                0f, 1f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        mCardsInAnimation.setDuration(ANIMATION_DURATION);
        // fillBefore keeps each cell at scale 0 until its delayed start, so later cells do not
        // appear at full size first.
        mCardsInAnimation.setFillBefore(true);

        mCardsOutAnimation = new ScaleAnimation(
                1f, 0f, // Start and end values for the X axis scaling
                1f, 0f, // Start and end values for the Y axis scaling
                Animation.RELATIVE_TO_SELF, 0.5f, // Pivot point of X scaling
                Animation.RELATIVE_TO_SELF, 0.5f); // Pivot point of Y scaling
        mCardsOutAnimation.setDuration(ANIMATION_DURATION);
        // fillAfter keeps the old cards shrunk to nothing after the out animation until
        // populateMetrics replaces them.
        mCardsOutAnimation.setFillAfter(true);

        // The controller starts with the in animation; setInAnimation and setOutAnimation swap its
        // animation and direction.
        mAnimationController = new GridLayoutAnimationController(mCardsInAnimation, CASCADE_DELAY, CASCADE_DELAY);

        setInAnimation();
    }

    public void setLoading(boolean loading) {
        if (loading) {
            // A load already in progress, shown either way, is left untouched.
            if (isRefreshing() || binding.loadingLayout.loadingLayout.getVisibility() == View.VISIBLE) return;

            // An empty grid is replaced by the full loading layout; a grid with cards keeps them
            // visible under the refresh spinner.
            if (mAdapter.isEmpty()) {
                binding.dashboardGridview.setVisibility(View.GONE);
                binding.loadingLayout.loadingLayout.setVisibility(View.VISIBLE);
            } else {
                setRefreshing(true);
            }

            binding.loadFailure.setVisibility(View.GONE);
        } else {
            setRefreshing(false);
            binding.dashboardGridview.setVisibility(View.VISIBLE);
            binding.loadingLayout.loadingLayout.setVisibility(View.GONE);
            binding.loadFailure.setVisibility(View.GONE);
        }
    }

    public void setMetrics(List<DashboardMetric> metricGrid) {
        setLoading(false);

        // Read before removeMetrics, which leaves the old cards in the adapter until the out
        // animation ends.
        final boolean hadMetrics = !mAdapter.isEmpty();
        if (hadMetrics) {
            removeMetrics();
        }

        logCrashlyticsMetricLoad(metricGrid);

        if (hadMetrics) {
            // The listener removes itself, so it runs once and fills the grid with the new metrics
            // after the last old card has shrunk.
            binding.dashboardGridview.setLayoutAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    binding.dashboardGridview.setLayoutAnimationListener(null);
                    populateMetrics(metricGrid);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            return;
        }

        populateMetrics(metricGrid);
    }

    private void populateMetrics(List<DashboardMetric> metricGrid) {
        // Clear any outstanding views before we add more.
        mAdapter.clear();

        // The in animation is put back before the new items are added so that they scale in.
        setInAnimation();

        // Populate the grid
        mAdapter.addAll(metricGrid);
        mAdapter.notifyDataSetChanged();

        // Tell the adapter that we will manually call notifyDataSetChanged().
        mAdapter.setNotifyOnChange(false);
    }
}
