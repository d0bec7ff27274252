/*
 * Fills the list fragment's Compose view with ClientFormNavigation, fed from the fragment's
 * arguments.
 */
package com.galrelor.ixreza.ui

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrelor.ixreza.ui.compose.ClientFormNavigation

@Composable
internal fun IxreZaListFragmentOnCreateViewContent(fragment: IxreZaListFragment) {
    val arguments = fragment.arguments
    // Every parameter comes from the same arguments bundle. Back navigation pops this fragment
    // from its parent's back stack rather than finishing the activity.
    ClientFormNavigation(
        id = IxreZaListFragment.readFormId(arguments),
        source = IxreZaListFragment.readSourceType(arguments),
        regionTag = IxreZaListFragment.readRegionTag(arguments),
        siteId = IxreZaListFragment.readSiteId(arguments),
        permissions = IxreZaListFragment.readFlags(arguments),
        modifier = Modifier.fillMaxSize(),
        navigateBack = { fragment.parentFragmentManager.popBackStack() }
    )
}
