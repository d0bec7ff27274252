/*
 * Registers RecurringViewModel with Hilt's view model support through two modules. BindsModule is
 * installed in the view model component and adds the injected RecurringViewModel to a map keyed by
 * its class, from which Hilt takes the instance to build. KeyModule is installed in the
 * activity-retained component and adds the same class key with the value true to a key set, which
 * marks the class as a Hilt view model.
 */
package com.galrelor.express.feature.appointments.recurring;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.hilt.codegen.OriginatingElement;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

@OriginatingElement(
    topLevelClass = RecurringViewModel.class
)
public final class RecurringViewModel_HiltModules {
  private RecurringViewModel_HiltModules() {
  }

  @Module
  @InstallIn({ViewModelComponent.class})
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(RecurringViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(RecurringViewModel vm);
  }

  @Module
  @InstallIn({ActivityRetainedComponent.class})
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(RecurringViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
