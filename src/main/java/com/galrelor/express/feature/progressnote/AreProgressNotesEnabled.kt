/*
 * Decides whether notes are available from a feature flag plus the site settings and staff
 * permissions in the injected IMBOConfig. invoke needs the SOAP_NOTES flag and one of two variants
 * that differ only in the CAM provider setting, so at most one variant holds for a site.
 */
package com.galrelor.express.feature.progressnote

import com.galrelor.express.feature.login.domain.usecase.GetScope
import com.galrelor.express.util.featureflags.FeatureFlag
import com.galrelor.express.util.featureflags.isEnabled
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.interfaces.IMBOConfig
import javax.inject.Inject

class AreProgressNotesEnabled @Inject constructor(private val config: IMBOConfig) {

    private val soapNoteScope = "Lorrenor.Clients"

    operator fun invoke(): Boolean {
        return FeatureFlag.SOAP_NOTES.isEnabled() && (isProgressNotes() || isSoapNotes())
    }

    // Progress notes apply to sites without CAM provider features
    fun isProgressNotes(): Boolean {
        return config.site?.siteSettings?.isProgressNotesEnabled == true &&
                !config.site.siteSettings.isCAMProviderFeaturesEnabled &&
            config.staffPermissions.allowedToViewProgressNotes
    }

    /**
     * Reads the access token from the SDK config singleton rather than the injected config, and
     * invoke does not use this check.
     */
    fun isScopePresent() = GetScope().invoke(SDKMBOConfigProvider.getInstance().accessToken).contains(soapNoteScope)

    // SOAP notes apply to sites with CAM provider features
    fun isSoapNotes(): Boolean {
        return config.site?.siteSettings?.isProgressNotesEnabled == true &&
                config.site.siteSettings.isCAMProviderFeaturesEnabled &&
            config.staffPermissions.allowedToViewProgressNotes
    }

    /**
     * A null staffPermissions yields false here.
     */
    fun isStaffAllowedToEditProgressNotes() =
            config.staffPermissions?.allowedToEditProgressNotes ?: false
}
