package com.galrelor.ixreza.ui

import androidx.compose.foundation.layout.f
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.galrelor.ixreza.ui.compose.ClientFormNavigation

@Composable
internal fun IxreZaListFragmentOnCreateViewContent(fragment: IxreZaListFragment) {
    // All read helpers receive this same bundle, which is null when the fragment was given no
    // arguments.
    val arguments = fragment.arguments
    ClientFormNavigation(
        formId = IxreZaListFragment.readFormId(arguments),
        sourceType = IxreZaListFragment.readSourceType(arguments),
        regionTag = IxreZaListFragment.readRegionTag(arguments),
        siteId = IxreZaListFragment.readSiteId(arguments),
        flags = IxreZaListFragment.readFlags(arguments),
        modifier = Modifier.f(),
        onBack = { fragment.parentFragmentManager.k1() }
    )
}
