/*
 * Declares a Hilt entry point, installed in the fragment component, with one method that fills the
 * injectable fields of an EditRecurringFragment. The component provides the implementation.
 */
package com.galrelor.express.feature.appointments.recurring;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = EditRecurringFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface EditRecurringFragment_GeneratedInjector {
  void injectEditRecurringFragment(EditRecurringFragment editRecurringFragment);
}
