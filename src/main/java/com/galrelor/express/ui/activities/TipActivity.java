package com.galrelor.express.ui.activities;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.express.R;
import com.galrelor.express.arch.datamodel.TipDataModel;
import com.galrelor.express.ui.fragments.PickTipFragment;
import com.galrelor.express.ui.fragments.PickTipPaymentMethodFragment;
import com.galrelor.express.ui.fragments.SetTipFragment;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.mbbizsdk.models.subscriber.CompletedSaleData;

import java.math.BigDecimal;
import java.util.List;

/**
 * Runs the tip step after a sale: one tip per untipped staff member, then hands off to
 * ReceiptActivity. It listens to both tip fragments and to the TipDataModel.
 */
public class TipActivity extends BaseActivity implements SetTipFragment.SetCustomTip, PickTipFragment.PickTips, PickTipPaymentMethodFragment.PickPaymentMethodListener, TipDataModel.DataListener {
    private TipDataModel tipDataModel;
    private Fragment pickTipFragment;
    private Fragment pickTipPaymentMethodFragment;
    private View loadingIndicator;

    /**
     * Leaving from the warning dialog still reports RESULT_OK, so the caller treats the sale as
     * done rather than cancelled.
     */
    private final DialogInterface.OnClickListener confirmLeaveListener = (dialog, which) -> {
        setResult(RESULT_OK);
        finish();
    };
    private final DialogInterface.OnClickListener dismissListener = (dialog, which) -> dialog.dismiss();

    /**
     * Shared by the system back button and the toolbar home button, so both routes give the same
     * warning.
     */
    private AlertDialog.Builder getBackButtonWarningDialog() {
        return new AlertDialog.Builder(this)
                .setTitle(R.string.restart_retail_header)
                .setMessage(R.string.restart_retail_from_payment_signature)
                .setPositiveButton(R.string.ok_button_label, confirmLeaveListener)
                .setNegativeButton(R.string.cancel, dismissListener)
                .setCancelable(true);
    }

    public static String getPaymentMethodDisplayText(Resources resources, PaymentMethod paymentMethod) {
        return resources.getString(R.string.payment_short_description, paymentMethod.getCardType(), paymentMethod.getCardLastFour());
    }

    /**
     * When this screen was started for a result, FORWARD_RESULT makes ReceiptActivity answer the
     * original caller. Finishing keeps the tip screen off the back stack.
     */
    private void goToNextActivity() {
        final Intent intent = nextActivity(this, tipDataModel.getCompletedSaleData());
        if (getCallingActivity() != null) {
            intent.setFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }

        startActivity(intent);
        finish();
    }

    public static Intent newIntent(Context context, CompletedSaleData completedSaleData) {
        // When no tip is possible the tip screen is skipped. Both intents carry the same extra
        // key, which onCreate requires.
        return completedSaleData.isTippingPossible() ? new Intent(context, TipActivity.class).putExtra("extra_completed_sale_data", completedSaleData) : nextActivity(context, completedSaleData);
    }

    private static Intent nextActivity(Context context, CompletedSaleData completedSaleData) {
        return new Intent(context, ReceiptActivity.class)
                .putExtra("extra_completed_sale_data", completedSaleData);
    }

    private void setLoading(boolean loading) {
        loadingIndicator.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    private void showPickTipFragment() {
        pickTipFragment = new PickTipFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.root_view, pickTipFragment, PickTipFragment.class.getSimpleName())
                .commit();
    }

    private void showPickTipPaymentMethodFragment() {
        pickTipPaymentMethodFragment = new PickTipPaymentMethodFragment();
        getSupportFragmentManager().beginTransaction()
                .add(R.id.root_view, pickTipPaymentMethodFragment, PickTipPaymentMethodFragment.class.getSimpleName())
                .commit();
    }

    @Override
    public void addedTips() {
        // The staff member just tipped is removed and the index is advanced before the remaining
        // check. Otherwise the same person would be offered again.
        tipDataModel.getCompletedSaleData().removeNextUntippedStaff();
        tipDataModel.incrementTipIndex();
        if (tipDataModel.getCompletedSaleData().hasRemainingUntippedStaff()) {
            // The old fragment is removed and a new one is built, so each staff member starts from
            // a fresh picker.
            getSupportFragmentManager().beginTransaction().remove(pickTipFragment).commit();
            showPickTipFragment();
        } else {
            goToNextActivity();
        }
    }

