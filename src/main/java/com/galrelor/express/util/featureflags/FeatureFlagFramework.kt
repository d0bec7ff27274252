/*
 * Contract for a feature-flag backend. After init sets up the backend, it answers flag and
 * variable queries for a user. It also exposes site, user, location and account values that
 * implementations use to build targeting attributes.
 */
package com.galrelor.express.util.featureflags

import android.content.Context

/*
* Interface class for Feature Flag Frameworks to adhere to for implementation consistency
**/
interface FeatureFlagFramework {
    val siteId: String
    val userId: String
    val locationId: Long
    val isSAAccount: Boolean
    val attributes: Map<String, Any>

    fun init(context: Context)
    fun isFeatureEnabled(featureKey: String): Boolean
    fun isFeatureEnabled(featureKey: String, attributes: MutableMap<String, Any>): Boolean
    fun getFeatureVariableString(featureKey: String, variableKey: String, userId: String): String?
    fun getFeatureVariableString(
        featureKey: String,
        variableKey: String,
        userId: String,
        attributes: Map<String, Any?>
    ): String?
}
