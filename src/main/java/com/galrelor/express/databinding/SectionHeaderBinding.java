/*
 * Inflates section_header into a required parent and keeps typed references to its main and
 * right-hand text views. inflate always attaches the views to the parent and then binds that
 * parent, so this layout has no detached form. bind can also be called directly on a parent that
 * already holds these two children.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

/**
 * The views of section_header are added straight into the given parent (a SectionHeader), so
 * the parent itself is the root this binding returns.
 */
public final class SectionHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView sectionHeaderRightText;

  @NonNull
  public final TextView sectionHeaderText;

  private SectionHeaderBinding(@NonNull View rootView, @NonNull TextView sectionHeaderRightText, @NonNull TextView sectionHeaderText) {
    this.rootView = rootView;
    this.sectionHeaderRightText = sectionHeaderRightText;
    this.sectionHeaderText = sectionHeaderText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // This explicit check throws before any inflation when a caller ignores the @NonNull
    // annotation, and the message names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent, which is why bind is then given
    // parent instead of a separate root.
    inflater.inflate(R.layout.section_header, parent);
    return bind(parent);
  }

  @NonNull
  public static SectionHeaderBinding bind(@NonNull View rootView) {
    int id;
    // On the first null lookup the block is left with id still set to that view's id, and the
    // exception below reports it.
    missingId: {
      id = R.id.section_header_right_text;
      TextView sectionHeaderRightText = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderRightText == null) {
        break missingId;
      }

      id = R.id.section_header_text;
      TextView sectionHeaderText = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderText == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any ViewGroup type can host these
      // children.
      return new SectionHeaderBinding(rootView, sectionHeaderRightText, sectionHeaderText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
