/*
 * Builds the Hilt dependency-injection component tree for the Android app: a singleton root, an
 * activity-retained child, and activity, fragment, view, view-with-fragment, view-model and
 * service components below them. Each child is made through a small builder that captures its
 * parent component objects and checks that the objects its build method requires were set, then
 * passes them to the child's constructor. Activities hand out a view-model factory built from a
 * key set naming three view-model classes, and a view-model component maps those same names to
 * providers. An id-switched provider builds each view model with new repositories, APIs, helpers
 * and loggers on every call. Only the activity-retained lifecycle is memoized; every other object
 * here is constructed anew per request, so none is shared between screens.
 */
package com.galrelor.express;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import com.google.common.collect.ImmutableMap;
import com.google.common.collect.ImmutableSet;
import com.galrelor.express.feature.appointments.api.AppointmentRestApi;
import com.galrelor.express.feature.appointments.api.AppointmentRestRepository;
import com.galrelor.express.feature.appointments.recurring.AvailabilityFragment;
import com.galrelor.express.feature.appointments.recurring.EditRecurringFragment;
import com.galrelor.express.feature.appointments.recurring.RecurringAppointmentLogger;
import com.galrelor.express.feature.appointments.recurring.RecurringHelper;
import com.galrelor.express.feature.appointments.recurring.RecurringViewModel;
import com.galrelor.express.feature.appointments.recurring.RecurringViewModel_HiltModules;
import com.galrelor.express.feature.appointments.recurring.dependencies.RecurringModule_AppointmentRestApiFactory;
import com.galrelor.express.feature.appointments.recurring.dependencies.RecurringModule_RecurringOkHttpClientFactory;
import com.galrelor.express.feature.progressnote.AreProgressNotesEnabled;
import com.galrelor.express.feature.progressnote.ClientProgressNoteViewModel;
import com.galrelor.express.feature.progressnote.ClientProgressNoteViewModel_HiltModules;
import com.galrelor.express.feature.progressnote.ProgressNoteModule_ProgressNoteApiFactory;
import com.galrelor.express.feature.progressnote.ProgressNoteViewModel;
import com.galrelor.express.feature.progressnote.ProgressNoteViewModel_HiltModules;
import com.galrelor.express.feature.progressnote.ProgressNotesLogger;
import com.galrelor.express.feature.progressnote.api.ProgressNoteApi;
import com.galrelor.express.feature.progressnote.api.ProgressNoteRepository;
import com.galrelor.express.feature.progressnote.ui.ProgressNoteListDialog;
import com.galrelor.express.ui.activities.AddProgressNoteActivity;
import com.galrelor.express.ui.activities.AppointmentDetailsActivity;
import com.galrelor.express.ui.activities.BookAppointmentSetDetailsActivity;
import com.galrelor.express.ui.activities.ClientProfileActivity;
import com.galrelor.express.ui.fragments.BookAppointmentSetDetailsFragment;
import com.galrelor.express.ui.fragments.BookAppointmentSetDetailsFragment_MembersInjector;
import com.galrelor.express.ui.fragments.ClientProfileFragment;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.LazyClassKeyMap;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import java.util.Map;
import java.util.Set;

/**
 * Root entry point: create() or builder().build() returns a new singleton component, and two such
 * graphs share no state with each other.
 */
@DaggerGenerated
public final class DaggerExpressApplication_HiltComponents_SingletonC {
  /**
   * Never instantiated; callers use only the static factory methods.
   */
  private DaggerExpressApplication_HiltComponents_SingletonC() {
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build(); this works because the builder needs no module or instance before
   * build().
   */
  public static ExpressApplication_HiltComponents.SingletonC create() {
    return new Builder().build();
  }

  public static final class Builder {
    private Builder() {
    }

    /**
     * The argument is null-checked, so passing null throws, but it is never stored and build()
     * does not read it.
     */
    @Deprecated
    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      Preconditions.checkNotNull(applicationContextModule);
      return this;
    }

    /**
     * Returns a fresh SingletonComponentImpl on each call; the builder holds no state, so reusing
     * it yields unrelated components.
     */
    public ExpressApplication_HiltComponents.SingletonC build() {
      return new SingletonComponentImpl();
    }
  }

