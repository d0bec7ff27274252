/*
 * Holds the share hub's UI state and drives share-link generation. One StateFlow carries the
 * banner and schedule-tab flags, which are set from feature and site config on creation. Another
 * carries the link request: it is null when idle, Loading once a generate call starts, then Loaded
 * or Error when the background lookup or the DeepLinkUtils callback finishes. The UI should call
 * consumedShareLink after acting on a result so that it is not handled again.
 */
package com.galrelor.express.feature.share.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.galrelor.express.arch.BehaviorLogger
import com.galrelor.express.arch.engines.bll.NewFeatureEngine
import com.galrelor.express.feature.share.ui.state.ShareDeepLink
import com.galrelor.express.feature.share.ui.state.ShareHubState
import com.galrelor.express.feature.share.ui.state.ShareType
import com.galrelor.express.util.DeepLinkUtils
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.state.ktx.State
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class ShareHubViewModel : ViewModel() {
    companion object {
        /**
         * This key is shared by the banner check in init and the persisted dismissal in
         * onFtuHeaderDismissed.
         */
        private val SOCIAL_SHARE_FTU_BANNER_TAG = "social_share_ftu_banner"
    }

    private val _shareHubState = MutableStateFlow(
        ShareHubState()
    )
    val shareHubState = _shareHubState.asStateFlow()

    /**
     * Null means no request is in flight and no result is waiting to be consumed.
     */
    private val _shareDeepLink = MutableStateFlow<State<ShareDeepLink>?>(null)
    val shareDeepLink = _shareDeepLink.asStateFlow()

    init {
        // These values are read once when the ViewModel is created. Later changes to the site
        // settings or banner flag are not reflected until a new instance is made.
        _shareHubState.update {
            it.copy(
                showFtuHeader = NewFeatureEngine.getInstance().shouldShow(SOCIAL_SHARE_FTU_BANNER_TAG, true),
                showScheduleTab = SDKMBOConfigProvider.getInstance().site.siteSettings.doesBusinessDoClasses
            )
        }
    }

    /**
     * Each generate call logs its tile before any link work starts.
     */
    private fun logLinkOpenInteraction(tileSelected: String) {
        BehaviorLogger.logInteraction(
            "Share",
            "Share Tile Selected",
            "Tile",
            tileSelected
        )
    }

    /**
     * Publishes the generated business deep link, if one was produced
     */
    private fun publishBusinessDeepLink(deepLink: String?) = publishDeepLink(deepLink, ShareType.BUSINESS)

    private fun publishScheduleDeepLink(deepLink: String?) = publishDeepLink(deepLink, ShareType.BUSINESS_SCHEDULE)

    private fun publishDeepLink(deepLink: String?, linkType: ShareType) {
        // A null link ends the request with an error state.
        _shareDeepLink.value = if (deepLink != null) {
            // The link type lets the consumer tell a business link from a schedule link.
            State.Loaded(ShareDeepLink(shareLink = deepLink, linkType = linkType))
        } else {
            State.Error(IllegalStateException("No share link was generated"), null)
        }
    }

    /**
     * Resets to idle so a collector does not re-handle the same Loaded or Error value.
     */
    fun consumedShareLink() {
        _shareDeepLink.value = null
    }

    fun generateBusinessDeepLink() {
        logLinkOpenInteraction("Studio Details")
        // Set before launching, so the UI sees Loading at once even though the lookup runs on the
        // IO dispatcher.
        _shareDeepLink.value = State.Loading()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val location = SDKMBOConfigProvider.getInstance().location
                val site = SDKMBOConfigProvider.getInstance().site
                // Without a master location id no link is requested and the request ends with an
                // error state.
                val locationId = location.masterLocationId
                if (locationId == null) {
                    publishBusinessDeepLink(null)
                } else {
                    DeepLinkUtils.getLocationShareLink(
                        studioId = site.id,
                        masterLocationId = locationId,
                        title = site.name,
                        description = site.description,
                        callback = ::publishBusinessDeepLink
                    )
                }
            } catch (e: Exception) {
                // Exceptions thrown while reading config or starting the link request end the
                // request as an Error state with no data.
                _shareDeepLink.value = State.Error(e, null)
            }
        }
    }

    fun generateScheduleDeepLink() {
        logLinkOpenInteraction("Schedule")
        _shareDeepLink.value = State.Loading()
        viewModelScope.launch(Dispatchers.IO) {
            try {
                val location = SDKMBOConfigProvider.getInstance().location
                val site = SDKMBOConfigProvider.getInstance().site
                val locationId = location.masterLocationId
                if (locationId == null) {
                    publishScheduleDeepLink(null)
                } else {
                    // Mirrors the business flow, and additionally passes whether the site offers
                    // classes.
                    DeepLinkUtils.getScheduleShareLink(
                        studioId = site.id,
                        masterLocationId = locationId,
                        title = site.name,
                        description = site.description,
                        hasClasses = site.siteSettings.doesBusinessDoClasses,
                        callback = ::publishScheduleDeepLink
                    )
                }
            } catch (e: Exception) {
                _shareDeepLink.value = State.Error(e, null)
            }
        }
    }

    fun onFtuHeaderDismissed() {
        // Updates the visible state first, then records the dismissal under the same tag that init
        // reads.
        _shareHubState.update { it.copy(showFtuHeader = false) }
        NewFeatureEngine.getInstance().setShow(SOCIAL_SHARE_FTU_BANNER_TAG, false)

    }
}
