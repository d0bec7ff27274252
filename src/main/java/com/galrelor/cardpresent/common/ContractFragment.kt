package com.galrelor.cardpresent.common

import android.content.Context
import androidx.fragment.app.Fragment

/**
 * Exposes the hosting activity as the contract, which each fragment casts to the interface it
 * reports to. The contract is non-null only between onAttach and onDetach.
 */
open class ContractFragment : Fragment() {
    var contract: Any? = null
        private set

    override fun onAttach(context: Context) {
        super.onAttach(context)
        contract = activity
    }

    override fun onDetach() {
        super.onDetach()
        contract = null
    }
}
