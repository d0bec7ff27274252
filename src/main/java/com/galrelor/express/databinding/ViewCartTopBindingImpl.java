/*
 * Binds the cart header to a CartTopViewModel: three text views show the cart date, location and
 * sales rep, and an observable boolean shows or hides the sales-rep view. All four inputs are
 * observables, so each has a registration slot and a dirty bit, while setViewModel and
 * invalidateAll set further bits. executeBindings reads and clears the bits and updates only the
 * views whose bits are set. The constructor ends with invalidateAll so the first pass fills every
 * view.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ObservableBoolean;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.CartTopViewModel;
import com.galrelor.express.util.MBObservableField;

public class ViewCartTopBindingImpl extends ViewCartTopBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the divider is found by id, at slot 4; slots 0 to 3 hold the root and the three
        // text views found by binding tags.
        sViewsWithIds.put(R.id.cart_top_view_divider, 4);
    }
    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public ViewCartTopBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ViewCartTopBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observable slots, matching registration ids 0 to 3 and the cases of onFieldChange.
        super(bindingComponent, root, 4
            , (android.widget.LinearLayout) bindings[0]
            , (android.view.View) bindings[4]
            );
        this.cartTopView.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Sets bit 0x20, which is part of every mask tested in executeBindings, so the first pass
        // fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x20, forcing a full pass.
                mDirtyFlags = 0x20L;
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
        // Only variable id 57 is accepted; other ids return false.
        if (57 == variableId) {
            setViewModel((CartTopViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CartTopViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every section mask (0x31, 0x32, 0x34, 0x38). A new model therefore
            // re-reads all four fields and moves every registration to them.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers: 0 is the date, 1 the showing flag, 2 the location and 3 the sales rep.
        // Each handler reacts only to field id 0 and sets its own bit.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCartDate((MBObservableField<CharSequence>) object, fieldId);
            case 1 :
                return onChangeViewModelShowingSalesRep((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModelCartLocation((MBObservableField<CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelCartSalesRep((MBObservableField<CharSequence>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelCartDate(MBObservableField<CharSequence> ViewModelCartDate, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelShowingSalesRep(ObservableBoolean ViewModelShowingSalesRep, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // Example: showingSalesRep.set(false) sets 0x2. The next pass runs only the
                    // 0x32 section and hides mboundView3, leaving all texts untouched.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCartLocation(MBObservableField<CharSequence> ViewModelCartLocation, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCartSalesRep(MBObservableField<CharSequence> ViewModelCartSalesRep, int fieldId) {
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
        // Snapshot and clear under the lock, so bits set during the pass survive for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults apply when the view model or a field is null: texts become null and the
        // sales-rep flag false, which hides that view.
        int ViewModelShowingSalesRepViewVISIBLEViewGONE3 = 0;
        java.lang.CharSequence ViewModelCartDateGet = null;
        java.lang.CharSequence ViewModelCartLocationGet = null;
        java.lang.CharSequence ViewModelCartSalesRepGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelCartLocation = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelCartDate = null;
        com.galrelor.express.ui.viewmodels.CartTopViewModel ViewModel = mViewModel;
        boolean viewModelShowingSalesRep = false;
        androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelCartSalesRep = null;
        androidx.databinding.ObservableBoolean ViewModelShowingSalesRep = null;

        // 0x3f covers the four field bits, the view model bit and the invalidate bit.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.cartDate
                        ViewModelCartDate = ViewModel.cartDate;
                    }
                // Points slot 0 at the current cartDate field; with no view model, the slot
                // observes nothing.
                updateRegistration(0, ViewModelCartDate);


                if (ViewModelCartDate != null) {
                    // read ViewModel.cartDate.get()
                    ViewModelCartDateGet = ViewModelCartDate.get();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.showingSalesRep
                        ViewModelShowingSalesRep = ViewModel.showingSalesRep;
                    }
                updateRegistration(1, ViewModelShowingSalesRep);


                if (ViewModelShowingSalesRep != null) {
                    // read ViewModel.showingSalesRep.get()
                    viewModelShowingSalesRep = ViewModelShowingSalesRep.get();
                }


                if ((dirtyFlags & 0x32L) != 0) {
                    if (viewModelShowingSalesRep) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }
                // read ViewModel.showingSalesRep ? View.VISIBLE : View.GONE
                ViewModelShowingSalesRepViewVISIBLEViewGONE3 = ((viewModelShowingSalesRep) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.cartLocation
                        ViewModelCartLocation = ViewModel.cartLocation;
                    }
                updateRegistration(2, ViewModelCartLocation);


                if (ViewModelCartLocation != null) {
                    // read ViewModel.cartLocation.get()
                    ViewModelCartLocationGet = ViewModelCartLocation.get();
                }
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (ViewModel != null) {
                        // read ViewModel.cartSalesRep
                        ViewModelCartSalesRep = ViewModel.cartSalesRep;
                    }
                updateRegistration(3, ViewModelCartSalesRep);


                if (ViewModelCartSalesRep != null) {
                    // read ViewModel.cartSalesRep.get()
                    ViewModelCartSalesRepGet = ViewModelCartSalesRep.get();
                }
            }
        }
        // Each view is updated only when its own mask matched, and setText leaves the view alone
        // if the text is unchanged.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ViewModelCartDateGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, ViewModelCartLocationGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, ViewModelCartSalesRepGet);
        }
        // mboundView3 gets its text under mask 0x38 and its visibility under 0x32, and the two
        // change independently. A new sales-rep name while the flag is false updates text that
        // stays hidden.
        if ((dirtyFlags & 0x32L) != 0) {

            this.mboundView3.setVisibility(ViewModelShowingSalesRepViewVISIBLEViewGONE3);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ViewModel.cartDate
        flag 1 (0x2L): ViewModel.showingSalesRep
        flag 2 (0x4L): ViewModel.cartLocation
        flag 3 (0x8L): ViewModel.cartSalesRep
        flag 4 (0x10L): ViewModel
        flag 5 (0x20L): invalidate all
        flag 6 (0x40L): ViewModel.showingSalesRep ? View.VISIBLE : View.GONE
        flag 7 (0x80L): ViewModel.showingSalesRep ? View.VISIBLE : View.GONE
    flag mapping end*/
}
