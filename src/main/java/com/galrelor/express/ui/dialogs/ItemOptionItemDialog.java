/*
 * Shows a dialog that lets the user pick one or several ItemOptionItem entries and reports the
 * choice through a DialogListener. newInstance stores the items, the selection cap and the
 * pre-selected ids in the arguments bundle. onCreateDialog reads them back, matches each id to an
 * item by its value, and builds either a multi-choice list or a single-tap list with an extra
 * "none" row. In multi mode the checkbox callback edits selectedItems, and onResume replaces the
 * OK button's handler so the cap can be enforced without the dialog closing. The listener lives in
 * a field outside the bundle, so only newInstance or setDialogListener sets it.
 */
package com.galrelor.express.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galrelor.android.api.sales.model.pos.catalog.ItemOptionItem;
import com.galrelor.android.util.SafeGson;
import com.galrelor.express.R;
import com.galrelor.express.util.cart.POSUtils;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

@Instrumented
public class ItemOptionItemDialog extends DialogFragment {
    private static final String KEY_ITEM_OPTION_ITEMS = "KEY_ITEM_OPTION_ITEMS";
    private static final String KEY_ITEM_OPTION_SELECTED = "KEY_ITEM_OPTION_SELECTED";
    private static final String KEY_ITEM_OPTION_MAX = "KEY_ITEM_OPTION_MAX";
    private DialogListener dialogListener;
    private ItemOptionItem[] listItems;
    private List<ItemOptionItem> selectedItems;
    private int maxSelectable;

    /**
     * The ids arrive as Object[], so they are stored as SafeGson JSON text; onCreateDialog parses
     * them back.
     */
    public static ItemOptionItemDialog newInstance(ItemOptionItem[] staffList, int maxSelectable, Object[] preSelectIds, DialogListener dialogListener) {
        ItemOptionItemDialog fragment = new ItemOptionItemDialog();
        Bundle args = new Bundle();
        args.putSerializable(KEY_ITEM_OPTION_ITEMS, staffList);
        args.putString(KEY_ITEM_OPTION_SELECTED, SafeGson.toJson(preSelectIds));
        args.putInt(KEY_ITEM_OPTION_MAX, maxSelectable);
        fragment.setArguments(args);
        fragment.setDialogListener(dialogListener);
        return fragment;
    }


    @Override
    @NotNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // With no item array supplied, the fragment dismisses itself and returns the base dialog,
        // so none of the code below runs against a null list.
        listItems = (ItemOptionItem[]) getArguments().getSerializable(KEY_ITEM_OPTION_ITEMS);
        if (listItems == null) {
            dismiss();
            return super.onCreateDialog(savedInstanceState);
        }
        maxSelectable = getArguments().getInt(KEY_ITEM_OPTION_MAX);
        // Ids are parsed as Integer[] first; if that gives null they are parsed again as String[],
        // so both numeric and text ids can be pre-selected.
        Object[] selectedIds = SafeGson.fromJson(getArguments().getString(KEY_ITEM_OPTION_SELECTED), Integer[].class);
        if(selectedIds == null){
            selectedIds =SafeGson.fromJson(getArguments().getString(KEY_ITEM_OPTION_SELECTED), String[].class);
        }

        selectedItems = new ArrayList<ItemOptionItem>();
        if (selectedIds != null) {
            // Every item is compared with every id through its string form: an Integer 7 becomes
            // "7" and matches an item whose value is "7". An item matched by two equal ids is
            // added twice.
            for (ItemOptionItem item : listItems) {
                for (Object id : selectedIds) {
                    if (item.getValue().equals(String.valueOf(id))) {
                        selectedItems.add(item);
                    }
                }
            }
        }


        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.select_staff).setPositiveButton(R.string.ok_button_label, null)
                .setNegativeButton(R.string.cancel, (dialog, which) -> dismiss());

            // The multi-choice list is used only when more than one may be picked and there is
            // more than one item; a cap of 3 with a single item falls through to the single-tap
            // list.
            if (maxSelectable > 1 && listItems.length > 1) {
                final boolean checked[] = new boolean[listItems.length];
                for (int i = 0; i < listItems.length; i++) {
                    // The initial check marks mirror selectedItems, so the add and remove calls in
                    // the checkbox callback stay in step with what is shown.
                    checked[i] = selectedItems.contains(listItems[i]);
                }
                builder.setMultiChoiceItems(POSUtils.toCharArray(listItems), checked, (dialog, which, isChecked) -> {
                    ItemOptionItem item = listItems[which];
                    if (isChecked) {
                        selectedItems.add(item);
                    } else {
                        selectedItems.remove(item);
                    }
                });
            } else {
                List<ItemOptionItem> items = new ArrayList<>();
                Collections.addAll(items, listItems);
                // This extra row has only a name and sits at index listItems.length. With 4 items,
                // tapping the fifth row (index 4) reports null instead of a one-item list.
                ItemOptionItem noAccess = new ItemOptionItem();
                noAccess.setName(getString(R.string.none));
                items.add(noAccess);
                builder.setItems(POSUtils.toCharArray(items.toArray(new ItemOptionItem[items.size()])), (dialog, which) -> {
                    if (dialogListener != null) {
                        dialogListener.onItemOptionItemsSelected(which == listItems.length ? null : Collections.singletonList(listItems[which]));
                    }
                    dismiss();
                });
            }

        return builder.create();
    }


    @Override
    public void onResume() {
        super.onResume();
        // AlertDialog buttons exist only once the dialog is shown, so the handler is attached here
        // rather than while building. Replacing the click listener stops the default auto-dismiss,
        // so the dialog closes only when the cap is met.
        AlertDialog dialog = getDialog() instanceof AlertDialog ? (AlertDialog) getDialog() : null;
        if (dialog != null) {
            Button positiveButton = dialog.getButton(Dialog.BUTTON_POSITIVE);
            positiveButton.setOnClickListener(v -> {
                // With a cap of 2 and three rows checked, a toast names the cap and the dialog
                // stays open; otherwise the live selectedItems list is passed on as it stands.
                if (selectedItems.size() > maxSelectable) {
                    Toast.makeText(getContext(), getString(R.string.too_many_items_message, maxSelectable), Toast.LENGTH_SHORT).show();
                } else {
                    if (dialogListener != null) {
                        dialogListener.onItemOptionItemsSelected(selectedItems);
                    }
                    dismiss();
                }
            });

        }

    }

    public void setDialogListener(DialogListener dialogListener) {
        this.dialogListener = dialogListener;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public interface DialogListener {
        void onItemOptionItemsSelected(List<ItemOptionItem> selected);
    }

}
