/*
 * Supplies LocationHandler objects to Dagger by resolving an Android Context from its Provider and
 * passing it to the constructor.
 */
package com.stripe.stripeterminal;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class LocationHandler_Factory implements Factory<LocationHandler> {
  private final Provider<Context> contextProvider;

  public LocationHandler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public LocationHandler get() {
    // The Context is fetched again on each get(), and a new LocationHandler is built every time.
    return newInstance(contextProvider.get());
  }

  public static LocationHandler_Factory create(Provider<Context> contextProvider) {
    return new LocationHandler_Factory(contextProvider);
  }

  public static LocationHandler newInstance(Context context) {
    return new LocationHandler(context);
  }
}
