/*
 * Handles the buttons of the email dialog shown while booking. A non-empty email is saved on the
 * client with opt-in set, and AutoEmailUpdateListener turns the repository's reply into the
 * fragment's toastInfo and submit call. An empty email, or the dialog's negative button, opens a
 * Send / Don't send alert whose buttons call submit directly. The fields are package-visible so
 * the update listener can reach the fragment and contactLabel.
 */
package com.galrelor.express.ui.fragments;

import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.ui.dialogs.EmailDialogFragment;
import com.galrelor.mbbizsdk.models.soap.Client;

class AutoEmailDialogListener implements EmailDialogFragment.EmailDialogClickListener {
    final BookAppointmentSetDetailsFragment fragment;
    final FragmentActivity activity;
    final Client client;
    final String contactLabel;

    AutoEmailDialogListener(BookAppointmentSetDetailsFragment fragment, FragmentActivity activity, Client client, String contactLabel) {
        this.fragment = fragment;
        this.activity = activity;
        this.client = client;
        this.contactLabel = contactLabel;
    }

    /**
     * Send choice of the alert opened by negativeClick: the confirmation text naming a text
     * message is stored before submit(true, true) runs, so submit already sees it.
     */
    private void onSendAutoEmailClicked(DialogInterface dialog, int which) {
        fragment.toastInfo = fragment.getString(R.string.autoemail_confirm_text, fragment.getString(R.string.text_message));
        fragment.submit(true, true);
    }

    private void onDontSendAutoEmailClicked(DialogInterface dialog, int which) {
        fragment.submit(false, false);
    }

    /**
     * Send choice of the alert opened by positiveClick when no email was entered; it sets the same
     * toastInfo and submit flags as onSendAutoEmailClicked.
     */
    private void onSendTextMessageClicked(DialogInterface dialog, int which) {
        fragment.toastInfo = fragment.getString(R.string.autoemail_confirm_text, fragment.getString(R.string.text_message));
        fragment.submit(true, true);
    }

    /**
     * A Don't send choice leaves toastInfo untouched and submits with both flags false.
     */
    private void onDontSendTextMessageClicked(DialogInterface dialog, int which) {
        fragment.submit(false, false);
    }

    @Override
    public void negativeClick() {
        new AlertDialog.Builder(activity)
                .setTitle(fragment.getString(R.string.send_autoemail_title, fragment.getString(R.string.text_message)))
                .setMessage(fragment.getString(R.string.opt_in_text, fragment.getString(R.string.text_message), client.getName(), fragment.getString(R.string.text_messages)))
                .setPositiveButton(fragment.getString(R.string.send), (dialog, which) -> onSendAutoEmailClicked(dialog, which))
                .setNegativeButton(fragment.getString(R.string.dont_send), (dialog, which) -> onDontSendAutoEmailClicked(dialog, which))
                .show();
    }

    @Override
    public void positiveClick(String emailAddress, String phoneNumber) {
        if (!Strings.isNullOrEmpty(emailAddress)) {
            // The client is changed in place before the update, so the request carries the new
            // address and opt-in; the update listener decides how submit is called.
            client.setEmail(emailAddress);
            client.setEmailOptIn(true);

            fragment.clientRepo.updateClientEmailAndMobilePhoneAndOptInStatus(client, new AutoEmailUpdateListener(this));
        } else {
            // Null or empty email, for example a blank field: nothing is saved and the same alert
            // as negativeClick is shown.
            new AlertDialog.Builder(activity)
                    .setTitle(fragment.getString(R.string.send_autoemail_title, fragment.getString(R.string.text_message)))
                    .setMessage(fragment.getString(R.string.opt_in_text, fragment.getString(R.string.text_message), client.getName(), fragment.getString(R.string.text_messages)))
                    .setPositiveButton(fragment.getString(R.string.send), (dialog, which) -> onSendTextMessageClicked(dialog, which))
                    .setNegativeButton(fragment.getString(R.string.dont_send), (dialog, which) -> onDontSendTextMessageClicked(dialog, which))
                    .show();
        }

    }
}
