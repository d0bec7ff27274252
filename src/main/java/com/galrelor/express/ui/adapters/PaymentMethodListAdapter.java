/*
 * Shows payment methods as full-width PaymentListItemView rows in a RecyclerView, or seven blank
 * placeholder rows while loading. setItems stores the list and the click listener that each bind
 * reads, and setLoading swaps the list contents for placeholders. Neither setter notifies the
 * adapter, so the caller refreshes it.
 */
package com.galrelor.express.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.express.ui.views.PaymentListItemView;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;

import java.util.ArrayList;
import java.util.List;

public class PaymentMethodListAdapter extends RecyclerView.Adapter {

    /**
     * Placeholder rows shown in loading mode.
     */
    private static final int NUMBER_ROWS_FOR_LOADING = 7;

    private List<ExpressPaymentMethod> paymentList;
    private PaymentListItemView.PaymentMethodClickListener paymentMethodClickListener;
    private boolean isLoading;

    public PaymentMethodListAdapter() {
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // RecyclerView calls this raw-typed override; the cast holds because onCreateViewHolder
        // only builds this ViewHolder type.
        onBindViewHolder((ViewHolder) holder, position);
    }

    public void onBindViewHolder(ViewHolder holder, int position) {
        ExpressPaymentMethod payment = paymentList.get(position);
        ((PaymentListItemView) holder.itemView).setLoading(isLoading);
        // In loading mode the row only shows its loading state; the placeholder item and the click
        // listener are not bound.
        if(!isLoading) {
            ((PaymentListItemView) holder.itemView).setPayment(payment, true);
            ((PaymentListItemView) holder.itemView).setOnPaymentMethodClickListener(paymentMethodClickListener);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View v = new PaymentListItemView(parent.getContext());
        // Full width, with height from the content.
        v.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));

        return new PaymentMethodListAdapter.ViewHolder(v);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }


    @Override
    public int getItemCount() {
        // Before setItems or setLoading the list is null, and the view shows no rows.
        if (paymentList != null) {
            return paymentList.size();
        } else {
            return 0;
        }
    }

    public void setItems(List<ExpressPaymentMethod> paymentList, PaymentListItemView.PaymentMethodClickListener paymentMethodClickListener) {
        this.paymentList = paymentList;
        this.paymentMethodClickListener = paymentMethodClickListener;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
        // Turning loading on empties the stored list in place, so the list given to setItems loses
        // its items. Turning it off leaves the placeholders in place, so setItems must supply real
        // data again.
        if(isLoading) {
            if(paymentList == null) {
                paymentList = new ArrayList<>();
            } else {
                paymentList.clear();
            }
            for(int i = 0; i < NUMBER_ROWS_FOR_LOADING; i++) {
                paymentList.add(new ExpressPaymentMethod(new PaymentMethod()));
            }
        }
    }
}
