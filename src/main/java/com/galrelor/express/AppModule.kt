/*
 * Hilt module in the singleton component that hands injected classes the SDK's config object and
 * its tokenized OkHttpClient, taken from the two providers. Neither method has a scope annotation,
 * so each injection calls the provider again.
 */
package com.galrelor.express

import com.galrelor.mbbizsdk.arch.providers.OkHttpClientProvider
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider
import com.galrelor.mbbizsdk.interfaces.IMBOConfig
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import okhttp3.OkHttpClient

@Module
@InstallIn(SingletonComponent::class)
object AppModule {

    @Provides
    fun provideIMBOConfig(): IMBOConfig {
        return SDKMBOConfigProvider.getInstance()
    }

    @Provides
    fun provideOkHttpClient(): OkHttpClient {
        return OkHttpClientProvider.tokenizedOkHttpClient
    }

}
