/*
 * Keeps the refund screen in step with an IssueRefundViewModel: return date, return location text
 * and its enabled state, the visibility of the arrow and of one other view, and the total as
 * negative currency text. The return location and total are observable fields registered at slots
 * 0 and 1, so their changes set dirty bits 0x1 and 0x2. setViewModel sets 0x4 and invalidateAll
 * sets 0x8. executeBindings tests combined masks so that only the outputs depending on the changed
 * inputs are recomputed.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

public class FragmentIssueRefundBindingImpl extends FragmentIssueRefundBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 6 to 18 hold views reached by id. Slots 0 to 5 are views carrying bindings, found
        // through tags that the constructor then clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.complete_refund_button, 6);
        sViewsWithIds.put(R.id.main_header_view, 7);
        sViewsWithIds.put(R.id.reasonForReturnLayout, 8);
        sViewsWithIds.put(R.id.reasonForReturnEditText, 9);
        sViewsWithIds.put(R.id.items_title, 10);
        sViewsWithIds.put(R.id.items_title_divider, 11);
        sViewsWithIds.put(R.id.refundItemsLayout, 12);
        sViewsWithIds.put(R.id.add_back_to_inventory_view, 13);
        sViewsWithIds.put(R.id.items_divider, 14);
        sViewsWithIds.put(R.id.totals_view, 15);
        sViewsWithIds.put(R.id.totalRefundTitle, 16);
        sViewsWithIds.put(R.id.refund_to_title, 17);
        sViewsWithIds.put(R.id.refundPaymentsLayout, 18);
    }
    /**
     * Starts with all bits set. The bits mean: 0x1 return location changed, 0x2 total changed, 0x4
     * view model replaced, 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.view.View mboundView4;

    public FragmentIssueRefundBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private FragmentIssueRefundBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 matches slots 0 and 1, which are used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 2
            , (com.galrelor.express.ui.views.AddBackToInventoryView) bindings[13]
            , (android.widget.Button) bindings[6]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[14]
            , (android.widget.TextView) bindings[10]
            , (android.view.View) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.google.android.material.textfield.TextInputLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
        );
        this.downArrow.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.returnDateText.setTag(null);
        this.returnLocationText.setTag(null);
        this.total.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Each mask in executeBindings (0xd, 0xc and 0xe) contains 0x8, so a full invalidation
            // refreshes every view.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        //noinspection SwitchIntDef
        if (57 == variableId) {
            setViewModel((com.galrelor.express.feature.sales.refunds.viewmodels.IssueRefundViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrelor.express.feature.sales.refunds.viewmodels.IssueRefundViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot chosen in updateRegistration: 0 for the return location and 1
        // for the total.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelReturnLocation((com.galrelor.express.util.MBObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTotal((com.galrelor.express.util.MBObservableField<java.math.BigDecimal>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelReturnLocation(com.galrelor.express.util.MBObservableField<java.lang.String> ViewModelReturnLocation, int fieldId) {
        // A fieldId of 0 signals that the whole value changed; returning true tells the base class
        // to schedule a rebind. Other property ids are ignored.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same as the return-location handler but sets bit 0x2, so only the total text is recomputed.
     */
    private boolean onChangeViewModelTotal(com.galrelor.express.util.MBObservableField<java.math.BigDecimal> ViewModelTotal, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelReturnLocationGet = null;
        com.galrelor.express.feature.sales.refunds.viewmodels.IssueRefundViewModel viewModel = mViewModel;
        java.lang.String viewModelReturnDate = null;
        java.math.BigDecimal viewModelTotalGet = null;
        com.galrelor.express.util.MBObservableField<java.lang.String> viewModelReturnLocation = null;
        java.lang.String convertValueToNegativeCurrencyFormatViewModelTotalGet = null;
        int viewModelReturnLocationCanRefundIntoDifferentLocationViewVISIBLEViewGONE = 0;
        com.galrelor.express.util.MBObservableField<java.math.BigDecimal> viewModelTotal = null;
        boolean viewModelReturnLocationCanRefundIntoDifferentLocation = false;

        // 0xd combines 0x1, 0x4 and 0x8. updateRegistration moves the observer of slot 0 to the
        // current field object, so changes to a replaced view model's field stop arriving. With a
        // null view model, null is registered and the location text becomes null.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.returnLocation
                    viewModelReturnLocation = viewModel.getReturnLocation();
                }
                updateRegistration(0, viewModelReturnLocation);


                if (viewModelReturnLocation != null) {
                    // read viewModel.returnLocation.get()
                    viewModelReturnLocationGet = viewModelReturnLocation.get();
                }
            }
        // 0xc combines 0x4 and 0x8. The date and the switch flag are plain getters that nobody
        // observes, so they refresh only when the view model is replaced or everything is
        // invalidated.
        if ((dirtyFlags & 0xcL) != 0) {

                if (viewModel != null) {
                    // read viewModel.returnDate
                    viewModelReturnDate = viewModel.getReturnDate();
                    // read viewModel.allowedToSwitchRefundLocation
                    viewModelReturnLocationCanRefundIntoDifferentLocation = viewModel.getAllowedToSwitchRefundLocation();
                }
            if((dirtyFlags & 0xcL) != 0) {
                if(viewModelReturnLocationCanRefundIntoDifferentLocation) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


            // For example, when switching is allowed the arrow and mboundView4 become VISIBLE and
            // the location text is enabled; otherwise both views are GONE and the text is
            // disabled.
            if (viewModelReturnLocationCanRefundIntoDifferentLocation) {
                viewModelReturnLocationCanRefundIntoDifferentLocationViewVISIBLEViewGONE = View.VISIBLE;
            } else {
                viewModelReturnLocationCanRefundIntoDifferentLocationViewVISIBLEViewGONE = View.GONE;
            }
        }
        // 0xe combines 0x2, 0x4 and 0x8, and slot 1 is re-registered to the current total field in
        // the same way as slot 0.
        if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.total
                    viewModelTotal = viewModel.getTotal();
                }
                updateRegistration(1, viewModelTotal);


                if (viewModelTotal != null) {
                    // read viewModel.total.get()
                    viewModelTotalGet = viewModelTotal.get();
                }


                // read NumberUtils.convertValueToNegativeCurrencyFormat(viewModel.total.get())
                convertValueToNegativeCurrencyFormatViewModelTotalGet = com.galrelor.mbbizsdk.util.NumberUtils.convertValueToNegativeCurrencyFormat(viewModelTotalGet);
            }
        // Values are computed first and then applied under the same masks, so each view is touched
        // only when one of its inputs changed.
        if ((dirtyFlags & 0xcL) != 0) {

            this.downArrow.setVisibility(viewModelReturnLocationCanRefundIntoDifferentLocationViewVISIBLEViewGONE);
            this.mboundView4.setVisibility(viewModelReturnLocationCanRefundIntoDifferentLocationViewVISIBLEViewGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.returnDateText, viewModelReturnDate);
            this.returnLocationText.setEnabled(viewModelReturnLocationCanRefundIntoDifferentLocation);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.returnLocationText, viewModelReturnLocationGet);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.total, convertValueToNegativeCurrencyFormatViewModelTotalGet);
        }
    }
}
