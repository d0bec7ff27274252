/*
 * Dagger members injector that writes a RecurringHelper into the booking fragment's
 * recurringHelper field. create wraps a Provider, injectMembers asks that provider for a value on
 * each call, and the static injectRecurringHelper assigns it.
 */
package com.galrelor.express.ui.fragments;

import com.galrelor.express.feature.appointments.recurring.RecurringHelper;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class BookAppointmentSetDetailsFragment_MembersInjector implements MembersInjector<BookAppointmentSetDetailsFragment> {
  private final Provider<RecurringHelper> recurringHelperProvider;

  public BookAppointmentSetDetailsFragment_MembersInjector(
      Provider<RecurringHelper> recurringHelperProvider) {
    this.recurringHelperProvider = recurringHelperProvider;
  }

  public static MembersInjector<BookAppointmentSetDetailsFragment> create(
      Provider<RecurringHelper> recurringHelperProvider) {
    return new BookAppointmentSetDetailsFragment_MembersInjector(recurringHelperProvider);
  }

  @Override
  public void injectMembers(BookAppointmentSetDetailsFragment instance) {
    injectRecurringHelper(instance, recurringHelperProvider.get());
  }

  @InjectedFieldSignature("com.galrelor.express.ui.fragments.BookAppointmentSetDetailsFragment.recurringHelper")
  public static void injectRecurringHelper(BookAppointmentSetDetailsFragment instance,
      RecurringHelper recurringHelper) {
    // Direct assignment needs recurringHelper to be non-private and visible from this package; any
    // value set earlier is replaced.
    instance.recurringHelper = recurringHelper;
  }
}
