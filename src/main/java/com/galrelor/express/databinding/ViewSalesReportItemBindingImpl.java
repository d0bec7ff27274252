/*
 * Fills the sales report item views from a SaleReportItemViewModel. setViewModel and invalidateAll
 * set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits,
 * derives texts, colours and visibilities from the model's Sale, and writes them to the views. Bit
 * 0x1 marks a new view model and 0x2 a full invalidation; executeBindings adds further bits only
 * to choose which optional values get computed in that pass. mDirtyFlags is always read and
 * written under the object lock.
 */
package com.galrelor.express.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.feature.sales.list.viewmodels.SaleReportItemViewModel;
import com.galrelor.express.ui.misc.CompoundDrawableBindingAdapters;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Sale;
import com.galrelor.mbbizsdk.models.soap.SoldItem;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.util.NumberUtils;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.Collection;

public class ViewSalesReportItemBindingImpl extends ViewSalesReportItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no binding expression; they go into slots 9 to 11 of the 12-slot
     * bindings array so the base class fields receive them.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refund_button, 9);
        sViewsWithIds.put(R.id.main_info_container, 10);
        sViewsWithIds.put(R.id.sale_payment_method_icon, 11);
    }

    @NonNull
    private final TextView mboundView5;
    /**
     * Starts at -1, with every bit set, until the constructor's invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ViewSalesReportItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gathers the layout's views into a 12-entry array, which the constructor
        // below reads by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private ViewSalesReportItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[4]
                , (android.widget.LinearLayout) bindings[10]
                , (android.widget.FrameLayout) bindings[9]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[3]
                , (com.lorrenor.express.swiper.swipe.SwipeLayout) bindings[0]
                , (android.widget.ImageView) bindings[11]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[6]
        );
        this.locationName.setTag(null);
        // Slot 5 has no base class field; executeBindings only changes its visibility, using the
        // separator visibility.
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.removeIcon.setTag(null);
        this.saleAmount.setTag(null);
        this.saleClientName.setTag(null);
        this.saleDescription.setTag(null);
        this.saleItemSwipeView.setTag(null);
        this.saleReturnTag.setTag(null);
        this.staffName.setTag(null);
        setRootTag(root);
        // Schedules the first bind. With only 0x2 set, that pass writes the view-model values
        // (defaults while the model is null) and also the returns icon.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of OR-ing, so a pending 0x1 bit is dropped. 0x2 alone still passes
            // every 0x3 check in executeBindings.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit left set means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the id that setViewModel also passes to notifyPropertyChanged is accepted. Any
        // other id returns false, telling the caller the variable does not belong to this layout.
        if (57 == variableId) {
            setViewModel((com.galrelor.express.feature.sales.list.viewmodels.SaleReportItemViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galrelor.express.feature.sales.list.viewmodels.SaleReportItemViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Sets 0x1, which runs the view-model part of executeBindings but not the drawable
            // step that needs 0x2.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so no field change can
        // trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies and clears the flags in one locked step, so a setViewModel that arrives
            // during binding queues a new pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SaleReportItemViewModel viewModel = mViewModel;
        // Non-zero when 0x1 or 0x2 is set; all view writes below depend on it.
        long viewModelDirty = dirtyFlags & 0x3L;
        boolean returnTagShown = true;
        Sale sale;
        boolean saleIsReturn;
        boolean multipleLocations;
        String returnTagText;
        int saleAmountColor;
        int itemCount;
        String staffNameText;
        String clientNameText;
        boolean singleItem;
        boolean staffNameEmpty;
        int locationNameVisibility;
        int staffNameVisibility;
        String locationNameText;
        if (viewModelDirty != 0) {
            boolean singleLocation;
            // A null view model leaves sale null and singleLocation false. The row then shows the
            // location view with null text, and the client line uses sale id 0 and a null name.
            if (viewModel != null) {
                sale = viewModel.getSale();
                singleLocation = viewModel.isSingleLocation();
            } else {
                sale = null;
                singleLocation = false;
            }
            if (viewModelDirty != 0) {
                dirtyFlags |= singleLocation ? 8192L : 4096L;
            }
            Client client;
            Collection<SoldItem> itemsCollection;
            long id;
            Staff staff;
            if (sale != null) {
                client = sale.getClient();
                saleIsReturn = sale.isReturn();
                itemsCollection = sale.getItemsCollection();
                id = sale.getId();
                staff = sale.getStaff();
                locationNameText = sale.getLocationName();
            } else {
                id = 0L;
                client = null;
                itemsCollection = null;
                staff = null;
                locationNameText = null;
                saleIsReturn = false;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                // For a return, the added mask includes 0x80000, so only the negative amount is
                // formatted later. Otherwise it includes 0x40000 and 0x100000, so the plain amount
                // is formatted and sale.hasReturn() is read.
                dirtyFlags |= saleIsReturn ? 2654240L : 1327120L;
            }
            multipleLocations = !singleLocation;
            // 8 is View.GONE and 0 is View.VISIBLE: the location name is hidden when the view
            // model reports a single location.
            locationNameVisibility = singleLocation ? 8 : 0;
            if ((dirtyFlags & 0x3L) != 0) {
                if (multipleLocations) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            String clientName = client != null ? client.getName() : null;
            // The tag text depends only on saleIsReturn; whether the tag is visible is decided
            // further down.
            returnTagText = saleReturnTag.getResources().getString(saleIsReturn ? R.string.refund_button_label : R.string.refunded);
            saleAmountColor = saleIsReturn ? getColorFromResource(saleAmount, R.color.colorNegativeCurrency)
                    : getColorFromResource(saleAmount, R.color.textColorPrimary);
            if (itemsCollection != null) {
                itemCount = itemsCollection.size();
            } else {
                itemCount = 0;
            }
            if (staff != null) {
                staffNameText = staff.getName();
            } else {
                staffNameText = null;
            }
            // Formats the sale id and client name into one string; a null client passes null as
            // the name argument.
            clientNameText = saleClientName.getResources().getString(R.string.sale_id_with_client_name, Long.valueOf(id), clientName);
            singleItem = itemCount == 1;
            // Guava's isNullOrEmpty treats a missing staff, a null name and an empty name alike,
            // and each of them hides staffName.
            staffNameEmpty = Strings.isNullOrEmpty(staffNameText);
            if ((dirtyFlags & 0x3L) != 0) {
                // 0x20000 later selects the view model's one-sale description and 0x10000 the
                // item-count string. For example, 3 items set 0x10000, and
                // product_name_description is then formatted with 3.
                dirtyFlags |= singleItem ? 131072L : 65536L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= staffNameEmpty ? 8L : 4L;
            }
            staffNameVisibility = staffNameEmpty ? 8 : 0;
        } else {
            clientNameText = null;
            returnTagText = null;
            staffNameText = null;
            sale = null;
            locationNameText = null;
            saleAmountColor = 0;
            itemCount = 0;
            singleItem = false;
            staffNameEmpty = false;
            saleIsReturn = false;
            multipleLocations = false;
            locationNameVisibility = 0;
            staffNameVisibility = 0;
        }
        String negativeAmountText;
        String amountText;
        if ((dirtyFlags & 0xc0000L) != 0) {
            double paymentAmount;
            if (sale != null) {
                paymentAmount = sale.getPaymentAmount();
            } else {
                paymentAmount = 0.0;
            }
            // Only the format whose bit was set above runs, so a pass calls at most one
            // NumberUtils method; a null sale formats 0.0.
            amountText = (dirtyFlags & 0x40000L) != 0 ? NumberUtils.convertValueToCurrencyFormat(paymentAmount) : null;
            negativeAmountText = (dirtyFlags & 0x80000L) != 0 ? NumberUtils.convertValueToNegativeCurrencyFormat(paymentAmount) : null;
        } else {
            amountText = null;
            negativeAmountText = null;
        }
        CharSequence oneSaleDescription = (dirtyFlags & 0x20000L) != 0 && viewModel != null
                ? viewModel.getOneSaleDescription() : null;
        String itemCountDescription = (dirtyFlags & 0x10000L) != 0
                ? saleDescription.getResources().getString(R.string.product_name_description, Integer.valueOf(itemCount))
                : null;
        boolean separatorShown;
        if ((dirtyFlags & 0x200L) != 0) {
            // The separator is shown only when there are several locations and the staff name is
            // non-empty; the check below clears it again for a single location.
            separatorShown = !staffNameEmpty;
        } else {
            separatorShown = false;
        }
        // hasReturn is read only when bit 0x100000 was set above, which happens only for sales
        // that are not returns.
        boolean saleHasReturn = (dirtyFlags & 0x100000L) != 0 && sale != null ? sale.hasReturn() : false;
        long bindDirty = dirtyFlags & 0x3L;
        int returnTagVisibility;
        int separatorVisibility;
        CharSequence descriptionText;
        if (bindDirty != 0) {
            if (!multipleLocations) {
                separatorShown = false;
            }
            // A single item uses the view model's description; any other count, zero included,
            // uses the formatted count string.
            descriptionText = singleItem ? oneSaleDescription : itemCountDescription;
            if (saleIsReturn) {
                // Returns show the negative format and other sales the plain one, because only the
                // matching string was computed.
                amountText = negativeAmountText;
            }
            if (!saleIsReturn) {
                // Return sales always show the tag; other sales show it only when sale.hasReturn()
                // is true.
                returnTagShown = saleHasReturn;
            }
            if (bindDirty != 0) {
                dirtyFlags |= separatorShown ? 2048L : 1024L;
            }
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= returnTagShown ? 128L : 64L;
            }
            returnTagVisibility = returnTagShown ? 0 : 8;
            separatorVisibility = separatorShown ? 0 : 8;
        } else {
            amountText = null;
            descriptionText = null;
            separatorVisibility = 0;
            returnTagVisibility = 0;
        }
        // All row views are written together whenever a view-model change or an invalidation is
        // pending.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(locationName, locationNameText);
            locationName.setVisibility(locationNameVisibility);
            mboundView5.setVisibility(separatorVisibility);
            TextViewBindingAdapter.setText(saleAmount, amountText);
            saleAmount.setTextColor(saleAmountColor);
            TextViewBindingAdapter.setText(saleClientName, clientNameText);
            TextViewBindingAdapter.setText(saleDescription, descriptionText);
            TextViewBindingAdapter.setText(saleReturnTag, returnTagText);
            saleReturnTag.setVisibility(returnTagVisibility);
            TextViewBindingAdapter.setText(staffName, staffNameText);
            staffName.setVisibility(staffNameVisibility);
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // Runs only on full invalidation (0x2), such as the first bind, because this icon does
            // not depend on the view model; it sets the returns drawable with the white_100
            // colour.
            com.galrelor.express.ui.misc.CompoundDrawableBindingAdapters.setDrawableStart(removeIcon, AppCompatResources.getDrawable(removeIcon.getContext(), R.drawable.ic_mbicon_returns), getColorFromResource(removeIcon, R.color.white_100));
        }
    }
}
