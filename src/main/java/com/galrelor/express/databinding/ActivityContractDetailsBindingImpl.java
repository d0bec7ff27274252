/*
 * Binds the views of a details screen to a PackageDetailsViewModel, pushing its text, enabled
 * state and visibility values into labels, input fields, containers and lists. It also nests a
 * toolbar binding and a loading-overlay binding. The constructor resolves every view from a
 * 43-slot array and ends with invalidateAll, so a full pass is queued from the start. setViewModel
 * and the observable-change handlers only OR bits into mDirtyFlags under the instance lock.
 * executeBindings then takes and clears those bits, re-reads just the view model values whose bits
 * are set, re-registers their observers and writes the matching views. It runs the two nested
 * bindings last.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.galrelor.express.R;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

/**
 * Dirty bits used throughout: 0x1 prorateDate, 0x2 commissionRecipientString, 0x4 durationText,
 * 0x8 loadingVisible, 0x10 isReconciling, 0x20 buttonEnabled, 0x40 startDate, 0x80
 * recurringItemsVisible, 0x100 toolbar, 0x200 the view model itself, 0x400 full invalidation. The
 * slot number passed to updateRegistration and onFieldChange is the bit's position; for example
 * slot 6 gives 1 << 6 = 0x40.
 */
public class ActivityContractDetailsBindingImpl extends ActivityContractDetailsBinding  {

    /**
     * Describes the two nested layouts; it is shared by every instance and must not change after
     * the static block runs.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps ids of views that have an id but no binding expression to their slot in the bindings
     * array, so mapBindings can place them as well.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 43 is the size of the bindings array and must equal the count passed to mapBindings in
        // the public constructor; slots 0 to 42 are all used in this class.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(43);
        // The toolbar layout sits inside the view at slot 0 and its binding lands in slot 33,
        // which the super call casts to ViewToolbarBinding.
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar"},
            new int[] {33},
            new int[] {R.layout.view_toolbar});
        // The loading overlay sits inside the view at slot 1; its binding goes to slot 32 and is
        // later kept as mboundView11.
        sIncludes.setIncludes(1, 
            new String[] {"view_loading_overlay"},
            new int[] {32},
            new int[] {R.layout.view_loading_overlay});
        // Id-only views take slots 34 to 42, right after the include slots; a new view needs a
        // slot not already used here or in the super call.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 34);
        sViewsWithIds.put(R.id.scroll_layout, 35);
        sViewsWithIds.put(R.id.schedule_items_list, 36);
        sViewsWithIds.put(R.id.basic_info_layout, 37);
        sViewsWithIds.put(R.id.prorate_label, 38);
        sViewsWithIds.put(R.id.prorate_details, 39);
        sViewsWithIds.put(R.id.pricing_container, 40);
        sViewsWithIds.put(R.id.pricing_details, 41);
        sViewsWithIds.put(R.id.remove_from_cart_button, 42);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    /**
     * Nested overlay binding; only its root visibility is set here, and it is invalidated, rebound
     * and given the lifecycle owner together with this binding.
     */
    @Nullable
    private final com.galrelor.express.databinding.ViewLoadingOverlayBinding mboundView11;
    @NonNull
    private final android.widget.RelativeLayout mboundView13;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView16;
    @NonNull
    private final android.view.View mboundView20;
    @NonNull
    private final android.view.View mboundView22;
    @NonNull
    private final android.view.View mboundView24;
    @NonNull
    private final android.view.View mboundView28;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView29;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView5;
    /**
     * Receives the getPrice() text; mboundView5 is enabled or disabled from isPriceEditable() in
     * the same pass.
     */
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView6;
    @NonNull
    private final com.google.android.material.textfield.TextInputLayout mboundView7;
    @NonNull
    private final com.google.android.material.textfield.TextInputEditText mboundView8;
    @NonNull
    private final android.widget.LinearLayout mboundView9;

