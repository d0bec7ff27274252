/*
 * Provides the AppointmentRestApi. get takes an OkHttpClient from the injected provider and passes
 * it to RecurringModule.INSTANCE.appointmentRestApi. The factory's qualifier metadata names
 * RecurringOkhttpClient. The result goes through Preconditions.checkNotNullFromProvides, so a null
 * from the module method throws at injection time instead of reaching callers.
 */
package com.galrelor.express.feature.appointments.recurring.dependencies;

import com.galrelor.express.feature.appointments.api.AppointmentRestApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata("com.galrelor.express.feature.appointments.recurring.dependencies.RecurringOkhttpClient")
@DaggerGenerated
public final class RecurringModule_AppointmentRestApiFactory implements Factory<AppointmentRestApi> {
  private final Provider<OkHttpClient> okhttpClientProvider;

  public RecurringModule_AppointmentRestApiFactory(
      Provider<OkHttpClient> okhttpClientProvider) {
    this.okhttpClientProvider = okhttpClientProvider;
  }

  @Override
  public AppointmentRestApi get() {
    // A client is requested on every get, and whether it is shared depends on how the provider is
    // bound.
    return appointmentRestApi(okhttpClientProvider.get());
  }

  public static AppointmentRestApi appointmentRestApi(OkHttpClient okhttpClient) {
    return Preconditions.checkNotNullFromProvides(RecurringModule.INSTANCE.appointmentRestApi(okhttpClient));
  }

  public static RecurringModule_AppointmentRestApiFactory create(
      Provider<OkHttpClient> okhttpClientProvider) {
    return new RecurringModule_AppointmentRestApiFactory(okhttpClientProvider);
  }
}
