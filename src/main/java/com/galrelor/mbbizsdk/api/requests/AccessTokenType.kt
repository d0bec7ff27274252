package com.galrelor.mbbizsdk.api.requests

/**
 * Decides whether MBONetwork refreshes the user's access token before sending a request.
 */
enum class AccessTokenType {
    /**
     * No Access Token
     */
    NONE,

    /**
     * This request should automatically use user's access token
     */
    USER,

    /**
     * This request uses the guest access token (calls made before a staff login)
     */
    GUEST
}
