package com.galrelor.mbbizsdk.api.volley

import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.VolleyError

class Chain(val request: Request<*>?, private val fakeInterceptors: List<FakeInterceptor>){
    // Hands the request to the first interceptor, passing on a chain of the remaining ones
    @Throws(VolleyError::class)
    fun proceed(): NetworkResponse {
        // An empty list throws IndexOutOfBoundsException, so the last interceptor must answer
        // without calling proceed.
        return fakeInterceptors[0].performRequest(Chain(request, fakeInterceptors.drop(1)))
    }
}
