/*
 * Turns a Volley single-use-token request into a suspending call: the coroutine waits until one of
 * the two listeners resumes it with the token or the VolleyError.
 */
package com.galrelor.express.ui.mymindbody

import com.android.volley.RequestQueue
import com.galrelor.mbbizsdk.api.requests.rest.auth.SingleUseTokenV2Request
import com.galrelor.mbbizsdk.interfaces.IMBOConfig
import kotlin.coroutines.suspendCoroutine

class GetSingleUseToken(
    private val config: IMBOConfig,
    private val authRequestQueue: RequestQueue,
) {
    suspend operator fun invoke(): String {
        return suspendCoroutine { continuation ->
            config.site.id.toLong().let {
                SingleUseTokenV2Request(
                    it,
                    config.accessToken,
                    SingleUseTokenListener(continuation),
                    SingleUseTokenErrorListener(continuation)
                ).run {
                    // The tag lets requests on this queue be found or cancelled by tag.
                    tag = "getSingleUseToken"
                    authRequestQueue.add(this)
                }
            }
        }
    }
}
