/*
 * Exposes getLocations as a suspending call that defaults to PreferCache and resumes with the list
 * or throws the reported exception; JvmName fixes the facade name Java sees.
 */
@file:JvmName("LocationRepositoryKt")

package com.galrelor.mbbizsdk.repositories

import com.galrelor.express.arch.Source
import com.galrelor.mbbizsdk.models.soap.Location
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine

suspend fun LocationRepository.getLocations(siteId: String, source: Source = Source.PreferCache): List<Location> = suspendCoroutine { continuation ->
    getLocations(siteId, { locations ->  continuation.resume(locations) }, { exception ->  continuation.resumeWithException(exception) }, source)
}
