/*
 * Turns a ClientVM into the text shown on the client profile screen. executeBindings registers ten
 * of the client's fields at local ids 0 to 9. A change to any of them reaches onFieldChange and
 * sets the matching bit, and the next pass then reads every client value again and writes all
 * sixteen targets. setClient sets bit 10 and invalidateAll sets bit 13, and both lie inside the
 * 0x27ff mask that gates the pass. setStoredCard and setNotificationPrefsVM set bits 11 and 12,
 * which lie outside that mask. Flag updates are made while holding a lock on this binding.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.BR;
import com.galrelor.express.R;

/**
 * Binds fragment_view_client_profile. Every view is found by its id. The client's contact fields
 * (email, gender, phones, work extension, notes) and red and yellow alerts are observed, and with
 * the address, creation date, birthday and verified name and email they fill their views on each
 * pass (the alerts the text views of their alert cards, tagged binding_78 and binding_79). storedCard and
 * notificationPrefsVM are stored and announced only; the fragment works those views itself.
 */
public class ClientProfileFragmentGenericBindingImpl extends ClientProfileFragmentGenericBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No layouts are included, so invalidateAll and executeBindings have no child bindings to
        // pass work to.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each view with an id gets a fixed slot from 1 to 77. These slots decide which
        // constructor argument receives which view, so the slot numbers and the bindings indexes
        // in the constructor must match.
        sViewsWithIds.put(R.id.address_section, 1);
        sViewsWithIds.put(R.id.card_header_container, 2);
        sViewsWithIds.put(R.id.client_city_state_postal_text, 3);
        sViewsWithIds.put(R.id.ixre_za_card, 4);
        sViewsWithIds.put(R.id.ixre_za_header, 5);
        sViewsWithIds.put(R.id.ixre_za_space, 6);
        sViewsWithIds.put(R.id.ixre_za_view_button, 7);
        sViewsWithIds.put(R.id.client_gender, 8);
        sViewsWithIds.put(R.id.client_index_card, 9);
        sViewsWithIds.put(R.id.client_index_card_space, 10);
        sViewsWithIds.put(R.id.compose_view_progress_notes, 11);
        sViewsWithIds.put(R.id.container_layout, 12);
        sViewsWithIds.put(R.id.email_details_action_add, 13);
        sViewsWithIds.put(R.id.email_details_action_barrier, 14);
        sViewsWithIds.put(R.id.email_details_action_info, 15);
        sViewsWithIds.put(R.id.email_details_email, 16);
        sViewsWithIds.put(R.id.email_details_icon, 17);
        sViewsWithIds.put(R.id.email_details_title, 18);
        sViewsWithIds.put(R.id.empty_billing_info_content, 19);
        sViewsWithIds.put(R.id.empty_client_notes_content, 20);
        sViewsWithIds.put(R.id.empty_formula_notes, 21);
        sViewsWithIds.put(R.id.empty_formula_notes_content, 22);
        sViewsWithIds.put(R.id.ext_number, 23);
        sViewsWithIds.put(R.id.ext_text, 24);
        sViewsWithIds.put(R.id.formula_notes_add_button, 25);
        sViewsWithIds.put(R.id.formula_notes_card, 26);
        sViewsWithIds.put(R.id.formula_notes_container, 27);
        sViewsWithIds.put(R.id.formula_notes_header, 28);
        sViewsWithIds.put(R.id.formula_notes_space, 29);
        sViewsWithIds.put(R.id.home_address_pin_button, 30);
        sViewsWithIds.put(R.id.icon_liability_waiver_signed, 31);
        sViewsWithIds.put(R.id.icon_missing_liability_waiver, 32);
        sViewsWithIds.put(R.id.lbl_ixre_za, 33);
        sViewsWithIds.put(R.id.lbl_formula_notes, 34);
        sViewsWithIds.put(R.id.liability_waiver_status_text, 35);
        sViewsWithIds.put(R.id.mobile_provider_view, 36);
        sViewsWithIds.put(R.id.progress_notes_card, 37);
        sViewsWithIds.put(R.id.progress_notes_card_header, 38);
        sViewsWithIds.put(R.id.progress_notes_view_all, 39);
        sViewsWithIds.put(R.id.progress_tracking, 40);
        sViewsWithIds.put(R.id.subscription_edit_button, 41);
        sViewsWithIds.put(R.id.subscriptions_card, 42);
        sViewsWithIds.put(R.id.verified_card_action_info, 43);
        sViewsWithIds.put(R.id.verified_card_action_reset_password, 44);
        sViewsWithIds.put(R.id.verified_card_email, 45);
        sViewsWithIds.put(R.id.verified_card_email_label, 46);
        sViewsWithIds.put(R.id.verified_card_header_divider, 47);
        sViewsWithIds.put(R.id.verified_card_icon, 48);
        sViewsWithIds.put(R.id.verified_card_name, 49);
        sViewsWithIds.put(R.id.verified_card_name_label, 50);
        sViewsWithIds.put(R.id.verified_card_swatch, 51);
        sViewsWithIds.put(R.id.verified_card_title, 52);
        sViewsWithIds.put(R.id.verified_container_name_label, 53);
        sViewsWithIds.put(R.id.view_client_liability_alert, 54);
        sViewsWithIds.put(R.id.view_client_profile_alert_card_red_alert, 55);
        sViewsWithIds.put(R.id.view_client_profile_alert_card_yellow_alert, 56);
        sViewsWithIds.put(R.id.view_client_profile_billing_info, 57);
        sViewsWithIds.put(R.id.view_client_profile_client_action_bar, 58);
        sViewsWithIds.put(R.id.view_client_profile_client_index_list, 59);
        sViewsWithIds.put(R.id.view_client_profile_creation_date, 60);
        sViewsWithIds.put(R.id.view_client_profile_emergency_details, 61);
        sViewsWithIds.put(R.id.view_client_profile_formula_notes_list, 62);
        sViewsWithIds.put(R.id.view_client_profile_no_emergency_details, 63);
        sViewsWithIds.put(R.id.view_client_profile_notes, 64);
        sViewsWithIds.put(R.id.view_client_profile_red_alert, 65);
        sViewsWithIds.put(R.id.view_client_profile_relationship_list, 66);
        sViewsWithIds.put(R.id.view_client_profile_take_external_action_birthday, 67);
        sViewsWithIds.put(R.id.view_client_profile_take_external_action_call_home, 68);
        sViewsWithIds.put(R.id.view_client_profile_take_external_action_call_home_empty, 69);
        sViewsWithIds.put(R.id.view_client_profile_take_external_action_call_mobile, 70);
        sViewsWithIds.put(R.id.view_client_profile_take_external_action_call_mobile_empty, 71);
        sViewsWithIds.put(R.id.view_client_profile_take_external_action_call_work, 72);
        sViewsWithIds.put(R.id.view_client_profile_take_external_action_call_work_empty, 73);
        sViewsWithIds.put(R.id.view_client_profile_take_external_action_email, 74);
        sViewsWithIds.put(R.id.view_client_profile_take_external_action_emergency_phone, 75);
        sViewsWithIds.put(R.id.view_client_profile_yellow_alert, 76);
        sViewsWithIds.put(R.id.view_profile_client_address_line1, 77);
    }
    // views
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView0;
    /**
     * The two alert text views have no id and are kept in this class rather than the base class.
     * executeBindings writes the red alert to mboundView78 and the yellow alert to mboundView79.
     */
    @NonNull
    private final android.widget.TextView mboundView78;
    @NonNull
    private final android.widget.TextView mboundView79;

    public ClientProfileFragmentGenericBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has 80 slots: 0 for the root scroll view, 1 to 77 for the views with ids, and
        // 78 and 79 for the tagged alert text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 80, sIncludes, sViewsWithIds));
    }
    private ClientProfileFragmentGenericBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the local field count, one per observed client field. updateRegistration in
        // executeBindings uses ids 0 to 9, which fall within this range.
        super(bindingComponent, root, 10
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.Space) bindings[6]
            , (android.widget.Button) bindings[7]
            , (com.galrelor.express.ui.views.LabeledTextView) bindings[8]
            , (com.galrelor.express.ui.views.CardWithHeader) bindings[9]
            , (android.widget.Space) bindings[10]
            , (androidx.compose.ui.platform.ComposeView) bindings[11]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[13]
            , (androidx.constraintlayout.widget.Barrier) bindings[14]
            , (android.widget.ImageView) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.TextView) bindings[18]
            , (com.galrelor.express.ui.views.EmptyView) bindings[19]
            , (com.galrelor.express.ui.views.EmptyView) bindings[20]
            , (com.galrelor.express.ui.views.CardWithHeader) bindings[21]
            , (com.galrelor.express.ui.views.EmptyView) bindings[22]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[24]
            , (android.widget.Button) bindings[25]
            , (androidx.cardview.widget.CardView) bindings[26]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.RelativeLayout) bindings[28]
            , (android.widget.Space) bindings[29]
            , (android.widget.ImageView) bindings[30]
            , (android.widget.ImageView) bindings[31]
            , (android.widget.ImageView) bindings[32]
            , (android.widget.TextView) bindings[33]
            , (android.widget.TextView) bindings[34]
            , (android.widget.TextView) bindings[35]
            , (com.galrelor.express.ui.views.LabeledTextView) bindings[36]
            , (androidx.cardview.widget.CardView) bindings[37]
            , (android.widget.TextView) bindings[38]
            , (android.widget.Button) bindings[39]
            , (com.galrelor.express.feature.progresstracking.ProgressTrackingView) bindings[40]
            , (android.widget.Button) bindings[41]
            , (com.galrelor.express.ui.views.CardWithHeader) bindings[42]
            , (android.widget.ImageView) bindings[43]
            , (android.widget.TextView) bindings[44]
            , (android.widget.TextView) bindings[45]
            , (android.widget.TextView) bindings[46]
            , (android.view.View) bindings[47]
            , (android.widget.ImageView) bindings[48]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.view.View) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.LinearLayout) bindings[53]
            , (com.galrelor.express.ui.views.AlertCard) bindings[54]
            , (com.galrelor.express.ui.views.AlertCard) bindings[55]
            , (com.galrelor.express.ui.views.AlertCard) bindings[56]
            , (com.galrelor.express.ui.views.CardWithHeader) bindings[57]
            , (com.galrelor.express.ui.views.ClientActionBar) bindings[58]
            , (com.galrelor.express.ui.views.ClientIndexListView) bindings[59]
            , (com.galrelor.express.ui.views.LabeledTextView) bindings[60]
            , (android.widget.LinearLayout) bindings[61]
            , (com.galrelor.express.ui.views.FormulaNotesListView) bindings[62]
            , (com.galrelor.express.ui.views.EmptyView) bindings[63]
            , (com.galrelor.express.ui.views.ExpandableTextView) bindings[64]
            , (com.galrelor.express.ui.views.EmptyView) bindings[65]
            , (com.galrelor.express.ui.views.RelationshipListView) bindings[66]
            , (com.galrelor.express.ui.views.LabeledTextView) bindings[67]
            , (com.galrelor.express.ui.views.TakeExternalActionTextView) bindings[68]
            , (com.galrelor.express.ui.views.EmptyView) bindings[69]
            , (com.galrelor.express.ui.views.TakeExternalActionTextView) bindings[70]
            , (com.galrelor.express.ui.views.EmptyView) bindings[71]
            , (com.galrelor.express.ui.views.TakeExternalActionTextView) bindings[72]
            , (com.galrelor.express.ui.views.EmptyView) bindings[73]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[74]
            , (com.galrelor.express.ui.views.TakeExternalActionTextView) bindings[75]
            , (com.galrelor.express.ui.views.EmptyView) bindings[76]
            , (android.widget.TextView) bindings[77]
            );
        this.mboundView0 = (androidx.core.widget.NestedScrollView) bindings[0];
        // The tags only served to locate these views during mapBindings, so they are cleared once
        // the views are held.
        this.mboundView0.setTag(null);
        this.mboundView78 = (android.widget.TextView) bindings[78];
        this.mboundView78.setTag(null);
        this.mboundView79 = (android.widget.TextView) bindings[79];
        this.mboundView79.setTag(null);
        // setRootTag stores this binding on the root view, so the binding can later be looked up
        // from that view.
        setRootTag(root);
        // Sets the invalidate-all bit so the first pass fills every view. It comes last, after
        // every field has been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2000 is flag 13, which belongs to no variable. It makes the 0x27ff check true
                // without naming a field.
                mDirtyFlags = 0x2000L;
        }
        // requestRebind schedules executeBindings instead of running it now, so several calls made
        // before the pass runs share that one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The bits are not masked here. A stored card alone, flag 0x800, reports pending
            // bindings even though its pass writes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variables are matched by id. The cast throws ClassCastException when the object is not
        // of the declared type, and an unknown id leaves the binding untouched and returns false.
        if (BR.client == variableId) {
            setClient((com.galrelor.express.ui.viewmodels.ClientVM) variable);
        }
        else if (BR.storedCard == variableId) {
            setStoredCard((com.galrelor.express.ui.viewmodels.StoredCardInfoVM) variable);
        }
        else if (BR.notificationPrefsVM == variableId) {
            setNotificationPrefsVM((com.galrelor.express.feature.clients.add.viewmodel.ViewNotificationPreferencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClient(@Nullable com.galrelor.express.ui.viewmodels.ClientVM Client) {
        // The reference is stored before the flag is raised, so the pass scheduled below reads the
        // new client.
        this.mClient = Client;
        synchronized(this) {
            // Bit 10 lies inside 0x27ff, so a new client, including null, makes every client view
            // be read again.
            mDirtyFlags |= 0x400L;
        }
        // notifyPropertyChanged tells listeners on this binding that the client variable changed,
        // and requestRebind then schedules the view update.
        notifyPropertyChanged(BR.client);
        super.requestRebind();
    }
    @Override
    public void setStoredCard(@Nullable com.galrelor.express.ui.viewmodels.StoredCardInfoVM StoredCard) {
        this.mStoredCard = StoredCard;
        synchronized(this) {
            // Bit 11 lies outside the mask: 0x800 & 0x27ff is 0, so storing a card starts a pass
            // that writes no view.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.storedCard);
        super.requestRebind();
    }
    @Override
    public void setNotificationPrefsVM(@Nullable com.galrelor.express.feature.clients.add.viewmodel.ViewNotificationPreferencesViewModel NotificationPrefsVM) {
        this.mNotificationPrefsVM = NotificationPrefsVM;
        synchronized(this) {
            // Likewise 0x1000 & 0x27ff is 0. The preferences view model is stored and announced,
            // but no view here reads it.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.notificationPrefsVM);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the registrations in executeBindings: 0 to 9 are the client's
        // observed fields, in the order of the flag mapping below.
        if (localFieldId >= 0 && localFieldId < 10 && fieldId == BR._all) {
            synchronized(this) {
                    // A change to client.redAlert arrives on local id 8 and sets 1 << 8 = 0x100,
                    // which passes the 0x27ff check on the next pass.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        // Changes reported with any other field id, or from ids outside 0 to 9, are ignored and
        // schedule no pass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing the flags under the lock means a field change during the pass
            // sets a new bit and gets its own pass, instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The client is read once into a local, so the whole pass works on the same object even if
        // setClient runs in the meantime.
        com.galrelor.express.ui.viewmodels.ClientVM client = mClient;
        // Every local starts as null. With no client they stay null, which drops the old field
        // registrations and writes null to each view.
        com.galrelor.express.util.MBObservableField<java.lang.String> clientEmail = null;
        com.galrelor.express.util.MBObservableField<java.lang.String> clientClientGenderText = null;
        com.galrelor.express.util.MBObservableField<java.lang.String> clientMobilePhone = null;
        com.galrelor.express.util.MBObservableField<java.lang.String> clientHomePhone = null;
        com.galrelor.express.util.MBObservableField<java.lang.String> clientWorkPhone = null;
        com.galrelor.express.util.MBObservableField<java.lang.String> clientWorkExtension = null;
        com.galrelor.express.util.MBObservableField<java.lang.String> clientEmergencyContactInfoPhone = null;
        com.galrelor.express.util.MBObservableField<java.lang.String> clientNotes = null;
        com.galrelor.express.util.MBObservableField<java.lang.String> clientRedAlert = null;
        com.galrelor.express.util.MBObservableField<java.lang.String> clientYellowAlert = null;
        java.lang.String clientEmailGet = null;
        java.lang.String clientClientGenderTextGet = null;
        java.lang.String clientMobilePhoneGet = null;
        java.lang.String clientHomePhoneGet = null;
        java.lang.String clientWorkPhoneGet = null;
        java.lang.String clientWorkExtensionGet = null;
        java.lang.String clientEmergencyContactInfoPhoneGet = null;
        java.lang.String clientNotesGet = null;
        java.lang.String clientRedAlertGet = null;
        java.lang.String clientYellowAlertGet = null;
        java.lang.String clientGetAddressLine1 = null;
        java.lang.String clientGetLocalityAdminPostalArea = null;
        java.lang.String clientGetCreationDateString = null;
        java.lang.String clientGetBirthdayString = null;
        java.lang.String clientGetVerifiedNameWithFallback = null;
        java.lang.String clientGetVerifiedEmailWithFallback = null;

        // Any observed field, client itself or invalidate-all: every client view is read again.
        if ((dirtyFlags & 0x27ffL) != 0) {

                // With a null client none of the fields or getters is read, so no getter is called
                // on null.
                if (client != null) {
                    clientEmail = client.email;
                    clientClientGenderText = client.clientGenderText;
                    clientMobilePhone = client.mobilePhone;
                    clientHomePhone = client.homePhone;
                    clientWorkPhone = client.workPhone;
                    clientWorkExtension = client.workExtension;
                    clientEmergencyContactInfoPhone = client.emergencyContactInfoPhone;
                    clientNotes = client.notes;
                    clientRedAlert = client.redAlert;
                    clientYellowAlert = client.yellowAlert;
                    // These getters are not observed. Their views refresh only when a flagged
                    // change starts a pass, such as a change to any of the ten fields or a call to
                    // setClient.
                    clientGetAddressLine1 = client.getAddressLine1();
                    clientGetLocalityAdminPostalArea = client.getLocalityAdminPostalArea();
                    clientGetCreationDateString = client.getCreationDateString();
                    clientGetBirthdayString = client.getBirthdayString();
                    clientGetVerifiedNameWithFallback = client.getVerifiedNameWithFallback();
                    clientGetVerifiedEmailWithFallback = client.getVerifiedEmailWithFallback();
                }
                // updateRegistration listens to this field at local id 0 and replaces whatever was
                // registered there. Passing null drops the old listener, so a client that has been
                // replaced stops driving this binding.
                updateRegistration(0, clientEmail);
                if (clientEmail != null) {
                    // The value is read after registering, so a change made after the read still
                    // raises a flag for the next pass.
                    clientEmailGet = clientEmail.get();
                }
                updateRegistration(1, clientClientGenderText);
                if (clientClientGenderText != null) {
                    clientClientGenderTextGet = clientClientGenderText.get();
                }
                updateRegistration(2, clientMobilePhone);
                if (clientMobilePhone != null) {
                    clientMobilePhoneGet = clientMobilePhone.get();
                }
                updateRegistration(3, clientHomePhone);
                if (clientHomePhone != null) {
                    clientHomePhoneGet = clientHomePhone.get();
                }
                updateRegistration(4, clientWorkPhone);
                if (clientWorkPhone != null) {
                    clientWorkPhoneGet = clientWorkPhone.get();
                }
                updateRegistration(5, clientWorkExtension);
                if (clientWorkExtension != null) {
                    clientWorkExtensionGet = clientWorkExtension.get();
                }
                updateRegistration(6, clientEmergencyContactInfoPhone);
                if (clientEmergencyContactInfoPhone != null) {
                    clientEmergencyContactInfoPhoneGet = clientEmergencyContactInfoPhone.get();
                }
                updateRegistration(7, clientNotes);
                if (clientNotes != null) {
                    clientNotesGet = clientNotes.get();
                }
                // Local ids 8 and 9 carry the red and yellow alerts, the two texts shown inside
                // the alert cards.
                updateRegistration(8, clientRedAlert);
                if (clientRedAlert != null) {
                    clientRedAlertGet = clientRedAlert.get();
                }
                updateRegistration(9, clientYellowAlert);
                if (clientYellowAlert != null) {
                    clientYellowAlertGet = clientYellowAlert.get();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x27ffL) != 0) {
            // TextViewBindingAdapter.setText leaves a view alone when its text is unchanged, so
            // writing all sixteen targets on every pass does not reset views whose field did not
            // change.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailDetailsEmail, clientEmailGet);
            // The custom labeled views take their text through setInnertext rather than through
            // the adapter, and null values are passed on as they are.
            this.clientGender.setInnertext(clientClientGenderTextGet);
            this.viewClientProfileTakeExternalActionCallMobile.setInnertext(clientMobilePhoneGet);
            this.viewClientProfileTakeExternalActionCallHome.setInnertext(clientHomePhoneGet);
            this.viewClientProfileTakeExternalActionCallWork.setInnertext(clientWorkPhoneGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.extNumber, clientWorkExtensionGet);
            this.viewClientProfileTakeExternalActionEmergencyPhone.setInnertext(clientEmergencyContactInfoPhoneGet);
            // The notes go to the expandable view through setExpandableText.
            this.viewClientProfileNotes.setExpandableText(clientNotesGet);
            // The red alert text goes to mboundView78 and the yellow alert to mboundView79.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView78, clientRedAlertGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView79, clientYellowAlertGet);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.viewProfileClientAddressLine1, clientGetAddressLine1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientCityStatePostalText, clientGetLocalityAdminPostalArea);
            this.viewClientProfileCreationDate.setInnertext(clientGetCreationDateString);
            this.viewClientProfileTakeExternalActionBirthday.setInnertext(clientGetBirthdayString);
            // The two fallback getters decide the verified card's name and email text, and their
            // results are written as they are.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verifiedCardName, clientGetVerifiedNameWithFallback);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.verifiedCardEmail, clientGetVerifiedEmailWithFallback);
        }
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll replaces it with 0x2000
     * before any pass. Bits 0 to 9 are field changes, 10 to 12 are variables and 13 is
     * invalidate-all.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): client.email
        flag 1 (0x2L): client.clientGenderText
        flag 2 (0x4L): client.mobilePhone
        flag 3 (0x8L): client.homePhone
        flag 4 (0x10L): client.workPhone
        flag 5 (0x20L): client.workExtension
        flag 6 (0x40L): client.emergencyContactInfoPhone
        flag 7 (0x80L): client.notes
        flag 8 (0x100L): client.redAlert
        flag 9 (0x200L): client.yellowAlert
        flag 10 (0x400L): client
        flag 11 (0x800L): storedCard
        flag 12 (0x1000L): notificationPrefsVM
        flag 13 (0x2000L): null
    flag mapping end*/
}
