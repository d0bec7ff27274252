/*
 * Inflates view_list_header and exposes its ConstraintLayout root and the header_text TextView.
 * Each inflate path ends in bind, which checks for the TextView and builds the binding only when
 * it exists.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

/**
 * A ViewBinding for view_list_header.xml
 */

public final class ViewListHeaderBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView headerText;

    @NonNull
    public static ViewListHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates detached with no parent; the caller must add getRoot() to a container.
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewListHeaderBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflation is always detached and the view is added afterwards, so bind receives the
        // header's own root. Passing a null parent with attachToParent true throws a
        // NullPointerException at addView.
        View root = layoutInflater.inflate(R.layout.view_list_header, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewListHeaderBinding bind(@NonNull View root) {
        // If header_text is absent, the exception names its resource; a root that is not a
        // ConstraintLayout fails with ClassCastException at the cast below.
        TextView headerText = ViewBindings.findChildViewById(root, R.id.header_text);
        if (headerText == null) {
            String missingId = root.getResources().getResourceName(R.id.header_text);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        return new ViewListHeaderBinding((ConstraintLayout) root, headerText);
    }

    private ViewListHeaderBinding(@NonNull ConstraintLayout rootView,
                                  @NonNull TextView headerText) {
        this.rootView = rootView;
        this.headerText = headerText;
    }

}
