/*
 * Prompts a card reader may need shown to the user, each paired with fixed English text in
 * displayMessage, so callers can display one without a lookup.
 */
package com.galrelor.cardpresent.interfaces

enum class TerminalDisplayMessage(val displayMessage: String) {
    RETRY_CARD("Retry Card"),
    INSERT_CARD("Insert Card"),
    INSERT_OR_SWIPE_CARD("Insert Or Swipe Card"),
    SWIPE_CARD("Swipe Card"),
    REMOVE_CARD("Remove Card"),
    MULTIPLE_CONTACTLESS_CARDS_DETECTED("Multiple Contactless Cards Detected"),
    TRY_ANOTHER_READ_METHOD("Try Another Read Method"),
    TRY_ANOTHER_CARD("Try Another Card"),
    CHECK_MOBILE_DEVICE("Check Mobile Device")
}
