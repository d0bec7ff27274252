/*
 * Hilt entry point installed in the activity component; its single method lets Hilt inject the
 * fields of an AddProgressNoteActivity.
 */
package com.galrelor.express.ui.activities;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

 @OriginatingElement(
     topLevelClass = AddProgressNoteActivity.class)
@GeneratedEntryPoint
@InstallIn(ActivityComponent.class)
public interface AddProgressNoteActivity_GeneratedInjector {
  void injectAddProgressNoteActivity(AddProgressNoteActivity addProgressNoteActivity);
}
