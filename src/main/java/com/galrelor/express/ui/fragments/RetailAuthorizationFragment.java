/*
 * Shows the screen shown while a retail sale is being authorized. It displays the contract's
 * authorization text and the payment lines passed in through the arguments, then calls
 * onAnimationStarted. When the host later calls completedSale, it plays a completion animation and
 * reports onProcessFinished once that ends. If the system window animation scale is 0, it reports
 * at once instead. binding exists only between onCreateView and onDestroyView, so completedSale
 * must be called while the view is up.
 */
package com.galrelor.express.ui.fragments;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.galrelor.express.R;
import com.galrelor.express.databinding.FragmentRetailAuthorizationBinding;
import com.galrelor.mbbizsdk.models.subscriber.CompletedSaleData;

import java.util.ArrayList;

import org.jetbrains.annotations.Nullable;

public class RetailAuthorizationFragment extends ContractFragment<RetailAuthorizationFragment.RetailAuthorizationFragmentListeners> {

    /**
     * Animation asset path, loaded into authorizationProgress when the sale completes.
     */
    private static final String AUTHORIZED_ANIMATION = "confirmation/complete.json";
    public static final String EXTRA_COMPLETED_SALE_DATA = "extra_completed_sale_data";
    private FragmentRetailAuthorizationBinding binding;
    /**
     * Payment lines read from the arguments in onCreateView and shown as one text row each.
     */
    private ArrayList<String> payments;
    public final static String EXTRA_PAYMENTS = "EXTRA_PAYMENTS";

    /**
     * Create a new instance of {@link RetailAuthorizationFragment} that lists the given payments.
     *
     * @param authorizationData The payment lines to show
     *
     * @return A new instance of {@link RetailAuthorizationFragment}
     */
    public static RetailAuthorizationFragment newInstance(ArrayList<String> authorizationData) {
        RetailAuthorizationFragment retailAuthorizationFragment = new RetailAuthorizationFragment();

        Bundle bundle = new Bundle();
        bundle.putStringArrayList(EXTRA_PAYMENTS, authorizationData);
        retailAuthorizationFragment.setArguments(bundle);

        return retailAuthorizationFragment;
    }

    private void showPaymentsText() {
        // Each string fills the payment_text view inside the retail_authorization_payment_textview
        // row layout.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getContext(), R.layout.retail_authorization_payment_textview, R.id.payment_text, payments);
        binding.paymentList.setAdapter(arrayAdapter);
    }

    /**
     * Play the completion animation, when animations are enabled, and then report the finished
     * sale to the contract.
     *
     * @param completedSaleData The completed sale data from a successful authorization
     */
    public void completedSale(@Nullable CompletedSaleData completedSaleData) {
        // Reads the global window animation scale, defaulting to 1.0 when unset; 0 means
        // animations are off, so the animation is skipped.
        if (Settings.Global.getFloat(getContext().getContentResolver(), Settings.Global.WINDOW_ANIMATION_SCALE, 1.0f) != 0f) {
            binding.authorizationProgress.setAnimation(AUTHORIZED_ANIMATION);
            // Plays once without looping, so onAnimationEnd fires and the sale is reported a
            // single time.
            binding.authorizationProgress.loop(false);
            binding.authorizationProgress.playAnimation();
            binding.authorizationProgress.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    getContract().onProcessFinished(completedSaleData);
                }
            });
        } else {
            getContract().onProcessFinished(completedSaleData);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        binding = FragmentRetailAuthorizationBinding.inflate(inflater, container, false);

        binding.retailAuthorizingMessage.setText(getContract().getAuthorizationText());

        Bundle bundle = getArguments();
        // Starts with an empty list, which the argument list replaces when arguments exist.
        payments = new ArrayList<>();
        if (bundle != null){
            payments = bundle.getStringArrayList(EXTRA_PAYMENTS);
        }
        showPaymentsText();

        // Tells the host that the authorizing screen is now showing.
        getContract().onAnimationStarted();
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the binding so the view can be freed; completedSale and showPaymentsText need it
        // non-null.
        binding = null;
    }

    public interface RetailAuthorizationFragmentListeners {
        void onProcessFinished(CompletedSaleData completedSaleData);
        String getAuthorizationText();
        void onAnimationStarted();
    }
}
