package com.galrelor.ixreza.ui.compose

import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.icons.Icons
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.res.stringResource
import com.galrelor.ixreza.ui.IxreZaStrings
import androidx.compose.material.icons.filled.MoreVert

/**
 * Set of composable singletons for ClientFormDropdown.kt.
 */
internal object ComposableSingletonsClientFormDropdown {

    /**
     * Fixed integer key with tracking off; the key names this lambda's group, so keep it stable.
     */
    @JvmField
    val firstComposable = composableLambdaInstance(
        -51583876,
        false,
        `ComposableSingletons$ClientFormDropdownKt$1`.INSTANCE,
    )

    /**
     * The tint is read from the theme on each composition, so the icon follows theme switches.
     */
    @JvmField
    val secondComposable: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = stringResource(
                id = IxreZaStrings.dropdownIconDescription,
            ),
            tint = MaterialTheme.colors.onSurface,
        )
    }
}
