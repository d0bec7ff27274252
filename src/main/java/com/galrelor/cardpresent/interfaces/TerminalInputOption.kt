/*
 * Lists card input methods, each paired with a human-readable display label.
 */
package com.galrelor.cardpresent.interfaces

enum class TerminalInputOption(val displayName: String) {
    NONE("None"),
    INSERT("Insert"),
    SWIPE("Swipe"),
    TAP("Tap")
}
