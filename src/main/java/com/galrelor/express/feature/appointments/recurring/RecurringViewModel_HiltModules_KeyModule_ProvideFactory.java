/*
 * Exposes KeyModule.provide as a Dagger factory of Boolean, carrying the HiltViewModelMap.KeySet
 * qualifier. Both get and the static provide delegate to the module, so the value is always true.
 * Because the factory holds no state, create returns one lazily built shared instance.
 */
package com.galrelor.express.feature.appointments.recurring;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
public final class RecurringViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static RecurringViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return RecurringViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final RecurringViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RecurringViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
