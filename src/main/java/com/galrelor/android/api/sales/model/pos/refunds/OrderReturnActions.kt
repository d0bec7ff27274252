/*
 * Wraps a list of EOrderReturnAction values in one object.
 */
package com.galrelor.android.api.sales.model.pos.refunds

data class OrderReturnActions(
    val Actions: List<EOrderReturnAction>
)
