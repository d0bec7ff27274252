/*
 * Declares the binding for the registrant list item layout. It holds public references to the
 * row's views, each assigned once by the constructor, and a view model field that a concrete
 * subclass fills through setViewModel. Every inflate overload ends in inflateInternal with
 * view_registrant_item, and bind wraps an already inflated view of that layout. Overloads without
 * a component argument pass DataBindingUtil's default component.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.feature.schedule.classes.viewmodels.VisitListItemViewModel;
import com.galrelor.express.ui.views.LoadingCheckBox;

public abstract class ViewRegistrantItemBinding extends ViewDataBinding {
    /**
     * The subclass passes each view already found in the inflated hierarchy; _localFieldCount is
     * how many observables it can watch.
     */
    protected ViewRegistrantItemBinding(Object _bindingComponent, View _root, int _localFieldCount, RelativeLayout badgeLayout, ImageView birthdayAlert, LoadingCheckBox clientCheckBox, LinearLayout clientCheckBoxLayout, ImageView clientFormAlert, RelativeLayout clientInfoLayout, ImageView clientPhotoView, TextView clientProfileHeaderDetailText1, TextView clientProfileHeaderDetailText2, View disabledBackground, View divider1, ImageView greenStarAlert, TextView name, ImageView noWaiver, ImageView overflow, RelativeLayout overflowLayout, ImageView pickASpotIcon, LinearLayout pickASpotView, ImageView redAlert, LinearLayout registrantLayout, ImageView yellowAlert) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeLayout = badgeLayout;
        this.birthdayAlert = birthdayAlert;
        this.clientCheckBox = clientCheckBox;
        this.clientCheckBoxLayout = clientCheckBoxLayout;
        this.clientFormAlert = clientFormAlert;
        this.clientInfoLayout = clientInfoLayout;
        this.clientPhotoView = clientPhotoView;
        this.clientProfileHeaderDetailText1 = clientProfileHeaderDetailText1;
        this.clientProfileHeaderDetailText2 = clientProfileHeaderDetailText2;
        this.disabledBackground = disabledBackground;
        this.divider1 = divider1;
        this.greenStarAlert = greenStarAlert;
        this.name = name;
        this.noWaiver = noWaiver;
        this.overflow = overflow;
        this.overflowLayout = overflowLayout;
        this.pickASpotIcon = pickASpotIcon;
        this.pickASpotView = pickASpotView;
        this.redAlert = redAlert;
        this.registrantLayout = registrantLayout;
        this.yellowAlert = yellowAlert;
    }

    /**
     * Deprecated form taking an explicit component. With a non-null root and attachToRoot false,
     * the new views get layout parameters from root but are not added to it.
     */
    @Deprecated
    @NonNull
    public static ViewRegistrantItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                    boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ViewRegistrantItemBinding>inflateInternal(inflater, R.layout.view_registrant_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the new root view gets no layout parameters from a container.
     */
    @NonNull
    public static ViewRegistrantItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Deprecated form that always inflates detached from any parent.
     */
    @Deprecated
    @NonNull
    public static ViewRegistrantItemBinding inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ViewRegistrantItemBinding>inflateInternal(inflater, R.layout.view_registrant_item, null, false, component);
    }

    /**
     * Abstract, so each concrete binding decides how a new view model is applied to its views.
     */
    public abstract void setViewModel(@Nullable VisitListItemViewModel viewModel);

    /**
     * Returns whatever mViewModel holds, which is null until a subclass assigns it.
     */
    @Nullable
    public VisitListItemViewModel getViewModel() {
        return mViewModel;
    }

    protected VisitListItemViewModel mViewModel;

    /**
     * Preferred form for list rows: pass the parent with attachToRoot false so that the adapter
     * can add the row itself.
     */
    @NonNull
    public static ViewRegistrantItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    /**
     * Wraps an existing view inflated from view_registrant_item instead of inflating a new one.
     */
    public static ViewRegistrantItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewRegistrantItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewRegistrantItemBinding)bind(component, view, R.layout.view_registrant_item);
    }
    /**
     * The view fields are final and set in the constructor, so they point to the same views for
     * the binding's whole life.
     */
    @NonNull
    public final RelativeLayout badgeLayout;
    @NonNull
    public final ImageView birthdayAlert;
    @NonNull
    public final LoadingCheckBox clientCheckBox;
    @NonNull
    public final LinearLayout clientCheckBoxLayout;
    @NonNull
    public final ImageView clientFormAlert;
    @NonNull
    public final RelativeLayout clientInfoLayout;
    @NonNull
    public final ImageView clientPhotoView;
    @NonNull
    public final TextView clientProfileHeaderDetailText1;
    @NonNull
    public final TextView clientProfileHeaderDetailText2;
    @NonNull
    public final View disabledBackground;
    @NonNull
    public final View divider1;
    @NonNull
    public final ImageView greenStarAlert;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView noWaiver;
    @NonNull
    public final ImageView overflow;
    @NonNull
    public final RelativeLayout overflowLayout;
    @NonNull
    public final ImageView pickASpotIcon;
    @NonNull
    public final LinearLayout pickASpotView;
    @NonNull
    public final ImageView redAlert;
    @NonNull
    public final LinearLayout registrantLayout;
    @NonNull
    public final ImageView yellowAlert;
}
