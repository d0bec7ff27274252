/*
 * Binds the tooltip layout, a LinearLayout root holding a message TextView. inflate creates the
 * view detached, attaches it on request and passes it to bind. bind finds message among the root's
 * children and throws with the resource name when it is absent.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

/**
 * A ViewBinding for tooltip .*/
@SuppressWarnings({"UnusedDeclaration", "deprecation"})
public final class TooltipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /** Message to show in tool tip */
  @NonNull
  public final TextView message;

  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. Attaching happens below, and it needs a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.tooltip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private TooltipBinding(@NonNull LinearLayout rootView, @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @NonNull
  public static TooltipBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The labeled block leaves through the throw below if message is not found under rootView.
      id = R.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // rootView must be a LinearLayout, or the cast throws ClassCastException.
      return new TooltipBinding((LinearLayout) rootView, message);
    }
    // The exception message carries the resource name of the missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
