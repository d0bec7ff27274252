/*
 * Binds a Room database of twelve cached tables to SQLite. It creates the tables, drops them for
 * destructive migration, checks their schema, tracks changes, clears them in bulk and builds one
 * DAO implementation per table on demand. createOpenHelper wraps a RoomOpenHelper whose delegate
 * callbacks create or drop tables, tell registered callbacks what happened and compare each live
 * table with an expected TableInfo description. Every SQL statement runs either directly on the
 * SupportSQLiteDatabase or, when that object is a platform SQLiteDatabase, through
 * SQLiteInstrumentation so the New Relic agent records it. The list of table names is repeated in
 * createAllTables, dropAllTables, onValidateSchema, createInvalidationTracker and clearAllTables,
 * so adding or renaming a table means changing all five together. The DAO getters lock on the
 * database instance and create each implementation at most once.
 */
package com.galrelor.mbbizsdk.database.sql;

import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.galrelor.express.feature.externalcalendar.data.CalendarSubscriptionDao;
import com.galrelor.express.feature.externalcalendar.data.CalendarSubscriptionDao_Impl;
import com.galrelor.mbbizsdk.database.sql.daos.AppointmentOptionsDao;
import com.galrelor.mbbizsdk.database.sql.daos.AppointmentOptionsDao_Impl;
import com.galrelor.mbbizsdk.database.sql.daos.ClassDao;
import com.galrelor.mbbizsdk.database.sql.daos.ClassDao_Impl;
import com.galrelor.mbbizsdk.database.sql.daos.DashboardMetricDao;
import com.galrelor.mbbizsdk.database.sql.daos.DashboardMetricDao_Impl;
import com.galrelor.mbbizsdk.database.sql.daos.GetMerchantCapabilitiesDao;
import com.galrelor.mbbizsdk.database.sql.daos.GetMerchantCapabilitiesDao_Impl;
import com.galrelor.mbbizsdk.database.sql.daos.LocationDao;
import com.galrelor.mbbizsdk.database.sql.daos.LocationDao_Impl;
import com.galrelor.mbbizsdk.database.sql.daos.MobileProviderDao;
import com.galrelor.mbbizsdk.database.sql.daos.MobileProviderDao_Impl;
import com.galrelor.mbbizsdk.database.sql.daos.PaymentMethodTypeRulesDao;
import com.galrelor.mbbizsdk.database.sql.daos.PaymentMethodTypeRulesDao_Impl;
import com.galrelor.mbbizsdk.database.sql.daos.RelationshipTypeDao;
import com.galrelor.mbbizsdk.database.sql.daos.RelationshipTypeDao_Impl;
import com.galrelor.mbbizsdk.database.sql.daos.SiteInformationDao;
import com.galrelor.mbbizsdk.database.sql.daos.SiteInformationDao_Impl;
import com.galrelor.mbbizsdk.database.sql.daos.StaffPermissionsDao;
import com.galrelor.mbbizsdk.database.sql.daos.StaffPermissionsDao_Impl;
import com.galrelor.mbbizsdk.database.sql.daos.StripeTerminalLocationDao;
import com.galrelor.mbbizsdk.database.sql.daos.StripeTerminalLocationDao_Impl;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.SQLiteInstrumentation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The suppressions silence unchecked-cast and deprecated-API warnings inside the class body. The
 * Instrumented marker goes with the SQLiteInstrumentation calls below, which hand each statement
 * to the New Relic agent instead of running it directly.
 */
@SuppressWarnings({"unchecked", "deprecation"})
@Instrumented
public final class SiteSpecificRoomDatabase_Impl extends SiteSpecificRoomDatabase {
  // Cached DAO implementations, one field per getter, each null until its getter first runs and
  // then kept for the life of this database object. volatile lets a thread that reads the field
  // outside the lock in a getter see a fully constructed instance written by another thread.
  // Without it, that unlocked read could observe the reference before the constructor's writes are
  // visible.
  private volatile ClassDao _classDao;

  // Filled on the first call to mobileProviderDao() and returned unchanged on every later call.
  private volatile MobileProviderDao _mobileProviderDao;

  // Filled on the first call to paymentMethodTypeRulesDao(); stays null until then.
  private volatile PaymentMethodTypeRulesDao _paymentMethodTypeRulesDao;

  // Filled on the first call to relationshipTypeDao(), which is the first getter declared in this
  // class.
  private volatile RelationshipTypeDao _relationshipTypeDao;

  // Filled on the first call to staffPermissionsDao().
  private volatile StaffPermissionsDao _staffPermissionsDao;

  // Filled on the first call to dashboardMetricDao().
  private volatile DashboardMetricDao _dashboardMetricDao;

  // Filled on the first call to siteInformationDao().
  private volatile SiteInformationDao _siteInformationDao;

  // Filled by locationsDao(); the getter's name differs from this field's, so search by type when
  // tracing its use.
  private volatile LocationDao _locationDao;

  // Filled on the first call to stripeTerminalLocationDao().
  private volatile StripeTerminalLocationDao _stripeTerminalLocationDao;

  // Filled on the first call to getMerchantCapabilitiesDao().
  private volatile GetMerchantCapabilitiesDao _getMerchantCapabilitiesDao;

  // Its type comes from the externalcalendar data package rather than the sdk daos package.
  // getCalendarSubscriptionDao() fills it the same way as the others.
  private volatile CalendarSubscriptionDao _calendarSubscriptionDao;

