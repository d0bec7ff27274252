package com.galrelor.express.feature.logging.breadcrumb

import com.galrelor.express.feature.logging.domain.Log

/**
 * Sealed, so a `when` over breadcrumbs can be exhaustive.
 */
sealed class Breadcrumb : Log
