/*
 * Shows a completed sale or refund summary and lets the user email a receipt before finishing with
 * RESULT_OK. Sending runs through a static RotationAwareTask that owns the request callbacks.
 * onRetainNonConfigInstance detaches the activity and hands the task over; onCreate reattaches it
 * and shows the loader, so a reply after a rotation reaches the new activity. Success or failure
 * clears the task and hides the loader. On success, the hand-back-to-staff dialog shows when the
 * signature extra is true; otherwise the activity finishes.
 */
package com.galrelor.express.ui.activities;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.common.base.Strings;
import com.galrelor.android.api.sales.model.pos.NotificationConfigurationOverrides;
import com.galrelor.android.api.sales.model.pos.schedule.ConfigurationOverrides;
import com.galrelor.android.api.subscriber.MBSubscriberApi;
import com.galrelor.express.R;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.databinding.ActivityTransactionCompletedBinding;
import com.galrelor.express.ui.fragments.EmailConfirmationFragment;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.subscriber.CompletedReturnSaleData;
import com.galrelor.mbbizsdk.models.subscriber.CompletedSaleData;

import java.math.BigDecimal;

public class ReceiptActivity extends BaseActivity implements EmailConfirmationFragment.SendEmailClickListener {
    /**
     * Boolean extra; when true, a dialog asking to return the device is shown before finishing.
     */
    public static final String EXTRA_SIGNATURE_WAS_SHOWN = "signatures_were_bypassed";
    private ActivityTransactionCompletedBinding binding;

    /**
     * Non-null while a send is in flight, including across a rotation; onSendReceiptClicked uses
     * it to avoid a second send.
     */
    private RotationAwareTask rotationAwareTask;

    private CompletedSaleData completedSaleData;

    private boolean shouldShowHandBackToStaffDialog;

    /**
     * Static, so it holds no implicit reference to an activity; the activity field is swapped
     * across rotations.
     */
    private static class RotationAwareTask {

        private ReceiptActivity activity;
        /**
         * Created on the thread that builds the task; callbacks are posted to it so they read the
         * activity field only when they run.
         */
        private final Handler handler;

        RotationAwareTask(ReceiptActivity activity) {
            setActivity(activity);
            handler = new Handler();
        }

        private void notifySendSuccess() {
            // The activity is null between clearActivity and setActivity; a notification arriving
            // then does nothing.
            if (activity != null) {
                activity.onReceiptSendSuccess();
            }
        }

        private void handleSendSuccess(Void v) {
            handler.post(this::notifySendSuccess);
        }

        private void notifySendFailure() {
            if (activity != null) {
                activity.onReceiptSendFailure();
            }
        }

        private void handleSendError(VolleyError e) {
            handler.post(this::notifySendFailure);
        }

        void setActivity(ReceiptActivity activity) {
            this.activity = activity;
        }

        void clearActivity() {
            this.activity = null;
        }

        void sendReceipt(CompletedSaleData completedSaleData, String email) {
            Response.Listener<Void> response = v -> handleSendSuccess(v);
            Response.ErrorListener error = e -> handleSendError(e);

            // The site id is stored as a string; Integer.parseInt throws if it is not numeric.
            int siteID = Integer.parseInt(SDKMBOConfigProvider.getInstance().getSite().getId());
            long orderID = completedSaleData.getOrderId();
            NotificationConfigurationOverrides emailReceiptOverrides = new NotificationConfigurationOverrides();
            emailReceiptOverrides.setEmailMode(1);
            emailReceiptOverrides.setEmail(email);
            ConfigurationOverrides configurationOverrides = new ConfigurationOverrides(emailReceiptOverrides);
            // With caching off, each send is answered by the server rather than from Volley's
            // cache.
            MBSubscriberApi.postSendReceipt(siteID, orderID, configurationOverrides, response, error)
                    .setShouldCache(false);
        }

    }


    private void finishActivity() {
        setResult(RESULT_OK);
        finish();
    }

    private void loading(boolean loading) {
        binding.loadingLayout.loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
        // While visible, the clickable overlay absorbs touches; once it is GONE it receives none.
        binding.loadingLayout.loadingLayout.setClickable(true); // block user-interaction
    }

    private void onReceiptSendFailure() {
        // Clearing the task lets the next Send click start a new request.
        rotationAwareTask = null;
        loading(false);
        SnackbarUtils.showSnackbar(this, getString(R.string.server_error_dialog_message));
    }

    private void onReceiptSendSuccess() {
        rotationAwareTask = null;
        loading(false);
        showHandBackToStaffDialog();
    }

