/*
 * Handles each emitted site URL. It hides the host activity's indeterminate progress bar, then
 * opens the URL through openMyLorrenor. When the URL is null or empty, it shows the generic error
 * snackbar instead.
 */
package com.galrelor.express.ui.fragments

import com.galrelor.express.R
import com.galrelor.express.ui.activities.ClientProfileActivity
import com.galrelor.express.ui.mymindbody.openMyLorrenor

import kotlinx.coroutines.flow.FlowCollector

internal class SiteUrlCollector(
    private val fragment: ClientProfileFragment
) : FlowCollector<String?> {

    override suspend fun emit(value: String?) {
        handleSiteUrl(value)
    }

    suspend fun handleSiteUrl(siteUrl: String?) {
        (fragment.activity as ClientProfileActivity?)?.setIndeterminateProgressBarVisibility(
            false
        )
        // The progress bar above is hidden for both outcomes.
        if (!siteUrl.isNullOrEmpty()) {
            fragment.requireContext().openMyLorrenor(
                siteUrl
            )
        } else {
            fragment.showSnackbar(fragment.getString(R.string.generic_error_message))
        }
    }

}
