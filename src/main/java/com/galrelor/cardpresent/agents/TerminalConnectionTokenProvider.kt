/*
 * Implements TokenProvider by forwarding each token request to a replaceable delegate, which
 * reports the token or the error through the callback.
 */
package com.galrelor.cardpresent.agents

import com.galrelor.cardpresent.interfaces.TokenProvider
import com.galrelor.cardpresent.interfaces.TokenProviderDelegate

class TerminalConnectionTokenProvider(
    var delegate: TokenProviderDelegate
) : TokenProvider {
    @Suppress("SimpleRedundantLet")
    override fun fetchToken(completion: (token: String?, error: Throwable?) -> Unit) {
        delegate.let {
            it.fetchToken(completion)
        }
    }
}
