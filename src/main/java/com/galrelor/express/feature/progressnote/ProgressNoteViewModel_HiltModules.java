/*
 * Registers ProgressNoteViewModel with Hilt. BindsModule adds it under its class key to the
 * ViewModel map of the view model component, and KeyModule adds the same class key to the key set
 * in the activity-retained component. The key set entry lets Hilt recognize the class, and the map
 * entry supplies the instance.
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
    topLevelClass = ProgressNoteViewModel.class
)
public final class ProgressNoteViewModel_HiltModules {
  private ProgressNoteViewModel_HiltModules() {
  }

  @dagger.Module
  @InstallIn(ViewModelComponent.class)
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(ProgressNoteViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(ProgressNoteViewModel vm);
  }

  @dagger.Module
  @InstallIn(ActivityRetainedComponent.class)
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(ProgressNoteViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      // Only the key counts, and the true value just marks that it is present.
      return true;
    }
  }
}
