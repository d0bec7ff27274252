/*
 * Binds the views of the fragment_appointment_detail layout to typed, final fields, so callers can
 * reach each view without their own lookups. Callers can inflate the layout through either inflate
 * overload, and both of those end in bind, or they can pass an already inflated root straight to
 * bind. bind looks up every required child by resource id in a fixed order. It stops at the first
 * id that is absent and throws with that id's resource name; otherwise it hands all the found
 * views to the private constructor. The resulting object holds no other state, and its root is the
 * RelativeLayout returned by getRoot.
 */
package com.galrelor.express.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galrelor.express.R;
import com.galrelor.express.ui.views.ClientFormBannerView;

/**
 * Implements ViewBinding so that generic code can ask for the root through getRoot. The
 * constructor is private, so bind is the only way an instance gets built, and every field has been
 * found in the layout before the object exists.
 */
public final class FragmentAppointmentDetailBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot. bind fills it by casting the view it was given, so
   * it is the same object the caller passed in or the inflater produced.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field below is final and set once by the constructor. bind passes a view only
   * after checking that it is not null, so code holding a binding can use any field without a null
   * check. The fields are references into the live view tree and are not copies of the views.
   */
  @NonNull
  public final TextView addOnCount;

  @NonNull
  public final RelativeLayout addOnsSection;

  @NonNull
  public final Button applyPaymentButton;

  @NonNull
  public final TextView appointmentAdditionalText;

  /**
   * Typed as the app's own ClientFormBannerView. If the layout puts a view of another class under
   * this id, bind fails with a ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final ClientFormBannerView appointmentClientFormBanner;

  @NonNull
  public final CardView appointmentInfoPane;

  @NonNull
  public final TextView appointmentInstructor;

  @NonNull
  public final FrameLayout appointmentStatusBar;

  @NonNull
  public final TextView appointmentTypeLabel;

  @NonNull
  public final TextView appointmentTypeText;

  @NonNull
  public final CardView appointmentUpdateButtons;

  @NonNull
  public final CheckBox arrivedCheckBox;

  @NonNull
  public final CardView callButton;

  @NonNull
  public final LinearLayout checkOutApplyPaymentButtons;

  @NonNull
  public final Button checkOutButton;

  @NonNull
  public final RelativeLayout clientLayout;

  @NonNull
  public final ImageView clientPhotoView;

  @NonNull
  public final CheckBox confirmedCheckBox;

  @NonNull
  public final TextView dateLabel;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final CardView emailButton;

  @NonNull
  public final TextView formulaNotesCount;

  @NonNull
  public final ImageView formulaNotesIcon;

  @NonNull
  public final TextView formulaNotesLabel;

  @NonNull
  public final RelativeLayout formulaNotesSection;

  @NonNull
  public final TextView hasPaidLabel;

  @NonNull
  public final TextView hasPaidSecondaryText;

  @NonNull
  public final TextView instructorLabel;

  @NonNull
  public final TextView locationLabel;

  @NonNull
  public final TextView locationText;

  @NonNull
  public final TextView nameLabel;

  @NonNull
  public final ImageView noWaiverView;

  @NonNull
  public final TextView notesLabel;

  @NonNull
  public final TextView otherAppointmentsTodayCount;

  @NonNull
  public final RelativeLayout otherAppointmentsTodaySection;

  @NonNull
  public final LinearLayout payment;

  @NonNull
  public final ImageView paymentDot;

  @NonNull
  public final ImageView paymentSecondaryDot;

  @NonNull
  public final RelativeLayout paymentSection;

  @NonNull
  public final TextView resourceLabel;

  @NonNull
  public final TextView resourceText;

  @NonNull
  public final ScrollView scrollAppointmentView;

  @NonNull
  public final TextView statusBarText;

  @NonNull
  public final TextView timeLabel;

  @NonNull
  public final TextView timeText;

  /**
   * Only bind calls this constructor. The parameter list follows the same order as the field list
   * and as the lookups in bind. Adding a view therefore means touching the field, this signature,
   * the assignment block, the lookup in bind and the argument list at its end, each in the
   * matching position.
   */
  private FragmentAppointmentDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView addOnCount, @NonNull RelativeLayout addOnsSection,
      @NonNull Button applyPaymentButton, @NonNull TextView appointmentAdditionalText,
      @NonNull ClientFormBannerView appointmentClientFormBanner,
      @NonNull CardView appointmentInfoPane, @NonNull TextView appointmentInstructor,
      @NonNull FrameLayout appointmentStatusBar, @NonNull TextView appointmentTypeLabel,
      @NonNull TextView appointmentTypeText, @NonNull CardView appointmentUpdateButtons,
      @NonNull CheckBox arrivedCheckBox, @NonNull CardView callButton,
      @NonNull LinearLayout checkOutApplyPaymentButtons, @NonNull Button checkOutButton,
      @NonNull RelativeLayout clientLayout, @NonNull ImageView clientPhotoView,
      @NonNull CheckBox confirmedCheckBox, @NonNull TextView dateLabel, @NonNull TextView dateText,
      @NonNull CardView emailButton, @NonNull TextView formulaNotesCount,
      @NonNull ImageView formulaNotesIcon, @NonNull TextView formulaNotesLabel,
      @NonNull RelativeLayout formulaNotesSection, @NonNull TextView hasPaidLabel,
      @NonNull TextView hasPaidSecondaryText, @NonNull TextView instructorLabel,
      @NonNull TextView locationLabel, @NonNull TextView locationText, @NonNull TextView nameLabel,
      @NonNull ImageView noWaiverView, @NonNull TextView notesLabel,
      @NonNull TextView otherAppointmentsTodayCount,
      @NonNull RelativeLayout otherAppointmentsTodaySection, @NonNull LinearLayout payment,
      @NonNull ImageView paymentDot, @NonNull ImageView paymentSecondaryDot,
      @NonNull RelativeLayout paymentSection, @NonNull TextView resourceLabel,
      @NonNull TextView resourceText, @NonNull ScrollView scrollAppointmentView,
      @NonNull TextView statusBarText, @NonNull TextView timeLabel, @NonNull TextView timeText) {
    // Plain field stores with no checks. The constructor relies on bind having already rejected
    // nulls, so any new caller would have to give the same guarantee.
    this.rootView = rootView;
    this.addOnCount = addOnCount;
    this.addOnsSection = addOnsSection;
    this.applyPaymentButton = applyPaymentButton;
    this.appointmentAdditionalText = appointmentAdditionalText;
    this.appointmentClientFormBanner = appointmentClientFormBanner;
    this.appointmentInfoPane = appointmentInfoPane;
    this.appointmentInstructor = appointmentInstructor;
    this.appointmentStatusBar = appointmentStatusBar;
    this.appointmentTypeLabel = appointmentTypeLabel;
    this.appointmentTypeText = appointmentTypeText;
    this.appointmentUpdateButtons = appointmentUpdateButtons;
    this.arrivedCheckBox = arrivedCheckBox;
    this.callButton = callButton;
    this.checkOutApplyPaymentButtons = checkOutApplyPaymentButtons;
    this.checkOutButton = checkOutButton;
    this.clientLayout = clientLayout;
    this.clientPhotoView = clientPhotoView;
    this.confirmedCheckBox = confirmedCheckBox;
    this.dateLabel = dateLabel;
    this.dateText = dateText;
    this.emailButton = emailButton;
    this.formulaNotesCount = formulaNotesCount;
    this.formulaNotesIcon = formulaNotesIcon;
    this.formulaNotesLabel = formulaNotesLabel;
    this.formulaNotesSection = formulaNotesSection;
    this.hasPaidLabel = hasPaidLabel;
    this.hasPaidSecondaryText = hasPaidSecondaryText;
    this.instructorLabel = instructorLabel;
    this.locationLabel = locationLabel;
    this.locationText = locationText;
    this.nameLabel = nameLabel;
    this.noWaiverView = noWaiverView;
    this.notesLabel = notesLabel;
    this.otherAppointmentsTodayCount = otherAppointmentsTodayCount;
    this.otherAppointmentsTodaySection = otherAppointmentsTodaySection;
    this.payment = payment;
    this.paymentDot = paymentDot;
    this.paymentSecondaryDot = paymentSecondaryDot;
    this.paymentSection = paymentSection;
    this.resourceLabel = resourceLabel;
    this.resourceText = resourceText;
    this.scrollAppointmentView = scrollAppointmentView;
    this.statusBarText = statusBarText;
    this.timeLabel = timeLabel;
    this.timeText = timeText;
  }

  /**
   * Meets the ViewBinding contract with the narrower RelativeLayout return type, which Java allows
   * as a covariant override. Callers here get layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentAppointmentDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, LayoutInflater has no ViewGroup from which to generate layout
    // parameters, so the root's layout_ attributes from the XML are not turned into LayoutParams.
    // Passing false keeps the other overload from calling addView on null.
    return inflate(inflater, null, false);
  }

  /**
   * Inflates fragment_appointment_detail, optionally adds it to parent, then binds it. An
   * attachToParent of true needs a non-null parent, since parent.addView would otherwise throw a
   * NullPointerException.
   */
  @NonNull
  public static FragmentAppointmentDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, even when the caller asked to attach. The inflater still
    // uses parent to build the root's LayoutParams, and the explicit addView below does the
    // attaching. As a result, the returned value is the inflated root itself rather than parent,
    // which is what bind needs.
    View root = inflater.inflate(R.layout.fragment_appointment_detail, parent, false);
    if (attachToParent) {
      // Adds root as the last child of parent, keeping the LayoutParams the inflater already set
      // from parent.
      parent.addView(root);
    }
    // Binding happens after attaching, so the caller gets the same result either way. bind only
    // looks inside root, so parent's other children are never matched.
    return bind(root);
  }

  /**
   * Expects the root of this layout: a RelativeLayout that contains every id looked up below. The
   * lookups run one by one in a fixed order, and the first missing id ends the search. Only one
   * missing view is reported per call, even if several are absent.
   */
  @NonNull
  public static FragmentAppointmentDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    // A labeled block rather than a loop. Each failed lookup breaks out with id still holding the
    // id it just asked for. The code after the block is reached only through such a break, because
    // the successful path returns from inside.
    missingId: {
      // Each step writes id first and then looks it up, and that order must be kept; swapping the
      // two would leave id naming the previous view when this one is missing. For example, if
      // addOnCount is found and addOnsSection is not, id equals R.id.addOnsSection at the break,
      // and the exception names that entry.
      id = R.id.addOnCount;
      // findChildViewById is generic, so the declared type of the local picks the result type. If
      // the view with this id is some other class, the implicit cast throws a ClassCastException
      // here rather than being reported as missing.
      TextView addOnCount = ViewBindings.findChildViewById(rootView, id);
      if (addOnCount == null) {
        break missingId;
      }

      id = R.id.addOnsSection;
      RelativeLayout addOnsSection = ViewBindings.findChildViewById(rootView, id);
      if (addOnsSection == null) {
        break missingId;
      }

      id = R.id.applyPaymentButton;
      Button applyPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (applyPaymentButton == null) {
        break missingId;
      }

      id = R.id.appointmentAdditionalText;
      TextView appointmentAdditionalText = ViewBindings.findChildViewById(rootView, id);
      if (appointmentAdditionalText == null) {
        break missingId;
      }

      // The layout id is snake_case while the field is camelCase. The lookup must use the R.id
      // name exactly as declared in the layout, and the same holds for client_photo_view and
      // no_waiver_view further down.
      id = R.id.appointment_client_form_banner;
      ClientFormBannerView appointmentClientFormBanner = ViewBindings.findChildViewById(rootView, id);
      if (appointmentClientFormBanner == null) {
        break missingId;
      }

      id = R.id.appointmentInfoPane;
      CardView appointmentInfoPane = ViewBindings.findChildViewById(rootView, id);
      if (appointmentInfoPane == null) {
        break missingId;
      }

      id = R.id.appointmentInstructor;
      TextView appointmentInstructor = ViewBindings.findChildViewById(rootView, id);
      if (appointmentInstructor == null) {
        break missingId;
      }

      id = R.id.appointmentStatusBar;
      FrameLayout appointmentStatusBar = ViewBindings.findChildViewById(rootView, id);
      if (appointmentStatusBar == null) {
        break missingId;
      }

      id = R.id.appointmentTypeLabel;
      TextView appointmentTypeLabel = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTypeLabel == null) {
        break missingId;
      }

      id = R.id.appointmentTypeText;
      TextView appointmentTypeText = ViewBindings.findChildViewById(rootView, id);
      if (appointmentTypeText == null) {
        break missingId;
      }

      id = R.id.appointmentUpdateButtons;
      CardView appointmentUpdateButtons = ViewBindings.findChildViewById(rootView, id);
      if (appointmentUpdateButtons == null) {
        break missingId;
      }

      id = R.id.arrivedCheckBox;
      CheckBox arrivedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (arrivedCheckBox == null) {
        break missingId;
      }

      id = R.id.callButton;
      CardView callButton = ViewBindings.findChildViewById(rootView, id);
      if (callButton == null) {
        break missingId;
      }

      id = R.id.checkOutApplyPaymentButtons;
      LinearLayout checkOutApplyPaymentButtons = ViewBindings.findChildViewById(rootView, id);
      if (checkOutApplyPaymentButtons == null) {
        break missingId;
      }

      id = R.id.checkOutButton;
      Button checkOutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkOutButton == null) {
        break missingId;
      }

      id = R.id.clientLayout;
      RelativeLayout clientLayout = ViewBindings.findChildViewById(rootView, id);
      if (clientLayout == null) {
        break missingId;
      }

      id = R.id.client_photo_view;
      ImageView clientPhotoView = ViewBindings.findChildViewById(rootView, id);
      if (clientPhotoView == null) {
        break missingId;
      }

      id = R.id.confirmedCheckBox;
      CheckBox confirmedCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (confirmedCheckBox == null) {
        break missingId;
      }

      id = R.id.dateLabel;
      TextView dateLabel = ViewBindings.findChildViewById(rootView, id);
      if (dateLabel == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.emailButton;
      CardView emailButton = ViewBindings.findChildViewById(rootView, id);
      if (emailButton == null) {
        break missingId;
      }

      id = R.id.formulaNotesCount;
      TextView formulaNotesCount = ViewBindings.findChildViewById(rootView, id);
      if (formulaNotesCount == null) {
        break missingId;
      }

      id = R.id.formulaNotesIcon;
      ImageView formulaNotesIcon = ViewBindings.findChildViewById(rootView, id);
      if (formulaNotesIcon == null) {
        break missingId;
      }

      id = R.id.formulaNotesLabel;
      TextView formulaNotesLabel = ViewBindings.findChildViewById(rootView, id);
      if (formulaNotesLabel == null) {
        break missingId;
      }

      id = R.id.formulaNotesSection;
      RelativeLayout formulaNotesSection = ViewBindings.findChildViewById(rootView, id);
      if (formulaNotesSection == null) {
        break missingId;
      }

      id = R.id.hasPaidLabel;
      TextView hasPaidLabel = ViewBindings.findChildViewById(rootView, id);
      if (hasPaidLabel == null) {
        break missingId;
      }

      id = R.id.hasPaidSecondaryText;
      TextView hasPaidSecondaryText = ViewBindings.findChildViewById(rootView, id);
      if (hasPaidSecondaryText == null) {
        break missingId;
      }

      id = R.id.instructorLabel;
      TextView instructorLabel = ViewBindings.findChildViewById(rootView, id);
      if (instructorLabel == null) {
        break missingId;
      }

      id = R.id.locationLabel;
      TextView locationLabel = ViewBindings.findChildViewById(rootView, id);
      if (locationLabel == null) {
        break missingId;
      }

      id = R.id.locationText;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) {
        break missingId;
      }

      id = R.id.nameLabel;
      TextView nameLabel = ViewBindings.findChildViewById(rootView, id);
      if (nameLabel == null) {
        break missingId;
      }

      id = R.id.no_waiver_view;
      ImageView noWaiverView = ViewBindings.findChildViewById(rootView, id);
      if (noWaiverView == null) {
        break missingId;
      }

      id = R.id.notesLabel;
      TextView notesLabel = ViewBindings.findChildViewById(rootView, id);
      if (notesLabel == null) {
        break missingId;
      }

      id = R.id.otherAppointmentsTodayCount;
      TextView otherAppointmentsTodayCount = ViewBindings.findChildViewById(rootView, id);
      if (otherAppointmentsTodayCount == null) {
        break missingId;
      }

      id = R.id.otherAppointmentsTodaySection;
      RelativeLayout otherAppointmentsTodaySection = ViewBindings.findChildViewById(rootView, id);
      if (otherAppointmentsTodaySection == null) {
        break missingId;
      }

      id = R.id.payment;
      LinearLayout payment = ViewBindings.findChildViewById(rootView, id);
      if (payment == null) {
        break missingId;
      }

      id = R.id.paymentDot;
      ImageView paymentDot = ViewBindings.findChildViewById(rootView, id);
      if (paymentDot == null) {
        break missingId;
      }

      id = R.id.paymentSecondaryDot;
      ImageView paymentSecondaryDot = ViewBindings.findChildViewById(rootView, id);
      if (paymentSecondaryDot == null) {
        break missingId;
      }

      id = R.id.paymentSection;
      RelativeLayout paymentSection = ViewBindings.findChildViewById(rootView, id);
      if (paymentSection == null) {
        break missingId;
      }

      id = R.id.resourceLabel;
      TextView resourceLabel = ViewBindings.findChildViewById(rootView, id);
      if (resourceLabel == null) {
        break missingId;
      }

      id = R.id.resourceText;
      TextView resourceText = ViewBindings.findChildViewById(rootView, id);
      if (resourceText == null) {
        break missingId;
      }

      id = R.id.scrollAppointmentView;
      ScrollView scrollAppointmentView = ViewBindings.findChildViewById(rootView, id);
      if (scrollAppointmentView == null) {
        break missingId;
      }

      id = R.id.statusBarText;
      TextView statusBarText = ViewBindings.findChildViewById(rootView, id);
      if (statusBarText == null) {
        break missingId;
      }

      id = R.id.timeLabel;
      TextView timeLabel = ViewBindings.findChildViewById(rootView, id);
      if (timeLabel == null) {
        break missingId;
      }

      // The last lookup. A new required view needs its own step in this chain and a matching
      // argument in the constructor call below; otherwise the new field is never filled.
      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast of rootView to RelativeLayout happens
      // last, so a root of another type surfaces as a ClassCastException after all children were
      // found, not as the missing-view message.
      return new FragmentAppointmentDetailBinding((RelativeLayout) rootView, addOnCount,
          addOnsSection, applyPaymentButton, appointmentAdditionalText, appointmentClientFormBanner,
          appointmentInfoPane, appointmentInstructor, appointmentStatusBar, appointmentTypeLabel,
          appointmentTypeText, appointmentUpdateButtons, arrivedCheckBox, callButton,
          checkOutApplyPaymentButtons, checkOutButton, clientLayout, clientPhotoView,
          confirmedCheckBox, dateLabel, dateText, emailButton, formulaNotesCount, formulaNotesIcon,
          formulaNotesLabel, formulaNotesSection, hasPaidLabel, hasPaidSecondaryText,
          instructorLabel, locationLabel, locationText, nameLabel, noWaiverView, notesLabel,
          otherAppointmentsTodayCount, otherAppointmentsTodaySection, payment, paymentDot,
          paymentSecondaryDot, paymentSection, resourceLabel, resourceText, scrollAppointmentView,
          statusBarText, timeLabel, timeText);
    }
    // id holds the value from the last assignment before the break. getResourceName turns it into
    // its full package:type/entry form so the message names the layout entry rather than a bare
    // integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as an unchecked NullPointerException, so it propagates out of bind and out of both
    // inflate overloads without any declaration. A message such as "Missing required view with ID:
    // <package>:id/dateText" points at the entry the layout must provide.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
