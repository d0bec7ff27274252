/*
 * Collects a billing address and postal code on top of EnterPaymentInfoView. Each constructor
 * inflates the binding, creates an EnterBillingViewModel that holds this view, binds it, and
 * registers both input layouts through the inherited notifyViewModelBeforeTextChanges. Callers
 * read the entered text, clear it, or put an error on either layout.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewEnterBillingInfoBinding;
import com.galrelor.express.ui.viewmodels.EnterBillingViewModel;

public class EnterBillingInfoView extends EnterPaymentInfoView<EnterBillingViewModel> {

    /**
     * Both fields are set only in initView, which runs after the superclass constructor.
     */
    ViewEnterBillingInfoBinding dataBinding;
    EnterBillingViewModel viewModel;

    @Override
    public EnterBillingViewModel getViewModel() {
        return viewModel;
    }

    public EnterBillingInfoView(Context context) {
        super(context);
        initView(context);
    }

    public EnterBillingInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public EnterBillingInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public EnterBillingInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * The view model is bound before the listeners are registered, and it is the same instance
     * getViewModel returns.
     */
    private void initView(Context context) {
        dataBinding = ViewEnterBillingInfoBinding.inflate(LayoutInflater.from(context), this, true);
        viewModel = new EnterBillingViewModel(this);
        dataBinding.setViewModel(viewModel);

        setUpListeners();
    }

    private void setUpListeners() {
        notifyViewModelBeforeTextChanges(dataBinding.paymentBillingAddressLayout, viewModel);
        notifyViewModelBeforeTextChanges(dataBinding.paymentBillingPostalCodeLayout, viewModel);
    }

    public void clear() {
        dataBinding.paymentBillingAddressEditText.setText("");
        dataBinding.paymentBillingPostalCodeEditText.setText("");
    }

    /**
     * Reads the EditText directly, so it returns what is on screen rather than a value stored in
     * the view model.
     */
    public String getAddress() {
        return dataBinding.paymentBillingAddressEditText.getText().toString();
    }

    public String getPostalCode() {
        return dataBinding.paymentBillingPostalCodeEditText.getText().toString();
    }

    /**
     * Each error method pairs one input layout with its message resource.
     */
    public void showAddressError() {
        showError(dataBinding.paymentBillingAddressLayout, R.string.invalid_billing_address);
    }

    public void showPostalCodeError() {
        showError(dataBinding.paymentBillingPostalCodeLayout, R.string.invalid_postal_code);
    }

}
