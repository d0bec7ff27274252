/*
 * Handles the opt-in dialog during booking. The positive button copies any non-empty phone and
 * email onto the client, turns email opt-in on and saves, with OptInUpdateListener handling the
 * reply. The negative button submits with both flags false and changes nothing.
 */
package com.galrelor.express.ui.fragments;

import com.google.common.base.Strings;
import com.galrelor.express.ui.dialogs.EmailDialogFragment;
import com.galrelor.mbbizsdk.models.soap.Client;

class OptInDialogListener implements EmailDialogFragment.EmailDialogClickListener {
    final BookAppointmentSetDetailsFragment fragment;
    final Client client;
    final String contactLabel;

    OptInDialogListener(BookAppointmentSetDetailsFragment fragment, Client client, String contactLabel) {
        this.fragment = fragment;
        this.client = client;
        this.contactLabel = contactLabel;
    }

    @Override
    public void negativeClick() {
        fragment.submit(false, false);
    }

    @Override
    public void positiveClick(String emailAddress, String phoneNumber) {
        if (!Strings.isNullOrEmpty(phoneNumber)) {
            client.setMobilePhone(phoneNumber);
        }

        if (!Strings.isNullOrEmpty(emailAddress)) {
            client.setEmail(emailAddress);
        }

        // Opt-in is set on every positive click, even when no email was entered and the client's
        // existing address is kept.
        client.setEmailOptIn(true);

        fragment.clientRepo.updateClientEmailAndMobilePhoneAndOptInStatus(client, new OptInUpdateListener(this));
    }
}