    private void showBackButtonWarningDialog() {
        BehaviorLogger.logInteraction("Retail", "Receipt: Back Button Clicked");
        new AlertDialog.Builder(this)
                .setTitle(R.string.back_to_new_cart_dialog_title)
                .setMessage(R.string.back_to_new_cart_dialog_message)
                .setPositiveButton(R.string.ok_button_label, (dialogInterface, i) -> {
                    BehaviorLogger.logInteraction("Retail", "Receipt: Return Clicked");
                    finishActivity();
                    })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /**
     * The casts hold because onCreate calls this only after its instanceof check.
     */
    private void showCompletedReturnSaleInfo() {
        binding.cartView.showRefundComplete(
                ((CompletedReturnSaleData) completedSaleData).getRefundTotal(),
                ((CompletedReturnSaleData) completedSaleData).getPaymentNamesAndAmounts()
        );
    }

    private void showCompletedSaleInfo() {
        // An order id of 0 finishes at once without showing a summary.
        if (completedSaleData.getOrderId() == 0) {
            finishActivity();
            return;
        }
        // A missing cart id throws, which fails onCreate.
        if (Strings.isNullOrEmpty(completedSaleData.getCartId())) {
            throw new IllegalArgumentException("CompletedSaleData is missing info");
        }
        // Positive change due takes precedence. For example, 20 tendered on a 15.50 total shows
        // 4.50 change. An account balance of 50 with 12 consumed shows a new balance of 38.
        BigDecimal changeDue = new BigDecimal(completedSaleData.getChangeDue());
        BigDecimal cartTotal = new BigDecimal(completedSaleData.getCartTotal());
        if (changeDue.compareTo(BigDecimal.ZERO) > 0) {
            BigDecimal amountTendered = new BigDecimal(completedSaleData.getAmountTendered());
            binding.cartView.showPurchaseCompleteWithChangeGiven(amountTendered, cartTotal, changeDue);
        }
        else if (completedSaleData.hasAccountWithBalance()) {
            BigDecimal balance = completedSaleData.getAccount().getBalance();
            BigDecimal consumption = completedSaleData.getAccountConsumption();
            BigDecimal newBalance = balance.subtract(consumption);
            binding.cartView.showPurchaseCompleteWithNewBalance(cartTotal, newBalance);
        }
        else {
            binding.cartView.showPurchaseComplete(cartTotal);
        }
    }

    private void showHandBackToStaffDialog() {
        // Either path ends in finishActivity: after OK in the dialog, or at once.
        if (shouldShowHandBackToStaffDialog) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.please_return_over_device)
                    .setPositiveButton(R.string.ok_button_label, (dialog, which) -> finishActivity())
                    .show();
        }
        else {
            finishActivity();
        }
    }

    @Override
    public void onBackPressed() {
        // Back always asks for confirmation before leaving the receipt.
        showBackButtonWarningDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityTransactionCompletedBinding.inflate(LayoutInflater.from(this), container, false);
        setContentView(binding.getRoot());

        shouldShowHandBackToStaffDialog = getIntent().hasExtra(EXTRA_SIGNATURE_WAS_SHOWN)
                && getIntent().getBooleanExtra(EXTRA_SIGNATURE_WAS_SHOWN, false);

        // pick up a send that was still running before a configuration change
        rotationAwareTask = (RotationAwareTask) getLastRetainNonConfigInstance();
        if (rotationAwareTask != null) {
            loading(true);
            rotationAwareTask.setActivity(this);
        }

        // A refund arrives as the CompletedReturnSaleData subtype and picks the refund title and
        // layout.
        completedSaleData = getIntent().getParcelableExtra("extra_completed_sale_data");
        if (completedSaleData instanceof CompletedReturnSaleData) {
            setTitle(getString(R.string.refund_complete_title));
            showCompletedReturnSaleInfo();
        }
        else {
            setTitle(getString(R.string.purchase_complete_title));
            showCompletedSaleInfo();
        }
    }

    @Override
    public void onDontSendReceiptClicked() {
        BehaviorLogger.logInteraction("Retail", "Receipt: Don't Send Clicked");
        showHandBackToStaffDialog();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The Up button goes through the same confirmation dialog as back.
                onBackPressed();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public Object onRetainNonConfigInstance() {
        // Detaches the outgoing activity so a late reply is not delivered to it; the returned
        // task, possibly null, is picked up in onCreate.
        if (rotationAwareTask != null) {
            rotationAwareTask.clearActivity();
        }
        return rotationAwareTask;
    }

    @Override
    public void onSendReceiptClicked(String emailAddress) {
        BehaviorLogger.logInteraction("Retail", "Receipt: Send Clicked");
        // The loader is shown before the check, so a repeat click during a send keeps it visible.
        loading(true);
        // One send at a time: a click while a send runs shows the loader without sending again.
        // A failed send drops its task, so the next click sends anew.
        if (rotationAwareTask == null) {
            rotationAwareTask = new RotationAwareTask(this);
            rotationAwareTask.sendReceipt(completedSaleData, emailAddress);
        }
    }
}
