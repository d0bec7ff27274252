/*
 * Finds the button, underline and text view of text_view_with_minor_action_button under a root and
 * holds them. inflate adds the layout's views into the given parent and binds against that parent,
 * which becomes rootView. bind looks them up in a fixed order and throws naming the first id it
 * cannot find.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

/**
 * A ViewBinding for text_view_with_minor_action_button .*/
@SuppressWarnings({"UnusedDeclaration", "deprecation"})
public final class TextViewWithMinorActionButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /** BUTTON FOR MINOR ACTION */
  @NonNull
  public final Button buttonMinorActionButton;

  /** VIEW FOR MINOR ACTION */
  @NonNull
  public final View minorActionUnderline;

  /** TEXT VIEW OF MINOR ACTION */
  @NonNull
  public final TextView textMinorActionButton;

  private TextViewWithMinorActionButtonBinding(@NonNull View rootView,
      @NonNull Button buttonMinorActionButton, @NonNull View minorActionUnderline,
      @NonNull TextView textMinorActionButton) {
    this.rootView = rootView;
    this.buttonMinorActionButton = buttonMinorActionButton;
    this.minorActionUnderline = minorActionUnderline;
    this.textMinorActionButton = textMinorActionButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextViewWithMinorActionButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent throws NullPointerException with the text "parent", because the layout's views
    // are added directly into it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a root and no attach flag, the inflater attaches to parent and returns parent, so
    // parent is what gets bound.
    inflater.inflate(R.layout.text_view_with_minor_action_button, parent);
    return bind(parent);
  }

  @NonNull
  public static TextViewWithMinorActionButtonBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it names the first missing view: the button,
    // then the underline, then the text view.
    missingId: {
      id = R.id.button_minor_action_button;
      Button buttonMinorActionButton = ViewBindings.findChildViewById(rootView, id);
      if (buttonMinorActionButton == null) {
        break missingId;
      }

      id = R.id.minor_action_underline;
      View minorActionUnderline = ViewBindings.findChildViewById(rootView, id);
      if (minorActionUnderline == null) {
        break missingId;
      }

      id = R.id.text_minor_action_button;
      TextView textMinorActionButton = ViewBindings.findChildViewById(rootView, id);
      if (textMinorActionButton == null) {
        break missingId;
      }

      // Reached only when all three views were found under rootView.
      return new TextViewWithMinorActionButtonBinding(rootView, buttonMinorActionButton,
          minorActionUnderline, textMinorActionButton);
    }
    // The message carries the resource name of the missing id rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
