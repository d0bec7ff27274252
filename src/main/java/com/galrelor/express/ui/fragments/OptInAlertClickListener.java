/*
 * Handles the email dialog for the opt-in alert flow, where the entered phone number, not the
 * email, is what gets saved. Cancelling the dialog opens a second send-or-skip alert, and each of
 * its buttons ends in one submit call. Confirming with a phone number updates the client's mobile
 * phone and opt-in flag and leaves the outcome to OptInAlertUpdateCallback.
 */
package com.galrelor.express.ui.fragments;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.ui.dialogs.EmailDialogFragment;
import com.galrelor.mbbizsdk.models.soap.Client;

class OptInAlertClickListener implements EmailDialogFragment.EmailDialogClickListener {
    final BookAppointmentSetDetailsFragment fragment;
    final FragmentActivity activity;
    final Client client;
    final String label;

    OptInAlertClickListener(BookAppointmentSetDetailsFragment fragment, FragmentActivity activity, Client client, String label) {
        this.fragment = fragment;
        this.activity = activity;
        this.client = client;
        this.label = label;
    }

    private void onSendConfirmed(DialogInterface dialog, int id) {
        // The toast uses the email type string rather than label. The second argument of submit is
        // true here, unlike every other submit call in this class.
        fragment.toastInfo = fragment.getString(R.string.autoemail_confirm_text,fragment.getString(R.string.email_singular));
        fragment.submit(true, true);
    }

    private void onSendDeclined(DialogInterface dialog, int id) {
        fragment.submit( false, false);
    }

    @Override
    public void negativeClick() {
        new androidx.appcompat.app.AlertDialog.Builder(activity)
                .setTitle(fragment.getString(R.string.send_autoemail_title, fragment.getString(R.string.email_singular)))
                .setMessage(fragment.getString( R.string.opt_in_text,fragment.getString( R.string.email_singular), client.getName(),fragment.getString(R.string.emails)))
                .setPositiveButton(fragment.getString(R.string.send), (dialog, id) -> onSendConfirmed(dialog, id))
                .setNegativeButton(fragment.getString( R.string.dont_send), (dialog, id) -> onSendDeclined(dialog, id))
                .show();
    }

    @Override
    public void positiveClick(String email, String phone) {
        // Only the phone argument is checked and the email argument is ignored. A missing phone
        // skips the update.
        if (Strings.isNullOrEmpty(phone)) {
            fragment.submit(false, false);
        } else {
            client.setMobilePhone(phone);
            client.setEmailOptIn(true);
            fragment.clientRepo.updateClientEmailAndMobilePhoneAndOptInStatus(client, new OptInAlertUpdateCallback(this));
        }
    }
}
