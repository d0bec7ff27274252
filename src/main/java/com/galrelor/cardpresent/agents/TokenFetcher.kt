package com.galrelor.cardpresent.agents

import com.galrelor.cardpresent.interfaces.TokenProvider as ConnectionTokenSource
import com.galrelor.cardpresent.interfaces.TokenProviderDelegate as TokenFetchDelegate

/**
 * Adapts a TokenFetchDelegate to ConnectionTokenSource, forwarding each fetch unchanged.
 */
class TokenFetcher(private var delegate: TokenFetchDelegate) : ConnectionTokenSource {
    override fun fetchToken(completion: (String?, Throwable?) -> Unit) {
        return delegate.fetchToken(completion);
    }
}
