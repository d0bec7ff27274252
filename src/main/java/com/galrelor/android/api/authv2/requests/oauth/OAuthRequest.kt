/*
 * Common contract for OAuth requests: each one renders itself as a map of string form fields.
 */
package com.galrelor.android.api.authv2.requests.oauth

interface OAuthRequest {
    fun formParams(): Map<String, String>
}
