/*
 * Runs the card-reader step of a payment. It checks Bluetooth, the fine location permission and a
 * location provider in turn, and only then asks CardReaderViewModel to prepare the reader. It then
 * renders the view model's LiveData (reader status, amounts, update progress, completion) into the
 * layout and a set of modal dialogs. Arguments written by newInstance feed both the fragment's
 * fields and the view model factory. startAutoConnect runs on every onStart and again after a
 * Bluetooth or permission result, and onStop cancels the view model. Control goes back to the host
 * through Contract when the user switches to manual entry or the payment is done.
 */
package com.galrelor.express.ui.fragments

import android.Manifest
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.galrelor.cardpresent.agents.TerminalAutoConnector
import com.galrelor.cardpresent.agents.TerminalLocalMobileConnector
import com.galrelor.express.R
import com.galrelor.express.databinding.FragmentCardReaderBinding
import com.galrelor.express.ui.dialogs.EditAmountDialog
import com.galrelor.express.ui.viewmodels.CardReaderViewModel
import com.galrelor.express.ui.viewmodels.ReaderStatus
import com.galrelor.express.ui.viewmodels.ReaderUpdateState
import com.galrelor.mbbizsdk.util.NumberUtils
import java.math.BigDecimal

/**
 * Implements EditAmountDialog.Contract, so an edited amount from the dialog goes to
 * viewModel.payOnlyFor and a cancelled edit goes to viewModel.resumeWithLastAmount.
 */
