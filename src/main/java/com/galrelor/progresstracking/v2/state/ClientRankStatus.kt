/*
 * Sealed, so a when over a client's rank standing can cover active, completed and ranked
 * exhaustively.
 */
package com.galrelor.progresstracking.v2.state

sealed class ClientRankStatus {

    object Active : ClientRankStatus()

    data class Completed(val completedDate: String) : ClientRankStatus()

    data class Ranked(val order: Int) : ClientRankStatus()
}
