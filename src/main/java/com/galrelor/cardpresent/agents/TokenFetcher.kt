package com.galrelor.cardpresent.agents

import com.galrelor.cardpresent.interfaces.TokenProvider
import com.galrelor.cardpresent.interfaces.TokenProviderDelegate

/**
 * Adapts a TokenProviderDelegate to TokenProvider, forwarding each fetch unchanged.
 */
class TokenFetcher(private var delegate: TokenProviderDelegate) : TokenProvider {
    override fun fetchToken(completion: (String?, Throwable?) -> Unit) {
        return delegate.fetchToken(completion);
    }
}
