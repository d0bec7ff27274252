/*
 * Inflates view_item_icon_text and exposes its ConstraintLayout root and the icon_text TextView.
 * The two inflate overloads both end in bind, which looks up the child by ID and fails fast if it
 * is missing.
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
 * A ViewBinding for view_item_icon_text.xml
 */

public final class ViewItemIconTextBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final TextView iconText;

    /**
     * Inflates without a parent and without attaching, so any layout parameters on the layout's
     * root have no parent to resolve against.
     */
    @NonNull
    public static ViewItemIconTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ViewItemIconTextBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Always inflates detached and adds the view by hand, so root is the layout's own root and
        // never the parent; attachToParent true with a null parent throws a NullPointerException
        // at addView.
        View root = layoutInflater.inflate(R.layout.view_item_icon_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ViewItemIconTextBinding bind(@NonNull View root) {
        // A missing icon_text throws with the resource name of the ID; a root that is not a
        // ConstraintLayout fails with ClassCastException at the cast below.
        TextView iconText = ViewBindings.findChildViewById(root, R.id.icon_text);
        if (iconText == null) {
            String missingId = root.getResources().getResourceName(R.id.icon_text);
            throw new NullPointerException("Missing required view with ID: " + missingId);
        }
        return new ViewItemIconTextBinding((ConstraintLayout) root, iconText);
    }

    private ViewItemIconTextBinding(@NonNull ConstraintLayout rootView,
                                    @NonNull TextView iconText) {
        this.rootView = rootView;
        this.iconText = iconText;
    }

}
