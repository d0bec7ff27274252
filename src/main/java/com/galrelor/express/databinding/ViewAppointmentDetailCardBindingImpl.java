/*
 * Binds an appointment details card to an AppointmentDetailsCardUi model. It fills the staff,
 * type, date, time, pricing, resource and notes texts, hides the date, time, pricing and notes
 * rows when their value is null, and hides the resource row by a flag. The inner container is
 * tappable only when the model is clickable. setViewModel sets a dirty bit and schedules a rebind;
 * executeBindings snapshots and clears the bits under the lock, reads every model field once and
 * applies them. The container's single listener dispatches through _internalCallbackOnClick to the
 * model's onClickListener lambda, and resolveClickableBackground picks the container's background
 * on each pass.
 */
package com.galrelor.express.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ViewAppointmentDetailCardBindingImpl extends ViewAppointmentDetailCardBinding implements com.galrelor.express.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Unlike the tag-mapped views, instructorLabel is found by its id and placed in slot 16. It
     * gets no setTag(null) and no binding below.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.galrelor.express.R.id.instructorLabel, 16);
    }
    /**
     * This listener uses source id 1, the only case _internalCallbackOnClick handles.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback29;
    // bit 0 (0x1L): viewModel changed, bit 1 (0x2L): full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills 17 slots, numbered 0 to 16; slot 0 is the root CardView.
     */
    public ViewAppointmentDetailCardBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ViewAppointmentDetailCardBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order; for example, slot 15 becomes
        // appointmentAdditionalText and slot 3 becomes timeText. Reordering either side would hand
        // a view to the wrong field or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // The layout's binding tags are cleared once the views are mapped; setRootTag then ties
        // the root to this binding.
        this.appointmentAdditionalText.setTag(null);
        this.appointmentInfoContainer.setTag(null);
        this.appointmentInfoPane.setTag(null);
        this.appointmentInstructor.setTag(null);
        this.appointmentTypeLabel.setTag(null);
        this.appointmentTypeText.setTag(null);
        this.dateLabel.setTag(null);
        this.dateText.setTag(null);
        this.editableIcon.setTag(null);
        this.notesLabel.setTag(null);
        this.pricingLabel.setTag(null);
        this.pricingText.setTag(null);
        this.resourceLabel.setTag(null);
        this.resourceText.setTag(null);
        this.timeLabel.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback29 = new com.galrelor.express.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are replaced with the full-rebind bit. Any earlier model bit is
                // covered, because executeBindings handles both bits through the same 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 57 is the only accepted variable id; anything else returns false and changes nothing.
        if (57 == variableId) {
            setViewModel((com.galrelor.express.feature.schedule.appointments.AppointmentDetailsCardUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrelor.express.feature.schedule.appointments.AppointmentDetailsCardUi ViewModel) {
        // The model is stored before the dirty bit is set, so the pass that picks up the bit sees
        // the new reference.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * When not clickable, returns a transparent color drawable. Otherwise it resolves the theme's
     * selectableItemBackground through the root view's context and recycles the TypedArray right
     * after reading it. If the theme does not define the attribute, getDrawable yields null. The
     * lookup runs on every pass that applies values.
     */
    private android.graphics.drawable.Drawable resolveClickableBackground(boolean clickable) {
        if (!clickable) {
            return Converters.convertColorToDrawable(android.graphics.Color.TRANSPARENT);
        }
        android.content.res.TypedArray a = getRoot().getContext().obtainStyledAttributes(new int[] {android.R.attr.selectableItemBackground});
        android.graphics.drawable.Drawable drawable = a.getDrawable(0);
        a.recycle();
        return drawable;
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // The lambda is looked up on the current mViewModel at click time; a null model or a null
        // lambda makes the click do nothing.
        switch(sourceId) {
            case 1: {
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.galrelor.express.feature.schedule.appointments.AppointmentDetailsCardUi viewModel = mViewModel;
                // viewModel.getOnClickListener()
                kotlin.jvm.functions.Function0<kotlin.Unit> viewModelGetOnClickListener = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelGetOnClickListener = viewModel.getOnClickListener();

                    boolean viewModelGetOnClickListenerJavaLangObjectNull = (viewModelGetOnClickListener) != (null);
                    if (viewModelGetOnClickListenerJavaLangObjectNull) {




                        viewModelGetOnClickListener.invoke();
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a setViewModel arriving after
        // the clear marks a fresh bit and triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelStaffName = null;
        java.lang.String viewModelType = null;
        java.lang.String viewModelResource = null;
        java.lang.String viewModelPricing = null;
        java.lang.String viewModelTypeLabel = null;
        boolean viewModelShowResource = false;
        boolean viewModelClickable = false;
        java.lang.String viewModelTime = null;
        boolean viewModelPricingJavaLangObjectNull = false;
        java.lang.String viewModelDate = null;
        java.lang.String viewModelNotes = null;
        boolean viewModelNotesJavaLangObjectNull = false;
        boolean viewModelDateJavaLangObjectNull = false;
        boolean viewModelTimeJavaLangObjectNull = false;
        // The model is read once so every view in this pass gets values from the same object.
        com.galrelor.express.feature.schedule.appointments.AppointmentDetailsCardUi viewModel = mViewModel;
        int viewModelClickableViewGONEViewVISIBLE = 0;
        int viewModelPricingJavaLangObjectNullViewGONEViewVISIBLE = 0;
        int viewModelTimeJavaLangObjectNullViewGONEViewVISIBLE = 0;
        int viewModelShowResourceViewVISIBLEViewGONE = 0;
        int viewModelDateJavaLangObjectNullViewGONEViewVISIBLE = 0;
        int viewModelNotesJavaLangObjectNullViewGONEViewVISIBLE = 0;

        // With a null model every string stays null and both flags stay false. The date, time,
        // pricing, notes and resource rows are then GONE, the edit icon is GONE and the container
        // gets a transparent background.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.staffName
                    viewModelStaffName = viewModel.getStaffName();
                    // read viewModel.type
                    viewModelType = viewModel.getType();
                    // read viewModel.resource
                    viewModelResource = viewModel.getResource();
                    // read viewModel.pricing
                    viewModelPricing = viewModel.getPricing();
                    // read viewModel.typeLabel
                    viewModelTypeLabel = viewModel.getTypeLabel();
                    // read viewModel.showResource
                    viewModelShowResource = viewModel.getShowResource();
                    // read viewModel.clickable
                    viewModelClickable = viewModel.getClickable();
                    // read viewModel.time
                    viewModelTime = viewModel.getTime();
                    // read viewModel.date
                    viewModelDate = viewModel.getDate();
                    // read viewModel.notes
                    viewModelNotes = viewModel.getNotes();
                }
            if((dirtyFlags & 0x3L) != 0) {
                // When clickable, the container uses selectableItemBackground; otherwise it uses
                // transparent. The drawable is resolved from the root view's theme.
                if(viewModelClickable) {
                        dirtyFlags |= 0x220L;
                }
                else {
                        dirtyFlags |= 0x110L;
                }
            }
            // showResource drives the resource row by itself; a non-null resource with
            // showResource false stays hidden.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowResource) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.clickable ? View.VISIBLE : View.GONE
                viewModelClickableViewGONEViewVISIBLE = ((viewModelClickable) ? (android.view.View.VISIBLE) : (android.view.View.GONE));


                // read (viewModel.pricing) != (null)
                viewModelPricingJavaLangObjectNull = (viewModelPricing) != (null);
                // read (viewModel.time) != (null)
                viewModelTimeJavaLangObjectNull = (viewModelTime) != (null);
                // read viewModel.showResource ? View.VISIBLE : View.GONE
                viewModelShowResourceViewVISIBLEViewGONE = ((viewModelShowResource) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (viewModel.date) != (null)
                viewModelDateJavaLangObjectNull = (viewModelDate) != (null);
                // read (viewModel.notes) != (null)
                viewModelNotesJavaLangObjectNull = (viewModelNotes) != (null);
            // Date, time, pricing and notes visibility hangs on a null test, not on emptiness: an
            // empty string still gives VISIBLE and only null gives GONE.
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelPricingJavaLangObjectNull) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelTimeJavaLangObjectNull) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelDateJavaLangObjectNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelNotesJavaLangObjectNull) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }


                // read (viewModel.pricing) != (null) ? View.VISIBLE : View.GONE
                viewModelPricingJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelPricingJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (viewModel.time) != (null) ? View.VISIBLE : View.GONE
                viewModelTimeJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelTimeJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (viewModel.date) != (null) ? View.VISIBLE : View.GONE
                viewModelDateJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelDateJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (viewModel.notes) != (null) ? View.VISIBLE : View.GONE
                viewModelNotesJavaLangObjectNullViewGONEViewVISIBLE = ((viewModelNotesJavaLangObjectNull) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Every text, visibility, background and click state is applied whenever either bit is
        // set.
        if ((dirtyFlags & 0x3L) != 0) {

            // The notes value goes into appointmentAdditionalText, while notesLabel only follows
            // its visibility.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentAdditionalText, viewModelNotes);
            this.appointmentAdditionalText.setVisibility(viewModelNotesJavaLangObjectNullViewGONEViewVISIBLE);
            ViewBindingAdapter.setBackground(this.appointmentInfoContainer, resolveClickableBackground(viewModelClickable));
            // The same listener is passed on every pass together with the clickable flag, so the
            // container's clickable state tracks the model.
            ViewBindingAdapter.setOnClick(this.appointmentInfoContainer, mCallback29, viewModelClickable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentInstructor, viewModelStaffName);
            // appointmentTypeLabel receives type and appointmentTypeText receives typeLabel;
            // neither view has a visibility binding.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentTypeLabel, viewModelType);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appointmentTypeText, viewModelTypeLabel);
            // For date, pricing, resource and time, the view whose name ends in Label carries the
            // value, and its Text sibling shares the same visibility. For example, a null date
            // hides both dateLabel and dateText.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateLabel, viewModelDate);
            this.dateLabel.setVisibility(viewModelDateJavaLangObjectNullViewGONEViewVISIBLE);
            this.dateText.setVisibility(viewModelDateJavaLangObjectNullViewGONEViewVISIBLE);
            // The edit icon is VISIBLE only when clickable is true, matching the background choice
            // and the click state of the container.
            this.editableIcon.setVisibility(viewModelClickableViewGONEViewVISIBLE);
            this.notesLabel.setVisibility(viewModelNotesJavaLangObjectNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pricingLabel, viewModelPricing);
            this.pricingLabel.setVisibility(viewModelPricingJavaLangObjectNullViewGONEViewVISIBLE);
            this.pricingText.setVisibility(viewModelPricingJavaLangObjectNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.resourceLabel, viewModelResource);
            // Both resource views take the showResource visibility computed above.
            this.resourceLabel.setVisibility(viewModelShowResourceViewVISIBLEViewGONE);
            this.resourceText.setVisibility(viewModelShowResourceViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeLabel, viewModelTime);
            this.timeLabel.setVisibility(viewModelTimeJavaLangObjectNullViewGONEViewVISIBLE);
            this.timeText.setVisibility(viewModelTimeJavaLangObjectNullViewGONEViewVISIBLE);
        }
    }
}
