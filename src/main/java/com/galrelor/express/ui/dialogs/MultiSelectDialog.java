/*
 * Shows the given schedule events in a list through SimpleEventListAdapter. The adapter receives
 * dismiss as its after-click action, and the x button also dismisses. The event list must be set
 * before the view is created, because the adapter is built from it only once, in onCreateView.
 */
package com.galrelor.express.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.galrelor.express.databinding.DialogMultiSelectBinding;
import com.galrelor.express.overrides.yadview.MBEvent;
import com.galrelor.express.ui.adapters.SimpleEventListAdapter;

import java.util.ArrayList;

/**
 * Lets the user choose between schedule items that overlap where they tapped. Choosing one runs
 * that item's own click handler and closes the dialog.
 */
public class MultiSelectDialog extends DialogFragment {

    /**
     * Starts empty, so a dialog shown without setEventList lists nothing.
     */
    private ArrayList<MBEvent> eventList = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        DialogMultiSelectBinding binding = DialogMultiSelectBinding.inflate(inflater, container, false);
        // The 0 passed as the adapter's resource is used as it stands.
        SimpleEventListAdapter adapter = new SimpleEventListAdapter(requireContext(), 0, eventList);
        adapter.setOnItemClickedRunnable(this::dismiss);
        binding.eventList.setAdapter(adapter);
        binding.xButton.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    /**
     * Keeps the caller's list object itself, so later changes by the caller show up in any adapter
     * built afterwards.
     */
    public void setEventList(ArrayList<MBEvent> eventList) {
        this.eventList = eventList;
    }
}
