/*
 * Fills a ListView with the full staff list, showing each name, in single or multiple choice mode.
 * Rows matching the current selection through superficiallyEquals start checked. In multi mode, an
 * "all staff" box sets every row. Save collects checked rows in full-list order for the success
 * callback and always closes, as cancel and x do.
 */
package com.galrelor.express.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.databinding.DialogSelectStaffListBinding;
import com.galrelor.mbbizsdk.models.soap.Staff;

import java.util.ArrayList;

/**
 * Picks the staff whose schedule is shown: one staff member in single mode (1, as week view needs)
 * or any number in multi mode (2), starting from the current selection. Saving hands the picked
 * staff, in the order of the full list, to the success callback.
 */
public class SelectStaffDialogTVFragment extends DialogFragment {

    /**
     * Any other selectMode value gives multi-select.
     */
    public static final int SINGLE_SELECT = 1;

    private ArrayList<Staff> fullStaffList = new ArrayList<>();
    private ArrayList<Staff> selectedStaffList = new ArrayList<>();
    private int selectMode = SINGLE_SELECT;
    private TaskCallback onSuccessCallback;

    /**
     * Both lists are copied into new ArrayLists, so a null list throws NullPointerException from
     * the ArrayList constructor.
     */
    public static SelectStaffDialogTVFragment newInstance(ArrayList<Staff> fullStaffList, ArrayList<Staff> selectedStaffList, int selectMode) {
        SelectStaffDialogTVFragment fragment = new SelectStaffDialogTVFragment();
        fragment.fullStaffList = new ArrayList<>(fullStaffList);
        fragment.selectedStaffList = new ArrayList<>(selectedStaffList);
        fragment.selectMode = selectMode;
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogSelectStaffListBinding binding = DialogSelectStaffListBinding.inflate(inflater, container, false);
        boolean single = selectMode == SINGLE_SELECT;
        ListView listView = binding.staffListView;
        // The choice mode and row layout both follow single, so the rows match the mode.
        listView.setChoiceMode(single ? ListView.CHOICE_MODE_SINGLE : ListView.CHOICE_MODE_MULTIPLE);
        listView.setAdapter(new ArrayAdapter<Staff>(requireContext(),
                single ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_multiple_choice,
                fullStaffList) {
            @NonNull
            @Override
            public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                // The built-in choice rows are CheckedTextViews, so the cast holds. The name
                // replaces Staff's toString text.
                TextView view = (TextView) super.getView(position, convertView, parent);
                view.setText(getItem(position).getName());
                return view;
            }
        });
        // Every selected entry is compared with every row. In single mode, checking a later row
        // unchecks the earlier one, so with several matches the last matching row wins.
        for (int i = 0; i < fullStaffList.size(); i++) {
            for (Staff selected : selectedStaffList) {
                if (selected.superficiallyEquals(fullStaffList.get(i))) {
                    listView.setItemChecked(i, true);
                }
            }
        }

        // Checking "all staff" checks every row; it is offered only where several may be picked.
        binding.allStaffCheckbox.setVisibility(single ? View.GONE : View.VISIBLE);
        binding.allStaffLabel.setVisibility(single ? View.GONE : View.VISIBLE);
        // Set before the listener is attached, so this initial check does not trigger the
        // check-all loop.
        binding.allStaffCheckbox.setChecked(!single && listView.getCheckedItemCount() == fullStaffList.size());
        // Unchecking the box clears every row. Row taps do not update the box.
        binding.allStaffCheckbox.setOnCheckedChangeListener((button, checked) -> {
            for (int i = 0; i < fullStaffList.size(); i++) {
                listView.setItemChecked(i, checked);
            }
        });

        binding.saveButton.setOnClickListener(v -> {
            ArrayList<Staff> picked = new ArrayList<>();
            // Collected in full-list order, not the order of the prior selection.
            for (int i = 0; i < fullStaffList.size(); i++) {
                if (listView.isItemChecked(i)) {
                    picked.add(fullStaffList.get(i));
                }
            }
            // An empty pick changes nothing: the schedule always shows someone.
            if (!picked.isEmpty() && onSuccessCallback != null) {
                onSuccessCallback.onTaskComplete(picked);
            }
            dismiss();
        });
        binding.cancelButton.setOnClickListener(v -> dismiss());
        binding.xButton.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    /**
     * With no callback set, save only closes.
     */
    public void setOnSuccessCallback(TaskCallback onSuccessCallback) {
        this.onSuccessCallback = onSuccessCallback;
    }
}
