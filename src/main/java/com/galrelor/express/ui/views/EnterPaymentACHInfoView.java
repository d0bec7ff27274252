/*
 * Builds the bank-account payment form as a RelativeLayout. Each constructor inflates the bound
 * layout into this view, creates an EnterACHViewModel tied to it and gives that model to the
 * binding. Each text field tells the view model about an edit before the text changes, so the
 * model can clear that field's error. The account-number field's Next key closes the keyboard and
 * opens the account-type spinner. Callers read the raw field text through the getters and mark bad
 * input through the error methods, which call the base class's showError.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ArrayAdapter;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewEnterPaymentAchInfoBinding;
import com.galrelor.express.ui.viewmodels.EnterACHViewModel;

public class EnterPaymentACHInfoView extends EnterPaymentInfoView<EnterACHViewModel> {
    private EnterACHViewModel viewModel;
    private ViewEnterPaymentAchInfoBinding dataBinding;

    public EnterPaymentACHInfoView(Context context) {
        super(context);
        initView(context);
    }

    public EnterACHViewModel getViewModel() {
        return viewModel;
    }

    public EnterPaymentACHInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EnterPaymentACHInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EnterPaymentACHInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * The order matters here. The view model must exist before setTextWatchers runs, because
     * notifyViewModelBeforeTextChanges throws IllegalArgumentException when the view model is
     * null. Inflating with attachToParent true adds the layout as this view's child.
     */
    private void initView(Context context) {
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        dataBinding = ViewEnterPaymentAchInfoBinding.inflate(layoutInflater, this, true);
        viewModel = new EnterACHViewModel(this);
        dataBinding.setViewModel(viewModel);

        setTextWatchers();
        setUpSpinner();
    }

    private void setTextWatchers() {
        notifyViewModelBeforeTextChanges(dataBinding.paymentUserNameLayout, viewModel);
        notifyViewModelBeforeTextChanges(dataBinding.paymentRoutingNumberLayout, viewModel);
        notifyViewModelBeforeTextChanges(dataBinding.paymentAccountNumberLayout, viewModel);

        // After the account number, Next hides the keyboard and opens the account-type spinner.
        // The null argument means no field takes focus after a type is picked.
        focusChainAndHandleKeyboard(dataBinding.paymentAccountNumberEditText, dataBinding.achTypeSpinner, null );
    }

    private void setUpSpinner() {
        ArrayAdapter<CharSequence> accountTypeAdapter = new ArrayAdapter<>(
                getContext(), R.layout.spinner_item_thin_accent_down_arrow, getResources().getStringArray(R.array.bank_account_types));
        accountTypeAdapter.setDropDownViewResource(R.layout.view_simple_spinner_dropdown_item);
        dataBinding.achTypeSpinner.setAdapter(accountTypeAdapter);
        // Selects the first entry of the account-type array, so getAchType has a selection to
        // return as long as the array is not empty.
        dataBinding.achTypeSpinner.setSelection(0);
    }


    public String getAccountNumber() {
        return dataBinding.paymentAccountNumberEditText.getText().toString();
    }

    public String getAccountOwner() {
        return dataBinding.paymentUserNameEditText.getText().toString();
    }

    /**
     * Returns the text of the selected entry, as it appears in the account-type string array.
     */
    public String getAchType() {
        return dataBinding.achTypeSpinner.getSelectedItem().toString();
    }

    public String getRoutingNumber() {
        return dataBinding.paymentRoutingNumberEditText.getText().toString();
    }

    public void showAccountNameError() {
        showError(dataBinding.paymentUserNameLayout, R.string.invalid_account_name);
    }

    public void showAccountNumberError() {
        showError(dataBinding.paymentAccountNumberLayout, R.string.invalid_account_number);
    }

    public void showRoutingNumberError() {
        showError(dataBinding.paymentRoutingNumberLayout, R.string.invalid_routing_number);
    }
}
