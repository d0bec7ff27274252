/*
 * Hilt entry point installed in the fragment component; Hilt calls
 * injectBookAppointmentSetDetailsFragment to fill the fragment's injected fields, which
 * BookAppointmentSetDetailsFragment_MembersInjector writes.
 */
package com.galrelor.express.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@OriginatingElement(
    topLevelClass = BookAppointmentSetDetailsFragment.class
)
@GeneratedEntryPoint
@InstallIn(FragmentComponent.class)
public interface BookAppointmentSetDetailsFragment_GeneratedInjector {
  void injectBookAppointmentSetDetailsFragment(
      BookAppointmentSetDetailsFragment bookAppointmentSetDetailsFragment);
}
