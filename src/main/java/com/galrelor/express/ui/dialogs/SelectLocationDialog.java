/*
 * Lists the names of the given locations in a ListView whose row layout and choice mode follow
 * choiceMode, with the rows listed in the prior selection pre-checked. In multiple mode, an "all
 * locations" box and the row taps keep each other in step. Save gathers the checked rows in list
 * order, and cancel and x share one handler. Everything comes in through newInstance, before the
 * view is made.
 */
package com.galrelor.express.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galrelor.express.databinding.DialogSelectLocationBinding;
import com.galrelor.mbbizsdk.models.soap.Location;

import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick one location (choice mode {@link AbsListView#CHOICE_MODE_SINGLE}) or several
 * ({@link AbsListView#CHOICE_MODE_MULTIPLE}, with an "all locations" box) out of the given ones.
 * Save hands the checked locations to the listener; cancel and the close button call the cancel
 * listener.
 */
public class SelectLocationDialog extends DialogFragment {

    public interface LocationsSelectedListener {
        void onLocationsSelected(List<Location> locations);
    }

    public interface CancelListener {
        void onCancel();
    }

    /**
     * Empty by default, so a null list in newInstance leaves an empty list rather than null.
     */
    private List<Location> locations = new ArrayList<>();
    private List<Location> selected = new ArrayList<>();
    /**
     * Any mode other than CHOICE_MODE_MULTIPLE gets single-choice rows and no "all" box.
     */
    private int choiceMode = AbsListView.CHOICE_MODE_SINGLE;
    private LocationsSelectedListener selectedListener;
    private CancelListener cancelListener;
    private DialogSelectLocationBinding binding;

    public static SelectLocationDialog newInstance(List<Location> locations, List<Location> selected, int choiceMode,
                                                   LocationsSelectedListener selectedListener, CancelListener cancelListener) {
        SelectLocationDialog dialog = new SelectLocationDialog();
        // The lists are copied, so later changes by the caller do not reach the dialog.
        if (locations != null) dialog.locations = new ArrayList<>(locations);
        if (selected != null) dialog.selected = new ArrayList<>(selected);
        dialog.choiceMode = choiceMode;
        dialog.selectedListener = selectedListener;
        dialog.cancelListener = cancelListener;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Kept in a field so the click listeners can reach the list and the box.
        binding = DialogSelectLocationBinding.inflate(inflater, container, false);
        List<String> names = new ArrayList<>();
        for (Location location : locations) {
            names.add(location.getName());
        }
        int row = choiceMode == AbsListView.CHOICE_MODE_MULTIPLE
                ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice;
        binding.locationList.setAdapter(new ArrayAdapter<>(inflater.getContext(), row, names));
        binding.locationList.setChoiceMode(choiceMode);
        for (int i = 0; i < locations.size(); i++) {
            // Pre-checking uses List.contains, so a match depends on Location's equals.
            binding.locationList.setItemChecked(i, selected.contains(locations.get(i)));
        }

        boolean multiple = choiceMode == AbsListView.CHOICE_MODE_MULTIPLE;
        binding.allLocationCheckbox.setVisibility(multiple ? View.VISIBLE : View.GONE);
        binding.allLocationLabel.setVisibility(multiple ? View.VISIBLE : View.GONE);
        // containsAll is true for an empty location list, so in multiple mode the box starts
        // checked when there are no locations.
        binding.allLocationCheckbox.setChecked(multiple && selected.containsAll(locations));
        binding.allLocationCheckbox.setOnClickListener(v -> {
            // The box has already toggled when the click arrives, so isChecked gives the new
            // state, which is copied to every row.
            boolean all = binding.allLocationCheckbox.isChecked();
            for (int i = 0; i < locations.size(); i++) {
                binding.locationList.setItemChecked(i, all);
            }
        });
        binding.locationList.setOnItemClickListener((parent, view, position, id) ->
                binding.allLocationCheckbox.setChecked(multiple && binding.locationList.getCheckedItemCount() == locations.size()));

        binding.saveButton.setOnClickListener(v -> {
            List<Location> checked = new ArrayList<>();
            for (int i = 0; i < locations.size(); i++) {
                if (binding.locationList.isItemChecked(i)) checked.add(locations.get(i));
            }
            // Nothing checked is no choice: the dialog stays open.
            if (checked.isEmpty()) return;
            // The listener gets a new list in the order of locations, not the order the rows were
            // tapped.
            if (selectedListener != null) selectedListener.onLocationsSelected(checked);
            dismissAllowingStateLoss();
        });
        // When a cancel listener is set, the dialog does not close itself, and closing is left to
        // that listener.
        View.OnClickListener cancel = v -> {
            if (cancelListener != null) cancelListener.onCancel();
            else dismissAllowingStateLoss();
        };
        binding.cancelButton.setOnClickListener(cancel);
        binding.xButton.setOnClickListener(cancel);
        return binding.getRoot();
    }
}
