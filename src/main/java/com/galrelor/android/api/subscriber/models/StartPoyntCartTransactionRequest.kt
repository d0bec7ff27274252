/*
 * Immutable holder for the cart, business and store ids of a request.
 */
package com.galrelor.android.api.subscriber.models

data class StartPoyntCartTransactionRequest(
        val CartId: String,
        val BusinessId: String,
        val StoreId: String
)
