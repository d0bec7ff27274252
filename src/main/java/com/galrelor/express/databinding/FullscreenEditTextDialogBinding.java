/*
 * Holds typed references to the views of the fullscreen edit-text dialog layout, whose root is a
 * RelativeLayout containing one EditText. Both inflate methods build the view tree and then pass
 * it to bind, which looks up the EditText by id. The caller gets either a complete binding or a
 * NullPointerException that names the missing view.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class FullscreenEditTextDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText fullScreenEditTextText;

  @NonNull
  public static FullscreenEditTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullscreenEditTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToRoot false, so parent only supplies layout params.
    // Attaching is done separately so that the layout's own root is what reaches bind. If
    // attachToParent is true and parent is null, addView throws.
    View root = inflater.inflate(R.layout.fullscreen_edit_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private FullscreenEditTextDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText fullScreenEditTextText) {
    this.rootView = rootView;
    this.fullScreenEditTextText = fullScreenEditTextText;
  }

  @NonNull
  public static FullscreenEditTextDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block to the shared throw, with id still
    // holding the id of the view that was not found.
    missingId: {
      id = R.id.full_screen_edit_text_text;
      EditText fullScreenEditTextText = ViewBindings.findChildViewById(rootView, id);
      if (fullScreenEditTextText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a RelativeLayout; any other root type throws
      // ClassCastException.
      return new FullscreenEditTextDialogBinding((RelativeLayout) rootView, fullScreenEditTextText
      );
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
