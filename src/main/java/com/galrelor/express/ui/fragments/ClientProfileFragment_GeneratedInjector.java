/*
 * Hilt entry point in the fragment component through which generated code injects dependencies
 * into ClientProfileFragment via injectClientProfileFragment.
 */
package com.galrelor.express.ui.fragments;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(FragmentComponent.class)
@OriginatingElement(
    topLevelClass = ClientProfileFragment.class
)
@GeneratedEntryPoint
public interface ClientProfileFragment_GeneratedInjector {
  void injectClientProfileFragment(ClientProfileFragment clientProfileFragment);
}
