/*
 * Holds typed references to a day switcher header: the root relative layout and a text view for
 * the date. bind wraps a given view, and inflate first builds one from the layout resource.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

/**
 * This class holds a reference to the views defined by a layout file
 */
@SuppressWarnings("unused")
public final class FragmentDaySwitcherBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RelativeLayout dateHeader;

    @NonNull
    public final TextView dateText;

    private FragmentDaySwitcherBinding(@NonNull RelativeLayout rootView,
            @NonNull RelativeLayout dateHeader, @NonNull TextView dateText) {
        this.rootView = rootView;
        this.dateHeader = dateHeader;
        this.dateText = dateText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentDaySwitcherBinding bind(@NonNull View view) {
        String missingId;
        int id;
        // The root view itself is the date header, so rootView and dateHeader refer to the same
        // object and need no lookup.
        RelativeLayout dateHeader = (RelativeLayout) view;
        id = R.id.dateText;
        // Only the date text is searched for. If it is absent, a NullPointerException naming its
        // resource is thrown.
        TextView dateText = ViewBindings.findChildViewById(view, id);
        if (dateText == null) {
            missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentDaySwitcherBinding((RelativeLayout) view, dateHeader, dateText);
    }

    @NonNull
    public static FragmentDaySwitcherBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentDaySwitcherBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Not attached during inflation, so the layout root is what gets bound. The parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.fragment_day_switcher, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
