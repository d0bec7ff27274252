/*
 * Takes a Tap to Pay payment through a CardReaderViewModel, which is created in onCreate with the
 * total from the arguments. onViewCreated subscribes the view to the model's LiveData: reader
 * status, amount on the card, amount left over, completion and auto-connect failure. Every onStart
 * checks location permission and prepares the reader, and onStop cancels it. Amount edits go
 * through EditAmountDialog, whose callbacks lead to payOnlyFor or resumeWithLastAmount. Completion
 * and failure reach the host through the nullable contract.
 */
package com.galrelor.express.feature.retail

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galrelor.cardpresent.agents.TerminalAutoConnector
import com.galrelor.cardpresent.agents.TerminalLocalMobileConnector
import com.galrelor.express.R
import com.galrelor.express.databinding.FragmentTapToPayBinding
import com.galrelor.express.ui.dialogs.EditAmountDialog
import com.galrelor.express.ui.fragments.BaseRetailContractFragment
import com.galrelor.express.ui.viewmodels.CardReaderViewModel
import com.galrelor.express.ui.viewmodels.ReaderStatus
import com.galrelor.mbbizsdk.util.NumberUtils
import java.math.BigDecimal

/**
 * Takes a card-present payment with the phone as the reader (Tap to Pay) for the amount passed in
 * newInstance: it connects the phone's reader once location access is granted, then "continue to
 * pay" collects the card. A failed connection sends the user back to the payment list.
 */
class TapToPayFragment : BaseRetailContractFragment<TapToPayFragment.Contract>(), EditAmountDialog.Contract {

    /**
     * The host implements these callbacks; calls go through contract?., so a missing host skips
     * them.
     */
    interface Contract {
        fun onTapToPayAddedToCart()
        fun goBackToPaymentList()
    }

    companion object {
        private const val ARG_TOTAL = "ARG_TOTAL"
        private const val ARG_CARD_TYPE = "ARG_CARD_TYPE"
        private const val ARG_LAST_FOUR = "ARG_LAST_FOUR"
        private const val ARG_WALK_IN_CLIENT = "ARG_WALK_IN_CLIENT"
        /**
         * Matched in onRequestPermissionsResult to tell this fragment's location request apart.
         */
        private const val REQUEST_CODE_LOCATION = 10

        @JvmStatic
        fun newInstance(total: BigDecimal, cardType: String?, cardLastFour: String?, walkInClient: Boolean) =
            TapToPayFragment().apply {
                arguments = Bundle().apply {
                    // Stored as Serializable; onCreate casts it back to BigDecimal, so newInstance
                    // must be used to create the fragment.
                    putSerializable(ARG_TOTAL, total)
                    putString(ARG_CARD_TYPE, cardType)
                    putString(ARG_LAST_FOUR, cardLastFour)
                    putBoolean(ARG_WALK_IN_CLIENT, walkInClient)
                }
            }
    }

    /**
     * Set in onCreate; shouldAllowBackPress and every observer depend on it being assigned first.
     */
    private lateinit var viewModel: CardReaderViewModel
    private lateinit var binding: FragmentTapToPayBinding

