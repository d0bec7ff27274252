/*
 * Finds the dot and icon views of the view_spot layout, whose children are inflated straight into
 * a caller's parent, and wraps them with that parent as the root. inflate fills the parent and
 * then hands off to bind. bind throws a NullPointerException naming the first required view it
 * cannot find.
 */
package com.galrelor.android.pas.databinding;

import com.galrelor.android.pas.R;

/**
 * A view binding class for the R.layout.view_spot layout
 */
public final class ViewSpotBinding implements androidx.viewbinding.ViewBinding {
    @androidx.annotation.NonNull
    private final android.view.View rootView;
    /**
     * The spot dot
     */
    @androidx.annotation.NonNull
    public final android.view.View dot;
    /**
     * The spot icon
     */
    @androidx.annotation.NonNull
    public final android.widget.ImageView icon;
    private ViewSpotBinding(@androidx.annotation.NonNull android.view.View rootView, @androidx.annotation.NonNull android.view.View dot,
            @androidx.annotation.NonNull android.widget.ImageView icon) {
        this.rootView = rootView;
        this.dot = dot;
        this.icon = icon;
    }
    @Override
    @androidx.annotation.NonNull
    public android.view.View getRoot() {
        return rootView;
    }
    @androidx.annotation.NonNull
    public static ViewSpotBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater,
            @androidx.annotation.NonNull android.view.ViewGroup parent) {
        // The parent is required because the layout's views are added to it and it becomes the
        // binding's root.
        if (parent == null) {
            throw new java.lang.NullPointerException("parent");
        }
        // With a non-null parent this call attaches the inflated children to it, so bind searches
        // the parent itself.
        inflater.inflate(R.layout.view_spot, parent);
        return bind(parent);
    }
    @androidx.annotation.NonNull
    public static ViewSpotBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
        int id;
        // Each lookup stores its id before searching, dot before icon, so breaking out of the
        // block leaves id holding the first view that was not found.
        missingId: {
            id = R.id.dot;
            android.view.View dot = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (dot == null) {
                break missingId;
            }
            id = R.id.icon;
            android.widget.ImageView icon = androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }
            return new ViewSpotBinding((android.view.View) rootView, dot, icon);
        }
        // Turns the missing id into its resource name for the exception message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
