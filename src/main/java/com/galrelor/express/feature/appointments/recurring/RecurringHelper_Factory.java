/*
 * Builds RecurringHelper objects for Dagger. On each get it takes a RecurringAppointmentLogger
 * from the injected provider and passes it to the helper's constructor. create wraps a provider in
 * a new factory, and newInstance skips the provider for callers that already hold a logger.
 */
package com.galrelor.express.feature.appointments.recurring;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RecurringHelper_Factory implements Factory<RecurringHelper> {
  private final Provider<RecurringAppointmentLogger> loggerProvider;

  public RecurringHelper_Factory(Provider<RecurringAppointmentLogger> loggerProvider) {
    this.loggerProvider = loggerProvider;
  }

  @Override
  public RecurringHelper get() {
    return newInstance(loggerProvider.get());
  }

  public static RecurringHelper_Factory create(Provider<RecurringAppointmentLogger> loggerProvider) {
    return new RecurringHelper_Factory(loggerProvider);
  }

  public static RecurringHelper newInstance(RecurringAppointmentLogger logger) {
    return new RecurringHelper(logger);
  }
}
