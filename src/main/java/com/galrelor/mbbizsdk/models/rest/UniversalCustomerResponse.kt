/*
 * Holds the customer account id and numeric legacy region id for one customer.
 */
package com.galrelor.mbbizsdk.models.rest

data class UniversalCustomerResponse(
    val customerAccountId: String,
    val legacyRegionId: Int
)
