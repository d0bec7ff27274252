package com.galrelor.express.ui.models;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * State of the email and phone entry dialog, bound to its layout in both directions.
 */
public class EmailDialogModel {
    public final ObservableField<String> dialogBody = new ObservableField<>();
    public final ObservableField<String> emailAddress = new ObservableField<>();
    public final ObservableField<String> phoneNumber = new ObservableField<>();
    public final ObservableBoolean emailAddressGone = new ObservableBoolean();
    public final ObservableBoolean phoneNumberGone = new ObservableBoolean();
}
