/*
 * Finds four views of the take_external_action_text_view layout under a given root and holds them.
 * inflate adds the layout's views directly into the supplied parent and then binds against that
 * parent, so the parent becomes rootView. bind looks up each id in turn and stops at the first one
 * it cannot find.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.LabeledTextView;

/**
 * A ViewBinding for take_external_action_text_view .*/
@SuppressWarnings({"UnusedDeclaration", "deprecation"})
public final class TakeExternalActionTextViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /** An ImageView */
  @NonNull
  public final ImageView externalActionDrawableLeft;

  /** An ImageButton */
  @NonNull
  public final ImageButton externalActionDrawableRight;

  /** A LabeledTextView */
  @NonNull
  public final LabeledTextView externalActionLabeledTextView;

  // Looked up among rootView's children like the other three views. It is distinct from rootView,
  // which is whatever view was passed to bind.
  @NonNull
  public final RelativeLayout takeExternalActionContainer;

  private TakeExternalActionTextViewBinding(@NonNull View rootView,
      @NonNull ImageView externalActionDrawableLeft,
      @NonNull ImageButton externalActionDrawableRight,
      @NonNull LabeledTextView externalActionLabeledTextView,
      @NonNull RelativeLayout takeExternalActionContainer) {
    this.rootView = rootView;
    this.externalActionDrawableLeft = externalActionDrawableLeft;
    this.externalActionDrawableRight = externalActionDrawableRight;
    this.externalActionLabeledTextView = externalActionLabeledTextView;
    this.takeExternalActionContainer = takeExternalActionContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TakeExternalActionTextViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The parent is required because the layout's views go straight into it. A null parent throws
    // NullPointerException with the text "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // LayoutInflater.inflate with a root and no attach flag attaches to that root and returns the
    // root, so the result is ignored and parent is bound instead.
    inflater.inflate(R.layout.take_external_action_text_view, parent);
    return bind(parent);
  }

  @NonNull
  public static TakeExternalActionTextViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so breaking out leaves id naming the first missing
    // view. The order is left drawable, right button, labeled text view, container.
    missingId: {
      id = R.id.external_action_drawable_left;
      ImageView externalActionDrawableLeft = ViewBindings.findChildViewById(rootView, id);
      if (externalActionDrawableLeft == null) {
        break missingId;
      }

      id = R.id.external_action_drawable_right;
      ImageButton externalActionDrawableRight = ViewBindings.findChildViewById(rootView, id);
      if (externalActionDrawableRight == null) {
        break missingId;
      }

      id = R.id.external_action_labeled_text_view;
      LabeledTextView externalActionLabeledTextView = ViewBindings.findChildViewById(rootView, id);
      if (externalActionLabeledTextView == null) {
        break missingId;
      }

      id = R.id.take_external_action_container;
      RelativeLayout takeExternalActionContainer = ViewBindings.findChildViewById(rootView, id);
      if (takeExternalActionContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups found a view.
      return new TakeExternalActionTextViewBinding(rootView, externalActionDrawableLeft,
          externalActionDrawableRight, externalActionLabeledTextView, takeExternalActionContainer);
    }
    // getResourceName turns the numeric id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
