package com.galrelor.lumber.breadcrumb

import com.galrelor.lumber.Log

const val JAVA_ONLY_DEPRECATION_MESSAGE =
    "Only for Java callers since Java can't see static properties with an inline type"

fun NewRelicLog(
    name: BreadcrumbName,
    breadcrumbType: NewRelicLog.BreadcrumbType,
    region: BreadcrumbRegion?,
    feature: BreadcrumbFeature,
    action: Action,
    status: Status,
    additionalAttributes: Map<NewRelicKeyword, Any?> = emptyMap()
): Log {
    // The message joins name and status, e.g. name "Checkout" and status "success" give "Checkout:
    // success".
    return BreadcrumbLog(
        message = "${name.value}: ${status.value}",
        keyValuePairs = buildMap {
            put(NewRelicKeyword.BreadcrumbType.raw, breadcrumbType.raw)
            put(NewRelicKeyword.Feature.raw, feature.value)
            put(NewRelicKeyword.Action.raw, action.value)
            put(NewRelicKeyword.Status.raw, status.value)
            // A null region leaves the key out rather than storing a null value.
            if (region != null) {
                put(NewRelicKeyword.Region.raw, region.value)
            }
            // Added last, so an additional attribute whose raw key matches a fixed key above
            // replaces that fixed value.
            putAll(
                additionalAttributes.mapKeys { (key, _) -> key.raw }
            )
        }
    )
}

fun NewRelicLog(
    name: BreadcrumbName,
    breadcrumbType: NewRelicLog.BreadcrumbType,
    region: BreadcrumbRegion?,
    screen: String,
    additionalAttributes: Map<NewRelicKeyword, Any?> = emptyMap()
): Log {
    // This screen form always ends its message with ": view", whatever the screen.
    return BreadcrumbLog(
        message = "${name.value}: view",
        keyValuePairs = buildMap {
            put(NewRelicKeyword.BreadcrumbType.raw, breadcrumbType.raw)
            put(NewRelicKeyword.Screen.raw, screen)
            if (region != null) {
                put(NewRelicKeyword.Region.raw, region.value)
            }
            putAll(
                additionalAttributes.mapKeys { (key, _) -> key.raw }
            )
        }
    )
}

fun NewRelicLog(
    type: String,
    name: String,
    customAttributes: Map<CustomAttributeName, Any?>,
    additionalAttributes: Map<NewRelicKeyword, Any?> = emptyMap()
): Log {
    return CustomEventLog(
        type = type,
        name = name,
        keyValuePairs = buildMap {
            putAll(
                customAttributes.mapKeys { (key, _) -> key.value }
            )
            // Added after the custom attributes, so an additional attribute wins when its raw key
            // equals a custom attribute's value.
            putAll(
                additionalAttributes.mapKeys { (key, _) -> key.raw }
            )
        }
    )
}

fun NewRelicLog(
    type: String,
    customAttributes: Map<CustomAttributeName, Any?>,
    additionalAttributes: Map<NewRelicKeyword, Any?> = emptyMap()
): Log {
    return CustomEventLog(
        type = type,
        name = null,
        keyValuePairs = buildMap {
            putAll(
                customAttributes.mapKeys { (key, _) -> key.value }
            )
            putAll(
                additionalAttributes.mapKeys { (key, _) -> key.raw }
            )
        }
    )
}

fun NewRelicLog(
    name: BreadcrumbName,
    breadcrumbType: NewRelicLog.BreadcrumbType,
    region: BreadcrumbRegion,
    action: Action,
    view: String,
    additionalAttributes: Map<NewRelicKeyword, Any?> = emptyMap()
): Log {
    return BreadcrumbLog(
        message = "${name.value}: ${action.value}",
        keyValuePairs = buildMap {
            put(NewRelicKeyword.BreadcrumbType.raw, breadcrumbType.raw)
            put(NewRelicKeyword.Region.raw, region.value)
            put(NewRelicKeyword.Action.raw, action.value)
            put(NewRelicKeyword.View.raw, view)
            putAll(
                additionalAttributes.mapKeys { (key, _) -> key.raw }
            )
        }
    )
}

fun NewRelicLog(
    name: BreadcrumbName,
    breadcrumbType: NewRelicLog.BreadcrumbType,
    region: BreadcrumbRegion,
    feature: BreadcrumbFeature,
    additionalAttributes: Map<NewRelicKeyword, Any?> = emptyMap()
): Log {
    return BreadcrumbLog(
        message = name.value,
        keyValuePairs = buildMap {
            put(NewRelicKeyword.BreadcrumbType.raw, breadcrumbType.raw)
            put(NewRelicKeyword.Region.raw, region.value)
            put(NewRelicKeyword.Feature.raw, feature.value)
            putAll(
                additionalAttributes.mapKeys { (key, _) -> key.raw }
            )
        }
    )
}

@JvmOverloads
fun NewRelicLogJvm(
    name: String,
    breadcrumbType: NewRelicLog.BreadcrumbType,
    region: String?,
    feature: String,
    action: String,
    status: String,
    additionalAttributes: Map<NewRelicKeyword, Any?> = emptyMap()
): Log = NewRelicLog(
    BreadcrumbName(name),
    breadcrumbType,
    region?.let { BreadcrumbRegion(it) },
    BreadcrumbFeature(feature),
    Action(action),
    Status(status),
    additionalAttributes
)