    /**
     * Back is blocked while a card is being read or the payment is being confirmed.
     */
    fun shouldAllowBackPress(): Boolean = viewModel.currentStatus.value != ReaderStatus.PROCESSING

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The factory runs only when the fragment's ViewModelStore has no CardReaderViewModel, so
        // after a configuration change the retained model keeps its state and this total is not
        // applied again.
        val total = requireArguments().getSerializable(ARG_TOTAL) as BigDecimal
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CardReaderViewModel(total, TerminalAutoConnector(requireContext()), TerminalLocalMobileConnector(requireContext()), true) as T
        }).get(CardReaderViewModel::class.java)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentTapToPayBinding.inflate(inflater, container, false)
        binding.btnContinueToPay.setOnClickListener { viewModel.continueToPay() }
        binding.permissionRationale.btnOk.setOnClickListener {
            // Requested from the fragment so that the result arrives in this fragment's
            // onRequestPermissionsResult.
            requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE_LOCATION)
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.currentStatus.observe(viewLifecycleOwner) { setStatus(it) }
        viewModel.amountBeingPayedFor.observe(viewLifecycleOwner) { amount ->
            binding.amountOnCard.text = NumberUtils.convertValueToCurrencyFormat(amount)
            val edit = View.OnClickListener {
                // Reading stops before the dialog opens. The dialog's outcome then resumes it
                // through onAmountSubmitted or onCancelChangeAmount.
                viewModel.cancel()
                EditAmountDialog.newInstance(R.string.edit_single_amount_payment_dialog_title, amount!!, cart.amountRemaining)
                    .show(childFragmentManager, null)
            }
            binding.editAmountOnCard.setOnClickListener(edit)
            binding.editAmountIcon.setOnClickListener(edit)
        }
        viewModel.amountNotBeingPayedFor.observe(viewLifecycleOwner) { amount ->
            val partial = amount != null && amount.signum() != 0
            binding.amountNotOnCard.visibility = if (partial) View.VISIBLE else View.GONE
            binding.editAmountOnCard.visibility = if (partial) View.INVISIBLE else View.VISIBLE
            binding.editAmountIcon.visibility = if (partial) View.VISIBLE else View.GONE
            if (partial) {
                binding.amountNotOnCard.text = getString(R.string.amount_left_in_cart, NumberUtils.convertValueToCurrencyFormat(amount))
            }
        }
        // Any emission counts as done; the value itself is not read.
        viewModel.done.observe(viewLifecycleOwner) { contract?.onTapToPayAddedToCart() }
        viewModel.autoConnectFailed.observe(viewLifecycleOwner) { failed ->
            if (failed) {
                // Reset before navigating; otherwise a new view observing the same LiveData would
                // get true again and navigate twice.
                viewModel.autoConnectFailed.value = false
                contract?.goBackToPaymentList()
            }
        }
        val walkIn = requireArguments().getBoolean(ARG_WALK_IN_CLIENT)
        // The save-card block stays hidden unless the view model allows it for this cart's
        // contract state and the walk-in flag.
        if (viewModel.canShowSaveCard(cart.containsContract(), walkIn)) {
            binding.saveCardInclude.saveCardLayout.visibility = View.VISIBLE
            // The replacement text appears only when a card type was passed to newInstance.
            requireArguments().getString(ARG_CARD_TYPE)?.let { cardType ->
                binding.saveCardInclude.savedCardReplacementText.visibility = View.VISIBLE
                binding.saveCardInclude.savedCardReplacementText.text =
                    getString(R.string.replace_default_card, cardType, requireArguments().getString(ARG_LAST_FOUR))
            }
            binding.saveCardInclude.saveCardCheckbox.setOnCheckedChangeListener { _, checked -> viewModel.saveAsDefaultCard(checked) }
        }
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so permission granted in system settings while away is seen, and
        // the reader cancelled in onStop is prepared again.
        prepare()
    }

    override fun onStop() {
        super.onStop()
        viewModel.cancel()
    }

    private fun prepare() {
        val granted = ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        // Without permission the rationale is shown, and its OK button requests the permission.
        binding.permissionRationale.root.visibility = if (granted) View.GONE else View.VISIBLE
        if (granted) viewModel.prepareTapToPayForPayment()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // prepare runs whatever the result. If the user denied, the rationale simply stays
        // visible.
        if (requestCode == REQUEST_CODE_LOCATION) prepare()
    }

    override fun onAmountSubmitted(amount: BigDecimal) {
        viewModel.payOnlyFor(amount)
    }

    override fun onCancelChangeAmount() {
        viewModel.resumeWithLastAmount()
    }

    private fun setStatus(status: ReaderStatus) {
        // The spinner covers both pairing and payment processing; shouldAllowBackPress blocks back
        // only for PROCESSING.
        val working = status == ReaderStatus.CONNECTING || status == ReaderStatus.PROCESSING
        binding.loadingLayout.visibility = if (working) View.VISIBLE else View.GONE
        // A changed amount (payOnlyFor: UPDATE_AMOUNT) is collected from continue too.
        val ready = status == ReaderStatus.READY || status == ReaderStatus.UPDATE_AMOUNT
        binding.continueLayout.visibility = if (ready) View.VISIBLE else View.GONE
        // Any status not listed in the branches keeps the text already shown; CANCELED clears it.
        binding.status.text = when (status) {
            ReaderStatus.CONNECTING -> getString(R.string.card_reader_being_paired)
            ReaderStatus.READY -> getString(R.string.card_reader_ready)
            ReaderStatus.UPDATE_AMOUNT -> getString(R.string.card_reader_splitting_payment)
            ReaderStatus.PROCESSING -> getString(R.string.tap_to_pay_processing)
            ReaderStatus.CANCELED -> ""
            ReaderStatus.TRY_ANOTHER_CARD -> getString(R.string.try_another_card_body)
            ReaderStatus.PIN_REQUIRED_ERROR, ReaderStatus.GENERIC_ERROR -> getString(R.string.generic_error_body)
            else -> binding.status.text
        }
    }
}
