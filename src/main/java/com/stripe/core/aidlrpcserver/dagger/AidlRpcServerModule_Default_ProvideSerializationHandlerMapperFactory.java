/*
 * Dagger factory for the SerializationHandlerMapper binding, which takes no dependencies; it comes
 * from AidlRpcServerModule.Default.INSTANCE and is checked for null. With no providers the factory
 * holds no state, so create() returns one shared instance.
 */
package com.stripe.core.aidlrpcserver.dagger;

import com.stripe.core.aidlrpcserver.SerializationHandlerMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AidlRpcServerModule_Default_ProvideSerializationHandlerMapperFactory implements Factory<SerializationHandlerMapper> {
  @Override
  public SerializationHandlerMapper get() {
    return provideSerializationHandlerMapper();
  }

  public static AidlRpcServerModule_Default_ProvideSerializationHandlerMapperFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static SerializationHandlerMapper provideSerializationHandlerMapper() {
    return Preconditions.checkNotNullFromProvides(AidlRpcServerModule.Default.INSTANCE.provideSerializationHandlerMapper());
  }

  // Holder idiom: the JVM initializes this nested class, and so builds the instance, only on first
  // access from create(). Class initialization is thread-safe without explicit locking.
  private static final class InstanceHolder {
    private static final AidlRpcServerModule_Default_ProvideSerializationHandlerMapperFactory INSTANCE = new AidlRpcServerModule_Default_ProvideSerializationHandlerMapperFactory();
  }
}
