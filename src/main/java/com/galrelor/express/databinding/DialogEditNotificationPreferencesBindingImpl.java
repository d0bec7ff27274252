/*
 * Keeps the notification preferences dialog and a NotificationPreferencesViewModel in sync in both
 * directions. Six checkboxes show ObservableBoolean opt-in values and write user taps back through
 * inverse listeners. One more observable enables or disables the news/promos text checkbox and its
 * title. Each change sets a bit in mDirtyFlags: setViewModel, invalidateAll and the field-change
 * callbacks all do this, then schedule executeBindings. executeBindings takes and clears the bits,
 * re-registers observers on the fields it reads, and updates only the views whose bits are set.
 * The included loading overlay binding is invalidated, rebound and given the lifecycle owner along
 * with this one.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;

import com.galrelor.express.feature.clients.add.viewmodel.NotificationPreferencesViewModel;

public class DialogEditNotificationPreferencesBindingImpl extends DialogEditNotificationPreferencesBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 19 slots hold indices 0-8 for the root, the tagged views and the overlay include,
        // and indices 9-18 for the id-only views listed below. The count must match the 19 passed
        // to mapBindings in the public constructor.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        // Slot 0, the root FrameLayout, holds the view_loading_overlay include, and that include's
        // binding lands in slot 8.
        sIncludes.setIncludes(0, 
            new String[] {"view_loading_overlay"},
            new int[] {8},
            new int[] {com.galrelor.express.R.layout.view_loading_overlay});
        // These views have ids but no binding expressions. mapBindings places each one at the slot
        // given here, and the private constructor casts those slots to the TextView fields.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galrelor.express.R.id.subscriptions_header, 9);
        sViewsWithIds.put(com.galrelor.express.R.id.account_management_title, 10);
        sViewsWithIds.put(com.galrelor.express.R.id.account_management_email_title, 11);
        sViewsWithIds.put(com.galrelor.express.R.id.account_management_text_title, 12);
        sViewsWithIds.put(com.galrelor.express.R.id.reminders_title, 13);
        sViewsWithIds.put(com.galrelor.express.R.id.reminders_email_title, 14);
        sViewsWithIds.put(com.galrelor.express.R.id.reminders_text_title, 15);
        sViewsWithIds.put(com.galrelor.express.R.id.news_promos_title, 16);
        sViewsWithIds.put(com.galrelor.express.R.id.news_promos_email_title, 17);
        sViewsWithIds.put(com.galrelor.express.R.id.text_support_message, 18);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;

    // Each listener writes its checkbox state back into the view model
    private InverseBindingListener accountManagementEmailCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // If the view model or its observable is null, the tap is dropped, so a change made
            // before setViewModel only affects the checkbox itself.
            boolean checked = accountManagementEmailCheckbox.isChecked();
            NotificationPreferencesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean accountEmailOptIn = viewModel.getAccountEmailOptIn();
                if (accountEmailOptIn != null) {
                    // Setting the observable reports a change to local field 5, which sets 0x20
                    // and rebinds. setChecked then finds the checkbox already in that state and
                    // does nothing, so the two directions don't feed each other in a loop.
                    accountEmailOptIn.set(checked);
                }
            }
        }
    };
    /**
     * Uses the same pattern for the account text checkbox, feeding accountTextOptIn (local field
     * 4, bit 0x10).
     */
    private InverseBindingListener accountManagementTextCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = accountManagementTextCheckbox.isChecked();
            NotificationPreferencesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean accountTextOptIn = viewModel.getAccountTextOptIn();
                if (accountTextOptIn != null) {
                    accountTextOptIn.set(checked);
                }
            }
        }
    };
    /**
     * News/promos email checkbox feeds promotionalEmailOptIn (local field 6, bit 0x40). The view
     * names and observable names differ here.
     */
    private InverseBindingListener newsPromosEmailCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = newsPromosEmailCheckbox.isChecked();
            NotificationPreferencesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean promotionalEmailOptIn = viewModel.getPromotionalEmailOptIn();
                if (promotionalEmailOptIn != null) {
                    promotionalEmailOptIn.set(checked);
                }
            }
        }
    };
    /**
     * News/promos text checkbox feeds promotionalTextOptIn (local field 7, bit 0x80). Its enabled
     * state comes from a separate observable.
     */
    private InverseBindingListener newsPromosTextCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = newsPromosTextCheckbox.isChecked();
            NotificationPreferencesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean promotionalTextOptIn = viewModel.getPromotionalTextOptIn();
                if (promotionalTextOptIn != null) {
                    promotionalTextOptIn.set(checked);
                }
            }
        }
    };
    /**
     * Reminders email checkbox feeds scheduleEmailOptIn (local field 1, bit 0x2).
     */
    private InverseBindingListener remindersEmailCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = remindersEmailCheckbox.isChecked();
            NotificationPreferencesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean scheduleEmailOptIn = viewModel.getScheduleEmailOptIn();
                if (scheduleEmailOptIn != null) {
                    scheduleEmailOptIn.set(checked);
                }
            }
        }
    };
    /**
     * Reminders text checkbox feeds scheduleTextOptIn (local field 0, bit 0x1).
     */
    private InverseBindingListener remindersTextCheckboxandroidCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = remindersTextCheckbox.isChecked();
            NotificationPreferencesViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableBoolean scheduleTextOptIn = viewModel.getScheduleTextOptIn();
                if (scheduleTextOptIn != null) {
                    scheduleTextOptIn.set(checked);
                }
            }
        }
    };

    /**
     * mapBindings walks the inflated tree from root and fills a 19-slot array using sIncludes and
     * sViewsWithIds. The private constructor then casts each slot to its view type.
     */
    public DialogEditNotificationPreferencesBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private DialogEditNotificationPreferencesBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of local observable fields, matching cases 0-7 in onFieldChange. The
        // slot order below must follow the parameter order of the parent constructor, or views get
        // cast to the wrong fields.
        super(bindingComponent, root, 8
            , (android.widget.CheckBox) bindings[1]
            , (android.widget.TextView) bindings[11]
            , (android.widget.CheckBox) bindings[2]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (com.galrelor.express.databinding.ViewLoadingOverlayBinding) bindings[8]
            , (android.widget.CheckBox) bindings[5]
            , (android.widget.TextView) bindings[17]
            , (android.widget.CheckBox) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[16]
            , (android.widget.CheckBox) bindings[3]
            , (android.widget.TextView) bindings[14]
            , (android.widget.CheckBox) bindings[4]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[18]
            );
        // Clears the layout tags that mapBindings used to find each bound view.
        this.accountManagementEmailCheckbox.setTag(null);
        this.accountManagementTextCheckbox.setTag(null);
        // Registers the overlay as a child binding of this one.
        setContainedBinding(this.loadingLayout);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.newsPromosEmailCheckbox.setTag(null);
        this.newsPromosTextCheckbox.setTag(null);
        this.newsPromosTextTitle.setTag(null);
        this.remindersEmailCheckbox.setTag(null);
        this.remindersTextCheckbox.setTag(null);
        // Links this binding to the root view so DataBindingUtil can look it up from the view.
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view and attaches the
        // checkbox listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask tested in executeBindings includes 0x200, so this single bit forces
                // all views to be rewritten and the listeners to be reattached.
                mDirtyFlags = 0x200L;
        }
        loadingLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if any bit is set here or if the included overlay has pending
        // bindings of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 57 is the variable id that setViewModel also announces. Any other id leaves the binding
        // unchanged and returns false, so the caller can tell the variable does not belong to this
        // layout.
        if (57 == variableId) {
            setViewModel((com.galrelor.express.feature.clients.add.viewmodel.NotificationPreferencesViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrelor.express.feature.clients.add.viewmodel.NotificationPreferencesViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x100 means a new view model. Each per-field mask (0x301, 0x302 and so on) includes
            // it, so every observable is read again from the new model.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to the included overlay binding as well.
        loadingLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration in executeBindings. Slot n sets bit
        // 1<<n; for example, slot 3 (promotionalTextOptInEnabled) sets 0x8. Slot 2 belongs to the
        // overlay binding.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelScheduleTextOptIn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelScheduleEmailOptIn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeLoadingLayout((com.galrelor.express.databinding.ViewLoadingOverlayBinding) object, fieldId);
            case 3 :
                return onChangeViewModelPromotionalTextOptInEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelAccountTextOptIn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelAccountEmailOptIn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelPromotionalEmailOptIn((androidx.databinding.ObservableBoolean) object, fieldId);
            case 7 :
                return onChangeViewModelPromotionalTextOptIn((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelScheduleTextOptIn(androidx.databinding.ObservableBoolean ViewModelScheduleTextOptIn, int fieldId) {
        // ObservableBoolean.set reports changes with fieldId 0, meaning the whole value changed.
        // Any other id is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelScheduleEmailOptIn(androidx.databinding.ObservableBoolean ViewModelScheduleEmailOptIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingLayout(com.galrelor.express.databinding.ViewLoadingOverlayBinding LoadingLayout, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromotionalTextOptInEnabled(androidx.databinding.ObservableBoolean ViewModelPromotionalTextOptInEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccountTextOptIn(androidx.databinding.ObservableBoolean ViewModelAccountTextOptIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelAccountEmailOptIn(androidx.databinding.ObservableBoolean ViewModelAccountEmailOptIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromotionalEmailOptIn(androidx.databinding.ObservableBoolean ViewModelPromotionalEmailOptIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPromotionalTextOptIn(androidx.databinding.ObservableBoolean ViewModelPromotionalTextOptIn, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The bits are read and cleared under the lock, so a change that arrives during binding
        // sets a new bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults apply when the view model or a field is null: checkboxes are unchecked
        // and the promo text row is disabled.
        androidx.databinding.ObservableBoolean viewModelScheduleTextOptIn = null;
        boolean viewModelPromotionalTextOptInEnabledGet = false;
        com.galrelor.express.feature.clients.add.viewmodel.NotificationPreferencesViewModel viewModel = mViewModel;
        androidx.databinding.ObservableBoolean viewModelScheduleEmailOptIn = null;
        androidx.databinding.ObservableBoolean viewModelAccountTextOptIn = null;
        boolean viewModelPromotionalEmailOptInGet = false;
        boolean viewModelScheduleTextOptInGet = false;
        androidx.databinding.ObservableBoolean viewModelPromotionalTextOptInEnabled = null;
        boolean viewModelAccountTextOptInGet = false;
        androidx.databinding.ObservableBoolean viewModelAccountEmailOptIn = null;
        boolean viewModelScheduleEmailOptInGet = false;
        boolean viewModelPromotionalTextOptInGet = false;
        boolean viewModelAccountEmailOptInGet = false;
        androidx.databinding.ObservableBoolean viewModelPromotionalEmailOptIn = null;
        androidx.databinding.ObservableBoolean viewModelPromotionalTextOptIn = null;

        // 0x3fb covers every bit except 0x4 (the overlay), so view-model fields are read only when
        // a field bit, 0x100 or 0x200 is set.
        if ((dirtyFlags & 0x3fbL) != 0) {


            // Each block runs when its own field bit, 0x100 (new view model) or 0x200 (full
            // refresh) is set. For example, 0x301 covers scheduleTextOptIn.
            if ((dirtyFlags & 0x301L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scheduleTextOptIn
                        viewModelScheduleTextOptIn = viewModel.getScheduleTextOptIn();
                    }
                    // Moves the observer from any previously watched ObservableBoolean to the
                    // current one, or drops it when the value is null. Later set calls then reach
                    // onFieldChange as slot 0.
                    updateRegistration(0, viewModelScheduleTextOptIn);


                    if (viewModelScheduleTextOptIn != null) {
                        // read viewModel.scheduleTextOptIn.get()
                        viewModelScheduleTextOptInGet = viewModelScheduleTextOptIn.get();
                    }
            }
            if ((dirtyFlags & 0x302L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.scheduleEmailOptIn
                        viewModelScheduleEmailOptIn = viewModel.getScheduleEmailOptIn();
                    }
                    updateRegistration(1, viewModelScheduleEmailOptIn);


                    if (viewModelScheduleEmailOptIn != null) {
                        // read viewModel.scheduleEmailOptIn.get()
                        viewModelScheduleEmailOptInGet = viewModelScheduleEmailOptIn.get();
                    }
            }
            // This value drives only the enabled state of the news/promos text row, not a checked
            // value.
            if ((dirtyFlags & 0x308L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.promotionalTextOptInEnabled
                        viewModelPromotionalTextOptInEnabled = viewModel.getPromotionalTextOptInEnabled();
                    }
                    updateRegistration(3, viewModelPromotionalTextOptInEnabled);


                    if (viewModelPromotionalTextOptInEnabled != null) {
                        // read viewModel.promotionalTextOptInEnabled.get()
                        viewModelPromotionalTextOptInEnabledGet = viewModelPromotionalTextOptInEnabled.get();
                    }
            }
            if ((dirtyFlags & 0x310L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.accountTextOptIn
                        viewModelAccountTextOptIn = viewModel.getAccountTextOptIn();
                    }
                    updateRegistration(4, viewModelAccountTextOptIn);


                    if (viewModelAccountTextOptIn != null) {
                        // read viewModel.accountTextOptIn.get()
                        viewModelAccountTextOptInGet = viewModelAccountTextOptIn.get();
                    }
            }
            if ((dirtyFlags & 0x320L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.accountEmailOptIn
                        viewModelAccountEmailOptIn = viewModel.getAccountEmailOptIn();
                    }
                    updateRegistration(5, viewModelAccountEmailOptIn);


                    if (viewModelAccountEmailOptIn != null) {
                        // read viewModel.accountEmailOptIn.get()
                        viewModelAccountEmailOptInGet = viewModelAccountEmailOptIn.get();
                    }
            }
            if ((dirtyFlags & 0x340L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.promotionalEmailOptIn
                        viewModelPromotionalEmailOptIn = viewModel.getPromotionalEmailOptIn();
                    }
                    updateRegistration(6, viewModelPromotionalEmailOptIn);


                    if (viewModelPromotionalEmailOptIn != null) {
                        // read viewModel.promotionalEmailOptIn.get()
                        viewModelPromotionalEmailOptInGet = viewModelPromotionalEmailOptIn.get();
                    }
            }
            if ((dirtyFlags & 0x380L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.promotionalTextOptIn
                        viewModelPromotionalTextOptIn = viewModel.getPromotionalTextOptIn();
                    }
                    updateRegistration(7, viewModelPromotionalTextOptIn);


                    if (viewModelPromotionalTextOptIn != null) {
                        // read viewModel.promotionalTextOptIn.get()
                        viewModelPromotionalTextOptInGet = viewModelPromotionalTextOptIn.get();
                    }
            }
        }
        // Views are written only for bits that are set. The reads above filled the matching locals
        // under the same masks, so each setter gets the current value.
        if ((dirtyFlags & 0x320L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.accountManagementEmailCheckbox, viewModelAccountEmailOptInGet);
        }
        // Listeners are attached only on a full refresh, which the constructor triggers through
        // invalidateAll. The null OnCheckedChangeListener leaves only the inverse listener to
        // carry taps into the view model.
        if ((dirtyFlags & 0x200L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.accountManagementEmailCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, accountManagementEmailCheckboxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.accountManagementTextCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, accountManagementTextCheckboxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.newsPromosEmailCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, newsPromosEmailCheckboxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.newsPromosTextCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, newsPromosTextCheckboxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.remindersEmailCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, remindersEmailCheckboxandroidCheckedAttrChanged);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.remindersTextCheckbox, (android.widget.CompoundButton.OnCheckedChangeListener)null, remindersTextCheckboxandroidCheckedAttrChanged);
        }
        if ((dirtyFlags & 0x310L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.accountManagementTextCheckbox, viewModelAccountTextOptInGet);
        }
        if ((dirtyFlags & 0x340L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.newsPromosEmailCheckbox, viewModelPromotionalEmailOptInGet);
        }
        if ((dirtyFlags & 0x380L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.newsPromosTextCheckbox, viewModelPromotionalTextOptInGet);
        }
        if ((dirtyFlags & 0x308L) != 0) {

            // The checkbox and its title share one flag, so they are enabled or disabled together.
            this.newsPromosTextCheckbox.setEnabled(viewModelPromotionalTextOptInEnabledGet);
            this.newsPromosTextTitle.setEnabled(viewModelPromotionalTextOptInEnabledGet);
        }
        if ((dirtyFlags & 0x302L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.remindersEmailCheckbox, viewModelScheduleEmailOptInGet);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.remindersTextCheckbox, viewModelScheduleTextOptInGet);
        }
        // Runs the overlay's pending bindings after this layout's views are updated.
        executeBindingsOn(loadingLayout);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
