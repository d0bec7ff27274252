/*
 * Shows the client forms screens in a fragment whose whole UI is Compose. onCreateView returns a
 * ComposeView whose content is IxreZaListFragmentOnCreateViewTheme, and it passes in the fragment
 * itself. The companion readers take the screen's arguments out of a Bundle by fixed keys, and
 * each one fails fast when its value is absent.
 */
package com.galrelor.ixreza.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import com.galrelor.ixreza.domain.FormSourceType

/**
 * Hosts the client forms screens (list, form, access log) for the arguments built by
 * createArguments.
 */
class IxreZaListFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the view tree's lifecycle owner, so it lasts as
            // long as the fragment's view and does not end when the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { IxreZaListFragmentOnCreateViewTheme(this@IxreZaListFragment) }
        }

    internal companion object {
        /**
         * A null bundle or a missing key throws IllegalStateException through error, and the
         * message names the key.
         */
        fun readFormId(arguments: Bundle?): String =
            arguments?.getString("ARG_ID") ?: error("Missing argument: ARG_ID")

        fun readSourceType(arguments: Bundle?): FormSourceType =
            arguments?.let { BundleCompat.getSerializable(it, "ARG_SOURCE", FormSourceType::class.java) }
                ?: error("Missing argument: ARG_SOURCE")

        fun readSiteId(arguments: Bundle?): String =
            arguments?.getString("ARG_SITE_ID") ?: error("Missing argument: ARG_SITE_ID")

        fun readRegionTag(arguments: Bundle?): String =
            arguments?.getString("ARG_REGION_TAG") ?: error("Missing argument: ARG_REGION_TAG")

        fun readFlags(arguments: Bundle?): ClientFormFlags =
            arguments?.let { BundleCompat.getParcelable(it, "ARG_PERMISSIONS_TAG", ClientFormFlags::class.java) }
                ?: error("Missing argument: ARG_PERMISSIONS_TAG")
    }
}
