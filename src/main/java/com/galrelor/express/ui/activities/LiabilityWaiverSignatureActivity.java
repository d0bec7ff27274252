/*
 * Captures a client's liability-waiver signature in landscape, turns it into a PDF and records the
 * signing on the server. Saving the signature runs generateWaiver, which draws a header, the HTML
 * waiver text and the signature onto one bitmap and writes it as a PDF in the cache directory.
 * That file is uploaded with this activity as listener. A successful upload marks the client as
 * signed and sends the updated client back to the caller with RESULT_OK. On upload failure,
 * network error or update result the temporary PDF is removed and the progress view hidden.
 */
package com.galrelor.express.ui.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.express.feature.filestore.IFileStore;
import com.galrelor.express.feature.filestore.PdfFileStore;
import com.galrelor.express.ui.fragments.CaptureSignatureFragment;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.repositories.ClientRepository;
import com.galrelor.mbbizsdk.util.SDKUtilities;
import com.newrelic.agent.android.instrumentation.BitmapFactoryInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.io.File;

@Instrumented
public class LiabilityWaiverSignatureActivity extends BaseActivity implements CaptureSignatureFragment.CaptureSignatureListener,
        SDKUtilities.CompletionListener<Boolean>, ClientRepository.ClientCompletionListener<Boolean> {
    public static final String EXTRA_CLIENT = "com.galrelor.express.client";
    public static final String EXTRA_LIABILITY_TEXT = "com.galrelor.express.liability_text";
    public static final String EXTRA_UPDATED_CLIENT = "com.galrelor.express.updated_client";

    public static final String GA_LABEL_SAVE_LIABILITY_WAIVER = "Save Liability Waiver";

    /**
     * Temporary PDF for the current save; reused by deleteWaiverFile when the upload or update
     * outcome arrives.
     */
    private File waiver;
    /**
     * HTML waiver body from the launching Intent; may be null, in which case an empty body is
     * drawn.
     */
    private String waiverText;
    private Client client;

    ClientRepository clientRepo;
    IMBOConfig config;

    private View progressIndicator;

    /**
     * First callback: result of uploading the PDF. On success a second request updates the
     * client's waiver status and reports to onData(Boolean, Client).
     */
    @Override
    public void onData(Boolean success) {
        if (success) {
            client.setHasSignedWaiver(true);
            MBSDK.repositories.getClientDataRepository().updateClientWaiverStatus(client, this);
        } else {
            deleteWaiverFile();
            progressIndicator.setVisibility(View.GONE);

            Toast.makeText(this, R.string.update_failed, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Second callback: the waiver-status update. The file is deleted on either outcome because the
     * upload has already finished.
     */
    @Override
    public void onData(Boolean success, Client updatedClient) {
        deleteWaiverFile();
        progressIndicator.setVisibility(View.GONE);

        if (success) {
            Intent data = new Intent();
            data.putExtra(EXTRA_UPDATED_CLIENT, updatedClient);
            setResult(RESULT_OK, data);
            // The screen was switched to landscape in onCreate, so portrait is restored before
            // returning.
            orientationToPortrait();
            finish();
        } else {
            Toast.makeText(this, R.string.update_failed, Toast.LENGTH_LONG).show();
        }
    }

    private void deleteWaiverFile() {
        if (waiver.exists()) {
            waiver.delete();
        }
    }

    @Override
    public void onSignatureSkipped() {

    }

    /**
     * Also reached from the toolbar home button via onOptionsItemSelected.
     */
    public void onSignatureCanceled() {
        setResult(RESULT_CANCELED);
        orientationToPortrait();
        finish();
    }

    @Override
    public void onSignatureSaveButtonClicked(byte[] signature) {
        progressIndicator.setVisibility(View.VISIBLE);

        // A null result means drawing or writing the PDF threw, so no upload is attempted.
        waiver = generateWaiver(signature);
        if (waiver == null) {
            progressIndicator.setVisibility(View.GONE);
            Toast.makeText(this, R.string.update_failed, Toast.LENGTH_LONG).show();
            return;
        }

        clientRepo.uploadLiabilityWaiver(waiver, client, this);
    }

    /**
     * Margins are 30 px. Worked example: an 800 px wide signature wraps text at 740 px; with a 60
     * px header, 400 px text and 300 px signature the bitmap is 814 px tall, the header at y 30,
     * the text at y 114 and the signature at y 514, reaching the bottom edge.
     */
    protected File generateWaiver(byte[] signature) {
        final BitmapFactory.Options opt = new BitmapFactory.Options();
        opt.inMutable = true;
        final Bitmap scaledSig = BitmapFactoryInstrumentation.decodeByteArray(signature, 0, signature.length, opt);
        // Text width is the signature width minus a 30 px margin on each side.
        final int layoutWidth = scaledSig.getWidth() - 30 * 2;
        final String liabilityHeader = String.format("%s " + getString(R.string.liability_release_for) +
                        " %s %s", config.getSite().getName(),
                client.getFirstName(), client.getLastName());

        TextPaint staticPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        staticPaint.setColor(Color.BLACK);
        staticPaint.setTextSize(25f);
        StaticLayout headerLayout
                = new StaticLayout(liabilityHeader, staticPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(17f);
        StaticLayout mTextLayout;
        // Null text still yields a layout, so getHeight() in the size calculation stays valid.
        if (waiverText != null)
            mTextLayout = new StaticLayout(Html.fromHtml(waiverText), textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);
        else
            mTextLayout = new StaticLayout(Html.fromHtml(""), textPaint, layoutWidth, Layout.Alignment.ALIGN_NORMAL, 1, 0, false);

        // 54 is the 30 px top margin plus the 24 px gap between header and text; RGB_565 has no
        // alpha, so the background is filled white below.
        Bitmap image = Bitmap.createBitmap(scaledSig.getWidth(), 54 + headerLayout.getHeight() + mTextLayout.getHeight() + scaledSig.getHeight(),
                Bitmap.Config.RGB_565);


        Canvas canvas = new Canvas(image);
        canvas.drawColor(Color.WHITE);

        canvas.save();
        canvas.translate(30, 30);
        headerLayout.draw(canvas);
        canvas.restore();

        canvas.save();
        canvas.translate(30, 30 + headerLayout.getHeight() + 24);
        mTextLayout.draw(canvas);
        canvas.restore();

        Paint targetPaint = new Paint();
        canvas.save();
        // The signature is drawn at x 0 with no margin, spanning the full bitmap width.
        canvas.translate(0, 30 + headerLayout.getHeight() + mTextLayout.getHeight() + 24);
        canvas.drawBitmap(scaledSig, 0, 0, targetPaint);
        canvas.restore();

        // The signature bitmap is no longer needed once drawn onto the canvas.
        scaledSig.recycle();

        try {
            IFileStore pdfStore = new PdfFileStore();
            // Fixed name in the cache directory, so each save replaces the previous file.
            File liability = new File(getCacheDir(), "waiver." + pdfStore.extension());
            pdfStore.toFile(image, liability);
            return liability;
        } catch (Exception e) {
            Lumber.e(new BreadcrumbLog("Error saving image"));
            e.printStackTrace();
            return null;
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Portrait is restored after the default back handling.
        orientationToPortrait();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Signing happens in landscape; each exit path (success, cancel, back) switches back to
        // portrait.
        orientationToLandscape();

        config = SDKMBOConfigProvider.getInstance();

        setContentView(R.layout.activity_capture_signature);

        clientRepo = new ClientRepository();

        progressIndicator = findViewById(R.id.loading_layout);

        waiverText = getIntent().getStringExtra(EXTRA_LIABILITY_TEXT);
        // The client to update, passed as a Serializable Client.
        client = (Client) getIntent().getSerializableExtra(EXTRA_CLIENT);

        ((TextView) findViewById(R.id.signBelowLabel)).setText(getString(R.string.sign_agree_liability_waiver_business,
                SDKMBOConfigProvider.getInstance().getSite().getName()));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        deleteWaiverFile();
        progressIndicator.setVisibility(View.GONE);
        // Network failure from either request; the error message is appended to the localized
        // network error text.
        Toast.makeText(this, getString(R.string.network_error) + " - " + error.getMessage(), Toast.LENGTH_LONG).show();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home/up is treated the same as cancelling the signature.
            case android.R.id.home:
                onSignatureCanceled();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