    @Override
    public void addedTipsError() {
        ((PickTipFragment) pickTipFragment).enableBottomButton();
        SnackbarUtils.showSnackbar(this, getString(R.string.server_error_dialog_message));
    }

    @Override
    public TipDataModel getTipDataModel() {
        return tipDataModel;
    }


    @Override
    public List<PaymentMethod> getTippablePaymentMethods() {
        return tipDataModel.getCompletedSaleData().getTippablePaymentMethods();
    }

    @Override
    public void gotTippableScheduleItems() {
        // An empty list counts as a failure and goes straight to the receipt.
        if (tipDataModel.getTippableScheduleItems().isEmpty()) {
            gotTippableScheduleItemsError();
            return;
        }

        if (tipDataModel.getCompletedSaleData().shouldShowHandToClientDialog()) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.please_hand_over_device)
                    .setPositiveButton(R.string.ok_button_label, null)
                    .show();
        }

        if (tipDataModel.getCompletedSaleData().containsMultipleTippablePaymentMethods()) {
            showPickTipPaymentMethodFragment();
        } else {
            // With only one tippable method it is chosen without asking. This relies on the list
            // holding at least one entry.
            final PaymentMethod paymentMethod = tipDataModel.getCompletedSaleData().getTippablePaymentMethods().get(0);
            tipDataModel.setPaymentMethodForTipping(paymentMethod);
            showPickTipFragment();
        }

        // Loading only ends on this path. Every error path leaves the activity instead.
        setLoading(false);
    }

    @Override
    public void gotTippableScheduleItemsError() {
        goToNextActivity();
    }

    @Override
    public void onBackPressed() {
        // From the custom tip screen, back returns to the tip picker rather than warning about
        // leaving the sale.
        if (getSupportFragmentManager().findFragmentByTag(SetTipFragment.class.getSimpleName()) != null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.root_view, pickTipFragment, PickTipFragment.class.getSimpleName()).commit();
        } else {
            getBackButtonWarningDialog().show();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tip);

        loadingIndicator = findViewById(R.id.loading_layout);

        if (getIntent() == null || !getIntent().hasExtra("extra_completed_sale_data")) {
            throw new IllegalStateException(TipActivity.class.getSimpleName() + " requires extra_completed_sale_data");
        }

        // A model retained across a configuration change keeps its tip progress and pending
        // request. A new one is built only when none was retained.
        tipDataModel = (TipDataModel) getLastRetainNonConfigInstance();
        if (tipDataModel == null) {
            final CompletedSaleData completedSaleData = getIntent().getParcelableExtra("extra_completed_sale_data");
            tipDataModel = new TipDataModel(completedSaleData);
        }

        // The loading view stays visible until the model reports schedule items.
        tipDataModel.registerListener(this);
        setLoading(true);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // On a configuration change the listener was already dropped in onRetainNonConfigInstance.
        // The model must outlive this instance.
        if (isFinishing()) {
            tipDataModel.unregisterListener();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            getBackButtonWarningDialog().show();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public Object onRetainNonConfigInstance() {
        // Dropping the listener stops the retained model from calling into the activity being
        // destroyed. The next instance registers again in onCreate.
        tipDataModel.unregisterListener();

        return tipDataModel;
    }

    @Override
    public void pickTip(BigDecimal tip) {
        setTip(tip);
    }

    @Override
    public void pickTipPaymentMethod(PaymentMethod paymentMethod) {
        tipDataModel.setPaymentMethodForTipping(paymentMethod);
        getSupportFragmentManager().beginTransaction().remove(pickTipPaymentMethodFragment).commit();
        showPickTipFragment();
    }

    @Override
    public void setTip(BigDecimal tip) {
        // The tip always goes to the next untipped staff member. addedTips removes that person
        // only after the post succeeds.
        tipDataModel.postAddTips(tip, tipDataModel.getCompletedSaleData().getNextUntippedStaff().getStaffId());
    }
}
