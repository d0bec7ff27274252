/*
 * Maps a UniversalCustomerResponse onto a new UniversalCustomerAccount for the given site, copying
 * the account id and region and stamping the current epoch-millisecond time.
 */
@file:JvmName("UniversalCustomerResponseKt")

package com.galrelor.mbbizsdk.models.rest

import com.galrelor.mbbizsdk.database.sql.models.UniversalCustomerAccount

fun UniversalCustomerResponse.toDbModel(siteId: String) = UniversalCustomerAccount().apply {
    setSiteId(siteId)
    setId(customerAccountId)
    setRegionId(legacyRegionId)
    setTimestamp(System.currentTimeMillis())
}
