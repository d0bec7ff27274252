/*
 * Shows each ClientIndexVM as a ClientIndexDisplayListItemView, creating the view in code instead
 * of inflating it and reusing recycled rows. The editMode flag is fixed when the adapter is built
 * and applied to every row each time it is bound.
 */
package com.galrelor.express.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.galrelor.express.ui.viewmodels.ClientIndexVM;
import com.galrelor.express.ui.views.ClientIndexDisplayListItemView;

import java.util.List;

public class ClientIndexDisplayAdapter extends ExpressBaseAdapter<ClientIndexVM> {
    /**
     * Set once in the constructor and pushed to every row, so all rows share the same mode.
     */
    private final boolean editMode;

    public ClientIndexDisplayAdapter(List<ClientIndexVM> items, boolean editMode) {
        super(items);
        this.editMode = editMode;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ClientIndexVM clientIndexVM = getItem(position);

        if (convertView == null) {
            // A fresh view is built only when there is no recycled row, so the cast below holds
            // for both paths.
            convertView = new ClientIndexDisplayListItemView(parent.getContext());
        }

         final ClientIndexDisplayListItemView itemView = (ClientIndexDisplayListItemView) convertView;

        // The mode is set before the data so the row knows its mode when it fills itself with the
        // item and its position.
        itemView.setEditMode(editMode);
        itemView.setClientIndex(clientIndexVM, position);

        return convertView;
    }
}
