/*
 * Supplies RecurringAppointmentLogger instances to Dagger. Both get and newInstance call the
 * no-argument constructor, so each call yields a new logger, while create always returns one
 * shared, stateless factory.
 */
package com.galrelor.express.feature.appointments.recurring;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RecurringAppointmentLogger_Factory implements Factory<RecurringAppointmentLogger> {
  @Override
  public RecurringAppointmentLogger get() {
    return newInstance();
  }

  public static RecurringAppointmentLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RecurringAppointmentLogger newInstance() {
    return new RecurringAppointmentLogger();
  }

  /**
   * The holder class delays building the shared factory until create is first called, relying on
   * the JVM's lazy class initialisation.
   */
  private static final class InstanceHolder {
    private static final RecurringAppointmentLogger_Factory INSTANCE = new RecurringAppointmentLogger_Factory();
  }
}
