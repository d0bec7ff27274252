/*
 * Wraps the owner dashboard layout with view binding; the root is a DrawerLayout. bind finds the
 * included toolbar by id and wraps it in its own binding. The drawerLayout field is the root
 * itself. If the toolbar is absent, bind throws an exception that names the missing id.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ActivityOwnerDashboardBinding implements ViewBinding {

    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final ViewToolbarBinding appToolbar;

    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public static ActivityOwnerDashboardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOwnerDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the view only when attachToParent is true, so a null parent
        // is allowed only when attachToParent is false.
        View root = inflater.inflate(R.layout.activity_owner_dashboard, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ActivityOwnerDashboardBinding(@NonNull DrawerLayout rootView,
            @NonNull ViewToolbarBinding appToolbar, @NonNull DrawerLayout drawerLayout) {
        this.rootView = rootView;
        this.appToolbar = appToolbar;
        this.drawerLayout = drawerLayout;
    }

    @NonNull
    public static ActivityOwnerDashboardBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block reaches the throw, with id still set to R.id.app_toolbar, the
        // only id this method looks up.
        missingId: {
            id = R.id.app_toolbar;
            View appToolbar = ViewBindings.findChildViewById(rootView, id);
            if (appToolbar == null) {
                break missingId;
            }
            ViewToolbarBinding binding_appToolbar = ViewToolbarBinding.bind(appToolbar);


            // No lookup is needed for the drawer, because the root must itself be the
            // DrawerLayout; any other root type throws ClassCastException.
            DrawerLayout drawerLayout = (DrawerLayout) rootView;

            return new ActivityOwnerDashboardBinding((DrawerLayout) rootView, binding_appToolbar,
                    drawerLayout);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
