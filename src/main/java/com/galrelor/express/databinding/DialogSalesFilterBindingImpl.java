/*
 * Implements the sales filter binding. It copies values from a SalesFilterViewModel into the
 * dialog's switches, spinner, date text and date-range section, and copies the two switch states
 * back into the model. Change tracking runs through the long mDirtyFlags: setViewModel,
 * invalidateAll and property changes reported by the observed model each set a bit and request a
 * rebind. executeBindings later takes and clears those bits under the object lock and refreshes
 * only the views whose masks they hit. Bit 0x1 stands for the whole model, 0x2 and 0x4 for single
 * properties, and 0x8 for a full invalidation, the only case that installs the switch listeners.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.SalesFilterViewModel;

import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class DialogSalesFilterBindingImpl extends DialogSalesFilterBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the two buttons are found by id here. The root at slot 0 and the views in slots 1
        // to 5 are located by mapBindings without this table, giving eight slots in all.
        sViewsWithIds.put(R.id.cancel_button, 6);
        sViewsWithIds.put(R.id.apply_button, 7);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener showOnlyWalkInsListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = DialogSalesFilterBindingImpl.this.showOnlyWalkInsSwitch.isChecked();
            SalesFilterViewModel viewModel = DialogSalesFilterBindingImpl.this.mViewModel;
            if (viewModel != null) {
                viewModel.setWalkInFilterActive(checked);
            }
        }
    };
    /**
     * Follows the same pattern for the date range switch, writing through setDateRangeActive.
     */
    private InverseBindingListener useDateRangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = DialogSalesFilterBindingImpl.this.useDateRangeSwitch.isChecked();
            SalesFilterViewModel viewModel = DialogSalesFilterBindingImpl.this.mViewModel;
            if (viewModel != null) {
                viewModel.setDateRangeActive(checked);
            }
        }
    };

    public DialogSalesFilterBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private DialogSalesFilterBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-object slot, slot 0, which setViewModel fills through
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (com.galrelor.express.ui.views.FlatButtonView) bindings[7]
            , (com.galrelor.express.ui.views.FlatButtonView) bindings[6]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Spinner) bindings[4]
            , (android.widget.TextView) bindings[3]
            , (androidx.appcompat.widget.SwitchCompat) bindings[5]
            , (androidx.appcompat.widget.SwitchCompat) bindings[1]
            );
        // These views are already resolved into fields, so their tags are cleared before
        // setRootTag ties the root to this binding.
        this.dateRangeLayout.setTag(null);
        this.dateRangeSpinner.setTag(null);
        this.dateView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.showOnlyWalkInsSwitch.setTag(null);
        this.useDateRangeSwitch.setTag(null);
        setRootTag(root);
        // After this call mDirtyFlags is 0x8, so the first executeBindings reads every property
        // and installs both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping any pending bits. This is enough because 0x8
                // is included in every mask that executeBindings tests.
                mDirtyFlags = 0x8L;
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
        // 57 is the variable id routed to setViewModel. Any other id is rejected with false.
        if (57 == variableId) {
            setViewModel((com.galrelor.express.ui.viewmodels.SalesFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrelor.express.ui.viewmodels.SalesFilterViewModel ViewModel) {
        // Registers the new model in observed slot 0, so its property changes arrive in
        // onFieldChange with localFieldId 0. This happens before mViewModel is replaced.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 alone hits masks 0x9, 0xb and 0xd but not 0x8. A model swap therefore
            // refreshes all views but leaves the listeners as they are.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    private boolean onChangeViewModel(com.galrelor.express.ui.viewmodels.SalesFilterViewModel ViewModel, int fieldId) {
        // fieldId 0 marks the whole model dirty. 14 sets 0x2, which only the 0xb mask tests, and
        // 60 sets 0x4, which only the 0xd mask tests. Any other id returns false and sets nothing.
        switch (fieldId) {
            case 0: {

                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 14: {

                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 60: {

                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the registered view model, is observed.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.galrelor.express.ui.viewmodels.SalesFilterViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change arriving while views
        // are being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String javaLangStringDisplayDate = null;
        boolean viewModelDateRangeActive = false;
        int viewModelDateRangeSpinnerPosition = 0;
        com.galrelor.express.ui.viewmodels.SalesFilterViewModel viewModel = mViewModel;
        int dateRangeLayoutVisibility = 0;
        boolean viewModelWalkInFilterActive = false;

        // All reads happen before any view is touched. A null model leaves the defaults: null date
        // text, spinner position 0, both switches off and the date range section GONE.
        if ((dirtyFlags & 0xfL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.displayDate
                        javaLangStringDisplayDate = viewModel.getDisplayDate();
                        // read viewModel.dateRangeSpinnerPosition
                        viewModelDateRangeSpinnerPosition = viewModel.getDateRangeSpinnerPosition();
                    }
            }
            if ((dirtyFlags & 0xbL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.dateRangeActive
                        viewModelDateRangeActive = viewModel.getDateRangeActive();
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(viewModelDateRangeActive) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                // read viewModel.dateRangeActive ? View.VISIBLE : View.GONE
                dateRangeLayoutVisibility = ((viewModelDateRangeActive) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.walkInFilterActive
                        viewModelWalkInFilterActive = viewModel.getWalkInFilterActive();
                    }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            this.dateRangeLayout.setVisibility(dateRangeLayoutVisibility);
            CompoundButtonBindingAdapter.setChecked(this.useDateRangeSwitch, viewModelDateRangeActive);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            AdapterViewBindingAdapter.setSelection(this.dateRangeSpinner, viewModelDateRangeSpinnerPosition);
            TextViewBindingAdapter.setText(this.dateView, javaLangStringDisplayDate);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.showOnlyWalkInsSwitch, viewModelWalkInFilterActive);
        }
        // Listeners are set only on a full invalidation, so they are attached after construction
        // and reattached only when invalidateAll runs again.
        if ((dirtyFlags & 0x8L) != 0) {

            CompoundButtonBindingAdapter.setListeners(this.showOnlyWalkInsSwitch, null, showOnlyWalkInsListener);
            CompoundButtonBindingAdapter.setListeners(this.useDateRangeSwitch, null, useDateRangeListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
