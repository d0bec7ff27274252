/*
 * Shows one tip payment method as text and reports taps through the adapter's selection callback.
 * The constructor wires the click once, and bind changes which item that click reports.
 */
package com.galrelor.express.ui.viewholders;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.express.R;
import com.galrelor.express.ui.activities.TipActivity;
import com.galrelor.express.ui.adapters.TipPaymentMethodAdapter;

public class TipPaymentMethodHolder extends RecyclerView.ViewHolder {
    private TextView paymentMethodView;
    private PaymentMethod listItem;

    public TipPaymentMethodHolder(View itemView, TipPaymentMethodAdapter.PaymentMethodSelectedCallback callback) {
        super(itemView);

        paymentMethodView = itemView.findViewById(R.id.payment_method_identifying_text);
        // The lambda reads the listItem field when the tap happens, so it reports the item bound
        // most recently, or null if bind has not run yet.
        paymentMethodView.setOnClickListener(view -> callback.onPaymentMethodPicked(listItem));
    }

    public void bind(PaymentMethod listItem) {
        this.listItem = listItem;
        // The display text comes from TipActivity's shared formatter, which uses this view's
        // resources.
        String displayText = TipActivity.getPaymentMethodDisplayText(paymentMethodView.getResources(), listItem);
        paymentMethodView.setText(displayText);
    }
}
