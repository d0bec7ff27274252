package com.galrelor.cardpresent.agents

import reader.ConnectionTokenSource
import reader.TokenFetchDelegate

/**
 * Adapts a TokenFetchDelegate to ConnectionTokenSource, forwarding each fetch unchanged.
 */
class TokenFetcher(private var delegate: TokenFetchDelegate) : ConnectionTokenSource {
    override fun fetchToken(completion: (Any?, Throwable?) -> Unit) {
        return delegate.fetchToken(completion);
    }
}
