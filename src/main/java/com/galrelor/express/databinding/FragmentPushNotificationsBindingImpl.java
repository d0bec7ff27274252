/*
 * Binds a push-notification settings screen to a PushNotificationsViewModel. Nine switches mirror
 * nine Boolean LiveData values in both directions, while one master switch and two visibility
 * targets follow the view model's areAllNotificationsDisabled() result. A bit mask, mDirtyFlags,
 * records what has changed: setViewModel, invalidateAll and the LiveData change handlers only set
 * bits and request a rebind, and executeBindings later takes the mask, reads just the affected
 * values and pushes them into the views. Each checked change on one of the nine switches goes back
 * through an InverseBindingListener that writes the new state into the matching MutableLiveData,
 * whose observer then marks that switch's bit again. The mask is only touched under
 * synchronized(this).
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.feature.settings.PushNotificationsViewModel;

/**
 * The view fields and mViewModel used below are not declared here; the superclass receives the
 * views through the super constructor call, and this class adds the listeners, dirty tracking and
 * binding logic.
 */
public class FragmentPushNotificationsBindingImpl extends FragmentPushNotificationsBinding  {

    /**
     * There are no included layouts, so the static block sets this to null and mapBindings has
     * nothing extra to expand.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids that carry no binding expression to their slot in the bindings array, so
     * mapBindings can find those views by id instead of by layout tag.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 13 receives the CardView that the private constructor passes first to super.
        sViewsWithIds.put(com.galrelor.express.R.id.allow_appointment_notification, 13);
        // Slot 14 receives the constraint Group that the private constructor passes last to super.
        sViewsWithIds.put(com.galrelor.express.R.id.recurring_group, 14);
    }
    /**
     * The layout's root view, taken from slot 0; it is held here because the super constructor
     * call does not receive it.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private androidx.databinding.InverseBindingListener appointmentBookingsAddOnCanceledSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Fires on every checked change of the add-on canceled switch, whether from a tap or from
        // setChecked during binding, and copies that state into getAddOnCanceledEnabled(). The
        // write fires the LiveData observer registered at slot 6, which sets bit 0x40 and requests
        // a rebind; setChecked in that pass finds the switch already in the same state, so the
        // round trip stops there.
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddOnCanceledEnabled().getValue()
            //         is viewModel.getAddOnCanceledEnabled().setValue((java.lang.Boolean) checked)
            boolean checked = appointmentBookingsAddOnCanceledSwitch.isChecked();
            // viewModel
            PushNotificationsViewModel viewModel = mViewModel;
            // viewModel.getAddOnCanceledEnabled()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAddOnCanceledEnabledGetValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddOnCanceledEnabled() != null
            boolean viewModelAddOnCanceledEnabledJavaLangObjectNull = false;



            // A null view model means there is nowhere to store the value, so the new state stays
            // only in the view.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                // The LiveData is fetched on each change rather than cached, so a view model
                // swapped in by setViewModel is used at once.
                viewModelAddOnCanceledEnabledGetValue = viewModel.getAddOnCanceledEnabled();

                // A view model that returns null here is handled like a missing view model:
                // nothing is written.
                viewModelAddOnCanceledEnabledJavaLangObjectNull = (viewModelAddOnCanceledEnabledGetValue) != (null);
                if (viewModelAddOnCanceledEnabledJavaLangObjectNull) {




                    // The primitive is autoboxed to Boolean; LiveData.setValue must run on the
                    // main thread, which holds because the switch callback runs on the view's
                    // thread.
                    viewModelAddOnCanceledEnabledGetValue.setValue(((boolean) (checked)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener appointmentBookingsAddOnCreatedSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip for the add-on created switch: its state goes into
        // getAddOnCreatedEnabled(), which is observed at slot 7 and marks bit 0x80.
        @Override
        public void onChange() {
            // Inverse of viewModel.getAddOnCreatedEnabled().getValue()
            //         is viewModel.getAddOnCreatedEnabled().setValue((java.lang.Boolean) checked)
            boolean checked = appointmentBookingsAddOnCreatedSwitch.isChecked();
            // viewModel
            PushNotificationsViewModel viewModel = mViewModel;
            // viewModel.getAddOnCreatedEnabled()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelAddOnCreatedEnabledGetValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getAddOnCreatedEnabled() != null
            boolean viewModelAddOnCreatedEnabledJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelAddOnCreatedEnabledGetValue = viewModel.getAddOnCreatedEnabled();

                viewModelAddOnCreatedEnabledJavaLangObjectNull = (viewModelAddOnCreatedEnabledGetValue) != (null);
                if (viewModelAddOnCreatedEnabledJavaLangObjectNull) {




                    // Writing an unchanged value still notifies observers, so the rebind runs, but
                    // setChecked leaves an already matching switch alone.
                    viewModelAddOnCreatedEnabledGetValue.setValue(((boolean) (checked)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener appointmentBookingsCanceledSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip for the canceled switch: its state goes into getCanceledEnabled(),
        // observed at slot 4, marking bit 0x10.
        @Override
        public void onChange() {
            // Inverse of viewModel.getCanceledEnabled().getValue()
            //         is viewModel.getCanceledEnabled().setValue((java.lang.Boolean) checked)
            boolean checked = appointmentBookingsCanceledSwitch.isChecked();
            // viewModel
            PushNotificationsViewModel viewModel = mViewModel;
            // viewModel.getCanceledEnabled()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCanceledEnabledGetValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCanceledEnabled() != null
            boolean viewModelCanceledEnabledJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCanceledEnabledGetValue = viewModel.getCanceledEnabled();

                viewModelCanceledEnabledJavaLangObjectNull = (viewModelCanceledEnabledGetValue) != (null);
                if (viewModelCanceledEnabledJavaLangObjectNull) {




                    // A toggle made while the view model is null is not replayed later; the next
                    // setViewModel overwrites the switch from the new LiveData.
                    viewModelCanceledEnabledGetValue.setValue(((boolean) (checked)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener appointmentBookingsCreatedSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip for the created switch: its state goes into getCreatedEnabled(),
        // observed at slot 1, marking bit 0x2.
        @Override
        public void onChange() {
            // Inverse of viewModel.getCreatedEnabled().getValue()
            //         is viewModel.getCreatedEnabled().setValue((java.lang.Boolean) checked)
            boolean checked = appointmentBookingsCreatedSwitch.isChecked();
            // viewModel
            PushNotificationsViewModel viewModel = mViewModel;
            // viewModel.getCreatedEnabled()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelCreatedEnabledGetValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getCreatedEnabled() != null
            boolean viewModelCreatedEnabledJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelCreatedEnabledGetValue = viewModel.getCreatedEnabled();

                viewModelCreatedEnabledJavaLangObjectNull = (viewModelCreatedEnabledGetValue) != (null);
                if (viewModelCreatedEnabledJavaLangObjectNull) {




                    viewModelCreatedEnabledGetValue.setValue(((boolean) (checked)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener appointmentBookingsRecurringCanceledSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip for the recurring canceled switch: its state goes into
        // getRecurringCanceledEnabled(), observed at slot 5, marking bit 0x20. The locals are
        // declared in a different order than in the other listeners, which has no effect.
        @Override
        public void onChange() {
            // Inverse of viewModel.getRecurringCanceledEnabled().getValue()
            //         is viewModel.getRecurringCanceledEnabled().setValue((java.lang.Boolean) checked)
            boolean checked = appointmentBookingsRecurringCanceledSwitch.isChecked();
            // viewModel.getRecurringCanceledEnabled()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRecurringCanceledEnabledGetValue = null;
            // viewModel
            PushNotificationsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getRecurringCanceledEnabled() != null
            boolean viewModelRecurringCanceledEnabledJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRecurringCanceledEnabledGetValue = viewModel.getRecurringCanceledEnabled();

                viewModelRecurringCanceledEnabledJavaLangObjectNull = (viewModelRecurringCanceledEnabledGetValue) != (null);
                if (viewModelRecurringCanceledEnabledJavaLangObjectNull) {




                    viewModelRecurringCanceledEnabledGetValue.setValue(((boolean) (checked)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener appointmentBookingsRecurringCreatedSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip for the recurring created switch: its state goes into
        // getRecurringCreatedEnabled(), observed at slot 8, marking bit 0x100.
        @Override
        public void onChange() {
            // Inverse of viewModel.getRecurringCreatedEnabled().getValue()
            //         is viewModel.getRecurringCreatedEnabled().setValue((java.lang.Boolean) checked)
            boolean checked = appointmentBookingsRecurringCreatedSwitch.isChecked();
            // viewModel
            PushNotificationsViewModel viewModel = mViewModel;
            // viewModel.getRecurringCreatedEnabled()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRecurringCreatedEnabledGetValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getRecurringCreatedEnabled() != null
            boolean viewModelRecurringCreatedEnabledJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRecurringCreatedEnabledGetValue = viewModel.getRecurringCreatedEnabled();

                viewModelRecurringCreatedEnabledJavaLangObjectNull = (viewModelRecurringCreatedEnabledGetValue) != (null);
                if (viewModelRecurringCreatedEnabledJavaLangObjectNull) {




                    viewModelRecurringCreatedEnabledGetValue.setValue(((boolean) (checked)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener appointmentBookingsRecurringUpdatedSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip for the recurring updated switch: its state goes into
        // getRecurringUpdatedEnabled(), observed at slot 3, marking bit 0x8.
        @Override
        public void onChange() {
            // Inverse of viewModel.getRecurringUpdatedEnabled().getValue()
            //         is viewModel.getRecurringUpdatedEnabled().setValue((java.lang.Boolean) checked)
            boolean checked = appointmentBookingsRecurringUpdatedSwitch.isChecked();
            // viewModel.getRecurringUpdatedEnabled()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRecurringUpdatedEnabledGetValue = null;
            // viewModel
            PushNotificationsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getRecurringUpdatedEnabled() != null
            boolean viewModelRecurringUpdatedEnabledJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRecurringUpdatedEnabledGetValue = viewModel.getRecurringUpdatedEnabled();

                viewModelRecurringUpdatedEnabledJavaLangObjectNull = (viewModelRecurringUpdatedEnabledGetValue) != (null);
                if (viewModelRecurringUpdatedEnabledJavaLangObjectNull) {




                    viewModelRecurringUpdatedEnabledGetValue.setValue(((boolean) (checked)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener appointmentBookingsRequestedSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip for the requested switch: its state goes into getRequestedEnabled(),
        // observed at slot 0, marking bit 0x1.
        @Override
        public void onChange() {
            // Inverse of viewModel.getRequestedEnabled().getValue()
            //         is viewModel.getRequestedEnabled().setValue((java.lang.Boolean) checked)
            boolean checked = appointmentBookingsRequestedSwitch.isChecked();
            // viewModel.getRequestedEnabled()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelRequestedEnabledGetValue = null;
            // viewModel.getRequestedEnabled() != null
            boolean viewModelRequestedEnabledJavaLangObjectNull = false;
            // viewModel
            PushNotificationsViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelRequestedEnabledGetValue = viewModel.getRequestedEnabled();

                viewModelRequestedEnabledJavaLangObjectNull = (viewModelRequestedEnabledGetValue) != (null);
                if (viewModelRequestedEnabledJavaLangObjectNull) {




                    viewModelRequestedEnabledGetValue.setValue(((boolean) (checked)));
                }
            }
        }
    };
    private androidx.databinding.InverseBindingListener appointmentBookingsUpdatedSwitchandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Same round trip for the updated switch: its state goes into getUpdatedEnabled(),
        // observed at slot 2, marking bit 0x4.
        @Override
        public void onChange() {
            // Inverse of viewModel.getUpdatedEnabled().getValue()
            //         is viewModel.getUpdatedEnabled().setValue((java.lang.Boolean) checked)
            boolean checked = appointmentBookingsUpdatedSwitch.isChecked();
            // viewModel
            PushNotificationsViewModel viewModel = mViewModel;
            // viewModel.getUpdatedEnabled()
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> viewModelUpdatedEnabledGetValue = null;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel.getUpdatedEnabled() != null
            boolean viewModelUpdatedEnabledJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {


                viewModelUpdatedEnabledGetValue = viewModel.getUpdatedEnabled();

                viewModelUpdatedEnabledJavaLangObjectNull = (viewModelUpdatedEnabledGetValue) != (null);
                if (viewModelUpdatedEnabledJavaLangObjectNull) {




                    viewModelUpdatedEnabledGetValue.setValue(((boolean) (checked)));
                }
            }
        }
    };

    /**
     * Pending-change mask, one bit per flag in the mapping at the end of the class: bits 0 to 8
     * for the nine LiveData values, 0x200 for a new view model and 0x400 for a full rebind. It
     * starts at -1L, with every bit set, and the constructor then replaces it with exactly 0x400L
     * through invalidateAll.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and fills an array of 15 elements, slots 0 to 14, with
     * the views found by tag or through the sViewsWithIds ids; the private constructor then
     * unpacks that array.
     */
    public FragmentPushNotificationsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    /**
     * Slot numbers here must agree with the static id map and with the tags in the layout, or a
     * view lands in the wrong field or the cast fails.
     */
    private FragmentPushNotificationsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 9 is the number of observable slots this binding can register, matching the
        // localFieldId cases 0 to 8 in onFieldChange; the remaining arguments hand the views to
        // the superclass by slot, in the order its constructor takes them.
        super(bindingComponent, root, 9
            , (androidx.cardview.widget.CardView) bindings[13]
            , (android.widget.TextView) bindings[2]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            , (androidx.appcompat.widget.SwitchCompat) bindings[9]
            , (androidx.appcompat.widget.SwitchCompat) bindings[8]
            , (androidx.appcompat.widget.SwitchCompat) bindings[7]
            , (androidx.appcompat.widget.SwitchCompat) bindings[4]
            , (androidx.appcompat.widget.SwitchCompat) bindings[12]
            , (androidx.appcompat.widget.SwitchCompat) bindings[10]
            , (androidx.appcompat.widget.SwitchCompat) bindings[11]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[14]
            );
        // Each view that mapBindings located by its layout tag gets that tag cleared once it is
        // held in a field; the views in slots 13 and 14, found by id, are not touched.
        this.allowAppointmentNotificationSubtitle.setTag(null);
        this.allowAppointmentNotificationSwitch.setTag(null);
        this.appointmentBookingsAddOnCanceledSwitch.setTag(null);
        this.appointmentBookingsAddOnCreatedSwitch.setTag(null);
        this.appointmentBookingsCanceledSwitch.setTag(null);
        this.appointmentBookingsCreatedSwitch.setTag(null);
        this.appointmentBookingsRecurringCanceledSwitch.setTag(null);
        this.appointmentBookingsRecurringCreatedSwitch.setTag(null);
        this.appointmentBookingsRecurringUpdatedSwitch.setTag(null);
        this.appointmentBookingsRequestedSwitch.setTag(null);
        this.appointmentBookingsUpdatedSwitch.setTag(null);
        this.appointmentNotificationCategories.setTag(null);
        // The root is cast to ConstraintLayout, so the layout's root element must be one.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // Comes last in the constructor, after every field is set: it marks the full-rebind bit
        // and requests the first executeBindings, which also attaches the nine inverse listeners.
        invalidateAll();
    }

    /**
     * Assigns exactly 0x400L rather than OR-ing, because bit 0x400 alone lies inside every mask
     * tested in executeBindings; for example 0x601L & 0x400L is nonzero, so every value is re-read
     * and every listener reattached.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x400L;
        }
        // Asks the base class to run executeBindings; bits set before that pass runs are combined
        // into a single pass.
        requestRebind();
    }

    /**
     * Reports true while any bit is still set, that is after any change and before executeBindings
     * has taken the mask.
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
     * Only variable id 57 is accepted and routed to setViewModel; any other id leaves the binding
     * unchanged and returns false, telling the caller the variable does not belong to this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setViewModel((PushNotificationsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model first, then sets bit 0x200, which lies in every tested mask except
     * the 0x400 listener block, so the next pass re-reads all nine LiveData values and
     * areAllNotificationsDisabled() and moves the observers to the new LiveData objects. Null is
     * accepted: the pass then drops all nine registrations and unchecks the nine switches, because
     * safeUnbox turns a missing Boolean into false.
     */
    @Override
    public void setViewModel(@Nullable PushNotificationsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        // Id 57 is the same id setVariable accepts, so anything observing this binding's
        // properties hears of the view model change.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * Called by the base class when an observed LiveData fires; localFieldId is the slot passed to
     * updateLiveDataRegistration in executeBindings, 0 to 8, and the return value says whether a
     * rebind is needed. Ids outside 0 to 8 fall through to false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelRequestedEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelCreatedEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelUpdatedEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelRecurringUpdatedEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelCanceledEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelRecurringCanceledEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 6 :
                return onChangeViewModelAddOnCanceledEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelAddOnCreatedEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelRecurringCreatedEnabled((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 handler. A LiveData change reports fieldId 0, so only then does it set bit 0x1 and
     * return true. Example: getRequestedEnabled().setValue(true) arrives here with fieldId 0,
     * mDirtyFlags goes from 0 to 0x1, and the next pass runs only the 0x601L read block and the
     * requested-switch update.
     */
    private boolean onChangeViewModelRequestedEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRequestedEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 handler: bit 0x2, which refreshes only the created switch.
     */
    private boolean onChangeViewModelCreatedEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCreatedEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 handler: bit 0x4, which refreshes only the updated switch.
     */
    private boolean onChangeViewModelUpdatedEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelUpdatedEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 handler: bit 0x8, which refreshes only the recurring updated switch.
     */
    private boolean onChangeViewModelRecurringUpdatedEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRecurringUpdatedEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 handler: bit 0x10, which refreshes only the canceled switch.
     */
    private boolean onChangeViewModelCanceledEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelCanceledEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 handler: bit 0x20, which refreshes only the recurring canceled switch.
     */
    private boolean onChangeViewModelRecurringCanceledEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRecurringCanceledEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 handler: bit 0x40, which refreshes only the add-on canceled switch.
     */
    private boolean onChangeViewModelAddOnCanceledEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAddOnCanceledEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 handler: bit 0x80, which refreshes only the add-on created switch.
     */
    private boolean onChangeViewModelAddOnCreatedEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelAddOnCreatedEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 handler: bit 0x100, which refreshes only the recurring created switch.
     */
    private boolean onChangeViewModelRecurringCreatedEnabled(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelRecurringCreatedEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * Takes the mask, reads only the values whose bits are set, keeps the LiveData registrations
     * in step with the current view model, and then writes to the views. Bits 11 to 14 can appear
     * only in the local copy, never in mDirtyFlags.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the mask in one locked step, so a change that arrives while the views
        // are being updated sets a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelRecurringCreatedEnabledGetValue = false;
        boolean viewModelUpdatedEnabledGetValue = false;
        boolean viewModelRecurringUpdatedEnabledGetValue = false;
        java.lang.Boolean viewModelRecurringCreatedEnabledJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRequestedEnabled = null;
        int viewModelAreAllNotificationsDisabledInt8Int0 = 0;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRecurringCreatedEnabled = null;
        boolean viewModelCreatedEnabledGetValue = false;
        // The view model is read once into a local, so the whole pass uses one instance even if
        // setViewModel runs meanwhile.
        com.galrelor.express.feature.settings.PushNotificationsViewModel viewModel = mViewModel;
        java.lang.Boolean viewModelRecurringUpdatedEnabledJavaLangObjectNull = null;
        java.lang.Boolean viewModelCreatedEnabledJavaLangObjectNull = null;
        java.lang.Boolean viewModelRecurringCanceledEnabledJavaLangObjectNull = null;
        java.lang.Boolean viewModelAddOnCreatedEnabledJavaLangObjectNull = null;
        java.lang.Boolean viewModelUpdatedEnabledJavaLangObjectNull = null;
        boolean viewModelRequestedEnabledGetValue = false;
        boolean viewModelAreAllNotificationsDisabled = false;
        boolean viewModelAreAllNotificationsDisabledNot = false;
        boolean viewModelAddOnCreatedEnabledGetValue = false;
        int allowAppointmentNotificationSubtitleAndroidVisibility = 0;
        java.lang.Boolean viewModelRequestedEnabledJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCanceledEnabled = null;
        boolean viewModelCanceledEnabledGetValue = false;
        boolean viewModelAddOnCanceledEnabledGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAddOnCreatedEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAddOnCanceledEnabled = null;
        java.lang.Boolean viewModelCanceledEnabledJavaLangObjectNull = null;
        java.lang.Boolean viewModelAddOnCanceledEnabledJavaLangObjectNull = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelCreatedEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRecurringCanceledEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelUpdatedEnabled = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelRecurringUpdatedEnabled = null;
        boolean viewModelRecurringCanceledEnabledGetValue = false;


        // 0x7ffL covers bits 0 to 10; when none is set, no value is read.
        if ((dirtyFlags & 0x7ffL) != 0) {


                // Each read block fires on its own bit or on 0x200 or 0x400. Example: a change to
                // requested alone gives 0x1, 0x1 & 0x601L is nonzero and 0x1 & 0x602L is zero, so
                // the other eight values are not read.
                if ((dirtyFlags & 0x601L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.getRequestedEnabled()
                            viewModelRequestedEnabled = viewModel.getRequestedEnabled();
                    }
                    // Called even when the LiveData is null, so a registration left from an
                    // earlier view model is dropped; with a non-null LiveData the binding observes
                    // it, and later changes arrive in onFieldChange with localFieldId 0.
                    updateLiveDataRegistration(0, viewModelRequestedEnabled);


                    // A missing LiveData or a null value leaves the boxed local null, and
                    // safeUnbox then yields false, so the switch shows unchecked instead of
                    // throwing.
                    if(viewModelRequestedEnabled != null) {
                        // read viewModel.getRequestedEnabled().getValue()
                        viewModelRequestedEnabledJavaLangObjectNull = viewModelRequestedEnabled.getValue();
                    }

                    // read safeUnbox(viewModel.getRequestedEnabled().getValue())
                    viewModelRequestedEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRequestedEnabledJavaLangObjectNull);
                }
                // Created value: slot 1, bit 0x2.
                if ((dirtyFlags & 0x602L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.getCreatedEnabled()
                            viewModelCreatedEnabled = viewModel.getCreatedEnabled();
                    }
                    updateLiveDataRegistration(1, viewModelCreatedEnabled);


                    if(viewModelCreatedEnabled != null) {
                        // read viewModel.getCreatedEnabled().getValue()
                        viewModelCreatedEnabledJavaLangObjectNull = viewModelCreatedEnabled.getValue();
                    }

                    // read safeUnbox(viewModel.getCreatedEnabled().getValue())
                    viewModelCreatedEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCreatedEnabledJavaLangObjectNull);
                }
                // Updated value: slot 2, bit 0x4.
                if ((dirtyFlags & 0x604L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.getUpdatedEnabled()
                            viewModelUpdatedEnabled = viewModel.getUpdatedEnabled();
                    }
                    updateLiveDataRegistration(2, viewModelUpdatedEnabled);


                    if(viewModelUpdatedEnabled != null) {
                        // read viewModel.getUpdatedEnabled().getValue()
                        viewModelUpdatedEnabledJavaLangObjectNull = viewModelUpdatedEnabled.getValue();
                    }

                    // read safeUnbox(viewModel.getUpdatedEnabled().getValue())
                    viewModelUpdatedEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelUpdatedEnabledJavaLangObjectNull);
                }
                // Recurring updated value: slot 3, bit 0x8.
                if ((dirtyFlags & 0x608L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.getRecurringUpdatedEnabled()
                            viewModelRecurringUpdatedEnabled = viewModel.getRecurringUpdatedEnabled();
                    }
                    updateLiveDataRegistration(3, viewModelRecurringUpdatedEnabled);


                    if(viewModelRecurringUpdatedEnabled != null) {
                        // read viewModel.getRecurringUpdatedEnabled().getValue()
                        viewModelRecurringUpdatedEnabledJavaLangObjectNull = viewModelRecurringUpdatedEnabled.getValue();
                    }

                    // read safeUnbox(viewModel.getRecurringUpdatedEnabled().getValue())
                    viewModelRecurringUpdatedEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecurringUpdatedEnabledJavaLangObjectNull);
                }
                // Canceled value: slot 4, bit 0x10.
                if ((dirtyFlags & 0x610L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.getCanceledEnabled()
                            viewModelCanceledEnabled = viewModel.getCanceledEnabled();
                    }
                    updateLiveDataRegistration(4, viewModelCanceledEnabled);


                    if(viewModelCanceledEnabled != null) {
                        // read viewModel.getCanceledEnabled().getValue()
                        viewModelCanceledEnabledJavaLangObjectNull = viewModelCanceledEnabled.getValue();
                    }

                    // read safeUnbox(viewModel.getCanceledEnabled().getValue())
                    viewModelCanceledEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelCanceledEnabledJavaLangObjectNull);
                }
                // Recurring canceled value: slot 5, bit 0x20.
                if ((dirtyFlags & 0x620L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.getRecurringCanceledEnabled()
                            viewModelRecurringCanceledEnabled = viewModel.getRecurringCanceledEnabled();
                    }
                    updateLiveDataRegistration(5, viewModelRecurringCanceledEnabled);


                    if(viewModelRecurringCanceledEnabled != null) {
                        // read viewModel.getRecurringCanceledEnabled().getValue()
                        viewModelRecurringCanceledEnabledJavaLangObjectNull = viewModelRecurringCanceledEnabled.getValue();
                    }

                    // read safeUnbox(viewModel.getRecurringCanceledEnabled().getValue())
                    viewModelRecurringCanceledEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecurringCanceledEnabledJavaLangObjectNull);
                }
                // Add-on canceled value: slot 6, bit 0x40.
                if ((dirtyFlags & 0x640L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.getAddOnCanceledEnabled()
                            viewModelAddOnCanceledEnabled = viewModel.getAddOnCanceledEnabled();
                    }
                    updateLiveDataRegistration(6, viewModelAddOnCanceledEnabled);


                    if(viewModelAddOnCanceledEnabled != null) {
                        // read viewModel.getAddOnCanceledEnabled().getValue()
                        viewModelAddOnCanceledEnabledJavaLangObjectNull = viewModelAddOnCanceledEnabled.getValue();
                    }

                    // read safeUnbox(viewModel.getAddOnCanceledEnabled().getValue())
                    viewModelAddOnCanceledEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAddOnCanceledEnabledJavaLangObjectNull);
                }
                // Add-on created value: slot 7, bit 0x80.
                if ((dirtyFlags & 0x680L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.getAddOnCreatedEnabled()
                            viewModelAddOnCreatedEnabled = viewModel.getAddOnCreatedEnabled();
                    }
                    updateLiveDataRegistration(7, viewModelAddOnCreatedEnabled);


                    if(viewModelAddOnCreatedEnabled != null) {
                        // read viewModel.getAddOnCreatedEnabled().getValue()
                        viewModelAddOnCreatedEnabledJavaLangObjectNull = viewModelAddOnCreatedEnabled.getValue();
                    }

                    // read safeUnbox(viewModel.getAddOnCreatedEnabled().getValue())
                    viewModelAddOnCreatedEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelAddOnCreatedEnabledJavaLangObjectNull);
                }
            // The master state is read only on 0x200 or 0x400. areAllNotificationsDisabled() is a
            // plain call, not an observed LiveData, so a change to one of the nine values does not
            // by itself re-run this block.
            if((dirtyFlags & 0x600L) != 0) {





                    // With a null view model this stays false, so the master switch shows checked,
                    // the subtitle is hidden and the categories card is shown.
                    if(viewModel != null) {
                        // read viewModel.areAllNotificationsDisabled()
                        viewModelAreAllNotificationsDisabled = viewModel.areAllNotificationsDisabled();
                }
                if((dirtyFlags & 0x600L) != 0) {
                    if(viewModelAreAllNotificationsDisabled) {
                            // Disabled: marks flags 12 and 14 (0x1000 | 0x4000) in the local copy,
                            // as the mapping at the end describes.
                            dirtyFlags |= 0x5000L;
                    }
                    else {
                            // Enabled: marks flags 11 and 13 (0x800 | 0x2000) in the local copy.
                            dirtyFlags |= 0x2800L;
                    }
                }


                    // read viewModel.areAllNotificationsDisabled() ? 8 : 0
                    viewModelAreAllNotificationsDisabledInt8Int0 = ((viewModelAreAllNotificationsDisabled) ? (8) : (0));
                    // read viewModel.areAllNotificationsDisabled() ? 0 : 8
                    allowAppointmentNotificationSubtitleAndroidVisibility = ((viewModelAreAllNotificationsDisabled) ? (0) : (8));
                    // read !viewModel.areAllNotificationsDisabled()
                    viewModelAreAllNotificationsDisabledNot = !viewModelAreAllNotificationsDisabled;
            }
                // Recurring created value: slot 8, bit 0x100. It comes after the master block, but
                // the order of the read blocks does not matter because each one writes only its
                // own locals.
                if ((dirtyFlags & 0x700L) != 0) {
                        if(viewModel != null) {
                            // read viewModel.getRecurringCreatedEnabled()
                            viewModelRecurringCreatedEnabled = viewModel.getRecurringCreatedEnabled();
                    }
                    // Slot 8 must match the case 8 in onFieldChange, or changes would set the
                    // wrong bit.
                    updateLiveDataRegistration(8, viewModelRecurringCreatedEnabled);


                    if(viewModelRecurringCreatedEnabled != null) {
                        // read viewModel.getRecurringCreatedEnabled().getValue()
                        viewModelRecurringCreatedEnabledJavaLangObjectNull = viewModelRecurringCreatedEnabled.getValue();
                    }

                    // read safeUnbox(viewModel.getRecurringCreatedEnabled().getValue())
                    viewModelRecurringCreatedEnabledGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelRecurringCreatedEnabledJavaLangObjectNull);
                }
        }
        // Example: when areAllNotificationsDisabled() is true, the subtitle gets 0 (View.VISIBLE),
        // the categories card gets 8 (View.GONE) and the master switch is unchecked; when it is
        // false, the subtitle is hidden, the card shown and the switch checked.
        if ((dirtyFlags & 0x600L) != 0) {

            this.allowAppointmentNotificationSubtitle.setVisibility(allowAppointmentNotificationSubtitleAndroidVisibility);
            // The master switch only receives setChecked and gets no inverse listener here, so
            // toggling it writes nothing to the view model through this binding.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.allowAppointmentNotificationSwitch, viewModelAreAllNotificationsDisabledNot);
            this.appointmentNotificationCategories.setVisibility(viewModelAreAllNotificationsDisabledInt8Int0);
        }
        // Each view block repeats the mask of its read block, so a switch is written only in a
        // pass that actually read its value; otherwise it would be set from the default false.
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentBookingsAddOnCanceledSwitch, viewModelAddOnCanceledEnabledGetValue);
        }
        // Listeners are attached only on a full rebind, which the constructor triggers for the
        // first pass; bit 0x200 from setViewModel does not reattach them, and it does not need to
        // because they read mViewModel on each change.
        if ((dirtyFlags & 0x400L) != 0) {

            // The null argument means no plain OnCheckedChangeListener is supplied; the inverse
            // listener is called after each checked change of the switch.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentBookingsAddOnCanceledSwitch, null, appointmentBookingsAddOnCanceledSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentBookingsAddOnCreatedSwitch, null, appointmentBookingsAddOnCreatedSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentBookingsCanceledSwitch, null, appointmentBookingsCanceledSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentBookingsCreatedSwitch, null, appointmentBookingsCreatedSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentBookingsRecurringCanceledSwitch, null, appointmentBookingsRecurringCanceledSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentBookingsRecurringCreatedSwitch, null, appointmentBookingsRecurringCreatedSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentBookingsRecurringUpdatedSwitch, null, appointmentBookingsRecurringUpdatedSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentBookingsRequestedSwitch, null, appointmentBookingsRequestedSwitchandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.appointmentBookingsUpdatedSwitch, null, appointmentBookingsUpdatedSwitchandroidCheckedAttrChanged);
        }
        // Add-on created switch, on bit 0x80 or a new view model or full rebind.
        if ((dirtyFlags & 0x680L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentBookingsAddOnCreatedSwitch, viewModelAddOnCreatedEnabledGetValue);
        }
        // Canceled switch, on bit 0x10 or 0x200 or 0x400.
        if ((dirtyFlags & 0x610L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentBookingsCanceledSwitch, viewModelCanceledEnabledGetValue);
        }
        // Created switch, on bit 0x2 or 0x200 or 0x400.
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentBookingsCreatedSwitch, viewModelCreatedEnabledGetValue);
        }
        // Recurring canceled switch, on bit 0x20 or 0x200 or 0x400.
        if ((dirtyFlags & 0x620L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentBookingsRecurringCanceledSwitch, viewModelRecurringCanceledEnabledGetValue);
        }
        // Recurring created switch, on bit 0x100 or 0x200 or 0x400.
        if ((dirtyFlags & 0x700L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentBookingsRecurringCreatedSwitch, viewModelRecurringCreatedEnabledGetValue);
        }
        // Recurring updated switch, on bit 0x8 or 0x200 or 0x400.
        if ((dirtyFlags & 0x608L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentBookingsRecurringUpdatedSwitch, viewModelRecurringUpdatedEnabledGetValue);
        }
        // Requested switch, on bit 0x1 or 0x200 or 0x400.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentBookingsRequestedSwitch, viewModelRequestedEnabledGetValue);
        }
        // Updated switch, on bit 0x4 or 0x200 or 0x400.
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.appointmentBookingsUpdatedSwitch, viewModelUpdatedEnabledGetValue);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.requestedEnabled
        flag 1 (0x2L): viewModel.createdEnabled
        flag 2 (0x4L): viewModel.updatedEnabled
        flag 3 (0x8L): viewModel.recurringUpdatedEnabled
        flag 4 (0x10L): viewModel.canceledEnabled
        flag 5 (0x20L): viewModel.recurringCanceledEnabled
        flag 6 (0x40L): viewModel.addOnCanceledEnabled
        flag 7 (0x80L): viewModel.addOnCreatedEnabled
        flag 8 (0x100L): viewModel.recurringCreatedEnabled
        flag 9 (0x200L): viewModel
        flag 10 (0x400L): null
        flag 11 (0x800L), flag 13 (0x2000L): viewModel.areAllNotificationsDisabled() is false
        flag 12 (0x1000L), flag 14 (0x4000L): viewModel.areAllNotificationsDisabled() is true
    flag mapping end*/
}
