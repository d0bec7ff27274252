/*
 * Shows a single-button alert that opens either the app's details page or the device location
 * settings, depending on whether fine location permission is granted.
 */
package com.galrelor.cardpresent.connect

import android.Manifest
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import com.newrelic.agent.android.instrumentation.Instrumented
import com.galrelor.cardpresent.R.string as Strings

@Instrumented
class RequestLocationDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        AlertDialog.Builder(requireContext())
            .setMessage(Strings.locationMessage)
            .setPositiveButton(Strings.locationSettings, ::openLocationSettings)
            .create()

    /**
     * Without ACCESS_FINE_LOCATION granted, the app details page is opened so the permission can
     * be granted there. With it granted, the system location settings are opened instead, where
     * location services can be switched on.
     */
    private fun openLocationSettings(dialog: DialogInterface, which: Int) {
        val locationSettingsPermit =
            ContextCompat.checkSelfPermission(requireContext(),Manifest.permission.ACCESS_FINE_LOCATION)

        val intent = if(locationSettingsPermit != PackageManager.PERMISSION_GRANTED) {
            val uri = Uri.fromParts("package", context?.packageName, null)
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, uri)
        } else {
            Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        }
        startActivity(intent)

    }
}
