/*
 * Holds typed references to the photo-choice dialog's views: a waiver button and two
 * FlatButtonView controls for taking or uploading a photo. The inflate overloads produce the
 * layout and call bind. bind checks each of the three ids and fails with an exception naming any
 * one that is absent.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.FlatButtonView;

public final class DialogChoosePhotoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button dialogChoosePhotoLiabilityWaiver;

  @NonNull
  public final FlatButtonView takePhotoButton;

  @NonNull
  public final FlatButtonView uploadPhotoButton;

  private DialogChoosePhotoBinding(@NonNull LinearLayout rootView,
      @NonNull Button dialogChoosePhotoLiabilityWaiver, @NonNull FlatButtonView takePhotoButton,
      @NonNull FlatButtonView uploadPhotoButton) {
    this.rootView = rootView;
    this.dialogChoosePhotoLiabilityWaiver = dialogChoosePhotoLiabilityWaiver;
    this.takePhotoButton = takePhotoButton;
    this.uploadPhotoButton = uploadPhotoButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogChoosePhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogChoosePhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, since the view is added to it after
    // inflation.
    View root = inflater.inflate(R.layout.dialog_choose_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogChoosePhotoBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go waiver, take, upload, and the first one that returns null breaks out with id
    // holding its resource id. The take and upload views must be FlatButtonView instances for the
    // typed assignments to succeed.
    missingId: {
      id = R.id.dialog_choose_photo_liability_waiver;
      Button dialogChoosePhotoLiabilityWaiver = ViewBindings.findChildViewById(rootView, id);
      if (dialogChoosePhotoLiabilityWaiver == null) {
        break missingId;
      }

      id = R.id.takePhotoButton;
      FlatButtonView takePhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (takePhotoButton == null) {
        break missingId;
      }

      id = R.id.uploadPhotoButton;
      FlatButtonView uploadPhotoButton = ViewBindings.findChildViewById(rootView, id);
      if (uploadPhotoButton == null) {
        break missingId;
      }

      return new DialogChoosePhotoBinding((LinearLayout) rootView, dialogChoosePhotoLiabilityWaiver,
          takePhotoButton, uploadPhotoButton);
    }
    // Only reached after a break, so id is the missing view's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
