package com.galrelor.express.feature.appointments.recurring.dependencies

import javax.inject.Qualifier

/**
 * Qualifier for the OkHttpClient configured for recurring web services.
 */
@Retention(AnnotationRetention.BINARY)
@Qualifier
annotation class RecurringOkhttpClient
