/*
 * Holds typed references to a dashboard cards screen under a relative layout root: a grid view, a
 * load-failure panel, a refresh image and an included loading overlay. inflate creates the views
 * from the layout resource, and bind looks up each child by id. bind wraps the overlay's view in
 * its own ViewLoadingOverlayBinding, so callers reach the overlay's views through that nested
 * holder.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

/**
 * This class holds a reference to the views defined by a layout file
 */
@SuppressWarnings("unused")
public final class FragmentDashboardCardsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final GridView dashboardGridview;

    @NonNull
    public final RelativeLayout loadFailure;

    @NonNull
    public final ViewLoadingOverlayBinding loadingLayout;

    @NonNull
    public final ImageView refresh;

    private FragmentDashboardCardsBinding(@NonNull RelativeLayout rootView,
            @NonNull GridView dashboardGridview, @NonNull RelativeLayout loadFailure,
            @NonNull ViewLoadingOverlayBinding loadingLayout, @NonNull ImageView refresh) {
        this.rootView = rootView;
        this.dashboardGridview = dashboardGridview;
        this.loadFailure = loadFailure;
        this.loadingLayout = loadingLayout;
        this.refresh = refresh;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDashboardCardsBinding bind(@NonNull View view) {
        String missingId;
        int id;
        id = R.id.dashboard_gridview;
        GridView dashboardGridview = ViewBindings.findChildViewById(view, id);
        if (dashboardGridview == null) {
            missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.load_failure;
        RelativeLayout loadFailure = ViewBindings.findChildViewById(view, id);
        if (loadFailure == null) {
            missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.loading_layout;
        // The included layout is found as a plain View by its include id, then wrapped by the
        // overlay's own bind, which checks that layout's children in turn.
        View loadingLayout = ViewBindings.findChildViewById(view, id);
        if (loadingLayout == null) {
            missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        ViewLoadingOverlayBinding binding_loadingLayout = ViewLoadingOverlayBinding.bind(loadingLayout);
        id = R.id.refresh;
        ImageView refresh = ViewBindings.findChildViewById(view, id);
        if (refresh == null) {
            missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        // The root must be a RelativeLayout for this cast to succeed.
        return new FragmentDashboardCardsBinding((RelativeLayout) view, dashboardGridview, loadFailure, binding_loadingLayout, refresh);
    }

    @NonNull
    public static FragmentDashboardCardsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDashboardCardsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attach set to false so the result is this layout's root, then adds it to
        // the parent only on request. A null parent with attachToParent true fails at addView.
        View root = inflater.inflate(R.layout.fragment_dashboard_cards, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
