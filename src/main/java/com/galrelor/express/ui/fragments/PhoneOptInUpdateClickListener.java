/*
 * Reacts to the email dialog by ending the booking step with submit(false, false) on cancel or
 * when the phone is missing. Otherwise it saves the entered phone with the opt-in flag set and
 * leaves the result to PhoneOptInUpdateCallback.
 */
package com.galrelor.express.ui.fragments;

import com.google.common.base.Strings;
import com.galrelor.express.ui.dialogs.EmailDialogFragment;
import com.galrelor.mbbizsdk.models.soap.Client;

class PhoneOptInUpdateClickListener implements EmailDialogFragment.EmailDialogClickListener {
    final BookAppointmentSetDetailsFragment fragment;
    final Client client;
    final String label;

    PhoneOptInUpdateClickListener(BookAppointmentSetDetailsFragment fragment, Client client, String label) {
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
        // The email argument is ignored; only the phone decides whether an update is sent.
        if (Strings.isNullOrEmpty(phone)) {
            fragment.submit( false,false);
        } else {
            client.setMobilePhone(phone);
            client.setEmailOptIn(true);
            fragment.clientRepo.updateClientEmailAndMobilePhoneAndOptInStatus(client, new PhoneOptInUpdateCallback(this));
        }
    }
}
