/*
 * A checkout screen that renders one contract's terms as HTML and reports agreement to the host
 * contract with the exact text that was shown.
 */
package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.databinding.FragmentContractTermsBinding;

/**
 * Shows one contract's terms at checkout; "I agree" hands the text that was agreed to the host.
 */
public class ContractTermsFragment extends BaseRetailContractFragment<ContractTermsFragment.AgreementListener> {

    private static final String ARG_TERMS = "arg_terms";
    private static final String ARG_PACKAGE_ID = "arg_package_id";

    public interface AgreementListener {
        void contractTextAgreed(@NonNull String agreedText);
    }

    public static ContractTermsFragment newInstance(String terms, String packageId) {
        Bundle args = new Bundle();
        args.putString(ARG_TERMS, terms);
        args.putString(ARG_PACKAGE_ID, packageId);
        ContractTermsFragment fragment = new ContractTermsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentContractTermsBinding binding = FragmentContractTermsBinding.inflate(inflater, container, false);
        // requireArguments throws IllegalStateException when the fragment has no arguments; a
        // missing terms entry becomes an empty string, so the agree callback never receives null.
        String terms = requireArguments().getString(ARG_TERMS, "");
        binding.contractText.setContentHTML(terms, true);
        binding.agreeButton.setOnClickListener(v -> {
            // The host contract comes from the base class; while it is null the tap does nothing,
            // and the string passed on is the same one that was displayed.
            if (getContract() != null) getContract().contractTextAgreed(terms);
        });
        return binding.getRoot();
    }
}
