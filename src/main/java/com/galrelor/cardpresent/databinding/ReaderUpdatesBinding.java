/*
 * Binds the reader_updates layout, a LinearLayout root holding one status text view. inflate
 * detaches the inflated root and optionally adds it to the parent. bind then looks up statusText
 * and either wraps both views or throws, naming the missing id.
 */
package com.galrelor.cardpresent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrelor.cardpresent.R;

/**
 * View binding for reader_updates.
 */
public final class ReaderUpdatesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView statusText;

  private ReaderUpdatesBinding(@NonNull LinearLayout rootView, @NonNull TextView statusText) {
    this.rootView = rootView;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderUpdatesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderUpdatesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays off here so the returned view is the layout root; attaching with a null parent
    // fails at addView.
    View root = inflater.inflate(R.layout.reader_updates, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderUpdatesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The root must be a LinearLayout; the cast fails for any other type.
      return new ReaderUpdatesBinding((LinearLayout) rootView, statusText);
    }
    // Reached only when statusText is absent, so id is always R.id.statusText here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