  /**
   * Creates the activity-retained child of the singleton; savedStateHandleHolder() must be called
   * before build().
   */
  private static final class ActivityRetainedComponentBuilder2 implements ActivityRetainedComponentBuilder {
    private final SingletonComponentImpl singletonComponent;

    private SavedStateHandleHolder savedStateHandleHolder;

    private ActivityRetainedComponentBuilder2(SingletonComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ActivityRetainedComponentBuilder2 savedStateHandleHolder(
        SavedStateHandleHolder savedStateHandleHolder) {
      this.savedStateHandleHolder = Preconditions.checkNotNull(savedStateHandleHolder);
      return this;
    }

    @Override
    public ExpressApplication_HiltComponents.ActivityRetainedC build() {
      // Throws if the holder setter was never called, so a half-configured builder cannot produce
      // a component.
      Preconditions.checkBuilderRequirement(savedStateHandleHolder, SavedStateHandleHolder.class);
      return new ActivityRetainedComponentImpl(singletonComponent, savedStateHandleHolder);
    }
  }

  /**
   * Builds an ActivityC for one Activity, carrying both ancestor components so the child can
   * create fragment, view and view-model builders without looking them up.
   */
  private static final class ActivityCBuilder2 implements ActivityComponentBuilder {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private Activity activity;

    private ActivityCBuilder2(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityCBuilder2 activity(Activity activity) {
      this.activity = Preconditions.checkNotNull(activity);
      return this;
    }

    @Override
    public ExpressApplication_HiltComponents.ActivityC build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityCImpl(singletonComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Fragment-level builder; each FragmentCImpl it creates keeps the activity component it came
   * from and later uses it for the view-model factory.
   */
  private static final class FragmentCBuilder2 implements FragmentComponentBuilder {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityCImpl activityCImpl;

    private Fragment fragment;

    private FragmentCBuilder2(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityCImpl) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public FragmentCBuilder2 fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public ExpressApplication_HiltComponents.FragmentC build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentCImpl(singletonComponent, activityRetainedComponent, activityCImpl, fragment);
    }
  }

  /**
   * Builder for views attached to a fragment; it needs the whole ancestor chain down to the
   * fragment component plus a non-null View before build().
   */
  private static final class ViewWithFragmentCBuilder2 implements ViewWithFragmentComponentBuilder {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private View view;

    private ViewWithFragmentCBuilder2(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;
    }

    @Override
    public ViewWithFragmentCBuilder2 view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ExpressApplication_HiltComponents.ViewWithFragmentC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewWithFragmentCImpl(singletonComponent, activityRetainedComponent, activityCImpl, fragmentCImpl, view);
    }
  }

  /**
   * Builder for views attached directly to an activity; unlike ViewWithFragmentCBuilder2 it
   * carries no fragment component.
   */
  private static final class ViewCBuilder2 implements ViewComponentBuilder {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityCImpl activityCImpl;

    private View view;

    private ViewCBuilder2(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityCImpl) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityCImpl = activityCImpl;
    }

    @Override
    public ViewCBuilder2 view(View view) {
      this.view = Preconditions.checkNotNull(view);
      return this;
    }

    @Override
    public ExpressApplication_HiltComponents.ViewC build() {
      Preconditions.checkBuilderRequirement(view, View.class);
      return new ViewCImpl(singletonComponent, activityRetainedComponent, activityCImpl, view);
    }
  }

  /**
   * Builds a view-model component under the retained component; both the SavedStateHandle and the
   * ViewModelLifecycle must be set, and build() checks them in that order, so a missing handle is
   * reported first.
   */
  private static final class ViewModelCBuilder2 implements ViewModelComponentBuilder {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private SavedStateHandle savedStateHandle;

    private ViewModelLifecycle viewModelLifecycle;

    private ViewModelCBuilder2(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ViewModelCBuilder2 savedStateHandle(SavedStateHandle handle) {
      this.savedStateHandle = Preconditions.checkNotNull(handle);
      return this;
    }

    @Override
    public ViewModelCBuilder2 viewModelLifecycle(ViewModelLifecycle viewModelLifecycle) {
      this.viewModelLifecycle = Preconditions.checkNotNull(viewModelLifecycle);
      return this;
    }

    @Override
    public ExpressApplication_HiltComponents.ViewModelC build() {
      Preconditions.checkBuilderRequirement(savedStateHandle, SavedStateHandle.class);
      Preconditions.checkBuilderRequirement(viewModelLifecycle, ViewModelLifecycle.class);
      return new ViewModelCImpl(singletonComponent, activityRetainedComponent, savedStateHandle, viewModelLifecycle);
    }
  }

