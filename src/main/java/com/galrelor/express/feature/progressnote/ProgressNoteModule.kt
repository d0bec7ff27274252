/*
 * A Hilt module installed in ViewModelComponent that provides ProgressNoteApi, built on the
 * injected OkHttpClient, to ViewModel-scoped dependencies. A new instance is created on each
 * request because the provider has no scope annotation.
 */
package com.galrelor.express.feature.progressnote

import com.galrelor.express.feature.progressnote.api.ProgressNoteApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import okhttp3.OkHttpClient

@Module
@InstallIn(ViewModelComponent::class)
object ProgressNoteModule {
    /**
     * Provides the ProgressNoteApi built on the given OkHttpClient.
     */
    @Provides
    fun progressNoteApi(okhttpClient: OkHttpClient): ProgressNoteApi {
        return ProgressNoteApi(okhttpClient)
    }
}
