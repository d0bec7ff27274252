/*
 * Binds the sales detail screen layout to code by holding final references to its views, to the
 * two included toolbar and loading overlay bindings, and to the current SaleDetailViewModel.
 * Callers get an instance only through the static bind and inflate factories, and each of them
 * passes the activity_sales_detail layout resource to ViewDataBinding. The concrete subclass
 * decides how setViewModel turns the view model into view state, and getViewModel returns whatever
 * the subclass last stored in mViewModel.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.feature.sales.details.viewmodels.SaleDetailViewModel;
import com.galrelor.express.ui.views.ClientListItem;
import com.galrelor.express.ui.views.FlatButtonView;

public abstract class ActivitySalesDetailBinding extends ViewDataBinding {
    /**
     * The toolbar is an included layout, so it is exposed as its own binding and callers reach its
     * views through that binding.
     */
    @NonNull
    public final ViewToolbarBinding appToolbar;
    @NonNull
    public final TextView locationName;
    @NonNull
    public final LinearLayout paymentMethodsList;
    @NonNull
    public final TextView paymentMethodsTitle;
    @NonNull
    public final LinearLayout productListList;
    @NonNull
    public final FlatButtonView refundButton;
    @NonNull
    public final TextView saleDetailDiscount;
    @NonNull
    public final RelativeLayout saleDetailDiscountContainer;
    @NonNull
    public final TextView saleDetailSubtotal;
    @NonNull
    public final TextView saleDetailTax;
    @NonNull
    public final TextView saleDetailTaxLabel;
    @NonNull
    public final TextView saleDetailTotal;
    @NonNull
    public final TextView saleDetailTotalLabel;
    @NonNull
    public final TextView salesDate;
    @NonNull
    public final ClientListItem salesMiniProfile;
    @NonNull
    public final TextView salesName;
    @NonNull
    public final TextView salesStaffName;
    @NonNull
    public final ScrollView scrollView;
    /**
     * The loading overlay is also an included layout, held as its own binding.
     */
    @NonNull
    public final ViewLoadingOverlayBinding viewLoadingLayout;
    @NonNull
    public final FlatButtonView viewReceiptButton;
    @NonNull
    public final View viewReceiptRefundDivider;
    @NonNull
    public final FlatButtonView viewReturnSaleButton;
    /**
     * Last model given to setViewModel, or null until one is set or after null is passed;
     * subclasses write it and getViewModel reads it.
     */
    protected SaleDetailViewModel mViewModel;

    /**
     * Receives views the subclass has already located and stores them unchanged; _localFieldCount
     * tells ViewDataBinding how many observed fields the subclass tracks, and the subclass passes
     * 2, one per included binding.
     */
    protected ActivitySalesDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ViewToolbarBinding appToolbar, TextView locationName, LinearLayout paymentMethodsList,
        TextView paymentMethodsTitle, LinearLayout productListList, FlatButtonView refundButton,
        TextView saleDetailDiscount, RelativeLayout saleDetailDiscountContainer,
        TextView saleDetailSubtotal, TextView saleDetailTax, TextView saleDetailTaxLabel,
        TextView saleDetailTotal, TextView saleDetailTotalLabel, TextView salesDate,
        ClientListItem salesMiniProfile, TextView salesName, TextView salesStaffName,
        ScrollView scrollView, ViewLoadingOverlayBinding viewLoadingLayout,
        FlatButtonView viewReceiptButton, View viewReceiptRefundDivider,
        FlatButtonView viewReturnSaleButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appToolbar = appToolbar;
        this.locationName = locationName;
        this.paymentMethodsList = paymentMethodsList;
        this.paymentMethodsTitle = paymentMethodsTitle;
        this.productListList = productListList;
        this.refundButton = refundButton;
        this.saleDetailDiscount = saleDetailDiscount;
        this.saleDetailDiscountContainer = saleDetailDiscountContainer;
        this.saleDetailSubtotal = saleDetailSubtotal;
        this.saleDetailTax = saleDetailTax;
        this.saleDetailTaxLabel = saleDetailTaxLabel;
        this.saleDetailTotal = saleDetailTotal;
        this.saleDetailTotalLabel = saleDetailTotalLabel;
        this.salesDate = salesDate;
        this.salesMiniProfile = salesMiniProfile;
        this.salesName = salesName;
        this.salesStaffName = salesStaffName;
        this.scrollView = scrollView;
        this.viewLoadingLayout = viewLoadingLayout;
        this.viewReceiptButton = viewReceiptButton;
        this.viewReceiptRefundDivider = viewReceiptRefundDivider;
        this.viewReturnSaleButton = viewReturnSaleButton;
    }

    /**
     * Binds to a view already inflated from activity_sales_detail, using the app-wide default
     * binding component.
     */
    public static ActivitySalesDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates the layout with root as parent; root supplies layout parameters and, when
     * attachToRoot is true, receives the new view as a child.
     */
    @NonNull
    public static ActivitySalesDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySalesDetailBinding bind(@NonNull View view,
        @Nullable Object component) {
        // The cast relies on the base call having been given this binding's own layout id.
        return (ActivitySalesDetailBinding) bind(component, view, R.layout.activity_sales_detail);
    }

    @Deprecated
    @NonNull
    public static ActivitySalesDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return (ActivitySalesDetailBinding) inflateInternal(inflater, R.layout.activity_sales_detail, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the new view stays detached until the caller adds it, for
     * example as an activity's content view.
     */
    @NonNull
    public static ActivitySalesDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ActivitySalesDetailBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        // Passes a null parent and attachToRoot false, which is what the one-argument inflate
        // relies on.
        return (ActivitySalesDetailBinding) inflateInternal(inflater, R.layout.activity_sales_detail, null, false, component);
    }

    /**
     * The subclass must store the model and schedule a rebind; storing alone would leave the views
     * unchanged.
     */
    public abstract void setViewModel(@Nullable SaleDetailViewModel viewModel);

    @Nullable
    public SaleDetailViewModel getViewModel() {
        return mViewModel;
    }
}
