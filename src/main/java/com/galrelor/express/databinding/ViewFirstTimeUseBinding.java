/*
 * Declares the data-bound holder for the view_first_time_use layout: the views it exposes, the
 * FirstTimeUseViewModel variable, and the static factories. Every factory goes through
 * ViewDataBinding, via inflateInternal or bind, and casts the binding it returns for this layout
 * back to this type. The overloads without a component pass DataBindingUtil's default component.
 * The subclass implements setViewModel so that assigning a model schedules the views to be
 * refreshed from it.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.feature.ftu.FirstTimeUseViewModel;

public abstract class ViewFirstTimeUseBinding extends ViewDataBinding {

    @NonNull
    public final ImageView closeButton;

    @NonNull
    public final View divider;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RelativeLayout imageLayout;

    @NonNull
    public final TextView title;

    /**
     * Current model, read by the subclass when it rebinds and when the close button is clicked. It
     * is null until setViewModel is called.
     */
    protected FirstTimeUseViewModel mViewModel;

    /**
     * _localFieldCount tells the base class how many observable fields to track. The view
     * arguments are stored as the public fields.
     */
    protected ViewFirstTimeUseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeButton, View divider, ImageView image, RelativeLayout imageLayout
        , TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.divider = divider;
        this.image = image;
        this.imageLayout = imageLayout;
        this.title = title;
    }

    @Nullable
    public FirstTimeUseViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable FirstTimeUseViewModel viewModel);

    @NonNull
    public static ViewFirstTimeUseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component. When attachToRoot is true, the inflated view is added to
        // root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFirstTimeUseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewFirstTimeUseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewFirstTimeUseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        return ((ViewFirstTimeUseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_first_time_use, root, attachToRoot, component));
    }

    @Deprecated
    @NonNull
    public static ViewFirstTimeUseBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ((ViewFirstTimeUseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_first_time_use, null, false, component));
    }

    @Deprecated
    public static ViewFirstTimeUseBinding bind(@NonNull View view, @Nullable Object component) {
        // Calls ViewDataBinding's static bind(component, view, layoutId) for this layout. The cast
        // expects view to have been inflated from view_first_time_use.
        return ((ViewFirstTimeUseBinding)bind(component, view, R.layout.view_first_time_use));
    }
}
