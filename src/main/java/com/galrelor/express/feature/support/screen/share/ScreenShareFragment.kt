/*
 * Hosts the Compose screen share UI in a fragment, wrapped in the app's ExpressTheme and filling
 * the whole view.
 */
package com.galrelor.express.feature.support.screen.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView

import com.galrelor.express.R
import com.galrelor.express.ui.compose.theme.ExpressTheme
import com.galrelor.express.ui.fragments.BaseFragment

/**
 * Screen share with support: hosts the [ScreenShare] screen, which follows
 * [ScreenSharingManager]'s session status.
 */
class ScreenShareFragment : BaseFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The ComposeView is built in code, so no layout is inflated.
        return ComposeView(requireContext()).apply {
            setContent {
                ExpressTheme {
                    ScreenShare(Modifier.fillMaxSize())
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set on each view creation, so the activity's title comes back when this fragment returns
        // from the back stack with a new view.
        requireActivity().setTitle(R.string.screen_share)
    }
}
