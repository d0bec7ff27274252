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
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.mbbizsdk.models.soap.DashboardMetric;
import com.galrelor.mbbizsdk.repositories.ReportsRepository;

import java.util.Calendar;
import java.util.List;

/**
 * The owner dashboard's cards (DashboardCardsLayout) for today, loaded through ReportsRepository
 * with the report settings and locations the activity keeps. The first load waits for onStart, so
 * the activity has set the report locations.
 */
public class OwnerDashboardFragment extends Fragment {

    private FragmentOwnerDashboardBinding binding;
    private DashboardCardsLayout cardsLayout;
    @Nullable
    private LiveData<List<DashboardMetric>> metrics;
    /** The day shown (midnight); the day switcher (DateUpdateListener) changes it. */
    private long date = CalendarUtils.setToMidnight(Calendar.getInstance()).getTimeInMillis();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentOwnerDashboardBinding.inflate(inflater, container, false);
        cardsLayout = new DashboardCardsLayout(inflater.getContext());
        binding.cardViews.addView(cardsLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        cardsLayout.setOnRefreshListener(this::refreshData);
        binding.refresh.setOnClickListener(v -> refreshData());
        binding.errorLoadingLayout.setVisibility(View.GONE);
        binding.refresh.setVisibility(View.GONE);
        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (metrics == null) {
            refreshData();
        }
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

    public void updateDateAndStoreIfViewingToday(long date) {
        this.date = date;
        refreshData();
    }

    /**
     * Drops the shown day's cached metrics, then loads them again (RefreshListener).
     */
    public void cleanRefresh() {
        ReportsRepository.getInstance().clearMetricsByDate(date);
        refreshData();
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
