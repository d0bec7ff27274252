/*
 * Supplies ConnectionTokenManager objects to Dagger: get() resolves the stored
 * ConnectionTokenProvider Provider and hands the value to newInstance(), which calls the
 * constructor.
 */
package com.stripe.stripeterminal;

import com.stripe.stripeterminal.callable.ConnectionTokenProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConnectionTokenManager_Factory implements Factory<ConnectionTokenManager> {
  private final Provider<ConnectionTokenProvider> tokenProvider;

  public ConnectionTokenManager_Factory(Provider<ConnectionTokenProvider> tokenProvider) {
    this.tokenProvider = tokenProvider;
  }

  @Override
  public ConnectionTokenManager get() {
    // Each call builds a new ConnectionTokenManager, so whether managers share a token provider
    // depends only on what the Provider returns.
    return newInstance(tokenProvider.get());
  }

  public static ConnectionTokenManager_Factory create(
      Provider<ConnectionTokenProvider> tokenProvider) {
    return new ConnectionTokenManager_Factory(tokenProvider);
  }

  public static ConnectionTokenManager newInstance(ConnectionTokenProvider tokenProvider) {
    return new ConnectionTokenManager(tokenProvider);
  }
}
