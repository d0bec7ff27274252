/*
 * Supplies ApiClient objects to Dagger by resolving a base URL String and an OkHttpClient, then
 * passing both to the ApiClient constructor.
 */
package com.stripe.stripeterminal.api;

import com.stripe.okhttp3.OkHttpClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ApiClient_Factory implements Factory<ApiClient> {
  /**
   * Resolved on each get(), so a Provider that returns a different String yields ApiClients aimed
   * at different base URLs.
   */
  private final Provider<String> baseUrlProvider;

  private final Provider<OkHttpClient> clientProvider;

  public ApiClient_Factory(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    this.baseUrlProvider = baseUrlProvider;
    this.clientProvider = clientProvider;
  }

  @Override
  public ApiClient get() {
    return newInstance(baseUrlProvider.get(), clientProvider.get());
  }

  public static ApiClient_Factory create(Provider<String> baseUrlProvider,
      Provider<OkHttpClient> clientProvider) {
    return new ApiClient_Factory(baseUrlProvider, clientProvider);
  }

  public static ApiClient newInstance(String baseUrlProvider, OkHttpClient clientProvider) {
    return new ApiClient(baseUrlProvider, clientProvider);
  }
}
