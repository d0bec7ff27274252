/*
 * Supplies ApiRequestFactory objects to Dagger from three Providers: application information, a
 * LocationHandler and a TerminalStatusManager. get() resolves them and passes them to
 * newInstance(), which calls the ApiRequestFactory constructor in the same order. create() only
 * stores the Providers, so nothing is resolved until get() runs.
 */
package com.stripe.stripeterminal.api;

import com.stripe.stripeterminal.LocationHandler;
import com.stripe.stripeterminal.TerminalStatusManager;
import com.stripe.stripeterminal.model.internal.ApplicationInformation;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiRequestFactory_Factory implements Factory<ApiRequestFactory> {
  private final Provider<ApplicationInformation> appInfoProvider;

  private final Provider<LocationHandler> locationHandlerProvider;

  private final Provider<TerminalStatusManager> statusManagerProvider;

  public ApiRequestFactory_Factory(Provider<ApplicationInformation> appInfoProvider,
      Provider<LocationHandler> locationHandlerProvider,
      Provider<TerminalStatusManager> statusManagerProvider) {
    this.appInfoProvider = appInfoProvider;
    this.locationHandlerProvider = locationHandlerProvider;
    this.statusManagerProvider = statusManagerProvider;
  }

  @Override
  public ApiRequestFactory get() {
    // Resolution order is app info, then location handler, then status manager; if one Provider
    // throws, the later ones are not called.
    return newInstance(appInfoProvider.get(), locationHandlerProvider.get(), statusManagerProvider.get());
  }

  public static ApiRequestFactory_Factory create(Provider<ApplicationInformation> appInfoProvider,
      Provider<LocationHandler> locationHandlerProvider,
      Provider<TerminalStatusManager> statusManagerProvider) {
    return new ApiRequestFactory_Factory(appInfoProvider, locationHandlerProvider, statusManagerProvider);
  }

  /**
   * The Provider-style parameter names notwithstanding, these are resolved values, and the
   * constructor is called directly without Dagger.
   */
  public static ApiRequestFactory newInstance(ApplicationInformation appInfoProvider,
      LocationHandler locationHandlerProvider, TerminalStatusManager statusManagerProvider) {
    return new ApiRequestFactory(appInfoProvider, locationHandlerProvider, statusManagerProvider);
  }
}
