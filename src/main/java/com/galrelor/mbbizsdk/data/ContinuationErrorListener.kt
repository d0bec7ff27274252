/*
 * Bridges a Volley error callback to a suspended coroutine by resuming its continuation with the
 * error as a failure.
 */
package com.galrelor.mbbizsdk.data

import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.models.rest.SiteInformation
import kotlin.coroutines.Continuation

internal class ContinuationErrorListener(private val continuation: Continuation<SiteInformation>) :
    Response.ErrorListener {
    override fun onErrorResponse(e: VolleyError) {
        this.continuation.resumeWith(Result.failure(e))
    }
}
