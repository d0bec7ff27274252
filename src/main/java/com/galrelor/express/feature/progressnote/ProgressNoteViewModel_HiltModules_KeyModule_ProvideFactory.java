/*
 * A Dagger factory that exposes ProgressNoteViewModel's KeyModule.provide() as a Boolean with the
 * HiltViewModelMap.KeySet qualifier. get() boxes the static result, and create() returns one
 * shared instance because the factory keeps no state.
 */
package com.galrelor.express.feature.progressnote;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.internal.lifecycle.HiltViewModelMap.KeySet")
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgressNoteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ProgressNoteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ProgressNoteViewModel_HiltModules.KeyModule.provide();
  }

  // INSTANCE is created when create() first touches this nested class, and the JVM runs that
  // initialization only once.
  private abstract static class InstanceHolder {
    private static final ProgressNoteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ProgressNoteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
