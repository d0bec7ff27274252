/*
 * Builds an AppointmentRestRepository for dependency injection, pulling an AppointmentRestApi from
 * the held provider on each get, so each call creates a new repository. create wraps a provider in
 * a factory, and newInstance builds a repository directly from an API object.
 */
package com.galrelor.express.feature.appointments.api;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppointmentRestRepository_Factory implements Factory<AppointmentRestRepository> {
  private final Provider<AppointmentRestApi> apiProvider;

  public AppointmentRestRepository_Factory(Provider<AppointmentRestApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public AppointmentRestRepository get() {
    return newInstance(apiProvider.get());
  }

  public static AppointmentRestRepository_Factory create(
      Provider<AppointmentRestApi> apiProvider) {
    return new AppointmentRestRepository_Factory(apiProvider);
  }

  public static AppointmentRestRepository newInstance(AppointmentRestApi api) {
    return new AppointmentRestRepository(api);
  }
}
