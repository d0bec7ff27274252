/*
 * Gives typed access to the four views of dialog_social_share_ftu and provides the static entry
 * points that create the binding. The inflate and bind overloads that take no component supply
 * DataBindingUtil's default component. They then delegate to deprecated overloads, which call
 * inflateInternal or bind with this layout.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;

/**
 * Base binding for dialog_social_share_ftu: the close button, image, subtitle and title; no variables.
 */
public abstract class DialogSocialShareFtuBinding extends ViewDataBinding {
    @NonNull
    public final ImageView closeButton;
    @NonNull
    public final ImageView image;
    @NonNull
    public final TextView subTitle;
    @NonNull
    public final TextView title;

    /**
     * The subclass passes its local field count and the four views it found. The fields are final,
     * so these references stay fixed for the life of the binding.
     */
    protected DialogSocialShareFtuBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView closeButton
        , ImageView image
        , TextView subTitle
        , TextView title
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.image = image;
        this.subTitle = subTitle;
        this.title = title;
    }
    @NonNull
    public static DialogSocialShareFtuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards with the default component so callers need not supply one.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogSocialShareFtuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated dialog view is added to root; with false, root only
        // supplies layout parameters.
        return (DialogSocialShareFtuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_social_share_ftu, root, attachToRoot, component);
    }
    @NonNull
    public static DialogSocialShareFtuBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static DialogSocialShareFtuBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given and attachToRoot is false, so the returned root view is left
        // unattached for the dialog to host.
        return (DialogSocialShareFtuBinding) ViewDataBinding.inflateInternal(inflater, R.layout.dialog_social_share_ftu, null, false, component);
    }
    public static DialogSocialShareFtuBinding bind(@NonNull android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static DialogSocialShareFtuBinding bind(@NonNull android.view.View view, @Nullable Object component) {
        // The view must be the root of a hierarchy inflated from dialog_social_share_ftu, since
        // the result is cast to this type.
        return (DialogSocialShareFtuBinding)bind(component, view, R.layout.dialog_social_share_ftu);
    }
}
