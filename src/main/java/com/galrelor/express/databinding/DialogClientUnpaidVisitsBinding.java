/*
 * Wraps the unpaid-visits dialog layout, whose root is itself the only bound view. bind casts the
 * given root to ListView and stores that one object as both the root and
 * unpaidVisitsDialogListView, and both inflate overloads end in bind.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galrelor.express.R;

public final class DialogClientUnpaidVisitsBinding implements ViewBinding {
  @NonNull
  private final ListView rootView;

  @NonNull
  public final ListView unpaidVisitsDialogListView;

  @NonNull
  public static DialogClientUnpaidVisitsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  @Override
  public ListView getRoot() {
    return rootView;
  }

  /**
   * Uses parent only for layout parameters and adds the view itself when attachToParent is true,
   * which then requires a non-null parent.
   */
  @NonNull
  public static DialogClientUnpaidVisitsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_client_unpaid_visits, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  private DialogClientUnpaidVisitsBinding(@NonNull ListView rootView,
      @NonNull ListView unpaidVisitsDialogListView) {
    this.rootView = rootView;
    this.unpaidVisitsDialogListView = unpaidVisitsDialogListView;
  }

  @NonNull
  public static DialogClientUnpaidVisitsBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // This is the same instance as the root, and a root that is not a ListView throws
    // ClassCastException here.
    ListView unpaidVisitsDialogListView = (ListView) rootView;

    return new DialogClientUnpaidVisitsBinding((ListView) rootView, unpaidVisitsDialogListView);
  }
}
