/*
 * Builds ProgressNoteViewModel instances for Dagger from a ProgressNoteRepository, an
 * AreProgressNotesEnabled and a ProgressNotesLogger, each held behind its own Provider. The
 * constructor and create() only store the providers. get() resolves all three and forwards them to
 * newInstance, which also serves callers that build the view model from values they already hold.
 */
package com.galrelor.express.feature.progressnote;

import com.galrelor.express.feature.progressnote.api.ProgressNoteRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgressNoteViewModel_Factory implements Factory<ProgressNoteViewModel> {
  private final Provider<ProgressNoteRepository> repositoryProvider;

  private final Provider<AreProgressNotesEnabled> areProgressNotesEnabledProvider;

  private final Provider<ProgressNotesLogger> loggerProvider;

  public ProgressNoteViewModel_Factory(Provider<ProgressNoteRepository> repositoryProvider,
      Provider<AreProgressNotesEnabled> areProgressNotesEnabledProvider,
      Provider<ProgressNotesLogger> loggerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.areProgressNotesEnabledProvider = areProgressNotesEnabledProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public ProgressNoteViewModel get() {
    // The providers are called left to right in constructor-argument order, once per get().
    // Whether that gives fresh or shared objects depends on how each type is bound.
    return newInstance(repositoryProvider.get(), areProgressNotesEnabledProvider.get(), loggerProvider.get());
  }

  public static ProgressNoteViewModel_Factory create(
      Provider<ProgressNoteRepository> repositoryProvider,
      Provider<AreProgressNotesEnabled> areProgressNotesEnabledProvider,
      Provider<ProgressNotesLogger> loggerProvider) {
    return new ProgressNoteViewModel_Factory(repositoryProvider, areProgressNotesEnabledProvider, loggerProvider);
  }

  public static ProgressNoteViewModel newInstance(ProgressNoteRepository repository,
      AreProgressNotesEnabled areProgressNotesEnabled, ProgressNotesLogger logger) {
    return new ProgressNoteViewModel(repository, areProgressNotesEnabled, logger);
  }
}