class CardReaderFragment : BaseRetailContractFragment<CardReaderFragment.Contract>(),
    EditAmountDialog.Contract {
    companion object {
        private const val ARG_TOTAL = "ARG_TOTAL"
        private const val ARG_CARD_TYPE = "ARG_CARD_TYPE"
        private const val ARG_LAST_FOUR = "ARG_LAST_FOUR"
        private const val ARG_WALK_IN_CLIENT = "ARG_WALK_IN_CLIENT"
        /**
         * The two request codes tell apart the permission callback (location) and the activity
         * result (Bluetooth enable request).
         */
        private const val REQUEST_CODE_LOCATION = 10
        private const val REQUEST_CODE_BLUETOOTH = 11
        /**
         * Every value is stored with putSerializable, so a null card type or last four is stored
         * as null. The total is required: the view model factory in onCreate throws
         * IllegalStateException when it is missing.
         */
        @JvmStatic
        fun newInstance(
            total: BigDecimal,
            cardType: String?,
            cardLastFour: String?,
            walkInClient: Boolean
        ): CardReaderFragment {
            return CardReaderFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(ARG_TOTAL, total)
                    putSerializable(ARG_CARD_TYPE, cardType)
                    putSerializable(ARG_LAST_FOUR, cardLastFour)
                    putSerializable(ARG_WALK_IN_CLIENT, walkInClient)
                }
            }
        }
    }

    /**
     * The host's callbacks. contract may be null, and every call to it here uses ?. so a detached
     * host receives nothing.
     */
    interface Contract {
        fun onChangeToManualEntry()
        fun onPaymentMethodAddedToCart()
    }

    /**
     * These are filled from the arguments in onCreate. isWalkInClient stays false only when there
     * are no arguments at all; a missing or non-Boolean entry makes it null.
     */
    var cardType: String? = null
    var cardLastFour: String? = null
    var isWalkInClient: Boolean? = false
    private lateinit var viewModel: CardReaderViewModel
    private lateinit var binding: FragmentCardReaderBinding

    /**
     * Each dialog is built on its first access with requireContext and stays the same instance
     * afterwards, which is what lets setStatus check isShowing and avoid opening it twice.
     */
    private val retryDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.retry_card_header)
            .setMessage(R.string.retry_card_body)
            .setPositiveButton(R.string.ok_button_label, null)
            .create()
    }

    private val multipleCardsDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.multiple_cards_header)
            .setMessage(R.string.multiple_cards_body)
            .setPositiveButton(R.string.ok_button_label, null)
            .create()
    }

    private val tryAnotherCardDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.try_another_card_header)
            .setMessage(R.string.try_another_card_body)
            .setPositiveButton(R.string.ok_button_label, null)
            .create()
    }

    private val tryAnotherMethodDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.try_another_method_header)
            .setMessage(R.string.try_another_method_body)
            .setPositiveButton(R.string.ok_button_label, null)
            .create()
    }

    private val cardRemovedErrorDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.card_removed_error_header)
            .setMessage(R.string.card_removed_error_body)
            .setPositiveButton(R.string.ok_button_label, null)
            .create()
    }

    private val genericErrorDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.generic_error_header)
            .setMessage(R.string.generic_error_body)
            .setPositiveButton(R.string.ok_button_label, null)
            .create()
    }

    private val checkMobileErrorDialog by lazy {
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.generic_error_header)
            .setMessage(R.string.check_mobile_device_body)
            .setPositiveButton(R.string.ok_button_label, null)
            .create()
    }


    /**
     * Cancels the current reader operation before the dialog opens, so the reader is not left
     * collecting for an amount that is being changed. maxAmount is the cart's remaining amount.
     */
    private fun editAmount(amount: BigDecimal, maxAmount: BigDecimal) {
        viewModel.cancel()
        EditAmountDialog.newInstance(
            R.string.edit_single_amount_payment_dialog_title,
            amount,
            maxAmount
        ).show(childFragmentManager, null)
    }

    /**
     * The safe cast gives null rather than throwing; callers use ?. with == true, so a null
     * manager counts as no provider enabled.
     */
    private fun getLocationManager(): LocationManager? {
        return requireContext().applicationContext.getSystemService(Context.LOCATION_SERVICE) as? LocationManager
    }

    /**
     * Only the Bluetooth enable request is handled here. On a refusal the denial is logged and
     * nothing else runs until the next onStart. On OK, startAutoConnect runs again and moves on to
     * the location checks.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQUEST_CODE_BLUETOOTH) {
            if (resultCode != Activity.RESULT_OK) {
                viewModel.logDeniedBluetoothGpsNfcAccess(reason = "Bluetooth enable request denied")
            } else {
                startAutoConnect()
            }
        }
    }

    override fun onAmountSubmitted(amount: BigDecimal) {
        viewModel.payOnlyFor(amount)
    }

    override fun onCancelChangeAmount() {
        viewModel.resumeWithLastAmount()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // cardType, cardLastFour and isWalkInClient are read from the arguments on every creation,
        // so they are also set when a retained ViewModel is reused after recreation.
        arguments?.let { args ->
            cardType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // On API 33 and up the typed getSerializable is used; below it the deprecated call
                // is cast with as?, so a value of the wrong type yields null instead of an
                // exception.
                args.getSerializable(ARG_CARD_TYPE, String::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable(ARG_CARD_TYPE) as? String
            }
            cardLastFour = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                args.getSerializable(ARG_LAST_FOUR, String::class.java)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable(ARG_LAST_FOUR) as? String
            }
            isWalkInClient = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // javaObjectType is the boxed java.lang.Boolean class that a stored Boolean
                // serializes as; the primitive class would not match the stored value.
                args.getSerializable(ARG_WALK_IN_CLIENT, Boolean::class.javaObjectType)
            } else {
                @Suppress("DEPRECATION")
                args.getSerializable(ARG_WALK_IN_CLIENT) as? Boolean
            }
        }
        // ViewModelProvider returns an existing CardReaderViewModel for this fragment when one is
        // retained, so create, and with it the read of the total, runs only when none exists. Any
        // other requested class throws IllegalArgumentException.
        viewModel = ViewModelProvider(this, object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                return if (modelClass == CardReaderViewModel::class.java) {
                    val arguments = arguments ?: throw IllegalStateException("Cart total is a required parameter")
                    val total = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        arguments.getSerializable(ARG_TOTAL, BigDecimal::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        arguments.getSerializable(ARG_TOTAL) as? BigDecimal
                    } ?: throw IllegalStateException("Cart total is a required parameter")
                    CardReaderViewModel(total, TerminalAutoConnector(requireContext()), TerminalLocalMobileConnector(requireContext()), false) as T
                } else {
                    throw IllegalArgumentException()
                }
            }
        }).get(CardReaderViewModel::class.java)

        // A dialog fragment restored by childFragmentManager after recreation is a new instance
        // without the lambda, so cancelling it is wired to manual entry again here.
        val permissionDialog = childFragmentManager.findFragmentByTag(
            RequestLocationDialogFragment::class.java.simpleName
        ) as? RequestLocationDialogFragment
        permissionDialog?.onCancelWithoutInteractionListener = {
            contract?.onChangeToManualEntry()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The manual entry button cancels the reader before handing control to the host, so no
        // reader work keeps running once the screen is left.
        binding = FragmentCardReaderBinding.inflate(inflater, container, false)
        binding.manualCardEntry.setOnClickListener {
            viewModel.cancel()
            contract?.onChangeToManualEntry()
        }
        return binding.root
    }

    /**
     * Dismisses the dialogs before the view goes away so none outlives this view. Because the
     * dialogs are lazy, this access also creates any dialog that was never shown.
     */
    override fun onDestroyView() {
        listOf(
            retryDialog, multipleCardsDialog, tryAnotherCardDialog, tryAnotherMethodDialog,
            cardRemovedErrorDialog, genericErrorDialog, checkMobileErrorDialog
        ).forEach { it.dismiss() }
        super.onDestroyView()
    }

    /**
     * Only one permission is requested, so only the first grant result is read. A denial opens the
     * location explanation dialog, whose cancel without interaction goes to manual entry.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_CODE_LOCATION) {
            if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
                startAutoConnect()
            } else {
                RequestLocationDialogFragment().apply {
                    onCancelWithoutInteractionListener = {
                        contract?.onChangeToManualEntry()
                    }
                }.show(childFragmentManager, RequestLocationDialogFragment::class.java.simpleName)
            }
        }
    }

    /**
     * Paired with onStop: the connect chain restarts each time the fragment becomes visible, and
     * reader work is cancelled whenever it stops.
     */
    override fun onStart() {
        super.onStart()
        startAutoConnect()
    }

    override fun onStop() {
        super.onStop()
        viewModel.cancel()
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so it stops when the view and binding are
     * destroyed and is registered again for a new view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.currentStatus.observe(viewLifecycleOwner) { status ->
            setStatus(status)
        }
        setupSaveCard()
        // The click listeners are replaced on each emission, so they capture the latest amount and
        // open the edit dialog with the cart's remaining amount as the cap.
        viewModel.amountBeingPayedFor.observe(viewLifecycleOwner) { amount ->
            binding.amountOnCard.text = NumberUtils.convertValueToCurrencyFormat(amount)
            binding.editAmountOnCard.setOnClickListener {
                editAmount(amount!!, cart.amountRemaining)
            }
            binding.editAmountIcon.setOnClickListener {
                editAmount(amount!!, cart.amountRemaining)
            }
        }
        viewModel.amountNotBeingPayedFor.observe(viewLifecycleOwner) { amount ->
            if (amount == null || amount.compareTo(BigDecimal.ZERO) == 0) {
                binding.amountNotOnCard.visibility = View.GONE
                binding.editAmountOnCard.visibility = View.VISIBLE
                binding.editAmountIcon.visibility = View.GONE
            } else {
                binding.amountNotOnCard.visibility = View.VISIBLE
                binding.editAmountOnCard.visibility = View.INVISIBLE
                binding.editAmountIcon.visibility = View.VISIBLE
                binding.amountNotOnCard.text = getString(
                    R.string.amount_left_in_cart,
                    NumberUtils.convertValueToCurrencyFormat(amount)
                )
            }
        }

        // Any emission of done counts as finished; the value itself is ignored.
        viewModel.done.observe(viewLifecycleOwner) {
            contract?.onPaymentMethodAddedToCart()
        }

        // The flag is reset after switching to manual entry because LiveData replays its last
        // value to a new observer; a stale true would otherwise trigger the switch again for the
        // next view.
        viewModel.autoConnectFailed.observe(viewLifecycleOwner) { failure ->
            if (failure) {
                contract?.onChangeToManualEntry()
                viewModel.autoConnectFailed.value = false
            }
        }
        
        viewModel.readerUpdateState.observe(viewLifecycleOwner) { updateState ->
            setReaderUpdateState(updateState)
        }
    }


    /**
     * Applies reader software update states. UpdateCompleted changes nothing, so the text stays
     * until the next ReaderStatus arrives.
     */
    private fun setReaderUpdateState(status: ReaderUpdateState) {
        when (status) {
            is ReaderUpdateState.UpdateStarted -> {
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.statusIcon.visibility = View.GONE
                binding.status.text = getString(R.string.cp_applying_updates)
            }
            is ReaderUpdateState.UpdateProgress -> {
                // The progress is scaled by 100 and truncated, e.g. 0.457 gives 45.7 and then 45
                // in the text.
                binding.status.text = getString(
                    R.string.cp_installing_updates_progress,
                    (status.progress.times(100)).toInt())
            }
            is ReaderUpdateState.UpdateCompleted -> {
                
            }
        }
    }

    /**
     * Maps each reader status to the view. CONNECTING and TIMEOUT render the same and hide the
     * amount while pairing. The error statuses only open their dialog and leave the layout as it
     * was. Statuses not listed fall through to else and change nothing.
     */
    private fun setStatus(status: ReaderStatus) {
        when (status) {
            ReaderStatus.CONNECTING -> {
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.statusIcon.visibility = View.GONE
                binding.status.text = getString(R.string.card_reader_being_paired)
                binding.amountLayout.visibility = View.INVISIBLE
            }

            ReaderStatus.TIMEOUT -> {
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.statusIcon.visibility = View.GONE
                binding.status.text = getString(R.string.card_reader_being_paired)
                binding.amountLayout.visibility = View.INVISIBLE
            }

            ReaderStatus.READY -> {
                binding.loadingIndicator.visibility = View.GONE
                binding.statusIcon.visibility = View.VISIBLE
                binding.status.text = getString(R.string.card_reader_ready)
                binding.amountLayout.visibility = View.VISIBLE
            }

            ReaderStatus.UPDATE_AMOUNT -> {
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.statusIcon.visibility = View.GONE
                binding.status.text = getString(R.string.card_reader_splitting_payment)
                binding.amountLayout.visibility = View.VISIBLE
            }

            ReaderStatus.REMOVE_CARD -> {
                binding.loadingIndicator.visibility = View.VISIBLE
                binding.statusIcon.visibility = View.GONE
                binding.status.text = getString(R.string.remove_card)
                binding.amountLayout.visibility = View.VISIBLE
            }

            ReaderStatus.RETRY_CARD -> {
                if (!retryDialog.isShowing) retryDialog.show()
            }

            ReaderStatus.MULTIPLE_CARDS -> {
                if (!multipleCardsDialog.isShowing) multipleCardsDialog.show()
            }

            ReaderStatus.TRY_ANOTHER_CARD -> {
                if (!tryAnotherCardDialog.isShowing) tryAnotherCardDialog.show()
            }

            ReaderStatus.TRY_ANOTHER_METHOD -> {
                if (!tryAnotherMethodDialog.isShowing) tryAnotherMethodDialog.show()
            }

            ReaderStatus.CARD_REMOVED_ERROR -> {
                if (!cardRemovedErrorDialog.isShowing) cardRemovedErrorDialog.show()
            }

            // PIN_REQUIRED_ERROR has no dialog of its own and shares the generic error dialog.
            ReaderStatus.GENERIC_ERROR, ReaderStatus.PIN_REQUIRED_ERROR -> {
                if (!genericErrorDialog.isShowing) genericErrorDialog.show()
            }

            ReaderStatus.CHECK_MOBILE_DEVICE -> {
                if (!checkMobileErrorDialog.isShowing) checkMobileErrorDialog.show()
            }

            else -> { /* do nothing */
            }
        }
    }

    /**
     * Runs once per created view. The section appears only when the view model allows it for this
     * cart and client type, and the replacement line appears only when a card type was passed in.
     */
    private fun setupSaveCard() {
        if (viewModel.canShowSaveCard(cart.containsContract(), isWalkInClient)) {
            binding.saveCardInclude.saveCardLayout.visibility = View.VISIBLE
            cardType?.let {
                binding.saveCardInclude.savedCardReplacementText.visibility = View.VISIBLE
                binding.saveCardInclude.savedCardReplacementText.text =
                    getString(R.string.replace_default_card, cardType, cardLastFour)
            }
            // Every check change, in either direction, is forwarded straight to the view model.
            binding.saveCardInclude.saveCardCheckbox.setOnCheckedChangeListener { _, isChecked ->
                viewModel.saveAsDefaultCard(isChecked)
            }
        }
    }

    /**
     * Gates reader preparation in three stages: Bluetooth on, fine location granted, and a
     * location provider enabled. A stage that stops hands off to a system screen or dialog, and
     * the matching callback (onActivityResult or onRequestPermissionsResult) calls this method
     * again. The adapter is null when the fragment has no context or the device reports no
     * Bluetooth adapter; both cases take the enable request path.
     */
    private fun startAutoConnect() {
        val adapter =
            context?.let { ContextCompat.getSystemService(it, BluetoothManager::class.java) }?.adapter
        if (adapter == null || !adapter.isEnabled) {
            startActivityForResult(Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), REQUEST_CODE_BLUETOOTH)
        } else {
            if (ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), REQUEST_CODE_LOCATION)
            } else {
                // Either the GPS or the network provider is enough to go on.
                if (getLocationManager()?.isProviderEnabled(LocationManager.GPS_PROVIDER) == true ||
                    getLocationManager()?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) == true
                ) {
                    viewModel.prepareReaderToCollectPaymentInfo()
                } else {
                    // A dialog already registered under this tag is left as it is. The cancel
                    // listener is set only on a newly created one. A dialog restored after
                    // recreation gets its listener in onCreate.
                    var fragment = childFragmentManager.findFragmentByTag(RequestLocationDialogFragment::class.java.simpleName) as? RequestLocationDialogFragment
                    if (fragment == null) {
                        fragment = RequestLocationDialogFragment()
                        fragment.onCancelWithoutInteractionListener = {
                            contract?.onChangeToManualEntry()
                        }
                        // The dialog is added as a tagged fragment rather than shown directly, so
                        // the tag lookup above and the one in onCreate can find it again.
                        childFragmentManager.beginTransaction()
                            .add(fragment, RequestLocationDialogFragment::class.java.simpleName)
                            .commit()
                    }
                }
            }
        }
    }
}
