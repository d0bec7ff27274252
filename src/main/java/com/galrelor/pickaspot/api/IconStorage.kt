package com.galrelor.pickaspot.api

import java.io.InputStream
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch

/**
 * Tells the part of the sdk that makes the api calls where to write a file to, or read it from
 */
interface IconStorage {

    /**
     * This method is called by the sdk whenever it needs to *ensure* an icon is written for a
     * given URL.
     * It's important to keep in mind that through this interface, the SDK makes no order
     * specific guarantees as to when or how many times icons will be downloaded. There may be
     * cases when an icon is downloaded twice, or possibly multiple icons get downloaded in parallel.
     *
     * @param iconUrl - the url of the icon to be downloaded. This should be persistently identifiable,
     * otherwise if there is any kind of clean up done on outdated icons, the mechanism should ensure
     * expired icons are forced to re-download.
     * @param errorIfPresent - If the icon is expected to already exist, and by lack of doing so
     * implies an internal logic error, this may be used to decide to throw a fatal exception. Unless
     * for development or testing, this should normally just return and enqueue
     * a re-try.
     * @throws [Throwable] - This can be thrown to end the write operation. It should normally just
     * bubble up, but if a meaningful message to the user can be provided, it is OK to throw a wrapper
     * exception with a more useful message.
     */
    suspend fun write(iconUrl: String, errorIfPresent: Boolean = false)

    /**
     * A convenience method to bulk write icons. Each icon is written in its own coroutine.
     * @param iconUrls - A collection of icon persistent URLs that need to be written
     * @param errorIfPresent - If the icon is expected to already exist, and by lack of doing so
     * implies an internal logic error, this may be used to decide to throw a fatal exception. Unless
     * for development or testing, this should normally just return and enqueue
     * a re-try.
     */
    suspend fun writeAll(iconUrls: List<String>, errorIfPresent: Boolean = false) = coroutineScope {
        // fire off all requests first
        iconUrls.forEach { url ->
            launch { write(url, errorIfPresent) }
        }
    }

    /**
     * Gets an open stream to an icon. It is the responsibility of the caller to close this, except
     * in the case of an error. Implementors should return null for a given [iconUrl] argument if the
     * image doesn't actually exist.
     * @param iconUrl - The persistent url associated with an icon
     */
    fun read(iconUrl: String): InputStream?
}
