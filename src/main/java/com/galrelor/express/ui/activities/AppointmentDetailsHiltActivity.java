package com.galrelor.express.ui.activities;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.GeneratedComponentManagerHolder;
import dagger.hilt.internal.UnsafeCasts;

 /**
  * Supplies the Hilt component, view model factory and saved-state holder to its subclass.
  * Injection happens once, when the context becomes available.
  */
 abstract class AppointmentDetailsHiltActivity extends BaseActivity implements GeneratedComponentManagerHolder {
    private volatile ActivityComponentManager componentManager;

    private final Object componentManagerLock = new Object();

    private boolean injected = false;


    @Override
    public final ActivityComponentManager componentManager() {
        // Double-checked locking on a volatile field means only one manager is ever created, even
        // when called from several threads.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = createComponentManager();
                }
            }
        }
        return componentManager;
    }

    AppointmentDetailsHiltActivity() {
        // Registered in the constructor so injection runs as soon as a context exists, before
        // subclass code in onCreate.
        _initHiltInternal();
    }

    private void _initHiltInternal() {
        addOnContextAvailableListener(
                new OnContextAvailableListener() {
                    @Override
                    public void onContextAvailable(Context context) {
                        inject();
                    }
                });
    }

    // Injects the AppointmentDetailsActivity instance once, when the context becomes available.
    protected void inject() {

        // The flag stops a second injection if the listener fires again.
        if (!injected) {
            injected = true;
            ((AppointmentDetailsActivity_GeneratedInjector) generatedComponent()).injectAppointmentDetailsActivity(
                    UnsafeCasts.<AppointmentDetailsActivity>unsafeCast(this));
        }
    }

    private void initSavedStateHandleHolder() {
        // The holder is only set up when the application hosts a Hilt component. An invalid holder
        // first receives the view model creation extras.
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initSavedStateHandleHolder();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        componentManager().clearSavedStateHandleHolders();
    }

}
