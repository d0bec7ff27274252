/*
 * Shows the payment methods available for a tip in a RecyclerView, one row per method, and reports
 * a tapped row to the callback given at construction.
 */
package com.galrelor.express.ui.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.express.R;
import com.galrelor.express.ui.viewholders.TipPaymentMethodHolder;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class TipPaymentMethodAdapter extends RecyclerView.Adapter<TipPaymentMethodHolder> {

    private List<PaymentMethod> listItems = new ArrayList<>();
    private PaymentMethodSelectedCallback listener;

    public TipPaymentMethodAdapter(@NotNull List<PaymentMethod> paymentMethods, PaymentMethodSelectedCallback listener) {
        this.listener = listener;
        // The given list is kept by reference, not copied, so the row count follows that list. The
        // ArrayList from the field initializer is replaced.
        this.listItems = paymentMethods;
    }

    @Override
    public TipPaymentMethodHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.row_tip_payment_method, parent, false);
        // Each holder gets a lambda that forwards its picked item to the listener field, which is
        // read at tap time.
        return new TipPaymentMethodHolder(view, item -> listener.onPaymentMethodPicked(item));
    }

    @Override
    public void onBindViewHolder(TipPaymentMethodHolder holder, int position) {
        holder.bind(listItems.get(position));
    }

    @Override
    public int getItemCount() {
        return listItems.size();
    }

    /**
     * Receives the payment method bound to the tapped row.
     */
    public interface PaymentMethodSelectedCallback {
        void onPaymentMethodPicked(PaymentMethod paymentMethod);
    }

}
