/*
 * Collects a payment method in one of several entry views (CC, billing, ACH and gift card) and
 * hands the result to the host through EnteredPaymentListener. The payment type arrives through
 * newInstance's arguments. onCreate parses it and builds the screen view model, and onCreateView
 * wires the sub-view view models into it and binds it to the layout. The view model drives the
 * screen back through enableNext, setLoading and withPayment. These touch dataBinding, so they
 * only work while the view exists. A link in the layout opens the reader connection screen, and
 * onActivityResult checks the outcome.
 */
package com.galrelor.express.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrenor.express.util.ThemeColors;
import com.galrelor.cardpresent.config.Configuration;
import com.galrelor.cardpresent.connect.ReaderConnectActivity;
import com.galrelor.cardpresent.interfaces.ConnectionStatus;
import com.galrelor.express.R;
import com.galrelor.express.databinding.FragmentEnterPaymentInfoBinding;
import com.galrelor.express.feature.retail.CardReaderLogger;
import com.galrelor.express.feature.sales.terminals.Stripe;
import com.galrelor.express.ui.viewmodels.EnterPaymentInfoViewModel;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.models.subscriber.ExpressPaymentMethod;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class EnterPaymentInfoFragment extends BaseRetailContractFragment<EnterPaymentInfoFragment.EnteredPaymentListener> {
    private static final String ARG_PAYMENT_TYPE = "ARG_PAYMENT_TYPE";
    /**
     * Matched in onActivityResult so that only the reader connection screen's result is handled
     * here.
     */
    private static final int CONNECT_READER_REQUEST_CODE = 163;

    private FragmentEnterPaymentInfoBinding dataBinding;
    private EnterPaymentInfoViewModel viewModel;
    private CardReaderLogger cardReaderLogger = new CardReaderLogger();

    public interface EnteredPaymentListener {
        void onEnteredPayment(ExpressPaymentMethod payment);
        void readerConnected();
    }

    /**
     * Initializes the terminal support class before opening the reader connection screen for a
     * result, then logs the click; the outcome comes back through onActivityResult.
     */
    private void connectReader() {
       Stripe.initialize();
       Intent intent = new Intent(requireContext(), ReaderConnectActivity.class);
       startActivityForResult(intent, CONNECT_READER_REQUEST_CODE);
       cardReaderLogger.logCardReaderClicked(false);
    }


    /**
     * Stores the enum constant's name so onCreate can rebuild it with valueOf; a fragment made
     * without this factory has no arguments and fails in onCreate.
     */
    public static EnterPaymentInfoFragment newInstance(ExpressPaymentMethod.PaymentType type) {
        Bundle args = new Bundle();
        args.putString(ARG_PAYMENT_TYPE, type.name());
        EnterPaymentInfoFragment fragment = new EnterPaymentInfoFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Forwards each sub-view's cleared-validation event to the matching method on the screen view
     * model; it needs both dataBinding and viewModel, so it runs at the end of onCreateView.
     */
    private void setUpListeners(){
        dataBinding.nextButton.setButtonText(getString(R.string.next));

        dataBinding.enterPaymentCCInfoView.getViewModel().addOnClearedValidations( v -> {
            viewModel.clearedValidationsCC();
        });
        dataBinding.enterBillingInfoView.getViewModel().addOnClearedValidations( v -> {
            viewModel.clearedValidationsBilling();
        });
        dataBinding.enterPaymentACHInfoView.getViewModel().addOnClearedValidations( v -> {
            viewModel.clearedValidationsACH();
        });
        dataBinding.enterPaymentGiftCardInfoView.getViewModel().addOnClearedValidations( v -> {
            viewModel.clearedValidationsGiftCard();
        });
    }

    public void enableNext(boolean enabled){
        dataBinding.nextButton.setEnabled(enabled);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The result code and intent are not read; success is judged only by the shared reader
        // configuration reporting CONNECTED, and only then is the host told and the connection
        // logged.
        if (requestCode == CONNECT_READER_REQUEST_CODE) {
            if (Configuration.Companion.getInstance().getConnectionStatus() == ConnectionStatus.CONNECTED) {
                getContract().readerConnected();
                cardReaderLogger.logCardReaderConnection("connected", null,
                        null, false);

            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null arguments give a null type and the exception below; arguments without the key pass
        // null to valueOf, which throws instead, as does an unknown name.
        ExpressPaymentMethod.PaymentType paymentType =
                getArguments() != null ?
                ExpressPaymentMethod.PaymentType.valueOf(getArguments().getString(ARG_PAYMENT_TYPE)) :
                null;
        if (paymentType == null) {
            throw new IllegalArgumentException("PaymentType is required");
        }
        viewModel = new EnterPaymentInfoViewModel(this, paymentType);
    }

    @Override
    public View onCreateView(@NotNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        dataBinding = FragmentEnterPaymentInfoBinding.inflate(inflater, container, false);
        dataBinding.setLifecycleOwner(getViewLifecycleOwner());
        // The action phrase is inserted into the sentence and then located so that only that
        // phrase gets the theme accent; for example, a phrase found at index 12 with length 7
        // gives the span bounds 12 and 19.
        String connectReaderText = getString(R.string.connect_reader_elsewhere,
                getString(R.string.connect_reader_connect_action));
        int connectReaderActionStartIndex = connectReaderText.indexOf(
                getString(R.string.connect_reader_connect_action)
        );
        int connectReaderActionEndIndex = connectReaderActionStartIndex +
                getString(R.string.connect_reader_connect_action).length();

        dataBinding.connectReader.setText(Utilities.getSpannableString(connectReaderText,
                connectReaderActionStartIndex,
                connectReaderActionEndIndex,
                ThemeColors.getThemeColor(requireContext(), android.R.attr.colorAccent)));
        dataBinding.connectReader.setOnClickListener(view -> connectReader());
        // Hands the four sub-view view models to the screen view model before it is bound to the
        // layout.
        viewModel.setViewModels(dataBinding.enterPaymentGiftCardInfoView.getViewModel(),
                dataBinding.enterPaymentCCInfoView.getViewModel(),
                dataBinding.enterBillingInfoView.getViewModel(),
                dataBinding.enterPaymentACHInfoView.getViewModel());
        dataBinding.setPayment(viewModel);
        setUpListeners();
        return dataBinding.getRoot();
    }

    public void setLoading(boolean loading){
        dataBinding.nextButton.setButtonLoading(loading);
    }

    /**
     * Hides the keyboard first, then passes the payment to the host; if no contract is attached
     * the payment goes nowhere.
     */
    public void withPayment(ExpressPaymentMethod expressPaymentMethod) {
        Utilities.hideSoftKeyboard(getView());
        if (getContract() != null) {
            getContract().onEnteredPayment(expressPaymentMethod);
        }
    }
}
