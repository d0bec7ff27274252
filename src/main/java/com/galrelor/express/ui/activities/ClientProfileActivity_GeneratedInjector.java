/*
 * Lets the activity-scoped component fill ClientProfileActivity's injected fields through a single
 * method.
 */
package com.galrelor.express.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

 /**
  * Hilt entry point installed in ActivityComponent; Hilt_ClientProfileActivity injects
  * ClientProfileActivity through it.
  */
 @OriginatingElement(
     topLevelClass = ClientProfileActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface ClientProfileActivity_GeneratedInjector {
  /**
   * The component implements this method to set the activity's injected members.
   */
  void injectClientProfileActivity(ClientProfileActivity clientProfileActivity);
}
