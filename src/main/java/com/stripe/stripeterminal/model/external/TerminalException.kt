/*
 * Defines the single exception type the SDK uses for every error it reports, pairing an error code
 * with a readable message and, when a Stripe API call failed, that API error response. Each error
 * code belongs to exactly one internal category, and that category appears when the code is
 * printed. The payment intent is read through the attached API error rather than stored on its
 * own. The Exception superclass is built with no arguments, so the text lives in errorMessage, not
 * in the Throwable message.
 */
package com.stripe.stripeterminal.model.external

import com.stripe.stripeterminal.api.ApiError

/**
 * Exceptions used internally by the Terminal SDK to represent all errors that Terminal can surface
 * to its callers.
 *
 * @property errorCode identifies exactly which error has occurred.
 * @property errorMessage contains a simple message describing the error. Useful to pass to
 * application developers.
 * @property apiError contains the API error response if applicable.
 */
class TerminalException @JvmOverloads constructor(
    val errorCode: TerminalErrorCode,
    val errorMessage: String,
    val apiError: ApiError? = null
) : Exception() {
    /**
     * The category is a required constructor argument, so any new code must be assigned to one of
     * the six error types.
     */
    enum class TerminalErrorCode(internal val type: TerminalErrorType) {
        CANCEL_FAILED(TerminalErrorType.INTEGRATION_ERROR),
        NOT_CONNECTED_TO_READER(TerminalErrorType.INTEGRATION_ERROR),
        ALREADY_CONNECTED_TO_READER(TerminalErrorType.INTEGRATION_ERROR),
        BLUETOOTH_PERMISSION_DENIED(TerminalErrorType.INTEGRATION_ERROR),
        PROCESS_INVALID_PAYMENT_INTENT(TerminalErrorType.INTEGRATION_ERROR),
        INVALID_CLIENT_SECRET(TerminalErrorType.INTEGRATION_ERROR),
        MUST_BE_DISCOVERING_TO_CONNECT(TerminalErrorType.INTEGRATION_ERROR),
        UNSUPPORTED_SDK(TerminalErrorType.INTEGRATION_ERROR),

        CANCELED(TerminalErrorType.USER_ERROR),
        LOCATION_SERVICES_DISABLED(TerminalErrorType.USER_ERROR),
        BLUETOOTH_SCAN_TIMED_OUT(TerminalErrorType.USER_ERROR),
        BLUETOOTH_LOW_ENERGY_UNSUPPORTED(TerminalErrorType.USER_ERROR),
        READER_SOFTWARE_UPDATE_FAILED_BATTERY_LOW(TerminalErrorType.USER_ERROR),
        READER_SOFTWARE_UPDATE_FAILED_INTERRUPTED(TerminalErrorType.USER_ERROR),
        CARD_INSERT_NOT_READ(TerminalErrorType.USER_ERROR),
        CARD_SWIPE_NOT_READ(TerminalErrorType.USER_ERROR),
        CARD_READ_TIMED_OUT(TerminalErrorType.USER_ERROR),
        CARD_REMOVED(TerminalErrorType.USER_ERROR),

        READER_BUSY(TerminalErrorType.READER_ERROR),
        READER_COMMUNICATION_ERROR(TerminalErrorType.READER_ERROR),
        BLUETOOTH_ERROR(TerminalErrorType.READER_ERROR),
        BLUETOOTH_DISCONNECTED(TerminalErrorType.READER_ERROR),
        READER_SOFTWARE_UPDATE_FAILED(TerminalErrorType.READER_ERROR),
        READER_SOFTWARE_UPDATE_FAILED_READER_ERROR(TerminalErrorType.READER_ERROR),
        READER_SOFTWARE_UPDATE_FAILED_SERVER_ERROR(TerminalErrorType.READER_ERROR),
        UNSUPPORTED_READER_VERSION(TerminalErrorType.READER_ERROR),

        UNEXPECTED_SDK_ERROR(TerminalErrorType.UNEXPECTED_ERROR),

        PAYMENT_DECLINED_BY_STRIPE_API(TerminalErrorType.PAYMENT_ERROR),
        PAYMENT_DECLINED_BY_READER(TerminalErrorType.PAYMENT_ERROR),

        REQUEST_TIMED_OUT(TerminalErrorType.NETWORK_ERROR),
        STRIPE_API_ERROR(TerminalErrorType.NETWORK_ERROR),
        STRIPE_API_RESPONSE_DECODING_ERROR(TerminalErrorType.NETWORK_ERROR),
        CONNECTION_TOKEN_PROVIDER_ERROR(TerminalErrorType.NETWORK_ERROR),
        SESSION_EXPIRED(TerminalErrorType.NETWORK_ERROR);

        /**
         * Prints the category and the name joined by a dot; for example, CANCEL_FAILED prints as
         * INTEGRATION_ERROR.CANCEL_FAILED.
         */
        override fun toString(): String {
            return "$type.$name"
        }
    }

    /**
     * Internal to the SDK, so callers see the category only through toString on an error code.
     */
    internal enum class TerminalErrorType {
        INTEGRATION_ERROR,
        USER_ERROR,
        READER_ERROR,
        NETWORK_ERROR,
        PAYMENT_ERROR,
        UNEXPECTED_ERROR
    }

    /**
     * Computed on each read from apiError, and null when there is no API error or that error
     * carries no payment intent.
     */
    val paymentIntent: PaymentIntent?
        get() = apiError?.paymentIntent
}
