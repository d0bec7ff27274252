/*
 * Records a breadcrumb with Lumber and also tracks it in Pendo under its message.
 */
package com.galrelor.mbbizsdk.util.logging

import com.galrelor.lumber.Lumber
import com.galrelor.lumber.breadcrumb.BreadcrumbLog
import sdk.pendo.io.Pendo

fun Lumber.logNewRelicPendo(log: BreadcrumbLog) {
    logBreadcrumb(log)
    Pendo.track(log.message, log.attributes)
}
