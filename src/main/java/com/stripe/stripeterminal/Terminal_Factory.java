/*
 * Supplies Terminal objects to Dagger from three Providers: a TerminalListenerProxy, a
 * TerminalSession and a ConnectionTokenManager. get() resolves all three and passes them to
 * newInstance(), which calls the Terminal constructor in that order.
 */
package com.stripe.stripeterminal;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Terminal_Factory implements Factory<Terminal> {
  private final Provider<TerminalListenerProxy> terminalListenerProvider;

  private final Provider<TerminalSession> terminalSessionProvider;

  private final Provider<ConnectionTokenManager> tokenManagerProvider;

  public Terminal_Factory(Provider<TerminalListenerProxy> terminalListenerProvider,
      Provider<TerminalSession> terminalSessionProvider,
      Provider<ConnectionTokenManager> tokenManagerProvider) {
    this.terminalListenerProvider = terminalListenerProvider;
    this.terminalSessionProvider = terminalSessionProvider;
    this.tokenManagerProvider = tokenManagerProvider;
  }

  @Override
  public Terminal get() {
    // Terminal receives its own ConnectionTokenManager here, separate from the one passed into a
    // TerminalSession's constructor; both are the same object only if the Providers behind them
    // return a shared instance.
    return newInstance(terminalListenerProvider.get(), terminalSessionProvider.get(), tokenManagerProvider.get());
  }

  public static Terminal_Factory create(Provider<TerminalListenerProxy> terminalListenerProvider,
      Provider<TerminalSession> terminalSessionProvider,
      Provider<ConnectionTokenManager> tokenManagerProvider) {
    return new Terminal_Factory(terminalListenerProvider, terminalSessionProvider, tokenManagerProvider);
  }

  /**
   * These parameters are resolved objects, not Providers, whatever their names say.
   */
  public static Terminal newInstance(TerminalListenerProxy terminalListenerProvider,
      TerminalSession terminalSessionProvider, ConnectionTokenManager tokenManagerProvider) {
    return new Terminal(terminalListenerProvider, terminalSessionProvider, tokenManagerProvider);
  }
}
