/*
 * Defines the concrete Dagger component classes behind the app's Hilt tree. SingletonC is the only
 * @Component; each other class is a scoped @Subcomponent. Builder entry points link them into a
 * chain: SingletonC to ActivityRetainedC and ServiceC, ActivityRetainedC to ActivityC, ActivityC
 * to FragmentC and ViewC, and FragmentC to ViewWithFragmentC. A class can be injected only by a
 * component that implements its _GeneratedInjector interface. A binding is visible only in the
 * component whose module list includes it and in that component's descendants.
 */
package com.galrelor.express;

import com.galrelor.express.feature.appointments.recurring.AvailabilityFragment_GeneratedInjector;
import com.galrelor.express.feature.appointments.recurring.EditRecurringFragment_GeneratedInjector;
import com.galrelor.express.feature.appointments.recurring.RecurringViewModel_HiltModules;
import com.galrelor.express.feature.appointments.recurring.dependencies.RecurringModule;
import com.galrelor.express.feature.progressnote.ClientProgressNoteViewModel_HiltModules;
import com.galrelor.express.feature.progressnote.ProgressNoteModule;
import com.galrelor.express.feature.progressnote.ProgressNoteViewModel_HiltModules;
import com.galrelor.express.feature.progressnote.ui.ProgressNoteListDialog_GeneratedInjector;
import com.galrelor.express.ui.activities.AddProgressNoteActivity_GeneratedInjector;
import com.galrelor.express.ui.activities.AppointmentDetailsActivity_GeneratedInjector;
import com.galrelor.express.ui.activities.BookAppointmentSetDetailsActivity_GeneratedInjector;
import com.galrelor.express.ui.activities.ClientProfileActivity_GeneratedInjector;
import com.galrelor.express.ui.fragments.BookAppointmentSetDetailsFragment_GeneratedInjector;
import com.galrelor.express.ui.fragments.ClientProfileFragment_GeneratedInjector;

import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import javax.inject.Singleton;

/**
 * Holds the nested component types; the private constructor prevents instantiation.
 */
public final class ExpressApplication_HiltComponents {
  private ExpressApplication_HiltComponents() {
  }

  /**
   * Component for views created inside a fragment, annotated ViewScoped and reached from FragmentC
   * through the builder entry point that FragmentC implements.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent, GeneratedComponent {
  }

  /**
   * Fragment-scoped component; it injects the five fragment and dialog classes whose injector
   * interfaces it implements and exposes the fragment view-model factory entry point.
   */
  @Subcomponent(
      modules = FragmentModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements AvailabilityFragment_GeneratedInjector, EditRecurringFragment_GeneratedInjector, ProgressNoteListDialog_GeneratedInjector, BookAppointmentSetDetailsFragment_GeneratedInjector, ClientProfileFragment_GeneratedInjector, FragmentComponent, DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint, GeneratedComponent {
  }

  /**
   * View component built from ActivityC; it shares the ViewScoped annotation with
   * ViewWithFragmentC and injects no classes of its own.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
  }

  /**
   * Holds the bindings available to view models: ProgressNoteModule and RecurringModule, plus the
   * BindsModule of each of the three view models. Their matching KeyModules sit in
   * ActivityRetainedC, so adding a view model means listing both halves.
   */
  @Subcomponent(
      modules = {
          ClientProgressNoteViewModel_HiltModules.BindsModule.class,
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          ProgressNoteModule.class,
          ProgressNoteViewModel_HiltModules.BindsModule.class,
          RecurringModule.class,
          RecurringViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
  }

  /**
   * Activity-scoped component that injects four activities. Its builder entry points let fragments
   * and views obtain child components, and it exposes the default and Hilt view-model factory
   * entry points for activities.
   */
  @Subcomponent(
      modules = {
          ActivityModuleA.class,
          ActivityModuleB.class,
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements AddProgressNoteActivity_GeneratedInjector, AppointmentDetailsActivity_GeneratedInjector, BookAppointmentSetDetailsActivity_GeneratedInjector, ClientProfileActivity_GeneratedInjector, ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint, HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint, ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent {
  }

  /**
   * Lives with the activity's retained state across configuration changes. It builds ActivityC
   * through ActivityComponentBuilderEntryPoint and hosts the saved-state handle module and the
   * KeyModules of the three view models.
   */
  @Subcomponent(
      modules = {
          ClientProgressNoteViewModel_HiltModules.KeyModule.class,
          ActivityRetainedModuleA.class,
          ActivityRetainedModuleB.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          ProgressNoteViewModel_HiltModules.KeyModule.class,
          RecurringViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent, ActivityComponentManager.ActivityComponentBuilderEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint, GeneratedComponent {
  }

  /**
   * Service component with no injected classes; SingletonC builds it through
   * ServiceComponentBuilderEntryPoint.
   */
  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
  }

  /**
   * Root component, one per application, assembled from AppModule, the application-context module
   * and the fragment getContext fix module. Through ExpressApplication_GeneratedInjector it
   * injects the application itself, and its builder entry points start the activity-retained and
   * service branches.
   */
  @Component(
      modules = {
          AppModule.class,
          ApplicationContextModule.class,
          SingletonModuleA.class,
          SingletonModuleB.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class
      }
  )
  @Singleton
  public abstract static class SingletonC implements ExpressApplication_GeneratedInjector, FragmentGetContextFix.FragmentGetContextFixEntryPoint, HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, SingletonComponent, GeneratedComponent {
  }

  /**
   * Listed as FragmentC's module; it declares no members and so adds no bindings.
   */
  interface FragmentModule {
  }

  interface ActivityModuleA {
  }

  interface ActivityModuleB {
  }

  interface ActivityRetainedModuleB {
  }

  interface ActivityRetainedModuleA {
  }

  /**
   * SingletonModuleA and SingletonModuleB are listed in SingletonC's modules and, like the
   * activity modules above, declare no members.
   */
  interface SingletonModuleA {
  }

  interface SingletonModuleB {
  }
}
