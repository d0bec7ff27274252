@file:JvmName("NewRelicLogKt")

package com.galrelor.express.feature.logging.breadcrumb.newrelic

import com.galrelor.express.feature.logging.breadcrumb.BreadcrumbLog
import com.galrelor.express.feature.logging.breadcrumb.newrelic.NewRelicKeyword.ACTION
import com.galrelor.express.feature.logging.breadcrumb.newrelic.NewRelicKeyword.BREADCRUMB_TYPE
import com.galrelor.express.feature.logging.breadcrumb.newrelic.NewRelicKeyword.FEATURE
import com.galrelor.express.feature.logging.breadcrumb.newrelic.NewRelicKeyword.REGION
import com.galrelor.express.feature.logging.breadcrumb.newrelic.NewRelicKeyword.SCREEN
import com.galrelor.express.feature.logging.breadcrumb.newrelic.NewRelicKeyword.STATUS
import com.galrelor.express.feature.logging.breadcrumb.newrelic.NewRelicKeyword.VIEW
import com.galrelor.lumber.Log

/**
 * NewRelic breadcrumbs that represents a feature action.
 *
 * @param name Any relevant breadcrumb name.
 * @param region unique region identifier.
 * @param feature name of feature categorizing the breadcrumb.
 * @param action such as `add`, `edit` etc.
 * @param status started, completed, failed.
 * @param additionalAttributes additional attributes related to the breadcrumb.
 */
@JvmOverloads
fun NewRelicLog(
    name: String,
    breadcrumbType: NewRelicLog.BreadcrumbType,
    region: String?,
    feature: String,
    action: String,
    status: String,
    additionalAttributes: Map<NewRelicKeyword, Any> = emptyMap()
): Log {
    // The base keys go in first, so later puts can overwrite them.
    val attributes = mutableMapOf<String, Any>(
        BREADCRUMB_TYPE.raw to breadcrumbType.raw,
        FEATURE.raw to feature,
        ACTION.raw to action,
        STATUS.raw to status
    ).apply {
        // A null region leaves the key out rather than storing null.
        region?.let { put(REGION.raw, it) }
        // Added last, so an extra entry whose raw key matches a base key wins. For example, STATUS
        // mapped to "failed" replaces the status argument.
        putAll(additionalAttributes.mapKeys { entry -> entry.key.raw })
    }

    // breadcrumbType is always present, so the map is never empty and passes NewRelicLogger's
    // empty-attribute check.
    return BreadcrumbLog(name, attributes)
}

/**
 * NewRelic breadcrumbs that represents a screen view.
 *
 * @param name Any relevant breadcrumb name.
 * @param region unique region identifier.
 * @param screen view activated.
 */
fun NewRelicLog(
    name: String,
    breadcrumbType: NewRelicLog.BreadcrumbType,
    region: String?,
    screen: String
): Log = BreadcrumbLog(
    name,
    mutableMapOf<String, Any>(
        BREADCRUMB_TYPE.raw to breadcrumbType.raw,
        SCREEN.raw to screen
    ).apply { region?.let { put(REGION.raw, it) } }
)

/**
 * NewRelic breadcrumbs that represents a ui interaction.
 *
 * @param name Any relevant breadcrumb name.
 * @param region unique region identifier.
 * @param action such as `add`, `edit` etc.
 * @param view in which the action takes place
 */
fun NewRelicLog(
    name: String,
    breadcrumbType: NewRelicLog.BreadcrumbType,
    region: String,
    action: String,
    view: String
): Log = BreadcrumbLog(
    name,
    mutableMapOf(
        BREADCRUMB_TYPE.raw to breadcrumbType.raw,
        REGION.raw to region,
        ACTION.raw to action,
        VIEW.raw to view
    )
)
