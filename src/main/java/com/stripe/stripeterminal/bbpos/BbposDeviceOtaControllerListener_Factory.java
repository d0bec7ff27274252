/*
 * Supplies BbposDeviceOtaControllerListener objects to Dagger; with no dependencies, one shared
 * factory serves all callers while get() still builds a new listener each time.
 */
package com.stripe.stripeterminal.bbpos;

import dagger.internal.Factory;

public final class BbposDeviceOtaControllerListener_Factory implements Factory<BbposDeviceOtaControllerListener> {
  @Override
  public BbposDeviceOtaControllerListener get() {
    return newInstance();
  }

  public static BbposDeviceOtaControllerListener_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static BbposDeviceOtaControllerListener newInstance() {
    return new BbposDeviceOtaControllerListener();
  }

  private static final class InstanceHolder {
    /**
     * Created when InstanceHolder is first accessed, which the JVM does once, with thread-safe
     * class initialization.
     */
    private static final BbposDeviceOtaControllerListener_Factory INSTANCE = new BbposDeviceOtaControllerListener_Factory();
  }
}
