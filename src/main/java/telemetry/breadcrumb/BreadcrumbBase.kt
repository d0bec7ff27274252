/*
 * Sealed root for breadcrumb records; every subclass is also a LogRecord.
 */
package telemetry.breadcrumb

import logging.composite.LogRecord

sealed class BreadcrumbBase : LogRecord
