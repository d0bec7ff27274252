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
        Calendar today = CalendarUtils.setToMidnight(Calendar.getInstance());
        metrics = ReportsRepository.getInstance().getMetrics(today.getTimeInMillis());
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
