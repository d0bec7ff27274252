/*
 * Builds the repository from an OkHttp client, an optional icon store and an environment whose
 * base URL configures the API, and offers a helper that gathers every item from a page-numbered
 * fetch by requesting pages in concurrent pairs.
 */
package com.galrelor.pickaspot.api

import com.galrelor.pickaspot.domain.service.PickASpotRepository
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import okhttp3.OkHttpClient

fun PickASpotRepository(
    okHttpClient: OkHttpClient,
    iconStorage: IconStorage? = null,
    environment: PickASpotApi.Environment = PickASpotApi.Environment.PROD,
): PickASpotRepository =
    PickASpotRepositoryImpl(
        pickASpotApi = okHttpClient.createApi(environment.baseUrl),
        iconStorage = iconStorage,
    )

//TODO: Add limiting and error handling
// Fetches two pages at a time and stops once either of them comes back empty.
private suspend fun <T> fetchAll(
    startPage: Int = 1,
    pageSize: Int = 10,
    fetchPage: suspend (page: Int, pageSize: Int) -> List<T>,
): List<T> = coroutineScope {
    val result = mutableListOf<T>()
    var page = startPage
    var hadData = true
    while (hadData) {
        // Both lazy jobs read page only when awaitAll starts them, which happens before page
        // advances by two.
        val deferred = listOf(
            async(start = CoroutineStart.LAZY) { fetchPage(page, pageSize) },
            async(start = CoroutineStart.LAZY) { fetchPage(page + 1, pageSize) },
        )
        val pagesData = deferred.awaitAll()
        // Items from a non-empty partner page are still kept; with pages 3 and 4 returning 10 and
        // 0 items, 10 are added and the loop stops.
        hadData = pagesData.all { it.isNotEmpty() }
        result += pagesData.flatMap { it }
        page += 2
    }
    return@coroutineScope result
}
