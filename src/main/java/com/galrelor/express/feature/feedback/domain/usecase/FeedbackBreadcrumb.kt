/*
 * Builds the share-feedback telemetry breadcrumb used by both submission listeners. The status
 * string appears in the log message and as the status attribute. Rating and message are attached
 * only when status equals the success status, so failure breadcrumbs carry neither.
 */
package com.galrelor.express.feature.feedback.domain.usecase

import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import com.galrelor.lumber.breadcrumb.NewRelicLog.BreadcrumbType
import telemetry.breadcrumb.AddOnBookingStatuses
import telemetry.breadcrumb.BreadcrumbKey.ActionKey
import telemetry.breadcrumb.BreadcrumbKey.BreadcrumbTypeKey
import telemetry.breadcrumb.BreadcrumbKey.FeatureKey
import telemetry.breadcrumb.BreadcrumbKey.RegionKey
import telemetry.breadcrumb.BreadcrumbKey.StatusKey
import telemetry.breadcrumb.BreadcrumbKey.ValueKey
import telemetry.breadcrumb.FormAnalyticsAction

fun createFeedbackBreadcrumb(
    status: String,
    rating: Int? = null,
    message: String? = null
): BreadcrumbLog =
    BreadcrumbLog(
        message = "Share Feedback: $status",
        attributes = mutableMapOf<String, Any>(
            BreadcrumbTypeKey.name to BreadcrumbType.FEATURE.raw,
            FeatureKey.name to FEATURE_NAME,
            ActionKey.name to FormAnalyticsAction.submit(),
            StatusKey.name to status
        ).apply {
            put(RegionKey.name, FEEDBACK_REGION)

            // Rating and message are only attached to successful submissions
            if (status == AddOnBookingStatuses.success()) {
                // Rating is stored under the shared value key. A null rating or message is skipped
                // because the map only accepts non-null values.
                rating?.run { put(ValueKey.name, this) }
                // Message uses a plain literal key rather than one of the breadcrumb key names.
                message?.run { put("message", message) }
            }
        }
    )

private const val FEATURE_NAME = "share-feedback"
private const val FEEDBACK_REGION = "Support"
