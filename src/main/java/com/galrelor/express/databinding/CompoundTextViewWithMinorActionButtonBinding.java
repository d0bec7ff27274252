/*
 * View binding (not data binding) for the compound_text_view_with_minor_action_button layout, with
 * four child views kept as fields. bind looks up each child by id and either builds the holder or
 * throws an exception naming the first id it could not find. inflate adds the layout to a given
 * parent and then binds that parent, so getRoot returns the parent rather than the layout's own
 * top view. Nothing is observed or updated after construction.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

/**
 * A view binding class for compound_text_view_with_minor_action_button.xml
 */
public final class CompoundTextViewWithMinorActionButtonBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final TextView compoundTextViewBottomText;

    @NonNull
    public final LinearLayout compoundTextViewContainer;

    @NonNull
    public final TextView compoundTextViewMinorActionButton;

    @NonNull
    public final TextView compoundTextViewTopText;

    /**
     * Private, so instances come only from bind, which has already checked that every view exists.
     */
    private CompoundTextViewWithMinorActionButtonBinding(@NonNull View rootView,
            @NonNull TextView compoundTextViewBottomText,
            @NonNull LinearLayout compoundTextViewContainer,
            @NonNull TextView compoundTextViewMinorActionButton,
            @NonNull TextView compoundTextViewTopText) {
        this.rootView = rootView;
        this.compoundTextViewBottomText = compoundTextViewBottomText;
        this.compoundTextViewContainer = compoundTextViewContainer;
        this.compoundTextViewMinorActionButton = compoundTextViewMinorActionButton;
        this.compoundTextViewTopText = compoundTextViewTopText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static CompoundTextViewWithMinorActionButtonBinding bind(@NonNull View rootView) {
        // Holds the id being looked up at each step, so when the labeled block exits early it
        // still names the view that was missing.
        int id;
        // A lookup that fails breaks out of this labeled block to the error path below, which
        // avoids four levels of nested ifs.
        missingId: {
            id = R.id.compound_text_view_bottom_text;
            // Searches the descendants of rootView for the id and returns null when none matches.
            TextView compoundTextViewBottomText = ViewBindings.findChildViewById(rootView, id);
            if (compoundTextViewBottomText == null) {
                break missingId;
            }

            id = R.id.compound_text_view_container;
            LinearLayout compoundTextViewContainer = ViewBindings.findChildViewById(rootView, id);
            if (compoundTextViewContainer == null) {
                break missingId;
            }

            id = R.id.compound_text_view_minor_action_button;
            TextView compoundTextViewMinorActionButton = ViewBindings.findChildViewById(rootView, id);
            if (compoundTextViewMinorActionButton == null) {
                break missingId;
            }

            id = R.id.compound_text_view_top_text;
            TextView compoundTextViewTopText = ViewBindings.findChildViewById(rootView, id);
            if (compoundTextViewTopText == null) {
                break missingId;
            }

            // Reached only when all four lookups have returned views.
            return new CompoundTextViewWithMinorActionButtonBinding(rootView,
                    compoundTextViewBottomText, compoundTextViewContainer,
                    compoundTextViewMinorActionButton, compoundTextViewTopText);
        }
        // getResourceName gives the full name, such as package:id/compound_text_view_top_text, so
        // a missing top text view produces a message ending in that name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @NonNull
    public static CompoundTextViewWithMinorActionButtonBinding inflate(
            @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Checks at run time even though parent is annotated @NonNull, so a null parent fails with
        // the message "parent" and not somewhere inside inflate.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        // This two-argument inflate attaches the layout to parent. bind then searches parent's
        // whole tree, so the views must not clash with same-id views already in parent.
        inflater.inflate(R.layout.compound_text_view_with_minor_action_button, parent);
        return bind(parent);
    }
}
