/*
 * Injects the client profile activity's dependencies through Dagger Hilt. The constructor
 * registers a listener that calls inject() once a Context is available; inject() asks the lazily
 * built ActivityComponentManager for its component and injects into this instance. The same
 * manager supplies the Hilt view-model factory. onCreate prepares saved-state handle holders only
 * when the Application is itself a component manager, and onDestroy clears them.
 */
package com.galrelor.express.ui.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

public abstract class Hilt_ClientProfileActivity extends BaseActivity implements GeneratedComponentManagerHolder {
  /**
   * Created lazily in componentManager(); volatile makes a manager built by one thread visible to
   * others that read it without the lock.
   */
  private volatile ActivityComponentManager componentManager;

  private final Object componentManagerLock = new Object();

  private boolean injected = false;

  @Override
  public final ActivityComponentManager componentManager() {
    // Double-checked locking: the unlocked check skips synchronisation once the manager exists,
    // and the second check inside the lock stops two threads that both saw null from each building
    // a manager.
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          componentManager = createComponentManager();
        }
      }
    }
    return componentManager;
  }

  Hilt_ClientProfileActivity() {
    super();
    _initHiltInternal();
  }

  private void _initHiltInternal() {
    // Injection waits for an attached Context rather than running in the constructor, where the
    // activity has no Context yet.
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  private void initSavedStateHandleHolder() {
    // Applications that are not Hilt component managers get no holder setup here.
    if (getApplication() instanceof GeneratedComponentManager) {
      componentManager().initSavedStateHandleHolders();
    }
  }

  protected ActivityComponentManager createComponentManager() {
    return new ActivityComponentManager(this);
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(
        this, super.getDefaultViewModelProviderFactory());
  }

  protected void inject() {
    // The flag turns any later call into a no-op, so fields are injected at most once per
    // instance.
    if (!injected) {
      injected = true;
      ((ClientProfileActivity_GeneratedInjector) this.generatedComponent()).injectClientProfileActivity(UnsafeCasts.<ClientProfileActivity>unsafeCast(this));
    }
  }

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    initSavedStateHandleHolder();
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Calls componentManager(), so a manager is built here if none exists yet.
    componentManager().clearSavedStateHandleHolders();
  }
}
