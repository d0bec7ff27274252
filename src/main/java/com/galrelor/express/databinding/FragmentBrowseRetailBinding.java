/*
 * View binding for the browse-retail fragment layout, whose LinearLayout root holds one required
 * RecyclerView. inflate always inflates detached and adds the root to the parent itself when
 * asked. Both paths then go through bind, which looks up the recycler view and throws if it is
 * absent.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class FragmentBrowseRetailBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public static FragmentBrowseRetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentBrowseRetailBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach set to false returns the layout's own root rather than the parent,
        // which bind needs; attaching is done separately below.
        final View root = inflater.inflate(R.layout.fragment_browse_retail, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private FragmentBrowseRetailBinding(@NonNull LinearLayout rootView,
                                        @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentBrowseRetailBinding bind(@NonNull View rootView) {
        // If recycler_view is missing, bind throws a NullPointerException naming the resource. The
        // root must also be a LinearLayout, or the cast in the constructor call fails.
        final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recycler_view);
        if (recyclerView == null) {
            final String missingResourceName = rootView.getResources().getResourceName(R.id.recycler_view);
            throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
        }

        return new FragmentBrowseRetailBinding((LinearLayout) rootView, recyclerView);
    }
}
