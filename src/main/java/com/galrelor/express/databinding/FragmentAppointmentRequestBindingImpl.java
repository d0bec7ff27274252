/*
 * Binds an appointment-request screen to an AppointmentRequestUi model and a showLoading flag, and
 * routes six click sources back to callbacks on that model. Each setter stores its value, sets a
 * bit in mDirtyFlags and asks for a rebind; executeBindings later takes and clears those bits
 * under the lock and updates only the views whose inputs changed. Four included bindings (toolbar,
 * client row, detail card, loading overlay) are invalidated, given the lifecycle owner and
 * executed along with this one, and a change inside any of them sets its own dirty bit. Click
 * handlers read the current model at click time, so a model swapped in later is used without
 * re-attaching the listeners.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;

/**
 * Implements the click callback interface so that each OnClickListener built in the constructor
 * forwards to _internalCallbackOnClick with its own fixed source id.
 */
public class FragmentAppointmentRequestBindingImpl extends FragmentAppointmentRequestBinding implements com.galrelor.express.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 20 slots match the array size passed to mapBindings. Slot 0, the root layout, holds
        // the toolbar and loading overlay includes at indexes 14 and 17. Slot 1, the inner layout,
        // holds the client row and detail card at 15 and 16.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(20);
        sIncludes.setIncludes(0, 
            new String[] {"view_toolbar", "view_loading_overlay"},
            new int[] {14, 17},
            new int[] {R.layout.view_toolbar,
                R.layout.view_loading_overlay});
        sIncludes.setIncludes(1, 
            new String[] {"view_appointment_client_row", "view_appointment_detail_card"},
            new int[] {15, 16},
            new int[] {R.layout.view_appointment_client_row,
                R.layout.view_appointment_detail_card});
        // These views are found by their id rather than by a binding tag: scrollView goes to index
        // 18 and spinner_resource to 19, the last two of the 20 slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 18);
        sViewsWithIds.put(R.id.spinner_resource, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootConstraintLayout;
    /**
     * The inner layout is read from bindings[1]. Per sIncludes it hosts the client row and detail
     * card includes.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout innerConstraintLayout;
    /**
     * The button is read from bindings[10]. Its clicks arrive as source id 4 and end in the
     * model's openMyLorrenor callback.
     */
    @NonNull
    private final android.widget.Button innerButton;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener approveClickListener;
    /**
     * This listener and the counter listener below both lead to onFormulaNotesClicked, under
     * source ids 2 and 3.
     */
    @Nullable
    private final android.view.View.OnClickListener formulaNotesClickListener;
    @Nullable
    private final android.view.View.OnClickListener formulaNotesCounterClickListener;
    @Nullable
    private final android.view.View.OnClickListener innerButtonClickListener;
    @Nullable
    private final android.view.View.OnClickListener denyClickListener;
    @Nullable
    private final android.view.View.OnClickListener otherAppointmentsClickListener;


    /**
     * Used with a root view that is already inflated. The private constructor below unpacks the
     * mapped views and sets up the fields.
     */
    public FragmentAppointmentRequestBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree once and fills a 20-slot array, indexed as laid out in
        // sIncludes and sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentAppointmentRequestBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local fields this binding observes, which are the four includes
        // numbered 0 to 3 in onFieldChange. The slots are cast in the order the parent constructor
        // takes them, so a wrong index here would put a view into the wrong field or fail the
        // cast.
        super(bindingComponent, root, 4
            , (com.galrelor.express.databinding.ViewToolbarBinding) bindings[14]
            , (com.google.android.material.button.MaterialButton) bindings[13]
            , (com.google.android.material.button.MaterialButton) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.FrameLayout) bindings[7]
            , (com.galrelor.express.databinding.ViewLoadingOverlayBinding) bindings[17]
            , (androidx.core.widget.NestedScrollView) bindings[18]
            , (android.widget.Spinner) bindings[19]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (com.galrelor.express.databinding.ViewAppointmentDetailCardBinding) bindings[16]
            , (android.widget.FrameLayout) bindings[8]
            , (com.galrelor.express.databinding.ViewAppointmentClientRowBinding) bindings[15]
            );
        // setContainedBinding ties each include to this binding so that changes inside it reach
        // onFieldChange. The same is done below for the other three includes.
        setContainedBinding(this.appToolbar);
        // Clearing each tag removes the binding tag that mapBindings used to find the view, which
        // is no longer needed once the view is held in a field.
        this.buttonApprove.setTag(null);
        this.buttonDeny.setTag(null);
        this.groupApproveDeny.setTag(null);
        this.groupYourLorrenor.setTag(null);
        this.layoutResource.setTag(null);
        setContainedBinding(this.loading);
        // The root layout, the inner layout and the inner button are held by this class rather
        // than passed to the parent, so they are read here from bindings[0], [1] and [10].
        this.rootConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootConstraintLayout.setTag(null);
        this.innerConstraintLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.innerConstraintLayout.setTag(null);
        this.innerButton = (android.widget.Button) bindings[10];
        this.innerButton.setTag(null);
        this.textFormulaNotes.setTag(null);
        this.textFormulaNotesCounter.setTag(null);
        this.textOtherAppointments.setTag(null);
        this.textOtherAppointmentsCounter.setTag(null);
        this.textResources.setTag(null);
        setContainedBinding(this.viewAppointmentDetailsRow);
        this.viewBottom.setTag(null);
        setContainedBinding(this.viewClientRow);
        // setRootTag stores this binding on the root view so the binding can be looked up from
        // that view later.
        setRootTag(root);
        // listeners
        approveClickListener = new com.galrelor.express.generated.callback.OnClickListener(this, 6);
        // The source ids are 1 for the other-appointments text, 2 for the formula-notes text, 3
        // for its counter, 4 for the inner button, 5 for deny, and 6 for approve (the approve
        // listener is created just above). _internalCallbackOnClick switches on these numbers.
        formulaNotesClickListener = new com.galrelor.express.generated.callback.OnClickListener(this, 2);
        formulaNotesCounterClickListener = new com.galrelor.express.generated.callback.OnClickListener(this, 3);
        innerButtonClickListener = new com.galrelor.express.generated.callback.OnClickListener(this, 4);
        denyClickListener = new com.galrelor.express.generated.callback.OnClickListener(this, 5);
        otherAppointmentsClickListener = new com.galrelor.express.generated.callback.OnClickListener(this, 1);
        // Sets mDirtyFlags to exactly 0x40, replacing its all-ones start value, so the first pass
        // binds every expression and attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is the only bit under which the click listeners are attached, and it also
                // passes the 0x60 and 0x50 tests in executeBindings. Assigning the value rather
                // than OR-ing it drops any bits already pending, but those are covered because
                // every expression is rebound anyway.
                mDirtyFlags = 0x40L;
        }
        // The includes are invalidated too, so their own full pass runs when executeBindingsOn
        // reaches them.
        appToolbar.invalidateAll();
        viewClientRow.invalidateAll();
        viewAppointmentDetailsRow.invalidateAll();
        loading.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks this binding's own flags first and then each include in turn. Any single pending
        // one is enough to return true, and the method returns false only when all five are clean.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (appToolbar.hasPendingBindings()) {
            return true;
        }
        if (viewClientRow.hasPendingBindings()) {
            return true;
        }
        if (viewAppointmentDetailsRow.hasPendingBindings()) {
            return true;
        }
        if (loading.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // For any id other than 50 or 57 nothing is stored and false is returned, telling the
        // caller that this layout has no such variable.
        boolean variableSet = true;
        // 50: showLoading, 57: viewModel
        if (50 == variableId) {
            // A value of another type under id 50 makes this cast throw ClassCastException, while
            // null is accepted. The same holds for id 57 below.
            setShowLoading((java.lang.Boolean) variable);
        }
        else if (57 == variableId) {
            setViewModel((com.galrelor.express.feature.schedule.appointments.requests.presentation.AppointmentRequestUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowLoading(@Nullable java.lang.Boolean ShowLoading) {
        // A null Boolean is kept as it is. executeBindings unboxes it to false, which hides the
        // overlay root, but hands the raw value on to the include.
        this.mShowLoading = ShowLoading;
        synchronized(this) {
            // 0x10 marks only the loading-related bindings, which the 0x50 mask in executeBindings
            // picks up.
            mDirtyFlags |= 0x10L;
        }
        // Notifies registered property callbacks that variable 50 changed.
        notifyPropertyChanged(50);
        // requestRebind schedules executeBindings rather than running it now, so several setter
        // calls in a row are bound in a single pass.
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galrelor.express.feature.schedule.appointments.requests.presentation.AppointmentRequestUi ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x20 marks every value derived from the model, which the 0x60 mask in
            // executeBindings picks up.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The owner is passed on to each include so that all of them observe on the same lifecycle
        // as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        appToolbar.setLifecycleOwner(lifecycleOwner);
        viewClientRow.setLifecycleOwner(lifecycleOwner);
        viewAppointmentDetailsRow.setLifecycleOwner(lifecycleOwner);
        loading.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 to 3 are the four includes. Any other id falls through and returns false,
        // so no rebind is requested.
        switch (localFieldId) {
            case 0 :
                return onChangeLoading((com.galrelor.express.databinding.ViewLoadingOverlayBinding) object, fieldId);
            case 1 :
                return onChangeViewClientRow((com.galrelor.express.databinding.ViewAppointmentClientRowBinding) object, fieldId);
            case 2 :
                return onChangeAppToolbar((com.galrelor.express.databinding.ViewToolbarBinding) object, fieldId);
            case 3 :
                return onChangeViewAppointmentDetailsRow((com.galrelor.express.databinding.ViewAppointmentDetailCardBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeLoading(com.galrelor.express.databinding.ViewLoadingOverlayBinding Loading, int fieldId) {
        // Only fieldId 0 marks the include dirty, here with bit 0x1; any other field id returns
        // false and triggers nothing. The next three handlers follow the same pattern with bits
        // 0x2, 0x4 and 0x8.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewClientRow(com.galrelor.express.databinding.ViewAppointmentClientRowBinding ViewClientRow, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAppToolbar(com.galrelor.express.databinding.ViewToolbarBinding AppToolbar, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewAppointmentDetailsRow(com.galrelor.express.databinding.ViewAppointmentDetailCardBinding ViewAppointmentDetailsRow, int fieldId) {
        // None of the bits 0x1 to 0x8 is tested in executeBindings, because executeBindingsOn runs
        // each include on every pass anyway. They do count in hasPendingBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock. A setter called while this pass runs
        // therefore sets a fresh bit and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both fields are read once into locals, so the whole pass works on one snapshot even if a
        // setter replaces a field in the meantime.
        java.lang.Boolean showLoading = mShowLoading;
        com.galrelor.express.feature.schedule.appointments.requests.presentation.AppointmentRequestUi viewModel = mViewModel;
        int viewModelFormulaNotesVisibilityViewVISIBLEViewGONE = 0;
        boolean viewModelIsRecurring = false;
        int viewModelOtherAppointmentsVisibilityViewVISIBLEViewGONE = 0;
        java.lang.String viewModelOtherAppointmentsInt = null;
        java.lang.String viewModelFormulaNotesInt = null;
        com.galrelor.express.feature.schedule.appointments.AppointmentDetailsCardUi viewModelAppointmentDetails = null;
        int viewModelGetOtherAppointments = 0;
        boolean viewModelIsResourceRequired = false;
        int viewModelGetFormulaNotes = 0;
        boolean viewModelGetShowOtherAppointments = false;
        int viewModelIsRecurringViewVISIBLEViewGONE = 0;
        int viewModelIsRecurringViewGONEViewVISIBLE = 0;
        int viewModelIsResourceRequiredTextResourcesGetResourcesStringResources_header_requiredTextResourcesGetResourcesStringResources = 0;
        java.lang.String viewModelIsResourceRequiredTextResourcesGetResourcesStringResources_header_requiredTextResourcesGetResourcesStringResourcesInt = null;
        com.galrelor.express.feature.schedule.appointments.ClientRowUi viewModelClientDetails = null;
        boolean viewModelGetShowResourcePicker = false;
        int viewModelShowResourcePickerViewVISIBLEViewGONE = 0;
        int viewModelJavaLangObjectNullViewVISIBLEViewGONE = 0;
        int viewModelShowOtherAppointmentsViewVISIBLEViewGONE = 0;
        boolean viewModelGetShowFormulaNotes = false;

        // 0x60 covers either a model change (0x20) or a full invalidate (0x40). Without one of
        // them, every value derived from the model below is skipped, so toggling showLoading alone
        // leaves these views untouched.
        if ((dirtyFlags & 0x60L) != 0) {


                // With a null view model every local keeps its default. The counters show "0",
                // isRecurring is false so the approve/deny group shows and groupYourLorrenor
                // hides, the resource header uses R.string.resources, and both included rows get
                // null.
                if (viewModel != null) {
                    // read viewModel.getOtherAppointments()
                    viewModelGetOtherAppointments = viewModel.getOtherAppointments();
                    // read viewModel.getShowFormulaNotes()
                    viewModelGetShowFormulaNotes = viewModel.getShowFormulaNotes();
                    // read viewModel.isRecurring()
                    viewModelIsRecurring = viewModel.isRecurring();
                    // read viewModel.getFormulaNotes()
                    viewModelGetFormulaNotes = viewModel.getFormulaNotes();
                    // read viewModel.isResourceRequired()
                    viewModelIsResourceRequired = viewModel.isResourceRequired();
                    // read viewModel.getAppointmentDetails()
                    viewModelAppointmentDetails = viewModel.getAppointmentDetails();
                    // read viewModel.getShowOtherAppointments()
                    viewModelGetShowOtherAppointments = viewModel.getShowOtherAppointments();
                    // read viewModel.getShowResourcePicker()
                    viewModelGetShowResourcePicker = viewModel.getShowResourcePicker();
                    // read viewModel.getClientDetails()
                    viewModelClientDetails = viewModel.getClientDetails();
                }
            // Each of these blocks ORs one bit per branch into the local dirtyFlags copy: for
            // example, showFormulaNotes true adds 0x10000 and false adds 0x8000. Only the local
            // copy changes, and mDirtyFlags is not affected.
            if((dirtyFlags & 0x60L) != 0) {
                if(viewModelGetShowFormulaNotes) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(viewModelIsRecurring) {
                    dirtyFlags |= 0x40000L;
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x20000L;
                    dirtyFlags |= 0x80L;
                }
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(viewModelIsResourceRequired) {
                    dirtyFlags |= 0x400000L;
                }
                else {
                    dirtyFlags |= 0x200000L;
                }
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(viewModelGetShowOtherAppointments) {
                    dirtyFlags |= 0x100000L;
                }
                else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(viewModelGetShowResourcePicker) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
            }
            if((dirtyFlags & 0x60L) != 0) {
                if(viewModel != null) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
            }




                // The count is shown as its decimal text, so 3 becomes "3" and -1 becomes "-1".
                viewModelOtherAppointmentsInt = java.lang.String.valueOf(viewModelGetOtherAppointments);
                // read viewModelGetShowFormulaNotes ? View.VISIBLE : View.GONE
                viewModelFormulaNotesVisibilityViewVISIBLEViewGONE = ((viewModelGetShowFormulaNotes) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModelIsRecurring ? View.GONE : View.VISIBLE
                viewModelIsRecurringViewGONEViewVISIBLE = ((viewModelIsRecurring) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModelIsRecurring ? View.VISIBLE : View.GONE
                viewModelIsRecurringViewVISIBLEViewGONE = ((viewModelIsRecurring) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                viewModelFormulaNotesInt = java.lang.String.valueOf(viewModelGetFormulaNotes);
                // read viewModelIsResourceRequired ? @string/resources_header_required : @string/resources
                viewModelIsResourceRequiredTextResourcesGetResourcesStringResources_header_requiredTextResourcesGetResourcesStringResources = ((viewModelIsResourceRequired) ? (R.string.resources_header_required) : (R.string.resources));
                // read (viewModelIsResourceRequired ? @string/resources_header_required : @string/resources)
                viewModelIsResourceRequiredTextResourcesGetResourcesStringResources_header_requiredTextResourcesGetResourcesStringResourcesInt = (textResources.getResources().getString(viewModelIsResourceRequiredTextResourcesGetResourcesStringResources_header_requiredTextResourcesGetResourcesStringResources));
                // read (viewModel != null) ? View.VISIBLE : View.GONE
                viewModelJavaLangObjectNullViewVISIBLEViewGONE = ((viewModel != null) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModelGetShowResourcePicker ? View.VISIBLE : View.GONE
                viewModelShowResourcePickerViewVISIBLEViewGONE = ((viewModelGetShowResourcePicker) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModelGetShowOtherAppointments ? View.VISIBLE : View.GONE
                viewModelShowOtherAppointmentsViewVISIBLEViewGONE = ((viewModelGetShowOtherAppointments) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // showLoading is handled on its own under mask 0x50, the showLoading bit 0x10 plus the
        // full-invalidate bit.
        boolean showLoadingSafeUnbox = false;
        int showLoadingViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x50L) != 0) {

                // read safeUnbox(showLoading)
                showLoadingSafeUnbox = safeUnbox(showLoading);
            // As above, this records the branch taken (0x400 for true, 0x200 for false) only in
            // the local copy.
            if((dirtyFlags & 0x50L) != 0) {
                if(showLoadingSafeUnbox) {
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
            }

                // read showLoading ? View.VISIBLE : View.GONE
                showLoadingViewVISIBLEViewGONE = ((showLoadingSafeUnbox) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Listeners are attached only on a full invalidate because they never change. Each one
        // reads mViewModel when clicked, so a new model needs no new listener.
        if ((dirtyFlags & 0x40L) != 0) {

            this.buttonApprove.setOnClickListener(approveClickListener);
            this.buttonDeny.setOnClickListener(denyClickListener);
            this.innerButton.setOnClickListener(innerButtonClickListener);
            this.textFormulaNotes.setOnClickListener(formulaNotesClickListener);
            this.textFormulaNotesCounter.setOnClickListener(formulaNotesCounterClickListener);
            this.textOtherAppointments.setOnClickListener(otherAppointmentsClickListener);
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // The two groups take opposite values from isRecurring, so exactly one of
            // groupApproveDeny and groupYourLorrenor is visible at a time.
            this.groupApproveDeny.setVisibility(viewModelIsRecurringViewGONEViewVISIBLE);
            this.groupYourLorrenor.setVisibility(viewModelIsRecurringViewVISIBLEViewGONE);
            // The resource layout and its header text share the showResourcePicker visibility, so
            // they appear and disappear together. The header text is still resolved and set while
            // both are hidden.
            this.layoutResource.setVisibility(viewModelShowResourcePickerViewVISIBLEViewGONE);
            this.textFormulaNotes.setVisibility(viewModelFormulaNotesVisibilityViewVISIBLEViewGONE);
            // Each counter shares its visibility with its label: showFormulaNotes false hides both
            // the notes text and its counter, but the counter text is still updated.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textFormulaNotesCounter, viewModelFormulaNotesInt);
            this.textFormulaNotesCounter.setVisibility(viewModelFormulaNotesVisibilityViewVISIBLEViewGONE);
            this.textOtherAppointments.setVisibility(viewModelShowOtherAppointmentsViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textOtherAppointmentsCounter, viewModelOtherAppointmentsInt);
            this.textOtherAppointmentsCounter.setVisibility(viewModelShowOtherAppointmentsViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textResources, viewModelIsResourceRequiredTextResourcesGetResourcesStringResources_header_requiredTextResourcesGetResourcesStringResourcesInt);
            this.textResources.setVisibility(viewModelShowResourcePickerViewVISIBLEViewGONE);
            // The included rows receive the nested parts of the model and bind them when
            // executeBindingsOn runs below, in this same pass.
            this.viewAppointmentDetailsRow.setViewModel(viewModelAppointmentDetails);
            // The detail card root and viewBottom depend only on whether a model is set, not on
            // its content.
            this.viewAppointmentDetailsRow.getRoot().setVisibility(viewModelJavaLangObjectNullViewVISIBLEViewGONE);
            this.viewBottom.setVisibility(viewModelJavaLangObjectNullViewVISIBLEViewGONE);
            this.viewClientRow.setViewModel(viewModelClientDetails);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            // The overlay root's visibility comes from the unboxed value, while the include
            // receives the raw Boolean, which may be null.
            this.loading.getRoot().setVisibility(showLoadingViewVISIBLEViewGONE);
            this.loading.setShowLoading(showLoading);
        }
        // The includes run on every pass, even when no bit for them is set. They run after this
        // binding has handed them their new variables above.
        executeBindingsOn(appToolbar);
        executeBindingsOn(viewClientRow);
        executeBindingsOn(viewAppointmentDetailsRow);
        executeBindingsOn(loading);
    }
    /**
     * Called on each click with the source id fixed in the constructor. It reads mViewModel once,
     * then the matching callback, and does nothing if either is null.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getOpenOtherAppointments()
                kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOpenOtherAppointments = null;
                // viewModel
                com.galrelor.express.feature.schedule.appointments.requests.presentation.AppointmentRequestUi viewModel = mViewModel;



                // Source 1 is the other-appointments text. With no model, or with no
                // openOtherAppointments callback, the click is ignored.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelOpenOtherAppointments = viewModel.getOpenOtherAppointments();

                    boolean openOtherAppointmentsViewModelJavaLangObjectNull = false;

                    openOtherAppointmentsViewModelJavaLangObjectNull = (viewModelOpenOtherAppointments) != (null);
                    if (openOtherAppointmentsViewModelJavaLangObjectNull) {



                        viewModelOpenOtherAppointments.invoke();
                    }
                }
                break;
            }
            // Sources 2 and 3, the formula-notes text and its counter, both invoke
            // onFormulaNotesClicked, so tapping either one has the same effect.
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.galrelor.express.feature.schedule.appointments.requests.presentation.AppointmentRequestUi viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getOnFormulaNotesClicked()
                kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnFormulaNotesClicked = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelOnFormulaNotesClicked = viewModel.getOnFormulaNotesClicked();

                    boolean onFormulaNotesClickedViewModelJavaLangObjectNull = false;

                    onFormulaNotesClickedViewModelJavaLangObjectNull = (viewModelOnFormulaNotesClicked) != (null);
                    if (onFormulaNotesClickedViewModelJavaLangObjectNull) {



                        viewModelOnFormulaNotesClicked.invoke();
                    }
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galrelor.express.feature.schedule.appointments.requests.presentation.AppointmentRequestUi viewModel = mViewModel;
                // viewModel.getOnFormulaNotesClicked()
                kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnFormulaNotesClicked = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelOnFormulaNotesClicked = viewModel.getOnFormulaNotesClicked();

                    boolean onFormulaNotesClickedViewModelJavaLangObjectNull = false;

                    onFormulaNotesClickedViewModelJavaLangObjectNull = (viewModelOnFormulaNotesClicked) != (null);
                    if (onFormulaNotesClickedViewModelJavaLangObjectNull) {



                        viewModelOnFormulaNotesClicked.invoke();
                    }
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                // viewModel
                com.galrelor.express.feature.schedule.appointments.requests.presentation.AppointmentRequestUi viewModel = mViewModel;
                // viewModel.getOpenMyLorrenor()
                kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOpenMyLorrenor = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 4 is the inner button, which calls openMyLorrenor when both the model
                    // and the callback are present.
                    viewModelOpenMyLorrenor = viewModel.getOpenMyLorrenor();

                    boolean openMyLorrenorViewModelJavaLangObjectNull = false;

                    openMyLorrenorViewModelJavaLangObjectNull = (viewModelOpenMyLorrenor) != (null);
                    if (openMyLorrenorViewModelJavaLangObjectNull) {



                        viewModelOpenMyLorrenor.invoke();
                    }
                }
                break;
            }
            case 5: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galrelor.express.feature.schedule.appointments.requests.presentation.AppointmentRequestUi viewModel = mViewModel;
                // viewModel.getOnDenied()
                kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnDenied = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 5 is the deny button. A null onDenied leaves the tap without effect.
                    viewModelOnDenied = viewModel.getOnDenied();

                    boolean onDeniedViewModelJavaLangObjectNull = false;

                    onDeniedViewModelJavaLangObjectNull = (viewModelOnDenied) != (null);
                    if (onDeniedViewModelJavaLangObjectNull) {



                        viewModelOnDenied.invoke();
                    }
                }
                break;
            }
            case 6: {
                // localize variables for thread safety
                // viewModel
                com.galrelor.express.feature.schedule.appointments.requests.presentation.AppointmentRequestUi viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getOnApproved()
                kotlin.jvm.functions.Function0<kotlin.Unit> viewModelOnApproved = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    // Source 6 is the approve button, which calls onApproved when both the model
                    // and the callback are present.
                    viewModelOnApproved = viewModel.getOnApproved();

                    boolean onApprovedViewModelJavaLangObjectNull = false;

                    onApprovedViewModelJavaLangObjectNull = (viewModelOnApproved) != (null);
                    if (onApprovedViewModelJavaLangObjectNull) {



                        viewModelOnApproved.invoke();
                    }
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
