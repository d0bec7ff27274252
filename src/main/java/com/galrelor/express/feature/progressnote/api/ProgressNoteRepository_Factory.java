/*
 * Supplies ProgressNoteRepository instances for dependency injection. Each get() pulls a
 * ProgressNoteApi from the held provider and passes it to newInstance, which calls the repository
 * constructor. create and the constructor only wrap the provider, and this class caches no
 * repository.
 */
package com.galrelor.express.feature.progressnote.api;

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
public final class ProgressNoteRepository_Factory implements Factory<ProgressNoteRepository> {
  private final Provider<ProgressNoteApi> apiProvider;

  public ProgressNoteRepository_Factory(Provider<ProgressNoteApi> apiProvider) {
    this.apiProvider = apiProvider;
  }

  @Override
  public ProgressNoteRepository get() {
    // The api is fetched on every call rather than at construction, so the provider decides
    // whether repositories share one api.
    return newInstance(apiProvider.get());
  }

  public static ProgressNoteRepository_Factory create(Provider<ProgressNoteApi> apiProvider) {
    return new ProgressNoteRepository_Factory(apiProvider);
  }

  public static ProgressNoteRepository newInstance(ProgressNoteApi api) {
    return new ProgressNoteRepository(api);
  }
}
