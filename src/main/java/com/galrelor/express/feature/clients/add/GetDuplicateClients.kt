/*
 * Searches the repository for consumers that may duplicate a client and labels each hit with how
 * closely it matches. The callback-based search becomes a suspend call: ErrorResumer and
 * ResponseResumer share one continuation, so the coroutine waits until either of them fires.
 */
package com.galrelor.express.feature.clients.add

import com.galrelor.mbbizsdk.models.rest.Consumer
import com.galrelor.mbbizsdk.models.rest.PartialClient
import com.galrelor.mbbizsdk.models.soap.Client
import com.galrelor.mbbizsdk.repositories.ClientRepository
import kotlin.coroutines.suspendCoroutine

class GetDuplicateClients(private val clientRepository: ClientRepository) {

    suspend operator fun invoke(client: Client): List<Pair<MatchType, Consumer>> {
        val hits = suspendCoroutine<List<Consumer>> { continuation ->
            clientRepository.searchDuplicateClients(client, ErrorResumer(continuation), ResponseResumer(continuation))
        }
        // Match types are tried in the order of values, so Exact takes precedence over Similar;
        // because Similar accepts every consumer, mapNotNull drops no hit.
        return hits.mapNotNull { consumer ->
            MatchType.values.firstOrNull { matchType -> matchType.matches(client, consumer) }
                ?.let { matchType -> matchType to consumer }
        }
    }

    sealed class MatchType {
        object Exact : MatchType() {
            override fun matches(client: Client, consumer: Consumer): Boolean {
                // Whitespace and case are ignored, and a null on both sides counts as equal,
                // because the nullable String equals treats two nulls as equal.
                return client.firstName?.trim().equals(consumer.FirstName?.trim(), ignoreCase = true) &&
                        client.lastName?.trim().equals(consumer.LastName?.trim(), ignoreCase = true) &&
                        client.email?.trim().equals(consumer.Email?.trim(), ignoreCase = true)
            }
        }

        object Similar : MatchType() {
            override fun matches(client: Client, consumer: Consumer): Boolean {
                return true
            }
        }

        companion object {
            val values by lazy { listOf(Exact, Similar) }
        }

        abstract fun matches(client: Client, consumer: Consumer): Boolean
    }
}

private val Client.firstLast: String
    get() = "$firstName $lastName"

private val PartialClient.firstLast: String
    get() = "$firstName $lastName"
