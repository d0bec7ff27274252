/*
 * Declares the app's whole Hilt component tree in one place: the annotation on this empty final
 * class names ExpressApplication as the root, lists the eight standard components and seven
 * builders that form the tree, and names the 38 aggregated dependency classes whose contributions
 * are combined into it. Each array entry has a matching import above, so adding or removing a
 * dependency means changing both the import and the array. The class declares no members; only its
 * annotation carries meaning.
 */
package com.galrelor.express;

import dagger.hilt.internal.aggregatedroot.codegen._com_galrelor_express_ExpressApplication;
import dagger.hilt.internal.componenttreedeps.ComponentTreeDeps;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ActivityComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ActivityRetainedComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_FragmentComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ServiceComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewModelComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_components_ViewWithFragmentComponent;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ActivityComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ActivityRetainedComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_FragmentComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ServiceComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewModelComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_android_internal_builders_ViewWithFragmentComponentBuilder;
import dagger.hilt.processor.internal.definecomponent.codegen._dagger_hilt_components_SingletonComponent;

import hiltdeps.AggregatedDeps01;
import hiltdeps.AggregatedDeps02;
import hiltdeps.AggregatedDeps03;
import hiltdeps.AggregatedDeps04;
import hiltdeps.AggregatedDeps05;
import hiltdeps.AggregatedDeps06;
import hiltdeps.AggregatedDeps07;
import hiltdeps.AggregatedDeps08;
import hiltdeps.AggregatedDeps09;
import hiltdeps.AggregatedDeps10;
import hiltdeps.AggregatedDeps11;
import hiltdeps.AggregatedDeps12;
import hiltdeps.AggregatedDeps13;
import hiltdeps.AggregatedDeps14;
import hiltdeps.AggregatedDeps15;
import hiltdeps.AggregatedDeps16;
import hiltdeps.AggregatedDeps17;
import hiltdeps.AggregatedDeps18;
import hiltdeps.AggregatedDeps19;
import hiltdeps.AggregatedDeps20;
import hiltdeps.AggregatedDeps21;
import hiltdeps.AggregatedDeps22;
import hiltdeps.AggregatedDeps23;
import hiltdeps.AggregatedDeps24;
import hiltdeps.AggregatedDeps25;
import hiltdeps.AggregatedDeps26;
import hiltdeps.AggregatedDeps27;
import hiltdeps.AggregatedDeps28;
import hiltdeps.AggregatedDeps29;
import hiltdeps.AggregatedDeps30;
import hiltdeps.AggregatedDeps31;
import hiltdeps.AggregatedDeps32;
import hiltdeps.AggregatedDeps33;
import hiltdeps.AggregatedDeps34;
import hiltdeps.AggregatedDeps35;
import hiltdeps.AggregatedDeps36;
import hiltdeps.AggregatedDeps37;
import hiltdeps.AggregatedDeps38;

/**
 * rootDeps ties the tree to ExpressApplication. defineComponentDeps lists the Singleton,
 * ActivityRetained, Service, Activity, Fragment, ViewModel, View and ViewWithFragment components,
 * plus a builder for each of them except Singleton. aggregatedDeps names each of AggregatedDeps01
 * to AggregatedDeps38 exactly once, but not in numeric order. The list runs 11, 02, 13 through 38,
 * 12, 10, 03 through 09 and then 01, so count the entries rather than scan them when checking for
 * a missing one.
 */
@ComponentTreeDeps(
    rootDeps = _com_galrelor_express_ExpressApplication.class,
    defineComponentDeps = {
        _dagger_hilt_components_SingletonComponent.class,
        _dagger_hilt_android_components_ActivityRetainedComponent.class,
        _dagger_hilt_android_components_ServiceComponent.class,
        _dagger_hilt_android_components_ActivityComponent.class,
        _dagger_hilt_android_components_FragmentComponent.class,
        _dagger_hilt_android_components_ViewModelComponent.class,
        _dagger_hilt_android_components_ViewComponent.class,
        _dagger_hilt_android_components_ViewWithFragmentComponent.class,
        _dagger_hilt_android_internal_builders_ViewModelComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ViewComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ViewWithFragmentComponentBuilder.class,
        _dagger_hilt_android_internal_builders_FragmentComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ServiceComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ActivityComponentBuilder.class,
        _dagger_hilt_android_internal_builders_ActivityRetainedComponentBuilder.class
    },
    aggregatedDeps = {
        AggregatedDeps11.class,
        AggregatedDeps02.class,
        AggregatedDeps13.class,
        AggregatedDeps14.class,
        AggregatedDeps15.class,
        AggregatedDeps16.class,
        AggregatedDeps17.class,
        AggregatedDeps18.class,
        AggregatedDeps19.class,
        AggregatedDeps20.class,
        AggregatedDeps21.class,
        AggregatedDeps22.class,
        AggregatedDeps23.class,
        AggregatedDeps24.class,
        AggregatedDeps25.class,
        AggregatedDeps26.class,
        AggregatedDeps27.class,
        AggregatedDeps28.class,
        AggregatedDeps29.class,
        AggregatedDeps30.class,
        AggregatedDeps31.class,
        AggregatedDeps32.class,
        AggregatedDeps33.class,
        AggregatedDeps34.class,
        AggregatedDeps35.class,
        AggregatedDeps36.class,
        AggregatedDeps37.class,
        AggregatedDeps38.class,
        AggregatedDeps12.class,
        AggregatedDeps10.class,
        AggregatedDeps03.class,
        AggregatedDeps04.class,
        AggregatedDeps05.class,
        AggregatedDeps06.class,
        AggregatedDeps07.class,
        AggregatedDeps08.class,
        AggregatedDeps09.class,
        AggregatedDeps01.class
    }
)
public final class ExpressApplication_ComponentTreeDeps {
}
