/*
 * Holds typed references to a day view screen: a frame layout root and the view switcher that
 * holds calendar content. inflate builds the tree from fragment_day_view, and bind checks the one
 * required child before wrapping it.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

/**
 * This class holds a reference to the views defined by a layout file
 */
@SuppressWarnings("unused")
public final class FragmentDayViewBinding implements ViewBinding {
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final ViewSwitcher calendarContentViewSwitcher;

    private FragmentDayViewBinding(@NonNull FrameLayout rootView,
            @NonNull ViewSwitcher calendarContentViewSwitcher) {
        this.rootView = rootView;
        this.calendarContentViewSwitcher = calendarContentViewSwitcher;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDayViewBinding bind(@NonNull View view) {
        String missingId;
        int id;
        id = R.id.calendar_content_view_switcher;
        // The switcher is looked up under the root by id. A missing id throws a
        // NullPointerException carrying its resource name, and a root that is not a FrameLayout
        // fails the cast below.
        ViewSwitcher calendarContentViewSwitcher = ViewBindings.findChildViewById(view, id);
        if (calendarContentViewSwitcher == null) {
            missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentDayViewBinding((FrameLayout) view, calendarContentViewSwitcher);
    }

    @NonNull
    public static FragmentDayViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDayViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the view handed to bind is the layout root. When attachToParent
        // is true the parent must be non-null.
        View root = inflater.inflate(R.layout.fragment_day_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
