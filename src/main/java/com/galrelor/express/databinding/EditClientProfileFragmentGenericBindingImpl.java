/*
 * Binds a client-profile edit form to a ClientVM view model using the androidx data binding
 * library. The constructors locate every view in the inflated layout, clear their lookup tags and
 * request a first binding pass. setClient then stores the view model and listens to it, while
 * executeBindings copies its values into the form. One long, mDirtyFlags, is shared by every
 * method: change callbacks reaching onFieldChange set one bit per observable, and executeBindings
 * takes and clears the whole set under a lock, then refreshes only the views whose bits are set.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.BR;
import com.galrelor.express.R;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Each view in the form lives in a slot of the bindings array. Slots 0 to 53 are views the layout
 * marks for binding, and slots 54 to 74 are views found by id through sViewsWithIds. Observables
 * are tracked under local field ids 0 to 17, and dirty bits 0 to 20 record what must be refreshed.
 * For ids 0 to 17 the bit is 1 shifted left by the id, so slot 16 uses 0x10000.
 */
public class EditClientProfileFragmentGenericBindingImpl extends EditClientProfileFragmentGenericBinding  {

    /**
     * No included layouts are declared, so mapBindings receives null for this table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps resource ids of views that are referenced only by id, with no binding expression, to
     * their slot in the bindings array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot numbers continue where the tagged views end. Tagged views occupy 0 to 53, so
        // id-only views take 54 through 74, which is why the array size passed to mapBindings is
        // 75.
        sViewsWithIds.put(R.id.edit_client_profile_container, 54);
        sViewsWithIds.put(R.id.edit_client_profile_photo_container, 55);
        sViewsWithIds.put(R.id.client_photo_view, 56);
        sViewsWithIds.put(R.id.edit_client_profile_photo_change, 57);
        sViewsWithIds.put(R.id.red_alert_icon, 58);
        sViewsWithIds.put(R.id.remove_red_alert_icon, 59);
        sViewsWithIds.put(R.id.yellow_alert_icon, 60);
        sViewsWithIds.put(R.id.remove_yellow_alert_icon, 61);
        sViewsWithIds.put(R.id.section_header_underline, 62);
        sViewsWithIds.put(R.id.formula_notes_header, 63);
        sViewsWithIds.put(R.id.lbl_formula_notes, 64);
        sViewsWithIds.put(R.id.formula_notes_add_button, 65);
        sViewsWithIds.put(R.id.edit_client_profile_formula_note_list, 66);
        sViewsWithIds.put(R.id.edit_client_profile_relationship_list, 67);
        sViewsWithIds.put(R.id.edit_client_profile_relationship_title, 68);
        sViewsWithIds.put(R.id.edit_client_profile_add_relationship_btn, 69);
        sViewsWithIds.put(R.id.edit_client_profile_relationships_list_view, 70);
        sViewsWithIds.put(R.id.edit_client_profile_client_index_list_view, 71);
        sViewsWithIds.put(R.id.subscription_edit_button, 72);
        sViewsWithIds.put(R.id.billing_info_container, 73);
        // 74 is the highest slot. Adding another id-only view means raising the 75 in the public
        // constructor to match.
        sViewsWithIds.put(R.id.edit_client_profile_submit_button, 74);
    }
    /**
     * These views are written only by this class and are not exposed through the base binding: the
     * root ScrollView in slot 0, section headers, the birthday label, and TextInputLayouts whose
     * hints are set in the full-invalidation branch of executeBindings. Each field name ends in
     * its slot number, so mboundView17 is bindings[17].
     */
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final com.galrelor.express.ui.views.SectionHeader mboundView1;
    @NonNull
    private final android.widget.TextView mboundView17;
    @NonNull
    private final com.galrelor.express.ui.views.SectionHeader mboundView21;
    @NonNull
    private final com.galrelor.express.ui.views.SectionHeader mboundView22;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView26;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView28;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView30;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView32;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView35;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView37;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView39;
    @NonNull
    private final com.galrelor.express.ui.views.SectionHeader mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView41;
    @NonNull
    private final com.galrelor.express.ui.views.SectionHeader mboundView45;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView46;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView48;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView50;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView52;
    @NonNull
    private final com.galrelor.express.ui.views.SectionHeader mboundView6;

