/*
 * Pairs a name and a staff ID with an access date, all kept as strings.
 */
package ixreza.model

data class ClientFormAccessLog(
    val name: String,
    val staffId: String,
    val accessDate: String
)
