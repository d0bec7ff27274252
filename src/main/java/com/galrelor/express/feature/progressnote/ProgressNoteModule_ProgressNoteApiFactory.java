/*
 * Turns an OkHttpClient into a ProgressNoteApi for Dagger by delegating to progressNoteApi on the
 * ProgressNoteModule singleton. The client is taken from its provider only when get() runs.
 */
package com.galrelor.express.feature.progressnote;

import com.galrelor.express.feature.progressnote.api.ProgressNoteApi;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ProgressNoteModule_ProgressNoteApiFactory implements Factory<ProgressNoteApi> {
  private final Provider<OkHttpClient> okhttpClientProvider;

  public ProgressNoteModule_ProgressNoteApiFactory(Provider<OkHttpClient> okhttpClientProvider) {
    this.okhttpClientProvider = okhttpClientProvider;
  }

  @Override
  public ProgressNoteApi get() {
    return progressNoteApi(okhttpClientProvider.get());
  }

  public static ProgressNoteModule_ProgressNoteApiFactory create(
      Provider<OkHttpClient> okhttpClientProvider) {
    return new ProgressNoteModule_ProgressNoteApiFactory(okhttpClientProvider);
  }

  public static ProgressNoteApi progressNoteApi(OkHttpClient okhttpClient) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a null API fails at injection time instead of at first use.
    return Preconditions.checkNotNullFromProvides(ProgressNoteModule.INSTANCE.progressNoteApi(okhttpClient));
  }
}
