/*
 * Lists a cart's payment methods, tracking for each one whether it shows an error and whether it
 * is loading. The errors and loading arrays run parallel to the payments list and are sized once
 * at construction, so the list must not change size afterwards. setLoading and showError find a
 * payment's row by indexOf, update the flag and redraw only that row. A completion callback fires
 * once every error has been cleared through the holders' validation callback.
 */
package com.galrelor.express.ui.adapters;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.ui.viewholders.CartPaymentListViewHolder;
import com.galrelor.express.ui.views.CartPaymentListItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;

import java.util.List;

public class CartPaymentsListAdapter extends RecyclerView.Adapter<CartPaymentListViewHolder> {

  private ExpressCart cart;
  private List<ExpressPaymentMethod> payments;
  private ExpressPaymentMethod defaultCard;
  private ExpressPaymentMethod defaultAccount;
  /**
   * Parallel to payments: errors[i] marks whether payments.get(i) shows an error.
   */
  private boolean[] errors;
  private boolean[] loading;
  private TaskCallback<Integer> clearedValidationsListener;

  @Override
  public void onBindViewHolder(@NonNull CartPaymentListViewHolder holder, int position) {
    // Set on every bind so the row always reports through the current listener.
    holder.setOnClearedValidationListener(clearedValidationsListener);
    holder.bind(payments.get(position), errors[position], loading[position]);
  }

  public CartPaymentsListAdapter(ExpressCart cart, List<ExpressPaymentMethod> payments,
      ExpressPaymentMethod defaultCard, ExpressPaymentMethod defaultAccount) {
    this.cart = cart;
    this.payments = payments;
    this.defaultCard = defaultCard;
    this.defaultAccount = defaultAccount;
    errors = new boolean[payments.size()];
    loading = new boolean[payments.size()];
  }

  @NonNull
  @Override
  public CartPaymentListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new CartPaymentListViewHolder(onCreateView(parent, viewType));
  }

  /**
   * Default card, default account and cart are applied once when the row view is created, not on
   * each bind.
   */
  private CartPaymentListItem onCreateView(@NonNull ViewGroup parent, int viewType) {
    CartPaymentListItem view = new CartPaymentListItem(parent.getContext());
    view.setDefaultCardPayment(defaultCard);
    view.setDefaultAccountPayment(defaultAccount);
    view.initializeViewModel();
    view.setCart(cart);
    return view;
  }

  @Override
  public int getItemCount() {
    return payments.size();
  }

  public void setClearedValidationsListener(TaskCallback<Void> onComplete) {
    // Receives the index of the row whose validation was cleared; onComplete runs only when no
    // error remains. For example, with errors [true, true], clearing 0 gives [false, true] and
    // returns early; clearing 1 then leaves none and calls onComplete. A null index skips the
    // check and calls onComplete directly.
    this.clearedValidationsListener = new TaskCallback<Integer>() {
      @Override
      public void onTaskComplete(Integer returnObject) {
        onValidationCleared(returnObject);
      }

      public void onValidationCleared(Integer returnObject) {
        if (returnObject != null) {
          errors[returnObject.intValue()] = false;
          for (boolean error : errors) {
            if (error) return;
          }
        }
        onComplete.onTaskComplete();
      }
    };
  }

  public void setLoading(ExpressPaymentMethod payment, boolean loading) {
    // The payment must be an element of payments (matched by equals); otherwise indexOf gives -1
    // and the array access fails.
    int position = payments.indexOf(payment);
    this.loading[position] = loading;
    notifyItemChanged(position);
  }

  public void showError(ExpressPaymentMethod payment, boolean error) {
    int position = payments.indexOf(payment);
    errors[position] = error;
    notifyItemChanged(position);
  }
}
