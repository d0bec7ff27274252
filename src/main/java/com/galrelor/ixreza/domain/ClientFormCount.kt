package com.galrelor.ixreza.domain

/**
 * How many of a client's forms are completed and how many are still pending.
 */
data class ClientFormCount(
    val clientId: Long,
    val completed: Int,
    val pending: Int
) {
    fun incompleteCount() = pending

    fun completedCount() = completed
}
