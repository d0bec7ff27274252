/*
 * Supplies the OkHttpClient built by RecurringModule.INSTANCE.recurringOkHttpClient, with
 * qualifier metadata naming RecurringOkhttpClient. The factory has no inputs or state, so create
 * returns one shared instance held by a lazily initialised holder class. Each get still calls the
 * module method again, and a null result throws through checkNotNullFromProvides.
 */
package com.galrelor.express.feature.appointments.recurring.dependencies;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata("com.galrelor.express.feature.appointments.recurring.dependencies.RecurringOkhttpClient")
@DaggerGenerated
public final class RecurringModule_RecurringOkHttpClientFactory implements Factory<OkHttpClient> {
  @Override
  public OkHttpClient get() {
    return recurringOkHttpClient();
  }

  public static RecurringModule_RecurringOkHttpClientFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static OkHttpClient recurringOkHttpClient() {
    return Preconditions.checkNotNullFromProvides(RecurringModule.INSTANCE.recurringOkHttpClient());
  }

  private static final class InstanceHolder {
    private static final RecurringModule_RecurringOkHttpClientFactory INSTANCE = new RecurringModule_RecurringOkHttpClientFactory();
  }
}
