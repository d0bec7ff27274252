/*
 * Supplies ClientProgressNoteViewModel instances for Dagger by taking a ProgressNoteRepository and
 * an AreProgressNotesEnabled from two providers and passing them to the constructor. create() and
 * the public constructor only store the providers, and the dependencies are resolved in get().
 * newInstance builds the view model directly from values that are already resolved.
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
public final class ClientProgressNoteViewModel_Factory implements Factory<ClientProgressNoteViewModel> {
  private final Provider<ProgressNoteRepository> repositoryProvider;

  private final Provider<AreProgressNotesEnabled> areProgressNotesEnabledProvider;

  public ClientProgressNoteViewModel_Factory(Provider<ProgressNoteRepository> repositoryProvider,
      Provider<AreProgressNotesEnabled> areProgressNotesEnabledProvider) {
    this.repositoryProvider = repositoryProvider;
    this.areProgressNotesEnabledProvider = areProgressNotesEnabledProvider;
  }

  @Override
  public ClientProgressNoteViewModel get() {
    // The repository is resolved before the enabled check, in constructor-argument order, so a
    // provider that throws stops the call before the view model exists.
    return newInstance(repositoryProvider.get(), areProgressNotesEnabledProvider.get());
  }

  public static ClientProgressNoteViewModel_Factory create(
      Provider<ProgressNoteRepository> repositoryProvider,
      Provider<AreProgressNotesEnabled> areProgressNotesEnabledProvider) {
    return new ClientProgressNoteViewModel_Factory(repositoryProvider, areProgressNotesEnabledProvider);
  }

  public static ClientProgressNoteViewModel newInstance(ProgressNoteRepository repository,
      AreProgressNotesEnabled areProgressNotesEnabled) {
    return new ClientProgressNoteViewModel(repository, areProgressNotesEnabled);
  }
}
