/*
 * Wraps a Volley Network so that each request runs through the registered interceptors, newest
 * first, with the wrapped network as the final step.
 */
package com.galrelor.mbbizsdk.api.volley

import com.android.volley.Network
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.VolleyError

class InterceptorNetwork(private val underlyingNetwork: Network): Network {
    private val underlyingNetworkPerformer = object: FakeInterceptor {
        @Throws(VolleyError::class)
        override fun performRequest(chain: Chain): NetworkResponse {
            return underlyingNetwork.performRequest(chain.request)
        }
    }
    private val fakeInterceptors: MutableList<FakeInterceptor> = mutableListOf(underlyingNetworkPerformer)

    fun addInterceptor(interceptor: FakeInterceptor) {
        // Inserting at the front keeps the underlying performer last and runs the newest
        // interceptor first.
        synchronized(fakeInterceptors) { fakeInterceptors.add(0, interceptor) }
    }

    @Throws(VolleyError::class)
    override fun performRequest(request: Request<*>?): NetworkResponse {
        // The copy is taken under the lock, so interceptors added mid-request don't change this
        // chain.
        return Chain(request, synchronized(fakeInterceptors) { fakeInterceptors.toList() }).proceed()
    }
}