    /**
     * Entry point when the layout is inflated. mapBindings walks the view tree under root and
     * fills a 75-element array in which each view sits at its slot number, then the array is
     * handed to the private constructor.
     */
    public EditClientProfileFragmentGenericBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 75, sIncludes, sViewsWithIds));
    }
    /**
     * Receives the slot array filled by mapBindings and passes the views the base binding exposes
     * to its constructor. The order of the casts must match that constructor's parameter list, and
     * each cast must match the view type in that slot.
     */
    private EditClientProfileFragmentGenericBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 18 is the number of observable slots this binding can listen to. It matches local field
        // ids 0 through 17, which onFieldChange dispatches on.
        super(bindingComponent, root, 18
            , (android.widget.FrameLayout) bindings[73]
            , (android.widget.ImageView) bindings[56]
            , (android.widget.TextView) bindings[69]
            , (com.galrelor.express.ui.views.TextViewWithMinorActionButton) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[36]
            , (com.google.android.material.textfield.TextInputEditText) bindings[38]
            , (android.widget.TextView) bindings[18]
            , (com.google.android.material.textfield.TextInputEditText) bindings[42]
            , (com.galrelor.express.ui.views.LabeledTextView) bindings[15]
            , (com.galrelor.express.ui.views.ClientIndexListView) bindings[71]
            , (android.widget.LinearLayout) bindings[54]
            , (com.galrelor.express.ui.views.LabeledSpinner) bindings[44]
            , (com.google.android.material.textfield.TextInputEditText) bindings[24]
            , (android.widget.ImageView) bindings[25]
            , (com.google.android.material.textfield.TextInputLayout) bindings[23]
            , (com.google.android.material.textfield.TextInputEditText) bindings[53]
            , (com.google.android.material.textfield.TextInputEditText) bindings[47]
            , (com.google.android.material.textfield.TextInputEditText) bindings[51]
            , (com.google.android.material.textfield.TextInputEditText) bindings[49]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[7]
            , (com.galrelor.express.ui.views.FormulaNotesListView) bindings[66]
            , (com.galrelor.express.ui.views.LabeledSpinner) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[29]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (com.google.android.material.textfield.TextInputLayout) bindings[12]
            , (com.google.android.material.textfield.TextInputEditText) bindings[11]
            , (com.google.android.material.textfield.TextInputLayout) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[27]
            , (com.galrelor.express.ui.views.LabeledSpinner) bindings[34]
            , (com.google.android.material.textfield.TextInputEditText) bindings[5]
            , (android.widget.ImageView) bindings[57]
            , (android.widget.RelativeLayout) bindings[55]
            , (com.google.android.material.textfield.TextInputEditText) bindings[40]
            , (android.widget.CheckBox) bindings[14]
            , (android.widget.EditText) bindings[2]
            , (com.galrelor.express.ui.views.LabeledSpinner) bindings[19]
            , (android.widget.LinearLayout) bindings[67]
            , (android.widget.RelativeLayout) bindings[68]
            , (com.galrelor.express.ui.views.RelationshipListView) bindings[70]
            , (com.galrelor.express.ui.views.LabeledSpinner) bindings[43]
            , (androidx.cardview.widget.CardView) bindings[74]
            , (com.google.android.material.textfield.TextInputEditText) bindings[33]
            , (com.google.android.material.textfield.TextInputEditText) bindings[31]
            , (android.widget.EditText) bindings[3]
            , (android.widget.Button) bindings[65]
            , (android.widget.RelativeLayout) bindings[63]
            , (android.widget.TextView) bindings[64]
            , (android.widget.ImageView) bindings[58]
            , (android.widget.ImageView) bindings[59]
            , (android.widget.ImageView) bindings[61]
            , (android.view.View) bindings[62]
            , (android.widget.Button) bindings[72]
            , (android.widget.ImageView) bindings[60]
            );
        // Clearing each tag removes the binding markers that mapBindings used to find the views;
        // nothing in this class reads those tags again.
        this.editClientProfileAddRelationshipBtnNoRelationships.setTag(null);
        this.editClientProfileAddress1.setTag(null);
        this.editClientProfileAddress2.setTag(null);
        this.editClientProfileBirthday.setTag(null);
        this.editClientProfileCity.setTag(null);
        this.editClientProfileClientId.setTag(null);
        this.editClientProfileCountry.setTag(null);
        this.editClientProfileEmail.setTag(null);
        this.editClientProfileEmailActionInfo.setTag(null);
        this.editClientProfileEmailLayout.setTag(null);
        this.editClientProfileEmergencyContactEmail.setTag(null);
        this.editClientProfileEmergencyContactName.setTag(null);
        this.editClientProfileEmergencyContactPhone.setTag(null);
        this.editClientProfileEmergencyContactRelationship.setTag(null);
        this.editClientProfileFirstName.setTag(null);
        this.editClientProfileFirstNameActionInfo.setTag(null);
        this.editClientProfileFirstNameLayout.setTag(null);
        this.editClientProfileGender.setTag(null);
        this.editClientProfileHomePhone.setTag(null);
        this.editClientProfileLastName.setTag(null);
        this.editClientProfileLastNameLayout.setTag(null);
        this.editClientProfileMiddleName.setTag(null);
        this.editClientProfileMiddleNameLayout.setTag(null);
        this.editClientProfileMobilePhone.setTag(null);
        this.editClientProfileMobileProvider.setTag(null);
        this.editClientProfileNotes.setTag(null);
        this.editClientProfilePostalCode.setTag(null);
        this.editClientProfileProspect.setTag(null);
        this.editClientProfileRedAlert.setTag(null);
        this.editClientProfileReferredBy.setTag(null);
        this.editClientProfileState.setTag(null);
        this.editClientProfileWorkExtension.setTag(null);
        this.editClientProfileWorkPhone.setTag(null);
        this.editClientProfileYellowAlert.setTag(null);
        // Slot 0 holds the layout root, a ScrollView. Its tag is cleared like the others before
        // setRootTag stores this binding on it.
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.galrelor.express.ui.views.SectionHeader) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView17 = (android.widget.TextView) bindings[17];
        this.mboundView17.setTag(null);
        this.mboundView21 = (com.galrelor.express.ui.views.SectionHeader) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView22 = (com.galrelor.express.ui.views.SectionHeader) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView26 = (com.google.android.material.textfield.TextInputLayout) bindings[26];
        this.mboundView26.setTag(null);
        this.mboundView28 = (com.google.android.material.textfield.TextInputLayout) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView30 = (com.google.android.material.textfield.TextInputLayout) bindings[30];
        this.mboundView30.setTag(null);
        this.mboundView32 = (com.google.android.material.textfield.TextInputLayout) bindings[32];
        this.mboundView32.setTag(null);
        this.mboundView35 = (com.google.android.material.textfield.TextInputLayout) bindings[35];
        this.mboundView35.setTag(null);
        this.mboundView37 = (com.google.android.material.textfield.TextInputLayout) bindings[37];
        this.mboundView37.setTag(null);
        this.mboundView39 = (com.google.android.material.textfield.TextInputLayout) bindings[39];
        this.mboundView39.setTag(null);
        this.mboundView4 = (com.galrelor.express.ui.views.SectionHeader) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView41 = (com.google.android.material.textfield.TextInputLayout) bindings[41];
        this.mboundView41.setTag(null);
        this.mboundView45 = (com.galrelor.express.ui.views.SectionHeader) bindings[45];
        this.mboundView45.setTag(null);
        this.mboundView46 = (com.google.android.material.textfield.TextInputLayout) bindings[46];
        this.mboundView46.setTag(null);
        this.mboundView48 = (com.google.android.material.textfield.TextInputLayout) bindings[48];
        this.mboundView48.setTag(null);
        this.mboundView50 = (com.google.android.material.textfield.TextInputLayout) bindings[50];
        this.mboundView50.setTag(null);
        this.mboundView52 = (com.google.android.material.textfield.TextInputLayout) bindings[52];
        this.mboundView52.setTag(null);
        this.mboundView6 = (com.galrelor.express.ui.views.SectionHeader) bindings[6];
        this.mboundView6.setTag(null);
        // Stores this binding on the root view, so the library can later return this same binding
        // for that view.
        setRootTag(root);
        // Starts the first binding pass. It resets the flags to the full-invalidation bit alone,
        // which every mask in executeBindings includes, so the whole form, static labels included,
        // is written once the pass runs.
        invalidateAll();
    }

    /**
     * Marks everything for refresh and schedules a pass. Bit 20 (0x100000) is enough because every
     * condition in executeBindings tests it, including the branch that writes string resources,
     * which no other bit reaches.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR: any pending bits are dropped because bit 20
                // covers all of them. This also replaces the all-ones starting value of
                // mDirtyFlags on the constructor's call.
                mDirtyFlags = 0x100000L;
        }
        // Schedules the pass that ends in executeBindings, where the bit set above is consumed.
        requestRebind();
    }

    /**
     * Reports true while any dirty bit is set, that is, between a change callback, setClient or
     * invalidateAll and the executeBindings pass that clears the flags.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Read under the same lock that the change handlers and executeBindings use when they
            // touch mDirtyFlags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Lets generic code set the layout variable by id. Only the client variable is known here. Any
     * other id leaves the binding untouched and returns false. An object of another type passed
     * with id 10 fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            // 10 is the generated id of the "client" variable
            if (10 == variableId) {
                setClient((com.galrelor.express.ui.viewmodels.ClientVM) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Replaces the view model and queues a refresh of everything that depends on it.
     */
    @Override
    public void setClient(@Nullable com.galrelor.express.ui.viewmodels.ClientVM Client) {
        // Listens to the view model itself under local field id 16, so its own property notices
        // arrive in onChangeClient. A listener on a previous view model in that slot is replaced,
        // and null leaves the slot with no listener.
        updateRegistration(16, Client);
        this.mClient = Client;
        synchronized(this) {
            // Bit 16 is part of every data mask in executeBindings, so a new view model re-reads
            // all of its fields and re-registers each nested observable. Example: with nothing
            // else pending, the flags become 0x10000. That matches 0x110001, 0x130000, 0x190000
            // and the rest, but not the 0x100000 test, so static labels are not rewritten.
            mDirtyFlags |= 0x10000L;
        }
        // The binding is itself observable. This tells its observers that the client property
        // changed, using the same id that setVariable checks.
        notifyPropertyChanged(10);
        // Schedules executeBindings; the bit set above tells that pass what to refresh.
        super.requestRebind();
    }

    /**
     * Dispatch point for change notices from registered observables. localFieldId is the slot
     * given to updateRegistration, so each case matches one registration in executeBindings or
     * setClient, and the cast must fit the type registered there. Returning true makes the base
     * class schedule a rebind; an unknown slot returns false and nothing is refreshed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            return onChangeClientLastName((com.galrelor.express.util.MBObservableField<String>) object, fieldId);
        case 1 :
            return onChangeClientIsVerified((androidx.databinding.ObservableBoolean) object, fieldId);
        case 2 :
            return onChangeClientFirstName((com.galrelor.express.util.MBObservableField<String>) object, fieldId);
        case 3 :
            return onChangeClientMobilePhone((com.galrelor.express.util.MBObservableField<String>) object, fieldId);
        case 4 :
            return onChangeClientEmergencyContactInfoName((com.galrelor.express.util.MBObservableField<String>) object, fieldId);
        case 5 :
            return onChangeClientMiddleName((com.galrelor.express.util.MBObservableField<String>) object, fieldId);
        case 6 :
            return onChangeClientWorkPhone((com.galrelor.express.util.MBObservableField<String>) object, fieldId);
        case 7 :
            return onChangeClientIsProspect((androidx.databinding.ObservableBoolean) object, fieldId);
        case 8 :
            return onChangeClientEmergencyContactInfoPhone((com.galrelor.express.util.MBObservableField<String>) object, fieldId);
        case 9 :
            return onChangeClientHomePhone((com.galrelor.express.util.MBObservableField<String>) object, fieldId);
        case 10 :
            return onChangeClientWorkExtension((com.galrelor.express.util.MBObservableField<String>) object, fieldId);
        case 11 :
            return onChangeClientNotes((com.galrelor.express.util.MBObservableField<String>) object, fieldId);
        case 12 :
            return onChangeClientEmail((com.galrelor.express.util.MBObservableField<String>) object, fieldId);
        case 13 :
            return onChangeClientRedAlert((com.galrelor.express.util.MBObservableField<String>) object, fieldId);
        case 14 :
            return onChangeClientYellowAlert((com.galrelor.express.util.MBObservableField<String>) object, fieldId);
        case 15 :
            return onChangeClientEmergencyContactInfoEmail((com.galrelor.express.util.MBObservableField<String>) object, fieldId);
        case 16 :
            return onChangeClient((com.galrelor.express.ui.viewmodels.ClientVM) object, fieldId);
        case 17 :
            return onChangeClientEmergencyContactInfoRelationship((com.galrelor.express.util.MBObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Every nested-field handler below works the same way. Only a change reported under BR._all
     * sets the field's dirty bit and returns true; any other property id is ignored and returns
     * false. Here slot 0 maps to bit 0x1.
     */
    private boolean onChangeClientLastName(com.galrelor.express.util.MBObservableField<String> ClientLastName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x2 reaches both the isVerified read and the enable and visibility updates in
     * executeBindings, since both test mask 0x110002.
     */
    private boolean onChangeClientIsVerified(androidx.databinding.ObservableBoolean ClientIsVerified, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClientFirstName(com.galrelor.express.util.MBObservableField<String> ClientFirstName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 refreshes the mobile phone text, which passes through client.formatPhoneNumber
     * before it is shown.
     */
    private boolean onChangeClientMobilePhone(com.galrelor.express.util.MBObservableField<String> ClientMobilePhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClientEmergencyContactInfoName(com.galrelor.express.util.MBObservableField<String> ClientEmergencyContactInfoName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClientMiddleName(com.galrelor.express.util.MBObservableField<String> ClientMiddleName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClientWorkPhone(com.galrelor.express.util.MBObservableField<String> ClientWorkPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x80 drives the prospect checkbox through CompoundButtonBindingAdapter.setChecked.
     */
    private boolean onChangeClientIsProspect(androidx.databinding.ObservableBoolean ClientIsProspect, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x100 re-reads the emergency-contact phone and formats it with the same
     * formatPhoneNumber call used for the other phone inputs.
     */
    private boolean onChangeClientEmergencyContactInfoPhone(com.galrelor.express.util.MBObservableField<String> ClientEmergencyContactInfoPhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClientHomePhone(com.galrelor.express.util.MBObservableField<String> ClientHomePhone, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClientWorkExtension(com.galrelor.express.util.MBObservableField<String> ClientWorkExtension, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClientNotes(com.galrelor.express.util.MBObservableField<String> ClientNotes, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClientEmail(com.galrelor.express.util.MBObservableField<String> ClientEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClientRedAlert(com.galrelor.express.util.MBObservableField<String> ClientRedAlert, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClientYellowAlert(com.galrelor.express.util.MBObservableField<String> ClientYellowAlert, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClientEmergencyContactInfoEmail(com.galrelor.express.util.MBObservableField<String> ClientEmergencyContactInfoEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeClient(com.galrelor.express.ui.viewmodels.ClientVM Client, int fieldId) {
        // A BR._all notice from the view model means any of its values may have changed. It sets
        // bit 16, the same bit as setClient, so every field is re-read and every nested listener
        // re-registered.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        // property that refreshes the client id
        if (fieldId == 11) {
            // Bit 18 (0x40000) appears only in mask 0x150000, so this notice rewrites the client
            // id view alone, without re-reading other fields.
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        // property that refreshes the birthday
        if (fieldId == 6) {
            // Bit 19 (0x80000) appears only in mask 0x190000, so only the birthday text is read
            // again through getBirthdayString.
            synchronized(this) {
                    mDirtyFlags |= 0x80000L;
            }
            return true;
        }
        // Any other property id of the view model is ignored. Views fed from plain getters, such
        // as the address fields, keep their text until setClient or a BR._all notice from the view
        // model.
        return false;
    }
    /**
     * Slot 17 follows the view model's slot 16, so its bit is 0x20000 and the masks that use it
     * read 0x130000 instead of the 0x11xxxx pattern of slots 0 to 15.
     */
    private boolean onChangeClientEmergencyContactInfoRelationship(com.galrelor.express.util.MBObservableField<String> ClientEmergencyContactInfoRelationship, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Runs the pending refresh. It snapshots the dirty bits, then for each matching group reads
     * values from the view model into locals, re-registering nested observables along the way, and
     * finally writes those locals into the views. Values are computed once even when they feed
     * several views, as isVerified does.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared in one locked step. A change that arrives while views are
        // being written sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every local starts as null, false or 0 and keeps that value when the view model or a
        // nested field is null. For each branch that runs, those defaults are written out: text is
        // cleared, the prospect box is unchecked, and the name and email inputs are enabled.
        java.lang.String clientVMLastNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> clientEmergencyContactInfoPhone = null;
        java.lang.String clientVMMiddleNameGet = null;
        androidx.databinding.ObservableBoolean clientIsVerified = null;
        java.lang.String address1 = null;
        java.lang.String clientVMRedAlertGet = null;
        androidx.databinding.ObservableField<java.lang.String> clientFirstName = null;
        java.lang.String clientVMHomePhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> clientWorkExtension = null;
        java.lang.String clientVMEmailGet = null;
        java.lang.String city = null;
        androidx.databinding.ObservableField<java.lang.String> clientEmergencyContactInfoEmail = null;
        androidx.databinding.ObservableField<java.lang.String> clientYellowAlert = null;
        java.lang.String birthdayString = null;
        java.lang.String address2 = null;
        androidx.databinding.ObservableField<java.lang.String> clientEmergencyContactInfoRelationship = null;
        int clientVMShouldShowEditMobileProviderViewGONEViewVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.String> clientMobilePhone = null;
        java.lang.String clientId = null;
        androidx.databinding.ObservableField<java.lang.String> clientEmail = null;
        java.lang.String clientVMNotesGet = null;
        androidx.databinding.ObservableField<java.lang.String> clientEmergencyContactInfoName = null;
        androidx.databinding.ObservableField<java.lang.String> clientHomePhone = null;
        java.lang.String postalCode = null;
        androidx.databinding.ObservableBoolean clientIsProspect = null;
        java.lang.String formatPhoneNumberClientVMMobilePhoneGet = null;
        java.lang.String formatPhoneNumberClientVMClientEmergencyContactInfoPhoneGet = null;
        java.lang.String clientVMClientEmergencyContactInfoPhoneGet = null;
        java.lang.String clientVMEmergencyContactInfoNameGet = null;
        androidx.databinding.ObservableField<java.lang.String> clientWorkPhone = null;
        java.lang.String clientVMMobilePhoneGet = null;
        java.lang.String clientVMWorkPhoneGet = null;
        java.lang.String clientVMWorkExtensionGet = null;
        int actionInfoVisibility = 0;
        // Read once into a local, so the whole pass works from one view model even if setClient
        // replaces mClient meanwhile; the bit that call sets causes a further pass.
        com.galrelor.express.ui.viewmodels.ClientVM client = mClient;
        java.lang.String clientVMEmergencyContactInfoEmailGet = null;
        java.lang.String clientVMClientEmergencyContactInfoRelationshipGet = null;
        androidx.databinding.ObservableField<java.lang.String> clientNotes = null;
        java.lang.String clientVMYellowAlertGet = null;
        androidx.databinding.ObservableField<java.lang.String> clientRedAlert = null;
        androidx.databinding.ObservableField<java.lang.String> clientLastName = null;
        androidx.databinding.ObservableField<java.lang.String> clientMiddleName = null;
        java.lang.String clientVMFirstNameGet = null;
        java.lang.String formatPhoneNumberClientVMClientWorkPhoneGet = null;
        android.text.TextWatcher clientVMPhoneWatcher = null;
        boolean clientVMIsVerifiedGetClientVMIsVerifiedGetBooleanFalseBooleanTrue = false;
        boolean clientVMIsVerifiedGet = false;
        java.lang.String formatPhoneNumberClientVMClientHomePhoneGet = null;
        boolean clientVMIsProspectGet = false;
        boolean shouldShowEditMobileProvider = false;

        // 0x1fffff covers bits 0 to 20, every bit a handler or invalidateAll can set. This guard
        // therefore skips the reads only when no bit is pending at all.
        if ((dirtyFlags & 0x1fffffL) != 0) {


            // Each read block tests the field's own bit plus bit 16 (view model replaced or fully
            // changed) and bit 20 (full invalidation). For lastName: 0x110001 = 0x100000 | 0x10000
            // | 0x1.
            if ((dirtyFlags & 0x110001L) != 0) {

                    if (client != null) {
                        // read Client.lastName
                        clientLastName = client.lastName;
                    }
                    // Registration runs each time this block runs, so a new view model with a new
                    // lastName field moves the listener to that field. With a null view model,
                    // null is passed and slot 0 is left without a listener.
                    updateRegistration(0, clientLastName);


                    // A null field leaves clientVMLastNameGet null, which clears the last-name
                    // text further down.
                    if (clientLastName != null) {
                        // read Client.lastName.get()
                        clientVMLastNameGet = clientLastName.get();
                    }
            }
            // Unlike the text fields, isVerified feeds three inputs' enabled state and two
            // visibility values, all derived below from the single boolean read here.
            if ((dirtyFlags & 0x110002L) != 0) {

                    if (client != null) {
                        // read Client.isVerified
                        clientIsVerified = client.isVerified;
                    }
                    updateRegistration(1, clientIsVerified);


                    // With a null view model or field, clientVMIsVerifiedGet stays false, so the
                    // inputs come out enabled and the action info hidden.
                    if (clientIsVerified != null) {
                        // read Client.isVerified.get()
                        clientVMIsVerifiedGet = clientIsVerified.get();
                    }
                if((dirtyFlags & 0x110002L) != 0) {
                    if(clientVMIsVerifiedGet) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }


                    // read !Client.isVerified.get()
                    clientVMIsVerifiedGetClientVMIsVerifiedGetBooleanFalseBooleanTrue = !clientVMIsVerifiedGet;
                    // read Client.isVerified.get() ? View.VISIBLE : View.GONE
                    actionInfoVisibility = ((clientVMIsVerifiedGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // First name sits at slot 2 and bit 0x4; its text is written in the 0x110004 branch
            // near the end.
            if ((dirtyFlags & 0x110004L) != 0) {

                    if (client != null) {
                        // read Client.firstName
                        clientFirstName = client.firstName;
                    }
                    updateRegistration(2, clientFirstName);


                    if (clientFirstName != null) {
                        // read Client.firstName.get()
                        clientVMFirstNameGet = clientFirstName.get();
                    }
            }
            // The raw mobile value is passed through client.formatPhoneNumber, and only the
            // formatted string reaches the view. With a null view model the formatted value stays
            // null.
            if ((dirtyFlags & 0x110008L) != 0) {

                    if (client != null) {
                        // read Client.mobilePhone
                        clientMobilePhone = client.mobilePhone;
                    }
                    updateRegistration(3, clientMobilePhone);


                    if (clientMobilePhone != null) {
                        // read Client.mobilePhone.get()
                        clientVMMobilePhoneGet = clientMobilePhone.get();
                    }


                    if (client != null) {
                        // read Client.formatPhoneNumber(Client.mobilePhone.get())
                        formatPhoneNumberClientVMMobilePhoneGet = client.formatPhoneNumber(clientVMMobilePhoneGet);
                    }
            }
            // These values come from plain getters and a public field, none registered for change
            // notices. The block therefore runs only on bit 16 or bit 20 (mask 0x110000): after
            // setClient, a BR._all notice from the view model, or invalidateAll.
            if ((dirtyFlags & 0x110000L) != 0) {

                    if (client != null) {
                        // read Client.addressLine1
                        address1 = client.getAddressLine1();
                        // read Client.postalCode
                        postalCode = client.getPostalCode();
                        // read Client.locality
                        city = client.getLocality();
                        // read Client.addressLine2
                        address2 = client.getAddressLine2();
                        // read Client.phoneWatcher
                        clientVMPhoneWatcher = client.phoneWatcher;
                        // read Client.shouldShowEditMobileProvider
                        shouldShowEditMobileProvider = client.shouldShowEditMobileProvider();
                    }
                if((dirtyFlags & 0x110000L) != 0) {
                    if(shouldShowEditMobileProvider) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }


                    // read Client.shouldShowEditMobileProvider ? View.VISIBLE : View.GONE
                    clientVMShouldShowEditMobileProviderViewGONEViewVISIBLE = ((shouldShowEditMobileProvider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Emergency contact name is read straight from its field, with no formatting.
            if ((dirtyFlags & 0x110010L) != 0) {

                    if (client != null) {
                        // read Client.emergencyContactInfoName
                        clientEmergencyContactInfoName = client.emergencyContactInfoName;
                    }
                    updateRegistration(4, clientEmergencyContactInfoName);


                    if (clientEmergencyContactInfoName != null) {
                        // read Client.emergencyContactInfoName.get()
                        clientVMEmergencyContactInfoNameGet = clientEmergencyContactInfoName.get();
                    }
            }
            if ((dirtyFlags & 0x110020L) != 0) {

                    if (client != null) {
                        // read Client.middleName
                        clientMiddleName = client.middleName;
                    }
                    updateRegistration(5, clientMiddleName);


                    if (clientMiddleName != null) {
                        // read Client.middleName.get()
                        clientVMMiddleNameGet = clientMiddleName.get();
                    }
            }
            // Work phone follows the same two steps as mobile phone: the raw value is read, then
            // passed to formatPhoneNumber.
            if ((dirtyFlags & 0x110040L) != 0) {

                    if (client != null) {
                        // read Client.workPhone
                        clientWorkPhone = client.workPhone;
                    }
                    updateRegistration(6, clientWorkPhone);


                    if (clientWorkPhone != null) {
                        // read Client.workPhone.get()
                        clientVMWorkPhoneGet = clientWorkPhone.get();
                    }


                    if (client != null) {
                        // read Client.formatPhoneNumber(Client.workPhone.get())
                        formatPhoneNumberClientVMClientWorkPhoneGet = client.formatPhoneNumber(clientVMWorkPhoneGet);
                    }
            }
            // Only the boolean value is kept; it drives the prospect checkbox in the 0x110080
            // branch.
            if ((dirtyFlags & 0x110080L) != 0) {

                    if (client != null) {
                        // read Client.isProspect
                        clientIsProspect = client.isProspect;
                    }
                    updateRegistration(7, clientIsProspect);


                    if (clientIsProspect != null) {
                        // read Client.isProspect.get()
                        clientVMIsProspectGet = clientIsProspect.get();
                    }
            }
            if ((dirtyFlags & 0x110100L) != 0) {

                    if (client != null) {
                        // read Client.emergencyContactInfoPhone
                        clientEmergencyContactInfoPhone = client.emergencyContactInfoPhone;
                    }
                    updateRegistration(8, clientEmergencyContactInfoPhone);


                    if (clientEmergencyContactInfoPhone != null) {
                        // read Client.emergencyContactInfoPhone.get()
                        clientVMClientEmergencyContactInfoPhoneGet = clientEmergencyContactInfoPhone.get();
                    }


                    if (client != null) {
                        // read Client.formatPhoneNumber(Client.emergencyContactInfoPhone.get())
                        formatPhoneNumberClientVMClientEmergencyContactInfoPhoneGet = client.formatPhoneNumber(clientVMClientEmergencyContactInfoPhoneGet);
                    }
            }
            // Home phone uses the same read-then-format steps, under bit 0x200.
            if ((dirtyFlags & 0x110200L) != 0) {

                    if (client != null) {
                        // read Client.homePhone
                        clientHomePhone = client.homePhone;
                    }
                    updateRegistration(9, clientHomePhone);


                    if (clientHomePhone != null) {
                        // read Client.homePhone.get()
                        clientVMHomePhoneGet = clientHomePhone.get();
                    }


                    if (client != null) {
                        // read Client.formatPhoneNumber(Client.homePhone.get())
                        formatPhoneNumberClientVMClientHomePhoneGet = client.formatPhoneNumber(clientVMHomePhoneGet);
                    }
            }
            // The work extension is shown as stored; it is not passed through formatPhoneNumber
            // like the phone numbers.
            if ((dirtyFlags & 0x110400L) != 0) {

                    if (client != null) {
                        // read Client.workExtension
                        clientWorkExtension = client.workExtension;
                    }
                    updateRegistration(10, clientWorkExtension);


                    if (clientWorkExtension != null) {
                        // read Client.workExtension.get()
                        clientVMWorkExtensionGet = clientWorkExtension.get();
                    }
            }
            // Notes are read from their field under bit 0x800 and written as plain text.
            if ((dirtyFlags & 0x110800L) != 0) {

                    if (client != null) {
                        // read Client.notes
                        clientNotes = client.notes;
                    }
                    updateRegistration(11, clientNotes);


                    if (clientNotes != null) {
                        // read Client.notes.get()
                        clientVMNotesGet = clientNotes.get();
                    }
            }
            // The birthday has no observable of its own. It is re-read through getBirthdayString
            // when the view model reports property id 6 (bit 19), when the view model is replaced,
            // or on full invalidation, as mask 0x190000 shows.
            if ((dirtyFlags & 0x190000L) != 0) {

                if (client != null) {
                    // read Client.birthdayString
                    birthdayString = client.getBirthdayString();
                }
            }
            // Email text comes from this field under bit 12 (0x1000). Whether the email input is
            // editable comes from isVerified in a separate branch.
            if ((dirtyFlags & 0x111000L) != 0) {

                if (client != null) {
                    // read Client.email
                    clientEmail = client.email;
                }
                updateRegistration(12, clientEmail);


                if (clientEmail != null) {
                    // read Client.email.get()
                    clientVMEmailGet = clientEmail.get();
                }
            }
            // Red alert text is read under bit 13 (0x2000) and shown without change.
            if ((dirtyFlags & 0x112000L) != 0) {

                    if (client != null) {
                        // read Client.redAlert
                        clientRedAlert = client.redAlert;
                    }
                    updateRegistration(13, clientRedAlert);


                    if (clientRedAlert != null) {
                        // read Client.redAlert.get()
                        clientVMRedAlertGet = clientRedAlert.get();
                    }
            }
            // Yellow alert text is read under bit 14 (0x4000), the same way as the red alert.
            if ((dirtyFlags & 0x114000L) != 0) {

                    if (client != null) {
                        // read Client.yellowAlert
                        clientYellowAlert = client.yellowAlert;
                    }
                    updateRegistration(14, clientYellowAlert);


                    if (clientYellowAlert != null) {
                        // read Client.yellowAlert.get()
                        clientVMYellowAlertGet = clientYellowAlert.get();
                    }
            }
            // The emergency-contact email uses slot 15 and bit 0x8000, giving mask 0x118000.
            if ((dirtyFlags & 0x118000L) != 0) {

                    if (client != null) {
                        // read Client.emergencyContactInfoEmail
                        clientEmergencyContactInfoEmail = client.emergencyContactInfoEmail;
                    }
                    updateRegistration(15, clientEmergencyContactInfoEmail);


                    if (clientEmergencyContactInfoEmail != null) {
                        // read Client.emergencyContactInfoEmail.get()
                        clientVMEmergencyContactInfoEmailGet = clientEmergencyContactInfoEmail.get();
                    }
            }
            // Relationship uses slot 17 and bit 17, hence mask 0x130000.
            if ((dirtyFlags & 0x130000L) != 0) {

                    if (client != null) {
                        // read Client.emergencyContactInfoRelationship
                        clientEmergencyContactInfoRelationship = client.emergencyContactInfoRelationship;
                    }
                    updateRegistration(17, clientEmergencyContactInfoRelationship);


                    if (clientEmergencyContactInfoRelationship != null) {
                        // read Client.emergencyContactInfoRelationship.get()
                        clientVMClientEmergencyContactInfoRelationshipGet = clientEmergencyContactInfoRelationship.get();
                    }
            }
            // The client id, like the birthday, comes from a getter. It is refreshed by property
            // id 11 through bit 18, giving mask 0x150000.
            if ((dirtyFlags & 0x150000L) != 0) {

                    if (client != null) {
                        // read Client.clientId
                        clientId = client.getClientId();
                    }
            }
        }
        // Only full invalidation reaches this branch. Labels, hints, section titles and spinner
        // prompts are set from string resources once per invalidateAll, not on every data change.
        // Each string is looked up through the target view's own resources.
        if ((dirtyFlags & 0x100000L) != 0) {

            this.editClientProfileAddRelationshipBtnNoRelationships.setActionButtonText(this.editClientProfileAddRelationshipBtnNoRelationships.getResources().getString(R.string.add));
            this.editClientProfileAddRelationshipBtnNoRelationships.setTextViewText(this.editClientProfileAddRelationshipBtnNoRelationships.getResources().getString(R.string.relationships));
            this.editClientProfileCountry.setLabel(this.editClientProfileCountry.getResources().getString(R.string.hint_country));
            this.editClientProfileCountry.setLabeledSpinnerPrompt(this.editClientProfileCountry.getResources().getString(R.string.hint_select_country));
            this.editClientProfileEmailLayout.setHint(this.editClientProfileEmailLayout.getResources().getString(R.string.email));
            this.editClientProfileFirstNameLayout.setHint(this.editClientProfileFirstNameLayout.getResources().getString(R.string.hint_first_name));
            this.editClientProfileGender.setLabel(this.editClientProfileGender.getResources().getString(R.string.gender));
            this.editClientProfileLastNameLayout.setHint(this.editClientProfileLastNameLayout.getResources().getString(R.string.hint_last_name));
            this.editClientProfileMiddleNameLayout.setHint(this.editClientProfileMiddleNameLayout.getResources().getString(R.string.hint_middle_name));
            this.editClientProfileReferredBy.setLabel(this.editClientProfileReferredBy.getResources().getString(R.string.referred_by));
            this.editClientProfileState.setLabel(this.editClientProfileState.getResources().getString(R.string.hint_state));
            this.editClientProfileState.setLabeledSpinnerPrompt(this.editClientProfileState.getResources().getString(R.string.hint_select_province));
            this.mboundView1.setSectionHeaderText(this.mboundView1.getResources().getString(R.string.alerts));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView17, this.mboundView17.getResources().getString(R.string.birthday));
            this.mboundView21.setSectionHeaderText(this.mboundView21.getResources().getString(R.string.client_indexes));
            this.mboundView22.setSectionHeaderText(this.mboundView22.getResources().getString(R.string.contact_info));
            this.mboundView26.setHint(this.mboundView26.getResources().getString(R.string.mobile));
            this.mboundView28.setHint(this.mboundView28.getResources().getString(R.string.home_phone));
            this.mboundView30.setHint(this.mboundView30.getResources().getString(R.string.work_phone));
            this.mboundView32.setHint(this.mboundView32.getResources().getString(R.string.work_phone_extension));
            this.mboundView35.setHint(this.mboundView35.getResources().getString(R.string.hint_address_line_one));
            this.mboundView37.setHint(this.mboundView37.getResources().getString(R.string.hint_address_line_two));
            this.mboundView39.setHint(this.mboundView39.getResources().getString(R.string.hint_postal_code));
            this.mboundView4.setSectionHeaderText(this.mboundView4.getResources().getString(R.string.notes));
            this.mboundView41.setHint(this.mboundView41.getResources().getString(R.string.hint_city));
            this.mboundView45.setSectionHeaderText(this.mboundView45.getResources().getString(R.string.emergency_contact_info));
            this.mboundView46.setHint(this.mboundView46.getResources().getString(R.string.name));
            this.mboundView48.setHint(this.mboundView48.getResources().getString(R.string.hint_emergency_contact_relation));
            this.mboundView50.setHint(this.mboundView50.getResources().getString(R.string.hint_emergency_contact_phone));
            this.mboundView52.setHint(this.mboundView52.getResources().getString(R.string.email));
            this.mboundView6.setSectionHeaderText(this.mboundView6.getResources().getString(R.string.personal_info));
        }
        // Writes the getter-based values and the phone watcher. This branch uses the same mask,
        // 0x110000, as the read block above, so it always sees values read in this pass.
        if ((dirtyFlags & 0x110000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileAddress1, address1);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileAddress2, address2);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileCity, city);
            // The same watcher object from the client is attached to all four phone inputs:
            // emergency-contact phone, home phone, mobile phone and work phone. The watcher
            // attached in the previous pass is removed first.
            this.editClientProfileEmergencyContactPhone.removeTextChangedListener(mOldClientVMPhoneWatcher);
            // Detaching the previous pass's watcher before attaching the current one keeps a
            // single copy on each input. Without the removal, each replacement of the view model
            // would stack another watcher on the same inputs.
            this.editClientProfileEmergencyContactPhone.addTextChangedListener(clientVMPhoneWatcher);
            this.editClientProfileHomePhone.removeTextChangedListener(mOldClientVMPhoneWatcher);
            this.editClientProfileHomePhone.addTextChangedListener(clientVMPhoneWatcher);
            this.editClientProfileMobilePhone.removeTextChangedListener(mOldClientVMPhoneWatcher);
            this.editClientProfileMobilePhone.addTextChangedListener(clientVMPhoneWatcher);
            // Shows the mobile provider spinner when shouldShowEditMobileProvider() returns true,
            // and uses GONE otherwise so it takes no space. A null view model yields false, so
            // GONE.
            this.editClientProfileMobileProvider.setVisibility(clientVMShouldShowEditMobileProviderViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfilePostalCode, postalCode);
            this.editClientProfileWorkPhone.removeTextChangedListener(mOldClientVMPhoneWatcher);
            this.editClientProfileWorkPhone.addTextChangedListener(clientVMPhoneWatcher);
            // Recorded so the next pass can detach exactly this watcher before attaching a new
            // one.
            mOldClientVMPhoneWatcher = clientVMPhoneWatcher;
        }
        if ((dirtyFlags & 0x190000L) != 0) {

            // Shows the string the view model formats for the birthday; null clears the field.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileBirthday, birthdayString);
        }
        if ((dirtyFlags & 0x150000L) != 0) {

            // Sets the value from getClientId on the LabeledTextView, or null when there is no
            // view model.
            this.editClientProfileClientId.setInnertext(clientId);
        }
        // A verified client gets disabled email, first-name and last-name inputs, with the action
        // info views beside email and first name shown. Example: isVerified true gives
        // setEnabled(false) and VISIBLE; false gives setEnabled(true) and GONE.
        if ((dirtyFlags & 0x110002L) != 0) {

            this.editClientProfileEmail.setEnabled(clientVMIsVerifiedGetClientVMIsVerifiedGetBooleanFalseBooleanTrue);
            this.editClientProfileEmailActionInfo.setVisibility(actionInfoVisibility);
            this.editClientProfileFirstName.setEnabled(clientVMIsVerifiedGetClientVMIsVerifiedGetBooleanFalseBooleanTrue);
            this.editClientProfileFirstNameActionInfo.setVisibility(actionInfoVisibility);
            this.editClientProfileLastName.setEnabled(clientVMIsVerifiedGetClientVMIsVerifiedGetBooleanFalseBooleanTrue);
        }
        if ((dirtyFlags & 0x111000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileEmail, clientVMEmailGet);
        }
        if ((dirtyFlags & 0x118000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileEmergencyContactEmail, clientVMEmergencyContactInfoEmailGet);
        }
        // The emergency-contact name is written only when bit 0x10, bit 16 or bit 20 is set.
        if ((dirtyFlags & 0x110010L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileEmergencyContactName, clientVMEmergencyContactInfoNameGet);
        }
        // The phone inputs receive formatted strings. When the new text differs from what is
        // shown, setting it also reaches the phone watcher attached above.
        if ((dirtyFlags & 0x110100L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileEmergencyContactPhone, formatPhoneNumberClientVMClientEmergencyContactInfoPhoneGet);
        }
        if ((dirtyFlags & 0x130000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileEmergencyContactRelationship, clientVMClientEmergencyContactInfoRelationshipGet);
        }
        // First-name text is written here, separately from its enabled state, which follows
        // isVerified.
        if ((dirtyFlags & 0x110004L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileFirstName, clientVMFirstNameGet);
        }
        // The home phone input shows the formatted value computed in the 0x110200 read block.
        if ((dirtyFlags & 0x110200L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileHomePhone, formatPhoneNumberClientVMClientHomePhoneGet);
        }
        // Last-name text comes from the value read under mask 0x110001.
        if ((dirtyFlags & 0x110001L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileLastName, clientVMLastNameGet);
        }
        // Middle-name text comes from the value read under mask 0x110020.
        if ((dirtyFlags & 0x110020L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileMiddleName, clientVMMiddleNameGet);
        }
        if ((dirtyFlags & 0x110008L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileMobilePhone, formatPhoneNumberClientVMMobilePhoneGet);
        }
        // Notes text comes from the value read under mask 0x110800.
        if ((dirtyFlags & 0x110800L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileNotes, clientVMNotesGet);
        }
        // The prospect checkbox follows isProspect.get(); a null field leaves it unchecked.
        if ((dirtyFlags & 0x110080L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.editClientProfileProspect, clientVMIsProspectGet);
        }
        if ((dirtyFlags & 0x112000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileRedAlert, clientVMRedAlertGet);
        }
        // The extension is written as read, with no phone formatting.
        if ((dirtyFlags & 0x110400L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileWorkExtension, clientVMWorkExtensionGet);
        }
        // The work phone input shows the formatted value computed in the 0x110040 read block.
        if ((dirtyFlags & 0x110040L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileWorkPhone, formatPhoneNumberClientVMClientWorkPhoneGet);
        }
        // Alert texts come straight from the redAlert and yellowAlert fields, with no formatting;
        // a null field clears the text.
        if ((dirtyFlags & 0x114000L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editClientProfileYellowAlert, clientVMYellowAlertGet);
        }
    }
    // phone watcher currently attached to the phone inputs
    @Nullable
    private android.text.TextWatcher mOldClientVMPhoneWatcher;
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): Client.lastName
        flag 1 (0x2L): Client.isVerified
        flag 2 (0x4L): Client.firstName
        flag 3 (0x8L): Client.mobilePhone
        flag 4 (0x10L): Client.emergencyContactInfoName
        flag 5 (0x20L): Client.middleName
        flag 6 (0x40L): Client.workPhone
        flag 7 (0x80L): Client.isProspect
        flag 8 (0x100L): Client.emergencyContactInfoPhone
        flag 9 (0x200L): Client.homePhone
        flag 10 (0x400L): Client.workExtension
        flag 11 (0x800L): Client.notes
        flag 12 (0x1000L): Client.email
        flag 13 (0x2000L): Client.redAlert
        flag 14 (0x4000L): Client.yellowAlert
        flag 15 (0x8000L): Client.emergencyContactInfoEmail
        flag 16 (0x10000L): Client
        flag 17 (0x20000L): Client.emergencyContactInfoRelationship
        flag 18 (0x40000L): Client.clientId
        flag 19 (0x80000L): Client.birthdayString
        flag 20 (0x100000L): null
        flag 21 (0x200000L): Client.shouldShowEditMobileProvider ? View.VISIBLE : View.GONE
        flag 22 (0x400000L): Client.shouldShowEditMobileProvider ? View.VISIBLE : View.GONE
        flag 23 (0x800000L): Client.isVerified.get() ? View.VISIBLE : View.GONE
        flag 24 (0x1000000L): Client.isVerified.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
