/*
 * Records one form access: a name, a staff id and an access date.
 */
package com.galrelor.ixreza.domain

data class ClientFormAccessLog(
    val name: String,
    val staffId: String,
    val accessDate: String
)
