/*
 * Fills the sales detail screen from a SaleDetailViewModel. setViewModel and invalidateAll raise
 * bits in a dirty mask and request a rebind, and executeBindings later reads the model, derives
 * text, colors and visibility, writes them to the views, and then runs the two included bindings.
 * After construction, every read or write of the mask happens under the object lock, because
 * updates and the snapshot taken in executeBindings can come from different threads. Bits 0x1 to
 * 0x8 record what changed. Within a single pass, executeBindings adds higher bits that choose
 * which formatted strings (plain or negative, sale or return) are worth computing.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.feature.sales.details.viewmodels.SaleDetailViewModel;
import com.galrelor.express.ui.views.ClientListItem;
import com.galrelor.express.ui.views.FlatButtonView;
import com.galrelor.mbbizsdk.models.soap.Sale;
import com.galrelor.mbbizsdk.models.soap.SalePayment;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.util.Collection;

public class ActivitySalesDetailBindingImpl extends ActivitySalesDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Reserves 23 slots, one per bound view: slot 0 is the root RelativeLayout, and its
        // included layouts land in slots 12 (loading overlay) and 13 (toolbar).
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, new String[]{"view_loading_overlay", "view_toolbar"},
                new int[]{12, 13}, new int[]{R.layout.view_loading_overlay, R.layout.view_toolbar});
        // Maps the ids of views that executeBindings never writes to slots 14 to 22, so
        // mapBindings can still place them in the array by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 14);
        sViewsWithIds.put(R.id.sales_mini_profile, 15);
        sViewsWithIds.put(R.id.product_list_list, 16);
        sViewsWithIds.put(R.id.sale_detail_tax_label, 17);
        sViewsWithIds.put(R.id.sale_detail_total_label, 18);
        sViewsWithIds.put(R.id.payment_methods_list, 19);
        sViewsWithIds.put(R.id.view_receipt_refund_divider, 20);
        sViewsWithIds.put(R.id.view_receipt_button, 21);
        sViewsWithIds.put(R.id.refund_button, 22);
    }

    /**
     * Root layout from slot 0; only this class holds it, because the base class has no field for
     * it.
     */
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with the
     * full-rebind bit 0x8.
     */
    private long mDirtyFlags = -1;

    public ActivitySalesDetailBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                          @NonNull View root) {
        // mapBindings walks the inflated tree and returns a 23-element array indexed by the slot
        // numbers above, and the private constructor takes each view out of it by slot.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23,
                sIncludes, sViewsWithIds));
    }

    private ActivitySalesDetailBindingImpl(DataBindingComponent bindingComponent, View root,
                                           Object[] bindings) {
        // Local field count 2 covers the two included bindings observed through onFieldChange;
        // slots 1 to 11 hold the views the expressions write, for example slot 1 is salesName and
        // slot 11 is viewReturnSaleButton.
        super(bindingComponent, root, 2, (ViewToolbarBinding) bindings[13],
                (TextView) bindings[4],
                (LinearLayout) bindings[19],
                (TextView) bindings[10],
                (LinearLayout) bindings[16],
                (FlatButtonView) bindings[22],
                (TextView) bindings[7],
                (RelativeLayout) bindings[6],
                (TextView) bindings[5],
                (TextView) bindings[8],
                (TextView) bindings[17],
                (TextView) bindings[9],
                (TextView) bindings[18],
                (TextView) bindings[2],
                (ClientListItem) bindings[15],
                (TextView) bindings[1],
                (TextView) bindings[3],
                (ScrollView) bindings[14],
                (ViewLoadingOverlayBinding) bindings[12],
                (FlatButtonView) bindings[21],
                (View) bindings[20],
                (FlatButtonView) bindings[11]
        );
        // Registers the included bindings as children so that their changes are reported to
        // onFieldChange.
        this.setContainedBinding(this.appToolbar);
        // Clears the tag on the root and on each view that executeBindings writes, once all views
        // have been located.
        this.locationName.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.paymentMethodsTitle.setTag(null);
        this.saleDetailDiscount.setTag(null);
        this.saleDetailDiscountContainer.setTag(null);
        this.saleDetailSubtotal.setTag(null);
        this.saleDetailTax.setTag(null);
        this.saleDetailTotal.setTag(null);
        this.salesDate.setTag(null);
        this.salesName.setTag(null);
        this.salesStaffName.setTag(null);
        this.setContainedBinding(this.viewLoadingLayout);
        this.viewReturnSaleButton.setTag(null);
        // Records this binding on the root view so it can be looked up from that view later.
        this.setRootTag(root);
        // Must come last, because invalidateAll calls into the included bindings, and they are
        // non-null only after super has stored them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so any pending bits are replaced by 0x8, which
            // executeBindings handles like a new view model through its 0xc mask.
            mDirtyFlags = 0x8L;
        }
        // Included layouts are invalidated too, so a full invalidate also refreshes them.
        viewLoadingLayout.invalidateAll();
        appToolbar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work exists if this mask has any bit set or if either included binding still has
        // pending bindings.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (viewLoadingLayout.hasPendingBindings()) {
            return true;
        }
        if (appToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 57, the same id setViewModel passes to notifyPropertyChanged, is accepted; any
        // other id returns false and changes nothing.
        if (57 == variableId) {
            setViewModel((SaleDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SaleDetailViewModel ViewModel) {
        // The model is stored before bit 0x4 is raised, so a rebind triggered by requestRebind
        // reads the new value.
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the lifecycle owner on to both included bindings so that they follow the same
        // owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        viewLoadingLayout.setLifecycleOwner(lifecycleOwner);
        appToolbar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the loading overlay binding and 1 is the toolbar; any other id is ignored
        // and returns false.
        switch (localFieldId) {
            case 0:
                return onChangeViewLoadingLayout((ViewLoadingOverlayBinding) object, fieldId);
            case 1:
                return onChangeAppToolbar((ViewToolbarBinding) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewLoadingLayout(
            ViewLoadingOverlayBinding ViewLoadingLayout, int fieldId) {
        // Only field id 0 of the overlay marks it dirty (bit 0x1); other field ids return false.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeAppToolbar(ViewToolbarBinding AppToolbar, int fieldId) {
        // Only field id 0 of the toolbar marks it dirty (bit 0x2); other field ids return false.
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
        // Takes and clears the mask in one locked step, so a setViewModel call made during this
        // pass raises bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SaleDetailViewModel ViewModel = mViewModel;
        String paymentsStringId = null;
        int salesNameTextColor = 0;
        String saleLocationName = null;
        String saleDateString = null;
        int totalTextColor = 0;
        String discountText = null;
        int discountViewVISIBLEGONE = 0;
        boolean saleReturn = false;
        int taxTextColor = 0;
        int subtotalTextColor = 0;
        int discountTextColor = 0;
        String subtotalText = null;
        String viewReturnSaleButtonText = null;
        Sale sale = null;
        int staffVISIBLEGONE = 0;
        String staffGetName = null;

        // Runs for a new view model (0x4) or a full invalidate (0x8); with a null view model every
        // amount stays 0.0 and sale stays null, so the screen shows zero amounts laid out as a
        // normal sale.
        if ((dirtyFlags & 0xcL) != 0) {
            double saleViewModelSubtotal = 0.0;
            double saleViewModelDiscount = 0.0;
            if (ViewModel != null) {
                saleViewModelSubtotal = ViewModel.getSubtotal();
                sale = ViewModel.getSale();
                saleViewModelDiscount = ViewModel.getDiscount();
                saleDateString = ViewModel.getSaleDateString();
            }

            subtotalText = NumberUtils.convertValueToCurrencyFormat(saleViewModelSubtotal);
            discountText = NumberUtils.convertValueToNegativeCurrencyFormat(saleViewModelDiscount);

            // Only a discount above 0.0 shows the discount row; for example 2.5 shows it with
            // negative-formatted text, while 0.0 hides the row with GONE.
            boolean hasDiscount = saleViewModelDiscount > 0.0;
            if ((dirtyFlags & 0xcL) != 0) {
                if (hasDiscount) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }

            Staff staff = null;
            Collection<SalePayment> paymentsCollection = null;
            boolean payments = false;
            // With no sale, every flag derived from it stays false, the staff name stays null and
            // the payment count is 0.
            if (sale != null) {
                saleReturn = sale.isReturn();
                staff = sale.getStaff();
                paymentsCollection = sale.getPaymentsCollection();
                saleLocationName = sale.getLocationName();
                payments = sale.hasReturn();
            }
            // a return sale selects the return title and the negative tax and total texts
            if ((dirtyFlags & 0xcL) != 0) {
                if (saleReturn) {
                    dirtyFlags |= 0xaaa8020L;
                } else {
                    dirtyFlags |= 0x5554010L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (payments) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            discountViewVISIBLEGONE = hasDiscount ? View.VISIBLE : View.GONE;
            // A return draws the name in the leffingwell color and the subtotal, discount, tax and
            // total in the negative currency color; otherwise all five use the primary text color.
            if (saleReturn) {
                salesNameTextColor = ViewDataBinding.getColorFromResource(salesName, R.color.leffingwell);
            } else {
                salesNameTextColor = ViewDataBinding.getColorFromResource(salesName, R.color.textColorPrimary);
            }
            if (saleReturn) {
                taxTextColor = ViewDataBinding.getColorFromResource(saleDetailTax, R.color.colorNegativeCurrency);
            } else {
                taxTextColor = ViewDataBinding.getColorFromResource(saleDetailTax, R.color.textColorPrimary);
            }
            if (saleReturn) {
                totalTextColor = ViewDataBinding.getColorFromResource(saleDetailTotal, R.color.colorNegativeCurrency);
            } else {
                totalTextColor = ViewDataBinding.getColorFromResource(saleDetailTotal, R.color.textColorPrimary);
            }
            if (saleReturn) {
                subtotalTextColor = ViewDataBinding.getColorFromResource(saleDetailSubtotal, R.color.colorNegativeCurrency);
            } else {
                subtotalTextColor = ViewDataBinding.getColorFromResource(saleDetailSubtotal, R.color.textColorPrimary);
            }
            if (saleReturn) {
                discountTextColor = ViewDataBinding.getColorFromResource(saleDetailDiscount, R.color.colorNegativeCurrency);
            } else {
                discountTextColor = ViewDataBinding.getColorFromResource(saleDetailDiscount, R.color.textColorPrimary);
            }
            // hasReturn picks the button label: true gives view_return_sale and false gives
            // view_original_sale.
            if (payments) {
                viewReturnSaleButtonText = viewReturnSaleButton.getResources().getString(R.string.view_return_sale);
            } else {
                viewReturnSaleButtonText = viewReturnSaleButton.getResources().getString(R.string.view_original_sale);
            }
            if (staff != null) {
                staffGetName = staff.getName();
            } else {
                staffGetName = null;
            }
            int paymentsSize;
            if (paymentsCollection != null) {
                paymentsSize = paymentsCollection.size();
            } else {
                paymentsSize = 0;
            }
            // A null or empty staff name hides the staff line with GONE instead of showing a blank
            // line.
            boolean staffNameEmpty = Strings.isNullOrEmpty(staffGetName);
            // Only two or more payments use the plural title; one payment, or a null collection
            // counted as 0, gives payment_method.
            boolean paymentMethodTitle = paymentsSize > 1;
            if ((dirtyFlags & 0xcL) != 0) {
                if (staffNameEmpty) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (paymentMethodTitle) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            staffVISIBLEGONE = staffNameEmpty ? View.GONE : View.VISIBLE;
            paymentsStringId = paymentMethodsTitle.getResources()
                    .getString(paymentMethodTitle ? R.string.payment_methods : R.string.payment_method);
        }

        String saleWithIdText = null;
        String saleReturnSaleIdSaleIdId = null;
        // At most one of 0x100000 (sale) and 0x200000 (return) was set above, and only in the 0xc
        // branch, so only the title that will be shown is formatted; both use the sale id, which
        // is 0 when there is no sale.
        if ((dirtyFlags & 0x300000L) != 0) {
            long saleId = 0L;
            if (sale != null) {
                saleId = sale.getId();
            }
            if ((dirtyFlags & 0x100000L) != 0) {
                saleWithIdText = salesName.getResources().getString(R.string.sale_with_id, Long.valueOf(saleId));
            }
            if ((dirtyFlags & 0x200000L) != 0) {
                saleReturnSaleIdSaleIdId = salesName.getResources().getString(R.string.return_sale_with_id, Long.valueOf(saleId));
            }
        }

        String SalesTotalAmountToNegativeCurrencyToString = null;
        String SalesTotalAmountToCurrencyToString = null;
        // 0x8000000 marks a return and 0x4000000 a normal sale, so the total is read once and
        // formatted only in the style that will be shown.
        if ((dirtyFlags & 0xc000000L) != 0) {
            double saleViewModelTotal = 0.0;
            if (ViewModel != null) {
                saleViewModelTotal = ViewModel.getTotal();
            }
            if ((dirtyFlags & 0x8000000L) != 0) {
                SalesTotalAmountToNegativeCurrencyToString = NumberUtils.convertValueToNegativeCurrencyFormat(saleViewModelTotal);
            }
            if ((dirtyFlags & 0x4000000L) != 0) {
                SalesTotalAmountToCurrencyToString = NumberUtils.convertValueToCurrencyFormat(saleViewModelTotal);
            }
        }

        String taxText = null;
        String negativeTaxText = null;
        // Tax follows the same pattern: 0x2000000 formats it as negative for a return and
        // 0x1000000 as plain for a normal sale.
        if ((dirtyFlags & 0x3000000L) != 0) {
            double saleViewModelTax = 0.0;
            if (ViewModel != null) {
                saleViewModelTax = ViewModel.getTax();
            }
            if ((dirtyFlags & 0x1000000L) != 0) {
                taxText = NumberUtils.convertValueToCurrencyFormat(saleViewModelTax);
            }
            if ((dirtyFlags & 0x2000000L) != 0) {
                negativeTaxText = NumberUtils.convertValueToNegativeCurrencyFormat(saleViewModelTax);
            }
        }

        // merge the intermediate output for the data binding expression
        String saleAndroidStringSale = null;
        String totalText = null;
        // Each final string is chosen by saleReturn; for example, a return with id 42 takes the
        // return_sale_with_id title and the negative tax and total, while a normal sale keeps the
        // plain tax text already in taxText.
        if ((dirtyFlags & 0xcL) != 0) {
            saleAndroidStringSale = saleReturn ? saleReturnSaleIdSaleIdId : saleWithIdText;
            if (saleReturn) {
                taxText = negativeTaxText;
            }
            totalText = saleReturn ? SalesTotalAmountToNegativeCurrencyToString : SalesTotalAmountToCurrencyToString;
        } else {
            // Without a view model change nothing below is written, so clearing taxText here has
            // no visible effect.
            taxText = null;
        }

        // Views are written only on a view model change or a full invalidate; a pass started only
        // by the included bindings skips this block.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.locationName, saleLocationName);
            TextViewBindingAdapter.setText(this.paymentMethodsTitle, paymentsStringId);
            TextViewBindingAdapter.setText(this.saleDetailDiscount, discountText);
            this.saleDetailDiscount.setTextColor(discountTextColor);
            this.saleDetailDiscountContainer.setVisibility(discountViewVISIBLEGONE);
            TextViewBindingAdapter.setText(this.saleDetailSubtotal, subtotalText);
            this.saleDetailSubtotal.setTextColor(subtotalTextColor);
            TextViewBindingAdapter.setText(this.saleDetailTax, taxText);
            this.saleDetailTax.setTextColor(taxTextColor);
            TextViewBindingAdapter.setText(this.saleDetailTotal, totalText);
            this.saleDetailTotal.setTextColor(totalTextColor);
            TextViewBindingAdapter.setText(this.salesDate, saleDateString);
            TextViewBindingAdapter.setText(this.salesName, saleAndroidStringSale);
            this.salesName.setTextColor(salesNameTextColor);
            TextViewBindingAdapter.setText(this.salesStaffName, staffGetName);
            this.salesStaffName.setVisibility(staffVISIBLEGONE);
            TextViewBindingAdapter.setText(this.viewReturnSaleButton, viewReturnSaleButtonText);
        }
        // The included bindings run their own pending work on every pass, whatever this binding's
        // mask holds.
        ViewDataBinding.executeBindingsOn(viewLoadingLayout);
        ViewDataBinding.executeBindingsOn(appToolbar);
    }
}
