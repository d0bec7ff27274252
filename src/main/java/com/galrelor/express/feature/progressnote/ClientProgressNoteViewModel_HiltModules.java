/*
 * Registers ClientProgressNoteViewModel with Hilt's view model lookup. BindsModule puts it into
 * the ViewModel map of the view model component, and KeyModule adds its class to the key set in
 * the activity-retained component. Both entries use the same class key.
 */
package com.galrelor.express.feature.progressnote;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = ClientProgressNoteViewModel.class
)
public final class ClientProgressNoteViewModel_HiltModules {
  /**
   * The outer class only groups the two modules, so its constructor is private.
   */
  private ClientProgressNoteViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ClientProgressNoteViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ClientProgressNoteViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ClientProgressNoteViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the class key carries meaning here, and the true value just marks that the key is
      // present.
      return true;
    }
  }
}
