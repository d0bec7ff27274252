/*
 * One step of a request chain, returning a response for the Chain it receives.
 */
package com.galrelor.mbbizsdk.api.volley

import com.android.volley.NetworkResponse
import com.android.volley.VolleyError

interface FakeInterceptor {
    @Throws(VolleyError::class)
    fun performRequest(chain: Chain): NetworkResponse
}
