/*
 * Inflates view_list_group_client_index and exposes its LinearLayout root and the one TextView for
 * the client index name. Both inflate overloads go through bind, which finds that TextView by ID
 * and throws if the layout lacks it.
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
 * A ViewBinding for view_list_group_client_index.xml
 */

public final class ViewListGroupClientIndexBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView viewClientIndexClientIndexName;

    @NonNull
    public static ViewListGroupClientIndexBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Uses no parent and no attachment, leaving the caller to add the root wherever it
        // belongs.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewListGroupClientIndexBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The inflater is never asked to attach; adding the view by hand keeps root pointing at
        // the layout's own LinearLayout, which bind expects. A null parent with attachToParent
        // true throws a NullPointerException at addView.
        View root = layoutInflater.inflate(R.layout.view_list_group_client_index, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewListGroupClientIndexBinding bind(@NonNull View root) {
        // Searches only the children of root, so a layout that lacks this ID reaches the throw
        // below instead of returning a binding with a null field.
        TextView viewClientIndexClientIndexName = ViewBindings
                .findChildViewById(root, R.id.view_client_index_client_index_name);
        if (viewClientIndexClientIndexName == null) {
            String missingId = root.getResources()
                    .getResourceName(R.id.view_client_index_client_index_name);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        // The cast requires the layout root to be a LinearLayout; any other root type throws
        // ClassCastException here.
        return new ViewListGroupClientIndexBinding((LinearLayout) root,
                viewClientIndexClientIndexName);
    }

    private ViewListGroupClientIndexBinding(@NonNull LinearLayout rootView,
                                            @NonNull TextView viewClientIndexClientIndexName) {
        this.rootView = rootView;
        this.viewClientIndexClientIndexName = viewClientIndexClientIndexName;
    }

}