  // Filled on the first call to appointmentOptionsDao(), the last getter in the class.
  private volatile AppointmentOptionsDao _appointmentOptionsDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
    // RoomOpenHelper acts as the SQLite open callback and calls into the anonymous Delegate for
    // the create, drop, open, migrate and validate steps. The integer passed to Delegate is the
    // schema version that Room compares with the file's stored version to decide whether
    // migrations run. The first hash string after the delegate must be character-for-character the
    // value inserted into room_master_table in createAllTables, because RoomOpenHelper compares
    // the stored hash with it when a file opens. The second string is the legacy hash, which
    // RoomOpenHelper also accepts.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(7340000) {
      // Runs when RoomOpenHelper sets up a fresh file and again right after dropAllTables during a
      // destructive migration. Every statement uses IF NOT EXISTS, so running it against a file
      // that already has one of these tables leaves that table and its rows untouched instead of
      // failing. A table whose definition has changed is not altered here; only the validation
      // step would notice the difference.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each statement runs through one of two paths with identical SQL. If the object is not a
        // platform SQLiteDatabase, the support interface's own execSQL runs it. Otherwise
        // SQLiteInstrumentation.execSQL runs it so the agent can time it. Widening to Object keeps
        // the type test legal in Java whatever the declared relation between the two types. Both
        // strings of each pair must be edited together, or instrumented and plain runs would build
        // different schemas.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          // The classes table has 38 columns and a TEXT primary key, id. Eleven columns are
          // nullable: staffId, locationID, imageURL, name, description, notes, lastUpdated,
          // liveStreamLink, timezoneId, startDateTime and endDateTime. All the others reject NULL.
          // A second row with an existing id conflicts on the primary key, and how that conflict
          // resolves depends on the insert the DAO issues.
          _db.execSQL("CREATE TABLE IF NOT EXISTS `classes` (`programId` INTEGER NOT NULL, `sessionTypeId` INTEGER NOT NULL, `staffId` TEXT, `totalBookedWaitlist` INTEGER NOT NULL, `locationID` TEXT, `imageURL` TEXT, `name` TEXT, `description` TEXT, `notes` TEXT, `lastUpdated` INTEGER, `MaxCapacity` INTEGER NOT NULL, `totalBooked` INTEGER NOT NULL, `totalSignedIn` INTEGER NOT NULL, `isCancelled` INTEGER NOT NULL, `ClassScheduleID` INTEGER NOT NULL, `webCapacity` INTEGER NOT NULL, `webBooked` INTEGER NOT NULL, `semesterID` INTEGER NOT NULL, `resourceID` INTEGER NOT NULL, `substitute` INTEGER NOT NULL, `active` INTEGER NOT NULL, `isWaitlistAvailable` INTEGER NOT NULL, `isEnrolled` INTEGER NOT NULL, `hideCancel` INTEGER NOT NULL, `IsAvailable` INTEGER NOT NULL, `liveStreamLink` TEXT, `isLorrenorLiveStream` INTEGER NOT NULL, `timezoneId` TEXT, `count` INTEGER NOT NULL, `allowUnpaid` INTEGER NOT NULL, `isSingleDayEnrollment` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `id` TEXT NOT NULL, `startDateTime` INTEGER, `endDateTime` INTEGER, `holidayCancel` INTEGER NOT NULL, `mPlaceholder` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          // The same CREATE text, passed through the New Relic wrapper. The cast back from Object
          // cannot fail here because this branch is only reached after the type test succeeded.
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS `classes` (`programId` INTEGER NOT NULL, `sessionTypeId` INTEGER NOT NULL, `staffId` TEXT, `totalBookedWaitlist` INTEGER NOT NULL, `locationID` TEXT, `imageURL` TEXT, `name` TEXT, `description` TEXT, `notes` TEXT, `lastUpdated` INTEGER, `MaxCapacity` INTEGER NOT NULL, `totalBooked` INTEGER NOT NULL, `totalSignedIn` INTEGER NOT NULL, `isCancelled` INTEGER NOT NULL, `ClassScheduleID` INTEGER NOT NULL, `webCapacity` INTEGER NOT NULL, `webBooked` INTEGER NOT NULL, `semesterID` INTEGER NOT NULL, `resourceID` INTEGER NOT NULL, `substitute` INTEGER NOT NULL, `active` INTEGER NOT NULL, `isWaitlistAvailable` INTEGER NOT NULL, `isEnrolled` INTEGER NOT NULL, `hideCancel` INTEGER NOT NULL, `IsAvailable` INTEGER NOT NULL, `liveStreamLink` TEXT, `isLorrenorLiveStream` INTEGER NOT NULL, `timezoneId` TEXT, `count` INTEGER NOT NULL, `allowUnpaid` INTEGER NOT NULL, `isSingleDayEnrollment` INTEGER NOT NULL, `isFree` INTEGER NOT NULL, `id` TEXT NOT NULL, `startDateTime` INTEGER, `endDateTime` INTEGER, `holidayCancel` INTEGER NOT NULL, `mPlaceholder` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // mobile_providers uses an INTEGER id as its key. Only id, active and timestamp are NOT
        // NULL; name and address may be NULL. Unlike several other tables, it has no mPlaceholder
        // column, and the validation map below likewise lists five columns.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `mobile_providers` (`id` INTEGER NOT NULL, `name` TEXT, `address` TEXT, `active` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS `mobile_providers` (`id` INTEGER NOT NULL, `name` TEXT, `address` TEXT, `active` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // payment_method_type_rules has 11 columns keyed by an INTEGER id. type, paymentNotesLabel
        // and name are the only nullable columns; the allow* and paymentNotesEnabled columns are
        // INTEGER NOT NULL.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `payment_method_type_rules` (`type` TEXT, `id` INTEGER NOT NULL, `active` INTEGER NOT NULL, `allowZeroDollarPayment` INTEGER NOT NULL, `allowGreaterThanZeroPayment` INTEGER NOT NULL, `allowRefunds` INTEGER NOT NULL, `paymentNotesEnabled` INTEGER NOT NULL, `paymentNotesLabel` TEXT, `name` TEXT, `mPlaceholder` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS `payment_method_type_rules` (`type` TEXT, `id` INTEGER NOT NULL, `active` INTEGER NOT NULL, `allowZeroDollarPayment` INTEGER NOT NULL, `allowGreaterThanZeroPayment` INTEGER NOT NULL, `allowRefunds` INTEGER NOT NULL, `paymentNotesEnabled` INTEGER NOT NULL, `paymentNotesLabel` TEXT, `name` TEXT, `mPlaceholder` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // The mixed-case table name relationshipTypes is quoted with backticks and must be spelled
        // the same way in the drop, validation, tracker and clear steps. It has four columns: the
        // INTEGER id key, two nullable name columns and timestamp.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `relationshipTypes` (`id` INTEGER NOT NULL, `relationshipName1` TEXT, `relationshipName2` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS `relationshipTypes` (`id` INTEGER NOT NULL, `relationshipName1` TEXT, `relationshipName2` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // staff_permissions declares 185 columns, and each one, including the INTEGER id key,
        // mPlaceholder and timestamp, is INTEGER NOT NULL. An insert that leaves any of them NULL
        // is therefore rejected by SQLite rather than stored.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `staff_permissions` (`id` INTEGER NOT NULL, `allowedToManageClassAndEventDescriptions` INTEGER NOT NULL, `allowedToManageClassAndEventSchedule` INTEGER NOT NULL, `allowedToScheduleFreeClassAndEvent` INTEGER NOT NULL, `allowedToScheduleResourcesForClassAndEvent` INTEGER NOT NULL, `allowedToSubstituteTeachersForClassAndEvent` INTEGER NOT NULL, `allowedToBlockCopyOrCancelClassAndEventSchedule` INTEGER NOT NULL, `allowedToAddNewStaffMembers` INTEGER NOT NULL, `allowedToViewAndEditStaffPersonalInfo` INTEGER NOT NULL, `allowedToManageStaffSettings` INTEGER NOT NULL, `allowedToAdministerStaffLogins` INTEGER NOT NULL, `allowedToManageStaffMemberAvailability` INTEGER NOT NULL, `allowedToManageStaffPayRates` INTEGER NOT NULL, `allowedToViewBusinessInfoScreen` INTEGER NOT NULL, `allowedToViewGeneralSettingsAndOptionsScreen` INTEGER NOT NULL, `allowedToViewNewsAndEventsScreen` INTEGER NOT NULL, `allowedToManageClosedAndHolidayScheduling` INTEGER NOT NULL, `allowedToSeeClassAndEventOptionsScreen` INTEGER NOT NULL, `allowedToViewAppointmentOptionsScreen` INTEGER NOT NULL, `allowedToViewMediaManagementScreen` INTEGER NOT NULL, `allowedToViewMembershipOptionsScreen` INTEGER NOT NULL, `allowedToSetUpPaymentMethods` INTEGER NOT NULL, `allowedToSetUpRoomNumbers` INTEGER NOT NULL, `allowedToSellToThirdPartyPayers` INTEGER NOT NULL, `allowedToDenyThirdPartyPayments` INTEGER NOT NULL, `allowedToViewResourceManagementScreen` INTEGER NOT NULL, `allowedToDoRoomScheduling` INTEGER NOT NULL, `allowedToViewLinksAndShortcutsScreen` INTEGER NOT NULL, `allowedToMassCancelClassesEventsAndAppointments` INTEGER NOT NULL, `allowedToLocateDuplicateClientRecords` INTEGER NOT NULL, `allowedToMergeDuplicateClientRecords` INTEGER NOT NULL, `autoEmailSetup` INTEGER NOT NULL, `revenueCategoriesForServices` INTEGER NOT NULL, `revenueCategoriesForProducts` INTEGER NOT NULL, `allowedToViewActiveSessionTimesScreen` INTEGER NOT NULL, `allowedToViewSessionAndClassTypeScreen` INTEGER NOT NULL, `allowedToViewServiceCategoriesScreen` INTEGER NOT NULL, `allowedToCreatePricingOptionsAccountCreditsGiftCardsContractsAndPackages` INTEGER NOT NULL, `allowedToManageRetailProducts` INTEGER NOT NULL, `allowedToViewProductCosts` INTEGER NOT NULL, `allowedToCreateItemOrMembershipDiscountsAndRestrictions` INTEGER NOT NULL, `allowedToSetupPromotions` INTEGER NOT NULL, `managerCorrectionsEditSales` INTEGER NOT NULL, `allowedToPrintProductBarcodes` INTEGER NOT NULL, `allowedToCompleteTransactionsInPointOfSaleSystem` INTEGER NOT NULL, `allowedToRefundSales` INTEGER NOT NULL, `onlyAllowedToRefundToAccount` INTEGER NOT NULL, `allowedToCreateProductsAtPointOfSale` INTEGER NOT NULL, `allowedToEditSaleDate` INTEGER NOT NULL, `allowedToEditSalePriceAndCount` INTEGER NOT NULL, `allowedToEditSaleActivationDates` INTEGER NOT NULL, `allowedToEditSaleDiscount` INTEGER NOT NULL, `allowedToUsePayForAnotherClientAtPointOfSale` INTEGER NOT NULL, `allowedToVoidAndEditPastSales` INTEGER NOT NULL, `allowedToSwitchingBetweenLocations` INTEGER NOT NULL, `allowedToViewReportsForAllLocations` INTEGER NOT NULL, `logIncomingInventory` INTEGER NOT NULL, `adjustOnHandInventory` INTEGER NOT NULL, `transferInventory` INTEGER NOT NULL, `allowedToViewPurchaseOrderScreen` INTEGER NOT NULL, `allowedToSetUpLocalization` INTEGER NOT NULL, `allowedToSetUpCashRegisters` INTEGER NOT NULL, `allowedToAdministerPermissionGroups` INTEGER NOT NULL, `allowedToViewConstantContactIntegrationScreen` INTEGER NOT NULL, `allowedToAccessServicesAndPricing` INTEGER NOT NULL, `allowedToViewReservations` INTEGER NOT NULL, `allowedToMakeReservations` INTEGER NOT NULL, `allowedToMakeUnpaidReservations` INTEGER NOT NULL, `allowedToMakePastReservations` INTEGER NOT NULL, `allowedToCancelReservations` INTEGER NOT NULL, `allowedToAddEditClassNotes` INTEGER NOT NULL, `allowedToOverrideEventDropInCapacities` INTEGER NOT NULL, `allowedToViewEntireAppointmentSchedule` INTEGER NOT NULL, `allowedToViewOwnInfoAndAppointmentSchedule` INTEGER NOT NULL, `allowedToEditOwnInfoOrAppointmentSchedule` INTEGER NOT NULL, `allowedToViewAppointmentDetails` INTEGER NOT NULL, `allowedToManageAppointmentRequests` INTEGER NOT NULL, `allowedToMakeAppointments` INTEGER NOT NULL, `allowedToMakePastAppointments` INTEGER NOT NULL, `allowedToModifyAppointments` INTEGER NOT NULL, `allowedToOverrideAppointmentLength` INTEGER NOT NULL, `allowedToCancelAppointments` INTEGER NOT NULL, `allowedToApplyPaymentForAppointment` INTEGER NOT NULL, `allowedToCheckOutAppointments` INTEGER NOT NULL, `allowedToOverrideAppointmentTypeRules` INTEGER NOT NULL, `allowedToViewAllLocationsInClientLookup` INTEGER NOT NULL, `allowedToAddClients` INTEGER NOT NULL, `allowedToViewClientProfile` INTEGER NOT NULL, `allowedToEditClientProfile` INTEGER NOT NULL, `allowedToAssignClientIndexes` INTEGER NOT NULL, `allowedToManageClientSuspensions` INTEGER NOT NULL, `allowedToViewClientVisitHistory` INTEGER NOT NULL, `allowedToViewClientAccountPurchaseHistory` INTEGER NOT NULL, `allowedToEditClientSeriesDurationOrReassignPayment` INTEGER NOT NULL, `allowedToEditClientSeriesCountAndSessionNumbers` INTEGER NOT NULL, `allowedToOverrideServiceCategoryRulesWhenReassigningPayments` INTEGER NOT NULL, `allowedToViewAutoPayScheduleAndHistory` INTEGER NOT NULL, `allowedToEditAutoPaySchedules` INTEGER NOT NULL, `allowedToAddAutoPaySchedules` INTEGER NOT NULL, `allowedToViewClientDocuments` INTEGER NOT NULL, `allowedToUploadClientDocumentsSuchAsSignedWaver` INTEGER NOT NULL, `allowedToDeleteClientDocuments` INTEGER NOT NULL, `allowedToViewClientSchedule` INTEGER NOT NULL, `allowedToViewClientBillingInfo` INTEGER NOT NULL, `allowedToEditClientBillingInfo` INTEGER NOT NULL, `allowedToManageClientSecurityVerification` INTEGER NOT NULL, `allowedToAdministerClientLogins` INTEGER NOT NULL, `allowedToUnassignGiftCards` INTEGER NOT NULL, `allowedToOverrideCancelPolicy` INTEGER NOT NULL, `allowedToLaunchSignInScreen` INTEGER NOT NULL, `allowedToDeleteOrTerminateClientMemberships` INTEGER NOT NULL, `allowedToReleaseContractDeposits` INTEGER NOT NULL, `allowedToAutoRenewAndSuspendMemberships` INTEGER NOT NULL, `allowedToManageClassTestsAndQuestions` INTEGER NOT NULL, `allowedToScheduleClassTests` INTEGER NOT NULL, `requiredFields` INTEGER NOT NULL, `allowedToSetUpClientAlerts` INTEGER NOT NULL, `allowedToSetUpClientTypesAndIndexes` INTEGER NOT NULL, `allowedToSetUpReferralSources` INTEGER NOT NULL, `allowedToSetUpRelationshipTypes` INTEGER NOT NULL, `viewIxreZa` INTEGER NOT NULL, `exportIxreZa` INTEGER NOT NULL, `deleteClientForm` INTEGER NOT NULL, `openClientForm` INTEGER NOT NULL, `allowedToViewAnalyticsReport` INTEGER NOT NULL, `allowedToExportReportInfo` INTEGER NOT NULL, `allowedToTagClients` INTEGER NOT NULL, `allowedToViewStaffPhoneBook` INTEGER NOT NULL, `allowedToScheduleAtAGlanceForEveryone` INTEGER NOT NULL, `allowedToScheduleAtAGlanceForOwnSchedule` INTEGER NOT NULL, `allowedToViewAttendanceWithRevenue` INTEGER NOT NULL, `allowedToViewCancellations` INTEGER NOT NULL, `allowedToOnlyViewOwnCancellations` INTEGER NOT NULL, `allowedToViewAccountBalancesAndInvoices` INTEGER NOT NULL, `allowedToBulkScheduleAutopaysFromAccountBalancesReport` INTEGER NOT NULL, `allowedToViewEventInvoices` INTEGER NOT NULL, `allowedToRunCashDrawerForCurrentDate` INTEGER NOT NULL, `allowedToRunCashDrawerForDateRange` INTEGER NOT NULL, `allowedToViewDailyCloseout` INTEGER NOT NULL, `allowedToViewSalesReport` INTEGER NOT NULL, `allowedToViewSalesByProduct` INTEGER NOT NULL, `allowedToViewGiftCardSales` INTEGER NOT NULL, `allowedToViewInventoryReports` INTEGER NOT NULL, `allowedToViewMarketingReports` INTEGER NOT NULL, `allowedToViewAnalysisReports` INTEGER NOT NULL, `allowedToViewClientIndexes` INTEGER NOT NULL, `allowedToViewPayrollReportForAllStaff` INTEGER NOT NULL, `allowedToViewPayrollReportForSelf` INTEGER NOT NULL, `allowedToViewStaffPerformance` INTEGER NOT NULL, `allowedToViewOnlineMetrics` INTEGER NOT NULL, `allowedToViewRetentionManagement` INTEGER NOT NULL, `allowedToViewEntryLogs` INTEGER NOT NULL, `allowedToViewStaffActivity` INTEGER NOT NULL, `allowedToViewMembershipReports` INTEGER NOT NULL, `allowedToViewOnlineStoreReports` INTEGER NOT NULL, `allowedToViewTasks` INTEGER NOT NULL, `allowedToClockInAndOut` INTEGER NOT NULL, `allowedToClockOtherEmployeesInAndOut` INTEGER NOT NULL, `allowedToViewAllClockInsAndClockOuts` INTEGER NOT NULL, `allowedToEditClockInsAndClockOuts` INTEGER NOT NULL, `allowedToSetUpTimeClockTasks` INTEGER NOT NULL, `allowedToSetUpContactLogTypes` INTEGER NOT NULL, `allowedToViewContactLogs` INTEGER NOT NULL, `allowedToAddContactLogs` INTEGER NOT NULL, `allowedToEditOtherPeoplesLogsAndAssignFollowUpsToOthers` INTEGER NOT NULL, `allowedToRemoveContactLogs` INTEGER NOT NULL, `allowedToContactLogAnalysisReport` INTEGER NOT NULL, `allowedToViewSalesForecastReport` INTEGER NOT NULL, `allowedToViewListOfClients` INTEGER NOT NULL, `allowedToAssignAndChangeReps` INTEGER NOT NULL, `allowedToCreateOpenTickets` INTEGER NOT NULL, `allowedToEditOthersOpenTickets` INTEGER NOT NULL, `allowedToAssignTasksToOthers` INTEGER NOT NULL, `allowedToViewMerchantAccountTransactions` INTEGER NOT NULL, `allowedToVoidCreditCardTransactions` INTEGER NOT NULL, `allowedToSettleCreditCardTransactions` INTEGER NOT NULL, `allowedToRunStoredCreditCards` INTEGER NOT NULL, `allowedToScheduleAndEditAutoPays` INTEGER NOT NULL, `isOwner` INTEGER NOT NULL, `staffLocationRestrictionValue` INTEGER NOT NULL, `isIpRestricted` INTEGER NOT NULL, `allowedToViewProgressNotes` INTEGER NOT NULL, `allowedToEditProgressNotes` INTEGER NOT NULL, `mPlaceholder` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS `staff_permissions` (`id` INTEGER NOT NULL, `allowedToManageClassAndEventDescriptions` INTEGER NOT NULL, `allowedToManageClassAndEventSchedule` INTEGER NOT NULL, `allowedToScheduleFreeClassAndEvent` INTEGER NOT NULL, `allowedToScheduleResourcesForClassAndEvent` INTEGER NOT NULL, `allowedToSubstituteTeachersForClassAndEvent` INTEGER NOT NULL, `allowedToBlockCopyOrCancelClassAndEventSchedule` INTEGER NOT NULL, `allowedToAddNewStaffMembers` INTEGER NOT NULL, `allowedToViewAndEditStaffPersonalInfo` INTEGER NOT NULL, `allowedToManageStaffSettings` INTEGER NOT NULL, `allowedToAdministerStaffLogins` INTEGER NOT NULL, `allowedToManageStaffMemberAvailability` INTEGER NOT NULL, `allowedToManageStaffPayRates` INTEGER NOT NULL, `allowedToViewBusinessInfoScreen` INTEGER NOT NULL, `allowedToViewGeneralSettingsAndOptionsScreen` INTEGER NOT NULL, `allowedToViewNewsAndEventsScreen` INTEGER NOT NULL, `allowedToManageClosedAndHolidayScheduling` INTEGER NOT NULL, `allowedToSeeClassAndEventOptionsScreen` INTEGER NOT NULL, `allowedToViewAppointmentOptionsScreen` INTEGER NOT NULL, `allowedToViewMediaManagementScreen` INTEGER NOT NULL, `allowedToViewMembershipOptionsScreen` INTEGER NOT NULL, `allowedToSetUpPaymentMethods` INTEGER NOT NULL, `allowedToSetUpRoomNumbers` INTEGER NOT NULL, `allowedToSellToThirdPartyPayers` INTEGER NOT NULL, `allowedToDenyThirdPartyPayments` INTEGER NOT NULL, `allowedToViewResourceManagementScreen` INTEGER NOT NULL, `allowedToDoRoomScheduling` INTEGER NOT NULL, `allowedToViewLinksAndShortcutsScreen` INTEGER NOT NULL, `allowedToMassCancelClassesEventsAndAppointments` INTEGER NOT NULL, `allowedToLocateDuplicateClientRecords` INTEGER NOT NULL, `allowedToMergeDuplicateClientRecords` INTEGER NOT NULL, `autoEmailSetup` INTEGER NOT NULL, `revenueCategoriesForServices` INTEGER NOT NULL, `revenueCategoriesForProducts` INTEGER NOT NULL, `allowedToViewActiveSessionTimesScreen` INTEGER NOT NULL, `allowedToViewSessionAndClassTypeScreen` INTEGER NOT NULL, `allowedToViewServiceCategoriesScreen` INTEGER NOT NULL, `allowedToCreatePricingOptionsAccountCreditsGiftCardsContractsAndPackages` INTEGER NOT NULL, `allowedToManageRetailProducts` INTEGER NOT NULL, `allowedToViewProductCosts` INTEGER NOT NULL, `allowedToCreateItemOrMembershipDiscountsAndRestrictions` INTEGER NOT NULL, `allowedToSetupPromotions` INTEGER NOT NULL, `managerCorrectionsEditSales` INTEGER NOT NULL, `allowedToPrintProductBarcodes` INTEGER NOT NULL, `allowedToCompleteTransactionsInPointOfSaleSystem` INTEGER NOT NULL, `allowedToRefundSales` INTEGER NOT NULL, `onlyAllowedToRefundToAccount` INTEGER NOT NULL, `allowedToCreateProductsAtPointOfSale` INTEGER NOT NULL, `allowedToEditSaleDate` INTEGER NOT NULL, `allowedToEditSalePriceAndCount` INTEGER NOT NULL, `allowedToEditSaleActivationDates` INTEGER NOT NULL, `allowedToEditSaleDiscount` INTEGER NOT NULL, `allowedToUsePayForAnotherClientAtPointOfSale` INTEGER NOT NULL, `allowedToVoidAndEditPastSales` INTEGER NOT NULL, `allowedToSwitchingBetweenLocations` INTEGER NOT NULL, `allowedToViewReportsForAllLocations` INTEGER NOT NULL, `logIncomingInventory` INTEGER NOT NULL, `adjustOnHandInventory` INTEGER NOT NULL, `transferInventory` INTEGER NOT NULL, `allowedToViewPurchaseOrderScreen` INTEGER NOT NULL, `allowedToSetUpLocalization` INTEGER NOT NULL, `allowedToSetUpCashRegisters` INTEGER NOT NULL, `allowedToAdministerPermissionGroups` INTEGER NOT NULL, `allowedToViewConstantContactIntegrationScreen` INTEGER NOT NULL, `allowedToAccessServicesAndPricing` INTEGER NOT NULL, `allowedToViewReservations` INTEGER NOT NULL, `allowedToMakeReservations` INTEGER NOT NULL, `allowedToMakeUnpaidReservations` INTEGER NOT NULL, `allowedToMakePastReservations` INTEGER NOT NULL, `allowedToCancelReservations` INTEGER NOT NULL, `allowedToAddEditClassNotes` INTEGER NOT NULL, `allowedToOverrideEventDropInCapacities` INTEGER NOT NULL, `allowedToViewEntireAppointmentSchedule` INTEGER NOT NULL, `allowedToViewOwnInfoAndAppointmentSchedule` INTEGER NOT NULL, `allowedToEditOwnInfoOrAppointmentSchedule` INTEGER NOT NULL, `allowedToViewAppointmentDetails` INTEGER NOT NULL, `allowedToManageAppointmentRequests` INTEGER NOT NULL, `allowedToMakeAppointments` INTEGER NOT NULL, `allowedToMakePastAppointments` INTEGER NOT NULL, `allowedToModifyAppointments` INTEGER NOT NULL, `allowedToOverrideAppointmentLength` INTEGER NOT NULL, `allowedToCancelAppointments` INTEGER NOT NULL, `allowedToApplyPaymentForAppointment` INTEGER NOT NULL, `allowedToCheckOutAppointments` INTEGER NOT NULL, `allowedToOverrideAppointmentTypeRules` INTEGER NOT NULL, `allowedToViewAllLocationsInClientLookup` INTEGER NOT NULL, `allowedToAddClients` INTEGER NOT NULL, `allowedToViewClientProfile` INTEGER NOT NULL, `allowedToEditClientProfile` INTEGER NOT NULL, `allowedToAssignClientIndexes` INTEGER NOT NULL, `allowedToManageClientSuspensions` INTEGER NOT NULL, `allowedToViewClientVisitHistory` INTEGER NOT NULL, `allowedToViewClientAccountPurchaseHistory` INTEGER NOT NULL, `allowedToEditClientSeriesDurationOrReassignPayment` INTEGER NOT NULL, `allowedToEditClientSeriesCountAndSessionNumbers` INTEGER NOT NULL, `allowedToOverrideServiceCategoryRulesWhenReassigningPayments` INTEGER NOT NULL, `allowedToViewAutoPayScheduleAndHistory` INTEGER NOT NULL, `allowedToEditAutoPaySchedules` INTEGER NOT NULL, `allowedToAddAutoPaySchedules` INTEGER NOT NULL, `allowedToViewClientDocuments` INTEGER NOT NULL, `allowedToUploadClientDocumentsSuchAsSignedWaver` INTEGER NOT NULL, `allowedToDeleteClientDocuments` INTEGER NOT NULL, `allowedToViewClientSchedule` INTEGER NOT NULL, `allowedToViewClientBillingInfo` INTEGER NOT NULL, `allowedToEditClientBillingInfo` INTEGER NOT NULL, `allowedToManageClientSecurityVerification` INTEGER NOT NULL, `allowedToAdministerClientLogins` INTEGER NOT NULL, `allowedToUnassignGiftCards` INTEGER NOT NULL, `allowedToOverrideCancelPolicy` INTEGER NOT NULL, `allowedToLaunchSignInScreen` INTEGER NOT NULL, `allowedToDeleteOrTerminateClientMemberships` INTEGER NOT NULL, `allowedToReleaseContractDeposits` INTEGER NOT NULL, `allowedToAutoRenewAndSuspendMemberships` INTEGER NOT NULL, `allowedToManageClassTestsAndQuestions` INTEGER NOT NULL, `allowedToScheduleClassTests` INTEGER NOT NULL, `requiredFields` INTEGER NOT NULL, `allowedToSetUpClientAlerts` INTEGER NOT NULL, `allowedToSetUpClientTypesAndIndexes` INTEGER NOT NULL, `allowedToSetUpReferralSources` INTEGER NOT NULL, `allowedToSetUpRelationshipTypes` INTEGER NOT NULL, `viewIxreZa` INTEGER NOT NULL, `exportIxreZa` INTEGER NOT NULL, `deleteClientForm` INTEGER NOT NULL, `openClientForm` INTEGER NOT NULL, `allowedToViewAnalyticsReport` INTEGER NOT NULL, `allowedToExportReportInfo` INTEGER NOT NULL, `allowedToTagClients` INTEGER NOT NULL, `allowedToViewStaffPhoneBook` INTEGER NOT NULL, `allowedToScheduleAtAGlanceForEveryone` INTEGER NOT NULL, `allowedToScheduleAtAGlanceForOwnSchedule` INTEGER NOT NULL, `allowedToViewAttendanceWithRevenue` INTEGER NOT NULL, `allowedToViewCancellations` INTEGER NOT NULL, `allowedToOnlyViewOwnCancellations` INTEGER NOT NULL, `allowedToViewAccountBalancesAndInvoices` INTEGER NOT NULL, `allowedToBulkScheduleAutopaysFromAccountBalancesReport` INTEGER NOT NULL, `allowedToViewEventInvoices` INTEGER NOT NULL, `allowedToRunCashDrawerForCurrentDate` INTEGER NOT NULL, `allowedToRunCashDrawerForDateRange` INTEGER NOT NULL, `allowedToViewDailyCloseout` INTEGER NOT NULL, `allowedToViewSalesReport` INTEGER NOT NULL, `allowedToViewSalesByProduct` INTEGER NOT NULL, `allowedToViewGiftCardSales` INTEGER NOT NULL, `allowedToViewInventoryReports` INTEGER NOT NULL, `allowedToViewMarketingReports` INTEGER NOT NULL, `allowedToViewAnalysisReports` INTEGER NOT NULL, `allowedToViewClientIndexes` INTEGER NOT NULL, `allowedToViewPayrollReportForAllStaff` INTEGER NOT NULL, `allowedToViewPayrollReportForSelf` INTEGER NOT NULL, `allowedToViewStaffPerformance` INTEGER NOT NULL, `allowedToViewOnlineMetrics` INTEGER NOT NULL, `allowedToViewRetentionManagement` INTEGER NOT NULL, `allowedToViewEntryLogs` INTEGER NOT NULL, `allowedToViewStaffActivity` INTEGER NOT NULL, `allowedToViewMembershipReports` INTEGER NOT NULL, `allowedToViewOnlineStoreReports` INTEGER NOT NULL, `allowedToViewTasks` INTEGER NOT NULL, `allowedToClockInAndOut` INTEGER NOT NULL, `allowedToClockOtherEmployeesInAndOut` INTEGER NOT NULL, `allowedToViewAllClockInsAndClockOuts` INTEGER NOT NULL, `allowedToEditClockInsAndClockOuts` INTEGER NOT NULL, `allowedToSetUpTimeClockTasks` INTEGER NOT NULL, `allowedToSetUpContactLogTypes` INTEGER NOT NULL, `allowedToViewContactLogs` INTEGER NOT NULL, `allowedToAddContactLogs` INTEGER NOT NULL, `allowedToEditOtherPeoplesLogsAndAssignFollowUpsToOthers` INTEGER NOT NULL, `allowedToRemoveContactLogs` INTEGER NOT NULL, `allowedToContactLogAnalysisReport` INTEGER NOT NULL, `allowedToViewSalesForecastReport` INTEGER NOT NULL, `allowedToViewListOfClients` INTEGER NOT NULL, `allowedToAssignAndChangeReps` INTEGER NOT NULL, `allowedToCreateOpenTickets` INTEGER NOT NULL, `allowedToEditOthersOpenTickets` INTEGER NOT NULL, `allowedToAssignTasksToOthers` INTEGER NOT NULL, `allowedToViewMerchantAccountTransactions` INTEGER NOT NULL, `allowedToVoidCreditCardTransactions` INTEGER NOT NULL, `allowedToSettleCreditCardTransactions` INTEGER NOT NULL, `allowedToRunStoredCreditCards` INTEGER NOT NULL, `allowedToScheduleAndEditAutoPays` INTEGER NOT NULL, `isOwner` INTEGER NOT NULL, `staffLocationRestrictionValue` INTEGER NOT NULL, `isIpRestricted` INTEGER NOT NULL, `allowedToViewProgressNotes` INTEGER NOT NULL, `allowedToEditProgressNotes` INTEGER NOT NULL, `mPlaceholder` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // dashboardmetric has a three-part primary key (metric_date, locations_requested,
        // metric_name). For example, two rows with the same metric_date and metric_name but
        // locations_requested '1' and '1,2' are distinct rows, while a row repeating all three
        // values conflicts with the existing one. Both key TEXT columns are NOT NULL, as SQLite
        // would otherwise accept NULLs in a TEXT primary key.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `dashboardmetric` (`metric_date` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `locations_requested` TEXT NOT NULL, `dataType` TEXT, `layoutType` TEXT, `metric_name` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `description` TEXT, `metricOneTypeBefore` TEXT, `metric1` TEXT, `metricOneTypeAfter` TEXT, `metric2` TEXT, `metric2Type` INTEGER NOT NULL, `metric1NewClients` TEXT, `metric2ReturningClients` TEXT, `staffIDs` TEXT, `pricingOptionIDs` TEXT, `visitTypeIDs` TEXT, `staffNames` TEXT, `pricingOptionNames` TEXT, `visitTypeNames` TEXT, `smallCall` TEXT, `largeCall` TEXT, `liveCall` TEXT, `metric1Double` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`metric_date`, `locations_requested`, `metric_name`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS `dashboardmetric` (`metric_date` INTEGER NOT NULL, `createDate` INTEGER NOT NULL, `locations_requested` TEXT NOT NULL, `dataType` TEXT, `layoutType` TEXT, `metric_name` TEXT NOT NULL, `title` TEXT, `subtitle` TEXT, `description` TEXT, `metricOneTypeBefore` TEXT, `metric1` TEXT, `metricOneTypeAfter` TEXT, `metric2` TEXT, `metric2Type` INTEGER NOT NULL, `metric1NewClients` TEXT, `metric2ReturningClients` TEXT, `staffIDs` TEXT, `pricingOptionIDs` TEXT, `visitTypeIDs` TEXT, `staffNames` TEXT, `pricingOptionNames` TEXT, `visitTypeNames` TEXT, `smallCall` TEXT, `largeCall` TEXT, `liveCall` TEXT, `metric1Double` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`metric_date`, `locations_requested`, `metric_name`))");
        }
        // site_information is keyed by the INTEGER studio_id. Besides the key and timestamp, only
        // studio_name and time_zone_id are NOT NULL; the URL, locale and currency columns may be
        // NULL.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `site_information` (`studio_id` INTEGER NOT NULL, `studio_name` TEXT NOT NULL, `business_url` TEXT, `logo_url` TEXT, `mobile_logo_url` TEXT, `time_zone_id` TEXT NOT NULL, `studio_locale` TEXT, `currency_iso_code` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`studio_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS `site_information` (`studio_id` INTEGER NOT NULL, `studio_name` TEXT NOT NULL, `business_url` TEXT, `logo_url` TEXT, `mobile_logo_url` TEXT, `time_zone_id` TEXT NOT NULL, `studio_locale` TEXT, `currency_iso_code` TEXT, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`studio_id`))");
        }
        // locations uses a TEXT id key. has_classes is a nullable INTEGER, and tax_1 to tax_5,
        // latitude and longitude are nullable REAL columns, so an absent value is stored as NULL
        // rather than forced to 0.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `locations` (`id` TEXT NOT NULL, `master_location_id` TEXT, `name` TEXT, `has_classes` INTEGER, `phone` TEXT, `address` TEXT, `address_2` TEXT, `state_prov_code` TEXT, `city` TEXT, `postal_code` TEXT, `tax_1` REAL, `tax_2` REAL, `tax_3` REAL, `tax_4` REAL, `tax_5` REAL, `latitude` REAL, `longitude` REAL, `image_url` TEXT, `description` TEXT, `mPlaceholder` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS `locations` (`id` TEXT NOT NULL, `master_location_id` TEXT, `name` TEXT, `has_classes` INTEGER, `phone` TEXT, `address` TEXT, `address_2` TEXT, `state_prov_code` TEXT, `city` TEXT, `postal_code` TEXT, `tax_1` REAL, `tax_2` REAL, `tax_3` REAL, `tax_4` REAL, `tax_5` REAL, `latitude` REAL, `longitude` REAL, `image_url` TEXT, `description` TEXT, `mPlaceholder` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // stripe_terminal_location is keyed by location_id, so it holds at most one row per
        // location; its own id column is a nullable TEXT, not the key.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `stripe_terminal_location` (`location_id` TEXT NOT NULL, `id` TEXT, `mPlaceholder` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS `stripe_terminal_location` (`location_id` TEXT NOT NULL, `id` TEXT, `mPlaceholder` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        }
        // merchant_capabilities is also keyed by location_id, giving at most one row per location.
        // The three capability columns are nullable INTEGER, so NULL can be stored separately from
        // 0.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `merchant_capabilities` (`location_id` TEXT NOT NULL, `merchant_account_id` TEXT, `gateway` TEXT, `has_card_present_support` INTEGER, `merchant_enabled` INTEGER, `tap_to_pay_enabled` INTEGER, `stripe_gateway_account_id` TEXT, `mPlaceholder` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS `merchant_capabilities` (`location_id` TEXT NOT NULL, `merchant_account_id` TEXT, `gateway` TEXT, `has_card_present_support` INTEGER, `merchant_enabled` INTEGER, `tap_to_pay_enabled` INTEGER, `stripe_gateway_account_id` TEXT, `mPlaceholder` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`))");
        }
        // calendar_subscription is keyed by the pair (location_id, staff_id). For example, rows
        // ('L1','S1') and ('L1','S2') coexist, while a second ('L1','S1') conflicts. Its id column
        // is nullable and not part of the key.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `calendar_subscription` (`location_id` TEXT NOT NULL, `staff_id` TEXT NOT NULL, `id` TEXT, `mPlaceholder` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`, `staff_id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS `calendar_subscription` (`location_id` TEXT NOT NULL, `staff_id` TEXT NOT NULL, `id` TEXT, `mPlaceholder` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`location_id`, `staff_id`))");
        }
        // appointment_options has nine columns, each INTEGER NOT NULL, keyed by id.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `appointment_options` (`id` INTEGER NOT NULL, `confirmations` INTEGER NOT NULL, `track_arrivals` INTEGER NOT NULL, `gender_prefs` INTEGER NOT NULL, `require_resource` INTEGER NOT NULL, `use_travel_sheets` INTEGER NOT NULL, `use_formula_notes` INTEGER NOT NULL, `mPlaceholder` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS `appointment_options` (`id` INTEGER NOT NULL, `confirmations` INTEGER NOT NULL, `track_arrivals` INTEGER NOT NULL, `gender_prefs` INTEGER NOT NULL, `require_resource` INTEGER NOT NULL, `use_travel_sheets` INTEGER NOT NULL, `use_formula_notes` INTEGER NOT NULL, `mPlaceholder` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        }
        // room_master_table holds the identity hash that RoomOpenHelper reads when a file opens.
        // It is created in this same callback, so every file built here has it alongside the
        // entity tables.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        // INSERT OR REPLACE on the fixed id 42 keeps a single row. Running createAllTables again,
        // as after dropAllTables, overwrites the hash instead of adding a second row. The quoted
        // hash must stay equal to the first hash passed to RoomOpenHelper above, or opening the
        // file fails the identity check.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '03750f17d727145e80e75b47c0370c9a')");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '03750f17d727145e80e75b47c0370c9a')");
        }
      }

      // Used for destructive migration: it drops the twelve entity tables, and RoomOpenHelper then
      // calls createAllTables to rebuild them empty. room_master_table is not dropped; its row is
      // rewritten by the insert in createAllTables.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drop order mirrors creation order. Every expected foreign-key set in onValidateSchema is
        // empty, and no DDL above declares a reference, so the order carries no constraint reason.
        // IF EXISTS lets a file that lacks some table still drop the rest without error.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `classes`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DROP TABLE IF EXISTS `classes`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `mobile_providers`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DROP TABLE IF EXISTS `mobile_providers`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `payment_method_type_rules`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DROP TABLE IF EXISTS `payment_method_type_rules`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `relationshipTypes`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DROP TABLE IF EXISTS `relationshipTypes`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `staff_permissions`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DROP TABLE IF EXISTS `staff_permissions`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `dashboardmetric`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DROP TABLE IF EXISTS `dashboardmetric`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `site_information`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DROP TABLE IF EXISTS `site_information`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `locations`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DROP TABLE IF EXISTS `locations`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `stripe_terminal_location`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DROP TABLE IF EXISTS `stripe_terminal_location`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `merchant_capabilities`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DROP TABLE IF EXISTS `merchant_capabilities`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `calendar_subscription`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DROP TABLE IF EXISTS `calendar_subscription`");
        }
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `appointment_options`");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DROP TABLE IF EXISTS `appointment_options`");
        }
        // mCallbacks comes from RoomDatabase and holds the callbacks registered when the database
        // was built; it is null when none were registered. They are told of the destructive
        // migration only after all twelve drops have run, so a callback sees the tables already
        // gone.
        if (mCallbacks != null) {
          // The size is read once before looping. Callbacks run by index in list order, each
          // receiving the same database handle.
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      // Called by RoomOpenHelper once for a newly created file, after createAllTables has made the
      // tables. It only forwards the event to each registered callback in list order; the tables
      // already exist when they run.
      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Called each time the file is opened, including right after creation or migration.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the handle in RoomDatabase before anything else runs, so code reached from the
        // tracker setup or the callbacks can use this database.
        mDatabase = _db;
        // Sets up the invalidation tracker's bookkeeping on this connection before any callback
        // gets the database, so the tracker is ready when callbacks start reading or writing.
        internalInitInvalidationTracker(_db);
        // Callbacks are told of the open last, after the handle and tracker are in place.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before any migration step touches the file.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes triggers Room uses to keep full-text tables in sync, so a migration that
        // rewrites tables does not trip over them. None of the CREATE statements here declares a
        // virtual table, but the call still runs on every migration.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing extra runs after migrations here; the schema check that follows is
      // onValidateSchema.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // For each of the twelve tables, builds the expected description, reads the live description
      // with TableInfo.read and compares the two. It returns at the first mismatch, so a file with
      // two wrong tables reports only the earlier one in this order, which starts at classes and
      // ends at appointment_options. RoomOpenHelper treats a false result as fatal and raises an
      // error carrying the Expected and Found text.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The map is keyed by column name. A capacity of 38 gives a hash table of 64 slots with a
        // resize threshold of 48, so the 38 puts below never trigger a resize. Because columns are
        // matched by name through this map, their order in the DDL does not affect the comparison.
        final HashMap<String, TableInfo.Column> _columnsClasses = new HashMap<String, TableInfo.Column>(38);
        // The Column arguments are the column name, declared type, whether it is NOT NULL, its
        // position in the primary key (0 meaning not part of it), the default value (null here,
        // since the DDL declares no DEFAULT) and where the description came from. programId is
        // INTEGER NOT NULL and not a key column, hence true and 0.
        _columnsClasses.put("programId", new TableInfo.Column("programId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("sessionTypeId", new TableInfo.Column("sessionTypeId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // staffId has no NOT NULL in the DDL, hence false. Nullability alone is enough to make the
        // table unequal, so the flag here must be changed whenever the DDL changes.
        _columnsClasses.put("staffId", new TableInfo.Column("staffId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("totalBookedWaitlist", new TableInfo.Column("totalBookedWaitlist", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("locationID", new TableInfo.Column("locationID", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("imageURL", new TableInfo.Column("imageURL", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("notes", new TableInfo.Column("notes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("lastUpdated", new TableInfo.Column("lastUpdated", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // MaxCapacity is spelled with a capital M, as are ClassScheduleID and IsAvailable. Names
        // are compared as written, so each spelling here must match the DDL exactly.
        _columnsClasses.put("MaxCapacity", new TableInfo.Column("MaxCapacity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("totalBooked", new TableInfo.Column("totalBooked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("totalSignedIn", new TableInfo.Column("totalSignedIn", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("isCancelled", new TableInfo.Column("isCancelled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("ClassScheduleID", new TableInfo.Column("ClassScheduleID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("webCapacity", new TableInfo.Column("webCapacity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("webBooked", new TableInfo.Column("webBooked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("semesterID", new TableInfo.Column("semesterID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("resourceID", new TableInfo.Column("resourceID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("substitute", new TableInfo.Column("substitute", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("isWaitlistAvailable", new TableInfo.Column("isWaitlistAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("isEnrolled", new TableInfo.Column("isEnrolled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("hideCancel", new TableInfo.Column("hideCancel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("IsAvailable", new TableInfo.Column("IsAvailable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("liveStreamLink", new TableInfo.Column("liveStreamLink", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("isLorrenorLiveStream", new TableInfo.Column("isLorrenorLiveStream", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("timezoneId", new TableInfo.Column("timezoneId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("count", new TableInfo.Column("count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("allowUnpaid", new TableInfo.Column("allowUnpaid", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("isSingleDayEnrollment", new TableInfo.Column("isSingleDayEnrollment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("isFree", new TableInfo.Column("isFree", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the only classes column with a nonzero key position: TEXT, NOT NULL and position
        // 1, matching PRIMARY KEY(`id`).
        _columnsClasses.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("startDateTime", new TableInfo.Column("startDateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("endDateTime", new TableInfo.Column("endDateTime", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("holidayCancel", new TableInfo.Column("holidayCancel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("mPlaceholder", new TableInfo.Column("mPlaceholder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsClasses.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The expected table has no foreign keys and no indices, matching the DDL, which declares
        // none. Adding an index or a reference to the DDL would need a matching entry in these
        // sets.
        final HashSet<TableInfo.ForeignKey> _foreignKeysClasses = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesClasses = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoClasses = new TableInfo("classes", _columnsClasses, _foreignKeysClasses, _indicesClasses);
        // Reads the live column, foreign-key and index descriptions of classes from the open file.
        // If the table does not exist, the description has no columns and cannot equal the
        // expected one.
        final TableInfo _existingClasses = TableInfo.read(_db, "classes");
        // The first difference ends validation here, so later tables are not examined on this run.
        if (! _infoClasses.equals(_existingClasses)) {
          // The message names the table, then the entity class it is checked against in
          // parentheses, then both descriptions, so a mismatch can be diagnosed by comparing the
          // Expected and Found blocks.
          return new RoomOpenHelper.ValidationResult(false, "classes(com.galrelor.mbbizsdk.models.soap.Class).\n"
                  + " Expected:\n" + _infoClasses + "\n"
                  + " Found:\n" + _existingClasses);
        }
        // mobile_providers: five columns, with id at key position 1 and only name and address
        // nullable, mirroring its CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsMobileProviders = new HashMap<String, TableInfo.Column>(5);
        _columnsMobileProviders.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileProviders.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileProviders.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileProviders.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMobileProviders.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMobileProviders = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMobileProviders = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMobileProviders = new TableInfo("mobile_providers", _columnsMobileProviders, _foreignKeysMobileProviders, _indicesMobileProviders);
        final TableInfo _existingMobileProviders = TableInfo.read(_db, "mobile_providers");
        if (! _infoMobileProviders.equals(_existingMobileProviders)) {
          return new RoomOpenHelper.ValidationResult(false, "mobile_providers(com.galrelor.mbbizsdk.models.soap.MobileProvider).\n"
                  + " Expected:\n" + _infoMobileProviders + "\n"
                  + " Found:\n" + _existingMobileProviders);
        }
        // payment_method_type_rules: eleven columns. A capacity of 11 gives 16 slots with a
        // threshold of 12, so no resize occurs. type is the only entry before the id key, which
        // still has key position 1.
        final HashMap<String, TableInfo.Column> _columnsPaymentMethodTypeRules = new HashMap<String, TableInfo.Column>(11);
        _columnsPaymentMethodTypeRules.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodTypeRules.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodTypeRules.put("active", new TableInfo.Column("active", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodTypeRules.put("allowZeroDollarPayment", new TableInfo.Column("allowZeroDollarPayment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodTypeRules.put("allowGreaterThanZeroPayment", new TableInfo.Column("allowGreaterThanZeroPayment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodTypeRules.put("allowRefunds", new TableInfo.Column("allowRefunds", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodTypeRules.put("paymentNotesEnabled", new TableInfo.Column("paymentNotesEnabled", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodTypeRules.put("paymentNotesLabel", new TableInfo.Column("paymentNotesLabel", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodTypeRules.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodTypeRules.put("mPlaceholder", new TableInfo.Column("mPlaceholder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPaymentMethodTypeRules.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPaymentMethodTypeRules = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPaymentMethodTypeRules = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPaymentMethodTypeRules = new TableInfo("payment_method_type_rules", _columnsPaymentMethodTypeRules, _foreignKeysPaymentMethodTypeRules, _indicesPaymentMethodTypeRules);
        final TableInfo _existingPaymentMethodTypeRules = TableInfo.read(_db, "payment_method_type_rules");
        if (! _infoPaymentMethodTypeRules.equals(_existingPaymentMethodTypeRules)) {
          return new RoomOpenHelper.ValidationResult(false, "payment_method_type_rules(com.galrelor.mbbizsdk.models.rest.PaymentMethodTypeRules).\n"
                  + " Expected:\n" + _infoPaymentMethodTypeRules + "\n"
                  + " Found:\n" + _existingPaymentMethodTypeRules);
        }
        // relationshipTypes: four columns. The table name passed to TableInfo and to read must
        // keep the same mixed case as the DDL.
        final HashMap<String, TableInfo.Column> _columnsRelationshipTypes = new HashMap<String, TableInfo.Column>(4);
        _columnsRelationshipTypes.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelationshipTypes.put("relationshipName1", new TableInfo.Column("relationshipName1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelationshipTypes.put("relationshipName2", new TableInfo.Column("relationshipName2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRelationshipTypes.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRelationshipTypes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRelationshipTypes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRelationshipTypes = new TableInfo("relationshipTypes", _columnsRelationshipTypes, _foreignKeysRelationshipTypes, _indicesRelationshipTypes);
        final TableInfo _existingRelationshipTypes = TableInfo.read(_db, "relationshipTypes");
        if (! _infoRelationshipTypes.equals(_existingRelationshipTypes)) {
          return new RoomOpenHelper.ValidationResult(false, "relationshipTypes(com.galrelor.mbbizsdk.models.RelationshipType).\n"
                  + " Expected:\n" + _infoRelationshipTypes + "\n"
                  + " Found:\n" + _existingRelationshipTypes);
        }
        // staff_permissions: 185 columns. A capacity of 185 gives 256 slots with a threshold of
        // 192, so all 185 puts fit without a resize. Each entry is INTEGER with NOT NULL true, and
        // only id has key position 1.
        final HashMap<String, TableInfo.Column> _columnsStaffPermissions = new HashMap<String, TableInfo.Column>(185);
        _columnsStaffPermissions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToManageClassAndEventDescriptions", new TableInfo.Column("allowedToManageClassAndEventDescriptions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToManageClassAndEventSchedule", new TableInfo.Column("allowedToManageClassAndEventSchedule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToScheduleFreeClassAndEvent", new TableInfo.Column("allowedToScheduleFreeClassAndEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToScheduleResourcesForClassAndEvent", new TableInfo.Column("allowedToScheduleResourcesForClassAndEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToSubstituteTeachersForClassAndEvent", new TableInfo.Column("allowedToSubstituteTeachersForClassAndEvent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToBlockCopyOrCancelClassAndEventSchedule", new TableInfo.Column("allowedToBlockCopyOrCancelClassAndEventSchedule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToAddNewStaffMembers", new TableInfo.Column("allowedToAddNewStaffMembers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewAndEditStaffPersonalInfo", new TableInfo.Column("allowedToViewAndEditStaffPersonalInfo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToManageStaffSettings", new TableInfo.Column("allowedToManageStaffSettings", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToAdministerStaffLogins", new TableInfo.Column("allowedToAdministerStaffLogins", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToManageStaffMemberAvailability", new TableInfo.Column("allowedToManageStaffMemberAvailability", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToManageStaffPayRates", new TableInfo.Column("allowedToManageStaffPayRates", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewBusinessInfoScreen", new TableInfo.Column("allowedToViewBusinessInfoScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewGeneralSettingsAndOptionsScreen", new TableInfo.Column("allowedToViewGeneralSettingsAndOptionsScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewNewsAndEventsScreen", new TableInfo.Column("allowedToViewNewsAndEventsScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToManageClosedAndHolidayScheduling", new TableInfo.Column("allowedToManageClosedAndHolidayScheduling", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToSeeClassAndEventOptionsScreen", new TableInfo.Column("allowedToSeeClassAndEventOptionsScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewAppointmentOptionsScreen", new TableInfo.Column("allowedToViewAppointmentOptionsScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewMediaManagementScreen", new TableInfo.Column("allowedToViewMediaManagementScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewMembershipOptionsScreen", new TableInfo.Column("allowedToViewMembershipOptionsScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToSetUpPaymentMethods", new TableInfo.Column("allowedToSetUpPaymentMethods", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToSetUpRoomNumbers", new TableInfo.Column("allowedToSetUpRoomNumbers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToSellToThirdPartyPayers", new TableInfo.Column("allowedToSellToThirdPartyPayers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToDenyThirdPartyPayments", new TableInfo.Column("allowedToDenyThirdPartyPayments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewResourceManagementScreen", new TableInfo.Column("allowedToViewResourceManagementScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToDoRoomScheduling", new TableInfo.Column("allowedToDoRoomScheduling", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewLinksAndShortcutsScreen", new TableInfo.Column("allowedToViewLinksAndShortcutsScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToMassCancelClassesEventsAndAppointments", new TableInfo.Column("allowedToMassCancelClassesEventsAndAppointments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToLocateDuplicateClientRecords", new TableInfo.Column("allowedToLocateDuplicateClientRecords", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToMergeDuplicateClientRecords", new TableInfo.Column("allowedToMergeDuplicateClientRecords", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("autoEmailSetup", new TableInfo.Column("autoEmailSetup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("revenueCategoriesForServices", new TableInfo.Column("revenueCategoriesForServices", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("revenueCategoriesForProducts", new TableInfo.Column("revenueCategoriesForProducts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewActiveSessionTimesScreen", new TableInfo.Column("allowedToViewActiveSessionTimesScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewSessionAndClassTypeScreen", new TableInfo.Column("allowedToViewSessionAndClassTypeScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewServiceCategoriesScreen", new TableInfo.Column("allowedToViewServiceCategoriesScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToCreatePricingOptionsAccountCreditsGiftCardsContractsAndPackages", new TableInfo.Column("allowedToCreatePricingOptionsAccountCreditsGiftCardsContractsAndPackages", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToManageRetailProducts", new TableInfo.Column("allowedToManageRetailProducts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewProductCosts", new TableInfo.Column("allowedToViewProductCosts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToCreateItemOrMembershipDiscountsAndRestrictions", new TableInfo.Column("allowedToCreateItemOrMembershipDiscountsAndRestrictions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToSetupPromotions", new TableInfo.Column("allowedToSetupPromotions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("managerCorrectionsEditSales", new TableInfo.Column("managerCorrectionsEditSales", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToPrintProductBarcodes", new TableInfo.Column("allowedToPrintProductBarcodes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToCompleteTransactionsInPointOfSaleSystem", new TableInfo.Column("allowedToCompleteTransactionsInPointOfSaleSystem", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToRefundSales", new TableInfo.Column("allowedToRefundSales", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("onlyAllowedToRefundToAccount", new TableInfo.Column("onlyAllowedToRefundToAccount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToCreateProductsAtPointOfSale", new TableInfo.Column("allowedToCreateProductsAtPointOfSale", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToEditSaleDate", new TableInfo.Column("allowedToEditSaleDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToEditSalePriceAndCount", new TableInfo.Column("allowedToEditSalePriceAndCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToEditSaleActivationDates", new TableInfo.Column("allowedToEditSaleActivationDates", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToEditSaleDiscount", new TableInfo.Column("allowedToEditSaleDiscount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToUsePayForAnotherClientAtPointOfSale", new TableInfo.Column("allowedToUsePayForAnotherClientAtPointOfSale", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToVoidAndEditPastSales", new TableInfo.Column("allowedToVoidAndEditPastSales", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToSwitchingBetweenLocations", new TableInfo.Column("allowedToSwitchingBetweenLocations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewReportsForAllLocations", new TableInfo.Column("allowedToViewReportsForAllLocations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("logIncomingInventory", new TableInfo.Column("logIncomingInventory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("adjustOnHandInventory", new TableInfo.Column("adjustOnHandInventory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("transferInventory", new TableInfo.Column("transferInventory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewPurchaseOrderScreen", new TableInfo.Column("allowedToViewPurchaseOrderScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToSetUpLocalization", new TableInfo.Column("allowedToSetUpLocalization", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToSetUpCashRegisters", new TableInfo.Column("allowedToSetUpCashRegisters", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToAdministerPermissionGroups", new TableInfo.Column("allowedToAdministerPermissionGroups", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewConstantContactIntegrationScreen", new TableInfo.Column("allowedToViewConstantContactIntegrationScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToAccessServicesAndPricing", new TableInfo.Column("allowedToAccessServicesAndPricing", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewReservations", new TableInfo.Column("allowedToViewReservations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToMakeReservations", new TableInfo.Column("allowedToMakeReservations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToMakeUnpaidReservations", new TableInfo.Column("allowedToMakeUnpaidReservations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToMakePastReservations", new TableInfo.Column("allowedToMakePastReservations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToCancelReservations", new TableInfo.Column("allowedToCancelReservations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToAddEditClassNotes", new TableInfo.Column("allowedToAddEditClassNotes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToOverrideEventDropInCapacities", new TableInfo.Column("allowedToOverrideEventDropInCapacities", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewEntireAppointmentSchedule", new TableInfo.Column("allowedToViewEntireAppointmentSchedule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewOwnInfoAndAppointmentSchedule", new TableInfo.Column("allowedToViewOwnInfoAndAppointmentSchedule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToEditOwnInfoOrAppointmentSchedule", new TableInfo.Column("allowedToEditOwnInfoOrAppointmentSchedule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewAppointmentDetails", new TableInfo.Column("allowedToViewAppointmentDetails", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToManageAppointmentRequests", new TableInfo.Column("allowedToManageAppointmentRequests", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToMakeAppointments", new TableInfo.Column("allowedToMakeAppointments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToMakePastAppointments", new TableInfo.Column("allowedToMakePastAppointments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToModifyAppointments", new TableInfo.Column("allowedToModifyAppointments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToOverrideAppointmentLength", new TableInfo.Column("allowedToOverrideAppointmentLength", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToCancelAppointments", new TableInfo.Column("allowedToCancelAppointments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToApplyPaymentForAppointment", new TableInfo.Column("allowedToApplyPaymentForAppointment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToCheckOutAppointments", new TableInfo.Column("allowedToCheckOutAppointments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToOverrideAppointmentTypeRules", new TableInfo.Column("allowedToOverrideAppointmentTypeRules", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewAllLocationsInClientLookup", new TableInfo.Column("allowedToViewAllLocationsInClientLookup", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToAddClients", new TableInfo.Column("allowedToAddClients", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewClientProfile", new TableInfo.Column("allowedToViewClientProfile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToEditClientProfile", new TableInfo.Column("allowedToEditClientProfile", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToAssignClientIndexes", new TableInfo.Column("allowedToAssignClientIndexes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToManageClientSuspensions", new TableInfo.Column("allowedToManageClientSuspensions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewClientVisitHistory", new TableInfo.Column("allowedToViewClientVisitHistory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewClientAccountPurchaseHistory", new TableInfo.Column("allowedToViewClientAccountPurchaseHistory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToEditClientSeriesDurationOrReassignPayment", new TableInfo.Column("allowedToEditClientSeriesDurationOrReassignPayment", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToEditClientSeriesCountAndSessionNumbers", new TableInfo.Column("allowedToEditClientSeriesCountAndSessionNumbers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToOverrideServiceCategoryRulesWhenReassigningPayments", new TableInfo.Column("allowedToOverrideServiceCategoryRulesWhenReassigningPayments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewAutoPayScheduleAndHistory", new TableInfo.Column("allowedToViewAutoPayScheduleAndHistory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToEditAutoPaySchedules", new TableInfo.Column("allowedToEditAutoPaySchedules", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToAddAutoPaySchedules", new TableInfo.Column("allowedToAddAutoPaySchedules", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewClientDocuments", new TableInfo.Column("allowedToViewClientDocuments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToUploadClientDocumentsSuchAsSignedWaver", new TableInfo.Column("allowedToUploadClientDocumentsSuchAsSignedWaver", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToDeleteClientDocuments", new TableInfo.Column("allowedToDeleteClientDocuments", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewClientSchedule", new TableInfo.Column("allowedToViewClientSchedule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewClientBillingInfo", new TableInfo.Column("allowedToViewClientBillingInfo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToEditClientBillingInfo", new TableInfo.Column("allowedToEditClientBillingInfo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToManageClientSecurityVerification", new TableInfo.Column("allowedToManageClientSecurityVerification", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToAdministerClientLogins", new TableInfo.Column("allowedToAdministerClientLogins", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToUnassignGiftCards", new TableInfo.Column("allowedToUnassignGiftCards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToOverrideCancelPolicy", new TableInfo.Column("allowedToOverrideCancelPolicy", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToLaunchSignInScreen", new TableInfo.Column("allowedToLaunchSignInScreen", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToDeleteOrTerminateClientMemberships", new TableInfo.Column("allowedToDeleteOrTerminateClientMemberships", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToReleaseContractDeposits", new TableInfo.Column("allowedToReleaseContractDeposits", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToAutoRenewAndSuspendMemberships", new TableInfo.Column("allowedToAutoRenewAndSuspendMemberships", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToManageClassTestsAndQuestions", new TableInfo.Column("allowedToManageClassTestsAndQuestions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToScheduleClassTests", new TableInfo.Column("allowedToScheduleClassTests", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("requiredFields", new TableInfo.Column("requiredFields", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToSetUpClientAlerts", new TableInfo.Column("allowedToSetUpClientAlerts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToSetUpClientTypesAndIndexes", new TableInfo.Column("allowedToSetUpClientTypesAndIndexes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToSetUpReferralSources", new TableInfo.Column("allowedToSetUpReferralSources", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToSetUpRelationshipTypes", new TableInfo.Column("allowedToSetUpRelationshipTypes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Odd-looking names such as viewIxreZa and exportIxreZa are compared literally like every
        // other column, so they must match the DDL character for character.
        _columnsStaffPermissions.put("viewIxreZa", new TableInfo.Column("viewIxreZa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("exportIxreZa", new TableInfo.Column("exportIxreZa", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("deleteClientForm", new TableInfo.Column("deleteClientForm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("openClientForm", new TableInfo.Column("openClientForm", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewAnalyticsReport", new TableInfo.Column("allowedToViewAnalyticsReport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToExportReportInfo", new TableInfo.Column("allowedToExportReportInfo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToTagClients", new TableInfo.Column("allowedToTagClients", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewStaffPhoneBook", new TableInfo.Column("allowedToViewStaffPhoneBook", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToScheduleAtAGlanceForEveryone", new TableInfo.Column("allowedToScheduleAtAGlanceForEveryone", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToScheduleAtAGlanceForOwnSchedule", new TableInfo.Column("allowedToScheduleAtAGlanceForOwnSchedule", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewAttendanceWithRevenue", new TableInfo.Column("allowedToViewAttendanceWithRevenue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewCancellations", new TableInfo.Column("allowedToViewCancellations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToOnlyViewOwnCancellations", new TableInfo.Column("allowedToOnlyViewOwnCancellations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewAccountBalancesAndInvoices", new TableInfo.Column("allowedToViewAccountBalancesAndInvoices", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToBulkScheduleAutopaysFromAccountBalancesReport", new TableInfo.Column("allowedToBulkScheduleAutopaysFromAccountBalancesReport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewEventInvoices", new TableInfo.Column("allowedToViewEventInvoices", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToRunCashDrawerForCurrentDate", new TableInfo.Column("allowedToRunCashDrawerForCurrentDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToRunCashDrawerForDateRange", new TableInfo.Column("allowedToRunCashDrawerForDateRange", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewDailyCloseout", new TableInfo.Column("allowedToViewDailyCloseout", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewSalesReport", new TableInfo.Column("allowedToViewSalesReport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewSalesByProduct", new TableInfo.Column("allowedToViewSalesByProduct", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewGiftCardSales", new TableInfo.Column("allowedToViewGiftCardSales", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewInventoryReports", new TableInfo.Column("allowedToViewInventoryReports", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewMarketingReports", new TableInfo.Column("allowedToViewMarketingReports", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewAnalysisReports", new TableInfo.Column("allowedToViewAnalysisReports", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewClientIndexes", new TableInfo.Column("allowedToViewClientIndexes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewPayrollReportForAllStaff", new TableInfo.Column("allowedToViewPayrollReportForAllStaff", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewPayrollReportForSelf", new TableInfo.Column("allowedToViewPayrollReportForSelf", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewStaffPerformance", new TableInfo.Column("allowedToViewStaffPerformance", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewOnlineMetrics", new TableInfo.Column("allowedToViewOnlineMetrics", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewRetentionManagement", new TableInfo.Column("allowedToViewRetentionManagement", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewEntryLogs", new TableInfo.Column("allowedToViewEntryLogs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewStaffActivity", new TableInfo.Column("allowedToViewStaffActivity", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewMembershipReports", new TableInfo.Column("allowedToViewMembershipReports", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewOnlineStoreReports", new TableInfo.Column("allowedToViewOnlineStoreReports", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewTasks", new TableInfo.Column("allowedToViewTasks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToClockInAndOut", new TableInfo.Column("allowedToClockInAndOut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToClockOtherEmployeesInAndOut", new TableInfo.Column("allowedToClockOtherEmployeesInAndOut", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewAllClockInsAndClockOuts", new TableInfo.Column("allowedToViewAllClockInsAndClockOuts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToEditClockInsAndClockOuts", new TableInfo.Column("allowedToEditClockInsAndClockOuts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToSetUpTimeClockTasks", new TableInfo.Column("allowedToSetUpTimeClockTasks", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToSetUpContactLogTypes", new TableInfo.Column("allowedToSetUpContactLogTypes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewContactLogs", new TableInfo.Column("allowedToViewContactLogs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToAddContactLogs", new TableInfo.Column("allowedToAddContactLogs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToEditOtherPeoplesLogsAndAssignFollowUpsToOthers", new TableInfo.Column("allowedToEditOtherPeoplesLogsAndAssignFollowUpsToOthers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToRemoveContactLogs", new TableInfo.Column("allowedToRemoveContactLogs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToContactLogAnalysisReport", new TableInfo.Column("allowedToContactLogAnalysisReport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewSalesForecastReport", new TableInfo.Column("allowedToViewSalesForecastReport", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewListOfClients", new TableInfo.Column("allowedToViewListOfClients", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToAssignAndChangeReps", new TableInfo.Column("allowedToAssignAndChangeReps", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToCreateOpenTickets", new TableInfo.Column("allowedToCreateOpenTickets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToEditOthersOpenTickets", new TableInfo.Column("allowedToEditOthersOpenTickets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToAssignTasksToOthers", new TableInfo.Column("allowedToAssignTasksToOthers", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewMerchantAccountTransactions", new TableInfo.Column("allowedToViewMerchantAccountTransactions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToVoidCreditCardTransactions", new TableInfo.Column("allowedToVoidCreditCardTransactions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToSettleCreditCardTransactions", new TableInfo.Column("allowedToSettleCreditCardTransactions", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToRunStoredCreditCards", new TableInfo.Column("allowedToRunStoredCreditCards", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToScheduleAndEditAutoPays", new TableInfo.Column("allowedToScheduleAndEditAutoPays", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // isOwner and staffLocationRestrictionValue are INTEGER NOT NULL like their neighbours.
        // Validation checks only name, type, nullability, default and key position, never stored
        // values, so no range of these values is enforced here.
        _columnsStaffPermissions.put("isOwner", new TableInfo.Column("isOwner", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("staffLocationRestrictionValue", new TableInfo.Column("staffLocationRestrictionValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("isIpRestricted", new TableInfo.Column("isIpRestricted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToViewProgressNotes", new TableInfo.Column("allowedToViewProgressNotes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("allowedToEditProgressNotes", new TableInfo.Column("allowedToEditProgressNotes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // mPlaceholder and timestamp come last in the DDL, but since the map is keyed by name
        // their position has no effect on the comparison.
        _columnsStaffPermissions.put("mPlaceholder", new TableInfo.Column("mPlaceholder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStaffPermissions.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStaffPermissions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStaffPermissions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStaffPermissions = new TableInfo("staff_permissions", _columnsStaffPermissions, _foreignKeysStaffPermissions, _indicesStaffPermissions);
        final TableInfo _existingStaffPermissions = TableInfo.read(_db, "staff_permissions");
        if (! _infoStaffPermissions.equals(_existingStaffPermissions)) {
          return new RoomOpenHelper.ValidationResult(false, "staff_permissions(com.galrelor.mbbizsdk.models.soap.StaffPermissions).\n"
                  + " Expected:\n" + _infoStaffPermissions + "\n"
                  + " Found:\n" + _existingStaffPermissions);
        }
        // dashboardmetric: 27 columns and the only three-part primary key in this schema.
        final HashMap<String, TableInfo.Column> _columnsDashboardmetric = new HashMap<String, TableInfo.Column>(27);
        // metric_date, locations_requested and metric_name carry key positions 1, 2 and 3, the
        // order of the DDL's PRIMARY KEY clause. Swapping two positions would fail validation even
        // though the same columns exist.
        _columnsDashboardmetric.put("metric_date", new TableInfo.Column("metric_date", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("createDate", new TableInfo.Column("createDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("locations_requested", new TableInfo.Column("locations_requested", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("dataType", new TableInfo.Column("dataType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("layoutType", new TableInfo.Column("layoutType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("metric_name", new TableInfo.Column("metric_name", "TEXT", true, 3, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("subtitle", new TableInfo.Column("subtitle", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("metricOneTypeBefore", new TableInfo.Column("metricOneTypeBefore", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("metric1", new TableInfo.Column("metric1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("metricOneTypeAfter", new TableInfo.Column("metricOneTypeAfter", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("metric2", new TableInfo.Column("metric2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // metric2Type is INTEGER NOT NULL while metric2 itself is a nullable TEXT column; each
        // flag must match its own DDL entry.
        _columnsDashboardmetric.put("metric2Type", new TableInfo.Column("metric2Type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("metric1NewClients", new TableInfo.Column("metric1NewClients", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("metric2ReturningClients", new TableInfo.Column("metric2ReturningClients", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("staffIDs", new TableInfo.Column("staffIDs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("pricingOptionIDs", new TableInfo.Column("pricingOptionIDs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("visitTypeIDs", new TableInfo.Column("visitTypeIDs", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("staffNames", new TableInfo.Column("staffNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("pricingOptionNames", new TableInfo.Column("pricingOptionNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("visitTypeNames", new TableInfo.Column("visitTypeNames", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("smallCall", new TableInfo.Column("smallCall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("largeCall", new TableInfo.Column("largeCall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("liveCall", new TableInfo.Column("liveCall", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("metric1Double", new TableInfo.Column("metric1Double", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDashboardmetric.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardmetric = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDashboardmetric = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashboardmetric = new TableInfo("dashboardmetric", _columnsDashboardmetric, _foreignKeysDashboardmetric, _indicesDashboardmetric);
        final TableInfo _existingDashboardmetric = TableInfo.read(_db, "dashboardmetric");
        if (! _infoDashboardmetric.equals(_existingDashboardmetric)) {
          return new RoomOpenHelper.ValidationResult(false, "dashboardmetric(com.galrelor.mbbizsdk.models.soap.DashboardMetric).\n"
                  + " Expected:\n" + _infoDashboardmetric + "\n"
                  + " Found:\n" + _existingDashboardmetric);
        }
        // site_information: nine columns keyed by studio_id at position 1.
        final HashMap<String, TableInfo.Column> _columnsSiteInformation = new HashMap<String, TableInfo.Column>(9);
        _columnsSiteInformation.put("studio_id", new TableInfo.Column("studio_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteInformation.put("studio_name", new TableInfo.Column("studio_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteInformation.put("business_url", new TableInfo.Column("business_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteInformation.put("logo_url", new TableInfo.Column("logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteInformation.put("mobile_logo_url", new TableInfo.Column("mobile_logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // time_zone_id is NOT NULL, like studio_name, unlike the other descriptive TEXT columns of
        // this table.
        _columnsSiteInformation.put("time_zone_id", new TableInfo.Column("time_zone_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteInformation.put("studio_locale", new TableInfo.Column("studio_locale", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteInformation.put("currency_iso_code", new TableInfo.Column("currency_iso_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSiteInformation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSiteInformation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSiteInformation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSiteInformation = new TableInfo("site_information", _columnsSiteInformation, _foreignKeysSiteInformation, _indicesSiteInformation);
        final TableInfo _existingSiteInformation = TableInfo.read(_db, "site_information");
        if (! _infoSiteInformation.equals(_existingSiteInformation)) {
          // The entity class named here sits in the database models package, unlike the soap and
          // rest model classes named in earlier messages.
          return new RoomOpenHelper.ValidationResult(false, "site_information(com.galrelor.mbbizsdk.database.sql.models.CachedSiteInformation).\n"
                  + " Expected:\n" + _infoSiteInformation + "\n"
                  + " Found:\n" + _existingSiteInformation);
        }
        // locations: 21 columns. A capacity of 21 gives 32 slots with a threshold of 24, so no
        // resize occurs. id is TEXT at key position 1.
        final HashMap<String, TableInfo.Column> _columnsLocations = new HashMap<String, TableInfo.Column>(21);
        _columnsLocations.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("master_location_id", new TableInfo.Column("master_location_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("has_classes", new TableInfo.Column("has_classes", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("address_2", new TableInfo.Column("address_2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("state_prov_code", new TableInfo.Column("state_prov_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("postal_code", new TableInfo.Column("postal_code", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // The five tax columns, like latitude and longitude, are REAL and nullable; changing one
        // to NOT NULL in the DDL would require flipping its flag here too.
        _columnsLocations.put("tax_1", new TableInfo.Column("tax_1", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("tax_2", new TableInfo.Column("tax_2", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("tax_3", new TableInfo.Column("tax_3", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("tax_4", new TableInfo.Column("tax_4", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("tax_5", new TableInfo.Column("tax_5", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("latitude", new TableInfo.Column("latitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("longitude", new TableInfo.Column("longitude", "REAL", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("image_url", new TableInfo.Column("image_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("mPlaceholder", new TableInfo.Column("mPlaceholder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsLocations.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLocations = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLocations = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLocations = new TableInfo("locations", _columnsLocations, _foreignKeysLocations, _indicesLocations);
        final TableInfo _existingLocations = TableInfo.read(_db, "locations");
        if (! _infoLocations.equals(_existingLocations)) {
          return new RoomOpenHelper.ValidationResult(false, "locations(com.galrelor.mbbizsdk.models.soap.Location).\n"
                  + " Expected:\n" + _infoLocations + "\n"
                  + " Found:\n" + _existingLocations);
        }
        // stripe_terminal_location: four columns, with location_id at key position 1 and id
        // nullable and outside the key.
        final HashMap<String, TableInfo.Column> _columnsStripeTerminalLocation = new HashMap<String, TableInfo.Column>(4);
        _columnsStripeTerminalLocation.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStripeTerminalLocation.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStripeTerminalLocation.put("mPlaceholder", new TableInfo.Column("mPlaceholder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsStripeTerminalLocation.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysStripeTerminalLocation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesStripeTerminalLocation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoStripeTerminalLocation = new TableInfo("stripe_terminal_location", _columnsStripeTerminalLocation, _foreignKeysStripeTerminalLocation, _indicesStripeTerminalLocation);
        final TableInfo _existingStripeTerminalLocation = TableInfo.read(_db, "stripe_terminal_location");
        if (! _infoStripeTerminalLocation.equals(_existingStripeTerminalLocation)) {
          return new RoomOpenHelper.ValidationResult(false, "stripe_terminal_location(com.galrelor.mbbizsdk.database.sql.models.StripeTerminalLocation).\n"
                  + " Expected:\n" + _infoStripeTerminalLocation + "\n"
                  + " Found:\n" + _existingStripeTerminalLocation);
        }
        // merchant_capabilities: nine columns keyed by location_id, with the capability flags
        // nullable to match the DDL.
        final HashMap<String, TableInfo.Column> _columnsMerchantCapabilities = new HashMap<String, TableInfo.Column>(9);
        _columnsMerchantCapabilities.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchantCapabilities.put("merchant_account_id", new TableInfo.Column("merchant_account_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchantCapabilities.put("gateway", new TableInfo.Column("gateway", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchantCapabilities.put("has_card_present_support", new TableInfo.Column("has_card_present_support", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchantCapabilities.put("merchant_enabled", new TableInfo.Column("merchant_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchantCapabilities.put("tap_to_pay_enabled", new TableInfo.Column("tap_to_pay_enabled", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchantCapabilities.put("stripe_gateway_account_id", new TableInfo.Column("stripe_gateway_account_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchantCapabilities.put("mPlaceholder", new TableInfo.Column("mPlaceholder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMerchantCapabilities.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMerchantCapabilities = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMerchantCapabilities = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMerchantCapabilities = new TableInfo("merchant_capabilities", _columnsMerchantCapabilities, _foreignKeysMerchantCapabilities, _indicesMerchantCapabilities);
        final TableInfo _existingMerchantCapabilities = TableInfo.read(_db, "merchant_capabilities");
        if (! _infoMerchantCapabilities.equals(_existingMerchantCapabilities)) {
          return new RoomOpenHelper.ValidationResult(false, "merchant_capabilities(com.galrelor.mbbizsdk.database.sql.models.MerchantCapabilities).\n"
                  + " Expected:\n" + _infoMerchantCapabilities + "\n"
                  + " Found:\n" + _existingMerchantCapabilities);
        }
        // calendar_subscription: five columns. location_id has key position 1 and staff_id has
        // position 2, matching PRIMARY KEY(`location_id`, `staff_id`).
        final HashMap<String, TableInfo.Column> _columnsCalendarSubscription = new HashMap<String, TableInfo.Column>(5);
        _columnsCalendarSubscription.put("location_id", new TableInfo.Column("location_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarSubscription.put("staff_id", new TableInfo.Column("staff_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarSubscription.put("id", new TableInfo.Column("id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarSubscription.put("mPlaceholder", new TableInfo.Column("mPlaceholder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCalendarSubscription.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCalendarSubscription = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCalendarSubscription = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCalendarSubscription = new TableInfo("calendar_subscription", _columnsCalendarSubscription, _foreignKeysCalendarSubscription, _indicesCalendarSubscription);
        final TableInfo _existingCalendarSubscription = TableInfo.read(_db, "calendar_subscription");
        if (! _infoCalendarSubscription.equals(_existingCalendarSubscription)) {
          // The entity class named here comes from the express externalcalendar package, so a
          // class outside the sdk packages is validated by this same database.
          return new RoomOpenHelper.ValidationResult(false, "calendar_subscription(com.galrelor.express.feature.externalcalendar.data.CalendarSubscription).\n"
                  + " Expected:\n" + _infoCalendarSubscription + "\n"
                  + " Found:\n" + _existingCalendarSubscription);
        }
        // appointment_options: nine columns, each with NOT NULL true, and id at key position 1.
        final HashMap<String, TableInfo.Column> _columnsAppointmentOptions = new HashMap<String, TableInfo.Column>(9);
        _columnsAppointmentOptions.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentOptions.put("confirmations", new TableInfo.Column("confirmations", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentOptions.put("track_arrivals", new TableInfo.Column("track_arrivals", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentOptions.put("gender_prefs", new TableInfo.Column("gender_prefs", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentOptions.put("require_resource", new TableInfo.Column("require_resource", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentOptions.put("use_travel_sheets", new TableInfo.Column("use_travel_sheets", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentOptions.put("use_formula_notes", new TableInfo.Column("use_formula_notes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentOptions.put("mPlaceholder", new TableInfo.Column("mPlaceholder", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAppointmentOptions.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAppointmentOptions = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAppointmentOptions = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAppointmentOptions = new TableInfo("appointment_options", _columnsAppointmentOptions, _foreignKeysAppointmentOptions, _indicesAppointmentOptions);
        final TableInfo _existingAppointmentOptions = TableInfo.read(_db, "appointment_options");
        if (! _infoAppointmentOptions.equals(_existingAppointmentOptions)) {
          return new RoomOpenHelper.ValidationResult(false, "appointment_options(com.galrelor.mbbizsdk.database.sql.models.AppointmentOptions).\n"
                  + " Expected:\n" + _infoAppointmentOptions + "\n"
                  + " Found:\n" + _existingAppointmentOptions);
        }
        // Reached only when all twelve tables compared equal; the null message means there is
        // nothing to report.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "03750f17d727145e80e75b47c0370c9a", "22dc0f76cf8abcb0828693398d4e3bcf");
    // Builds the open-helper configuration from the context and database name held in Room's
    // configuration, and attaches the RoomOpenHelper callback so the delegate above takes part in
    // create, upgrade and open.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied in the configuration decides which concrete helper is used. The file is
    // opened on the helper's first getWritableDatabase or getReadableDatabase call, not here.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty: no full-text shadow tables and no views exist in this schema, so every
    // tracked name below is a plain table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to these tables are what the invalidation tracker reports to observers. The names
    // must match the DDL spellings exactly, and a table left out of this list would never produce
    // change notifications for queries that read it.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "classes","mobile_providers","payment_method_type_rules","relationshipTypes","staff_permissions","dashboardmetric","site_information","locations","stripe_terminal_location","merchant_capabilities","calendar_subscription","appointment_options");
  }

  // Deletes every row from the twelve entity tables in one transaction, then tries to give back
  // disk space.
  @Override
  public void clearAllTables() {
    // Throws if called on the main thread, unless the database was built to allow main-thread
    // queries, because the deletes and VACUUM below can take long.
    super.assertNotMainThread();
    // Getting the writable database may open the file for the first time, which runs the create,
    // migrate and open callbacks above before any delete.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than straight through _db, which lets
      // Room sync the invalidation tracker so observers hear about the deletes.
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        // DELETE without WHERE removes every row but keeps the table definitions, so the schema
        // stays valid. room_master_table is not cleared, so the identity hash survives and the
        // next open does not treat the file as new.
        _db.execSQL("DELETE FROM `classes`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `classes`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `mobile_providers`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `mobile_providers`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `payment_method_type_rules`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `payment_method_type_rules`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `relationshipTypes`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `relationshipTypes`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `staff_permissions`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `staff_permissions`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `dashboardmetric`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `dashboardmetric`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `site_information`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `site_information`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `locations`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `locations`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `stripe_terminal_location`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `stripe_terminal_location`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `merchant_capabilities`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `merchant_capabilities`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `calendar_subscription`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `calendar_subscription`");
      }
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `appointment_options`");
      } else {
        SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `appointment_options`");
      }
      // Marks success only after all twelve deletes have run. If any delete throws, this line is
      // skipped and endTransaction rolls the transaction back, leaving every table as it was
      // before the call.
      super.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is closed even on failure; an exception from a delete
      // continues past this block after the cleanup below.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it comes only after endTransaction. It runs
      // only when write-ahead logging is off and no outer transaction is still open; otherwise the
      // file is not compacted here.
      if (!_db.inTransaction() && !_db.isWriteAheadLoggingEnabled()) {
        // VACUUM is sent through the same two-path choice as every other statement, so it is
        // instrumented when the object is a platform SQLiteDatabase.
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        } else {
          SQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"VACUUM");
        }
      }
    }
  }

  // Tells RoomDatabase which type-converter classes each DAO implementation needs, keyed by DAO
  // interface, so that converters supplied when the database is built can be checked against them
  // at startup.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Twelve entries, one per DAO interface, each list taken from the static getRequiredConverters
    // of that interface's implementation class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ClassDao.class, ClassDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MobileProviderDao.class, MobileProviderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PaymentMethodTypeRulesDao.class, PaymentMethodTypeRulesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(RelationshipTypeDao.class, RelationshipTypeDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StaffPermissionsDao.class, StaffPermissionsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DashboardMetricDao.class, DashboardMetricDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SiteInformationDao.class, SiteInformationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(LocationDao.class, LocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(StripeTerminalLocationDao.class, StripeTerminalLocationDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(GetMerchantCapabilitiesDao.class, GetMerchantCapabilitiesDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CalendarSubscriptionDao.class, CalendarSubscriptionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(AppointmentOptionsDao.class, AppointmentOptionsDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  // Declares the spec classes needed by automatic migrations.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // An empty set: no AutoMigrationSpec class has to be supplied when building this database.
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Returns the automatic migrations for this schema.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Always an empty list. A version change must therefore be covered by migrations supplied in
    // the configuration, or fall back to dropAllTables followed by createAllTables.
    return new ArrayList<Migration>();
  }

  // Lazily creates and caches the DAO using double-checked locking. Because the field is volatile,
  // a non-null read outside the lock is a finished instance and is returned at once. Otherwise the
  // thread takes the database's monitor and checks again, so two threads arriving together still
  // build only one implementation.
  @Override
  public RelationshipTypeDao relationshipTypeDao() {
    // Fast path: once the field is set, later calls return it without taking the lock.
    if (_relationshipTypeDao != null) {
      return _relationshipTypeDao;
    } else {
      // The lock is the database object itself, which every DAO getter in this class shares.
      // First-time creation of different DAOs is therefore serialized, and so is any other code
      // that synchronizes on this database.
      synchronized(this) {
        // The second check inside the lock keeps a thread that waited here from overwriting an
        // instance another thread has just created.
        if(_relationshipTypeDao == null) {
          // The implementation receives this database, so its queries run on this database's
          // connection and are seen by its invalidation tracker.
          _relationshipTypeDao = new RelationshipTypeDao_Impl(this);
        }
        // Returning inside the block hands back either the instance just built or the one another
        // thread built while this one waited.
        return _relationshipTypeDao;
      }
    }
  }

  // Same caching as relationshipTypeDao, for the DAO whose converters are registered under
  // ClassDao.
  @Override
  public ClassDao classDao() {
    // Returns the cached instance without locking once it is set.
    if (_classDao != null) {
      return _classDao;
    } else {
      synchronized(this) {
        // Rechecked under the shared lock so concurrent first calls create one ClassDao_Impl.
        if(_classDao == null) {
          _classDao = new ClassDao_Impl(this);
        }
        return _classDao;
      }
    }
  }

  // Same lazy, once-only creation for the mobile provider DAO.
  @Override
  public MobileProviderDao mobileProviderDao() {
    // Unlocked fast path; the volatile read makes a set reference a finished instance.
    if (_mobileProviderDao != null) {
      return _mobileProviderDao;
    } else {
      synchronized(this) {
        // Rechecked under the database monitor before construction.
        if(_mobileProviderDao == null) {
          _mobileProviderDao = new MobileProviderDao_Impl(this);
        }
        return _mobileProviderDao;
      }
    }
  }

  // Same lazy, once-only creation for the payment method type rules DAO.
  @Override
  public PaymentMethodTypeRulesDao paymentMethodTypeRulesDao() {
    if (_paymentMethodTypeRulesDao != null) {
      return _paymentMethodTypeRulesDao;
    } else {
      synchronized(this) {
        // Only the first thread to find the field null under the lock constructs the
        // implementation.
        if(_paymentMethodTypeRulesDao == null) {
          _paymentMethodTypeRulesDao = new PaymentMethodTypeRulesDao_Impl(this);
        }
        return _paymentMethodTypeRulesDao;
      }
    }
  }

  // Same lazy, once-only creation for the staff permissions DAO, whose table is the widest in this
  // schema.
  @Override
  public StaffPermissionsDao staffPermissionsDao() {
    if (_staffPermissionsDao != null) {
      return _staffPermissionsDao;
    } else {
      synchronized(this) {
        // Rechecked under the shared lock; later calls never reach this block.
        if(_staffPermissionsDao == null) {
          _staffPermissionsDao = new StaffPermissionsDao_Impl(this);
        }
        return _staffPermissionsDao;
      }
    }
  }

  // Same lazy, once-only creation for the dashboard metric DAO.
  @Override
  public DashboardMetricDao dashboardMetricDao() {
    if (_dashboardMetricDao != null) {
      return _dashboardMetricDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so a waiting thread reuses the instance built by another.
        if(_dashboardMetricDao == null) {
          _dashboardMetricDao = new DashboardMetricDao_Impl(this);
        }
        return _dashboardMetricDao;
      }
    }
  }

  // Same lazy, once-only creation for the site information DAO.
  @Override
  public SiteInformationDao siteInformationDao() {
    if (_siteInformationDao != null) {
      return _siteInformationDao;
    } else {
      synchronized(this) {
        // Construction happens at most once per database object.
        if(_siteInformationDao == null) {
          _siteInformationDao = new SiteInformationDao_Impl(this);
        }
        return _siteInformationDao;
      }
    }
  }

  // Backs the _locationDao field despite the different name. Same double-checked creation as the
  // other getters.
  @Override
  public LocationDao locationsDao() {
    if (_locationDao != null) {
      return _locationDao;
    } else {
      synchronized(this) {
        // Rechecked under the shared lock before building LocationDao_Impl.
        if(_locationDao == null) {
          _locationDao = new LocationDao_Impl(this);
        }
        return _locationDao;
      }
    }
  }

  // Same lazy, once-only creation for the Stripe terminal location DAO.
  @Override
  public StripeTerminalLocationDao stripeTerminalLocationDao() {
    if (_stripeTerminalLocationDao != null) {
      return _stripeTerminalLocationDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock so concurrent first calls share one instance.
        if(_stripeTerminalLocationDao == null) {
          _stripeTerminalLocationDao = new StripeTerminalLocationDao_Impl(this);
        }
        return _stripeTerminalLocationDao;
      }
    }
  }

  // Same lazy, once-only creation; the getter's name carries the Get prefix of its DAO type.
  @Override
  public GetMerchantCapabilitiesDao getMerchantCapabilitiesDao() {
    if (_getMerchantCapabilitiesDao != null) {
      return _getMerchantCapabilitiesDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock before building the implementation.
        if(_getMerchantCapabilitiesDao == null) {
          _getMerchantCapabilitiesDao = new GetMerchantCapabilitiesDao_Impl(this);
        }
        return _getMerchantCapabilitiesDao;
      }
    }
  }

  // Creates the DAO whose interface lives in the externalcalendar package, using the same
  // double-checked locking on this database.
  @Override
  public CalendarSubscriptionDao getCalendarSubscriptionDao() {
    if (_calendarSubscriptionDao != null) {
      return _calendarSubscriptionDao;
    } else {
      synchronized(this) {
        // Rechecked under the shared lock so only one CalendarSubscriptionDao_Impl is built.
        if(_calendarSubscriptionDao == null) {
          _calendarSubscriptionDao = new CalendarSubscriptionDao_Impl(this);
        }
        return _calendarSubscriptionDao;
      }
    }
  }

  // Same lazy, once-only creation for the appointment options DAO.
  @Override
  public AppointmentOptionsDao appointmentOptionsDao() {
    if (_appointmentOptionsDao != null) {
      return _appointmentOptionsDao;
    } else {
      synchronized(this) {
        // Rechecked under the lock; once the field is set, every later call takes the fast path
        // above.
        if(_appointmentOptionsDao == null) {
          _appointmentOptionsDao = new AppointmentOptionsDao_Impl(this);
        }
        return _appointmentOptionsDao;
      }
    }
  }
}
