/*
 * Supplies TerminalStatusManager objects to Dagger by resolving a TerminalListener from its
 * Provider and passing it to the constructor.
 */
package com.stripe.stripeterminal;

import com.stripe.stripeterminal.callable.TerminalListener;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TerminalStatusManager_Factory implements Factory<TerminalStatusManager> {
  private final Provider<TerminalListener> listenerProvider;

  public TerminalStatusManager_Factory(Provider<TerminalListener> listenerProvider) {
    this.listenerProvider = listenerProvider;
  }

  @Override
  public TerminalStatusManager get() {
    // A new TerminalStatusManager is built on every get(), each wrapping whatever listener the
    // Provider returns at that moment.
    return newInstance(listenerProvider.get());
  }

  public static TerminalStatusManager_Factory create(Provider<TerminalListener> listenerProvider) {
    return new TerminalStatusManager_Factory(listenerProvider);
  }

  public static TerminalStatusManager newInstance(TerminalListener listener) {
    return new TerminalStatusManager(listener);
  }
}
