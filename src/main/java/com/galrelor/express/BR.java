/*
 * Assigns each listed name a fixed int id. The 61 ids run from 0 to 60 without gaps, in ASCII
 * order of the field names. Adding a name in that order renumbers every later constant, so code
 * should refer to the fields rather than their numbers.
 */
package com.galrelor.express;

public class BR {
  /**
   * _all gets 0 because the underscore sorts before every lowercase letter.
   */
  public static final int _all = 0;

  public static final int addressLine = 1;

  /**
   * addressLine1 and addressLine2 follow addressLine because a name that extends another sorts
   * after it.
   */
  public static final int addressLine1 = 2;

  public static final int addressLine2 = 3;

  public static final int adminArea = 4;

  public static final int bannerVm = 5;

  public static final int birthdayString = 6;

  public static final int ccExpiresText = 7;

  public static final int ccInfo = 8;

  public static final int ccNumber = 9;

  public static final int client = 10;

  public static final int clientId = 11;

  public static final int countryCode = 12;

  public static final int creationDateString = 13;

  public static final int dateRangeActive = 14;

  public static final int description = 15;

  public static final int dialog = 16;

  public static final int disabled = 17;

  public static final int editMode = 18;

  public static final int emailDialogModel = 19;

  public static final int emailEnabled = 20;

  public static final int error = 21;

  public static final int errorMessage = 22;

  public static final int footer = 23;

  public static final int hasAction = 24;

  public static final int hasCc = 25;

  public static final int hasPricingOptions = 26;

  public static final int hasRelationships = 27;

  public static final int header = 28;

  public static final int isGone = 29;

  public static final int isReAuth = 30;

  public static final int isStoredCardGonnaExpire = 31;

  public static final int loading = 32;

  public static final int locality = 33;

  public static final int localityAdminPostalArea = 34;

  public static final int metric = 35;

  public static final int metric1 = 36;

  /**
   * Digits sort before uppercase letters, so metric1NewClients (37) and metric2ReturningClients
   * (39) come before metricOneTypeAfter (40).
   */
  public static final int metric1NewClients = 37;

  public static final int metric2 = 38;

  public static final int metric2ReturningClients = 39;

  public static final int metricOneTypeAfter = 40;

  public static final int metricOneTypeBefore = 41;

  public static final int name = 42;

  public static final int notificationPrefsVM = 43;

  public static final int payment = 44;

  public static final int postalCode = 45;

  public static final int roomLayoutDescription = 46;

  public static final int roomLayoutName = 47;

  public static final int selected = 48;

  public static final int selectedPricingOption = 49;

  public static final int showLoading = 50;

  public static final int smsEnabled = 51;

  public static final int storedCard = 52;

  public static final int subtitle = 53;

  public static final int title = 54;

  public static final int uiState = 55;

  public static final int unpaidsSelected = 56;

  /**
   * viewModel (57) precedes viewState (58) because M sorts before S. Both precede vm (59) because
   * i sorts before m.
   */
  public static final int viewModel = 57;

  public static final int viewState = 58;

  public static final int vm = 59;

  public static final int walkInFilterActive = 60;
}
