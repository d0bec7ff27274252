/*
 * Stand-in for apifactory.ServiceFactory, a library the progress-tracking repository builds its
 * Retrofit service with, which can't be had here: the service interface T on the given client and
 * base URL, bodies parsed with Moshi (the modules' adapters are generated Moshi ones).
 */
package apifactory

import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

object ServiceFactory {
    inline fun <reified T> create(okHttpClient: OkHttpClient, baseUrl: HttpUrl): T =
        Retrofit.Builder()
            .addConverterFactory(MoshiConverterFactory.create())
            .client(okHttpClient)
            .baseUrl(baseUrl)
            .build()
            .create(T::class.java)
}
