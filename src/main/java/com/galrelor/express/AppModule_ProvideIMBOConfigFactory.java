/*
 * Dagger Factory for IMBOConfig. Both get() and the static provideIMBOConfig() ask
 * AppModule.INSTANCE for the value on every call, and create() always returns one shared factory
 * held in a lazily loaded holder class.
 */
package com.galrelor.express;

import com.galrelor.mbbizsdk.interfaces.IMBOConfig;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideIMBOConfigFactory implements Factory<IMBOConfig> {
    @Override
    public IMBOConfig get() {
        return provideIMBOConfig();
    }

    public static AppModule_ProvideIMBOConfigFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static IMBOConfig provideIMBOConfig() {
        // checkNotNullFromProvides throws if the module returns null, so neither method ever hands
        // out null.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideIMBOConfig());
    }

    private abstract static class InstanceHolder {
        private static final AppModule_ProvideIMBOConfigFactory INSTANCE = new AppModule_ProvideIMBOConfigFactory();
    }
}
