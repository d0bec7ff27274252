/*
 * Wraps an inflated save_card layout and keeps typed references to its root row, its checkbox and
 * its replacement text, so callers skip repeated id lookups. Callers either inflate through one of
 * the two inflate methods or pass an already inflated view to bind. Both paths end in bind, which
 * finds each required child by id and builds the binding, or throws naming the first id it could
 * not find.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

/**
 * View binding for save_card, the save-this-card option included in the card reader screens.
 * saveCardLayout is the root itself, so it is taken without an id lookup.
 */
public final class SaveCardBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout saveCardLayout;

  @NonNull
  public final CheckBox saveCardCheckbox;

  @NonNull
  public final TextView savedCardReplacementText;

  private SaveCardBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout saveCardLayout, @NonNull CheckBox saveCardCheckbox, @NonNull TextView savedCardReplacementText) {
    this.rootView = rootView;
    this.saveCardLayout = saveCardLayout;
    this.saveCardCheckbox = saveCardCheckbox;
    this.savedCardReplacementText = savedCardReplacementText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveCardBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form inflates with no parent, so the root gets no layout params until the
    // caller adds it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated detached, with parent only supplying layout params, and is
    // added afterwards only when attachToParent is true. attachToParent may be true only with a
    // non-null parent, since addView is then called on it.
    View root = inflater.inflate(R.layout.save_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveCardBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it still holds the id of the view that
    // was not found.
    int id;
    // Each null lookup breaks out of this labeled block, and only the return inside it skips the
    // throw below, so reaching the code after the block means a required child is absent.
    missingId: {
      id = R.id.save_card_checkbox;
      CheckBox saveCardCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (saveCardCheckbox == null) {
        break missingId;
      }

      id = R.id.saved_card_replacement_text;
      TextView savedCardReplacementText = ViewBindings.findChildViewById(rootView, id);
      if (savedCardReplacementText == null) {
        break missingId;
      }

      // The cast assumes the root of save_card is a LinearLayout; a root of any other type throws
      // ClassCastException here.
      return new SaveCardBinding((LinearLayout) rootView, (LinearLayout) rootView, saveCardCheckbox, savedCardReplacementText);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message names
    // the missing view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
