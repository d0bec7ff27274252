/*
 * Shared Moshi and Retrofit setup: Retrofit instances parse JSON with the moshi instance, which
 * includes the add-ons adapter.
 */
package com.galrelor.mbbizsdk.arch.providers

import com.galrelor.express.feature.appointments.api.AddOnsAddedJsonAdapter
import com.squareup.moshi.Moshi
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

val moshi = Moshi.Builder()
    .add(AddOnsAddedJsonAdapter())
    .build()

/**
 * Returns null for a null body or when parsing throws, and parses with a plain Moshi that lacks
 * the add-ons adapter.
 */
fun <T> ResponseBody?.convertErrorBody(classOfT: Class<T>): T? = try {
    @Suppress("BlockingMethodInNonBlockingContext")
    val source = this?.source()
    if (source != null) {
        Moshi.Builder().build().adapter(classOfT).fromJson(source)
    } else {
        null
    }
} catch (e: Exception) {
    null
}

@JvmSynthetic
internal inline fun <reified T> Retrofit.create(): T = create(T::class.java)

fun retrofit(okHttpClient: OkHttpClient, baseUrl: HttpUrl): Retrofit =
    Retrofit.Builder()
        .addConverterFactory(MoshiConverterFactory.create(moshi))
        .client(okHttpClient)
        .baseUrl(baseUrl)
        .build()

/**
 * The JvmName stops this extension from clashing on the JVM with the top-level retrofit function,
 * which has the same parameters.
 */
@JvmName("retrofitOf")
fun OkHttpClient.retrofit(baseUrl: HttpUrl): Retrofit = retrofit(this, baseUrl)
