/*
 * Wraps the dialog_perfect_match layout in typed fields: a NestedScrollView holding a header text,
 * a back button and a RecyclerView. Both inflate overloads lead into bind, which resolves the
 * three children by id in a fixed order. It either returns a binding with all three set or throws,
 * naming the first one that is missing.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class DialogPerfectMatchBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView explanationHeader;

  @NonNull
  public final Button goBackButton;

  @NonNull
  public final RecyclerView perfectMatches;

  private DialogPerfectMatchBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView explanationHeader, @NonNull Button goBackButton,
      @NonNull RecyclerView perfectMatches) {
    this.rootView = rootView;
    this.explanationHeader = explanationHeader;
    this.goBackButton = goBackButton;
    this.perfectMatches = perfectMatches;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPerfectMatchBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and never attaches the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPerfectMatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by a manual addView after inflation, not by the inflater. A true
    // flag with a null parent throws.
    View root = inflater.inflate(R.layout.dialog_perfect_match, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPerfectMatchBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search so that a break leaves it holding the id that was not
    // found. The search stops at the first miss.
    missingId: {
      id = R.id.explanation_header;
      TextView explanationHeader = ViewBindings.findChildViewById(rootView, id);
      if (explanationHeader == null) {
        break missingId;
      }

      id = R.id.go_back_button;
      Button goBackButton = ViewBindings.findChildViewById(rootView, id);
      if (goBackButton == null) {
        break missingId;
      }

      id = R.id.perfect_matches;
      RecyclerView perfectMatches = ViewBindings.findChildViewById(rootView, id);
      if (perfectMatches == null) {
        break missingId;
      }

      // The root must itself be a NestedScrollView, or this cast throws a ClassCastException.
      return new DialogPerfectMatchBinding((NestedScrollView) rootView, explanationHeader,
          goBackButton, perfectMatches);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
