/*
 * Declares the data binding type for the reconcile-unpaids screen: an included toolbar, a content
 * frame, an included error screen and a view model variable. The static inflate and bind methods
 * pass the layout id to ViewDataBinding, which builds the concrete binding for this layout. The
 * view model is held in mVm, and getVm reads it back. It is written only by the setVm
 * implementation in the subclass.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.ReconcileUnpaidsViewModel;

public abstract class ActivityReconcileUnpaidsBinding extends ViewDataBinding {
    @NonNull
    public final ViewToolbarBinding appToolbar;
    @NonNull
    public final FrameLayout content;
    @NonNull
    public final GenericErrorScreenBinding errorScreen;
    /**
     * Set by the subclass's setVm; stays null until a view model is supplied.
     */
    protected ReconcileUnpaidsViewModel mVm;

    protected ActivityReconcileUnpaidsBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewToolbarBinding appToolbar, FrameLayout content, GenericErrorScreenBinding errorScreen) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appToolbar = appToolbar;
        this.content = content;
        this.errorScreen = errorScreen;
    }

    /**
     * The implementation stores the value and marks the binding dirty, so the screen rebinds from
     * the new view model.
     */
    public abstract void setVm(@Nullable ReconcileUnpaidsViewModel vm);

    @Nullable
    public ReconcileUnpaidsViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ActivityReconcileUnpaidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default DataBindingComponent, which may be null when none has been
        // set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReconcileUnpaidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the parent and the attach flag through to inflateInternal, which inflates
        // activity_reconcile_unpaids and attaches it when asked.
        return ViewDataBinding.<ActivityReconcileUnpaidsBinding>inflateInternal(inflater, R.layout.activity_reconcile_unpaids, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityReconcileUnpaidsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityReconcileUnpaidsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Never attaches to a parent; the caller must add getRoot() to a view hierarchy itself.
        return ViewDataBinding.<ActivityReconcileUnpaidsBinding>inflateInternal(inflater, R.layout.activity_reconcile_unpaids, null, false, component);
    }

    public static ActivityReconcileUnpaidsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityReconcileUnpaidsBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that view holds the root of activity_reconcile_unpaids;
        // ViewDataBinding.bind chooses the binding from the layout id given here.
        return (ActivityReconcileUnpaidsBinding)ViewDataBinding.bind(component, view, R.layout.activity_reconcile_unpaids);
    }
}
