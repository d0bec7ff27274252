package com.galrelor.cardpresent.interfaces

/**
 * Source of the connection tokens the terminal needs.
 */
interface TokenProvider {
    fun fetchToken(completion: (token: String?, error: Throwable?) -> Unit)
}

/**
 * Where a TokenProvider gets its tokens from (the app's backend).
 */
interface TokenProviderDelegate {
    fun fetchToken(completion: (token: String?, error: Throwable?) -> Unit)
}

/**
 * Source of the terminal location id that a reader connects under.
 */
interface TerminalLocationProvider {
    fun fetch(completion: (String?, Throwable?) -> Unit)
}
