/*
 * Builds AreProgressNotesEnabled objects for Dagger from an IMBOConfig supplied through a
 * Provider. get() fetches the config when it is called and passes it to newInstance, so each get()
 * makes a new object from whatever config the provider returns at that moment.
 */
package com.galrelor.express.feature.progressnote;

import com.galrelor.mbbizsdk.interfaces.IMBOConfig;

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
public final class AreProgressNotesEnabled_Factory implements Factory<AreProgressNotesEnabled> {
  // The provider is kept unresolved, so the config is requested only when get() runs and not when
  // the factory is built.
  private final Provider<IMBOConfig> configProvider;

  public AreProgressNotesEnabled_Factory(Provider<IMBOConfig> configProvider) {
    this.configProvider = configProvider;
  }

  @Override
  public AreProgressNotesEnabled get() {
    return newInstance(configProvider.get());
  }

  public static AreProgressNotesEnabled_Factory create(Provider<IMBOConfig> configProvider) {
    return new AreProgressNotesEnabled_Factory(configProvider);
  }

  public static AreProgressNotesEnabled newInstance(IMBOConfig config) {
    return new AreProgressNotesEnabled(config);
  }
}
