/*
 * Holds the process-wide card terminal setup: getInstance returns one shared Configuration that
 * carries the active terminal and optional location and token providers. Its status getters read
 * through the terminal and turn any exception into null.
 */
package com.galrelor.cardpresent.config

import com.galrelor.cardpresent.adapters.stripe.ScpTerminal
import com.galrelor.cardpresent.interfaces.ConnectionStatus
import com.galrelor.cardpresent.interfaces.DeviceType
import com.galrelor.cardpresent.adapters.default_.NoOpTerminal
import com.galrelor.cardpresent.interfaces.PaymentTerminal
import com.galrelor.cardpresent.interfaces.TokenProvider
import com.galrelor.cardpresent.interfaces.TerminalLocationProvider

class Configuration {
    /**
     * Starts as NoOpTerminal; only configure can replace it.
     */
    var terminal: PaymentTerminal = NoOpTerminal
        private set
    var locationProvider: TerminalLocationProvider? = null
    var tokenProvider: TokenProvider? = null

    /**
     * Each call builds a fresh ScpTerminal, replacing whatever terminal was set before, including
     * the starting NoOpTerminal.
     */
    fun configure(type: ConfigurationType) {
        when (type) {
            ConfigurationType.STRIPE -> terminal = ScpTerminal()
        }
    }

    fun getConnectionStatus(): ConnectionStatus? {
        return try {
            return terminal.connectionStatus
        }
        catch (e: Exception) {
            null
        }
    }

    /**
     * Null covers both a terminal with no reader and any exception thrown while reading it.
     */
    fun getDeviceType(): DeviceType? {
        return try {
            terminal.reader?.deviceType
        }
        catch (e: Exception) {
            null
        }
    }

    companion object {
        private val instance = Configuration()

        @JvmStatic
        fun getInstance(): Configuration {
            return instance
        }
    }
}
