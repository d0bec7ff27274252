/*
 * Adapts a Volley error callback to a coroutine by resuming the waiting continuation with a
 * failure, so the suspended caller throws the VolleyError.
 */
package com.galrelor.express.feature.classes

import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.models.soap.Class
import kotlin.coroutines.Continuation

internal class ClassErrorListener(
  private val continuation: Continuation<Class?>,
) : Response.ErrorListener {
  override fun onErrorResponse(error: VolleyError) {
    continuation.resumeWith(Result.failure(error))
  }
}
