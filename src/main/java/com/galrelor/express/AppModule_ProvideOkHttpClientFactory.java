/*
 * Dagger Factory for OkHttpClient. Both get() and the static provideOkHttpClient() ask
 * AppModule.INSTANCE for a client on every call, and create() always returns one shared factory
 * held in a lazily loaded holder class.
 */
package com.galrelor.express;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import okhttp3.OkHttpClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AppModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
    @Override
    public OkHttpClient get() {
        return provideOkHttpClient();
    }

    public static AppModule_ProvideOkHttpClientFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static OkHttpClient provideOkHttpClient() {
        // checkNotNullFromProvides throws if the module returns null, so neither method ever hands
        // out a null client.
        return Preconditions.checkNotNullFromProvides(AppModule.INSTANCE.provideOkHttpClient());
    }

    private abstract static class InstanceHolder {
        private static final AppModule_ProvideOkHttpClientFactory INSTANCE = new AppModule_ProvideOkHttpClientFactory();
    }
}
