/*
 * Sealed base for the breadcrumb Log entry types, BreadcrumbError and BreadcrumbLog.
 */
package com.galrelor.express.feature.logging.breadcrumb

import com.galrelor.lumber.Log

sealed class Breadcrumb : Log
