/*
 * Wraps the dialog_terms_agreement layout so callers reach its RelativeLayout root, a nested
 * loading-overlay binding and an ExpressWebView through final fields. Both inflate overloads end
 * in bind, which looks up each required child by id and either builds the wrapper or throws,
 * naming the first id it could not find.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.ExpressWebView;

public final class DialogTermsAgreementBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewLoadingOverlayBinding loadingLayout;

  @NonNull
  public final ExpressWebView termsAgreementTextview;

  private DialogTermsAgreementBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewLoadingOverlayBinding loadingLayout,
      @NonNull ExpressWebView termsAgreementTextview) {
    this.rootView = rootView;
    this.loadingLayout = loadingLayout;
    this.termsAgreementTextview = termsAgreementTextview;
  }

  @NonNull
  public static DialogTermsAgreementBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTermsAgreementBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build matching layout params; attaching is
    // done separately below, so with attachToParent true the parent must be non-null.
    View root = inflater.inflate(R.layout.dialog_terms_agreement, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTermsAgreementBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before checking, so breaking out of this block leaves the id of
    // the first absent view; if loading_layout is missing, the terms view is never searched.
    missingId: {
      id = R.id.loading_layout;
      View loadingLayout = ViewBindings.findChildViewById(rootView, id);
      if (loadingLayout == null) {
        break missingId;
      }
      ViewLoadingOverlayBinding binding_loadingLayout = ViewLoadingOverlayBinding.bind(loadingLayout);

      id = R.id.terms_agreement_textview;
      ExpressWebView termsAgreementTextview = ViewBindings.findChildViewById(rootView, id);
      if (termsAgreementTextview == null) {
        break missingId;
      }

      // The cast requires the root itself to be a RelativeLayout; any other root type throws
      // ClassCastException here.
      return new DialogTermsAgreementBinding((RelativeLayout) rootView, binding_loadingLayout,
          termsAgreementTextview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
