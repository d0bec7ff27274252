/*
 * Holds one association entry; rssId holds the reply's UniqueID value.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients.crossregional

data class CrossRegionalAssociation(
    val siteId: String,
    val clientId: String,
    val rssId: String
)
