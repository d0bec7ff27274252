/*
 * Holds the email typed on a confirmation screen, seeded from the client's email, and enables the
 * email button only while the latest input passes Utilities.isValidEmailAddress.
 */
package com.galrelor.express.ui.viewmodels;

import androidx.databinding.ObservableBoolean;

import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.models.soap.Client;

public class EmailConfirmationViewModel {

    public ObservableBoolean emailButtonEnabled = new ObservableBoolean(false);

    private boolean needsEmail = true;

    private String lastInputEmail = "";

    /**
     * A null client or email gives "". The button stays disabled until setLastInputEmail is
     * called, even when an address was prefilled.
     */
    public EmailConfirmationViewModel(Client client) {
        if (client != null && client.getEmail() != null) {
            lastInputEmail = client.getEmail();
        } else {
            lastInputEmail = "";
        }
    }

    public String getLastInputEmail() {
        return lastInputEmail;
    }

    public boolean getNeedsEmail() {
        return needsEmail;
    }

    public void setLastInputEmail(CharSequence input) {
        lastInputEmail = input.toString();
        emailButtonEnabled.set(Utilities.isValidEmailAddress(input.toString()));
    }

    public void setNeedsEmail(boolean needsEmail) {
        this.needsEmail = needsEmail;
    }
}
