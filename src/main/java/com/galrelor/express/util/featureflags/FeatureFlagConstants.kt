/*
 * Attribute names, plus the platform value, that OptimizelyImpl attaches when it evaluates flags,
 * so targeting can match on site, user, location, version and account.
 */
package com.galrelor.express.util.featureflags

/*
* Optimizely Feature Flagging Default Variables
**/
object FeatureFlagConstants {
    const val ANDROID = "android"
    const val SITE_ID = "site_id"
    const val USER_ID = "user_id"
    const val APP_VERSION = "app_version"
    const val USER_OS_VERSION = "user_OS_version"
    const val USER_PLATFORM = "user_platform"
    const val LOCATION_ID = "location_id"
    const val IS_SAACCOUNT = "is_SAAccount"
}
