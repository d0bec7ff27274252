/*
 * Shows a dialog for entering a money amount. newInstance passes a title resource, a default
 * amount and an inclusive maximum through the fragment arguments. After each edit, the positive
 * button is enabled only while the amount is above zero and no greater than the maximum.
 * Submitting sends the parsed value to the host's Contract, cancelling notifies the host, and both
 * then dismiss the dialog.
 */
package com.galrelor.express.ui.dialogs

import android.os.Bundle
import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrelor.express.databinding.DialogEditAmountBinding
import com.galrelor.express.ui.fragments.ContractDialogFragment
import com.galrelor.express.util.TextWatcherAdapter
import com.galrelor.mbbizsdk.util.NumberUtils
import java.math.BigDecimal

class EditAmountDialog : ContractDialogFragment() {

    interface Contract {
        fun onAmountSubmitted(amount: BigDecimal)

        fun onCancelChangeAmount()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DialogEditAmountBinding.inflate(inflater, container, false)

        // Arguments that are missing or not a BigDecimal fall back to zero and Long.MAX_VALUE.
        val defaultAmount: BigDecimal = arguments?.getSerializable(ARG_DEFAULT_AMOUNT) as? BigDecimal ?: DEFAULT_AMOUNT
        val maxAmountInclusive = arguments?.getSerializable(ARG_MAX_AMOUNT_INCLUSIVE) as? BigDecimal ?: DEFAULT_MAX_INCLUSIVE

        binding.title.text = arguments?.getInt(ARG_TITLE)?.let { getString(it) }
        // The default is set before the watcher is attached, so the positive button keeps its
        // layout state until the first edit.
        binding.amount.setText(NumberUtils.convertValueToCurrencyFormat(defaultAmount))

        binding.amount.addTextChangedListener(object : TextWatcherAdapter() {
            override fun afterTextChanged(editable: Editable?) {
                val value = binding.amount.value
                // For example, with a maximum of 50.00, the values 0 and 50.01 disable the button
                // while 50.00 enables it.
                binding.buttonPositive.isEnabled = (BigDecimal.ZERO < value && value <= maxAmountInclusive)
            }
        })

        // The cast throws if a non-null contract does not implement Contract. A null contract
        // skips the callback.
        binding.buttonNegative.setOnClickListener {
            (contract as EditAmountDialog.Contract?)?.onCancelChangeAmount()
            dismiss()
        }

        binding.buttonPositive.setOnClickListener {
            (contract as EditAmountDialog.Contract?)?.onAmountSubmitted(binding.amount.value)
            dismiss()
        }

        return binding.root
    }

    companion object {
        private const val ARG_TITLE = "ARG_TITLE"
        private const val ARG_DEFAULT_AMOUNT = "ARG_DEFAULT_AMOUNT"

        private const val ARG_MAX_AMOUNT_INCLUSIVE = "ARG_MAX_AMOUNT_INCLUSIVE"

        private val DEFAULT_AMOUNT = BigDecimal.ZERO
        /**
         * Large enough to act as no upper limit when the caller gives none.
         */
        private val DEFAULT_MAX_INCLUSIVE =
                BigDecimal.valueOf(Long.MAX_VALUE)

        /**
         * title is a string resource id, which onCreateView resolves with getString.
         */
        fun newInstance(title: Int, default: BigDecimal = DEFAULT_AMOUNT, maxInclusive: BigDecimal = DEFAULT_MAX_INCLUSIVE): EditAmountDialog {
            val instance = EditAmountDialog()
            val args = Bundle()
            args.putInt(ARG_TITLE, title)
            args.putSerializable(ARG_DEFAULT_AMOUNT, default)
            args.putSerializable(ARG_MAX_AMOUNT_INCLUSIVE, maxInclusive)
            instance.arguments = args

            return instance
        }
    }

}
