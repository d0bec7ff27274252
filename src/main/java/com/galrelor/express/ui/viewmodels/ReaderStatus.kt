package com.galrelor.express.ui.viewmodels

/**
 * Lists the states a card reader flow can show, from connecting and ready through card prompts and
 * errors to cancellation and processing.
 */
enum class ReaderStatus {
    CONNECTING,
    TIMEOUT,
    READY,
    UPDATE_AMOUNT,
    REMOVE_CARD,
    RETRY_CARD,
    MULTIPLE_CARDS,
    TRY_ANOTHER_CARD,
    TRY_ANOTHER_METHOD,
    CARD_REMOVED_ERROR,
    GENERIC_ERROR,
    PIN_REQUIRED_ERROR,
    CHECK_MOBILE_DEVICE,
    CANCELED,
    PROCESSING
}
