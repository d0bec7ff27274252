/*
 * Wraps the views of the fragment_appointment_detail_new layout in one object, with a typed,
 * non-null field for each view and a RelativeLayout as the root. Control runs from
 * inflate(inflater) to inflate(inflater, parent, attach) to bind(root) to the private constructor.
 * The layout is inflated and optionally attached, then bind finds every required child by id and
 * either builds the binding or throws, naming the first id it could not find. The appointment info
 * card is held as its own ViewAppointmentInfoCardBinding rather than as a bare view. All state is
 * in final fields set once by the constructor, so an instance does not change after bind returns
 * it.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.ClientFormBannerView;

/**
 * Implements ViewBinding, so callers get the inflated layout through getRoot. Every public field
 * is final and filled only from the views that bind found.
 */
public final class FragmentAppointmentDetailNewBinding implements ViewBinding {
  /**
   * Layout root, typed as RelativeLayout because bind casts the view it receives to that type, so
   * getRoot can return it without a further cast.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button applyPaymentButton;

  @NonNull
  public final ClientFormBannerView appointmentClientFormBanner;

  /**
   * Nested binding for the included info card; its own child views are found by
   * ViewAppointmentInfoCardBinding.bind, not by this class.
   */
  @NonNull
  public final ViewAppointmentInfoCardBinding appointmentInfoCard;

  @NonNull
  public final FrameLayout appointmentStatusLayout;

  @NonNull
  public final TextView appointmentStatusText;

  @NonNull
  public final CardView appointmentUpdateButtons;

  @NonNull
  public final CheckBox arrivedCheckbox;

  @NonNull
  public final CardView callButton;

  @NonNull
  public final Button checkoutButton;

  @NonNull
  public final ConstraintLayout clientLayout;

  @NonNull
  public final TextView clientName;

  @NonNull
  public final ImageView clientPhotoView;

  @NonNull
  public final CheckBox confirmedCheckbox;

  @NonNull
  public final CardView emailButton;

  @NonNull
  public final TextView formulaNotesCount;

  @NonNull
  public final TextView formulaNotesLabel;

  @NonNull
  public final RelativeLayout formulaNotesLayout;

  @NonNull
  public final ImageView formulaNotesNewicon;

  @NonNull
  public final ImageView noWaiverView;

  @NonNull
  public final ConstraintLayout otherAppointementsLayout;

  @NonNull
  public final TextView otherAppointmentsCount;

  @NonNull
  public final ImageView otherAppointmentsIcon;

  @NonNull
  public final TextView otherAppointmentsToday;

  @NonNull
  public final TextView progressNotesLabel;

  @NonNull
  public final RelativeLayout progressNotesLayout;

  @NonNull
  public final TextView progressNotesStatus;

  @NonNull
  public final ImageView progressSoapNotes;

  /**
   * Unlike the other views, this one's id is not snake_case: bind looks it up as
   * R.id.scrollAppointmentView, so the layout must keep that exact id name.
   */
  @NonNull
  public final ScrollView scrollAppointmentView;

