/*
 * Entry point installed in the singleton component for injecting ExpressApplication's fields;
 * SingletonC in ExpressApplication_HiltComponents implements it.
 */
package com.galrelor.express;

import dagger.hilt.InstallIn;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = ExpressApplication.class
)
@GeneratedEntryPoint
@InstallIn(SingletonComponent.class)
public interface ExpressApplication_GeneratedInjector {
  void injectExpressApplication(ExpressApplication expressApplication);
}
