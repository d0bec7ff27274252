/*
 * Wraps the other-appointment-details layout with view binding. Its only child field, content, is
 * the root ConstraintLayout itself, so bind needs no id lookups and only checks and casts the
 * root.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.galrelor.express.R;

public final class ActivityOtherAppointmentDetailsBinding implements ViewBinding {

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public static ActivityOtherAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityOtherAppointmentDetailsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated unattached and added by hand when attachToParent is true; in that
        // case parent must be non-null.
        View root = inflater.inflate(R.layout.activity_other_appointment_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private ActivityOtherAppointmentDetailsBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content) {
        this.rootView = rootView;
        this.content = content;
    }

    @NonNull
    public static ActivityOtherAppointmentDetailsBinding bind(@NonNull View rootView) {
        // Checked explicitly despite the @NonNull annotation, so a null view fails here with the
        // message "rootView".
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        // Throws ClassCastException if the root is not a ConstraintLayout; rootView and content
        // end up as the same object.
        ConstraintLayout constraintlayout = (ConstraintLayout) rootView;
        return new ActivityOtherAppointmentDetailsBinding((ConstraintLayout) rootView,
            constraintlayout);
    }
}
