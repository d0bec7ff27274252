/*
 * Builds an alert dialog around an EmailDialogView, with the email and phone fields hidden or
 * shown by flags. The Builder writes the title, message, flags and listener straight into the
 * fields of one fragment instance. Those settings live only in instance fields, not in the
 * fragment's arguments. When the dialog is created, the flags set which fields of the view show,
 * and the button and cancel callbacks read the view's two text fields.
 */
package com.galrelor.express.ui.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galrelor.express.ui.views.EmailDialogView;

/**
 * Asks for a client's missing email address and/or mobile phone. OK hands what was typed to the
 * click listener; Cancel, or backing out, calls its negativeClick.
 */
public class EmailDialogFragment extends DialogFragment {

    /**
     * Callback for the dialog's result: positiveClick gets both typed values, and negativeClick
     * has no data.
     */
    public interface EmailDialogClickListener {
        void positiveClick(String emailAddress, String phoneNumber);

        void negativeClick();
    }

    private String title;
    private String text;
    private boolean showEmail;
    private boolean showPhone;
    private EmailDialogClickListener clickListener;

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final EmailDialogView view = new EmailDialogView(requireContext());
        // The flags are inverted into "gone". Both default to false, so a Builder that never calls
        // setShowEmail or setShowPhone hides both fields.
        view.setEmailAddressGone(!showEmail);
        view.setPhoneNumberGone(!showPhone);
        return new AlertDialog.Builder(requireContext())
                .setTitle(title)
                .setMessage(text)
                .setView(view)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // With no listener set, OK only closes the dialog.
                    if (clickListener != null) {
                        // Both values are read even when a field is hidden, so a hidden field
                        // still passes whatever text its EditText holds.
                        clickListener.positiveClick(view.getEmailEditText(), view.getPhoneEditText());
                    }
                })
                .setNegativeButton(android.R.string.cancel, (dialog, which) -> {
                    if (clickListener != null) {
                        clickListener.negativeClick();
                    }
                })
                .create();
    }

    /**
     * Back and outside touches reach here as a cancel, not through the Cancel button, so
     * negativeClick also covers those exits.
     */
    @Override
    public void onCancel(@NonNull android.content.DialogInterface dialog) {
        super.onCancel(dialog);
        if (clickListener != null) {
            clickListener.negativeClick();
        }
    }

    public static class Builder {
        /**
         * The fragment is created once, when the Builder is made. Every setter changes that same
         * object, and build returns it rather than a copy.
         */
        private final EmailDialogFragment fragment = new EmailDialogFragment();

        public Builder setTitle(String title) {
            fragment.title = title;
            return this;
        }

        public Builder setText(String text) {
            fragment.text = text;
            return this;
        }

        public Builder setShowEmail(boolean showEmail) {
            fragment.showEmail = showEmail;
            return this;
        }

        public Builder setShowPhone(boolean showPhone) {
            fragment.showPhone = showPhone;
            return this;
        }

        public Builder setClickListener(EmailDialogClickListener clickListener) {
            fragment.clickListener = clickListener;
            return this;
        }

        public EmailDialogFragment build() {
            return fragment;
        }
    }
}
