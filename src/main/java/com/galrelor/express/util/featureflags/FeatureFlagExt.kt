/*
 * A flag is on only if it is release-ready and enabled remotely; a flag that is not ready never
 * queries the framework.
 */
package com.galrelor.express.util.featureflags

import com.galrelor.express.arch.ServiceLocator

fun FeatureFlag.isEnabled(): Boolean {
    return isReleaseReady && ServiceLocator.featureFlagFramework.isFeatureEnabled(key)
}
