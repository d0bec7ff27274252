/*
 * Holds typed references to the views of the reader_connect layout: a loading frame, a title and a
 * pager of screens. The inflate methods build the view tree and hand it to bind. bind looks up
 * each required child by id and either returns a binding or throws, naming the first child it
 * could not find.
 */
package com.galrelor.cardpresent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.galrelor.cardpresent.R;
import com.galrelor.cardpresent.connect.NonSwipeableViewPager;

/**
 * View binding for reader_connect.
 */
public final class ReaderConnectBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout incLoading;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final NonSwipeableViewPager vpScreens;

  private ReaderConnectBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout incLoading, @NonNull TextView tvTitle, @NonNull NonSwipeableViewPager vpScreens) {
    this.rootView = rootView;
    this.incLoading = incLoading;
    this.tvTitle = tvTitle;
    this.vpScreens = vpScreens;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReaderConnectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReaderConnectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach off always returns the layout's own root, which bind expects.
    // Attaching to parent is done by hand afterwards, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.reader_connect, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReaderConnectBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id still holding that view's id. For example, a layout
    // lacking tvTitle ends at the throw with id set to R.id.tvTitle.
    missingId: {
      id = R.id.incLoading;
      FrameLayout incLoading = ViewBindings.findChildViewById(rootView, id);
      if (incLoading == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vpScreens;
      NonSwipeableViewPager vpScreens = ViewBindings.findChildViewById(rootView, id);
      if (vpScreens == null) {
        break missingId;
      }

      return new ReaderConnectBinding((FrameLayout) rootView, incLoading, tvTitle, vpScreens);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
