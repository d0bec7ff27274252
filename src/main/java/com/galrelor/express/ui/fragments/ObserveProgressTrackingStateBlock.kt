/*
 * Starts two coroutines in the caller's scope. One feeds client rank states into
 * ProgressTrackingStateCollector, and the other feeds site URLs into SiteUrlCollector. invoke
 * returns once both are launched, and collection carries on in that scope.
 */
package com.galrelor.express.ui.fragments

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class ObserveProgressTrackingStateBlock(
    private val fragment: ClientProfileFragment
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        coroutineScope.launch {
            fragment.clientProfileViewModel.clientRanksState.collect(
                ProgressTrackingStateCollector(
                    fragment
                )
            )
        }
        coroutineScope.launch {
            fragment.myLorrenorSiteViewModel.myLorrenorSiteUrl.collect(
                SiteUrlCollector(fragment)
            )
        }
    }
}
