/*
 * Inflates view_list_item_client_index and exposes its LinearLayout root and the TextView that
 * shows the client index value. Both inflate overloads hand the new view to bind, which finds the
 * TextView by ID and refuses to build a binding without it.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

/**
 * A ViewBinding for view_list_item_client_index.xml
 */

public final class ViewListItemClientIndexBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView viewListItemClientIndexValue;

    @NonNull
    public static ViewListItemClientIndexBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with no parent and no attachment, so the returned root is free-standing until
        // the caller adds it.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewListItemClientIndexBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater never attaches; the view is added afterwards so that root stays the item's
        // own LinearLayout. attachToParent true with a null parent throws a NullPointerException
        // at addView.
        View root = layoutInflater.inflate(R.layout.view_list_item_client_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewListItemClientIndexBinding bind(@NonNull View root) {
        // The lookup covers root's children; if the ID is absent, the code below throws with the
        // ID's resource name rather than leaving the field null.
        TextView viewListItemClientIndexValue = ViewBindings
                .findChildViewById(root, R.id.view_list_item_client_index_value);
        if (viewListItemClientIndexValue == null) {
            String missingId = root.getResources()
                    .getResourceName(R.id.view_list_item_client_index_value);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The cast assumes the item layout's root is a LinearLayout; any other root type throws
        // ClassCastException.
        return new ViewListItemClientIndexBinding((LinearLayout) root,
                viewListItemClientIndexValue);
    }

    private ViewListItemClientIndexBinding(@NonNull LinearLayout rootView,
                                           @NonNull TextView viewListItemClientIndexValue) {
        this.rootView = rootView;
        this.viewListItemClientIndexValue = viewListItemClientIndexValue;
    }

}
