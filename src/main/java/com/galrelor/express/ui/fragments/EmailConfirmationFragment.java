/*
 * Collects the email address a receipt should go to. Each real text change stores the input in
 * EmailConfirmationViewModel and rebinds it. The send button hands that stored address to the host
 * through SendEmailClickListener, the other button tells the host no receipt is wanted, and
 * getEmail returns the same stored value. A new view model is built from Client.takeClient() on
 * every onCreateView.
 */
package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrelor.express.databinding.EmailConfirmationFragmentGenericBinding;
import com.galrelor.express.ui.viewmodels.EmailConfirmationViewModel;
import com.galrelor.express.util.TextWatcherAdapter;
import com.galrelor.mbbizsdk.models.soap.Client;

public class EmailConfirmationFragment extends ContractFragment<EmailConfirmationFragment.SendEmailClickListener> {

    private EmailConfirmationViewModel viewModel;

    public interface SendEmailClickListener {
        void onSendReceiptClicked(String email);
        void onDontSendReceiptClicked();
    }

    private void initViews(EmailConfirmationFragmentGenericBinding binding) {
        binding.emailAddressEditText.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Calls that neither removed nor inserted characters are ignored, so only real
                // edits update the view model.
                if (before != 0 || count != 0) {
                    viewModel.setLastInputEmail(s); // As the text is changed, update the last input email in the view model.
                    binding.setViewModel(viewModel);
                }
            }
        });

        binding.dontSendEmailReceiptButton.setOnClickListener(v -> onDontSendReceiptButtonClick());
        binding.sendEmailReceiptButton.setOnClickListener(v -> onSendReceiptButtonClick());
    }

    private void onSendReceiptButtonClick() {
        getContract().onSendReceiptClicked(viewModel.getLastInputEmail());
    }

    private void onDontSendReceiptButtonClick() {
        getContract().onDontSendReceiptClicked();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        final EmailConfirmationFragmentGenericBinding binding = EmailConfirmationFragmentGenericBinding.inflate(inflater);

        viewModel = new EmailConfirmationViewModel(Client.takeClient());
        binding.setViewModel(viewModel);

        initViews(binding);
        return binding.getRoot();
    }

    public String getEmail() {
        return viewModel.getLastInputEmail();
    }
}
