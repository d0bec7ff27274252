/*
 * Reacts to the email dialog in one of two ways. It either ends the booking step with
 * submit(false, false), or it saves the entered email with opt-in set through the fragment's
 * client repository, and EmailOptInUpdateCallback handles the result using this listener's fields.
 */
package com.galrelor.express.ui.fragments;

import com.google.common.base.Strings;
import com.galrelor.express.ui.dialogs.EmailDialogFragment;
import com.galrelor.mbbizsdk.models.soap.Client;

class EmailOptInUpdateClickListener implements EmailDialogFragment.EmailDialogClickListener {
    final BookAppointmentSetDetailsFragment fragment;
    final Client client;
    final String label;

    EmailOptInUpdateClickListener(BookAppointmentSetDetailsFragment fragment, Client client, String label) {
        this.fragment = fragment;
        this.client = client;
        this.label = label;
    }

    @Override
    public void negativeClick() {
        fragment.submit(false,false);
    }

    @Override
    public void positiveClick(String email, String phone) {
        if (Strings.isNullOrEmpty(email)) {
            fragment.submit(false,false);
        } else {
            // The shared client is changed before the request and is not reverted if the request
            // fails.
            client.setEmail(email);
            client.setEmailOptIn(true);
            fragment.clientRepo.updateClientEmailAndMobilePhoneAndOptInStatus(client, new EmailOptInUpdateCallback(this));
        }
    }
}
