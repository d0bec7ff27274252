/*
 * Keeps a dialog's body text, email field and phone field in two-way sync with an
 * EmailDialogModel. Setting the model, or changing any of its five observables, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, re-reads only the affected observables, re-registers listeners on them, and pushes text
 * and visibility to the views. The other direction runs through two InverseBindingListener fields,
 * attached as text watchers, which copy what the user types back into the model's emailAddress and
 * phoneNumber. The constructor ends with invalidateAll, so the first pass binds everything and
 * installs the watchers.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galrelor.express.ui.models.EmailDialogModel;

/**
 * Concrete binding for the email-entry layout; bodyText, editEmail, editPhone and
 * mEmailDialogModel are inherited from the superclass and filled or read here.
 */
public class DialogEmailEntryViewBindingImpl extends DialogEmailEntryViewBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both tables are null because the layout has no included layouts and no extra id-only
        // views for mapBindings to collect.
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Root LinearLayout, taken from bindings[0]; it is kept only so its tag can be cleared.
     */
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener editEmailandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on every text change in editEmail once the watcher is installed, and stores the
        // current text in emailDialogModel.emailAddress. If the model or its emailAddress is null,
        // the typed text is not stored anywhere. The model is copied to a local first, so a
        // concurrent setEmailDialogModel cannot swap it between the null check and the set.
        @Override
        public void onChange() {
            // Inverse of emailDialogModel.emailAddress.get()
            //         is emailDialogModel.emailAddress.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editEmail);
            // localize variables for thread safety
            // emailDialogModel
            EmailDialogModel emailDialogModel = mEmailDialogModel;
            // emailDialogModel.emailAddress != null
            boolean emailDialogModelEmailAddressJavaLangObjectNull = false;
            // emailDialogModel != null
            boolean emailDialogModelJavaLangObjectNull = false;
            // emailDialogModel.emailAddress
            ObservableField<String> emailDialogModelEmailAddress = null;

            emailDialogModelJavaLangObjectNull = (emailDialogModel) != (null);
            if (emailDialogModelJavaLangObjectNull) {

                emailDialogModelEmailAddress = emailDialogModel.emailAddress;

                emailDialogModelEmailAddressJavaLangObjectNull = (emailDialogModelEmailAddress) != (null);
                if (emailDialogModelEmailAddressJavaLangObjectNull) {

                    emailDialogModelEmailAddress.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    /**
     * Same flow as the email listener, but it copies editPhone's text into
     * emailDialogModel.phoneNumber and drops the text when the model or that field is null.
     */
    private InverseBindingListener editPhoneandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of emailDialogModel.phoneNumber.get()
            //         is emailDialogModel.phoneNumber.set((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(editPhone);
            // localize variables for thread safety
            // emailDialogModel.phoneNumber != null
            boolean emailDialogModelPhoneNumberJavaLangObjectNull = false;
            // emailDialogModel.phoneNumber
            ObservableField<String> emailDialogModelPhoneNumber = null;
            // emailDialogModel
            EmailDialogModel emailDialogModel = mEmailDialogModel;
            // emailDialogModel != null
            boolean emailDialogModelJavaLangObjectNull = false;

            emailDialogModelJavaLangObjectNull = (emailDialogModel) != (null);
            if (emailDialogModelJavaLangObjectNull) {

                emailDialogModelPhoneNumber = emailDialogModel.phoneNumber;

                emailDialogModelPhoneNumberJavaLangObjectNull = (emailDialogModelPhoneNumber) != (null);
                if (emailDialogModelPhoneNumberJavaLangObjectNull) {

                    emailDialogModelPhoneNumber.set(((String) (callbackArg_0)));
                }
            }
        }
    };
    // Field Dirty Flags
    private long mDirtyFlags = -1L;

    /**
     * mapBindings collects 4 views from the root: index 0 is the root layout, 1 the body text, 2
     * the email field and 3 the phone field, matching the casts in the private constructor.
     */
    public DialogEmailEntryViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogEmailEntryViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable slots, one for each updateRegistration index 0 to 4 used
        // in executeBindings and onFieldChange.
        super(bindingComponent, root, 5
            , (TextView) bindings[1]
            , (EditText) bindings[2]
            , (EditText) bindings[3]
            );
        this.bodyText.setTag(null);
        this.editEmail.setTag(null);
        this.editPhone.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // setRootTag records this binding on the root view, so the view can later be mapped back
        // to this object.
        setRootTag(root);
        // Schedules the first full pass, which is also the only pass that attaches the two text
        // watchers.
        invalidateAll();
    }

    /**
     * Assigns 0x40 rather than OR-ing it in, which discards pending bits. This is safe only
     * because every mask in executeBindings includes 0x40. Example: pending 0x8 becomes 0x40, and
     * 0x40 & 0x68 is still nonzero, so the email text still rebinds.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit is waiting for executeBindings; it reads under the same lock the
     * writers use.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only variable id 19 is accepted and routed to setEmailDialogModel, and only for that id is
     * true returned; any other id returns false without touching state. For id 19, an object that
     * is not an EmailDialogModel fails at the cast.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setEmailDialogModel((EmailDialogModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x20 appears in every field mask (0x61, 0x62, 0x64, 0x68, 0x70), so all five observables
     * of the new model are re-read and re-registered on the next pass. A null model is accepted:
     * the pass then registers null in every slot, sets the texts to null and makes both fields
     * VISIBLE.
     */
    @Override
    public void setEmailDialogModel(@Nullable EmailDialogModel EmailDialogModel) {
        this.mEmailDialogModel = EmailDialogModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration: 0 is phoneNumberGone, 1 phoneNumber,
     * 2 dialogBody, 3 emailAddress and 4 emailAddressGone. Each handler sets bit 1 << slot. An
     * unknown slot returns false, so no rebind follows.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeEmailDialogModelPhoneNumberGone((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeEmailDialogModelPhoneNumber((ObservableField<String>) object, fieldId);
            case 2 :
                return onChangeEmailDialogModelDialogBody((ObservableField<String>) object, fieldId);
            case 3 :
                return onChangeEmailDialogModelEmailAddress((ObservableField<String>) object, fieldId);
            case 4 :
                return onChangeEmailDialogModelEmailAddressGone((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    /**
     * fieldId 0 means the observable as a whole changed, for example through set. Only then is bit
     * 0x1 marked and true returned so a rebind is requested; other ids are ignored.
     */
    private boolean onChangeEmailDialogModelPhoneNumberGone(ObservableBoolean EmailDialogModelPhoneNumberGone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2, which feeds only the phone text block (mask 0x62).
     */
    private boolean onChangeEmailDialogModelPhoneNumber(ObservableField<String> EmailDialogModelPhoneNumber, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4, which feeds only the body text block (mask 0x64).
     */
    private boolean onChangeEmailDialogModelDialogBody(ObservableField<String> EmailDialogModelDialogBody, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8, which feeds only the email text block (mask 0x68).
     */
    private boolean onChangeEmailDialogModelEmailAddress(ObservableField<String> EmailDialogModelEmailAddress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10, which feeds only the email visibility block (mask 0x70).
     */
    private boolean onChangeEmailDialogModelEmailAddressGone(ObservableBoolean EmailDialogModelEmailAddressGone, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed in one locked step, so a change that arrives during this
     * pass sets fresh bits and causes another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // emailDialogModel
        EmailDialogModel emailDialogModel = mEmailDialogModel;
        // emailDialogModel.dialogBody.get()
        String emailDialogModelDialogBodyGet = null;
        // emailDialogModel.emailAddress.get()
        String emailDialogModelEmailAddressGet = null;
        // emailDialogModel.phoneNumber.get()
        String emailDialogModelPhoneNumberGet = null;
        // Both start at 0, which is View.VISIBLE. Each is written only when its mask matches, and
        // the setVisibility calls below test the same masks, so a value that was not computed in
        // this pass is never applied.
        int emailDialogModelPhoneNumberGoneGetViewGONEViewVISIBLE = 0;
        int emailDialogModelEmailAddressGoneGetViewGONEViewVISIBLE = 0;

        // 0x7f covers all seven bits: the five observables, the model (0x20) and the full rebind
        // (0x40).
        if ((dirtyFlags & 0x7fL) != 0) {

            // 0x61 is 0x40 | 0x20 | 0x1. Example: typing in the phone field changes phoneNumber
            // and sets only 0x2; 0x2 & 0x61 is 0, so visibility is skipped, while 0x2 & 0x62 is
            // nonzero, so the phone text is re-read.
            if ((dirtyFlags & 0x61L) != 0) {
                // emailDialogModel.phoneNumberGone
                ObservableBoolean emailDialogModelPhoneNumberGone = null;
                // emailDialogModel.phoneNumberGone.get()
                boolean emailDialogModelPhoneNumberGoneGet = false;

                if (emailDialogModel != null) {
                    // read emailDialogModel.phoneNumberGone
                    emailDialogModelPhoneNumberGone = emailDialogModel.phoneNumberGone;
                }
                // Moves slot 0's listener onto the current observable, or clears it when the value
                // is null. It runs before the read so that a new model's field is watched from now
                // on.
                updateRegistration(0, emailDialogModelPhoneNumberGone);

                if (emailDialogModelPhoneNumberGone != null) {
                    // read emailDialogModel.phoneNumberGone.get()
                    emailDialogModelPhoneNumberGoneGet = emailDialogModelPhoneNumberGone.get();
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    if (emailDialogModelPhoneNumberGoneGet) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read emailDialogModel.phoneNumberGone.get() ? View.GONE : View.VISIBLE
                emailDialogModelPhoneNumberGoneGetViewGONEViewVISIBLE = ((emailDialogModelPhoneNumberGoneGet) ? (View.GONE) : (View.VISIBLE));
            }
            // 0x62 is 0x40 | 0x20 | 0x2, the phone-number bit.
            if ((dirtyFlags & 0x62L) != 0) {
                // emailDialogModel.phoneNumber
                ObservableField<String> emailDialogModelPhoneNumber = null;

                if (emailDialogModel != null) {
                    // read emailDialogModel.phoneNumber
                    emailDialogModelPhoneNumber = emailDialogModel.phoneNumber;
                }
                // Re-targets slot 1, so later phoneNumber changes reach onFieldChange as slot 1.
                updateRegistration(1, emailDialogModelPhoneNumber);

                if (emailDialogModelPhoneNumber != null) {
                    // read emailDialogModel.phoneNumber.get()
                    emailDialogModelPhoneNumberGet = emailDialogModelPhoneNumber.get();
                }
            }
            // 0x64 adds the body bit 0x4. With a null model or null field, the body text stays
            // null.
            if ((dirtyFlags & 0x64L) != 0) {
                // emailDialogModel.dialogBody
                ObservableField<String> emailDialogModelDialogBody = null;

                if (emailDialogModel != null) {
                    // read emailDialogModel.dialogBody
                    emailDialogModelDialogBody = emailDialogModel.dialogBody;
                }
                // Re-targets slot 2 to the current dialogBody.
                updateRegistration(2, emailDialogModelDialogBody);

                if (emailDialogModelDialogBody != null) {
                    // read emailDialogModel.dialogBody.get()
                    emailDialogModelDialogBodyGet = emailDialogModelDialogBody.get();
                }
            }
            // 0x68 adds the email bit 0x8.
            if ((dirtyFlags & 0x68L) != 0) {
                // emailDialogModel.emailAddress
                ObservableField<String> emailDialogModelEmailAddress = null;

                if (emailDialogModel != null) {
                    // read emailDialogModel.emailAddress
                    emailDialogModelEmailAddress = emailDialogModel.emailAddress;
                }
                // Re-targets slot 3 to the current emailAddress.
                updateRegistration(3, emailDialogModelEmailAddress);

                if (emailDialogModelEmailAddress != null) {
                    // read emailDialogModel.emailAddress.get()
                    emailDialogModelEmailAddressGet = emailDialogModelEmailAddress.get();
                }
            }
            // 0x70 is 0x40 | 0x20 | 0x10, the email-visibility bit.
            if ((dirtyFlags & 0x70L) != 0) {
                // emailDialogModel.emailAddressGone
                ObservableBoolean emailDialogModelEmailAddressGone = null;
                // emailDialogModel.emailAddressGone.get()
                boolean emailDialogModelEmailAddressGoneGet = false;

                if (emailDialogModel != null) {
                    // read emailDialogModel.emailAddressGone
                    emailDialogModelEmailAddressGone = emailDialogModel.emailAddressGone;
                }
                // Re-targets slot 4 to the current emailAddressGone.
                updateRegistration(4, emailDialogModelEmailAddressGone);

                if (emailDialogModelEmailAddressGone != null) {
                    // read emailDialogModel.emailAddressGone.get()
                    emailDialogModelEmailAddressGoneGet = emailDialogModelEmailAddressGone.get();
                }
                if ((dirtyFlags & 0x70L) != 0) {
                    if (emailDialogModelEmailAddressGoneGet) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read emailDialogModel.emailAddressGone.get() ? View.GONE : View.VISIBLE
                emailDialogModelEmailAddressGoneGetViewGONEViewVISIBLE = ((emailDialogModelEmailAddressGoneGet) ? (View.GONE) : (View.VISIBLE));
            }
        }
        // All views are written after all reads, and each write uses the same mask as its read
        // block, so only values refreshed in this pass are applied.
        if ((dirtyFlags & 0x64L) != 0) {

            TextViewBindingAdapter.setText(this.bodyText, emailDialogModelDialogBodyGet);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the text is unchanged, so
            // the watcher does not echo the same value back into the model.
            TextViewBindingAdapter.setText(this.editEmail, emailDialogModelEmailAddressGet);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.editEmail.setVisibility(emailDialogModelEmailAddressGoneGetViewGONEViewVISIBLE);
        }
        // Only the full-rebind bit attaches the watchers, so they are added once and not on a
        // model swap. They read mEmailDialogModel each time they fire, so they still follow a new
        // model.
        if ((dirtyFlags & 0x40L) != 0) {

            TextViewBindingAdapter.setTextWatcher(this.editEmail, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editEmailandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.editPhone, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, editPhoneandroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            // Applies the phone text read under mask 0x62.
            TextViewBindingAdapter.setText(this.editPhone, emailDialogModelPhoneNumberGet);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Applies the phone visibility read under mask 0x61: GONE when phoneNumberGone is
            // true, otherwise VISIBLE.
            this.editPhone.setVisibility(emailDialogModelPhoneNumberGoneGetViewGONEViewVISIBLE);
        }
    }
}