  private FragmentAppointmentDetailNewBinding(@NonNull RelativeLayout rootView,
      @NonNull Button applyPaymentButton, @NonNull ClientFormBannerView appointmentClientFormBanner,
      @NonNull ViewAppointmentInfoCardBinding appointmentInfoCard,
      @NonNull FrameLayout appointmentStatusLayout, @NonNull TextView appointmentStatusText,
      @NonNull CardView appointmentUpdateButtons, @NonNull CheckBox arrivedCheckbox,
      @NonNull CardView callButton, @NonNull Button checkoutButton,
      @NonNull ConstraintLayout clientLayout, @NonNull TextView clientName,
      @NonNull ImageView clientPhotoView, @NonNull CheckBox confirmedCheckbox,
      @NonNull CardView emailButton, @NonNull TextView formulaNotesCount,
      @NonNull TextView formulaNotesLabel, @NonNull RelativeLayout formulaNotesLayout,
      @NonNull ImageView formulaNotesNewicon, @NonNull ImageView noWaiverView,
      @NonNull ConstraintLayout otherAppointementsLayout, @NonNull TextView otherAppointmentsCount,
      @NonNull ImageView otherAppointmentsIcon, @NonNull TextView otherAppointmentsToday,
      @NonNull TextView progressNotesLabel, @NonNull RelativeLayout progressNotesLayout,
      @NonNull TextView progressNotesStatus, @NonNull ImageView progressSoapNotes,
      @NonNull ScrollView scrollAppointmentView) {
    this.rootView = rootView;
    this.applyPaymentButton = applyPaymentButton;
    this.appointmentClientFormBanner = appointmentClientFormBanner;
    this.appointmentInfoCard = appointmentInfoCard;
    this.appointmentStatusLayout = appointmentStatusLayout;
    this.appointmentStatusText = appointmentStatusText;
    this.appointmentUpdateButtons = appointmentUpdateButtons;
    this.arrivedCheckbox = arrivedCheckbox;
    this.callButton = callButton;
    this.checkoutButton = checkoutButton;
    this.clientLayout = clientLayout;
    this.clientName = clientName;
    this.clientPhotoView = clientPhotoView;
    this.confirmedCheckbox = confirmedCheckbox;
    this.emailButton = emailButton;
    this.formulaNotesCount = formulaNotesCount;
    this.formulaNotesLabel = formulaNotesLabel;
    this.formulaNotesLayout = formulaNotesLayout;
    this.formulaNotesNewicon = formulaNotesNewicon;
    this.noWaiverView = noWaiverView;
    this.otherAppointementsLayout = otherAppointementsLayout;
    this.otherAppointmentsCount = otherAppointmentsCount;
    this.otherAppointmentsIcon = otherAppointmentsIcon;
    this.otherAppointmentsToday = otherAppointmentsToday;
    this.progressNotesLabel = progressNotesLabel;
    this.progressNotesLayout = progressNotesLayout;
    this.progressNotesStatus = progressNotesStatus;
    this.progressSoapNotes = progressSoapNotes;
    this.scrollAppointmentView = scrollAppointmentView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    // Returns the same RelativeLayout that was passed to bind, not any parent it was attached to.
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentDetailNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container; use the
    // three-argument overload when those matter.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentAppointmentDetailNewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false, because with true LayoutInflater would return the
    // parent instead of the layout's own root, and bind needs that root. The parent is still
    // passed so the root's layout params are generated from it.
    View root = inflater.inflate(R.layout.fragment_appointment_detail_new, parent, false);
    // Attaching is done by hand afterwards, so attachToParent true requires a non-null parent,
    // because parent.addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentAppointmentDetailNewBinding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its id.
    int id;
    // Labeled block: a lookup that returns null breaks out with id still holding the id that
    // failed. This skips every later lookup and the constructor and falls through to the exception
    // after the block. The return inside the block is reached only when every lookup succeeds.
    missingId: {
      id = R.id.apply_payment_button;
      // findChildViewById returns null when no view under rootView has the id. Its generic result
      // is assigned straight to the declared widget type, so a view with this id but of another
      // class fails with ClassCastException instead of breaking.
      Button applyPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (applyPaymentButton == null) {
        break missingId;
      }

      // Example: if apply_payment_button is found but this banner is not, the break leaves id
      // equal to R.id.appointment_client_form_banner, and the thrown message ends with that id's
      // full resource name, in the form package:id/appointment_client_form_banner.
      id = R.id.appointment_client_form_banner;
      ClientFormBannerView appointmentClientFormBanner = ViewBindings.findChildViewById(rootView, id);
      if (appointmentClientFormBanner == null) {
        break missingId;
      }

      id = R.id.appointment_info_card;
      View appointmentInfoCard = ViewBindings.findChildViewById(rootView, id);
      if (appointmentInfoCard == null) {
        break missingId;
      }
      // Binds the card's own children at once; if the card is present but lacks one of its
      // required views, that nested bind throws before the remaining lookups here run.
      ViewAppointmentInfoCardBinding binding_appointmentInfoCard = ViewAppointmentInfoCardBinding.bind(appointmentInfoCard);

      id = R.id.appointment_status_layout;
      FrameLayout appointmentStatusLayout = ViewBindings.findChildViewById(rootView, id);
      if (appointmentStatusLayout == null) {
        break missingId;
      }

      id = R.id.appointment_status_text;
      TextView appointmentStatusText = ViewBindings.findChildViewById(rootView, id);
      if (appointmentStatusText == null) {
        break missingId;
      }

      id = R.id.appointment_update_buttons;
      CardView appointmentUpdateButtons = ViewBindings.findChildViewById(rootView, id);
      if (appointmentUpdateButtons == null) {
        break missingId;
      }

      id = R.id.arrived_checkbox;
      CheckBox arrivedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (arrivedCheckbox == null) {
        break missingId;
      }

      id = R.id.call_button;
      CardView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.checkout_button;
      Button checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.client_layout;
      ConstraintLayout clientLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientLayout == null) {
        break missingId;
      }

      id = R.id.client_name;
      TextView clientName = ViewBindings.findChildViewById(rootView, id);
      if (clientName == null) {
        break missingId;
      }

      id = R.id.client_photo_view;
      ImageView clientPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (clientPhotoView == null) {
        break missingId;
      }

      id = R.id.confirmed_checkbox;
      CheckBox confirmedCheckbox = ViewBindings.findChildViewById(rootView, id);
      if (confirmedCheckbox == null) {
        break missingId;
      }

      id = R.id.email_button;
      CardView emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.formula_notes_count;
      TextView formulaNotesCount = ViewBindings.findChildViewById(rootView, id);
      if (formulaNotesCount == null) {
        break missingId;
      }

      id = R.id.formula_notes_label;
      TextView formulaNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (formulaNotesLabel == null) {
        break missingId;
      }

      id = R.id.formula_notes_layout;
      RelativeLayout formulaNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (formulaNotesLayout == null) {
        break missingId;
      }

      id = R.id.formula_notes_newicon;
      ImageView formulaNotesNewicon = ViewBindings.findChildViewById(rootView, id);
      if (formulaNotesNewicon == null) {
        break missingId;
      }

      id = R.id.no_waiver_view;
      ImageView noWaiverView = ViewBindings.findChildViewById(rootView, id);
      if (noWaiverView == null) {
        break missingId;
      }

      id = R.id.other_appointements_layout;
      ConstraintLayout otherAppointementsLayout = ViewBindings.findChildViewById(rootView, id);
      if (otherAppointementsLayout == null) {
        break missingId;
      }

      id = R.id.other_appointments_count;
      TextView otherAppointmentsCount = ViewBindings.findChildViewById(rootView, id);
      if (otherAppointmentsCount == null) {
        break missingId;
      }

      id = R.id.other_appointments_icon;
      ImageView otherAppointmentsIcon = ViewBindings.findChildViewById(rootView, id);
      if (otherAppointmentsIcon == null) {
        break missingId;
      }

      id = R.id.other_appointments_today;
      TextView otherAppointmentsToday = ViewBindings.findChildViewById(rootView, id);
      if (otherAppointmentsToday == null) {
        break missingId;
      }

      id = R.id.progress_notes_label;
      TextView progressNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (progressNotesLabel == null) {
        break missingId;
      }

      id = R.id.progress_notes_layout;
      RelativeLayout progressNotesLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressNotesLayout == null) {
        break missingId;
      }

