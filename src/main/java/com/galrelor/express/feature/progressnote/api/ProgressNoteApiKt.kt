/*
 * Builds a ProgressNoteApi on a given OkHttp client, with paths resolved against the base URL.
 */
@file:JvmName("ProgressNoteApiKt")

package com.galrelor.express.feature.progressnote.api

import com.galrelor.mbbizsdk.arch.RequestURLs
import com.galrelor.mbbizsdk.arch.providers.retrofit
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import retrofit2.create

/**
 * The default base URL goes through toHttpUrl, which throws if the string is malformed.
 */
fun ProgressNoteApi(okHttpClient: OkHttpClient, baseUrl: HttpUrl = RequestURLs.lorrenorApiUrl.toHttpUrl()): ProgressNoteApi =
    okHttpClient.retrofit(baseUrl).create<ProgressNoteApi>()
