package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LiveData;

import com.galrelor.express.databinding.FragmentOwnerDashboardBinding;
import com.galrelor.express.ui.views.DaySwitcherLayout;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.MBSettings;
import com.galrelor.mbbizsdk.models.soap.DashboardMetric;
import com.galrelor.mbbizsdk.repositories.ReportsRepository;

import java.util.Calendar;
import java.util.List;

/**
 * The owner dashboard's cards (DashboardCardsLayout) for the day picked in the day switcher
 * (yesterday at first), loaded through ReportsRepository with the report settings and locations the
 * activity keeps. The ranges end at the midnight that starts the date kept here. The first load
 * waits for onStart, so the activity has set the report locations.
 */
public class OwnerDashboardFragment extends Fragment {

    private FragmentOwnerDashboardBinding binding;
    private DashboardCardsLayout cardsLayout;
    @Nullable
    private LiveData<List<DashboardMetric>> metrics;
    /** The end of the day shown, as midnight in epoch milliseconds. */
    private long date = midnight(MBSettings.getInstance().getCurrentDate());

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOwnerDashboardBinding.inflate(inflater, container, false);
        cardsLayout = new DashboardCardsLayout(inflater.getContext());
        binding.cardViews.addView(cardsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cardsLayout.setOnRefreshListener(new RefreshListener(this));
        binding.fragDaySwitcher.addView(new DaySwitcherLayout(inflater.getContext(), date, new DateUpdateListener(this)));
        binding.refresh.setOnClickListener(v -> refreshData());
        binding.errorLoadingLayout.setVisibility(View.GONE);
        binding.refresh.setVisibility(View.GONE);
        metrics = null;
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (metrics == null) {
            refreshData();
        }
    }

    private static long midnight(long millis) {
        Calendar day = Calendar.getInstance();
        day.setTimeInMillis(millis);
        return CalendarUtils.setToMidnight(day).getTimeInMillis();
    }

    /**
     * Shows the day the switcher picked (its end date).
     */
    void updateDateAndStoreIfViewingToday(long date) {
        this.date = midnight(date);
        refreshData();
    }

    /**
     * A pull to refresh drops the stored metrics of the day shown, so they are fetched again.
     */
    void cleanRefresh() {
        ReportsRepository.getInstance().clearMetricsByDate(date);
        refreshData();
    }

    public void refreshData() {
        if (binding == null) {
            return;
        }
        binding.errorLoadingLayout.setVisibility(View.GONE);
        binding.refresh.setVisibility(View.GONE);
        cardsLayout.setLoading(true);
        if (metrics != null) {
            metrics.removeObservers(getViewLifecycleOwner());
        }
        metrics = ReportsRepository.getInstance().getMetrics(date);
        metrics.observe(getViewLifecycleOwner(), list -> {
            if (list != null) {
                cardsLayout.setMetrics(list);
            }
        });
    }

    public void showError() {
        if (binding == null) {
            return;
        }
        cardsLayout.setLoading(false);
        binding.errorLoadingLayout.setVisibility(View.VISIBLE);
        binding.refresh.setVisibility(View.VISIBLE);
    }

    /**
     * Closes an open card dialog; false when there was none.
     */
    public boolean closeDialogs() {
        return cardsLayout != null && cardsLayout.closeDialogs();
    }
}
