/*
 * Reacts to the email dialog in one of two ways. It either ends the booking step with
 * submit(false, false), or it saves only the entered email through the fragment's client
 * repository and leaves the opt-in flag as it was; EmailUpdateCallback then handles the result
 * using this listener's fields.
 */
package com.galrelor.express.ui.fragments;

import com.google.common.base.Strings;
import com.galrelor.express.ui.dialogs.EmailDialogFragment;
import com.galrelor.mbbizsdk.models.soap.Client;

class EmailUpdateClickListener implements EmailDialogFragment.EmailDialogClickListener {
    final BookAppointmentSetDetailsFragment fragment;
    final Client client;
    final String label;

    EmailUpdateClickListener(BookAppointmentSetDetailsFragment fragment, Client client, String label) {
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
        // A null email is handled the same way as a cancel.
        if (Strings.isNullOrEmpty(email)) {
            fragment.submit(false,false);
        } else {
            client.setEmail(email);
            fragment.clientRepo.updateClientEmailAndMobilePhoneAndOptInStatus(client, new EmailUpdateCallback(this));
        }
    }
}
