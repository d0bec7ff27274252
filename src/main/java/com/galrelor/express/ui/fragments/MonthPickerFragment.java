package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.databinding.FragmentMonthPickerBinding;
import com.galrelor.express.ui.interfaces.WireTaskCallback;
import com.galrelor.express.ui.views.MonthCellView;
import com.galrelor.express.util.CalendarUtils;

import java.util.Calendar;

/**
 * One page of the date picker's month selector: six month cells from the start month it is given.
 * The cell of the selected date's month is marked; a tapped cell is reported to the day-selected
 * callback.
 */
public class MonthPickerFragment extends BaseFragment {

    private static final String ARG_START_MONTH = "start_month";

    private final MonthCellView[] mMonthCells = new MonthCellView[6];
    private WireTaskCallback<MonthCellView> onDaySelectedCallback;
    private WireTaskCallback<MonthPickerFragment> onDestroyCallback;
    private long mSelectedDate;

    public static MonthPickerFragment newInstance(long startMonthMillis) {
        MonthPickerFragment fragment = new MonthPickerFragment();
        Bundle args = new Bundle();
        args.putLong(ARG_START_MONTH, startMonthMillis);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentMonthPickerBinding binding = FragmentMonthPickerBinding.inflate(inflater, container, false);
        mMonthCells[0] = binding.month0;
        mMonthCells[1] = binding.month1;
        mMonthCells[2] = binding.month2;
        mMonthCells[3] = binding.month3;
        mMonthCells[4] = binding.month4;
        mMonthCells[5] = binding.month5;

        Calendar month = Calendar.getInstance();
        month.setTimeInMillis(requireArguments().getLong(ARG_START_MONTH));
        month.set(Calendar.DAY_OF_MONTH, 1);
        for (MonthCellView cell : mMonthCells) {
            cell.setDate(month);
            // The year shows on the first cell of the page and on every January.
            cell.showYear(cell == mMonthCells[0] || month.get(Calendar.MONTH) == Calendar.JANUARY);
            cell.setOnClickListener(v -> {
                if (onDaySelectedCallback != null) {
                    onDaySelectedCallback.onFinished((MonthCellView) v);
                }
            });
            month.add(Calendar.MONTH, 1);
        }
        markSelectedMonth();
        return binding.getRoot();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (onDestroyCallback != null) {
            onDestroyCallback.onFinished(this);
        }
    }

    /**
     * The six cells once the view exists; their entries are null before that.
     */
    public MonthCellView[] getMonthCells() {
        return mMonthCells;
    }

    /**
     * Remembers the selected date; the page marks its month only when isOnThisPage says the date
     * falls on one of its cells.
     */
    public void setAnotherDateSelected(long selectedDate, boolean isOnThisPage) {
        mSelectedDate = isOnThisPage || mMonthCells[0] == null ? selectedDate : 0;
        markSelectedMonth();
    }

    private void markSelectedMonth() {
        Calendar selected = Calendar.getInstance();
        selected.setTimeInMillis(mSelectedDate);
        for (MonthCellView cell : mMonthCells) {
            if (cell != null && cell.getDate() != null) {
                cell.selectMonth(mSelectedDate != 0 && CalendarUtils.isSameMonth(cell.getDate(), selected));
            }
        }
    }

    public void setOnDaySelectedCallback(WireTaskCallback<MonthCellView> onDaySelectedCallback) {
        this.onDaySelectedCallback = onDaySelectedCallback;
    }

    public void setOnDestroyCallback(WireTaskCallback<MonthPickerFragment> onDestroyCallback) {
        this.onDestroyCallback = onDestroyCallback;
    }
}
