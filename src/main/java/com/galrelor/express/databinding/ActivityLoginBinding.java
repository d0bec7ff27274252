/*
 * Wraps the login activity layout with view binding. inflate loads the layout, and bind looks up
 * the included toolbar and the container frame by id, then builds the binding from them. If a
 * required view is missing, bind throws and names that view's resource id. The root must be a
 * RelativeLayout, because bind casts it directly.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ActivityLoginBinding implements ViewBinding {

    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ViewToolbarBinding appToolbar;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view by hand, so bind always receives the
        // layout's own root; parent still supplies layout params, and must be non-null when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ActivityLoginBinding(@NonNull RelativeLayout rootView, @NonNull ViewToolbarBinding appToolbar,
            @NonNull FrameLayout container) {
        this.rootView = rootView;
        this.appToolbar = appToolbar;
        this.container = container;
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // Any break out of this block reaches the throw below, and id then holds the id of the
        // lookup that failed.
        missingId: {
            id = R.id.app_toolbar;
            View appToolbar = ViewBindings.findChildViewById(rootView, id);
            if (appToolbar != null) {
                // The toolbar binding is built before the container lookup, so a missing container
                // still fails after this step, with id already set to R.id.container.
                ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);
                id = R.id.container;
                FrameLayout container = ViewBindings.findChildViewById(rootView, id);
                if (container == null) {
                    break missingId;
                }

                return new ActivityLoginBinding((RelativeLayout) rootView, binding_appToolbar,
                        container);
            }
        }
        // For example, a missing container gives "Missing required view with ID: " followed by the
        // name getResourceName returns, in the package:id/container form.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
