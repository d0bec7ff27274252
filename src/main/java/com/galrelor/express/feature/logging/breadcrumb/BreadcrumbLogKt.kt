/*
 * Builds a CompositeLogger over a CrashlyticsLogger and a NewRelicLogger, and JvmName exposes it
 * to Java as BreadcrumbLogKt.
 */
@file:JvmName("BreadcrumbLogKt")

package com.galrelor.express.feature.logging.breadcrumb

import com.galrelor.express.feature.logging.breadcrumb.crashlytics.CrashlyticsLogger
import com.galrelor.express.feature.logging.breadcrumb.newrelic.NewRelicLogger
import com.galrelor.lumber.CompositeLogger

/**
 * Each call constructs a new composite and new child loggers.
 */
fun BreadcrumbLogger() = CompositeLogger(
    CrashlyticsLogger(),
    NewRelicLogger()
)
