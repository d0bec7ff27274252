/*
 * Binds a bullet-point row to typed final fields: an ImageView for the bullet and a TextView for
 * its text, on a LinearLayout root. inflate creates the row, optionally adds it to a parent and
 * passes the root to bind. bind finds both views by id and returns a binding whose fields are all
 * non-null, or throws naming the first absent view.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;

public final class ViewDashboardDialogBulletPointBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bulletPoint;

  @NonNull
  public final TextView bulletText;

  private ViewDashboardDialogBulletPointBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bulletPoint, @NonNull TextView bulletText) {
    this.rootView = rootView;
    this.bulletPoint = bulletPoint;
    this.bulletText = bulletText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDashboardDialogBulletPointBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDashboardDialogBulletPointBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView instead of the inflater, so a caller passing attachToParent
    // true must also pass a non-null parent or addView throws.
    View root = inflater.inflate(R.layout.view_dashboard_dialog_bullet_point, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDashboardDialogBulletPointBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // The image is looked up before the text, so when both are absent the exception names the
      // bullet image's id.
      id = R.id.bullet_point;
      ImageView bulletPoint = ViewBindings.findChildViewById(rootView, id);
      if (bulletPoint == null) {
        break missingId;
      }

      id = R.id.bullet_text;
      TextView bulletText = ViewBindings.findChildViewById(rootView, id);
      if (bulletText == null) {
        break missingId;
      }

      // The cast needs a LinearLayout root; any other type throws ClassCastException even when
      // both children were found.
      return new ViewDashboardDialogBulletPointBinding((LinearLayout) rootView, bulletPoint,
          bulletText);
    }
    // getResourceName gives the full name of the missing id for the message, and a missing view is
    // always reported as NullPointerException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
