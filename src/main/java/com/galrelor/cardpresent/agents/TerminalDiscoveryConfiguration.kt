/*
 * Holds discovery options, and timeout stays null when the caller sets none.
 */
package com.galrelor.cardpresent.agents

class TerminalDiscoveryConfiguration(
    val timeout: Int? = null
)
