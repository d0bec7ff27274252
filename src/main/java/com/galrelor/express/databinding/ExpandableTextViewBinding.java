/*
 * Holds typed references to the button and text view of the expandable_text_view layout. inflate
 * attaches that layout to a required parent and passes the parent to bind. bind finds both views
 * by id and throws, naming the id, when either is absent.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ExpandableTextViewBinding implements ViewBinding {

    @NonNull
    private final View rootView;

    @NonNull
    public final Button expandableTextViewButton;

    @NonNull
    public final TextView expandableTextViewText;

    private ExpandableTextViewBinding(@NonNull View rootView,
                                      @NonNull Button expandableTextViewButton,
                                      @NonNull TextView expandableTextViewText) {
        this.rootView = rootView;
        this.expandableTextViewButton = expandableTextViewButton;
        this.expandableTextViewText = expandableTextViewText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ExpandableTextViewBinding inflate(@NonNull LayoutInflater inflater,
                                                    @NonNull ViewGroup parent) {
        // The views are added to parent and found inside it, so a parent is needed and becomes the
        // binding's root.
        if (parent == null) {
            throw new NullPointerException("parent");
        }
        inflater.inflate(R.layout.expandable_text_view, parent);
        return bind(parent);
    }

    @NonNull
    public static ExpandableTextViewBinding bind(@NonNull View rootView) {
        int id;
        // id always holds the id being looked up, so leaving the block on a null result reports
        // exactly the missing view. The button is checked before the text view.
        missingId: {
            id = R.id.expandable_text_view_button;
            Button expandableTextViewButton = ViewBindings.findChildViewById(rootView, id);
            if (expandableTextViewButton == null) {
                break missingId;
            }

            id = R.id.expandable_text_view_text;
            TextView expandableTextViewText = ViewBindings.findChildViewById(rootView, id);
            if (expandableTextViewText == null) {
                break missingId;
            }

            return new ExpandableTextViewBinding(rootView, expandableTextViewButton,
                    expandableTextViewText);
        }
        // The resource name makes the exception message readable instead of a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
