/*
 * Carries a subscriber id, scope, identity access token and grant type for an SSO V2 request.
 */
package com.galrelor.mbbizsdk.models.rest.auth

class SSOV2Request (
		val subscriberId: Long,
		val scope: String,
		val identity_access_token: String ,
		val grant_type : String
)
