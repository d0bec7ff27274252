/*
 * Extension properties that read MBApiErrorResponse: one maps Code to the metadata-rule-failure
 * error code, and the other pulls the metadata and expected values out of Detail.
 */
package com.galrelor.android.api.sales.util

import com.galrelor.android.api.sales.model.MBApiErrorResponse
import com.galrelor.android.api.sales.model.MBApiErrorResponse.ErrorCode
import java.util.regex.Pattern

private val pattern = Pattern.compile(
        "Rule: (.*). Metadata: (.*). Expected: (.*). Actual: (.*)."
)

val MBApiErrorResponse.errorCode: ErrorCode?
get() = if (Code == ErrorCode.METADATA_RULE_FAILURE.value) ErrorCode.METADATA_RULE_FAILURE else null

/**
 * Detail must match the whole pattern, so "Rule: R. Metadata: M. Expected: E. Actual: A." gives M
 * to E, and a null or non-matching Detail gives null.
 */
val MBApiErrorResponse.expectedMetadata: Pair<String, String>?
get() = this.Detail
        ?.let { pattern.matcher(it) }
        ?.takeIf { it.matches() }
        ?.let { matcher ->
            val metadata = matcher.group(2)
            val expected = matcher.group(3)
            if (metadata != null && expected != null) metadata to expected else null
        }
