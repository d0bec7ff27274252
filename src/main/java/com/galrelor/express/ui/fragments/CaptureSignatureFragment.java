/*
 * A signature screen that passes its result to the host activity through CaptureSignatureListener.
 * The arguments from newInstance decide whether a Skip action appears and what text sits above the
 * pad. The save button and the Skip item both call the listener directly, so onAttach must have
 * bound the host before either can fire.
 */
package com.galrelor.express.ui.fragments;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.express.R;
import com.galrelor.express.databinding.FragmentCaptureSignatureBinding;

/**
 * Captures a signature on the compound signature pad. The save button is enabled only while a
 * signature is drawn (SignatureStateListener); saving hands the drawn image as JPEG bytes to the
 * host, which implements CaptureSignatureListener. When created skippable, a Skip menu item lets
 * the host go on without a signature.
 */
public class CaptureSignatureFragment extends BaseFragment {
    private static final String ARG_SKIPPABLE = "skippable";
    private static final String ARG_AGREEMENT_TEXT = "agreement_text";
    /** The longer side of the saved signature image, in pixels. */
    private static final int SIGNATURE_MAX_DIMENSION = 800;

    public interface CaptureSignatureListener {
        void onSignatureSaveButtonClicked(byte[] signature);

        void onSignatureSkipped();
    }

    /**
     * Holds the layout inflated in onCreateView; the save click reads the signature pad through
     * it.
     */
    FragmentCaptureSignatureBinding binding;
    private CaptureSignatureListener listener;

    public static CaptureSignatureFragment newInstance(boolean skippable, String agreementText) {
        CaptureSignatureFragment fragment = new CaptureSignatureFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_SKIPPABLE, skippable);
        args.putString(ARG_AGREEMENT_TEXT, agreementText);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host activity must implement CaptureSignatureListener; with any other host this cast
        // throws ClassCastException at attach time.
        listener = (CaptureSignatureListener) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The options menu, and with it the Skip item, exists only when arguments were given and
        // they ask for skipping; with no arguments the screen cannot be skipped.
        setHasOptionsMenu(getArguments() != null && getArguments().getBoolean(ARG_SKIPPABLE));
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentCaptureSignatureBinding.inflate(inflater, container, false);
        // Without an agreement argument the label keeps the text set in the layout.
        String agreement = getArguments() == null ? null : getArguments().getString(ARG_AGREEMENT_TEXT);
        if (agreement != null) {
            binding.signBelowLabel.setText(agreement);
        }
        binding.loadingLayout.getRoot().setVisibility(View.GONE);
        // Starts disabled because the pad starts empty.
        binding.getsign.setEnabled(false);
        binding.signatureView.setSignatureDrawnListener(new SignatureStateListener(this));
        // The drawing is saved at the size set by SIGNATURE_MAX_DIMENSION and the bytes go to the
        // host; this fragment keeps no reference to them.
        binding.getsign.setOnClickListener(v -> listener.onSignatureSaveButtonClicked(binding.signatureView.save(SIGNATURE_MAX_DIMENSION)));
        return binding.getRoot();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The item is added in code rather than inflated from a menu resource, and
        // SHOW_AS_ACTION_ALWAYS keeps Skip in the action bar instead of the overflow.
        menu.add(Menu.NONE, R.id.skip_signature, Menu.NONE, R.string.skip).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.skip_signature) {
            listener.onSignatureSkipped();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
