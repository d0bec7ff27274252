/*
 * Receives reader display updates, either as a terminal display message or as an input-options
 * string.
 */
package com.galrelor.cardpresent.config.terminal

import com.galrelor.cardpresent.interfaces.TerminalDisplayMessage

interface ScpReaderDisplayDelegate {
    operator fun invoke(displayMessage: TerminalDisplayMessage)
    operator fun invoke(inputOptions: String)
}
