/*
 * Holds the server's ResultCount and the associations parsed from one reply.
 */
package com.galrelor.mbbizsdk.api.requests.soap.clients.crossregional

class GetCrossRegionalClientAssociationsResult(
    val resultCount: Int,
    val crossRegionalClientAssociations: List<CrossRegionalAssociation>
)