    /**
     * mapBindings walks the inflated root and fills a 43-entry array with views and nested
     * bindings, using the include and id tables above. It then hands that array to the private
     * constructor.
     */
    public ActivityContractDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 43, sIncludes, sViewsWithIds));
    }
    private ActivityContractDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of observer slots and matches slots 0 to 9 handled in
        // onFieldChange. Each cast depends on the slot numbers in the layout; a slot holding a
        // different view type would throw ClassCastException here.
        super(bindingComponent, root, 10
            , (android.widget.Button) bindings[31]
            , (com.galrelor.express.databinding.ViewToolbarBinding) bindings[33]
            , (android.widget.LinearLayout) bindings[37]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.TextView) bindings[27]
            , (com.google.android.material.textfield.TextInputEditText) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (com.google.android.material.textfield.TextInputEditText) bindings[30]
            , (android.widget.TextView) bindings[19]
            , (android.widget.LinearLayout) bindings[21]
            , (android.widget.LinearLayout) bindings[40]
            , (android.widget.LinearLayout) bindings[41]
            , (android.widget.TextView) bindings[18]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.TextView) bindings[15]
            , (android.widget.LinearLayout) bindings[39]
            , (android.widget.TextView) bindings[38]
            , (android.widget.Switch) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.LinearLayout) bindings[25]
            , (com.galrelor.express.ui.views.FlatButtonView) bindings[42]
            , (androidx.recyclerview.widget.RecyclerView) bindings[36]
            , (android.widget.LinearLayout) bindings[35]
            , (android.widget.ScrollView) bindings[34]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[10]
            );
        // Clears the tags that mapBindings used to find each view; once the view is held in a
        // field they are no longer needed.
        this.addButton.setTag(null);
        // Registers the toolbar binding as a child of this one; the overlay binding gets the same
        // treatment below.
        setContainedBinding((com.galrelor.express.databinding.ViewToolbarBinding) bindings[33]);
        this.commisionContainer.setTag(null);
        this.commissionStaffChooserButton.setTag(null);
        this.duration.setTag(null);
        // Root layout at slot 0, the one that hosts the toolbar include.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Slot 32 holds a binding rather than a view, so it is registered as a contained binding
        // instead of having a tag cleared.
        this.mboundView11 = (com.galrelor.express.databinding.ViewLoadingOverlayBinding) bindings[32];
        setContainedBinding(this.mboundView11);
        this.mboundView13 = (android.widget.RelativeLayout) bindings[13];
        this.mboundView13.setTag(null);
        this.mboundView16 = (com.google.android.material.textfield.TextInputLayout) bindings[16];
        this.mboundView16.setTag(null);
        this.mboundView20 = (android.view.View) bindings[20];
        this.mboundView20.setTag(null);
        this.mboundView22 = (android.view.View) bindings[22];
        this.mboundView22.setTag(null);
        this.mboundView24 = (android.view.View) bindings[24];
        this.mboundView24.setTag(null);
        this.mboundView28 = (android.view.View) bindings[28];
        this.mboundView28.setTag(null);
        this.mboundView29 = (com.google.android.material.textfield.TextInputLayout) bindings[29];
        this.mboundView29.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (com.google.android.material.textfield.TextInputLayout) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.google.android.material.textfield.TextInputEditText) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (com.google.android.material.textfield.TextInputLayout) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (com.google.android.material.textfield.TextInputEditText) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        // The remaining views come from the super constructor's arguments and only need their tags
        // cleared.
        this.name.setTag(null);
        this.nameLabel.setTag(null);
        this.notesEditText.setTag(null);
        this.oneTimeItemsLabel.setTag(null);
        this.oneTimeItemsList.setTag(null);
        this.pricingLabel.setTag(null);
        this.prorateContainer.setTag(null);
        this.prorateDate.setTag(null);
        this.prorateSwitch.setTag(null);
        this.recurringItemsLabel.setTag(null);
        this.recurringItemsList.setTag(null);
        this.startDate.setTag(null);
        this.startDateLabel.setTag(null);
        // Links the root view to this binding so the binding can be looked up from the view later.
        setRootTag(root);
        // Must stay last, because it queues the first pass only after every field above is
        // assigned, and executeBindings reads all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x400 instead of ORing into them. Every section mask in
                // executeBindings includes 0x400 (for example 0x601 & 0x400 is nonzero), so the
                // next pass re-reads and rewrites every value.
                mDirtyFlags = 0x400L;
        }
        // Nested bindings keep their own flags, so they must be invalidated separately or the
        // toolbar and overlay would keep stale contents.
        mboundView11.invalidateAll();
        appToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock that the change handlers and executeBindings use.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work still pending in either nested binding also counts as pending for this one.
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (appToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 57 is accepted, and it is routed to setViewModel. Any other id returns
        // false so the caller knows this layout does not take it. A null value with id 57 still
        // counts as set and clears the view model.
        if (57 == variableId) {
            setViewModel((com.galrelor.express.ui.viewmodels.PackageDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrelor.express.ui.viewmodels.PackageDetailsViewModel ViewModel) {
        // Moves the slot-9 observer from any previous view model to the new one so
        // onChangeViewModel fires for it; passing null leaves slot 9 unobserved.
        updateRegistration(9, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x200 is in every section mask of executeBindings, so a new view model makes the
            // next pass re-read every view-model-derived value.
            mDirtyFlags |= 0x200L;
        }
        // Tells listeners on this binding that property 57 changed, then schedules a pass.
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the same owner to both nested bindings so that all three bindings work under one
        // lifecycle.
        mboundView11.setLifecycleOwner(lifecycleOwner);
        appToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot that reported the change picks the handler, and the handler's return value says
        // whether anything was marked dirty. Unknown slots return false. Each cast assumes the
        // object that was registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProrateDate((com.galrelor.express.util.MBObservableField) object, fieldId);
            case 1 :
                return onChangeViewModelCommissionRecipientString((com.galrelor.express.util.MBObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeViewModelDurationText((com.galrelor.express.util.MBObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLoadingVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelIsReconciling((androidx.databinding.ObservableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelButtonEnabled((androidx.databinding.ObservableBoolean) object, fieldId);
            case 6 :
                return onChangeViewModelStartDate((com.galrelor.express.util.MBObservableField) object, fieldId);
            case 7 :
                return onChangeViewModelRecurringItemsVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 8 :
                return onChangeAppToolbar((com.galrelor.express.databinding.ViewToolbarBinding) object, fieldId);
            case 9 :
                return onChangeViewModel((com.galrelor.express.ui.viewmodels.PackageDetailsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler follows one rule: only fieldId 0, which the data binding library uses for a
     * change to the whole object, sets its bit. Any other fieldId returns false and leaves the
     * flags alone. Here the bit is 0x1, tested later through mask 0x601.
     */
    private boolean onChangeViewModelProrateDate(com.galrelor.express.util.MBObservableField ViewModelProrateDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x2, which re-reads the commission recipient text for commissionStaffChooserButton.
     */
    private boolean onChangeViewModelCommissionRecipientString(com.galrelor.express.util.MBObservableField<java.lang.CharSequence> ViewModelCommissionRecipientString, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x4; a change to durationText alone rewrites only the duration text in the next pass.
     */
    private boolean onChangeViewModelDurationText(com.galrelor.express.util.MBObservableField<java.lang.String> ViewModelDurationText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x8, which drives only the overlay root's visibility.
     */
    private boolean onChangeViewModelLoadingVisible(androidx.databinding.ObservableBoolean ViewModelLoadingVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x10, which shows or hides prorateContainer, startDate and startDateLabel together.
     */
    private boolean onChangeViewModelIsReconciling(androidx.databinding.ObservableBoolean ViewModelIsReconciling, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x20, which re-reads buttonEnabled and updates addButton's enabled state.
     */
    private boolean onChangeViewModelButtonEnabled(androidx.databinding.ObservableBoolean ViewModelButtonEnabled, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x40, which rewrites only the startDate text.
     */
    private boolean onChangeViewModelStartDate(com.galrelor.express.util.MBObservableField ViewModelStartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x80, which toggles mboundView24, recurringItemsLabel and recurringItemsList together.
     */
    private boolean onChangeViewModelRecurringItemsVisible(androidx.databinding.ObservableBoolean ViewModelRecurringItemsVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x100 for the toolbar slot; the toolbar's own views are refreshed through
     * executeBindingsOn(appToolbar) at the end of each pass.
     */
    private boolean onChangeAppToolbar(com.galrelor.express.databinding.ViewToolbarBinding AppToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets 0x200 when the view model as a whole reports a change, which re-runs every view-model
     * section just as setViewModel does.
     */
    private boolean onChangeViewModel(com.galrelor.express.ui.viewmodels.PackageDetailsViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * Computes every needed value into locals first and writes views only afterwards, so no view
     * update happens while the lock is held.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing inside the lock, before any view is touched, means a change that arrives
            // mid-pass is not lost: it sets a fresh bit in mDirtyFlags for the next pass.
            mDirtyFlags = 0;
        }
        // Defaults apply whenever the view model or one of its fields is null: strings stay null
        // and booleans false. VISIBLE:GONE choices then come out GONE and GONE:VISIBLE choices
        // come out VISIBLE.
        java.lang.String viewModelPackageTitle = null;
        java.lang.CharSequence viewModelCommissionRecipientStringGet = null;
        boolean viewModelShowActiveOn = false;
        int viewModelShowActiveOnViewVISIBLEViewGONE = 0;
        java.lang.String viewModelDurationTextGet = null;
        java.lang.String viewModelProrateDateGet = null;
        java.lang.String viewModelGetPrice = null;
        androidx.databinding.ObservableBoolean viewModelLoadingVisible = null;
        boolean viewModelLoadingVisibleGet = false;
        java.lang.String viewModelStartDateGet = null;
        boolean viewModelIsContract = false;
        boolean viewModelIsContract1 = false;
        int viewModelIsContractViewVISIBLEViewGONE = 0;
        int viewModelIsContractViewGONEViewVISIBLE = 0;
        boolean viewModelIsNotesEditable = false;
        androidx.databinding.ObservableBoolean viewModelIsReconciling = null;
        boolean viewModelIsReconcilingGet = false;
        boolean viewModelIsProrateDetailsVisible = false;
        androidx.databinding.ObservableBoolean viewModelButtonEnabled = null;
        boolean viewModelButtonEnabledGet = false;
        com.galrelor.express.util.MBObservableField viewModelStartDate = null;
        boolean viewModelIsOneTimeItemsVisible = false;
        int viewModelIsOneTimeItemsVisibleViewVISIBLEViewGONE = 0;
        androidx.databinding.ObservableBoolean viewModelRecurringItemsVisible = null;
        boolean viewModelRecurringItemsVisibleGet = false;
        boolean viewModelIsDurationVisible = false;
        int viewModelIsDurationVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIsOneTimeHeaderVisible = false;
        int viewModelIsOneTimeHeaderVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelIsPriceEditable = false;
        int viewModelIsCommissionVisibleViewVISIBLEViewGONE = 0;
        com.galrelor.express.util.MBObservableField viewModelCommissionRecipientString = null;
        com.galrelor.express.util.MBObservableField viewModelProrateDate = null;
        int viewModelRecurringItemsVisibleViewVISIBLEViewGONE = 0;
        int viewModelIsReconcilingViewGONEViewVISIBLE = 0;
        int viewModelLoadingVisibleViewVISIBLEViewGONE = 0;
        java.lang.String viewModelIsContractPackageItemsContractItems = null;
        java.lang.String viewModelActiveOn = null;
        boolean viewModelIsCommissionVisible = false;
        java.lang.String nameLabelViewModelIsContractPackageNameLabelContractNameLabelString = null;
        com.galrelor.express.util.MBObservableField viewModelDurationText = null;
        java.lang.String viewModelNotesMetadataGetValue = null;
        com.galrelor.android.api.sales.model.pos.catalog.ItemMetadata viewModelNotesMetadata = null;
        // The view model is read once into a local, so every section in this pass works on the
        // same instance.
        com.galrelor.express.ui.viewmodels.PackageDetailsViewModel viewModel = mViewModel;
        boolean viewModelIsNotesVisible = false;
        int viewModelIsNotesVisibleViewVISIBLEViewGONE = 0;

        // 0x6ff is 0x400 + 0x200 + 0xff. When none of these bits is set, nothing is read and every
        // view write below is skipped too, because all write masks fall inside 0x6ff; only the
        // nested bindings then run.
        if ((dirtyFlags & 0x6ffL) != 0) {


            // Each section's mask is 0x600 plus its own bit, so it runs on full invalidation, on a
            // new view model, or when its own observable changed. For example, dirty = 0x40 skips
            // this section (0x601 & 0x40 = 0) and runs only the 0x640 section.
            if ((dirtyFlags & 0x601L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.prorateDate
                        viewModelProrateDate = viewModel.prorateDate;
                    }
                    // Re-registering slot 0 on each run drops the observer on a prorateDate object
                    // that was replaced; with a null view model it passes null and slot 0 stops
                    // observing.
                    updateRegistration(0, viewModelProrateDate);


                    // get() yields Object here and is cast to String, so prorateDate must hold a
                    // String or null.
                    if (viewModelProrateDate != null) {
                        // read viewModel.prorateDate.get()
                        viewModelProrateDateGet = (java.lang.String) viewModelProrateDate.get();
                    }
            }
            if ((dirtyFlags & 0x602L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.commissionRecipientString
                        viewModelCommissionRecipientString = viewModel.commissionRecipientString;
                    }
                    // Same re-registration for slot 1; the value is cast to CharSequence for
                    // commissionStaffChooserButton.
                    updateRegistration(1, viewModelCommissionRecipientString);


                    if (viewModelCommissionRecipientString != null) {
                        // read viewModel.commissionRecipientString.get()
                        viewModelCommissionRecipientStringGet = (java.lang.CharSequence) viewModelCommissionRecipientString.get();
                    }
            }
            // Values read through plain getters here have no observers of their own. They are
            // refreshed only on 0x400 or 0x200, meaning after invalidateAll, setViewModel, or a
            // whole-object change notified by the view model.
            if ((dirtyFlags & 0x600L) != 0) {

                    // Skipped entirely for a null view model, leaving every value in this section
                    // at its default.
                    if (viewModel != null) {
                        // read viewModel.packageTitle
                        viewModelPackageTitle = viewModel.getPackageTitle();
                        // read viewModel.showActiveOn()
                        viewModelShowActiveOn = viewModel.showActiveOn();
                        // read viewModel.getPrice()
                        viewModelGetPrice = viewModel.getPrice();
                        // read viewModel.isContract()
                        viewModelIsContract = viewModel.isContract();
                        // read viewModel.isNotesEditable()
                        viewModelIsNotesEditable = viewModel.isNotesEditable();
                        // read viewModel.isProrateDetailsVisible()
                        viewModelIsProrateDetailsVisible = viewModel.isProrateDetailsVisible();
                        // read viewModel.isOneTimeItemsVisible()
                        viewModelIsOneTimeItemsVisible = viewModel.isOneTimeItemsVisible();
                        // read viewModel.isDurationVisible()
                        viewModelIsDurationVisible = viewModel.isDurationVisible();
                        // read viewModel.isOneTimeHeaderVisible()
                        viewModelIsOneTimeHeaderVisible = viewModel.isOneTimeHeaderVisible();
                        // read viewModel.isPriceEditable()
                        viewModelIsPriceEditable = viewModel.isPriceEditable();
                        // read viewModel.isCommissionVisible()
                        viewModelIsCommissionVisible = viewModel.isCommissionVisible();
                        // read viewModel.isContract()
                        viewModelIsContract1 = viewModel.isContract();
                        // read viewModel.getActiveOn()
                        viewModelActiveOn = viewModel.getActiveOn();
                        // read viewModel.notesMetadata
                        viewModelNotesMetadata = viewModel.notesMetadata;
                        // read viewModel.isNotesVisible()
                        viewModelIsNotesVisible = viewModel.isNotesVisible();
                    }


                    // Branch bits are ORed only into the local copy, so they last for this pass
                    // alone and never reach mDirtyFlags.
                    if((dirtyFlags & 0x600L) != 0) {
                        if(viewModelShowActiveOn) {
                                dirtyFlags |= 0x1000000000L;
                        }
                        else {
                                dirtyFlags |= 0x800000000L;
                        }
                    }
                    if((dirtyFlags & 0x600L) != 0) {
                        if(viewModelIsContract) {
                                dirtyFlags |= 0x11000000L;
                        }
                        else {
                                dirtyFlags |= 0x8800000L;
                        }
                    }
                    if((dirtyFlags & 0x600L) != 0) {
                        if(viewModelIsOneTimeItemsVisible) {
                                dirtyFlags |= 0x400000000L;
                        }
                        else {
                                dirtyFlags |= 0x200000000L;
                        }
                    }
                    if((dirtyFlags & 0x600L) != 0) {
                        if(viewModelIsDurationVisible) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }
                    if((dirtyFlags & 0x600L) != 0) {
                        if(viewModelIsOneTimeHeaderVisible) {
                                dirtyFlags |= 0x100000000L;
                        }
                        else {
                                dirtyFlags |= 0x80000000L;
                        }
                    }
                    if((dirtyFlags & 0x600L) != 0) {
                        if(viewModelIsCommissionVisible) {
                                dirtyFlags |= 0x4000000L;
                        }
                        else {
                                dirtyFlags |= 0x2000000L;
                        }
                    }
                    if((dirtyFlags & 0x600L) != 0) {
                        // isContract() is read a second time here for the two label strings; both
                        // reads come from the same view model in the same pass.
                        if(viewModelIsContract1) {
                                dirtyFlags |= 0x44000L;
                        }
                        else {
                                dirtyFlags |= 0x22000L;
                        }
                    }
                    if((dirtyFlags & 0x600L) != 0) {
                        if(viewModelIsNotesVisible) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }
                    // read viewModel.showActiveOn() ? View.VISIBLE : View.GONE
                    viewModelShowActiveOnViewVISIBLEViewGONE = ((viewModelShowActiveOn) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.isContract() ? View.VISIBLE : View.GONE
                    viewModelIsContractViewVISIBLEViewGONE = ((viewModelIsContract) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.isContract() ? View.GONE : View.VISIBLE
                    viewModelIsContractViewGONEViewVISIBLE = ((viewModelIsContract) ? (View.GONE) : (View.VISIBLE));
                    // read viewModel.isOneTimeItemsVisible() ? View.VISIBLE : View.GONE
                    viewModelIsOneTimeItemsVisibleViewVISIBLEViewGONE = ((viewModelIsOneTimeItemsVisible) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.isDurationVisible() ? View.VISIBLE : View.GONE
                    viewModelIsDurationVisibleViewVISIBLEViewGONE = ((viewModelIsDurationVisible) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.isOneTimeHeaderVisible() ? View.VISIBLE : View.GONE
                    viewModelIsOneTimeHeaderVisibleViewVISIBLEViewGONE = ((viewModelIsOneTimeHeaderVisible) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.isCommissionVisible() ? View.VISIBLE : View.GONE
                    viewModelIsCommissionVisibleViewVISIBLEViewGONE = ((viewModelIsCommissionVisible) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.isContract() ? @string/contract_items : @string/package_items
                    viewModelIsContractPackageItemsContractItems = ((viewModelIsContract1) ? (pricingLabel.getResources().getString(R.string.contract_items)) : (pricingLabel.getResources().getString(R.string.package_items)));
                    // read viewModel.isContract() ? @string/contract_name_label : @string/package_name_label
                    nameLabelViewModelIsContractPackageNameLabelContractNameLabelString = ((viewModelIsContract1) ? (nameLabel.getResources().getString(R.string.contract_name_label)) : (nameLabel.getResources().getString(R.string.package_name_label)));
                    // read viewModel.isNotesVisible() ? View.VISIBLE : View.GONE
                    viewModelIsNotesVisibleViewVISIBLEViewGONE = ((viewModelIsNotesVisible) ? (View.VISIBLE) : (View.GONE));
                    // read viewModel.notesMetadata.getValue()
                    if (viewModelNotesMetadata != null) {
                        // The notes text stays null when notesMetadata is null.
                        viewModelNotesMetadataGetValue = viewModelNotesMetadata.getValue();
                    }
            }
            // Slot 2; with dirty = 0x4 only this value is re-read and only the duration view is
            // rewritten.
            if ((dirtyFlags & 0x604L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.durationText
                        viewModelDurationText = viewModel.durationText;
                    }
                    updateRegistration(2, viewModelDurationText);


                    if (viewModelDurationText != null) {
                        // read viewModel.durationText.get()
                        viewModelDurationTextGet = (java.lang.String) viewModelDurationText.get();
                    }
            }
            // Slot 3; with no loadingVisible observable the get() stays false and the overlay root
            // becomes GONE.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loadingVisible
                        viewModelLoadingVisible = viewModel.loadingVisible;
                    }
                    updateRegistration(3, viewModelLoadingVisible);


                    if (viewModelLoadingVisible != null) {
                        // read viewModel.loadingVisible.get()
                        viewModelLoadingVisibleGet = viewModelLoadingVisible.get();
                    }
                if((dirtyFlags & 0x608L) != 0) {
                    if(viewModelLoadingVisibleGet) {
                            dirtyFlags |= 0x400000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                    }
                }
                    // read viewModel.loadingVisible.get() ? View.VISIBLE : View.GONE
                    viewModelLoadingVisibleViewVISIBLEViewGONE = ((viewModelLoadingVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
            // Slot 4; the result is inverted, so reconciling true hides the start-date and prorate
            // views and false shows them.
            if ((dirtyFlags & 0x610L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isReconciling
                        viewModelIsReconciling = viewModel.isReconciling;
                    }
                    updateRegistration(4, viewModelIsReconciling);


                    if (viewModelIsReconciling != null) {
                        // read viewModel.isReconciling.get()
                        viewModelIsReconcilingGet = viewModelIsReconciling.get();
                    }
                if((dirtyFlags & 0x610L) != 0) {
                    if(viewModelIsReconcilingGet) {
                            dirtyFlags |= 0x100000L;
                    }
                    else {
                            dirtyFlags |= 0x80000L;
                    }
                }
                    // read viewModel.isReconciling.get() ? View.GONE : View.VISIBLE
                    viewModelIsReconcilingViewGONEViewVISIBLE = ((viewModelIsReconcilingGet) ? (View.GONE) : (View.VISIBLE));
            }
            // Slot 5 for addButton's enabled state, which stays false when the observable is
            // missing.
            if ((dirtyFlags & 0x620L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.buttonEnabled
                        viewModelButtonEnabled = viewModel.buttonEnabled;
                    }
                    updateRegistration(5, viewModelButtonEnabled);


                    if (viewModelButtonEnabled != null) {
                        // read viewModel.buttonEnabled.get()
                        viewModelButtonEnabledGet = viewModelButtonEnabled.get();
                    }
            }
            // Slot 6; the startDate text is cast from Object to String, as with prorateDate.
            if ((dirtyFlags & 0x640L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.startDate
                        viewModelStartDate = viewModel.startDate;
                    }
                    updateRegistration(6, viewModelStartDate);


                    if (viewModelStartDate != null) {
                        // read viewModel.startDate.get()
                        viewModelStartDateGet = (java.lang.String) viewModelStartDate.get();
                    }
            }
            // Slot 7; this single boolean controls the visibility of three views.
            if ((dirtyFlags & 0x680L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.recurringItemsVisible
                        viewModelRecurringItemsVisible = viewModel.recurringItemsVisible;
                    }
                    updateRegistration(7, viewModelRecurringItemsVisible);


                    if (viewModelRecurringItemsVisible != null) {
                        // read viewModel.recurringItemsVisible.get()
                        viewModelRecurringItemsVisibleGet = viewModelRecurringItemsVisible.get();
                    }
                if((dirtyFlags & 0x680L) != 0) {
                    if(viewModelRecurringItemsVisibleGet) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                    // read viewModel.recurringItemsVisible.get() ? View.VISIBLE : View.GONE
                    viewModelRecurringItemsVisibleViewVISIBLEViewGONE = ((viewModelRecurringItemsVisibleGet) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // batch finished
        if ((dirtyFlags & 0x620L) != 0) {

            // Uses the same mask as the section that read the value, so a local is written only
            // when it was recomputed; otherwise its default of false would overwrite the view.
            this.addButton.setEnabled(viewModelButtonEnabledGet);
        }
        // Worked example with isContract() true: mboundView13, mboundView28 and mboundView9 become
        // VISIBLE and mboundView4 becomes GONE. nameLabel then gets contract_name_label and
        // pricingLabel gets contract_items.
        if ((dirtyFlags & 0x600L) != 0) {

            this.commisionContainer.setVisibility(viewModelIsCommissionVisibleViewVISIBLEViewGONE);
            this.mboundView13.setVisibility(viewModelIsContractViewVISIBLEViewGONE);
            this.mboundView16.setVisibility(viewModelIsDurationVisibleViewVISIBLEViewGONE);
            this.mboundView20.setVisibility(viewModelIsOneTimeHeaderVisibleViewVISIBLEViewGONE);
            this.mboundView22.setVisibility(viewModelIsOneTimeItemsVisibleViewVISIBLEViewGONE);
            this.mboundView28.setVisibility(viewModelIsContractViewVISIBLEViewGONE);
            this.mboundView29.setVisibility(viewModelIsNotesVisibleViewVISIBLEViewGONE);
            // mboundView4 takes the inverse of mboundView9 and mboundView13, so for any
            // isContract() value exactly one of the two groups is shown.
            this.mboundView4.setVisibility(viewModelIsContractViewGONEViewVISIBLE);
            this.mboundView5.setEnabled(viewModelIsPriceEditable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, viewModelGetPrice);
            this.mboundView7.setVisibility(viewModelShowActiveOnViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, viewModelActiveOn);
            this.mboundView9.setVisibility(viewModelIsContractViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelPackageTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameLabel, nameLabelViewModelIsContractPackageNameLabelContractNameLabelString);
            this.notesEditText.setEnabled(viewModelIsNotesEditable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.notesEditText, viewModelNotesMetadataGetValue);
            this.oneTimeItemsLabel.setVisibility(viewModelIsOneTimeHeaderVisibleViewVISIBLEViewGONE);
            this.oneTimeItemsList.setVisibility(viewModelIsOneTimeItemsVisibleViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pricingLabel, viewModelIsContractPackageItemsContractItems);
            // The switch's checked state follows isProrateDetailsVisible();
            // CompoundButtonBindingAdapter.setChecked leaves the switch alone when the state
            // already matches.
            CompoundButtonBindingAdapter.setChecked(this.prorateSwitch, viewModelIsProrateDetailsVisible);
        }
        // Written only when slot 1 changed or on a full or view model refresh.
        if ((dirtyFlags & 0x602L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commissionStaffChooserButton, viewModelCommissionRecipientStringGet);
        }
        if ((dirtyFlags & 0x604L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, viewModelDurationTextGet);
        }
        if ((dirtyFlags & 0x608L) != 0) {

            // Only the overlay root's visibility is set here; its inner views belong to its own
            // binding.
            this.mboundView11.getRoot().setVisibility(viewModelLoadingVisibleViewVISIBLEViewGONE);
        }
        // The three recurring-items views share one value, so they always show and hide together.
        if ((dirtyFlags & 0x680L) != 0) {

            this.mboundView24.setVisibility(viewModelRecurringItemsVisibleViewVISIBLEViewGONE);
            this.recurringItemsLabel.setVisibility(viewModelRecurringItemsVisibleViewVISIBLEViewGONE);
            this.recurringItemsList.setVisibility(viewModelRecurringItemsVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x610L) != 0) {

            this.prorateContainer.setVisibility(viewModelIsReconcilingViewGONEViewVISIBLE);
            // startDate takes its visibility from bit 0x10 and its text from bit 0x40, so either
            // change alone updates only that one aspect.
            this.startDate.setVisibility(viewModelIsReconcilingViewGONEViewVISIBLE);
            this.startDateLabel.setVisibility(viewModelIsReconcilingViewGONEViewVISIBLE);
        }
        // prorateDate text follows slot 0, independent of prorateContainer's visibility.
        if ((dirtyFlags & 0x601L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prorateDate, viewModelProrateDateGet);
        }
        if ((dirtyFlags & 0x640L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.startDate, viewModelStartDateGet);
        }
        // Nested bindings run last, after this binding's own views have been written.
        executeBindingsOn(mboundView11);
        executeBindingsOn(appToolbar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
