/*
 * Wraps radio_button_textview, whose root is itself a single CheckedTextView, so getRoot and
 * checkedTextview return the same view. The inflate overloads end in bind, which does no child
 * lookup.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelor.express.R;

/**
 * A view binding class for the radio_button_textview.xml layout file.
 */
public final class RadioButtonTextviewBinding implements ViewBinding {
  @NonNull
  private final CheckedTextView rootView;
  @NonNull
  public final CheckedTextView checkedTextview;

  @NonNull
  public static RadioButtonTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public CheckedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioButtonTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the CheckedTextView itself, not the parent, reaches bind. The
    // view is added to the parent only when asked.
    View view = inflater.inflate(R.layout.radio_button_textview, parent, false);
    if (attachToParent) {
        parent.addView(view);
    }
    return bind(view);
  }

  private RadioButtonTextviewBinding(@NonNull CheckedTextView rootView,
      @NonNull CheckedTextView checkedTextview) {
    this.rootView = rootView;
    this.checkedTextview = checkedTextview;
  }

  @NonNull
  public static RadioButtonTextviewBinding bind(@NonNull View rootView) {
    // Casting null succeeds in Java, so without this check a null root would yield a binding whose
    // fields are null. This check throws straight away instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The root is used directly as the checked text view, so a root of any other type throws
    // ClassCastException here.
    CheckedTextView checkedTextview = (CheckedTextView) rootView;

    return new RadioButtonTextviewBinding((CheckedTextView) rootView, checkedTextview);
  }
}
