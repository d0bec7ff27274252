/*
 * Binds one cart payment method into a CartPaymentListItem row and switches its amount field
 * between an error state and a normal editing state. Each bind first detaches the watcher it
 * attached last time, so a recycled holder never keeps a watcher from an earlier row. In the error
 * state the first edit clears the red icon and error text and then calls the listener given to
 * setOnClearedValidationListener. Otherwise every text change pushes the new amount into the view.
 * The error drawable is loaded on first use and reused after that.
 */
package com.galrelor.express.ui.viewholders;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.R;
import com.galrelor.express.ui.views.CartPaymentListItem;
import com.galrelor.express.util.TextWatcherAdapter;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;

public final class CartPaymentListViewHolder extends RecyclerView.ViewHolder {
    private final CartPaymentListItem view;
    private Drawable errorIcon;
    private TaskCallback clearedValidationsListener;
    private TextWatcherAdapter amountWatcher;


    public CartPaymentListViewHolder(final CartPaymentListItem view) {
        super(view);
        this.view = view;
    }

    /**
     * Loads the red-dot drawable from the view's context the first time it is needed and returns
     * the cached instance after that.
     */
    private Drawable getErrorIcon() {
        if (errorIcon == null) {
            errorIcon = ContextCompat.getDrawable(view.getContext(), R.drawable.mbicon_error_field_red_dot);
        }

        return errorIcon;
    }


    public void bind(ExpressPaymentMethod paymentMethod, boolean shouldShowError, boolean showProgress) {
        view.setPaymentItem(paymentMethod);

        // Hide any extraneous payment type display items
        view.getDataBinding().paymentListItemView.setPayment(paymentMethod, false);

        // Recycled holders are bound again, so without this removal watchers from earlier binds
        // would pile up, and an old error watcher could fire on a row that no longer shows an
        // error.
        if (amountWatcher != null) {
            view.getDataBinding().paymentAmountEditText.removeTextChangedListener(amountWatcher);
        }

        if (shouldShowError) {
            // Make sure the error is visible
            view.getDataBinding().paymentErrorText.setVisibility(View.VISIBLE);
            view.getDataBinding().paymentErrorText.setText(R.string.account_insufficient_balance);

            // Set the red exclamation and when the user starts editing the amount, remove all the error UI
            view.getDataBinding().paymentAmountEditText.setCompoundDrawablesWithIntrinsicBounds(null, null, getErrorIcon(), null);
            // The watcher is kept in amountWatcher so that the next bind can detach it.
            view.getDataBinding().paymentAmountEditText.addTextChangedListener(amountWatcher = new TextWatcherAdapter() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // We're going to stop monitoring this field for text changes and make some drastic
                    // changes to the field and the containing view as an effort to immediately reset
                    // the display to a neutral and non-error state.
                    view.getDataBinding().paymentAmountEditText.removeTextChangedListener(this);
                    // The watcher removes itself first, so the reset runs only on the first edit
                    // and later keystrokes leave the field alone.
                    view.getDataBinding().paymentAmountEditText.setCompoundDrawables(null, null, null, null);
                    view.getDataBinding().paymentErrorText.setVisibility(View.GONE);

                    // The listener is optional and stays null until setOnClearedValidationListener
                    // is called.
                    if (clearedValidationsListener != null) {
                        clearedValidationsListener.onTaskComplete();
                    }
                }
            });
        } else {
            view.getDataBinding().paymentAmountEditText.setCompoundDrawables(null, null, null, null);
            view.getDataBinding().paymentErrorText.setVisibility(View.GONE);

            // In the normal state every change is forwarded to the view's updatePaymentAmount.
            view.getDataBinding().paymentAmountEditText.addTextChangedListener(amountWatcher = new TextWatcherAdapter() {
                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    view.updatePaymentAmount();
                }
            });
        }

        // The loading state is applied after either branch, so it does not depend on whether an
        // error is shown.
        view.setLoading(showProgress);
    }

    public void setOnClearedValidationListener(TaskCallback callback) {
        clearedValidationsListener = callback;
    }
}
