package com.galrelor.express.ui.activities;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.galrelor.express.R;
import com.galrelor.express.ui.fragments.CaptureSignatureFragment;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.models.subscriber.CompletedSaleData;
import com.galrelor.mbbizsdk.models.subscriber.ContractSignatureData;
import com.galrelor.mbbizsdk.models.subscriber.SignatureData;
import com.galrelor.mbbizsdk.repositories.SubscriberCartRepository;

/**
 * Collects the signatures a finished sale asks for (CompletedSaleData.getNextSignatureData), one
 * CaptureSignatureFragment each, uploading each contract's signature, then hands the sale on to
 * ReceiptActivity, whose result goes back to checkout. Cancelling returns RESULT_CANCELED.
 */
public class CaptureSignatureActivity extends BaseActivity implements CaptureSignatureFragment.CaptureSignatureListener {
    private static final String EXTRA_COMPLETED_SALE_DATA = "extra_completed_sale_data";

    private CompletedSaleData completedSaleData;
    private SignatureData currentSignature;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        orientationToLandscape();
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.frameLayout);
        setContentView(container);
        completedSaleData = getIntent().getParcelableExtra(EXTRA_COMPLETED_SALE_DATA);
        if (completedSaleData == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        showNextSignature();
    }

    private void showNextSignature() {
        currentSignature = completedSaleData.getNextSignatureData();
        if (currentSignature == null) {
            // Every signature is done: the receipt answers checkout in this screen's place.
            orientationToPortrait();
            startActivity(new Intent(this, ReceiptActivity.class)
                    .putExtra(EXTRA_COMPLETED_SALE_DATA, completedSaleData)
                    .addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT));
            finish();
            return;
        }
        String agreement = currentSignature instanceof ContractSignatureData
                ? ((ContractSignatureData) currentSignature).getContractText() : null;
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frameLayout, CaptureSignatureFragment.newInstance(true, agreement))
                .commit();
    }

    @Override
    public void onSignatureSaveButtonClicked(byte[] signature) {
        if (currentSignature instanceof ContractSignatureData) {
            int subscriberId = Integer.parseInt(SDKMBOConfigProvider.getInstance().getSite().getId());
            SubscriberCartRepository.getInstance().uploadSignatureForContract(subscriberId,
                    ((ContractSignatureData) currentSignature).getAccountContractId(), signature,
                    response -> showNextSignature(),
                    error -> Toast.makeText(this, R.string.update_failed, Toast.LENGTH_LONG).show());
        } else {
            showNextSignature();
        }
    }

    @Override
    public void onSignatureSkipped() {
        showNextSignature();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        orientationToPortrait();
        finish();
    }
}
