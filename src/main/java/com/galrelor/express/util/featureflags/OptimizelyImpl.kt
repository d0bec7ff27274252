/*
 * Answers feature-flag queries through an Optimizely client and tags each isFeatureEnabled call
 * with site, staff, location, account and device attributes. init must run first. It builds the
 * client from the production SDK key held in configuration, a bundled datafile and a 60-second
 * datafile refresh, and every other call goes through that client. Identity values are read from
 * the SDK configuration provider on each access, so a change of site or staff shows up in the next
 * evaluation without calling init again.
 */
package com.galrelor.express.util.featureflags

import android.content.Context
import android.os.Build
import com.galrelor.express.R
import com.galrelor.express.util.featureflags.FeatureFlagConstants.ANDROID
import com.galrelor.express.util.featureflags.FeatureFlagConstants.APP_VERSION
import com.galrelor.express.util.featureflags.FeatureFlagConstants.IS_SAACCOUNT
import com.galrelor.express.util.featureflags.FeatureFlagConstants.LOCATION_ID
import com.galrelor.express.util.featureflags.FeatureFlagConstants.SITE_ID
import com.galrelor.express.util.featureflags.FeatureFlagConstants.USER_ID
import com.galrelor.express.util.featureflags.FeatureFlagConstants.USER_OS_VERSION
import com.galrelor.express.util.featureflags.FeatureFlagConstants.USER_PLATFORM
import com.galrelor.mbbizsdk.arch.providers.SDKConfigurationProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.database.sql.models.UniversalCustomerAccount
import com.optimizely.ab.android.sdk.OptimizelyClient
import com.optimizely.ab.android.sdk.OptimizelyManager
import java.util.LinkedHashMap
import java.util.concurrent.TimeUnit

class OptimizelyImpl : FeatureFlagFramework {

    // Configuration keys under which the Optimizely SDK keys are stored.
    private val optimizelyDevKey = "api.optimizelyDevKey"

    private val optimizelyProdKey = "api.optimizelyProdKey"

    /**
     * Set only by init; any query before init throws UninitializedPropertyAccessException.
     */
    private lateinit var optimizelyClient: OptimizelyClient

    override fun getFeatureVariableString(
        featureKey: String,
        variableKey: String,
        userId: String,
    ): String? {
        // This overload sends no targeting attributes, only the given user id.
        return optimizelyClient.getFeatureVariableString(featureKey, variableKey, userId)
    }

    override fun isFeatureEnabled(featureKey: String): Boolean {
        val attributes = this.attributes
        // Evaluated for the current staff id, not a caller-supplied one.
        return optimizelyClient.isFeatureEnabled(featureKey, userId, attributes)
    }


    override fun getFeatureVariableString(
        featureKey: String,
        variableKey: String,
        userId: String,
        attributes: Map<String, Any?>,
    ): String? {
        return optimizelyClient.getFeatureVariableString(featureKey, variableKey, userId, attributes)
    }

    override fun isFeatureEnabled(
        featureKey: String,
        attributes: MutableMap<String, Any>,
    ): Boolean {
        // The merge writes into the caller's map and overwrites caller values for the same keys;
        // for example, a passed site_id is replaced by the current site.
        attributes.putAll(this.attributes)
        return optimizelyClient.isFeatureEnabled(featureKey, userId, attributes)
    }

    override val attributes: Map<String, Any>
        get() {
            // A new map is built on each read, so changing the result does not affect later
            // evaluations.
            val attributes: MutableMap<String, Any> = LinkedHashMap()
            attributes[APP_VERSION] = "7.34.0"
            attributes[SITE_ID] = siteId
            attributes[USER_ID] = userId
            attributes[USER_OS_VERSION] = Build.VERSION.RELEASE
            attributes[USER_PLATFORM] = ANDROID
            attributes[LOCATION_ID] = locationId
            attributes[IS_SAACCOUNT] = isSAAccount
            return attributes
        }

    /**
     * Falls back to 0 when no location is set; site and staff ids likewise fall back to "0".
     */
    override val locationId: Long
        get() = SDKMBOConfigProvider.getInstance().location?.id?.toLong() ?: 0

    override val siteId: String
        get() = SDKMBOConfigProvider.getInstance().site?.id ?: "0"

    override val userId: String
        get() = SDKMBOConfigProvider.getInstance().staff?.id ?: "0"

    override fun init(context: Context) {

        // The production key is the one used to look up the client's SDK key.
        val key: String = optimizelyProdKey

        // R.raw.datafile_prod is the bundled datafile handed to initialize.
        optimizelyClient = OptimizelyManager.builder()
            .withSDKKey(SDKConfigurationProvider.getConfiguration().getConfigValue(key))
            .withDatafileDownloadInterval(60, TimeUnit.SECONDS)
            .build(context)
            .initialize(
                context,
                R.raw.datafile_prod,
                true,
                true
            )
    }

    override val isSAAccount: Boolean
        get() {
            val universalCustomerAccount: UniversalCustomerAccount? =
                SDKMBOConfigProvider.getInstance().universalCustomerAccount
            // An account with regionId 0 counts the same as no account and gives false.
            return universalCustomerAccount != null && universalCustomerAccount.regionId != 0
        }
}
