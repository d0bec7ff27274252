package com.galrelor.android.api.authv2.service

import android.net.Uri

/** AuthV2 token API. Builds the v2 token URL. */
class AuthV2Api(baseUrl: String) : OAuthApi() {

    /**
     * Any path already in baseUrl is kept.
     */
    override val tokenUrl = baseUrl.appendTokenPath()

    /**
     * Segments go after any existing base path, each percent-encoded.
     */
    private fun String.appendTokenPath() = Uri.parse(this)
        .buildUpon()
        .appendPath("connect")
        .appendPath("token")
        .build()
        .toString()
}
