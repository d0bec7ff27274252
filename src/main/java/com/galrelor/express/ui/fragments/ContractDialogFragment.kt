/*
 * Base dialog fragment that keeps a reference to its host while attached and drops it on detach;
 * the host is the parent fragment if the dialog is nested, otherwise the activity. It also stores
 * a Trace handed in through TraceFieldInterface.
 */
package com.galrelor.express.ui.fragments

import android.content.Context
import androidx.fragment.app.DialogFragment
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

@Instrumented
open class ContractDialogFragment : DialogFragment(), TraceFieldInterface {
    @JvmField
    var _nr_trace: Trace? = null

    var contract: Any? = null
        private set

    override fun _nr_setTrace(trace: Trace) {
        _nr_trace = trace
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // The parent fragment wins over the activity, so a dialog shown from a child fragment
            // reports to that fragment.
            contract = parentFragment ?: activity
        } catch (e: ClassCastException) {
            throw IllegalStateException(requireActivity().javaClass.simpleName + " does not implement "
                    + this@ContractDialogFragment.javaClass.simpleName + "'s cartPackage interface", e)
        }

    }

    override fun onDetach() {
        super.onDetach()
        contract = null
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

}
