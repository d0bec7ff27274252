/*
 * Holds only the refresh token. The inherited formParams adds the refresh_token grant type.
 */
package com.galrelor.android.api.authv2.requests.authv2

import com.galrelor.android.api.authv2.requests.oauth.OAuthRefreshRequest

data class AuthV2RefreshRequest(override val refreshToken: String) : OAuthRefreshRequest
