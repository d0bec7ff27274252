/*
 * Shows a client's liability waiver as HTML and hands off to a signature screen. The client
 * arrives as a serializable extra and keys a per-client view model. That view model's LiveData
 * drives both the waiver text and the pull-to-refresh spinner. Tapping agree passes the client and
 * the loaded text to the signature screen. A successful signing result is forwarded to this
 * activity's caller before the activity closes.
 */
package com.galrelor.express.feature.clients

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.galrelor.express.R
import com.galrelor.express.arch.components.MBObserver
import com.galrelor.express.databinding.ActivityLiabilityWaiverBinding
import com.galrelor.express.ui.activities.BaseActivity
import com.galrelor.express.ui.activities.LiabilityWaiverSignatureActivity
import com.galrelor.mbbizsdk.models.soap.Client

class LiabilityWaiverActivity : BaseActivity() {
    private lateinit var viewModel: LiabilityWaiverViewModel
    private lateinit var binding: ActivityLiabilityWaiverBinding

    override fun onSupportNavigateUp(): Boolean {
        super.onSupportNavigateUp()
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_liability_waiver)
        // The lambda reads viewModel only when a refresh fires, and viewModel is assigned further
        // down in onCreate.
        binding.swipeRefreshLayout.setOnRefreshListener { viewModel.requestLiabilityWaiver() }
        binding.agreeButton.setOnClickListener {
            val intent = Intent(this, LiabilityWaiverSignatureActivity::class.java)
            intent.putExtra("com.galrelor.express.client", viewModel.client)
            // liabilityWaiverText stays null until a load has succeeded, so the signature screen
            // may receive no text.
            intent.putExtra("com.galrelor.express.liability_text", viewModel.liabilityWaiverText)
            startActivityForResult(intent, SIGN_REQUEST_CODE)
        }
        // Start this activity through newInstance. Without the client extra this cast throws and
        // onCreate fails.
        val client = intent.extras?.getSerializable(CLIENT_TAG) as Client
        val factory = LiabilityWaiverViewModelFactory(client)
        // The client id is the store key, so different clients get separate view model instances.
        viewModel = ViewModelProvider(this, factory).get(client.id, LiabilityWaiverViewModel::class.java)
        viewModel.observableLiabilityWaiver.observe(this, object : MBObserver<String>() {
            override fun onError(e: Throwable?, data: String?) {
                binding.liabilityText.setContentHTML(getString(R.string.server_error_dialog_message))
                binding.swipeRefreshLayout.setRefreshing(false)
            }

            override fun onSuccess(result: String) {
                binding.liabilityText.setContentHTML(result)
                binding.swipeRefreshLayout.setRefreshing(false)
            }
        })
        viewModel.loadLiabilityWaiverText()
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        // Any other result, including a cancelled signing, leaves this screen open.
        if (requestCode == SIGN_REQUEST_CODE && resultCode == RESULT_OK) {
            setResult(resultCode, data)
            finish()
        }
    }

    companion object {
        private const val CLIENT_TAG = "client_tag"
        private const val SIGN_REQUEST_CODE = 0

        @JvmStatic
        fun newInstance(ctx: Context, client: Client) =
            Intent(ctx, LiabilityWaiverActivity::class.java).apply {
                putExtra(CLIENT_TAG, client)
            }
    }
}
