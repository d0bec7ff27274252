package com.galrelor.mbbizsdk.api.requests

import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider

/**
 * USER is the default, so an implementer must override accessTokenType to NONE to skip the token.
 */
interface TokenizedRequest {
    /**
     * The type of access token to be used for this request
     */
    val accessTokenType: AccessTokenType
        get() = AccessTokenType.USER

    /**
     * The access token to be used for this request.
     */
    val accessToken: String?
        get() = when(accessTokenType) {
            // This is a getter with no stored field, so each read returns the provider's current
            // token.
            AccessTokenType.USER -> SDKMBOConfigProvider.getInstance().getAccessToken()
            AccessTokenType.NONE -> null
            AccessTokenType.GUEST -> SDKMBOConfigProvider.getInstance().getGuestAccessToken()
        }
}
