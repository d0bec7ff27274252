/*
 * Supplies BbposDeviceControllerListener objects to Dagger; with no dependencies, one shared
 * factory suffices.
 */
package com.stripe.stripeterminal.bbpos;

import dagger.internal.Factory;

public final class BbposDeviceControllerListener_Factory implements Factory<BbposDeviceControllerListener> {
  @Override
  public BbposDeviceControllerListener get() {
    return newInstance();
  }

  public static BbposDeviceControllerListener_Factory create() {
    // The JVM initializes InstanceHolder on first access, so INSTANCE is created lazily and
    // exactly once even under concurrent calls.
    return InstanceHolder.INSTANCE;
  }

  public static BbposDeviceControllerListener newInstance() {
    return new BbposDeviceControllerListener();
  }

  private static final class InstanceHolder {
    private static final BbposDeviceControllerListener_Factory INSTANCE = new BbposDeviceControllerListener_Factory();
  }
}
