/*
 * Dagger factory that builds an AidlRpcCallbackHandlerFactory from a SerializationHandlerMapper.
 * get() asks its provider for the mapper at call time and passes it to the static provide method.
 * That method delegates to AidlRpcServerModule.Base.INSTANCE and throws NullPointerException if
 * the module returns null. The factory keeps no result, so each get() calls the module again, and
 * any caching is up to the component that wraps it.
 */
package com.stripe.core.aidlrpcserver.dagger;

import com.stripe.core.aidlrpcserver.AidlRpcCallbackHandlerFactory;
import com.stripe.core.aidlrpcserver.SerializationHandlerMapper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AidlRpcServerModule_Base_ProvideAidlRpcMessageHandlerListenerFactory$aidlrpcserver_releaseFactory implements Factory<AidlRpcCallbackHandlerFactory> {
  private final Provider<SerializationHandlerMapper> serializationHandlerMapperProvider;

  public AidlRpcServerModule_Base_ProvideAidlRpcMessageHandlerListenerFactory$aidlrpcserver_releaseFactory(
      Provider<SerializationHandlerMapper> serializationHandlerMapperProvider) {
    this.serializationHandlerMapperProvider = serializationHandlerMapperProvider;
  }

  @Override
  public AidlRpcCallbackHandlerFactory get() {
    return provideAidlRpcMessageHandlerListenerFactory$aidlrpcserver_release(serializationHandlerMapperProvider.get());
  }

  // Wraps the given provider without resolving it, so the mapper is requested only when get()
  // runs.
  public static AidlRpcServerModule_Base_ProvideAidlRpcMessageHandlerListenerFactory$aidlrpcserver_releaseFactory create(
      Provider<SerializationHandlerMapper> serializationHandlerMapperProvider) {
    return new AidlRpcServerModule_Base_ProvideAidlRpcMessageHandlerListenerFactory$aidlrpcserver_releaseFactory(serializationHandlerMapperProvider);
  }

  public static AidlRpcCallbackHandlerFactory provideAidlRpcMessageHandlerListenerFactory$aidlrpcserver_release(
      SerializationHandlerMapper serializationHandlerMapper) {
    return Preconditions.checkNotNullFromProvides(AidlRpcServerModule.Base.INSTANCE.provideAidlRpcMessageHandlerListenerFactory$aidlrpcserver_release(serializationHandlerMapper));
  }
}
