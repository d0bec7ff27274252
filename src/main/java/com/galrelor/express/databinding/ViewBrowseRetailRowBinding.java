/*
 * Declares the data-binding class for a browse retail row: a single TextView plus the view model
 * it shows. setVm is left abstract so the concrete binding can mark itself dirty and schedule a
 * rebind whenever the model is replaced, while getVm just returns the last value stored. Every
 * inflate and bind overload ends in inflateInternal or the base bind with the row's layout id, and
 * the short forms fill in the default binding component.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.galrelor.express.R;
import com.galrelor.express.ui.viewmodels.BrowseRetailViewModel;

public abstract class ViewBrowseRetailRowBinding extends ViewDataBinding {
    @NonNull
    public final TextView viewBrowseRow;

    /**
     * Written by the concrete setVm and read when bindings execute; null until a model is set.
     */
    protected BrowseRetailViewModel mVm;

    protected ViewBrowseRetailRowBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView viewBrowseRow
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.viewBrowseRow = viewBrowseRow;
    }

    public abstract void setVm(@Nullable BrowseRetailViewModel vm);

    @Nullable
    public BrowseRetailViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static ViewBrowseRetailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewBrowseRetailRowBinding bind(@NonNull View view)  {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ViewBrowseRetailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding mapper returning this class's implementation for
        // view_browse_retail_row.
        return (ViewBrowseRetailRowBinding)inflateInternal(inflater, R.layout.view_browse_retail_row, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ViewBrowseRetailRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ViewBrowseRetailRowBinding)inflateInternal(inflater, R.layout.view_browse_retail_row, null, false, component);
    }

    @NonNull
    public static ViewBrowseRetailRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static ViewBrowseRetailRowBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewBrowseRetailRowBinding)bind(component, view, R.layout.view_browse_retail_row);
    }
}
