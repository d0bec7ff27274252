/*
 * Supplies SimulatedBbposAdapter objects to Dagger from a Clock Provider and a
 * TerminalStatusManager Provider. get() resolves both at call time, and newInstance() passes them
 * to the constructor, clock first.
 */
package com.stripe.stripeterminal.adapter;

import com.stripe.stripeterminal.TerminalStatusManager;
import com.stripe.stripeterminal.model.internal.Clock;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SimulatedBbposAdapter_Factory implements Factory<SimulatedBbposAdapter> {
  private final Provider<Clock> clockProvider;

  private final Provider<TerminalStatusManager> statusManagerProvider;

  public SimulatedBbposAdapter_Factory(Provider<Clock> clockProvider,
      Provider<TerminalStatusManager> statusManagerProvider) {
    this.clockProvider = clockProvider;
    this.statusManagerProvider = statusManagerProvider;
  }

  @Override
  public SimulatedBbposAdapter get() {
    // Every get() builds a new adapter; it sees the same TerminalStatusManager as
    // ApiRequestFactory and TerminalSession only if the Provider hands out one shared instance.
    return newInstance(clockProvider.get(), statusManagerProvider.get());
  }

  public static SimulatedBbposAdapter_Factory create(Provider<Clock> clockProvider,
      Provider<TerminalStatusManager> statusManagerProvider) {
    return new SimulatedBbposAdapter_Factory(clockProvider, statusManagerProvider);
  }

  public static SimulatedBbposAdapter newInstance(Clock clockProvider,
      TerminalStatusManager statusManagerProvider) {
    return new SimulatedBbposAdapter(clockProvider, statusManagerProvider);
  }
}
