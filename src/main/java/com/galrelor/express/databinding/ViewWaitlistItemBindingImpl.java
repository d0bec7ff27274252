/*
 * Copies a WaitlistItemViewModel into the waitlist row: two texts and six show-or-hide flags.
 * setViewModel stores the model and sets dirty bit 0x1, and invalidateAll sets bit 0x2; either one
 * asks the framework to rebind. executeBindings later takes and clears the bits under the object's
 * lock and, if bit 0x1 or 0x2 is set, reads every getter once and writes all eight views. Nothing
 * in the model is observed, so a changed model value reaches the views only after setViewModel or
 * invalidateAll runs again.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class ViewWaitlistItemBindingImpl extends ViewWaitlistItemBinding {

    /**
     * No layouts are included in this row, so this stays null.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps the ids of the five views that are only exposed and never written to slots 9–13 of the
     * bindings array; slots 0–8 hold the views written in executeBindings.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galrelor.express.R.id.add_icon, 9);
        sViewsWithIds.put(com.galrelor.express.R.id.divider_1, 10);
        sViewsWithIds.put(com.galrelor.express.R.id.client_photo_view, 11);
        sViewsWithIds.put(com.galrelor.express.R.id.overflow_layout, 12);
        sViewsWithIds.put(com.galrelor.express.R.id.overflow, 13);
    }

    /**
     * Collects the 14 views of the row into an array indexed as above and hands it to the private
     * constructor.
     */
    public ViewWaitlistItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private ViewWaitlistItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 observed fields to the superclass and casts each slot to its view type; the
        // slot order here must match the indices assigned during mapping, or a view would land in
        // the wrong field or fail the cast.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[9]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.view.View) bindings[10]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.ImageView) bindings[3]
            );
        // Clears the tags on the nine views held in slots 0–8 once they have been mapped.
        this.addClientToRosterButton.setTag(null);
        this.birthdayAlert.setTag(null);
        this.clientProfileHeaderDetailText2.setTag(null);
        this.greenStarAlert.setTag(null);
        this.name.setTag(null);
        this.noWaiver.setTag(null);
        this.redAlert.setTag(null);
        this.rootView.setTag(null);
        this.yellowAlert.setTag(null);
        // Marks root as belonging to this binding so the binding can be found from the view later.
        setRootTag(root);
        // Starts with bit 0x2 set so the first pass writes all views even before a model is given;
        // with no model every icon and the add button are GONE and both texts are null.
        invalidateAll();
    }

    /**
     * Replaces the all-ones start value of mDirtyFlags with 0x2 under the lock; 0x2 still falls
     * inside the 0x3 mask that executeBindings checks.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any dirty bit is set, for example right after construction, or
     * after setViewModel before the rebind has run.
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
     * Only variable id 57 is accepted, and its value is cast to WaitlistItemViewModel, so another
     * object type under that id throws ClassCastException; any other id is ignored and returns
     * false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (57 == variableId) {
            setViewModel((com.galrelor.express.feature.schedule.classes.viewmodels.WaitlistItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the model first, then sets bit 0x1 under the lock so a concurrent executeBindings
     * cannot lose it, tells listeners of id 57 that it changed, and schedules a rebind; the views
     * do not change until executeBindings runs.
     */
    @Override
    public void setViewModel(@Nullable com.galrelor.express.feature.schedule.classes.viewmodels.WaitlistItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (the count given to the superclass is 0), so no field
     * change ever marks this binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * Copies and zeroes the dirty bits inside one lock, so a setViewModel arriving while views are
     * being written leaves its bit for the next pass. Example: after setViewModel, dirtyFlags is
     * 0x1, and 0x1 & 0x3 is nonzero, so every getter is read and all eight views are set; with
     * flags of 0 nothing is read or written.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.CharSequence viewModelAddedOnText = null;
        boolean viewModelYelloAlertVisible = false;
        int viewModelYellowAlertVisibleAndroidViewViewGONEViewVISIBLE = 0;
        boolean viewModelWaiverAlertVisible = false;
        int viewModelWaiverAlertVisibleAndroidViewViewGONEViewVISIBLE = 0;
        boolean viewModelBirthdayAlertVisible = false;
        int viewModelBirthdayAlertVisibleAndroidViewViewGONEViewVISIBLE = 0;
        java.lang.CharSequence viewModelClientName = null;
        boolean viewModelAddButtonVisible = false;
        int viewModelAddButtonVisibleAndroidViewViewGONEViewVISIBLE = 0;
        boolean viewModelRedAlertVisible = false;
        int viewModelRedAlertVisibleAndroidViewViewGONEViewVISIBLE = 0;
        boolean viewModelGreenAlertVisible = false;
        int viewModelGreenAlertVisibleAndroidViewViewGONEViewVISIBLE = 0;

        // Reads the field once into a local so the whole pass uses one model even if setViewModel
        // replaces it meanwhile.
        com.galrelor.express.feature.schedule.classes.viewmodels.WaitlistItemViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model the defaults above stand: false flags and null texts.
                if (viewModel != null) {
                    // read viewModel.addedOnText
                    viewModelAddedOnText = viewModel.getAddedOnText();
                    // read viewModel.yellowAlertVisible
                    viewModelYelloAlertVisible = viewModel.getYellowAlertVisible();
                    // read viewModel.waiverAlertVisible
                    viewModelWaiverAlertVisible = viewModel.getWaiverAlertVisible();
                    // read viewModel.birthdayAlertVisible
                    viewModelBirthdayAlertVisible = viewModel.getBirthdayAlertVisible();
                    // read viewModel.clientName
                    viewModelClientName = viewModel.getClientName();
                    // read viewModel.addButtonVisible
                    viewModelAddButtonVisible = viewModel.getAddButtonVisible();
                    // read viewModel.redAlertVisible
                    viewModelRedAlertVisible = viewModel.getRedAlertVisible();
                    // read viewModel.greenAlertVisible
                    viewModelGreenAlertVisible = viewModel.getGreenAlertVisible();
                }
            // Each flag records its branch as one of a pair of bits in the local copy, for example
            // a true yellow flag sets 0x20 and a false one sets 0x10; these bits never reach
            // mDirtyFlags.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelYelloAlertVisible) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelWaiverAlertVisible) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelBirthdayAlertVisible) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelAddButtonVisible) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelRedAlertVisible) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelGreenAlertVisible) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                // A false flag maps to GONE rather than INVISIBLE, so a hidden icon or button
                // frees its space in the row.
                viewModelYellowAlertVisibleAndroidViewViewGONEViewVISIBLE = viewModelYelloAlertVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelWaiverAlertVisibleAndroidViewViewGONEViewVISIBLE = viewModelWaiverAlertVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelBirthdayAlertVisibleAndroidViewViewGONEViewVISIBLE = viewModelBirthdayAlertVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelAddButtonVisibleAndroidViewViewGONEViewVISIBLE = viewModelAddButtonVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelRedAlertVisibleAndroidViewViewGONEViewVISIBLE = viewModelRedAlertVisible ? android.view.View.VISIBLE : android.view.View.GONE;
                viewModelGreenAlertVisibleAndroidViewViewGONEViewVISIBLE = viewModelGreenAlertVisible ? android.view.View.VISIBLE : android.view.View.GONE;
        }
        // Views are written only in this block; the add icon, divider, photo, overflow icon and
        // overflow layout are left as they are.
        if ((dirtyFlags & 0x3L) != 0) {

            this.addClientToRosterButton.setVisibility(viewModelAddButtonVisibleAndroidViewViewGONEViewVISIBLE);
            this.birthdayAlert.setVisibility(viewModelBirthdayAlertVisibleAndroidViewViewGONEViewVISIBLE);
            // Both texts go through TextViewBindingAdapter.setText, which skips the update when
            // the new text equals the current one.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.clientProfileHeaderDetailText2, viewModelAddedOnText);
            this.greenStarAlert.setVisibility(viewModelGreenAlertVisibleAndroidViewViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, viewModelClientName);
            this.noWaiver.setVisibility(viewModelWaiverAlertVisibleAndroidViewViewGONEViewVISIBLE);
            this.redAlert.setVisibility(viewModelRedAlertVisibleAndroidViewViewGONEViewVISIBLE);
            this.yellowAlert.setVisibility(viewModelYellowAlertVisibleAndroidViewViewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
