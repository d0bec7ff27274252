/*
 * A fullscreen dialog where the user sets a custom tip, either as an amount or as a percentage of
 * the tip-eligible balance. Its inputs come from the arguments bundle that newInstance builds. Two
 * text watchers keep the amount and percent fields in step: each one writes the other field
 * through ExpressViewUtils.setEditTextViewOnce, passing that field's watcher. Both watchers call
 * updateTip, which stores the tip and refreshes the displayed total. Tapping Done dismisses the
 * dialog and sends the tip to the contract, and onDismiss sends null to the contract.
 */
package com.galrelor.express.ui.fragments

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.galrelor.express.R
import com.galrelor.express.databinding.FragmentCustomTipBinding
import com.galrelor.express.ui.controllers.UserPhotoController
import com.galrelor.express.ui.dialogs.FullscreenDialog
import com.galrelor.express.util.ExpressViewUtils
import com.galrelor.express.util.TextWatcherAdapter
import com.galrelor.mbbizsdk.util.NumberUtils
import java.math.BigDecimal

class CustomTipDialogFragment : FullscreenDialog() {

    /**
     * Assigned inside onCreateDialogView before the first setText; the watchers and updateTip read
     * it, so any earlier text change throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentCustomTipBinding
    /**
     * The balance that percentages are measured against, in both directions.
     */
    private lateinit var tipEligibleBalance: BigDecimal
    /**
     * The latest tip from either field, starting at zero; Done sends this value to the contract.
     */
    private var tip: BigDecimal = BigDecimal.ZERO
    /**
     * The pre-tip total; the displayed total is always this plus tip.
     */
    private lateinit var total: BigDecimal

    /**
     * When a tip confirmed. it exports a converted tip value.
     * When a dialog is dismissed without a confirmation. it exports null.
     */
    interface Contract {
        fun onCustomTipSelected(amount: BigDecimal?)
    }

    /**
     * The soft keyboard starts hidden, and the window resizes when the keyboard does appear.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onCreateDialogView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A missing or non-BigDecimal balance throws IllegalArgumentException, and the same holds
        // for the staff name and the total below.
        tipEligibleBalance = arguments?.getSerializable(ARG_BALANCE) as? BigDecimal
                ?: throw IllegalArgumentException("Need tippable amount")
        // Defaults to 1 when absent; it only selects the plural form of the prompt.
        val numberOfServices = arguments?.getInt(ARG_NUMBER_OF_SERVICES, 1) ?: 1

        val selectedStaffName = arguments?.getString(ARG_WHO_TO_TIP)
                ?: throw IllegalArgumentException("Need tippable staff")
        // May be null and is handed to UserPhotoController unchanged.
        val recipientImageUrl = arguments?.getString(ARG_TIP_RECIPIENT_IMAGE_URL)
        total = arguments?.getSerializable(ARG_TOTAL) as? BigDecimal
                ?: throw IllegalArgumentException("Need the current total")

        FragmentCustomTipBinding.inflate(inflater, container, false).apply {
            toolbar.setTitle(getString(R.string.custom_tip))
            balanceTotal.text = NumberUtils.convertValueToCurrencyFormat(total)
            editableRecipientSelector.setText(selectedStaffName)
            UserPhotoController.setData(staffImage, selectedStaffName, recipientImageUrl)
            tippableBalanceText.text = resources.getQuantityString(R.plurals.tip_staff_prompt_details, numberOfServices, NumberUtils.convertValueToCurrencyFormat(tipEligibleBalance))

            tipAmountEditText.addTextChangedListener(amountTextWatcher)
            tipPercentEditText.addTextChangedListener(percentTextWatcher)
            // Does nothing unless contract casts to a non-null Contract; otherwise it dismisses
            // the dialog, then passes the current tip.
            doneButton.setOnClickListener {
                (contract as Contract?)?.let {
                    dismiss()
                    it.onCustomTipSelected(tip)
                }
            }

            // The watchers read the binding, so it has to be set before the first text change
            binding = this
            // Seeds the amount field with "0", which fires amountTextWatcher so that the percent
            // field and the total are filled in from the start.
            tipAmountEditText.setText(tip.toPlainString())
        }
        return binding.root
    }

    /**
     * Parses the amount field into the tip, derives the matching percent string from the same text
     * and tipEligibleBalance, and writes it into the percent field.
     */
    private val amountTextWatcher: TextWatcherAdapter = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable?) {
            updateTip(NumberUtils.convertStringToBigDecimal(binding.tipAmountEditText.text.toString()))
            val tipPercent: String = NumberUtils.convertAmountStringToPercentString(binding.tipAmountEditText.text.toString(), tipEligibleBalance)
            ExpressViewUtils.setEditTextViewOnce(binding.tipPercentEditText, percentTextWatcher, tipPercent)
        }

    }

    /**
     * Converts the percent text into an amount of tipEligibleBalance, stores it as the tip, and
     * writes the currency-formatted tip back into the amount field.
     */
    private val percentTextWatcher = object : TextWatcherAdapter() {
        override fun afterTextChanged(s: Editable?) {
            val percentTip: BigDecimal = NumberUtils.convertPercentStringToAmount(binding.tipPercentEditText.text.toString(), tipEligibleBalance)
            updateTip(percentTip)
            ExpressViewUtils.setEditTextViewOnce(binding.tipAmountEditText, amountTextWatcher, NumberUtils.convertValueToCurrencyFormat(tip))
        }
    }

    /**
     * With total 50.00 and tip 7.50, the total line shows the currency format of 57.50.
     */
    private fun updateTip(tip: BigDecimal) {
        this.tip = tip
        binding.balanceTotal.text = NumberUtils.convertValueToCurrencyFormat(total + tip)
    }

    /**
     * Reports null whenever the dialog is dismissed, including the dismiss() made by the Done
     * button.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        (contract as Contract?)?.onCustomTipSelected(null)
    }

    companion object {
        private const val ARG_BALANCE = "ARG_BALANCE"
        private const val ARG_NUMBER_OF_SERVICES = "ARG_NUMBER_OF_SERVICES"
        private const val ARG_WHO_TO_TIP = "ARG_WHO_TO_TIP"
        private const val ARG_TIP_RECIPIENT_IMAGE_URL = "ARG_TIP_RECIPIENT_IMAGE_URL"
        private const val ARG_TOTAL = "ARG_TOTAL"
        /**
         * Only staffImageUrl may be null; the other values are read back as required in
         * onCreateDialogView.
         */
        fun newInstance(tipEligibleBalance: BigDecimal, numberOfServices: Int, whoToTip: String, staffImageUrl: String?, total: BigDecimal): CustomTipDialogFragment {
            val args = Bundle().apply {
                putSerializable(ARG_BALANCE, tipEligibleBalance)
                putInt(ARG_NUMBER_OF_SERVICES, numberOfServices)
                putString(ARG_WHO_TO_TIP, whoToTip)
                putString(ARG_TIP_RECIPIENT_IMAGE_URL, staffImageUrl)
                putSerializable(ARG_TOTAL, total)
            }
            return CustomTipDialogFragment().apply { arguments = args }
        }
    }
}
