/*
 * Hosts a caller-supplied Dialog in an AppCompatDialogFragment and keeps it across fragment
 * recreation by storing it, under a fixed key, in the data map of a retained child fragment.
 * setDialog writes the dialog into both the field and that map. onCreateDialog registers the child
 * on first creation, or otherwise adopts the existing child and restores the dialog from its map
 * when the field is empty. It falls back to the default dialog if no dialog is known.
 */
package com.galrelor.android.views.fragment.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatDialogFragment;
import androidx.fragment.app.FragmentManager;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Wraps a dialog in a AppCompatDialogFragment.
 */
public class DialogFragmentContainer extends AppCompatDialogFragment {
    private static final String RETAINED_DIALOG_TAG = "RETAINED_DIALOG_TAG";
    private static final String RETAINED_FRAGMENT_TAG = "RETAINED_FRAGMENT_TAG";

    private RetainedFragment retainedFragment;

    @Nullable
    private Dialog dialog;

    public DialogFragmentContainer() {
        retainedFragment = new RetainedFragment();
        // Retaining the child keeps its map, and the Dialog in it, alive when this fragment is
        // destroyed and recreated.
        retainedFragment.setRetainInstance(true);
    }

    @Nullable
    @Override
    public Dialog getDialog() {
        return dialog;
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        FragmentManager fm = getChildFragmentManager();
        RetainedFragment rd = (RetainedFragment) fm.findFragmentByTag(RETAINED_FRAGMENT_TAG);
        if (rd == null) {
            fm.beginTransaction()
                    .add(retainedFragment, RETAINED_FRAGMENT_TAG)
                    .commit();
        } else {
            Map<String, Object> retainedData = rd.getRetainedData();
            if (dialog != null) {
                rd.setRetainedData(retainedFragment.getRetainedData());
            } else if (retainedData != null) {
                // A recreated instance starts with a null field, so the dialog comes back from the
                // surviving child's map.
                Dialog savedDialog = (Dialog) retainedData.get(RETAINED_DIALOG_TAG);
                dialog = savedDialog;
            }
            retainedFragment = rd;
        }
        if (dialog != null) {
            return dialog;
        }
        return super.onCreateDialog(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public void setDialog(@NotNull Dialog dialog) {
        this.dialog = dialog;
        Map<String, Object> retainData = retainedFragment.getRetainedData();
        if (retainData == null) {
            retainData = new HashMap<>();
        }
        retainData.put(RETAINED_DIALOG_TAG, dialog);
        retainedFragment.setRetainedData(retainData);
    }
}
