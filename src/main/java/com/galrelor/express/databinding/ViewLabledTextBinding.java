/*
 * Inflates view_labled_text straight into a caller's parent and binds three TextViews: an
 * empty-state label, a label and a value string. Because the layout is merged into the parent, the
 * parent itself becomes this binding's root, and bind checks the three children in a fixed order.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

/**
 * A ViewBinding for view_labled_text.xml
 * Inflated with
 * <pre><code>binding = ViewLabledTextBinding.inflate(inflater, parent)</code></pre>
 */

public final class ViewLabledTextBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final TextView emptyTextLabel;

    @NonNull
    public final TextView textLabel;

    @NonNull
    public final TextView textString;

    @NonNull
    public static ViewLabledTextBinding inflate(
            @NonNull LayoutInflater layoutInflater,
            @NonNull final ViewGroup parent) {
        // Null is rejected up front with the message "parent", because the layout is always
        // inflated into the parent and has no root of its own to fall back on.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // With a non-null root this inflate call attaches the views, so the parent already holds
        // them when bind searches it.
        layoutInflater.inflate(R.layout.view_labled_text, parent);
        // Binding starts from the parent, so getRoot returns the caller's ViewGroup rather than a
        // new view.
        return ViewLabledTextBinding.bind(parent);
    }

    @NonNull
    public static ViewLabledTextBinding bind(@NonNull View rootView) {
        int id;
        // The labeled block lets every missing-view case share one throw. The checks run in the
        // order empty_text_label, text_label, text_string, so if two are missing, the first of
        // them is the one reported.
        missingId:
        {
            TextView emptyTextLabel = ViewBindings.findChildViewById(rootView, R.id.empty_text_label);
            if (emptyTextLabel == null) {
                id = R.id.empty_text_label;
                break missingId;
            }

            TextView textLabel = ViewBindings.findChildViewById(rootView, R.id.text_label);
            if (textLabel == null) {
                id = R.id.text_label;
                break missingId;
            }

            TextView textString = ViewBindings.findChildViewById(rootView, R.id.text_string);
            if (textString == null) {
                id = R.id.text_string;
                break missingId;
            }

            // Reached only when all three lookups succeed; every break skips this return and goes
            // to the throw below.
            return new ViewLabledTextBinding(rootView, emptyTextLabel, textLabel, textString);
        }
        String idName = rootView.getResources().getResourceName(id);
        // The message carries the full resource name of the first missing ID.
        throw new NullPointerException("Missing required view with ID: " + idName);
    }

    private ViewLabledTextBinding(@NonNull View rootView, @NonNull TextView emptyTextLabel,
            @NonNull TextView textLabel, @NonNull TextView textString) {
        this.rootView = rootView;
        this.emptyTextLabel = emptyTextLabel;
        this.textLabel = textLabel;
        this.textString = textString;
    }

    @NonNull
    @Override
    public View getRoot() {
        return rootView;
    }
}