  /**
   * Service-scope builder; services hang directly off the singleton and skip the activity-retained
   * level.
   */
  private static final class ServiceCBuilder2 implements ServiceComponentBuilder {
    private final SingletonComponentImpl singletonComponent;

    private Service service;

    private ServiceCBuilder2(SingletonComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
    }

    @Override
    public ServiceCBuilder2 service(Service service) {
      this.service = Preconditions.checkNotNull(service);
      return this;
    }

    @Override
    public ExpressApplication_HiltComponents.ServiceC build() {
      Preconditions.checkBuilderRequirement(service, Service.class);
      return new ServiceCImpl(singletonComponent, service);
    }
  }

  /**
   * Root component; it supplies only the retained and service builders, so every app object in
   * this graph is created in a lower scope.
   */
  private static final class SingletonComponentImpl extends ExpressApplication_HiltComponents.SingletonC {
    /**
     * Self reference handed to child builders so they can reach this root.
     */
    private final SingletonComponentImpl singletonComponentImpl = this;

    private SingletonComponentImpl() {
    }

    /**
     * Empty body, so the application instance receives no injected values.
     */
    @Override
    public void injectExpressApplication(ExpressApplication expressApplication) {
    }

    /**
     * Returns an empty set, so no Boolean is contributed to this multibinding.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return ImmutableSet.<Boolean>of();
    }

    /**
     * Each call yields a new builder, and the retained component it builds is separate from any
     * earlier one.
     */
    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder2(singletonComponentImpl);
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      return new ServiceCBuilder2(singletonComponentImpl);
    }
  }

  /**
   * View-scope component; it stores its ancestors but provides nothing and does not keep the View.
   */
  private static final class ViewCImpl extends ExpressApplication_HiltComponents.ViewC {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityCImpl activityCImpl;

    private final ViewCImpl viewCImpl = this;

    private ViewCImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityCImpl,
        View viewParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityCImpl = activityCImpl;


    }
  }

  /**
   * Per-view-model component; it holds three providers and exposes them by class name to Hilt's
   * view-model factory.
   */
  private static final class ViewModelCImpl extends ExpressApplication_HiltComponents.ViewModelC {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ViewModelCImpl viewModelCImpl = this;

    /**
     * These providers are unscoped: each get() constructs a new view model and new dependencies.
     */
    private Provider<ClientProgressNoteViewModel> clientProgressNoteViewModelProvider;

    private Provider<ProgressNoteViewModel> progressNoteViewModelProvider;

    private Provider<RecurringViewModel> recurringViewModelProvider;

    /**
     * Providers are set up in initialize() so they can capture viewModelCImpl, which the field
     * initializer assigns before the constructor body runs.
     */
    private ViewModelCImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, SavedStateHandle savedStateHandleParam,
        ViewModelLifecycle viewModelLifecycleParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      initialize(savedStateHandleParam, viewModelLifecycleParam);

    }

    /**
     * Asks the app module factory for a client and wraps it in a new API object on each call; this
     * component keeps no copy.
     */
    private ProgressNoteApi progressNoteApi() {
      return ProgressNoteModule_ProgressNoteApiFactory.progressNoteApi(AppModule_ProvideOkHttpClientFactory.provideOkHttpClient());
    }

    /**
     * Used by view-model ids 0 and 1; each call builds a separate repository over a separate API
     * object.
     */
    private ProgressNoteRepository progressNoteRepository() {
      return new ProgressNoteRepository(progressNoteApi());
    }

    /**
     * Uses the recurring-specific client factory, not the one progressNoteApi() uses.
     */
    private AppointmentRestApi appointmentRestApi() {
      return RecurringModule_AppointmentRestApiFactory.appointmentRestApi(RecurringModule_RecurringOkHttpClientFactory.recurringOkHttpClient());
    }

