/*
 * Connects this app's layout resources to their generated data binding classes, so a tagged root
 * view inflated from one of those layouts gets the matching binding object. getDataBinder turns an
 * R.layout id into a small local number, picks one of three switch helpers from it, and each case
 * compares the root view's tag string before constructing a binding, throwing when the tag
 * disagrees. getLayoutId and convertBrIdToString read two static maps kept in nested holder
 * classes, which Java initializes only when they are first used. Every table is static and filled
 * once during class initialization, so all instances share them and no call order is required.
 */
package com.galrelor.express;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import com.galrelor.express.databinding.ActivityAccountManagerBindingImpl;
import com.galrelor.express.databinding.ActivityAddClientBindingImpl;
import com.galrelor.express.databinding.ActivityAppointmentDetailBindingImpl;
import com.galrelor.express.databinding.ActivityIxreZaBindingImpl;
import com.galrelor.express.databinding.ActivityClientProfileBindingImpl;
import com.galrelor.express.databinding.ActivityContractDetailsBindingImpl;
import com.galrelor.express.databinding.ActivityEditCartitemBindingImpl;
import com.galrelor.express.databinding.ActivityIssueRefundBindingImpl;
import com.galrelor.express.databinding.ActivityLiabilityWaiverBindingImpl;
import com.galrelor.express.databinding.ActivityReconcileUnpaidsBindingImpl;
import com.galrelor.express.databinding.ActivitySalesDetailBindingImpl;
import com.galrelor.express.databinding.ActivitySelectStaffBindingImpl;
import com.galrelor.express.databinding.ActivityShoppingCartBindingImpl;
import com.galrelor.express.databinding.BrowseEmptyScreenBindingImpl;
import com.galrelor.express.databinding.ClientListItemGenericBindingImpl;
import com.galrelor.express.databinding.ClientProfileFragmentGenericBindingImpl;
import com.galrelor.express.databinding.ClientVisitListItemBindingImpl;
import com.galrelor.express.databinding.DashBoardCardSubViewNewReturningBindingImpl;
import com.galrelor.express.databinding.DashboardCardSubViewGenericBindingImpl;
import com.galrelor.express.databinding.DialogClientContractPurchasesBindingImpl;
import com.galrelor.express.databinding.DialogEditAmountBindingImpl;
import com.galrelor.express.databinding.DialogEditCartDetailsBindingImpl;
import com.galrelor.express.databinding.DialogEditNotificationPreferencesBindingImpl;
import com.galrelor.express.databinding.DialogEmailEntryViewBindingImpl;
import com.galrelor.express.databinding.DialogMultiLoginFtuBindingImpl;
import com.galrelor.express.databinding.DialogSalesFilterBindingImpl;
import com.galrelor.express.databinding.DialogSelectRetailLocationBindingImpl;
import com.galrelor.express.databinding.EditCartItemFragmentGenericBindingImpl;
import com.galrelor.express.databinding.EditClientProfileFragmentGenericBindingImpl;
import com.galrelor.express.databinding.EditStoredCardGenericBindingImpl;
import com.galrelor.express.databinding.EmailConfirmationFragmentGenericBindingImpl;
import com.galrelor.express.databinding.FragmentAccountPickerBindingImpl;
import com.galrelor.express.databinding.FragmentAddOnsBindingImpl;
import com.galrelor.express.databinding.FragmentAppointmentRequestBindingImpl;
import com.galrelor.express.databinding.FragmentBrowseFavoritesBindingImpl;
import com.galrelor.express.databinding.FragmentCardReaderBindingImpl;
import com.galrelor.express.databinding.FragmentCartBindingImpl;
import com.galrelor.express.databinding.FragmentCartReviewBindingImpl;
import com.galrelor.express.databinding.FragmentClassRegistrantsBindingImpl;
import com.galrelor.express.databinding.FragmentClassUnpaidsBindingImpl;
import com.galrelor.express.databinding.FragmentClassWaitlistBindingImpl;
import com.galrelor.express.databinding.FragmentClientAccountDetailsBindingImpl;
import com.galrelor.express.databinding.FragmentClientsBindingImpl;
import com.galrelor.express.databinding.FragmentCustomTipBindingImpl;
import com.galrelor.express.databinding.FragmentEnterPaymentInfoBindingImpl;
import com.galrelor.express.databinding.FragmentFeedbackBindingImpl;
import com.galrelor.express.databinding.FragmentIssueRefundBindingImpl;
import com.galrelor.express.databinding.FragmentLoginBindingImpl;
import com.galrelor.express.databinding.FragmentMoreBindingImpl;
import com.galrelor.express.databinding.FragmentOtherAppointmentsBindingImpl;
import com.galrelor.express.databinding.FragmentPricingOptionsBindingImpl;
import com.galrelor.express.databinding.FragmentPushNotificationsBindingImpl;
import com.galrelor.express.databinding.FragmentReconcileUnpaidsBindingImpl;
import com.galrelor.express.databinding.FragmentRetailBindingImpl;
import com.galrelor.express.databinding.FragmentSettingsBindingImpl;
import com.galrelor.express.databinding.FragmentTapToPayBindingImpl;
import com.galrelor.express.databinding.GenericErrorScreenBindingImpl;
import com.galrelor.express.databinding.ItemAddAccountFooterBindingImpl;
import com.galrelor.express.databinding.PricingOptionCategoryItemBindingImpl;
import com.galrelor.express.databinding.PricingOptionItemBindingImpl;
import com.galrelor.express.databinding.PricingOptionItemSelectBindingImpl;
import com.galrelor.express.databinding.ReconciliationItemBindingImpl;
import com.galrelor.express.databinding.SelectStaffItemLayoutBindingImpl;
import com.galrelor.express.databinding.SettingItemAdditionalChargeBindingImpl;
import com.galrelor.express.databinding.SettingItemExternalCalendarBindingImpl;
import com.galrelor.express.databinding.SettingListItemBindingImpl;
import com.galrelor.express.databinding.StaffListItemGenericBindingImpl;
import com.galrelor.express.databinding.UnpaidScheduleItemBindingImpl;
import com.galrelor.express.databinding.ViewALaCarteTipBindingImpl;
import com.galrelor.express.databinding.ViewAccountItemBindingImpl;
import com.galrelor.express.databinding.ViewActionbarClientCartBindingImpl;
import com.galrelor.express.databinding.ViewAppointmentClientRowBindingImpl;
import com.galrelor.express.databinding.ViewAppointmentDetailCardBindingImpl;
import com.galrelor.express.databinding.ViewAppointmentInfoCardBindingImpl;
import com.galrelor.express.databinding.ViewBrowseRetailRowBindingImpl;
import com.galrelor.express.databinding.ViewCardAccountItemBindingImpl;
import com.galrelor.express.databinding.ViewCartFooterBindingImpl;
import com.galrelor.express.databinding.ViewCartListItemBindingImpl;
import com.galrelor.express.databinding.ViewCartPaymentListItemBindingImpl;
import com.galrelor.express.databinding.ViewCartTopBindingImpl;
import com.galrelor.express.databinding.ViewClassDetailsHeaderBindingImpl;
import com.galrelor.express.databinding.ViewClassDetailsHeaderBindingLandImpl;
import com.galrelor.express.databinding.ViewClientFormBannerBindingImpl;
import com.galrelor.express.databinding.ViewClientsToolbarBindingImpl;
import com.galrelor.express.databinding.ViewEditAddonItemBindingImpl;
import com.galrelor.express.databinding.ViewEnterBillingInfoBindingImpl;
import com.galrelor.express.databinding.ViewEnterPaymentAchInfoBindingImpl;
import com.galrelor.express.databinding.ViewEnterPaymentCcInfoBindingImpl;
import com.galrelor.express.databinding.ViewEnterPaymentGiftcardInfoBindingImpl;
import com.galrelor.express.databinding.ViewFirstTimeUseBindingImpl;
import com.galrelor.express.databinding.ViewFormulaNoteListItemBindingImpl;
import com.galrelor.express.databinding.ViewGiftcardIdEntryListrowBindingImpl;
import com.galrelor.express.databinding.ViewLoadingOverlayBindingImpl;
import com.galrelor.express.databinding.ViewOverlayBindingImpl;
import com.galrelor.express.databinding.ViewPermissionRationaleBindingImpl;
import com.galrelor.express.databinding.ViewRefundPaymentListItemBindingImpl;
import com.galrelor.express.databinding.ViewRefundableSaleItemBindingImpl;
import com.galrelor.express.databinding.ViewRegistrantItemBindingImpl;
import com.galrelor.express.databinding.ViewRetailBottomButtonBindingImpl;
import com.galrelor.express.databinding.ViewSaleDetailPaymentItemBindingImpl;
import com.galrelor.express.databinding.ViewSaleDetailSoldItemBindingImpl;
import com.galrelor.express.databinding.ViewSaleitemContractListItemBindingImpl;
import com.galrelor.express.databinding.ViewSalesReportItemBindingImpl;
import com.galrelor.express.databinding.ViewServiceCategoryBindingImpl;
import com.galrelor.express.databinding.ViewServiceCategoryTypeBindingImpl;
import com.galrelor.express.databinding.ViewStoredCardGenericBindingImpl;
import com.galrelor.express.databinding.ViewSubstituteClassStaffHeaderBindingImpl;
import com.galrelor.express.databinding.ViewToolbarBindingImpl;
import com.galrelor.express.databinding.ViewWaitlistItemBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Resolves a layout resource id plus the root view's tag to a binding instance, for the 109
 * layouts listed in INTERNAL_LAYOUT_ID_LOOKUP. A lookup goes from the R.layout id to a local id
 * from 1 to 109, then to a helper method by blocks of 50, then to the case that checks the
 * expected tag string. Layout ids not in the table get null. The class also answers tag-to-layout
 * and BR-id-to-name queries from two lazily built tables.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The local layout ids form an unbroken run from 1 to 109 with no gaps or repeats. 0 is never
   * used because the lookup returns 0 for an unknown layout. The value also decides which helper
   * method serves the layout, since getDataBinder divides (value - 1) by 50. Renumbering can
   * therefore move a layout into another helper's range, and its case has to move with it.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTMANAGER = 1;

  /**
   * Worked path for this value: getDataBinder looks up the R id of activity_add_client, gets 2,
   * computes (2 - 1) / 50 = 0 and calls internalGetViewDataBinding0, whose case for this constant
   * then checks the tag. Every constant goes through the same three steps; only the helper index
   * changes.
   */
  private static final int LAYOUT_ACTIVITYADDCLIENT = 2;

  /**
   * Apart from 109, the values follow the layout names in sorted order, ending with 108 at
   * view_waitlist_item. That order has no effect on lookup; only the 50-wide range a value lands
   * in matters.
   */
  private static final int LAYOUT_ACTIVITYAPPOINTMENTDETAIL = 3;

  /**
   * Its case constructs ActivityIxreZaBindingImpl, a class name not formed from the layout name,
   * so searching for activity_client_forms finds this constant, the two table entries and the
   * case, but not the binding class.
   */
  private static final int LAYOUT_ACTIVITYCLIENTFORMS = 4;

  /**
   * activity_client_profile and fragment_view_client_profile, id 52, are separate layouts with
   * separate ids and binding classes; changes to one do not carry over to the other.
   */
  private static final int LAYOUT_ACTIVITYCLIENTPROFILE = 5;

  private static final int LAYOUT_ACTIVITYCONTRACTDETAILS = 6;

  /**
   * activity_edit_cartitem is a different layout from fragment_edit_cart_item, id 37, and each has
   * its own tag literal and binding class. Mixing up the two R ids in the lookup table would make
   * each tag check fail.
   */
  private static final int LAYOUT_ACTIVITYEDITCARTITEM = 7;

  /**
   * activity_issue_refund pairs with id 8 and fragment_issue_refund with id 42; both names end the
   * same way, so a copy-paste slip here shows up as an IllegalArgumentException naming the other
   * layout.
   */
  private static final int LAYOUT_ACTIVITYISSUEREFUND = 8;

  private static final int LAYOUT_ACTIVITYLIABILITYWAIVER = 9;

  /**
   * As with the refund pair, activity_reconcile_unpaids (10) and fragment_reconcile_unpaids (48)
   * are distinct entries in every table, each matched by its own tag literal.
   */
  private static final int LAYOUT_ACTIVITYRECONCILEUNPAIDS = 10;

  private static final int LAYOUT_ACTIVITYSALESDETAIL = 11;

  private static final int LAYOUT_ACTIVITYSELECTSTAFF = 12;

  private static final int LAYOUT_ACTIVITYSHOPPINGCART = 13;

  private static final int LAYOUT_BROWSEEMPTYSCREEN = 14;

  private static final int LAYOUT_CLIENTVISITLISTITEM = 15;

  private static final int LAYOUT_DIALOGCLIENTCONTRACTPURCHASES = 16;

  private static final int LAYOUT_DIALOGEDITAMOUNT = 17;

  private static final int LAYOUT_DIALOGEDITCARTDETAILS = 18;

  private static final int LAYOUT_DIALOGEDITNOTIFICATIONPREFERENCES = 19;

  private static final int LAYOUT_DIALOGEMAILENTRYVIEW = 20;

  private static final int LAYOUT_DIALOGMULTILOGINFTU = 21;

  private static final int LAYOUT_DIALOGSALESFILTER = 22;

  private static final int LAYOUT_DIALOGSELECTRETAILLOCATION = 23;

  private static final int LAYOUT_FRAGMENTACCOUNTPICKER = 24;

  private static final int LAYOUT_FRAGMENTADDONS = 25;

  private static final int LAYOUT_FRAGMENTAPPOINTMENTREQUEST = 26;

  private static final int LAYOUT_FRAGMENTBROWSEFAVORITES = 27;

  private static final int LAYOUT_FRAGMENTCARDREADER = 28;

  private static final int LAYOUT_FRAGMENTCART = 29;

  private static final int LAYOUT_FRAGMENTCARTREVIEW = 30;

  private static final int LAYOUT_FRAGMENTCLASSREGISTRANTS = 31;

  private static final int LAYOUT_FRAGMENTCLASSUNPAIDS = 32;

  private static final int LAYOUT_FRAGMENTCLASSWAITLIST = 33;

  private static final int LAYOUT_FRAGMENTCLIENTACCOUNTDETAILS = 34;

  private static final int LAYOUT_FRAGMENTCLIENTS = 35;

  private static final int LAYOUT_FRAGMENTCUSTOMTIP = 36;

  /**
   * Its case builds EditCartItemFragmentGenericBindingImpl, so the imports hold no binding class
   * named after fragment_edit_cart_item.
   */
  private static final int LAYOUT_FRAGMENTEDITCARTITEM = 37;

  /**
   * Served by EditClientProfileFragmentGenericBindingImpl, another binding class whose name does
   * not come from its layout name.
   */
  private static final int LAYOUT_FRAGMENTEDITCLIENTPROFILE = 38;

  /**
   * Served by EmailConfirmationFragmentGenericBindingImpl; the tag literal still uses the layout
   * name fragment_email_confirmation.
   */
  private static final int LAYOUT_FRAGMENTEMAILCONFIRMATION = 39;

  private static final int LAYOUT_FRAGMENTENTERPAYMENTINFO = 40;

  private static final int LAYOUT_FRAGMENTFEEDBACK = 41;

  private static final int LAYOUT_FRAGMENTISSUEREFUND = 42;

  private static final int LAYOUT_FRAGMENTLOGIN = 43;

  private static final int LAYOUT_FRAGMENTMORE = 44;

  private static final int LAYOUT_FRAGMENTOTHERAPPOINTMENTS = 45;

  private static final int LAYOUT_FRAGMENTPRICINGOPTIONS = 46;

  private static final int LAYOUT_FRAGMENTPUSHNOTIFICATIONS = 47;

  private static final int LAYOUT_FRAGMENTRECONCILEUNPAIDS = 48;

  private static final int LAYOUT_FRAGMENTRETAIL = 49;

  /**
   * Highest value served by internalGetViewDataBinding0, and its case is the last in that method's
   * switch. If an insertion before it pushed this layout to 51, the division would send it to
   * internalGetViewDataBinding1, so its case would have to move there too.
   */
  private static final int LAYOUT_FRAGMENTSETTINGS = 50;

  /**
   * Lowest value served by internalGetViewDataBinding1; its case opens that method's switch.
   */
  private static final int LAYOUT_FRAGMENTTAPTOPAY = 51;

  /**
   * Its case builds ClientProfileFragmentGenericBindingImpl, not a class named after
   * fragment_view_client_profile.
   */
  private static final int LAYOUT_FRAGMENTVIEWCLIENTPROFILE = 52;

  private static final int LAYOUT_GENERICERRORSCREEN = 53;

  private static final int LAYOUT_ITEMADDACCOUNTFOOTER = 54;

  /**
   * layout_dashboard_subview_basic is served by DashboardCardSubViewGenericBindingImpl.
   */
  private static final int LAYOUT_LAYOUTDASHBOARDSUBVIEWBASIC = 55;

  /**
   * layout_dashboard_subview_new is served by DashBoardCardSubViewNewReturningBindingImpl; note
   * the capital B, which differs from the class used for id 55.
   */
  private static final int LAYOUT_LAYOUTDASHBOARDSUBVIEWNEW = 56;

  private static final int LAYOUT_PRICINGOPTIONCATEGORYITEM = 57;

  private static final int LAYOUT_PRICINGOPTIONITEM = 58;

  private static final int LAYOUT_PRICINGOPTIONITEMSELECT = 59;

  private static final int LAYOUT_RECONCILIATIONITEM = 60;

  private static final int LAYOUT_SELECTSTAFFITEMLAYOUT = 61;

  private static final int LAYOUT_SETTINGITEMADDITIONALCHARGE = 62;

  private static final int LAYOUT_SETTINGITEMEXTERNALCALENDAR = 63;

  private static final int LAYOUT_SETTINGLISTITEM = 64;

  private static final int LAYOUT_UNPAIDSCHEDULEITEM = 65;

  private static final int LAYOUT_VIEWALACARTETIP = 66;

  private static final int LAYOUT_VIEWACCOUNTITEM = 67;

  private static final int LAYOUT_VIEWACTIONBARCLIENTCART = 68;

  private static final int LAYOUT_VIEWAPPOINTMENTCLIENTROW = 69;

  private static final int LAYOUT_VIEWAPPOINTMENTDETAILCARD = 70;

  private static final int LAYOUT_VIEWAPPOINTMENTINFOCARD = 71;

  private static final int LAYOUT_VIEWBROWSERETAILROW = 72;

  private static final int LAYOUT_VIEWCARDACCOUNTITEM = 73;

  private static final int LAYOUT_VIEWCARTFOOTER = 74;

  private static final int LAYOUT_VIEWCARTLISTITEM = 75;

  private static final int LAYOUT_VIEWCARTPAYMENTLISTITEM = 76;

  private static final int LAYOUT_VIEWCARTTOP = 77;

  /**
   * The only local id that accepts two tags. Both tags reach the same case through this one value,
   * and the tag then decides which of two binding classes is built.
   */
  private static final int LAYOUT_VIEWCLASSDETAILSHEADER = 78;

  private static final int LAYOUT_VIEWCLIENTFORMBANNER = 79;

  /**
   * view_client_list_item is served by ClientListItemGenericBindingImpl.
   */
  private static final int LAYOUT_VIEWCLIENTLISTITEM = 80;

  private static final int LAYOUT_VIEWCLIENTSTOOLBAR = 81;

  private static final int LAYOUT_VIEWEDITADDONITEM = 82;

  /**
   * view_edit_stored_card is served by EditStoredCardGenericBindingImpl, while
   * view_view_stored_card, id 107, uses ViewStoredCardGenericBindingImpl.
   */
  private static final int LAYOUT_VIEWEDITSTOREDCARD = 83;

  private static final int LAYOUT_VIEWENTERBILLINGINFO = 84;

  private static final int LAYOUT_VIEWENTERPAYMENTACHINFO = 85;

  private static final int LAYOUT_VIEWENTERPAYMENTCCINFO = 86;

  private static final int LAYOUT_VIEWENTERPAYMENTGIFTCARDINFO = 87;

  private static final int LAYOUT_VIEWFIRSTTIMEUSE = 88;

  private static final int LAYOUT_VIEWFORMULANOTELISTITEM = 89;

  private static final int LAYOUT_VIEWGIFTCARDIDENTRYLISTROW = 90;

  private static final int LAYOUT_VIEWLOADINGOVERLAY = 91;

  private static final int LAYOUT_VIEWOVERLAY = 92;

  private static final int LAYOUT_VIEWPERMISSIONRATIONALE = 93;

  private static final int LAYOUT_VIEWREFUNDPAYMENTLISTITEM = 94;

  private static final int LAYOUT_VIEWREFUNDABLESALEITEM = 95;

  private static final int LAYOUT_VIEWREGISTRANTITEM = 96;

  private static final int LAYOUT_VIEWRETAILBOTTOMBUTTON = 97;

  private static final int LAYOUT_VIEWSALEDETAILPAYMENTITEM = 98;

  private static final int LAYOUT_VIEWSALEDETAILSOLDITEM = 99;

  /**
   * Highest value served by internalGetViewDataBinding1: (100 - 1) / 50 = 1, while 101 already
   * gives 2.
   */
  private static final int LAYOUT_VIEWSALEITEMCONTRACTLISTITEM = 100;

  /**
   * First value served by internalGetViewDataBinding2; its case opens that method's switch.
   */
  private static final int LAYOUT_VIEWSALESREPORTITEM = 101;

  private static final int LAYOUT_VIEWSERVICECATEGORY = 102;

  private static final int LAYOUT_VIEWSERVICECATEGORYTYPE = 103;

  /**
   * view_staff_list_item is served by StaffListItemGenericBindingImpl, not by a class named after
   * the layout.
   */
  private static final int LAYOUT_VIEWSTAFFLISTITEM = 104;

  private static final int LAYOUT_VIEWSUBSTITUTECLASSSTAFFHEADER = 105;

  private static final int LAYOUT_VIEWTOOLBAR = 106;

  /**
   * view_view_stored_card is served by ViewStoredCardGenericBindingImpl.
   */
  private static final int LAYOUT_VIEWVIEWSTOREDCARD = 107;

  /**
   * 108 was the highest local id until fragment_screen_share took 109 below. A new layout gets the next value and a case in the helper its value selects.
   */
  private static final int LAYOUT_VIEWWAITLISTITEM = 108;

  /**
   * fragment_screen_share (ScreenShareSupportFragment inflates it through its binding) had no
   * entry, so its inflate returned null; it takes the next value, served by helper 2.
   */
  private static final int LAYOUT_FRAGMENTSCREENSHARE = 109;

  /**
   * Keys are R.layout ids, which come from the generated R class and are neither small nor
   * contiguous. A SparseIntArray stores them in sorted order and finds them by binary search. The
   * 108 only sets the starting capacity; the array grows to take the 109th put.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(108);

  static {
    // A layout left out of this block never reaches a helper. get returns 0 for it and
    // getDataBinder returns null, even if a case for its constant exists in a helper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.activity_account_manager, LAYOUT_ACTIVITYACCOUNTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.activity_add_client, LAYOUT_ACTIVITYADDCLIENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.activity_appointment_detail, LAYOUT_ACTIVITYAPPOINTMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.activity_client_forms, LAYOUT_ACTIVITYCLIENTFORMS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.activity_client_profile, LAYOUT_ACTIVITYCLIENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.activity_contract_details, LAYOUT_ACTIVITYCONTRACTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.activity_edit_cartitem, LAYOUT_ACTIVITYEDITCARTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.activity_issue_refund, LAYOUT_ACTIVITYISSUEREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.activity_liability_waiver, LAYOUT_ACTIVITYLIABILITYWAIVER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.activity_reconcile_unpaids, LAYOUT_ACTIVITYRECONCILEUNPAIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.activity_sales_detail, LAYOUT_ACTIVITYSALESDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.activity_select_staff, LAYOUT_ACTIVITYSELECTSTAFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.activity_shopping_cart, LAYOUT_ACTIVITYSHOPPINGCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.browse_empty_screen, LAYOUT_BROWSEEMPTYSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.client_visit_list_item, LAYOUT_CLIENTVISITLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.dialog_client_contract_purchases, LAYOUT_DIALOGCLIENTCONTRACTPURCHASES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.dialog_edit_amount, LAYOUT_DIALOGEDITAMOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.dialog_edit_cart_details, LAYOUT_DIALOGEDITCARTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.dialog_edit_notification_preferences, LAYOUT_DIALOGEDITNOTIFICATIONPREFERENCES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.dialog_email_entry_view, LAYOUT_DIALOGEMAILENTRYVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.dialog_multi_login_ftu, LAYOUT_DIALOGMULTILOGINFTU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.dialog_sales_filter, LAYOUT_DIALOGSALESFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.dialog_select_retail_location, LAYOUT_DIALOGSELECTRETAILLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_account_picker, LAYOUT_FRAGMENTACCOUNTPICKER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_add_ons, LAYOUT_FRAGMENTADDONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_appointment_request, LAYOUT_FRAGMENTAPPOINTMENTREQUEST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_browse_favorites, LAYOUT_FRAGMENTBROWSEFAVORITES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_card_reader, LAYOUT_FRAGMENTCARDREADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_cart, LAYOUT_FRAGMENTCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_cart_review, LAYOUT_FRAGMENTCARTREVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_class_registrants, LAYOUT_FRAGMENTCLASSREGISTRANTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_class_unpaids, LAYOUT_FRAGMENTCLASSUNPAIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_class_waitlist, LAYOUT_FRAGMENTCLASSWAITLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_client_account_details, LAYOUT_FRAGMENTCLIENTACCOUNTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_clients, LAYOUT_FRAGMENTCLIENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_custom_tip, LAYOUT_FRAGMENTCUSTOMTIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_edit_cart_item, LAYOUT_FRAGMENTEDITCARTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_edit_client_profile, LAYOUT_FRAGMENTEDITCLIENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_email_confirmation, LAYOUT_FRAGMENTEMAILCONFIRMATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_enter_payment_info, LAYOUT_FRAGMENTENTERPAYMENTINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_feedback, LAYOUT_FRAGMENTFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_issue_refund, LAYOUT_FRAGMENTISSUEREFUND);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_other_appointments, LAYOUT_FRAGMENTOTHERAPPOINTMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_pricing_options, LAYOUT_FRAGMENTPRICINGOPTIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_push_notifications, LAYOUT_FRAGMENTPUSHNOTIFICATIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_reconcile_unpaids, LAYOUT_FRAGMENTRECONCILEUNPAIDS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_retail, LAYOUT_FRAGMENTRETAIL);
    // This put and the next sit on the helper boundary: fragment_settings maps to 50 and
    // fragment_tap_to_pay to 51. A wrong value on either line sends the layout to the other
    // helper, where no case matches and null comes back.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_settings, LAYOUT_FRAGMENTSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_tap_to_pay, LAYOUT_FRAGMENTTAPTOPAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_view_client_profile, LAYOUT_FRAGMENTVIEWCLIENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.generic_error_screen, LAYOUT_GENERICERRORSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.item_add_account_footer, LAYOUT_ITEMADDACCOUNTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.layout_dashboard_subview_basic, LAYOUT_LAYOUTDASHBOARDSUBVIEWBASIC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.layout_dashboard_subview_new, LAYOUT_LAYOUTDASHBOARDSUBVIEWNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.pricing_option_category_item, LAYOUT_PRICINGOPTIONCATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.pricing_option_item, LAYOUT_PRICINGOPTIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.pricing_option_item_select, LAYOUT_PRICINGOPTIONITEMSELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.reconciliation_item, LAYOUT_RECONCILIATIONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.select_staff_item_layout, LAYOUT_SELECTSTAFFITEMLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.setting_item_additional_charge, LAYOUT_SETTINGITEMADDITIONALCHARGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.setting_item_external_calendar, LAYOUT_SETTINGITEMEXTERNALCALENDAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.setting_list_item, LAYOUT_SETTINGLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.unpaid_schedule_item, LAYOUT_UNPAIDSCHEDULEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_a_la_carte_tip, LAYOUT_VIEWALACARTETIP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_account_item, LAYOUT_VIEWACCOUNTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_actionbar_client_cart, LAYOUT_VIEWACTIONBARCLIENTCART);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_appointment_client_row, LAYOUT_VIEWAPPOINTMENTCLIENTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_appointment_detail_card, LAYOUT_VIEWAPPOINTMENTDETAILCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_appointment_info_card, LAYOUT_VIEWAPPOINTMENTINFOCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_browse_retail_row, LAYOUT_VIEWBROWSERETAILROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_card_account_item, LAYOUT_VIEWCARDACCOUNTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_cart_footer, LAYOUT_VIEWCARTFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_cart_list_item, LAYOUT_VIEWCARTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_cart_payment_list_item, LAYOUT_VIEWCARTPAYMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_cart_top, LAYOUT_VIEWCARTTOP);
    // One key serves both the layout and layout-land variants of view_class_details_header,
    // because both share this R id. Which binding class is built is decided later from the tag
    // alone.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_class_details_header, LAYOUT_VIEWCLASSDETAILSHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_client_form_banner, LAYOUT_VIEWCLIENTFORMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_client_list_item, LAYOUT_VIEWCLIENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_clients_toolbar, LAYOUT_VIEWCLIENTSTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_edit_addon_item, LAYOUT_VIEWEDITADDONITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_edit_stored_card, LAYOUT_VIEWEDITSTOREDCARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_enter_billing_info, LAYOUT_VIEWENTERBILLINGINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_enter_payment_ach_info, LAYOUT_VIEWENTERPAYMENTACHINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_enter_payment_cc_info, LAYOUT_VIEWENTERPAYMENTCCINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_enter_payment_giftcard_info, LAYOUT_VIEWENTERPAYMENTGIFTCARDINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_first_time_use, LAYOUT_VIEWFIRSTTIMEUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_formula_note_list_item, LAYOUT_VIEWFORMULANOTELISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_giftcard_id_entry_listrow, LAYOUT_VIEWGIFTCARDIDENTRYLISTROW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_loading_overlay, LAYOUT_VIEWLOADINGOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_overlay, LAYOUT_VIEWOVERLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_permission_rationale, LAYOUT_VIEWPERMISSIONRATIONALE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_refund_payment_list_item, LAYOUT_VIEWREFUNDPAYMENTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_refundable_sale_item, LAYOUT_VIEWREFUNDABLESALEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_registrant_item, LAYOUT_VIEWREGISTRANTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_retail_bottom_button, LAYOUT_VIEWRETAILBOTTOMBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_sale_detail_payment_item, LAYOUT_VIEWSALEDETAILPAYMENTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_sale_detail_sold_item, LAYOUT_VIEWSALEDETAILSOLDITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_saleitem_contract_list_item, LAYOUT_VIEWSALEITEMCONTRACTLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_sales_report_item, LAYOUT_VIEWSALESREPORTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_service_category, LAYOUT_VIEWSERVICECATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_service_category_type, LAYOUT_VIEWSERVICECATEGORYTYPE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_staff_list_item, LAYOUT_VIEWSTAFFLISTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_substitute_class_staff_header, LAYOUT_VIEWSUBSTITUTECLASSSTAFFHEADER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_toolbar, LAYOUT_VIEWTOOLBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_view_stored_card, LAYOUT_VIEWVIEWSTOREDCARD);
    // After this block the table holds 109 keys, one per local constant. Nothing in this class
    // writes to it after this block.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.view_waitlist_item, LAYOUT_VIEWWAITLISTITEM);
    // SparseIntArray keeps its keys sorted by itself, so this put coming last instead of in name
    // order changes nothing about lookups.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.galrelor.express.R.layout.fragment_screen_share, LAYOUT_FRAGMENTSCREENSHARE);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // layoutId must be an R.layout id; the local constants are values in this table, not keys.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A 0 from an unmapped layout also skips the tag check below. So an unmapped layout returns
    // null even when its view has no tag, and only mapped layouts can throw.
    if(localizedLayoutId > 0) {
      // The tag is read once from the root view the binding will wrap. It has to equal, as a
      // String, the literal that the layout's case compares against.
      final Object tag = view.getTag();
      if(tag == null) {
        // Thrown for any mapped layout whose root has no tag, before any helper runs. Example: an
        // untagged view passed with the R id of fragment_login fails here with this message, not
        // in helper 0 with the invalid-tag one.
        throw new RuntimeException("view must have a tag");
      }
      // layouts are split into groups of 50 per helper method
      int methodIndex = (localizedLayoutId - 1) / 50;
      // Worked split with the division above: id 50 gives (50 - 1) / 50 = 0, id 51 gives 1, id 100
      // gives 1, id 101 gives 2 and id 108 gives 2. So helper 0 must hold the cases for ids 1 to
      // 50, helper 1 for 51 to 100 and helper 2 for 101 to 109. A case put in the wrong helper is
      // never reached, and the call quietly returns null instead of a binding. There is no case 3,
      // so an id of 151 or more also returns null unless this switch gets another branch and
      // helper.
      switch(methodIndex) {
        // Example: R.layout.activity_client_forms maps to 4, and (4 - 1) / 50 = 0, so this branch
        // hands it to internalGetViewDataBinding0, which builds ActivityIxreZaBindingImpl if the
        // tag is "layout/activity_client_forms_0".
        case 0: {
          // The tag read above is passed down, so the helpers never call getTag themselves.
          return internalGetViewDataBinding0(component, view, localizedLayoutId, tag);
        }
        // Example: R.layout.view_class_details_header maps to 78, and (78 - 1) / 50 = 1, so this
        // branch serves it.
        case 1: {
          return internalGetViewDataBinding1(component, view, localizedLayoutId, tag);
        }
        // Example: R.layout.fragment_screen_share maps to 109, and (109 - 1) / 50 = 2, so this
        // branch serves it.
        case 2: {
          return internalGetViewDataBinding2(component, view, localizedLayoutId, tag);
        }
      }
    }
    // Reached for unmapped layouts and whenever a helper returns null. A mapped layout with a
    // wrong tag does not get here: the helper's IllegalArgumentException passes straight through
    // to the caller.
    return null;
  }

  /**
   * Variant that receives several root views for one layout. A null or empty array returns null
   * before the table is consulted.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null ;
    }
    // For a mapped layout only views[0] is checked, and a missing tag there throws just as in the
    // single-view method. No branch constructs a binding from several views, so every path that
    // does not throw ends at the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse of the tag checks: given a root tag string, it returns the R.layout id, or 0 for a
   * null or unknown tag. A null tag returns before LayoutTagLookup is touched, so such calls do
   * not initialize that holder.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // The first call with a non-null tag initializes LayoutTagLookup and builds its whole map;
    // later calls only do a hash lookup. Example: "layout-land/view_class_details_header_0" and
    // "layout/view_class_details_header_0" both return R.layout.view_class_details_header.
    Integer tmpVal = LayoutTagLookup.layoutIdsByTag.get(tag);
    // The null check before using tmpVal as an int matters, because unboxing a null Integer would
    // throw NullPointerException instead of yielding 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the property name for a BR id; for example 0 gives "_all" and 57 gives "viewModel".
   * SparseArray.get returns null for a key it lacks, so any id outside 0 to 60, negative ones
   * included, returns null.
   */
  @Override
  public String convertBrIdToString(int id) {
    // This read is what runs BrIdLookup's static initializer on first use.
    String value = BrIdLookup.brIdNames.get(id);
    return value;
  }

  /**
   * Lists the mappers of the modules this app's bindings depend on, so the data binding runtime
   * can resolve their layouts and BR ids as well as those above.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Sized for exactly the two mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Mapper from the androidx data binding base adapters library.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Mapper from the com.galrelor.android.pas package. It is a separate class that shares only
    // its simple name with this one, so the full package name is needed here.
    result.add(new com.galrelor.android.pas.DataBinderMapperImpl());
    // Each call builds a new list and new mapper instances; nothing is cached in this class.
    return result;
  }

  /**
   * Holder for the tag-to-id map. Java initializes a nested class on first access to its static
   * field, so the map is built on the first getLayoutId call with a non-null tag, not when
   * DataBinderMapperImpl itself loads.
   */
  private static class LayoutTagLookup {
    /**
     * Written only inside the static block below and never afterward. The JVM finishes class
     * initialization before any thread can read this field through getLayoutId.
     */
    static final HashMap<String, Integer> layoutIdsByTag;

    static {
      // 110 keys are put below, one more than the layout count because of the two
      // view_class_details_header tags. The capacity only sets the starting size; the map grows
      // when needed, so a stale number never loses entries.
      layoutIdsByTag = new HashMap<String, Integer>(109);
      // Each key is a root-view tag: a resource folder, a slash, the layout name and a _0 suffix.
      // These are the same literals the helper cases compare, so a key and its case have to change
      // together.
      layoutIdsByTag.put("layout/activity_account_manager_0", com.galrelor.express.R.layout.activity_account_manager);
      layoutIdsByTag.put("layout/activity_add_client_0", com.galrelor.express.R.layout.activity_add_client);
      layoutIdsByTag.put("layout/activity_appointment_detail_0", com.galrelor.express.R.layout.activity_appointment_detail);
      // The key uses the layout name activity_client_forms even though its binding class is
      // ActivityIxreZaBindingImpl. Tags and keys follow layout names, never binding class names.
      layoutIdsByTag.put("layout/activity_client_forms_0", com.galrelor.express.R.layout.activity_client_forms);
      layoutIdsByTag.put("layout/activity_client_profile_0", com.galrelor.express.R.layout.activity_client_profile);
      layoutIdsByTag.put("layout/activity_contract_details_0", com.galrelor.express.R.layout.activity_contract_details);
      layoutIdsByTag.put("layout/activity_edit_cartitem_0", com.galrelor.express.R.layout.activity_edit_cartitem);
      layoutIdsByTag.put("layout/activity_issue_refund_0", com.galrelor.express.R.layout.activity_issue_refund);
      layoutIdsByTag.put("layout/activity_liability_waiver_0", com.galrelor.express.R.layout.activity_liability_waiver);
      layoutIdsByTag.put("layout/activity_reconcile_unpaids_0", com.galrelor.express.R.layout.activity_reconcile_unpaids);
      layoutIdsByTag.put("layout/activity_sales_detail_0", com.galrelor.express.R.layout.activity_sales_detail);
      layoutIdsByTag.put("layout/activity_select_staff_0", com.galrelor.express.R.layout.activity_select_staff);
      layoutIdsByTag.put("layout/activity_shopping_cart_0", com.galrelor.express.R.layout.activity_shopping_cart);
      layoutIdsByTag.put("layout/browse_empty_screen_0", com.galrelor.express.R.layout.browse_empty_screen);
      layoutIdsByTag.put("layout/client_visit_list_item_0", com.galrelor.express.R.layout.client_visit_list_item);
      layoutIdsByTag.put("layout/dialog_client_contract_purchases_0", com.galrelor.express.R.layout.dialog_client_contract_purchases);
      layoutIdsByTag.put("layout/dialog_edit_amount_0", com.galrelor.express.R.layout.dialog_edit_amount);
      layoutIdsByTag.put("layout/dialog_edit_cart_details_0", com.galrelor.express.R.layout.dialog_edit_cart_details);
      layoutIdsByTag.put("layout/dialog_edit_notification_preferences_0", com.galrelor.express.R.layout.dialog_edit_notification_preferences);
      layoutIdsByTag.put("layout/dialog_email_entry_view_0", com.galrelor.express.R.layout.dialog_email_entry_view);
      layoutIdsByTag.put("layout/dialog_multi_login_ftu_0", com.galrelor.express.R.layout.dialog_multi_login_ftu);
      layoutIdsByTag.put("layout/dialog_sales_filter_0", com.galrelor.express.R.layout.dialog_sales_filter);
      layoutIdsByTag.put("layout/dialog_select_retail_location_0", com.galrelor.express.R.layout.dialog_select_retail_location);
      layoutIdsByTag.put("layout/fragment_account_picker_0", com.galrelor.express.R.layout.fragment_account_picker);
      layoutIdsByTag.put("layout/fragment_add_ons_0", com.galrelor.express.R.layout.fragment_add_ons);
      layoutIdsByTag.put("layout/fragment_appointment_request_0", com.galrelor.express.R.layout.fragment_appointment_request);
      layoutIdsByTag.put("layout/fragment_browse_favorites_0", com.galrelor.express.R.layout.fragment_browse_favorites);
      layoutIdsByTag.put("layout/fragment_card_reader_0", com.galrelor.express.R.layout.fragment_card_reader);
      layoutIdsByTag.put("layout/fragment_cart_0", com.galrelor.express.R.layout.fragment_cart);
      layoutIdsByTag.put("layout/fragment_cart_review_0", com.galrelor.express.R.layout.fragment_cart_review);
      layoutIdsByTag.put("layout/fragment_class_registrants_0", com.galrelor.express.R.layout.fragment_class_registrants);
      layoutIdsByTag.put("layout/fragment_class_unpaids_0", com.galrelor.express.R.layout.fragment_class_unpaids);
      layoutIdsByTag.put("layout/fragment_class_waitlist_0", com.galrelor.express.R.layout.fragment_class_waitlist);
      layoutIdsByTag.put("layout/fragment_client_account_details_0", com.galrelor.express.R.layout.fragment_client_account_details);
      layoutIdsByTag.put("layout/fragment_clients_0", com.galrelor.express.R.layout.fragment_clients);
      layoutIdsByTag.put("layout/fragment_custom_tip_0", com.galrelor.express.R.layout.fragment_custom_tip);
      layoutIdsByTag.put("layout/fragment_edit_cart_item_0", com.galrelor.express.R.layout.fragment_edit_cart_item);
      layoutIdsByTag.put("layout/fragment_edit_client_profile_0", com.galrelor.express.R.layout.fragment_edit_client_profile);
      layoutIdsByTag.put("layout/fragment_email_confirmation_0", com.galrelor.express.R.layout.fragment_email_confirmation);
      layoutIdsByTag.put("layout/fragment_enter_payment_info_0", com.galrelor.express.R.layout.fragment_enter_payment_info);
      layoutIdsByTag.put("layout/fragment_feedback_0", com.galrelor.express.R.layout.fragment_feedback);
      layoutIdsByTag.put("layout/fragment_issue_refund_0", com.galrelor.express.R.layout.fragment_issue_refund);
      layoutIdsByTag.put("layout/fragment_login_0", com.galrelor.express.R.layout.fragment_login);
      layoutIdsByTag.put("layout/fragment_more_0", com.galrelor.express.R.layout.fragment_more);
      layoutIdsByTag.put("layout/fragment_other_appointments_0", com.galrelor.express.R.layout.fragment_other_appointments);
      layoutIdsByTag.put("layout/fragment_pricing_options_0", com.galrelor.express.R.layout.fragment_pricing_options);
      layoutIdsByTag.put("layout/fragment_push_notifications_0", com.galrelor.express.R.layout.fragment_push_notifications);
      layoutIdsByTag.put("layout/fragment_reconcile_unpaids_0", com.galrelor.express.R.layout.fragment_reconcile_unpaids);
      layoutIdsByTag.put("layout/fragment_retail_0", com.galrelor.express.R.layout.fragment_retail);
      layoutIdsByTag.put("layout/fragment_settings_0", com.galrelor.express.R.layout.fragment_settings);
      layoutIdsByTag.put("layout/fragment_tap_to_pay_0", com.galrelor.express.R.layout.fragment_tap_to_pay);
      // The key for the layout served by ClientProfileFragmentGenericBindingImpl. getLayoutId only
      // returns the R id; the binding class is chosen in internalGetViewDataBinding1.
      layoutIdsByTag.put("layout/fragment_view_client_profile_0", com.galrelor.express.R.layout.fragment_view_client_profile);
      layoutIdsByTag.put("layout/generic_error_screen_0", com.galrelor.express.R.layout.generic_error_screen);
      layoutIdsByTag.put("layout/item_add_account_footer_0", com.galrelor.express.R.layout.item_add_account_footer);
      layoutIdsByTag.put("layout/layout_dashboard_subview_basic_0", com.galrelor.express.R.layout.layout_dashboard_subview_basic);
      layoutIdsByTag.put("layout/layout_dashboard_subview_new_0", com.galrelor.express.R.layout.layout_dashboard_subview_new);
      layoutIdsByTag.put("layout/pricing_option_category_item_0", com.galrelor.express.R.layout.pricing_option_category_item);
      layoutIdsByTag.put("layout/pricing_option_item_0", com.galrelor.express.R.layout.pricing_option_item);
      layoutIdsByTag.put("layout/pricing_option_item_select_0", com.galrelor.express.R.layout.pricing_option_item_select);
      layoutIdsByTag.put("layout/reconciliation_item_0", com.galrelor.express.R.layout.reconciliation_item);
      layoutIdsByTag.put("layout/select_staff_item_layout_0", com.galrelor.express.R.layout.select_staff_item_layout);
      layoutIdsByTag.put("layout/setting_item_additional_charge_0", com.galrelor.express.R.layout.setting_item_additional_charge);
      layoutIdsByTag.put("layout/setting_item_external_calendar_0", com.galrelor.express.R.layout.setting_item_external_calendar);
      layoutIdsByTag.put("layout/setting_list_item_0", com.galrelor.express.R.layout.setting_list_item);
      layoutIdsByTag.put("layout/unpaid_schedule_item_0", com.galrelor.express.R.layout.unpaid_schedule_item);
      layoutIdsByTag.put("layout/view_a_la_carte_tip_0", com.galrelor.express.R.layout.view_a_la_carte_tip);
      layoutIdsByTag.put("layout/view_account_item_0", com.galrelor.express.R.layout.view_account_item);
      layoutIdsByTag.put("layout/view_actionbar_client_cart_0", com.galrelor.express.R.layout.view_actionbar_client_cart);
      layoutIdsByTag.put("layout/view_appointment_client_row_0", com.galrelor.express.R.layout.view_appointment_client_row);
      layoutIdsByTag.put("layout/view_appointment_detail_card_0", com.galrelor.express.R.layout.view_appointment_detail_card);
      layoutIdsByTag.put("layout/view_appointment_info_card_0", com.galrelor.express.R.layout.view_appointment_info_card);
      layoutIdsByTag.put("layout/view_browse_retail_row_0", com.galrelor.express.R.layout.view_browse_retail_row);
      layoutIdsByTag.put("layout/view_card_account_item_0", com.galrelor.express.R.layout.view_card_account_item);
      layoutIdsByTag.put("layout/view_cart_footer_0", com.galrelor.express.R.layout.view_cart_footer);
      layoutIdsByTag.put("layout/view_cart_list_item_0", com.galrelor.express.R.layout.view_cart_list_item);
      layoutIdsByTag.put("layout/view_cart_payment_list_item_0", com.galrelor.express.R.layout.view_cart_payment_list_item);
      layoutIdsByTag.put("layout/view_cart_top_0", com.galrelor.express.R.layout.view_cart_top);
      // This layout has two tag keys, one per folder prefix, and both map to the same R.layout id.
      // That extra key is why the map holds 110 entries for 109 layouts. getLayoutId returns the
      // same id for either variant; the choice of binding class is made later from the tag in
      // internalGetViewDataBinding1.
      layoutIdsByTag.put("layout-land/view_class_details_header_0", com.galrelor.express.R.layout.view_class_details_header);
      layoutIdsByTag.put("layout/view_class_details_header_0", com.galrelor.express.R.layout.view_class_details_header);
      layoutIdsByTag.put("layout/view_client_form_banner_0", com.galrelor.express.R.layout.view_client_form_banner);
      layoutIdsByTag.put("layout/view_client_list_item_0", com.galrelor.express.R.layout.view_client_list_item);
      layoutIdsByTag.put("layout/view_clients_toolbar_0", com.galrelor.express.R.layout.view_clients_toolbar);
      layoutIdsByTag.put("layout/view_edit_addon_item_0", com.galrelor.express.R.layout.view_edit_addon_item);
      layoutIdsByTag.put("layout/view_edit_stored_card_0", com.galrelor.express.R.layout.view_edit_stored_card);
      layoutIdsByTag.put("layout/view_enter_billing_info_0", com.galrelor.express.R.layout.view_enter_billing_info);
      layoutIdsByTag.put("layout/view_enter_payment_ach_info_0", com.galrelor.express.R.layout.view_enter_payment_ach_info);
      layoutIdsByTag.put("layout/view_enter_payment_cc_info_0", com.galrelor.express.R.layout.view_enter_payment_cc_info);
      layoutIdsByTag.put("layout/view_enter_payment_giftcard_info_0", com.galrelor.express.R.layout.view_enter_payment_giftcard_info);
      layoutIdsByTag.put("layout/view_first_time_use_0", com.galrelor.express.R.layout.view_first_time_use);
      layoutIdsByTag.put("layout/view_formula_note_list_item_0", com.galrelor.express.R.layout.view_formula_note_list_item);
      layoutIdsByTag.put("layout/view_giftcard_id_entry_listrow_0", com.galrelor.express.R.layout.view_giftcard_id_entry_listrow);
      layoutIdsByTag.put("layout/view_loading_overlay_0", com.galrelor.express.R.layout.view_loading_overlay);
      layoutIdsByTag.put("layout/view_overlay_0", com.galrelor.express.R.layout.view_overlay);
      layoutIdsByTag.put("layout/view_permission_rationale_0", com.galrelor.express.R.layout.view_permission_rationale);
      layoutIdsByTag.put("layout/view_refund_payment_list_item_0", com.galrelor.express.R.layout.view_refund_payment_list_item);
      layoutIdsByTag.put("layout/view_refundable_sale_item_0", com.galrelor.express.R.layout.view_refundable_sale_item);
      layoutIdsByTag.put("layout/view_registrant_item_0", com.galrelor.express.R.layout.view_registrant_item);
      layoutIdsByTag.put("layout/view_retail_bottom_button_0", com.galrelor.express.R.layout.view_retail_bottom_button);
      layoutIdsByTag.put("layout/view_sale_detail_payment_item_0", com.galrelor.express.R.layout.view_sale_detail_payment_item);
      layoutIdsByTag.put("layout/view_sale_detail_sold_item_0", com.galrelor.express.R.layout.view_sale_detail_sold_item);
      layoutIdsByTag.put("layout/view_saleitem_contract_list_item_0", com.galrelor.express.R.layout.view_saleitem_contract_list_item);
      layoutIdsByTag.put("layout/view_sales_report_item_0", com.galrelor.express.R.layout.view_sales_report_item);
      layoutIdsByTag.put("layout/view_service_category_0", com.galrelor.express.R.layout.view_service_category);
      layoutIdsByTag.put("layout/view_service_category_type_0", com.galrelor.express.R.layout.view_service_category_type);
      layoutIdsByTag.put("layout/view_staff_list_item_0", com.galrelor.express.R.layout.view_staff_list_item);
      layoutIdsByTag.put("layout/view_substitute_class_staff_header_0", com.galrelor.express.R.layout.view_substitute_class_staff_header);
      layoutIdsByTag.put("layout/view_toolbar_0", com.galrelor.express.R.layout.view_toolbar);
      layoutIdsByTag.put("layout/view_view_stored_card_0", com.galrelor.express.R.layout.view_view_stored_card);
      layoutIdsByTag.put("layout/view_waitlist_item_0", com.galrelor.express.R.layout.view_waitlist_item);
      // Each key here needs a matching INTERNAL_LAYOUT_ID_LOOKUP entry. Without one, getLayoutId
      // would still return this R id, but getDataBinder would return null for it.
      layoutIdsByTag.put("layout/fragment_screen_share_0", com.galrelor.express.R.layout.fragment_screen_share);
    }
  }

  /**
   * Holder for BR id names. It is initialized on the first convertBrIdToString call, independently
   * of LayoutTagLookup.
   */
  private static class BrIdLookup {
    static final SparseArray<String> brIdNames;

    static {
      // 61 names for ids 0 to 60, so the capacity matches the entry count and the array does not
      // grow while this block runs.
      brIdNames = new SparseArray<String>(61);
      // Id 0 is "_all". The names after it are in sorted order with consecutive ids, so a name
      // inserted in the middle would shift the id of every name after it.
      brIdNames.put(0, "_all");
      // addressLine, addressLine1 and addressLine2 are three separate ids. Lookup is by exact id,
      // so 1 returns "addressLine" with no suffix.
      brIdNames.put(1, "addressLine");
      brIdNames.put(2, "addressLine1");
      brIdNames.put(3, "addressLine2");
      brIdNames.put(4, "adminArea");
      brIdNames.put(5, "bannerVm");
      brIdNames.put(6, "birthdayString");
      brIdNames.put(7, "ccExpiresText");
      brIdNames.put(8, "ccInfo");
      brIdNames.put(9, "ccNumber");
      brIdNames.put(10, "client");
      brIdNames.put(11, "clientId");
      brIdNames.put(12, "countryCode");
      brIdNames.put(13, "creationDateString");
      brIdNames.put(14, "dateRangeActive");
      brIdNames.put(15, "description");
      brIdNames.put(16, "dialog");
      brIdNames.put(17, "disabled");
      brIdNames.put(18, "editMode");
      brIdNames.put(19, "emailDialogModel");
      brIdNames.put(20, "emailEnabled");
      brIdNames.put(21, "error");
      brIdNames.put(22, "errorMessage");
      brIdNames.put(23, "footer");
      brIdNames.put(24, "hasAction");
      brIdNames.put(25, "hasCc");
      brIdNames.put(26, "hasPricingOptions");
      brIdNames.put(27, "hasRelationships");
      brIdNames.put(28, "header");
      brIdNames.put(29, "isGone");
      brIdNames.put(30, "isReAuth");
      brIdNames.put(31, "isStoredCardGonnaExpire");
      brIdNames.put(32, "loading");
      brIdNames.put(33, "locality");
      brIdNames.put(34, "localityAdminPostalArea");
      brIdNames.put(35, "metric");
      brIdNames.put(36, "metric1");
      brIdNames.put(37, "metric1NewClients");
      brIdNames.put(38, "metric2");
      brIdNames.put(39, "metric2ReturningClients");
      brIdNames.put(40, "metricOneTypeAfter");
      brIdNames.put(41, "metricOneTypeBefore");
      brIdNames.put(42, "name");
      brIdNames.put(43, "notificationPrefsVM");
      brIdNames.put(44, "payment");
      brIdNames.put(45, "postalCode");
      brIdNames.put(46, "roomLayoutDescription");
      brIdNames.put(47, "roomLayoutName");
      brIdNames.put(48, "selected");
      brIdNames.put(49, "selectedPricingOption");
      brIdNames.put(50, "showLoading");
      brIdNames.put(51, "smsEnabled");
      brIdNames.put(52, "storedCard");
      brIdNames.put(53, "subtitle");
      brIdNames.put(54, "title");
      brIdNames.put(55, "uiState");
      brIdNames.put(56, "unpaidsSelected");
      brIdNames.put(57, "viewModel");
      brIdNames.put(58, "viewState");
      // "vm" here and "viewModel" at 57 are separate entries; the table maps each id to exactly
      // one name.
      brIdNames.put(59, "vm");
      // Highest id in the table; 61 and above return null from convertBrIdToString.
      brIdNames.put(60, "walkInFilterActive");
    }
  }

  /**
   * Serves local ids 1 to 50. Each case compares the tag with one literal: a match constructs the
   * binding from the component and view, and a mismatch throws IllegalArgumentException naming the
   * layout and the tag received.
   */
  private final ViewDataBinding internalGetViewDataBinding0(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // The case labels are the named constants, so renumbering a constant updates its case label
    // automatically. What renumbering can change is which helper getDataBinder calls for it.
    switch (localizedLayoutId) {
      case LAYOUT_ACTIVITYACCOUNTMANAGER: {
        // The literal is the receiver of equals, so a tag of any type, String or not, just
        // compares false and leads to the exception. No method is ever called on the tag itself.
        if ("layout/activity_account_manager_0".equals(tag)) {
          return new ActivityAccountManagerBindingImpl(component, view);
        }
        // Thrown instead of returning null because the layout is known but the root carries
        // another layout's tag or an unexpected variant. The message includes the received tag,
        // which shows which layout the view really came from.
        throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYADDCLIENT: {
        if ("layout/activity_add_client_0".equals(tag)) {
          return new ActivityAddClientBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_add_client is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYAPPOINTMENTDETAIL: {
        if ("layout/activity_appointment_detail_0".equals(tag)) {
          return new ActivityAppointmentDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_appointment_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCLIENTFORMS: {
        if ("layout/activity_client_forms_0".equals(tag)) {
          // The one case in this helper whose binding class name is not formed from its layout
          // name; renaming either one means editing this line by hand.
          return new ActivityIxreZaBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_client_forms is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCLIENTPROFILE: {
        if ("layout/activity_client_profile_0".equals(tag)) {
          return new ActivityClientProfileBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_client_profile is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYCONTRACTDETAILS: {
        if ("layout/activity_contract_details_0".equals(tag)) {
          return new ActivityContractDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_contract_details is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYEDITCARTITEM: {
        if ("layout/activity_edit_cartitem_0".equals(tag)) {
          return new ActivityEditCartitemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_edit_cartitem is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYISSUEREFUND: {
        if ("layout/activity_issue_refund_0".equals(tag)) {
          return new ActivityIssueRefundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_issue_refund is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYLIABILITYWAIVER: {
        if ("layout/activity_liability_waiver_0".equals(tag)) {
          return new ActivityLiabilityWaiverBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_liability_waiver is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYRECONCILEUNPAIDS: {
        if ("layout/activity_reconcile_unpaids_0".equals(tag)) {
          return new ActivityReconcileUnpaidsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_reconcile_unpaids is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSALESDETAIL: {
        if ("layout/activity_sales_detail_0".equals(tag)) {
          return new ActivitySalesDetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_sales_detail is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSELECTSTAFF: {
        if ("layout/activity_select_staff_0".equals(tag)) {
          return new ActivitySelectStaffBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_select_staff is invalid. Received: " + tag);
      }
      case LAYOUT_ACTIVITYSHOPPINGCART: {
        if ("layout/activity_shopping_cart_0".equals(tag)) {
          return new ActivityShoppingCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for activity_shopping_cart is invalid. Received: " + tag);
      }
      case LAYOUT_BROWSEEMPTYSCREEN: {
        if ("layout/browse_empty_screen_0".equals(tag)) {
          return new BrowseEmptyScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for browse_empty_screen is invalid. Received: " + tag);
      }
      case LAYOUT_CLIENTVISITLISTITEM: {
        if ("layout/client_visit_list_item_0".equals(tag)) {
          return new ClientVisitListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for client_visit_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGCLIENTCONTRACTPURCHASES: {
        if ("layout/dialog_client_contract_purchases_0".equals(tag)) {
          return new DialogClientContractPurchasesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_client_contract_purchases is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGEDITAMOUNT: {
        if ("layout/dialog_edit_amount_0".equals(tag)) {
          return new DialogEditAmountBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_amount is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGEDITCARTDETAILS: {
        if ("layout/dialog_edit_cart_details_0".equals(tag)) {
          return new DialogEditCartDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_cart_details is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGEDITNOTIFICATIONPREFERENCES: {
        if ("layout/dialog_edit_notification_preferences_0".equals(tag)) {
          return new DialogEditNotificationPreferencesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_edit_notification_preferences is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGEMAILENTRYVIEW: {
        if ("layout/dialog_email_entry_view_0".equals(tag)) {
          return new DialogEmailEntryViewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_email_entry_view is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGMULTILOGINFTU: {
        if ("layout/dialog_multi_login_ftu_0".equals(tag)) {
          return new DialogMultiLoginFtuBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_multi_login_ftu is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSALESFILTER: {
        if ("layout/dialog_sales_filter_0".equals(tag)) {
          return new DialogSalesFilterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_sales_filter is invalid. Received: " + tag);
      }
      case LAYOUT_DIALOGSELECTRETAILLOCATION: {
        if ("layout/dialog_select_retail_location_0".equals(tag)) {
          return new DialogSelectRetailLocationBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for dialog_select_retail_location is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTACCOUNTPICKER: {
        if ("layout/fragment_account_picker_0".equals(tag)) {
          return new FragmentAccountPickerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_account_picker is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTADDONS: {
        if ("layout/fragment_add_ons_0".equals(tag)) {
          return new FragmentAddOnsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_add_ons is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTAPPOINTMENTREQUEST: {
        if ("layout/fragment_appointment_request_0".equals(tag)) {
          return new FragmentAppointmentRequestBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_appointment_request is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTBROWSEFAVORITES: {
        if ("layout/fragment_browse_favorites_0".equals(tag)) {
          return new FragmentBrowseFavoritesBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_browse_favorites is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCARDREADER: {
        if ("layout/fragment_card_reader_0".equals(tag)) {
          return new FragmentCardReaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_card_reader is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCART: {
        if ("layout/fragment_cart_0".equals(tag)) {
          return new FragmentCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCARTREVIEW: {
        if ("layout/fragment_cart_review_0".equals(tag)) {
          return new FragmentCartReviewBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_cart_review is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCLASSREGISTRANTS: {
        if ("layout/fragment_class_registrants_0".equals(tag)) {
          return new FragmentClassRegistrantsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_class_registrants is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCLASSUNPAIDS: {
        if ("layout/fragment_class_unpaids_0".equals(tag)) {
          return new FragmentClassUnpaidsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_class_unpaids is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCLASSWAITLIST: {
        if ("layout/fragment_class_waitlist_0".equals(tag)) {
          return new FragmentClassWaitlistBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_class_waitlist is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCLIENTACCOUNTDETAILS: {
        if ("layout/fragment_client_account_details_0".equals(tag)) {
          return new FragmentClientAccountDetailsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_client_account_details is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCLIENTS: {
        if ("layout/fragment_clients_0".equals(tag)) {
          return new FragmentClientsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_clients is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTCUSTOMTIP: {
        if ("layout/fragment_custom_tip_0".equals(tag)) {
          return new FragmentCustomTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_custom_tip is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEDITCARTITEM: {
        if ("layout/fragment_edit_cart_item_0".equals(tag)) {
          // EditCartItemFragmentGenericBindingImpl serves fragment_edit_cart_item, while
          // activity_edit_cartitem above is served by ActivityEditCartitemBindingImpl.
          return new EditCartItemFragmentGenericBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_cart_item is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEDITCLIENTPROFILE: {
        if ("layout/fragment_edit_client_profile_0".equals(tag)) {
          // The tag literal uses the layout name, while the class built here is
          // EditClientProfileFragmentGenericBindingImpl.
          return new EditClientProfileFragmentGenericBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_edit_client_profile is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTEMAILCONFIRMATION: {
        if ("layout/fragment_email_confirmation_0".equals(tag)) {
          // Same pattern: tag by layout name, binding class
          // EmailConfirmationFragmentGenericBindingImpl.
          return new EmailConfirmationFragmentGenericBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_email_confirmation is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTENTERPAYMENTINFO: {
        if ("layout/fragment_enter_payment_info_0".equals(tag)) {
          return new FragmentEnterPaymentInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_enter_payment_info is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTFEEDBACK: {
        if ("layout/fragment_feedback_0".equals(tag)) {
          return new FragmentFeedbackBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTISSUEREFUND: {
        if ("layout/fragment_issue_refund_0".equals(tag)) {
          return new FragmentIssueRefundBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_issue_refund is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new FragmentLoginBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTMORE: {
        if ("layout/fragment_more_0".equals(tag)) {
          return new FragmentMoreBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTOTHERAPPOINTMENTS: {
        if ("layout/fragment_other_appointments_0".equals(tag)) {
          return new FragmentOtherAppointmentsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_appointments is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPRICINGOPTIONS: {
        if ("layout/fragment_pricing_options_0".equals(tag)) {
          return new FragmentPricingOptionsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_pricing_options is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTPUSHNOTIFICATIONS: {
        if ("layout/fragment_push_notifications_0".equals(tag)) {
          return new FragmentPushNotificationsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_push_notifications is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRECONCILEUNPAIDS: {
        if ("layout/fragment_reconcile_unpaids_0".equals(tag)) {
          return new FragmentReconcileUnpaidsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reconcile_unpaids is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTRETAIL: {
        if ("layout/fragment_retail_0".equals(tag)) {
          return new FragmentRetailBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_retail is invalid. Received: " + tag);
      }
      // Last case of this helper, for local id 50; the next id, 51, is handled in
      // internalGetViewDataBinding1.
      case LAYOUT_FRAGMENTSETTINGS: {
        if ("layout/fragment_settings_0".equals(tag)) {
          return new FragmentSettingsBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_settings is invalid. Received: " + tag);
      }
    }
    // Every constant from 1 to 50 has a case above, so when called from getDataBinder this return
    // is reached only if a constant in that range loses its case.
    return null;
  }

  /**
   * Serves local ids 51 to 100, using the same compare-then-construct-or-throw pattern as
   * internalGetViewDataBinding0. Its one special case is view_class_details_header, which accepts
   * two tags.
   */
  private final ViewDataBinding internalGetViewDataBinding1(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    switch (localizedLayoutId) {
      // First case in this helper, for local id 51; it must stay here and not in helper 0, because
      // (51 - 1) / 50 = 1.
      case LAYOUT_FRAGMENTTAPTOPAY: {
        if ("layout/fragment_tap_to_pay_0".equals(tag)) {
          return new FragmentTapToPayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_tap_to_pay is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTVIEWCLIENTPROFILE: {
        if ("layout/fragment_view_client_profile_0".equals(tag)) {
          // fragment_view_client_profile is served by ClientProfileFragmentGenericBindingImpl, not
          // by a class formed from the layout name.
          return new ClientProfileFragmentGenericBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for fragment_view_client_profile is invalid. Received: " + tag);
      }
      case LAYOUT_GENERICERRORSCREEN: {
        if ("layout/generic_error_screen_0".equals(tag)) {
          return new GenericErrorScreenBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for generic_error_screen is invalid. Received: " + tag);
      }
      case LAYOUT_ITEMADDACCOUNTFOOTER: {
        if ("layout/item_add_account_footer_0".equals(tag)) {
          return new ItemAddAccountFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for item_add_account_footer is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTDASHBOARDSUBVIEWBASIC: {
        if ("layout/layout_dashboard_subview_basic_0".equals(tag)) {
          // layout_dashboard_subview_basic is served by DashboardCardSubViewGenericBindingImpl.
          return new DashboardCardSubViewGenericBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_subview_basic is invalid. Received: " + tag);
      }
      case LAYOUT_LAYOUTDASHBOARDSUBVIEWNEW: {
        if ("layout/layout_dashboard_subview_new_0".equals(tag)) {
          // layout_dashboard_subview_new is served by DashBoardCardSubViewNewReturningBindingImpl;
          // the spelling differs from the class used for id 55.
          return new DashBoardCardSubViewNewReturningBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for layout_dashboard_subview_new is invalid. Received: " + tag);
      }
      case LAYOUT_PRICINGOPTIONCATEGORYITEM: {
        if ("layout/pricing_option_category_item_0".equals(tag)) {
          return new PricingOptionCategoryItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pricing_option_category_item is invalid. Received: " + tag);
      }
      case LAYOUT_PRICINGOPTIONITEM: {
        if ("layout/pricing_option_item_0".equals(tag)) {
          return new PricingOptionItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pricing_option_item is invalid. Received: " + tag);
      }
      case LAYOUT_PRICINGOPTIONITEMSELECT: {
        if ("layout/pricing_option_item_select_0".equals(tag)) {
          return new PricingOptionItemSelectBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for pricing_option_item_select is invalid. Received: " + tag);
      }
      case LAYOUT_RECONCILIATIONITEM: {
        if ("layout/reconciliation_item_0".equals(tag)) {
          return new ReconciliationItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for reconciliation_item is invalid. Received: " + tag);
      }
      case LAYOUT_SELECTSTAFFITEMLAYOUT: {
        if ("layout/select_staff_item_layout_0".equals(tag)) {
          return new SelectStaffItemLayoutBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for select_staff_item_layout is invalid. Received: " + tag);
      }
      case LAYOUT_SETTINGITEMADDITIONALCHARGE: {
        if ("layout/setting_item_additional_charge_0".equals(tag)) {
          return new SettingItemAdditionalChargeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_additional_charge is invalid. Received: " + tag);
      }
      case LAYOUT_SETTINGITEMEXTERNALCALENDAR: {
        if ("layout/setting_item_external_calendar_0".equals(tag)) {
          return new SettingItemExternalCalendarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_item_external_calendar is invalid. Received: " + tag);
      }
      case LAYOUT_SETTINGLISTITEM: {
        if ("layout/setting_list_item_0".equals(tag)) {
          return new SettingListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for setting_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_UNPAIDSCHEDULEITEM: {
        if ("layout/unpaid_schedule_item_0".equals(tag)) {
          return new UnpaidScheduleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for unpaid_schedule_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWALACARTETIP: {
        if ("layout/view_a_la_carte_tip_0".equals(tag)) {
          return new ViewALaCarteTipBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_a_la_carte_tip is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWACCOUNTITEM: {
        if ("layout/view_account_item_0".equals(tag)) {
          return new ViewAccountItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_account_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWACTIONBARCLIENTCART: {
        if ("layout/view_actionbar_client_cart_0".equals(tag)) {
          return new ViewActionbarClientCartBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_actionbar_client_cart is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWAPPOINTMENTCLIENTROW: {
        if ("layout/view_appointment_client_row_0".equals(tag)) {
          return new ViewAppointmentClientRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_appointment_client_row is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWAPPOINTMENTDETAILCARD: {
        if ("layout/view_appointment_detail_card_0".equals(tag)) {
          return new ViewAppointmentDetailCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_appointment_detail_card is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWAPPOINTMENTINFOCARD: {
        if ("layout/view_appointment_info_card_0".equals(tag)) {
          return new ViewAppointmentInfoCardBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_appointment_info_card is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWBROWSERETAILROW: {
        if ("layout/view_browse_retail_row_0".equals(tag)) {
          return new ViewBrowseRetailRowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_browse_retail_row is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWCARDACCOUNTITEM: {
        if ("layout/view_card_account_item_0".equals(tag)) {
          return new ViewCardAccountItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_card_account_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWCARTFOOTER: {
        if ("layout/view_cart_footer_0".equals(tag)) {
          return new ViewCartFooterBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cart_footer is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWCARTLISTITEM: {
        if ("layout/view_cart_list_item_0".equals(tag)) {
          return new ViewCartListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cart_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWCARTPAYMENTLISTITEM: {
        if ("layout/view_cart_payment_list_item_0".equals(tag)) {
          return new ViewCartPaymentListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cart_payment_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWCARTTOP: {
        if ("layout/view_cart_top_0".equals(tag)) {
          return new ViewCartTopBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_cart_top is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWCLASSDETAILSHEADER: {
        // A root tagged with the layout-land string gets ViewClassDetailsHeaderBindingLandImpl.
        // The two literals differ, so testing this one first changes nothing, but both must be
        // listed or that variant would throw.
        if ("layout-land/view_class_details_header_0".equals(tag)) {
          return new ViewClassDetailsHeaderBindingLandImpl(component, view);
        }
        // A root tagged with the plain layout string gets ViewClassDetailsHeaderBindingImpl.
        if ("layout/view_class_details_header_0".equals(tag)) {
          return new ViewClassDetailsHeaderBindingImpl(component, view);
        }
        // Any other tag throws, including the tag of a different layout. The message shows only
        // the received tag, not which of the two literals was expected.
        throw new IllegalArgumentException("The tag for view_class_details_header is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWCLIENTFORMBANNER: {
        if ("layout/view_client_form_banner_0".equals(tag)) {
          return new ViewClientFormBannerBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_client_form_banner is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWCLIENTLISTITEM: {
        if ("layout/view_client_list_item_0".equals(tag)) {
          // view_client_list_item is served by ClientListItemGenericBindingImpl.
          return new ClientListItemGenericBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_client_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWCLIENTSTOOLBAR: {
        if ("layout/view_clients_toolbar_0".equals(tag)) {
          return new ViewClientsToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_clients_toolbar is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWEDITADDONITEM: {
        if ("layout/view_edit_addon_item_0".equals(tag)) {
          return new ViewEditAddonItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_edit_addon_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWEDITSTOREDCARD: {
        if ("layout/view_edit_stored_card_0".equals(tag)) {
          // view_edit_stored_card is served by EditStoredCardGenericBindingImpl.
          return new EditStoredCardGenericBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_edit_stored_card is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWENTERBILLINGINFO: {
        if ("layout/view_enter_billing_info_0".equals(tag)) {
          return new ViewEnterBillingInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_enter_billing_info is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWENTERPAYMENTACHINFO: {
        if ("layout/view_enter_payment_ach_info_0".equals(tag)) {
          return new ViewEnterPaymentAchInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_enter_payment_ach_info is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWENTERPAYMENTCCINFO: {
        if ("layout/view_enter_payment_cc_info_0".equals(tag)) {
          return new ViewEnterPaymentCcInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_enter_payment_cc_info is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWENTERPAYMENTGIFTCARDINFO: {
        if ("layout/view_enter_payment_giftcard_info_0".equals(tag)) {
          return new ViewEnterPaymentGiftcardInfoBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_enter_payment_giftcard_info is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWFIRSTTIMEUSE: {
        if ("layout/view_first_time_use_0".equals(tag)) {
          return new ViewFirstTimeUseBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_first_time_use is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWFORMULANOTELISTITEM: {
        if ("layout/view_formula_note_list_item_0".equals(tag)) {
          return new ViewFormulaNoteListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_formula_note_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWGIFTCARDIDENTRYLISTROW: {
        if ("layout/view_giftcard_id_entry_listrow_0".equals(tag)) {
          return new ViewGiftcardIdEntryListrowBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_giftcard_id_entry_listrow is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWLOADINGOVERLAY: {
        if ("layout/view_loading_overlay_0".equals(tag)) {
          return new ViewLoadingOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_loading_overlay is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWOVERLAY: {
        if ("layout/view_overlay_0".equals(tag)) {
          return new ViewOverlayBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_overlay is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWPERMISSIONRATIONALE: {
        if ("layout/view_permission_rationale_0".equals(tag)) {
          return new ViewPermissionRationaleBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_permission_rationale is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWREFUNDPAYMENTLISTITEM: {
        if ("layout/view_refund_payment_list_item_0".equals(tag)) {
          return new ViewRefundPaymentListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_refund_payment_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWREFUNDABLESALEITEM: {
        if ("layout/view_refundable_sale_item_0".equals(tag)) {
          return new ViewRefundableSaleItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_refundable_sale_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWREGISTRANTITEM: {
        if ("layout/view_registrant_item_0".equals(tag)) {
          return new ViewRegistrantItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_registrant_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWRETAILBOTTOMBUTTON: {
        if ("layout/view_retail_bottom_button_0".equals(tag)) {
          return new ViewRetailBottomButtonBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_retail_bottom_button is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWSALEDETAILPAYMENTITEM: {
        if ("layout/view_sale_detail_payment_item_0".equals(tag)) {
          return new ViewSaleDetailPaymentItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sale_detail_payment_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWSALEDETAILSOLDITEM: {
        if ("layout/view_sale_detail_sold_item_0".equals(tag)) {
          return new ViewSaleDetailSoldItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sale_detail_sold_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWSALEITEMCONTRACTLISTITEM: {
        if ("layout/view_saleitem_contract_list_item_0".equals(tag)) {
          // Last case of this helper, for local id 100; id 101 is served by
          // internalGetViewDataBinding2.
          return new ViewSaleitemContractListItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_saleitem_contract_list_item is invalid. Received: " + tag);
      }
    }
    // Every constant from 51 to 100 has a case above, so when called from getDataBinder this
    // return is reached only if one of them loses its case.
    return null;
  }

  /**
   * Serves local ids 101 to 109, from LAYOUT_VIEWSALESREPORTITEM through LAYOUT_FRAGMENTSCREENSHARE.
   * By the division in getDataBinder this helper covers ids up to 150. New constants from 110 to
   * 150 belong here, and higher ones need another helper.
   */
  private final ViewDataBinding internalGetViewDataBinding2(DataBindingComponent component,
      View view, int localizedLayoutId, Object tag) {
    // Same pattern as the other helpers: one literal per case, and a match constructs the binding
    // while a mismatch throws.
    switch (localizedLayoutId) {
      // First case in this helper, for local id 101.
      case LAYOUT_VIEWSALESREPORTITEM: {
        if ("layout/view_sales_report_item_0".equals(tag)) {
          return new ViewSalesReportItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_sales_report_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWSERVICECATEGORY: {
        if ("layout/view_service_category_0".equals(tag)) {
          return new ViewServiceCategoryBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_category is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWSERVICECATEGORYTYPE: {
        if ("layout/view_service_category_type_0".equals(tag)) {
          return new ViewServiceCategoryTypeBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_service_category_type is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWSTAFFLISTITEM: {
        if ("layout/view_staff_list_item_0".equals(tag)) {
          // view_staff_list_item is served by StaffListItemGenericBindingImpl.
          return new StaffListItemGenericBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_staff_list_item is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWSUBSTITUTECLASSSTAFFHEADER: {
        if ("layout/view_substitute_class_staff_header_0".equals(tag)) {
          return new ViewSubstituteClassStaffHeaderBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_substitute_class_staff_header is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWTOOLBAR: {
        if ("layout/view_toolbar_0".equals(tag)) {
          return new ViewToolbarBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_toolbar is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWVIEWSTOREDCARD: {
        if ("layout/view_view_stored_card_0".equals(tag)) {
          // view_view_stored_card is served by ViewStoredCardGenericBindingImpl, while
          // view_edit_stored_card, id 83, uses EditStoredCardGenericBindingImpl.
          return new ViewStoredCardGenericBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_view_stored_card is invalid. Received: " + tag);
      }
      case LAYOUT_VIEWWAITLISTITEM: {
        if ("layout/view_waitlist_item_0".equals(tag)) {
          // The case for id 108; together with 109 below it, it shows helper 2 taking values past
          // the first eight in its range.
          return new ViewWaitlistItemBindingImpl(component, view);
        }
        throw new IllegalArgumentException("The tag for view_waitlist_item is invalid. Received: " + tag);
      }
      case LAYOUT_FRAGMENTSCREENSHARE: {
        if ("layout/fragment_screen_share_0".equals(tag)) {
          // Written with its full package name because this class is not in the imports above; the
          // effect is the same as importing it.
          return new com.galrelor.express.databinding.FragmentScreenShareBindingImpl(component, view);
        }
        // As in every other case, a mapped layout whose root carries any other tag fails here
        // rather than getting a null binding.
        throw new IllegalArgumentException("The tag for fragment_screen_share is invalid. Received: " + tag);
      }
    }
    // Only ids 101 to 109 reach this method. A null here means a constant in that range has no
    // case below.
    return null;
  }
}
