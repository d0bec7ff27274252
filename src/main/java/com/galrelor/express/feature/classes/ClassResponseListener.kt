/*
 * Adapts a Volley success callback to a coroutine: onResponse hands the possibly null Class to
 * deliver, which resumes the waiting continuation with it.
 */
package com.galrelor.express.feature.classes

import com.android.volley.Response
import com.galrelor.mbbizsdk.models.soap.Class
import kotlin.coroutines.Continuation

internal class ClassResponseListener(
  private val continuation: Continuation<Class?>,
) : Response.Listener<Class?> {
  override fun onResponse(response: Class?) {
    deliver(response)
  }

  fun deliver(c: Class?) {
    continuation.resumeWith(Result.success(c))
  }
}
