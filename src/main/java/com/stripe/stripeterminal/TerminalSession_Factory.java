/*
 * Supplies TerminalSession objects to Dagger from six injected Providers: adapter, API client,
 * request factory, location validator, status manager and token manager. get() resolves every
 * Provider at call time and passes the values to newInstance(), which calls the TerminalSession
 * constructor in that same order. create() only stores the Providers, so no dependency is resolved
 * until get() runs. Because each get() calls every Provider again, each session receives whatever
 * those Providers return at that moment.
 */
package com.stripe.stripeterminal;

import com.stripe.stripeterminal.adapter.Adapter;
import com.stripe.stripeterminal.api.ApiClient;
import com.stripe.stripeterminal.api.ApiRequestFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TerminalSession_Factory implements Factory<TerminalSession> {
  private final Provider<Adapter> adapterProvider;

  private final Provider<ApiClient> apiClientProvider;

  private final Provider<ApiRequestFactory> apiRequestFactoryProvider;

  private final Provider<LocationServicesValidator> locationValidatorProvider;

  private final Provider<TerminalStatusManager> statusManagerProvider;

  private final Provider<ConnectionTokenManager> tokenManagerProvider;

  public TerminalSession_Factory(
      Provider<Adapter> adapterProvider,
      Provider<ApiClient> apiClientProvider,
      Provider<ApiRequestFactory> apiRequestFactoryProvider,
      Provider<LocationServicesValidator> locationValidatorProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<ConnectionTokenManager> tokenManagerProvider) {
    this.adapterProvider = adapterProvider;
    this.apiClientProvider = apiClientProvider;
    this.apiRequestFactoryProvider = apiRequestFactoryProvider;
    this.locationValidatorProvider = locationValidatorProvider;
    this.statusManagerProvider = statusManagerProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public TerminalSession get() {
    // Java evaluates these arguments left to right, adapter first and token manager last, so if
    // one Provider throws, the ones after it are never called and no session is built.
    return newInstance(adapterProvider.get(), apiClientProvider.get(), apiRequestFactoryProvider.get(), locationValidatorProvider.get(), statusManagerProvider.get(), tokenManagerProvider.get());
  }

  public static TerminalSession_Factory create(Provider<Adapter> adapterProvider,
      Provider<ApiClient> apiClientProvider, Provider<ApiRequestFactory> apiRequestFactoryProvider,
      Provider<LocationServicesValidator> locationValidatorProvider,
      Provider<TerminalStatusManager> statusManagerProvider,
      Provider<ConnectionTokenManager> tokenManagerProvider) {
    return new TerminalSession_Factory(adapterProvider, apiClientProvider, apiRequestFactoryProvider, locationValidatorProvider, statusManagerProvider, tokenManagerProvider);
  }

  /**
   * Despite the Provider-style parameter names, these are already-resolved dependencies, and this
   * method calls the constructor directly without going through Dagger.
   */
  public static TerminalSession newInstance(Adapter adapterProvider, ApiClient apiClientProvider,
      ApiRequestFactory apiRequestFactoryProvider,
      LocationServicesValidator locationValidatorProvider,
      TerminalStatusManager statusManagerProvider, ConnectionTokenManager tokenManagerProvider) {
    return new TerminalSession(adapterProvider, apiClientProvider, apiRequestFactoryProvider, locationValidatorProvider, statusManagerProvider, tokenManagerProvider);
  }
}
