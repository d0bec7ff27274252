/*
 * Shows a single-button alert that sends the user to this app's details page in system Settings,
 * where its permissions can be changed.
 */
package com.galrelor.cardpresent.connect

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import com.galrelor.cardpresent.R.string as Strings

@Instrumented
internal class RequestBluetoothDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(Strings.bluetoothMessage)
            .setPositiveButton(Strings.openSettings, ::openAppSettings)
            .create()

    /**
     * The package URI built from the app's package name tells ACTION_APPLICATION_DETAILS_SETTINGS
     * which app's page to open.
     */
    private fun openAppSettings(dialog: DialogInterface, which: Int) {
        val uri = Uri.fromParts("package", context?.packageName, null)
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        startActivity(intent)
    }
}
