/*
 * Holds three no-argument callbacks that are read through getters, and reports navigation as null.
 */
package com.galrelor.pickaspot.ui;

import kotlin.jvm.functions.Function0;

/**
 * UI state for the Pick a Spot feature.
 */
public final class PickASpotViewState {
    private Function0 onBack;
    private Function0 onConfirm;
    private Function0 onDismiss;

    public final Function0 getOnBack() {
        return this.onBack;
    }

    public final Function0 getOnConfirm() {
        return this.onConfirm;
    }

    public final Function0 getOnDismiss() {
        return this.onDismiss;
    }

    /**
     * Always returns null, so callers must handle a missing navigation value.
     */
    public final PickASpotNavigation getNavigation() {
        return null;
    }
}
