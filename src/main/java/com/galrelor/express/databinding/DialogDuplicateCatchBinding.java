/*
 * Binds the duplicate-catch dialog layout: a scrolling root holding an explanation header and a
 * RecyclerView of duplicate matches. bind finds both children by ID and casts the root to
 * NestedScrollView. If a child is missing, it throws a NullPointerException naming whichever is
 * missing first.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class DialogDuplicateCatchBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * The binding only exposes this list and sets no adapter or layout manager on it.
   */
  @NonNull
  public final RecyclerView duplicateMatches;

  @NonNull
  public final TextView explanationHeader;

  @NonNull
  public static DialogDuplicateCatchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * parent gives layout parameters, and the view is attached only when attachToParent is true,
   * which then needs a non-null parent.
   */
  @NonNull
  public static DialogDuplicateCatchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_duplicate_catch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogDuplicateCatchBinding(@NonNull NestedScrollView rootView,
      @NonNull RecyclerView duplicateMatches, @NonNull TextView explanationHeader) {
    this.rootView = rootView;
    this.duplicateMatches = duplicateMatches;
    this.explanationHeader = explanationHeader;
  }

  @NonNull
  public static DialogDuplicateCatchBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id tracks the lookup in progress, duplicate_matches first and then explanation_header. If
    // the first is missing, the second is never tried and the error names duplicate_matches.
    missingId: {
      id = R.id.duplicate_matches;
      RecyclerView duplicateMatches = ViewBindings.findChildViewById(rootView, id);
      if (duplicateMatches == null) {
        break missingId;
      }

      id = R.id.explanation_header;
      TextView explanationHeader = ViewBindings.findChildViewById(rootView, id);
      if (explanationHeader == null) {
        break missingId;
      }

      return new DialogDuplicateCatchBinding((NestedScrollView) rootView, duplicateMatches,
          explanationHeader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
