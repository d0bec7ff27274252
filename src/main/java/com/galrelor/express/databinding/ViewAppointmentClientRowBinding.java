/*
 * Declares the binding for view_appointment_client_row: call and email buttons, a name label, a
 * client photo and a waiver overlay image, plus a ClientRowUi slot. Subclasses implement
 * setViewModel. Every inflate overload routes through ViewDataBinding.inflateInternal with this
 * layout id, and every bind overload through ViewDataBinding.bind. When the caller passes no
 * component, DataBindingUtil's default component is used. The result is cast to this abstract
 * type, so callers work through the public view fields and the view model accessors.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.R;
import com.galrelor.express.feature.schedule.appointments.ClientRowUi;

public abstract class ViewAppointmentClientRowBinding extends ViewDataBinding {
  @NonNull
  public final Button buttonCall;

  @NonNull
  public final Button buttonEmail;

  @NonNull
  public final TextView labelName;

  @NonNull
  public final ImageView viewClientPhoto;

  @NonNull
  public final ImageView viewWaiverOverlay;

  /**
   * Holds the view model for the row and is read back by getViewModel; it is null until one is
   * set.
   */
  protected ClientRowUi mViewModel;

  protected ViewAppointmentClientRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button buttonCall, Button buttonEmail, TextView labelName,
      ImageView viewClientPhoto, ImageView viewWaiverOverlay) {
    // _localFieldCount fixes how many observable slots the base class tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonCall = buttonCall;
    this.buttonEmail = buttonEmail;
    this.labelName = labelName;
    this.viewClientPhoto = viewClientPhoto;
    this.viewWaiverOverlay = viewWaiverOverlay;
  }

  public abstract void setViewModel(@Nullable ClientRowUi viewModel);

  @Nullable
  public ClientRowUi getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewAppointmentClientRowBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the row gets no layout params from a container, so callers in a list
    // normally use the three-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewAppointmentClientRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentClientRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot is passed through, so the library attaches the row to root itself when it is
    // true.
    return ViewDataBinding.<ViewAppointmentClientRowBinding>inflateInternal(inflater, R.layout.view_appointment_client_row, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ViewAppointmentClientRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewAppointmentClientRowBinding>inflateInternal(inflater, R.layout.view_appointment_client_row, null, false, component);
  }

  public static ViewAppointmentClientRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewAppointmentClientRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Binds an already inflated row to this layout id; a binding of another type fails this cast
    // with ClassCastException.
    return (ViewAppointmentClientRowBinding)bind(component, view, R.layout.view_appointment_client_row);
  }
}
