package com.galrelor.cardpresent.adapters.stripe

import com.stripe.stripeterminal.model.external.TerminalException

/**
 * A terminal SDK error; error is its code's name, e.g. "CANCELED".
 */
class ScpException(override val cause: TerminalException) : Exception(cause.errorMessage, cause) {
    val error: String = cause.errorCode.name
}
