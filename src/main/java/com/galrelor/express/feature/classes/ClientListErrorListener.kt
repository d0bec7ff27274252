package com.galrelor.express.feature.classes

import com.android.volley.Response
import com.android.volley.VolleyError
import com.galrelor.mbbizsdk.models.soap.Client
import kotlin.coroutines.Continuation

internal class ClientListErrorListener(
  private val continuation: Continuation<List<Client>?>,
) : Response.ErrorListener {
  // Lookup failures are not fatal: continue without extra client details.
  override fun onErrorResponse(error: VolleyError?) {
    // An empty list gives an empty lookup map, so no visit gets updated.
    continuation.resumeWith(Result.success(emptyList()))
  }
}
