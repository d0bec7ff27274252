/*
 * Holds typed references to the contract terms screen's views: a relative layout root, an agree
 * button, a bottom layout and a custom web view for the contract text. inflate builds the view
 * tree from the layout resource and passes its root to bind, which looks up each child by id and
 * builds the holder. The constructor is private, so bind is the only way to get an instance.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.ExpressWebView;

/**
 * This class holds a reference to the views defined by a layout file
 */
@SuppressWarnings("unused")
public final class FragmentContractTermsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final Button agreeButton;

    @NonNull
    public final RelativeLayout bottomLayout;

    @NonNull
    public final ExpressWebView contractText;

    private FragmentContractTermsBinding(@NonNull RelativeLayout rootView, @NonNull Button agreeButton,
            @NonNull RelativeLayout bottomLayout, @NonNull ExpressWebView contractText) {
        this.rootView = rootView;
        this.agreeButton = agreeButton;
        this.bottomLayout = bottomLayout;
        this.contractText = contractText;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentContractTermsBinding bind(@NonNull View view) {
        String missingId;
        int id;
        id = R.id.agree_button;
        Button agreeButton = ViewBindings.findChildViewById(view, id);
        if (agreeButton == null) {
            missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.bottom_layout;
        RelativeLayout bottomLayout = ViewBindings.findChildViewById(view, id);
        if (bottomLayout == null) {
            missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        id = R.id.contract_text;
        ExpressWebView contractText = ViewBindings.findChildViewById(view, id);
        if (contractText == null) {
            missingId = view.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        return new FragmentContractTermsBinding((RelativeLayout) view, agreeButton, bottomLayout, contractText);
    }

    @NonNull
    public static FragmentContractTermsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentContractTermsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching, so the returned view is the layout's own root rather than
        // the parent. When attachToParent is true the parent must be non-null for addView.
        View root = inflater.inflate(R.layout.fragment_contract_terms, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