    private AppointmentRestRepository appointmentRestRepository() {
      return new AppointmentRestRepository(appointmentRestApi());
    }

    /**
     * Each helper gets its own logger; this copy is distinct from the one FragmentCImpl builds for
     * BookAppointmentSetDetailsFragment.
     */
    private RecurringHelper recurringHelper() {
      return new RecurringHelper(new RecurringAppointmentLogger());
    }

    /**
     * Wraps the config from AppModule_ProvideIMBOConfigFactory; a new wrapper is made for each
     * view model that needs it.
     */
    private AreProgressNotesEnabled areProgressNotesEnabled() {
      return new AreProgressNotesEnabled(AppModule_ProvideIMBOConfigFactory.provideIMBOConfig());
    }

    /**
     * The ids 0, 1 and 2 must match the cases in ViewModelInstanceProvider.get(); for example id 2
     * selects the RecurringViewModel branch.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateHandleParam,
        final ViewModelLifecycle viewModelLifecycleParam) {
      this.clientProgressNoteViewModelProvider = new ViewModelInstanceProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 0);
      this.progressNoteViewModelProvider = new ViewModelInstanceProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 1);
      this.recurringViewModelProvider = new ViewModelInstanceProvider<>(singletonComponent, activityRetainedComponent, viewModelCImpl, 2);
    }

    /**
     * Builds the map on each call: three entries keyed by class-name strings, which
     * LazyClassKeyMap matches against Class keys at lookup, so each string must equal its view
     * model's fully qualified name. The raw Provider casts let the typed providers fit the
     * ViewModel-valued map.
     */
    @Override
    public Map<Class<?>, javax.inject.Provider<ViewModel>> getHiltViewModelMap() {
      return LazyClassKeyMap.<javax.inject.Provider<ViewModel>>of(ImmutableMap.<String, javax.inject.Provider<ViewModel>>builderWithExpectedSize(3).put(ViewModelClassNames.clientProgressNoteViewModelName, ((Provider) clientProgressNoteViewModelProvider)).put(ViewModelClassNames.progressNoteViewModelName, ((Provider) progressNoteViewModelProvider)).put(ViewModelClassNames.recurringViewModelName, ((Provider) recurringViewModelProvider)).build());
    }

