/*
 * Reacts to the email dialog by ending the booking step with submit(false, false) on cancel or
 * when the phone is missing. Otherwise it saves only the entered phone, leaves the opt-in flag
 * untouched and hands the result to PhoneUpdateCallback.
 */
package com.galrelor.express.ui.fragments;

import com.google.common.base.Strings;
import com.galrelor.express.ui.dialogs.EmailDialogFragment;
import com.galrelor.mbbizsdk.models.soap.Client;

class PhoneUpdateClickListener implements EmailDialogFragment.EmailDialogClickListener {
    final BookAppointmentSetDetailsFragment fragment;
    final Client client;
    final String label;
    PhoneUpdateClickListener(BookAppointmentSetDetailsFragment fragment, Client client, String label) {
        this.fragment = fragment;
        this.client = client;
        this.label = label;
    }

    @Override
    public void negativeClick() {
        fragment.submit(false, false);
    }

    @Override
    public void positiveClick(String email, String phone) {
        if (Strings.isNullOrEmpty(phone)) {
            fragment.submit( false,false);
        } else {
            // The shared client keeps the new phone even if the request later fails.
            client.setMobilePhone(phone);
            fragment.clientRepo.updateClientEmailAndMobilePhoneAndOptInStatus(client, new PhoneUpdateCallback(this));
        }
    }
}
