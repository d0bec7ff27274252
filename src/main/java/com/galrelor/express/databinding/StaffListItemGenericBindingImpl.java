/*
 * Shows one staff entry: a name text and three divider views whose visibility comes from the view
 * model's showTopDivider, showMiddleDivider and showBottomDivider. setViewModel marks bit 0x1 and
 * asks for a rebind. executeBindings then reads the model once and writes all four views together.
 * The main layout and the photo are located by id, and the other views are located by binding tag.
 */
package com.galrelor.express.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;

public class StaffListItemGenericBindingImpl extends StaffListItemGenericBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(R.id.staff_main_layout, 5);
        sViewsWithIds.put(R.id.staff_photo, 6);
    }

    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public StaffListItemGenericBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 to 4 come from tagged views and 5 and 6 from the id map. The private
        // constructor casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private StaffListItemGenericBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.view.View) bindings[3]
            , (android.view.View) bindings[1]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            );
        // Only the tag-located views have their tags cleared. The id-located main layout and photo
        // are left as they are.
        this.fullBottomDivider.setTag(null);
        this.fullTopDivider.setTag(null);
        this.halfBottomDivider.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.staffName.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first pass writes the dividers and the name even if
        // no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 57 is the id that setViewModel also notifies. Other ids return false, and a value of
        // another type throws ClassCastException.
        if (57 == variableId) {
            setViewModel((com.galrelor.express.ui.viewmodels.StaffListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrelor.express.ui.viewmodels.StaffListItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1, like invalidate-all, falls inside the 0x3 mask that guards every view
            // update.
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
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock means a setViewModel call during this
            // pass sets a new bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galrelor.express.ui.viewmodels.StaffListItemViewModel viewModel = mViewModel;
        int viewModelMiddleDividerViewGONEMiddleDividerViewVISIBLE = 0;
        boolean viewModelMiddleDivider = false;
        int viewModelTopDividerViewVISIBLEViewGONE = 0;
        int viewModelBottomDividerViewVISIBLEViewGONE = 0;
        boolean viewModelTopDivider = false;
        java.lang.String viewModelStaffName = null;
        boolean viewModelBottomDivider = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null model every flag stays false and the name stays null, so the pass
                // hides all three dividers and passes null as the name.
                if (viewModel != null) {
                    // read viewModel.showMiddleDivider()
                    viewModelMiddleDivider = viewModel.showMiddleDivider();
                    // read viewModel.showTopDivider()
                    viewModelTopDivider = viewModel.showTopDivider();
                    // read viewModel.showBottomDivider()
                    viewModelBottomDivider = viewModel.showBottomDivider();
                    // read viewModel.staffName
                    viewModelStaffName = viewModel.getStaffName();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelMiddleDivider) {
                            dirtyFlags |= 0x8L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelTopDivider) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0x3L) != 0) {
                    if(viewModelBottomDivider) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                // read viewModel.showMiddleDivider()? View.VISIBLE : View.GONE
                viewModelMiddleDividerViewGONEMiddleDividerViewVISIBLE = ((viewModelMiddleDivider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.showTopDivider()? View.VISIBLE : View.GONE
                viewModelTopDividerViewVISIBLEViewGONE = ((viewModelTopDivider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read viewModel.showBottomDivider()? View.VISIBLE : View.GONE
                viewModelBottomDividerViewVISIBLEViewGONE = ((viewModelBottomDivider) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        // Example: a model whose showTopDivider is true and whose other two flags are false makes
        // fullTopDivider VISIBLE and both fullBottomDivider and halfBottomDivider GONE.
        if ((dirtyFlags & 0x3L) != 0) {

            this.fullBottomDivider.setVisibility(viewModelBottomDividerViewVISIBLEViewGONE);
            this.fullTopDivider.setVisibility(viewModelTopDividerViewVISIBLEViewGONE);
            // halfBottomDivider follows showMiddleDivider, not showBottomDivider.
            this.halfBottomDivider.setVisibility(viewModelMiddleDividerViewGONEMiddleDividerViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.staffName, viewModelStaffName);
        }
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this with bit 0x2
     * alone.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        0x1L: viewModel
        0x2L: invalidate all
    */
}