    /**
     * No assisted-injection view models exist here, so this map is empty.
     */
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
      return ImmutableMap.<Class<?>, Object>of();
    }

    /**
     * One class serves all three view models; the int id chooses which constructor runs.
     */
    private static final class ViewModelInstanceProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelCImpl viewModelCImpl;

      /**
       * Fixed at construction; a value outside 0 to 2 reaches the default branch.
       */
      private final int id;

      ViewModelInstanceProvider(SingletonComponentImpl singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent, ViewModelCImpl viewModelCImpl,
          int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.viewModelCImpl = viewModelCImpl;
        this.id = id;
      }

      /**
       * Each case builds its dependencies through viewModelCImpl; for example id 1 calls
       * progressNoteRepository() and areProgressNotesEnabled() and adds a new ProgressNotesLogger.
       * The unchecked cast holds because initialize() paired each id with the matching Provider
       * type.
       */
      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0: // com.galrelor.express.feature.progressnote.ClientProgressNoteViewModel 
          return (T) new ClientProgressNoteViewModel(viewModelCImpl.progressNoteRepository(), viewModelCImpl.areProgressNotesEnabled());

          case 1: // com.galrelor.express.feature.progressnote.ProgressNoteViewModel 
          return (T) new ProgressNoteViewModel(viewModelCImpl.progressNoteRepository(), viewModelCImpl.areProgressNotesEnabled(), new ProgressNotesLogger());

          case 2: // com.galrelor.express.feature.appointments.recurring.RecurringViewModel 
          return (T) new RecurringViewModel(viewModelCImpl.appointmentRestRepository(), viewModelCImpl.recurringHelper(), new RecurringAppointmentLogger());

          // An unknown id throws AssertionError carrying that id, which happens only if
          // initialize() and this switch disagree.
          default: throw new AssertionError(id);
        }
      }
    }

    /**
     * These three names match ActivityViewModelClassNames, so the activity's key set and this
     * provider map are looked up by the same classes.
     */
    private static final class ViewModelClassNames {
      static String progressNoteViewModelName = "com.galrelor.express.feature.progressnote.ProgressNoteViewModel";

      static String recurringViewModelName = "com.galrelor.express.feature.appointments.recurring.RecurringViewModel";

      static String clientProgressNoteViewModelName = "com.galrelor.express.feature.progressnote.ClientProgressNoteViewModel";

    }
  }

  /**
   * Sits between the singleton and activities and owns the one memoized object in this graph, the
   * ActivityRetainedLifecycle.
   */
  private static final class ActivityRetainedComponentImpl extends ExpressApplication_HiltComponents.ActivityRetainedC {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponentImpl = this;

    /**
     * Wrapped by DoubleCheck, so the first get() creates the lifecycle and later calls return that
     * same instance.
     */
    private Provider<ActivityRetainedLifecycle> provideActivityRetainedLifecycleProvider;

    private ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponent,
        SavedStateHandleHolder savedStateHandleHolderParam) {
      this.singletonComponent = singletonComponent;

      initialize(savedStateHandleHolderParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandleHolder savedStateHandleHolderParam) {
      // Id 0 is the only case ActivityRetainedLifecycleProvider handles.
      this.provideActivityRetainedLifecycleProvider = DoubleCheck.provider(new ActivityRetainedLifecycleProvider<ActivityRetainedLifecycle>(singletonComponent, activityRetainedComponentImpl, 0));
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
      return new ActivityCBuilder2(singletonComponent, activityRetainedComponentImpl);
    }

    /**
     * Every caller of this component sees one lifecycle object because the provider is memoized.
     */
    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return provideActivityRetainedLifecycleProvider.get();
    }

    /**
     * Same id-switch pattern as ViewModelInstanceProvider, here with a single case.
     */
    private static final class ActivityRetainedLifecycleProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final int id;

      ActivityRetainedLifecycleProvider(SingletonComponentImpl singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent, int id) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (id) {
          case 0:
          return (T) ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.provideActivityRetainedLifecycle();

          default: throw new AssertionError(id);
        }
      }
    }
  }

  /**
   * Service component; it stores only the root and does not keep the Service, since it declares no
   * injection methods.
   */
  private static final class ServiceCImpl extends ExpressApplication_HiltComponents.ServiceC {
    private final SingletonComponentImpl singletonComponent;

    private final ServiceCImpl serviceCImpl = this;

    private ServiceCImpl(SingletonComponentImpl singletonComponent, Service serviceParam) {
      this.singletonComponent = singletonComponent;


    }
  }

  /**
   * Fragment-attached view component; it holds the full chain of ancestors but provides nothing
   * itself.
   */
  private static final class ViewWithFragmentCImpl extends ExpressApplication_HiltComponents.ViewWithFragmentC {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl;

    private final ViewWithFragmentCImpl viewWithFragmentCImpl = this;

    private ViewWithFragmentCImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityCImpl,
        FragmentCImpl fragmentCImpl, View viewParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityCImpl = activityCImpl;
      this.fragmentCImpl = fragmentCImpl;


    }
  }

  /**
   * Fragment component; it injects members into the fragment types below and passes view-model
   * factory requests to its activity.
   */
  private static final class FragmentCImpl extends ExpressApplication_HiltComponents.FragmentC {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityCImpl activityCImpl;

    private final FragmentCImpl fragmentCImpl = this;

    private FragmentCImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, ActivityCImpl activityCImpl,
        Fragment fragmentParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityCImpl = activityCImpl;


    }

    /**
     * Delegates so a fragment gets a factory built from its activity's key set; each call still
     * builds a new factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder2(singletonComponent, activityRetainedComponent, activityCImpl, fragmentCImpl);
    }

    /**
     * This and the next three injectors have empty bodies, so the fragments they receive get no
     * injected members.
     */
    @Override
    public void injectClientProfileFragment(ClientProfileFragment clientProfileFragment) {
    }

    @Override
    public void injectAvailabilityFragment(AvailabilityFragment availabilityFragment) {
    }

    @Override
    public void injectEditRecurringFragment(EditRecurringFragment editRecurringFragment) {
    }

    @Override
    public void injectProgressNoteListDialog(ProgressNoteListDialog progressNoteListDialog) {
    }

    /**
     * The only fragment here with an injected member; forwards to the private helper, which sets
     * its recurring helper.
     */
    @Override
    public void injectBookAppointmentSetDetailsFragment(
        BookAppointmentSetDetailsFragment bookAppointmentSetDetailsFragment) {
      injectBookAppointmentSetDetailsFragment2(bookAppointmentSetDetailsFragment);
    }

    /**
     * Writes a newly built RecurringHelper into the fragment and returns the same instance; a
     * second call replaces the helper with another new one.
     */
    private BookAppointmentSetDetailsFragment injectBookAppointmentSetDetailsFragment2(
        BookAppointmentSetDetailsFragment instance) {
      BookAppointmentSetDetailsFragment_MembersInjector.injectRecurringHelper(instance, recurringHelper());
      return instance;
    }

    /**
     * Same construction as ViewModelCImpl.recurringHelper(): a new helper with a new logger per
     * call, so the fragment and a RecurringViewModel never share one.
     */
    private RecurringHelper recurringHelper() {
      return new RecurringHelper(new RecurringAppointmentLogger());
    }
  }

  /**
   * Activity component; the source of the view-model key set and factory, and of fragment and view
   * builders.
   */
  private static final class ActivityCImpl extends ExpressApplication_HiltComponents.ActivityC {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityCImpl activityCImpl = this;

    private ActivityCImpl(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent, Activity activityParam) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;


    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentCBuilder2(singletonComponent, activityRetainedComponent, activityCImpl);
    }

    /**
     * Combines the key set with a new ViewModelCBuilder2; Hilt's factory uses the keys to decide
     * which view models it creates through a component built from that builder.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(getViewModelKeys(), new ViewModelCBuilder2(singletonComponent, activityRetainedComponent));
    }

    /**
     * Marks the three view-model classes as injectable; each Boolean comes from that view model's
     * KeyModule.provide(), and the map is rebuilt on every call.
     */
    @Override
    public Map<Class<?>, Boolean> getViewModelKeys() {
      return LazyClassKeyMap.<Boolean>of(ImmutableMap.<String, Boolean>builderWithExpectedSize(3).put(ActivityViewModelClassNames.clientProgressNoteViewModelName, ClientProgressNoteViewModel_HiltModules.KeyModule.provide()).put(ActivityViewModelClassNames.progressNoteViewModelName, ProgressNoteViewModel_HiltModules.KeyModule.provide()).put(ActivityViewModelClassNames.recurringViewModelName, RecurringViewModel_HiltModules.KeyModule.provide()).build());
    }

    /**
     * Returns a new builder each call, bound to this activity's retained component, so view models
     * built through it share that retained parent.
     */
    @Override
    public ViewModelComponentBuilder getViewModelComponentBuilder() {
      return new ViewModelCBuilder2(singletonComponent, activityRetainedComponent);
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
      return new ViewCBuilder2(singletonComponent, activityRetainedComponent, activityCImpl);
    }

    /**
     * This and the next three injectors have empty bodies, so these activities receive no injected
     * members.
     */
    @Override
    public void injectAppointmentDetailsActivity(
        AppointmentDetailsActivity appointmentDetailsActivity) {
    }

    @Override
    public void injectClientProfileActivity(ClientProfileActivity clientProfileActivity) {
    }

    @Override
    public void injectAddProgressNoteActivity(AddProgressNoteActivity addProgressNoteActivity) {
    }

    @Override
    public void injectBookAppointmentSetDetailsActivity(
        BookAppointmentSetDetailsActivity bookAppointmentSetDetailsActivity) {
    }

    /**
     * Same three names as ViewModelClassNames in a different order; map order is irrelevant, but
     * the key set built from these and the provider map use the same class names.
     */
    private static final class ActivityViewModelClassNames {
      static String progressNoteViewModelName = "com.galrelor.express.feature.progressnote.ProgressNoteViewModel";

      static String clientProgressNoteViewModelName = "com.galrelor.express.feature.progressnote.ClientProgressNoteViewModel";

      static String recurringViewModelName = "com.galrelor.express.feature.appointments.recurring.RecurringViewModel";

    }
  }
}
