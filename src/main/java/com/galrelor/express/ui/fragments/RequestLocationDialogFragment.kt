/*
 * Shows a one-button dialog that sends the user to system settings and tells its owner when the
 * dialog is cancelled without that button being tapped. A private flag starts true and only the
 * button handler clears it, so onCancel can tell a plain dismissal from one that follows a trip to
 * settings. The listener must be set before the user cancels, or nothing is called.
 */
package com.galrelor.express.ui.fragments

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.galrelor.express.R
import com.newrelic.agent.android.api.v2.TraceFieldInterface
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.tracing.Trace

/**
 * Rationale dialog for the location permission. Its button opens the app details settings when the
 * permission is not granted, otherwise the location source settings.
 *
 * [onCancelWithoutInteractionListener] is invoked when the dialog is cancelled without the button being tapped.
 * */
@Instrumented
class RequestLocationDialogFragment : DialogFragment(), TraceFieldInterface {
    @JvmField
    var _nr_trace: Trace? = null

    /**
     * Once cleared, it stays false, because nothing in this class sets it back to true.
     */
    private var noInteraction = true

    var onCancelWithoutInteractionListener: ((dialog: DialogInterface) -> Unit)? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setMessage(R.string.cp_dialog_location_permission)
            .setPositiveButton(R.string.cp_dialog_location_permission_settings) { _, _ ->
                noInteraction = false
                // The flag is cleared before settings open, so any later cancel skips the
                // listener.
                launchSettings()
            }.create()
    }

    override fun _nr_setTrace(trace: Trace) {
        _nr_trace = trace
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }

    private fun launchSettings() {
        val intent = if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Builds a URI with the package scheme and this app's package name, which the details
            // screen needs to open on this app's own page.
            val uri = Uri.fromParts("package", context?.packageName, null)
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        } else {
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        }
        startActivity(intent)
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        if (noInteraction) {
            onCancelWithoutInteractionListener?.invoke(dialog)
        }
    }
}
