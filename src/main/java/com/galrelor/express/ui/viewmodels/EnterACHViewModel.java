/*
 * Checks the bank account fields from an EnterPaymentACHInfoView and turns them into an
 * ExpressPaymentMethod. countValidationErrors shows an error on the view for each failing field
 * and returns how many failed. extractPaymentItem reads the same view values without checking them
 * and passes a keyed bank account payment method to the callback before returning.
 */
package com.galrelor.express.ui.viewmodels;

import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.android.util.TaskCallback;
import com.galrelor.express.ui.views.EnterPaymentACHInfoView;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;

public class EnterACHViewModel extends AbstractPaymentInfoViewModel<EnterPaymentACHInfoView> {

    public static final int MAX_ACCOUNT_LEN = 30;
    public static final int ROUTING_NUMBER_LEN = 9;

    public EnterACHViewModel(EnterPaymentACHInfoView view) {
        super(view);
    }

    private boolean validateAccountName() {
        return view.getAccountOwner().length() > 0;
    }

    private boolean validateAccountNumberInfo() {
        return view.getAccountNumber().length() > 0;
    }

    private boolean validateRoutingNumberInfo() {
        // The routing number must be exactly nine characters, while the account owner and number
        // only need to be non-empty; an eight-digit routing number fails, but a one-character
        // account number passes.
        return view.getRoutingNumber().length() == ROUTING_NUMBER_LEN;
    }

    @Override
    protected int countValidationErrors() {
        int errorCount = 0;

        // Every check always runs, so every failing field shows its error in a single pass, and the
        // count is the number of failed fields.
        if(!validateAccountName()) {
            view.showAccountNameError();
            errorCount++;
        }

        if(!validateRoutingNumberInfo()) {
            view.showRoutingNumberError();
            errorCount++;
        }

        if(!validateAccountNumberInfo()) {
            view.showAccountNumberError();
            errorCount++;
        }

        return errorCount;
    }

    @Override
    public void extractPaymentItem(TaskCallback<ExpressPaymentMethod> callback) {

        PaymentMethod payment = new PaymentMethod();
        // The keyed bank account type value is used as both the type and the name of the
        // underlying PaymentMethod.
        payment.setType(ExpressPaymentMethod.PaymentType.KEYED_BANK_ACCOUNT.value);
        payment.setName(ExpressPaymentMethod.PaymentType.KEYED_BANK_ACCOUNT.value);

        ExpressPaymentMethod expressPaymentMethod = new ExpressPaymentMethod(payment);
        expressPaymentMethod.setPaymentType(ExpressPaymentMethod.PaymentType.KEYED_BANK_ACCOUNT);
        expressPaymentMethod.setPaymentOwnerName(view.getAccountOwner());
        expressPaymentMethod.setRoutingNumber(view.getRoutingNumber());
        expressPaymentMethod.setAccountNumber(view.getAccountNumber());
        expressPaymentMethod.setAccountType(view.getAchType());

        callback.onTaskComplete(expressPaymentMethod);
    }
}
