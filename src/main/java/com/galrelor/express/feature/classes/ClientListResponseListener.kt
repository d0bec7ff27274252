/*
 * Adapts a Volley success callback for a client list to a coroutine; deliver resumes the waiting
 * continuation with the list, which may be null.
 */
package com.galrelor.express.feature.classes

import com.android.volley.Response
import com.galrelor.mbbizsdk.models.soap.Client
import kotlin.coroutines.Continuation

internal class ClientListResponseListener(
  private val continuation: Continuation<List<Client>?>,
) : Response.Listener<List<Client>?> {
  override fun onResponse(response: List<Client>?) {
    deliver(response)
  }

  fun deliver(c: List<Client>?) {
    continuation.resumeWith(Result.success(c))
  }
}
