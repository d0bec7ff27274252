/*
 * Drives the client cart toolbar from a ToolbarCartVM. It shows the client name and the cart item
 * count as text, and shows or hides each of them from an observable boolean. Setting the view
 * model or a change in any of its four observable fields sets bits in mDirtyFlags and requests a
 * rebind. executeBindings later takes and clears those bits, re-registers listeners on the fields
 * it reads, and writes only the views whose bits were set. Bits 0-3 belong to the four
 * observables, bit 4 to the view model and bit 5 to full invalidation, so bits 4 and 5 refresh
 * every view.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.BR;
import com.galrelor.express.R;

public class ViewActionbarClientCartBindingImpl extends ViewActionbarClientCartBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the two views that carry no expression fixed slots 4 and 5 in the array that
     * mapBindings fills; slots 0-3 hold the views the expressions write to.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.staff_image_layout, 4);
        sViewsWithIds.put(R.id.client_photo_view, 5);
    }

    public ViewActionbarClientCartBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks mapBindings for six slots, matching indices 0-5 read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewActionbarClientCartBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable local fields, ids 0-3, handled in onFieldChange. Slot 0 is
        // the root layout, the same view later passed to setRootTag.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[2]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that marked these four views for lookup, now that their references are
        // held in fields.
        this.cartQuantityLabel.setTag(null);
        this.cartQuantityLayout.setTag(null);
        this.toolbarClientCartLayout.setTag(null);
        this.toolbarClientName.setTag(null);
        // Stores this binding on the root view so the library can find it again from that view.
        setRootTag(root);
        // Forces a first full bind; without it the views would keep their layout defaults until
        // some field changed.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 lies inside each of the masks 0x31, 0x32, 0x34 and 0x38 used in
                // executeBindings, so one invalidation refreshes all four view properties.
                // Assigning rather than ORing replaces the all-ones start value of the field.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 57 is the same variable id that setViewModel reports through notifyPropertyChanged. Any
        // other id returns false and leaves the binding unchanged.
        if (57 == variableId) {
            setViewModel((com.galrelor.express.ui.viewmodels.ToolbarCartVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrelor.express.ui.viewmodels.ToolbarCartVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 is in every per-view mask, so a new view model refreshes all four
            // properties and moves the listeners off the old model's fields.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 isClientNameVisible, 1
        // clientName, 2 cartItemCount, 3 isCartItemCountVisible. An unknown slot returns false, so
        // no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsClientNameVisible((androidx.databinding.ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelClientName((com.galrelor.express.util.MBObservableField<java.lang.CharSequence>) object, fieldId);
            case 2 :
                return onChangeViewModelCartItemCount((com.galrelor.express.util.MBObservableField<java.lang.CharSequence>) object, fieldId);
            case 3 :
                return onChangeViewModelIsCartItemCountVisible((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsClientNameVisible(androidx.databinding.ObservableBoolean ViewModelIsClientNameVisible, int fieldId) {
        // Only a whole-object change (BR._all) sets the bit and returns true. A change reported
        // under any other property id returns false and is ignored; the three handlers below
        // follow the same rule with bits 0x2, 0x4 and 0x8.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelClientName(com.galrelor.express.util.MBObservableField<java.lang.CharSequence> ViewModelClientName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCartItemCount(com.galrelor.express.util.MBObservableField<java.lang.CharSequence> ViewModelCartItemCount, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsCartItemCountVisible(androidx.databinding.ObservableBoolean ViewModelIsCartItemCountVisible, int fieldId) {
        if (fieldId == BR._all) {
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
        // Copies and clears the bits under the lock, so a change that arrives during this pass
        // sets fresh bits and triggers another pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galrelor.express.ui.viewmodels.ToolbarCartVM viewModel = mViewModel;
        int viewModelIsClientNameVisibleViewVISIBLEViewGONE = 0;
        java.lang.CharSequence viewModelCartItemCountGet = null;
        boolean viewModelIsClientNameVisibleGet = false;
        androidx.databinding.ObservableBoolean viewModelIsCartItemCountVisible = null;
        int viewModelIsCartItemCountVisibleViewGONEViewVISIBLE = 0;
        java.lang.CharSequence viewModelClientNameGet = null;
        androidx.databinding.ObservableField<java.lang.CharSequence> viewModelCartItemCount = null;
        androidx.databinding.ObservableBoolean viewModelIsClientNameVisible = null;
        boolean viewModelIsCartItemCountVisibleGet = false;
        com.galrelor.express.util.MBObservableField<java.lang.CharSequence> viewModelClientName = null;

        // 0x3f covers bits 0-5; the higher bits are only ever set inside this method.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is isClientNameVisible (0x1), the view model (0x10) and full invalidation
            // (0x20). For example, after setViewModel dirtyFlags is 0x10, and 0x10 & 0x31 is
            // nonzero, so this block runs.
            if ((dirtyFlags & 0x31L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.isClientNameVisible
                            viewModelIsClientNameVisible = viewModel.isClientNameVisible;
                        }
                        // Runs even when the field is null, so a missing or replaced view model
                        // drops the listener on the old observable; slot 0 is the id onFieldChange
                        // later receives.
                        updateRegistration(0, viewModelIsClientNameVisible);


                        // With a null view model or field the boolean stays false, and the
                        // visibility computed below falls to View.GONE.
                        if (viewModelIsClientNameVisible != null) {
                            // read viewModel.isClientNameVisible.get()
                            viewModelIsClientNameVisibleGet = viewModelIsClientNameVisible.get();
                        }
                if((dirtyFlags & 0x31L) != 0) {
                    if(viewModelIsClientNameVisibleGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read viewModel.isClientNameVisible.get() ? View.VISIBLE : View.GONE
                    viewModelIsClientNameVisibleViewVISIBLEViewGONE = ((viewModelIsClientNameVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Same pattern for clientName under mask 0x32; with no view model the text stays null.
            if ((dirtyFlags & 0x32L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.clientName
                            viewModelClientName = viewModel.clientName;
                        }
                        updateRegistration(1, viewModelClientName);


                        if (viewModelClientName != null) {
                            // read viewModel.clientName.get()
                            viewModelClientNameGet = viewModelClientName.get();
                        }
            }
            // Same pattern for cartItemCount under mask 0x34, registered in slot 2.
            if ((dirtyFlags & 0x34L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.cartItemCount
                            viewModelCartItemCount = viewModel.cartItemCount;
                        }
                        updateRegistration(2, viewModelCartItemCount);


                        if (viewModelCartItemCount != null) {
                            // read viewModel.cartItemCount.get()
                            viewModelCartItemCountGet = viewModelCartItemCount.get();
                        }
            }
            // Mask 0x38 covers isCartItemCountVisible, registered in slot 3; a missing field again
            // yields View.GONE.
            if ((dirtyFlags & 0x38L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.isCartItemCountVisible
                            viewModelIsCartItemCountVisible = viewModel.isCartItemCountVisible;
                        }
                        updateRegistration(3, viewModelIsCartItemCountVisible);


                        if (viewModelIsCartItemCountVisible != null) {
                            // read viewModel.isCartItemCountVisible.get()
                            viewModelIsCartItemCountVisibleGet = viewModelIsCartItemCountVisible.get();
                        }
                if((dirtyFlags & 0x38L) != 0) {
                    if(viewModelIsCartItemCountVisibleGet) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read viewModel.isCartItemCountVisible.get() ? View.VISIBLE : View.GONE
                    viewModelIsCartItemCountVisibleViewGONEViewVISIBLE = ((viewModelIsCartItemCountVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Views are written only for the masks whose inputs changed, so a cartItemCount change
        // alone (0x4) updates only cartQuantityLabel.
        if ((dirtyFlags & 0x34L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text matches what the
            // view already shows.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.cartQuantityLabel, viewModelCartItemCountGet);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // GONE also removes the view's space from the layout, unlike INVISIBLE.
            this.cartQuantityLayout.setVisibility(viewModelIsCartItemCountVisibleViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.toolbarClientName, viewModelClientNameGet);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // The name's text and its visibility use separate masks, so toggling
            // isClientNameVisible does not rewrite the text.
            this.toolbarClientName.setVisibility(viewModelIsClientNameVisibleViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.isClientNameVisible
        flag 1 (0x2L): viewModel.clientName
        flag 2 (0x4L): viewModel.cartItemCount
        flag 3 (0x8L): viewModel.isCartItemCountVisible
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): viewModel.isCartItemCountVisible.get() ? View.VISIBLE : View.GONE
        flag 7 (0x80L): viewModel.isCartItemCountVisible.get() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.isClientNameVisible.get() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.isClientNameVisible.get() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
