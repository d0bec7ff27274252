/*
 * Creates RecurringViewModel instances for Dagger from three providers: the appointment REST
 * repository, a RecurringHelper and a RecurringAppointmentLogger. The constructor only stores the
 * providers. Each get call asks every provider for a value, in that order, and hands all three to
 * newInstance, which calls the view model constructor. Whether the helper and logger come out
 * fresh or shared depends on how those providers are bound, not on this class.
 */
package com.galrelor.express.feature.appointments.recurring;

import com.galrelor.express.feature.appointments.api.AppointmentRestRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RecurringViewModel_Factory implements Factory<RecurringViewModel> {
  private final Provider<AppointmentRestRepository> appointmentRestRepositoryProvider;

  private final Provider<RecurringHelper> recurringHelperProvider;

  private final Provider<RecurringAppointmentLogger> loggerProvider;

  public RecurringViewModel_Factory(Provider<AppointmentRestRepository> appointmentRestRepositoryProvider,
      Provider<RecurringHelper> recurringHelperProvider,
      Provider<RecurringAppointmentLogger> loggerProvider) {
    this.appointmentRestRepositoryProvider = appointmentRestRepositoryProvider;
    this.recurringHelperProvider = recurringHelperProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RecurringViewModel get() {
    // The argument order must match newInstance and the RecurringViewModel constructor: repository
    // first, then helper, then logger.
    return newInstance(appointmentRestRepositoryProvider.get(), recurringHelperProvider.get(), loggerProvider.get());
  }

  public static RecurringViewModel_Factory create(
      Provider<AppointmentRestRepository> appointmentRestRepositoryProvider,
      Provider<RecurringHelper> recurringHelperProvider,
      Provider<RecurringAppointmentLogger> loggerProvider) {
    return new RecurringViewModel_Factory(appointmentRestRepositoryProvider, recurringHelperProvider, loggerProvider);
  }

  public static RecurringViewModel newInstance(AppointmentRestRepository appointmentRestRepository,
      RecurringHelper recurringHelper, RecurringAppointmentLogger logger) {
    return new RecurringViewModel(appointmentRestRepository, recurringHelper, logger);
  }
}
