/*
 * Creates ProgressNotesLogger objects for Dagger. The logger takes no dependencies, so the factory
 * holds no providers, and create() returns a single shared factory.
 */
package com.galrelor.express.feature.progressnote;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgressNotesLogger_Factory implements Factory<ProgressNotesLogger> {
  @Override
  public ProgressNotesLogger get() {
    // Each get() constructs a new logger instead of reusing an earlier one.
    return newInstance();
  }

  public static ProgressNotesLogger_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static ProgressNotesLogger newInstance() {
    return new ProgressNotesLogger();
  }

  private abstract static class InstanceHolder {
    private static final ProgressNotesLogger_Factory INSTANCE = new ProgressNotesLogger_Factory();
  }
}
