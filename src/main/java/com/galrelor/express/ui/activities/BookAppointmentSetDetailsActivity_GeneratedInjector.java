/*
 * Declares the Hilt entry point, installed in the activity component, through which Hilt injects
 * members into BookAppointmentSetDetailsActivity; its one method takes the activity instance to
 * inject.
 */
package com.galrelor.express.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BookAppointmentSetDetailsActivity.class
)
@InstallIn({ActivityComponent.class})
@GeneratedEntryPoint
public interface BookAppointmentSetDetailsActivity_GeneratedInjector {
  void injectBookAppointmentSetDetailsActivity(
      BookAppointmentSetDetailsActivity bookAppointmentSetDetailsActivity);
}
