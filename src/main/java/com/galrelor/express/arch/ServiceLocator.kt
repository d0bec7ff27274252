/*
 * Holds one feature flag implementation, created on first access and reused after that.
 */
package com.galrelor.express.arch

import com.galrelor.express.util.featureflags.FeatureFlagFramework
import com.galrelor.express.util.featureflags.OptimizelyImpl

object ServiceLocator {
    val featureFlagFramework: FeatureFlagFramework by lazy { OptimizelyImpl() }
}
