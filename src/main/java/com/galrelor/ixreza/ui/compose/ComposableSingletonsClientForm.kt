/*
 * Holds two stateless composable lambdas as fields of one object, so every caller reuses the same
 * instance instead of building a new lambda. The first shows the client form title and the second
 * a back-arrow icon. Both look up their text in IxreZaStrings resources each time they compose.
 */
package com.galrelor.ixreza.ui.compose

import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.galrelor.ixreza.ui.IxreZaStrings
import androidx.compose.material.icons.filled.ArrowBack

/**
 * Set of composable singletons for ClientForm.kt.
 */
internal object ComposableSingletonsClientForm {

    /**
     * Title text only. Styling comes from whatever container composes it.
     */
    @JvmField
    val firstComposable: @Composable () -> Unit = {
        Text(
            text = stringResource(
                id = IxreZaStrings.clientFormTitle,
            ),
        )
    }

    /**
     * Back arrow labelled with the shared navigation description, so screen readers announce it.
     */
    @JvmField
    val secondComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(
                id = IxreZaStrings.navigationIconDescription,
            ),
        )
    }
}