      id = R.id.progress_notes_status;
      TextView progressNotesStatus = ViewBindings.findChildViewById(rootView, id);
      if (progressNotesStatus == null) {
        break missingId;
      }

      id = R.id.progress_soap_notes;
      ImageView progressSoapNotes = ViewBindings.findChildViewById(rootView, id);
      if (progressSoapNotes == null) {
        break missingId;
      }

      id = R.id.scrollAppointmentView;
      ScrollView scrollAppointmentView = ViewBindings.findChildViewById(rootView, id);
      if (scrollAppointmentView == null) {
        break missingId;
      }

      // The cast requires the passed view to be a RelativeLayout; any other root type fails with
      // ClassCastException, and only after all lookups have succeeded.
      return new FragmentAppointmentDetailNewBinding((RelativeLayout) rootView, applyPaymentButton,
          appointmentClientFormBanner, binding_appointmentInfoCard, appointmentStatusLayout,
          appointmentStatusText, appointmentUpdateButtons, arrivedCheckbox, callButton,
          checkoutButton, clientLayout, clientName, clientPhotoView, confirmedCheckbox, emailButton,
          formulaNotesCount, formulaNotesLabel, formulaNotesLayout, formulaNotesNewicon,
          noWaiverView, otherAppointementsLayout, otherAppointmentsCount, otherAppointmentsIcon,
          otherAppointmentsToday, progressNotesLabel, progressNotesLayout, progressNotesStatus,
          progressSoapNotes, scrollAppointmentView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/name form so the message names the layout entry. It throws
    // Resources.NotFoundException itself if rootView's resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
