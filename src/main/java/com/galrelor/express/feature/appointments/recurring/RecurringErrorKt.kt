/*
 * Turns an API error into display text: mapped text for a known code, else the server description,
 * else a generic message.
 */
package com.galrelor.express.feature.appointments.recurring

import com.galrelor.express.R
import com.galrelor.express.feature.appointments.api.models.Error
import com.galrelor.express.ui.text.UiText
import com.galrelor.express.ui.text.ErrorCodeMap

fun Error.asUiText(): UiText {
    // A missing code skips both lookups, even when a description exists.
    if (code == null) {
        return UiText.StringResource(R.string.something_went_wrong)
    }
    return ErrorCodeMap[code]
        ?: this.description?.let { UiText.DynamicString(it) }
        ?: UiText.StringResource(R.string.something_went_wrong)
}
