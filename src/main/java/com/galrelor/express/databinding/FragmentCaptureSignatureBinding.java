/*
 * View binding for the signature-capture fragment, whose RelativeLayout root holds a button, a
 * label, two LinearLayouts, a CompoundSignatureView and an included loading overlay. inflate
 * inflates detached, adds the root to the parent only when asked, and hands off to bind. bind
 * looks up each required child in a fixed order and wraps the overlay view in its own
 * ViewLoadingOverlayBinding. It builds this binding only after all six lookups succeed, and the
 * first missing id aborts with an exception naming that resource.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.CompoundSignatureView;

public final class FragmentCaptureSignatureBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button getsign;

    /**
     * This holds the included overlay's binding, built in bind from the view found at
     * R.id.loading_layout, not the raw view.
     */
    @NonNull
    public final ViewLoadingOverlayBinding loadingLayout;

    @NonNull
    public final TextView signBelowLabel;

    @NonNull
    public final LinearLayout signatureAgreeLayout;

    @NonNull
    public final LinearLayout signatureLayout;

    @NonNull
    public final CompoundSignatureView signatureView;

    @NonNull
    public static FragmentCaptureSignatureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    @Override
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentCaptureSignatureBinding inflate(@NonNull LayoutInflater inflater,
                                                          @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached so the returned view is this layout's root; the parent
        // add happens only when attachToParent is true.
        final View root = inflater.inflate(R.layout.fragment_capture_signature, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    private FragmentCaptureSignatureBinding(@NonNull RelativeLayout rootView, @NonNull Button getsign,
                                            @NonNull ViewLoadingOverlayBinding loadingLayout,
                                            @NonNull TextView signBelowLabel,
                                            @NonNull LinearLayout signatureAgreeLayout,
                                            @NonNull LinearLayout signatureLayout,
                                            @NonNull CompoundSignatureView signatureView) {
        this.rootView = rootView;
        this.getsign = getsign;
        this.loadingLayout = loadingLayout;
        this.signBelowLabel = signBelowLabel;
        this.signatureAgreeLayout = signatureAgreeLayout;
        this.signatureLayout = signatureLayout;
        this.signatureView = signatureView;
    }

    @NonNull
    public static FragmentCaptureSignatureBinding bind(@NonNull View rootView) {
        int id;
        // A missing view leaves this block with its id set for the error below.
        missingId: {
        // Views are looked up in the order getsign, loading_layout, signBelowLabel,
        // signatureAgreeLayout, signatureLayout, signatureView. For example, if both
        // signBelowLabel and signatureView are absent, the error names signBelowLabel because it
        // is checked first.
        id = R.id.getsign;
        final Button getsign = ViewBindings.findChildViewById(rootView, id);
        if (getsign == null) {
            break missingId;
        }
        id = R.id.loading_layout;
        final View loadingLayout = ViewBindings.findChildViewById(rootView, id);
        if (loadingLayout == null) {
            break missingId;
        }
        // Only this wrapper binding is passed to the constructor; the raw overlay View is not
        // kept.
        final ViewLoadingOverlayBinding loadingLayoutBinding = ViewLoadingOverlayBinding.bind(loadingLayout);
        id = R.id.signBelowLabel;
        final TextView signBelowLabel = ViewBindings.findChildViewById(rootView, id);
        if (signBelowLabel == null) {
            break missingId;
        }
        id = R.id.signatureAgreeLayout;
        final LinearLayout signatureAgreeLayout = ViewBindings.findChildViewById(rootView, id);
        if (signatureAgreeLayout == null) {
            break missingId;
        }
        id = R.id.signatureLayout;
        final LinearLayout signatureLayout = ViewBindings.findChildViewById(rootView, id);
        if (signatureLayout == null) {
            break missingId;
        }
        id = R.id.signatureView;
        final CompoundSignatureView signatureView = ViewBindings.findChildViewById(rootView, id);
        if (signatureView == null) {
            break missingId;
        }
        // This is reached only when every lookup succeeded. The root is cast to RelativeLayout, so
        // binding a root of another type fails here.
        return new FragmentCaptureSignatureBinding((RelativeLayout) rootView, getsign,
                loadingLayoutBinding, signBelowLabel, signatureAgreeLayout, signatureLayout,
                signatureView);
        }
        // Resolves the numeric id to its resource name, so the message names the missing view
        // rather than showing an integer.
        final String missingResourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingResourceName));
    }
}
