/*
 * Response holding the single connection token string, declared non-null.
 */
package com.galrelor.android.api.sales.model.pos

class GetConnectionTokenResponse(val ConnectionToken: String)
