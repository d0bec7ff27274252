/*
 * Hilt installs these providers in the ViewModel component. The qualified recurring OkHttpClient
 * is built first and injected into the AppointmentRestApi provider, so that API's requests use the
 * longer timeouts.
 */
package com.galrelor.express.feature.appointments.recurring.dependencies

import com.galrelor.express.feature.appointments.api.AppointmentRestApi
import com.galrelor.mbbizsdk.arch.providers.OkHttpClientProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ViewModelComponent
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient

/**
 * Dependency injection setup provided as Hilt modules.
 */
@Module
@InstallIn(ViewModelComponent::class)
object RecurringModule {

    /**
     * Providing AppointmentRestApi backed by the recurring okhttpClient.
     */
    @Provides
    fun appointmentRestApi(@RecurringOkhttpClient okhttpClient: OkHttpClient): AppointmentRestApi =
        AppointmentRestApi(okhttpClient)

    /**
     * Providing customized okhttpClient for recurring webservices.
     */
    @Provides
    @RecurringOkhttpClient
    fun recurringOkHttpClient(): OkHttpClient {
        // Derives from the shared tokenized client, so its configuration is kept, and raises only
        // the call and read timeouts, to 35 seconds each.
        return OkHttpClientProvider.tokenizedOkHttpClient.newBuilder()
            .callTimeout(35, TimeUnit.SECONDS)
            .readTimeout(35, TimeUnit.SECONDS)
            .build()
    }
}
