/*
 * Identifies an order location by a numeric id and a name.
 */
package com.galrelor.android.api.sales.model.pos.refunds

data class OrderLocation(val Id: Int, val Name: String)
