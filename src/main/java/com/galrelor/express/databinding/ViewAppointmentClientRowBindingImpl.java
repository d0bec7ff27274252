/*
 * Binds one client row of an appointment to a ClientRowUi model. It shows the name and photo, and
 * shows the call button, the email button and the no-waiver overlay only when the model's flags
 * say so. setViewModel sets a dirty bit and schedules a rebind; executeBindings later snapshots
 * and clears the bits under the object's lock and pushes the values into the views. Clicks on the
 * row, the call button and the email button go through three listeners that share one dispatch
 * method, which looks up the model's lambdas at click time.
 */
package com.galrelor.express.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ViewAppointmentClientRowBindingImpl extends ViewAppointmentClientRowBinding implements com.galrelor.express.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    /**
     * The root ConstraintLayout is kept here because the base class holds only the five child
     * views; it receives the row-click listener.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Each listener carries a source id that _internalCallbackOnClick switches on: 3 is the email
     * button, 1 the row root and 2 the call button. All three are created once and never replaced.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    // bit 0 (0x1L): viewModel changed, bit 1 (0x2L): full rebind
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks the inflated tree and collects six tagged views into an array indexed 0 to
     * 5. With sViewsWithIds null, no view is looked up by id.
     */
    public ViewAppointmentClientRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewAppointmentClientRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Slots pair with the base constructor's parameter order: [4] call button, [5] email
        // button, [3] name label, [1] photo, [2] waiver overlay, while [0] is the root. A local
        // field count of 0 means no observable fields are tracked, which is why onFieldChange
        // returns false.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[5]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // The layout's binding tags are cleared once the views are mapped, and setRootTag links
        // the root back to this binding.
        this.buttonCall.setTag(null);
        this.buttonEmail.setTag(null);
        this.labelName.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.viewClientPhoto.setTag(null);
        this.viewWaiverOverlay.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.galrelor.express.generated.callback.OnClickListener(this, 3);
        mCallback1 = new com.galrelor.express.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.galrelor.express.generated.callback.OnClickListener(this, 2);
        // After this call the flags hold only the full-rebind bit. The first executeBindings
        // therefore reads the model and also attaches the listeners; with no model set yet, the
        // buttons and overlay end up GONE and the name is null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flags are replaced rather than ORed. A pending model-changed bit can be dropped
        // because executeBindings masks with 0x3 and treats either bit alike when reading values.
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero value counts as pending, including the initial -1.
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
        // 57 is the only variable id this binding accepts. Any other id leaves the state untouched
        // and returns false.
        if (57 == variableId) {
            setViewModel((com.galrelor.express.feature.schedule.appointments.ClientRowUi) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrelor.express.feature.schedule.appointments.ClientRowUi ViewModel) {
        // The model is stored before the dirty bit is set, so a pass that picks up the bit sees
        // the new reference. Listeners of id 57 are then notified and a rebind is scheduled.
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

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Each case reads mViewModel when the click happens, not at the last rebind, so a swapped
        // model takes effect on clicks at once. A null model or a null lambda turns the click into
        // a no-op.
        switch(sourceId) {
            // Source 3 is the email button's listener.
            case 3: {
                // viewModel
                com.galrelor.express.feature.schedule.appointments.ClientRowUi viewModel = mViewModel;
                // viewModel.getOnEmailClicked()
                kotlin.jvm.functions.Function0<kotlin.Unit> viewModelGetOnEmailClicked = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelGetOnEmailClicked = viewModel.getOnEmailClicked();

                    boolean viewModelGetOnEmailClickedJavaLangObjectNull = (viewModelGetOnEmailClicked) != (null);
                    if (viewModelGetOnEmailClickedJavaLangObjectNull) {




                        viewModelGetOnEmailClicked.invoke();
                    }
                }
                break;
            }
            // Source 1 is the row root's listener.
            case 1: {
                // viewModel
                com.galrelor.express.feature.schedule.appointments.ClientRowUi viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel.getOnClicked()
                kotlin.jvm.functions.Function0<kotlin.Unit> viewModelGetOnClicked = null;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelGetOnClicked = viewModel.getOnClicked();

                    boolean viewModelGetOnClickedJavaLangObjectNull = (viewModelGetOnClicked) != (null);
                    if (viewModelGetOnClickedJavaLangObjectNull) {




                        viewModelGetOnClicked.invoke();
                    }
                }
                break;
            }
            // Source 2 is the call button's listener.
            case 2: {
                // viewModel
                com.galrelor.express.feature.schedule.appointments.ClientRowUi viewModel = mViewModel;
                // viewModel.getOnCallClicked()
                kotlin.jvm.functions.Function0<kotlin.Unit> viewModelGetOnCallClicked = null;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {


                    viewModelGetOnCallClicked = viewModel.getOnCallClicked();

                    boolean viewModelGetOnCallClickedJavaLangObjectNull = (viewModelGetOnCallClicked) != (null);
                    if (viewModelGetOnCallClickedJavaLangObjectNull) {




                        viewModelGetOnCallClicked.invoke();
                    }
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock. A setViewModel that runs after the
        // clear sets a fresh bit and schedules another pass, so the change is not lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelNameViewModel = null;
        boolean viewModelHasPhone = false;
        java.lang.String viewModelPhotoUrlViewModel = null;
        boolean viewModelHasEmail = false;
        boolean viewModelShowNoWaiver = false;
        // The model reference is read once, so all views in this pass get values from the same
        // object.
        com.galrelor.express.feature.schedule.appointments.ClientRowUi viewModel = mViewModel;
        int viewModelHasEmailViewVISIBLEViewGONE = 0;
        int viewModelShowNoWaiverViewVISIBLEViewGONE = 0;
        int viewModelHasPhoneViewVISIBLEViewGONE = 0;

        // Values are recomputed for a model change or a full rebind alike. With a null model the
        // defaults stay in place; for example, showNoWaiver stays false, which gives the overlay
        // GONE.
        if ((dirtyFlags & 0x3L) != 0) {



                if (viewModel != null) {
                    // read viewModel.hasEmail
                    viewModelHasEmail = viewModel.getHasEmail();
                    // read viewModel.showNoWaiver
                    viewModelShowNoWaiver = viewModel.getShowNoWaiver();
                    // read viewModel.photoUrl
                    viewModelPhotoUrlViewModel = viewModel.getPhotoUrl();
                    // read viewModel.hasPhone
                    viewModelHasPhone = viewModel.getHasPhone();
                    // read viewModel.name
                    viewModelNameViewModel = viewModel.getName();
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasEmail) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelShowNoWaiver) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(viewModelHasPhone) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.hasEmail ? View.VISIBLE : View.GONE
                viewModelHasEmailViewVISIBLEViewGONE = ((viewModelHasEmail) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.showNoWaiver ? View.VISIBLE : View.GONE
                viewModelShowNoWaiverViewVISIBLEViewGONE = ((viewModelShowNoWaiver) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.hasPhone ? View.VISIBLE : View.GONE
                viewModelHasPhoneViewVISIBLEViewGONE = ((viewModelHasPhone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Each boolean maps straight to a visibility. hasPhone true gives VISIBLE; false gives
            // GONE, so the button takes no layout space.
            this.buttonCall.setVisibility(viewModelHasPhoneViewVISIBLEViewGONE);
            this.buttonEmail.setVisibility(viewModelHasEmailViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelName, viewModelNameViewModel);
            // The photo adapter receives the name as well as the URL, both taken from the same
            // model read.
            com.galrelor.express.ui.databinding.ImageViewDatabindingAdapter.setPhotoUrl(this.viewClientPhoto, viewModelPhotoUrlViewModel, viewModelNameViewModel);
            this.viewWaiverOverlay.setVisibility(viewModelShowNoWaiverViewVISIBLEViewGONE);
        }
        // Listeners are attached only on a full rebind. They read the model at click time, so a
        // change of model alone needs no reattachment.
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonCall.setOnClickListener(mCallback2);
            this.buttonEmail.setOnClickListener(mCallback3);
            this.mboundView0.setOnClickListener(mCallback1);
        }
    }
}
