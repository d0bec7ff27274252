/*
 * A Dagger factory that exposes KeyModule.provide() as a Boolean binding under the
 * HiltViewModelMap.KeySet qualifier. It holds no state, so create() hands out one shared instance,
 * and get() boxes the result of the static provide().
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
public final class ClientProgressNoteViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static ClientProgressNoteViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return ClientProgressNoteViewModel_HiltModules.KeyModule.provide();
  }

  // This holder class is initialized on first access, so INSTANCE is built lazily and only once.
  private abstract static class InstanceHolder {
    private static final ClientProgressNoteViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new ClientProgressNoteViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
