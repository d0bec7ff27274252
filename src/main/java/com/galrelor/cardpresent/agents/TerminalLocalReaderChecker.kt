/*
 * Reports whether the device can use a local mobile reader by first initializing the shared
 * Configuration's terminal with the given context and then querying it.
 */
package com.galrelor.cardpresent.agents

import android.content.Context

import com.galrelor.cardpresent.config.Configuration
import com.galrelor.cardpresent.interfaces.LocalReaderChecker

import java.security.spec.InvalidKeySpecException

class TerminalLocalReaderChecker(private val context: Context) : LocalReaderChecker {
    override val isSupported: Boolean
        @Throws(InvalidKeySpecException::class)
        get() {
            // Initialize runs on every read of isSupported, any exception it throws yields false,
            // and support is queried only after it succeeds.
            try {
                Configuration.getInstance().terminal.initialize(context)
            } catch (e: Exception) {
                return false
            }
            return Configuration.getInstance().terminal.supportsLocalMobileReader()
        }
}
