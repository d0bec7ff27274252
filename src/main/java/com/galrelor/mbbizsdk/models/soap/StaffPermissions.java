/*
 * Holds one staff member's permissions as public boolean fields, along with an id and an owner
 * marker. A constructor or init() first puts every flag into a known state. For a regular staff
 * member that state is all off; for an owner it comes from initAsOwner() and is all on, except the
 * IP restriction and the two progress-note flags. setPermission() then takes one XmlNode at a
 * time, reads its Name and Value, and copies the value into the field that name selects. Reset
 * first, then make one setPermission() call per flag node, because each call touches only the
 * field its name picks (two fields for TB_SALESELLOC) and leaves every other field as the reset
 * set it.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.galrelor.mbbizsdk.api.xml.XmlNode;

/**
 * Every field is public and mutable, so callers can read a flag directly and can also change one
 * outside the reset methods and setPermission(). Only one pair of flags is linked: the
 * TB_SALESELLOC pair, which setPermission() writes together. No other method ties one flag to
 * another, so a self-only report flag and its all-staff counterpart are stored exactly as given.
 */
public class StaffPermissions extends DataModel {

	/**
	 * Named value for staffLocationRestrictionValue meaning no location limit. It is true, so
	 * initAsOwner() stores it, and a TB_SALESELLOC node with a true Value leaves the field equal
	 * to it. Being package-private, static and final with a constant initializer, it is a
	 * compile-time constant that code in this package can compare against.
	 */
	static final boolean unrestricted = true;
	/**
	 * Counterpart of unrestricted. It is false, the same as a boolean field's Java default. So a
	 * field that was never set and one that init() cleared both read as restricted to a list of
	 * locations.
	 */
	static final boolean restrictedToListOfLocations = false;
	
	private static final long serialVersionUID = 1L;

	/**
	 * Starts at 0 from this initializer. Neither reset method nor setPermission() writes it, so
	 * the caller must assign a real id. Calling init() on an instance that already has an id keeps
	 * that id.
	 */
	public int id = 0;
	
	/**
	 * Only the constructors, init() and initAsOwner() write this. setPermission() has no branch
	 * for it, so no flag node can turn an instance into an owner or back. After init() it is false
	 * even if the instance was built as an owner.
	 */
	public boolean isOwner;

	// CLASSES / EVENTS / SCHEDULING
	public boolean allowedToManageClassAndEventDescriptions; // "TB_CD"      
	/**
	 * Most flags from here to the end follow one pattern: init() clears it, initAsOwner() sets it,
	 * and setPermission() overwrites it only for a node whose Name matches the text in its
	 * trailing comment. A flag that no node names keeps its reset value, so a partial flag list
	 * gives a mix of parsed and default values.
	 */
	public boolean allowedToManageClassAndEventSchedule; // "TB_CS"
    public boolean allowedToScheduleFreeClassAndEvent; //"TB_FREE_CLASS"
    public boolean allowedToScheduleResourcesForClassAndEvent; //"TB_RES_SCH"
    public boolean allowedToSubstituteTeachersForClassAndEvent; // "CLS_SUB_TRN_ONLY"
    /**
     * TB_CS_COPY and TB_CS are different names. Matching compares whole strings, so a TB_CS_COPY
     * node changes only this field and leaves allowedToManageClassAndEventSchedule as it was.
     */
    public boolean allowedToBlockCopyOrCancelClassAndEventSchedule;// "TB_CS_COPY" 
	
	// USERS
	public boolean allowedToAddNewStaffMembers; // "TB_IADD"
	public boolean allowedToViewAndEditStaffPersonalInfo; // "TB_IINFO"
	public boolean allowedToManageStaffSettings; // "TB_IBIO"
    /**
     * USR_GRP and GROUPS (allowedToAdministerPermissionGroups) are separate names with separate
     * branches in setPermission(), so granting one leaves the other at its reset value.
     */
    public boolean allowedToAdministerStaffLogins; // "USR_GRP"
    public boolean allowedToManageStaffMemberAvailability;// "TB_IAVAIL"
    /**
     * TB_IPAY sets this field only. RPT_IPAY and RPT_IPAY_TRN go to the payroll report flags, so
     * staff can hold report access without this one or the reverse.
     */
    public boolean allowedToManageStaffPayRates;// "TB_IPAY"
    
    // SITE SETTINGS / LINKS / MISC
    public boolean allowedToViewBusinessInfoScreen; //"TB_SS_CONTACT"
    /**
     * TB_SS is a whole name of its own. setPermission() compares full strings, so TB_SS_CONTACT,
     * TB_SS_RES and TB_SS_APPT each set only their own fields and never this one.
     */
    public boolean allowedToViewGeneralSettingsAndOptionsScreen; // "TB_SS"
    public boolean allowedToViewNewsAndEventsScreen; // "TB_NEWS"
    public boolean allowedToManageClosedAndHolidayScheduling; // "TB_HOLIDAY"
    public boolean allowedToSeeClassAndEventOptionsScreen; // "TB_SS_RES"
    public boolean allowedToViewAppointmentOptionsScreen; //"TB_SS_APPT"
    public boolean allowedToViewMediaManagementScreen; // "TB_MEDIA"
    /**
     * Mixed-case flag name, but setPermission() matches it ignoring case, so a node named
     * tb_membersettings or TB_MEMBERSETTINGS sets this field too.
     */
    public boolean allowedToViewMembershipOptionsScreen; //"TB_MemberSettings"
	public boolean allowedToSetUpPaymentMethods; // "TB_PMTMETH"
	public boolean allowedToSetUpRoomNumbers; // "TB_ROOMNUM"
	public boolean allowedToSellToThirdPartyPayers; // "PMT_THIRD"
	/**
	 * PMT_THIRD and PMT_THIRD_DENY each have their own branch. A PMT_THIRD node never touches this
	 * field, and both can be true at once, as initAsOwner() leaves them.
	 */
	public boolean allowedToDenyThirdPartyPayments;// "PMT_THIRD_DENY"
    public boolean allowedToViewResourceManagementScreen; // "TB_RESOURCE"
    public boolean allowedToDoRoomScheduling; //"RSRC_RESV"
    public boolean allowedToViewLinksAndShortcutsScreen;// "TB_LNK_GEN"
    public boolean allowedToMassCancelClassesEventsAndAppointments; //"TB_ADV_CANC"
    public boolean allowedToLocateDuplicateClientRecords; // "TB_DUPC"
    public boolean allowedToMergeDuplicateClientRecords; // "TB_MERGC"
    /**
     * The three fields from here without an allowedTo prefix are handled like the rest: init()
     * clears them, initAsOwner() sets them, and setPermission() writes them from TB_AUTOEMAIL,
     * TB_SCAT and TB_PCAT.
     */
    public boolean autoEmailSetup; // "TB_AUTOEMAIL"
    public boolean revenueCategoriesForServices; // "TB_SCAT"
    public boolean revenueCategoriesForProducts; // "TB_PCAT"
    public boolean allowedToViewActiveSessionTimesScreen; //"TB_TIMES" 
    public boolean allowedToViewSessionAndClassTypeScreen; // "TB_VT"
    public boolean allowedToViewServiceCategoriesScreen; // "TB_TG"
    
    
    // SALES
     // SERIES
    public boolean allowedToCreatePricingOptionsAccountCreditsGiftCardsContractsAndPackages; // "TB_SERIES"
    /**
     * Declared under SALES, but both reset methods assign it in their ADMIN blocks. Each
     * assignment stands alone, so where it sits in those methods changes nothing.
     */
    public boolean allowedToAccessServicesAndPricing;//"SETUP_MYBUSINESS"
     // PRODUCTS
    public boolean allowedToManageRetailProducts; // "TB_PROD"
    public boolean allowedToViewProductCosts;// "TB_VIEW_COST"
    public boolean allowedToCreateItemOrMembershipDiscountsAndRestrictions; // "TB_ITEM_MEM_DISC_RES"
    public boolean allowedToSetupPromotions; //"TB_PROMO"
    public boolean managerCorrectionsEditSales; // "TB_EDIT_SALE"
    public boolean allowedToPrintProductBarcodes; // "PRT_BC"
    /**
     * Its flag is RETAIL_TAB. The trailing comment lacks quotes, but setPermission() matches
     * exactly that text, ignoring case as it does for most names.
     */
    public boolean allowedToCompleteTransactionsInPointOfSaleSystem; // RETAIL_TAB
    public boolean allowedToRefundSales; // "TB_SALE_REFUND"
    /**
     * Stored as received, with no link to allowedToRefundSales. A staff member can have this true
     * while allowedToRefundSales is false, and the class does not combine the two.
     */
    public boolean onlyAllowedToRefundToAccount; // TB_REFUND_ACCOUNT_ONLY
    public boolean allowedToCreateProductsAtPointOfSale; // "TB_AddProdAtPOS"
    public boolean allowedToEditSaleDate; // "TB_SALE_DATE"
    public boolean allowedToEditSalePriceAndCount; // "TB_SALE_PRICE"
    public boolean allowedToEditSaleActivationDates; // "TB_SALE_ACTDATE"
    public boolean allowedToEditSaleDiscount; // "TB_SALE_DISC"
    public boolean allowedToUsePayForAnotherClientAtPointOfSale; // RetailPayForAnotherClient
    public boolean allowedToVoidAndEditPastSales; // "TB_VOID"
    /**
     * Shares the TB_SALESELLOC flag with the next field, so parsing sets both to the same value.
     * It is meant to be compared with unrestricted and restrictedToListOfLocations. init() sets
     * it to restrictedToListOfLocations, so after the no-arg constructor it holds false.
     */
    public boolean staffLocationRestrictionValue;//"TB_SALESELLOC"
    /**
     * Equal to staffLocationRestrictionValue after TB_SALESELLOC is parsed. init() clears both
     * of the pair, so the two agree after a reset.
     */
    public boolean allowedToSwitchingBetweenLocations;//"TB_SALESELLOC"
    /**
     * A separate flag, TB_V_RPT_ALL_LOC, with its own branch. It is not tied to the TB_SALESELLOC
     * pair above, so these location-related settings can differ from each other.
     */
    public boolean allowedToViewReportsForAllLocations;// "TB_V_RPT_ALL_LOC";
    // INVENTORY
    public boolean logIncomingInventory;// "TB_INV"
    /**
     * TB_INV_ADJ is not affected by a TB_INV node. Whole-name matching keeps logIncomingInventory,
     * this field and transferInventory apart, and RPT_INV sets a report flag instead.
     */
    public boolean adjustOnHandInventory; // "TB_INV_ADJ"
    public boolean transferInventory; // "TB_INV_TRAN"
    public boolean allowedToViewPurchaseOrderScreen; // "TB_PURCH_ORDER"
    
	// ADMIN
    	// Site Settings / Manage My Business 
public boolean allowedToSetUpLocalization; // TB_LOCALIZE
public boolean allowedToSetUpCashRegisters; //"TB_CASHREGISTER"
public boolean allowedToAdministerPermissionGroups; // "GROUPS"
public boolean allowedToViewConstantContactIntegrationScreen; // "TLBX_CONSTANT_CONTACT"
	
	// BOOKINGS
	public boolean allowedToViewReservations; // "RES_V"
	public boolean allowedToMakeReservations; // "RES_M"
	public boolean allowedToMakeUnpaidReservations; // RES_M_UNPD
	public boolean allowedToMakePastReservations; // "RES_M_P"
	public boolean allowedToCancelReservations; // "RES_DEL"
	public boolean allowedToAddEditClassNotes; // "RES_CLASS_NOTES"
	public boolean allowedToOverrideEventDropInCapacities; // RES_OVERRIDE_DROP_IN
	public boolean allowedToViewEntireAppointmentSchedule; // "APPT_SCH_TAB"
	/**
	 * VIEW_OWN_SCHEDULE and EDIT_OWN_SCHEDULE are stored independently of APPT_SCH_TAB. This class
	 * does not derive any of the three from another, so callers that want a fallback from the
	 * whole schedule to the own schedule must combine them themselves.
	 */
	public boolean allowedToViewOwnInfoAndAppointmentSchedule; // "VIEW_OWN_SCHEDULE"
	public boolean allowedToEditOwnInfoOrAppointmentSchedule;// "EDIT_OWN_SCHEDULE"
	public boolean allowedToViewAppointmentDetails; // "APPT_V"
	public boolean allowedToManageAppointmentRequests; // "APPT_REQ"
	public boolean allowedToMakeAppointments; // "APPT_M"
	public boolean allowedToMakePastAppointments; // "APPT_M_PAST"
	public boolean allowedToModifyAppointments; // "APPT_U"
	public boolean allowedToOverrideAppointmentLength; // "APPT_OVERRIDE_ENDTIME"
	public boolean allowedToCancelAppointments; // APPT_DEL
	public boolean allowedToApplyPaymentForAppointment; // "APPT_AP"
	public boolean allowedToCheckOutAppointments; // "APPT_CHECKOUT"  
	public boolean allowedToOverrideAppointmentTypeRules; // "APPT_OVERRIDE_APPTPRODVT"
	
	// CLIENTS	
	public boolean allowedToViewAllLocationsInClientLookup;//"CLT_V_ALL_LOC"
	public boolean allowedToAddClients; // "CLT_ADD"
	public boolean allowedToViewClientProfile; //"CLT_INFO_V"
	/**
	 * Viewing and editing a client profile are separate flags. setPermission() can leave view
	 * false while setting edit true, and nothing here refuses that combination.
	 */
	public boolean allowedToEditClientProfile;//"CLT_INFO_U"
	public boolean allowedToAssignClientIndexes; //"CLT_EDIT_INDEX"
	public boolean allowedToManageClientSuspensions; //"CLT_SUSPEND"
	public boolean allowedToViewClientVisitHistory; //"CLT_VH"
	public boolean allowedToViewClientAccountPurchaseHistory; //"CLT_PH"
	public boolean allowedToEditClientSeriesDurationOrReassignPayment;//"CLT_PH_U"
	/**
	 * CLT_PH_COUNT, like CLT_PH_U and CLT_PH_GC, starts with CLT_PH but has its own branch. A
	 * CLT_PH node sets only allowedToViewClientAccountPurchaseHistory and leaves this field alone.
	 */
	public boolean allowedToEditClientSeriesCountAndSessionNumbers; //"CLT_PH_COUNT"
	public boolean allowedToOverrideServiceCategoryRulesWhenReassigningPayments;// "CLT_OVERRIDE_TG_RULES"
	public boolean allowedToViewAutoPayScheduleAndHistory; //"CLT_V_AUTOPAY"
	public boolean allowedToEditAutoPaySchedules; // "CLT_E_AUTOPAY"
	public boolean allowedToAddAutoPaySchedules; // "CLT_A_AUTOPAY"
	public boolean allowedToViewClientDocuments; // "CLT_DOCS_V"
	public boolean allowedToUploadClientDocumentsSuchAsSignedWaver; // "CLT_DOCS_A"
	public boolean allowedToDeleteClientDocuments; // "CLT_DOCS_D"
	public boolean allowedToViewClientSchedule; // "CLT_SCH"
	public boolean allowedToViewClientBillingInfo; // "CLT_BILL"
	/**
	 * CLT_BILL and CLT_BILL_U set the view and edit billing flags independently. Sending only
	 * CLT_BILL_U=true leaves allowedToViewClientBillingInfo at whatever the last reset stored.
	 */
	public boolean allowedToEditClientBillingInfo; // "CLT_BILL_U"
	public boolean allowedToManageClientSecurityVerification; // "CLT_SECVER"
	/**
	 * CLT_LOGIN covers client logins and is a different name from USR_GRP, which sets
	 * allowedToAdministerStaffLogins. The two login flags never move together during parsing.
	 */
	public boolean allowedToAdministerClientLogins; // "CLT_LOGIN"
	public boolean allowedToUnassignGiftCards;//"CLT_PH_GC"
	public boolean allowedToOverrideCancelPolicy; //"CLT_CANC_POLICY"
	public boolean allowedToLaunchSignInScreen; // "CLT_CLUBSIGNIN"
	public boolean allowedToDeleteOrTerminateClientMemberships; //"CLT_CONTRACT_D" 
	/**
	 * The three CLT_CONTRACT_ names (D, DEPOSIT, RENEW) share a prefix but are matched as whole
	 * strings, so each node sets exactly one of these membership flags.
	 */
	public boolean allowedToReleaseContractDeposits;//"CLT_CONTRACT_DEPOSIT" 
	public boolean allowedToAutoRenewAndSuspendMemberships;// "CLT_CONTRACT_RENEW"
	public boolean allowedToManageClassTestsAndQuestions; // "CLT_CLS_TESTING"
	public boolean allowedToScheduleClassTests;; // "CLT_CLS_TEST_SCHED"

	// CLIENTS	
	public boolean requiredFields; // "TB_REQFLDS"
	/**
	 * This second CLIENTS group holds TB_ setup flags. They reset and parse the same way as the
	 * first group; the split in declarations has no effect on behaviour.
	 */
	public boolean allowedToSetUpClientAlerts; // "TB_CLTALERTS" 
	public boolean allowedToSetUpClientTypesAndIndexes; // "TB_CLT_TYPES"
	public boolean allowedToSetUpReferralSources; // "TB_CLT_REF"
	public boolean allowedToSetUpRelationshipTypes;//"TB_CLT_REL"
	public boolean viewIxreZa; //"ViewIxreZa"
	public boolean exportIxreZa; //"ExportIxreZa"
	public boolean deleteClientForm; //"DeleteClientForm"
	public boolean openClientForm; //"OpenClientForm"

	// REPORTS
	public boolean allowedToViewAnalyticsReport;//"RPT_GOODDATA"
    public boolean allowedToExportReportInfo; // "RPT_EXPORT"
    public boolean allowedToTagClients; // "RPT_TAG"
    public boolean allowedToViewStaffPhoneBook; // "RPT_STAFF_PHONE"
    public boolean allowedToScheduleAtAGlanceForEveryone; // "RPT_DAY"
    /**
     * RPT_DAY_SELF and RPT_DAY are separate names. An instance can hold this true and
     * allowedToScheduleAtAGlanceForEveryone false, or both true, as after initAsOwner().
     */
    public boolean allowedToScheduleAtAGlanceForOwnSchedule; // "RPT_DAY_SELF"
    public boolean allowedToViewAttendanceWithRevenue; // "RPT_ATTND_REV"
    public boolean allowedToViewCancellations; // "RPT_CANC"
    /**
     * A plain flag like the rest. initAsOwner() sets it true alongside allowedToViewCancellations,
     * and setPermission() writes it from RPT_CANC_SELF alone, without looking at RPT_CANC.
     */
    public boolean allowedToOnlyViewOwnCancellations;// "RPT_CANC_SELF"
    public boolean allowedToViewAccountBalancesAndInvoices; // "RPT_ACCTBAL"
    public boolean allowedToBulkScheduleAutopaysFromAccountBalancesReport; // "RPT_SCH_BAL_AUTOPAY"
    public boolean allowedToViewEventInvoices; // "RPT_EVENT_INVOICE"
    public boolean allowedToRunCashDrawerForCurrentDate; //"RPT_CASHDRAW"
    public boolean allowedToRunCashDrawerForDateRange; // "RPT_CASH_DATES"
    public boolean allowedToViewDailyCloseout; // "RPT_CASH_CLOSEOUT"
    public boolean allowedToViewSalesReport;// "RPT_SALES"
    public boolean allowedToViewSalesByProduct; // "RPT_SALESITEM"
    public boolean allowedToViewGiftCardSales; // "RPT_GIFT_CARDS"
    /**
     * RPT_INV sets this report flag only. TB_INV, TB_INV_ADJ and TB_INV_TRAN set the inventory
     * fields, and no single name sets both kinds.
     */
    public boolean allowedToViewInventoryReports; // "RPT_INV"
    public boolean allowedToViewMarketingReports;  // "RPT_MARKETING"
    public boolean allowedToViewAnalysisReports; // "RPT_ANALYSIS"
    public boolean allowedToViewClientIndexes; // "RPT_CLT_INDEX"
    public boolean allowedToViewPayrollReportForAllStaff; // "RPT_IPAY"
    /**
     * RPT_IPAY_TRN is distinct from RPT_IPAY and from TB_IPAY. Each of the three names writes one
     * field, so self-only payroll access is stored apart from all-staff access.
     */
    public boolean allowedToViewPayrollReportForSelf; // "RPT_IPAY_TRN"
    public boolean allowedToViewStaffPerformance; // "RPT_TRN_PERFORMANCE"
    public boolean allowedToViewOnlineMetrics; // "RPT_METRICS"
    public boolean allowedToViewRetentionManagement; // "RPT_RETENTION_MANAGEMENT"
    public boolean allowedToViewEntryLogs; //"RPT_LOGS"
    public boolean allowedToViewStaffActivity; //"RPT_DATAACCESS"
    public boolean allowedToViewMembershipReports; // "RPT_MEMBERS"
    public boolean allowedToViewOnlineStoreReports; // "RPT_ONLINESTORE"
    public boolean allowedToViewTasks; // "RPT_TASKS"

    // STAFF
	public boolean allowedToClockInAndOut; // "TIMECLOCK_SELF"
    /**
     * TIMECLOCK_SELF, TIMECLOCK_OTHERS, TIMECLOCK_VIEW, TIMECLOCK_EDIT and TIMECLOCK_TASKS each
     * map to one field. Granting this one does not imply allowedToClockInAndOut or the reverse.
     */
    public boolean allowedToClockOtherEmployeesInAndOut; // "TIMECLOCK_OTHERS"
    public boolean allowedToViewAllClockInsAndClockOuts; // "TIMECLOCK_VIEW"
    public boolean allowedToEditClockInsAndClockOuts; //"TIMECLOCK_EDIT"
    public boolean allowedToSetUpTimeClockTasks; // "TIMECLOCK_TASKS"
    public boolean allowedToSetUpContactLogTypes; // "CLT_LOGTYPES"
    public boolean allowedToViewContactLogs; // "CLT_CONLOG"
    /**
     * CLT_CONLOG, CLT_CONLOG_A, CLT_CONLOG_E and CLT_CONLOG_D are whole names. Adding, editing
     * others' logs and removing are stored separately from viewing, so a node list can grant add
     * without view.
     */
    public boolean allowedToAddContactLogs;  // "CLT_CONLOG_A"
    public boolean allowedToEditOtherPeoplesLogsAndAssignFollowUpsToOthers; // "CLT_CONLOG_E"
    public boolean allowedToRemoveContactLogs; //"CLT_CONLOG_D"
    /**
     * RPT_CONLOG is stored here in the STAFF group, not with the other RPT_ report flags.
     * Declaration grouping has no effect on parsing; only the name in setPermission() matters.
     */
    public boolean allowedToContactLogAnalysisReport; // "RPT_CONLOG"
    public boolean allowedToViewSalesForecastReport;  // "RPT_SFORECAST"
	public boolean allowedToViewListOfClients; // "CLT_REP_VIEW_ALL"
	public boolean allowedToAssignAndChangeReps; // "CLT_REP_E"
    public boolean allowedToCreateOpenTickets; // "RETAIL_OPEN_TICKETS"
    /**
     * RETAIL_OPEN_TICKETS_E and RETAIL_OPEN_TICKETS are separate branches, so editing others' open
     * tickets can be true while creating them is false.
     */
    public boolean allowedToEditOthersOpenTickets;  // RETAIL_OPEN_TICKETS_E
    /**
     * TASKS_ASSIGN is separate from RPT_TASKS, which sets allowedToViewTasks. Assigning tasks and
     * viewing the tasks report are stored independently.
     */
    public boolean allowedToAssignTasksToOthers;  //"TASKS_ASSIGN"
    
    
    // MERCHANT SERVICES
    public boolean allowedToViewMerchantAccountTransactions; // "RPT_CCP"
    /**
     * Mixed-case name, matched ignoring case like CC_Settle and RunStoredCC, so CC_VOID or cc_void
     * also set this field.
     */
    public boolean allowedToVoidCreditCardTransactions;  // "CC_Void"
    public boolean allowedToSettleCreditCardTransactions;  // "CC_Settle"
    public boolean allowedToRunStoredCreditCards; //"RunStoredCC"
    public boolean allowedToScheduleAndEditAutoPays; // CCP_EFT
    

	// "RestrictIP"
    public boolean isIpRestricted;

	// "ViewProgressNote" / "SaveProgressNote"
    public boolean allowedToViewProgressNotes;
	/**
	 * Two fields, two names: ViewProgressNote sets only allowedToViewProgressNotes and
	 * SaveProgressNote sets only this one. So edit access can be stored without view access.
	 */
	public boolean allowedToEditProgressNotes;

	
	/**
	 * Everything starts off: init() clears every permission flag, isOwner and isIpRestricted. id
	 * keeps its Java default of 0, and staffLocationRestrictionValue is set to
	 * restrictedToListOfLocations, so this instance counts as restricted to a list of locations.
	 */
	public StaffPermissions()
	{
		// Field initializers such as id = 0 run after this call returns and before init(), so id
		// is already 0 when init() starts.
		super();
		// init() assigns every flag explicitly, so the resulting state does not depend on the Java
		// defaults of the fields.
		init();
		
		// By default everything is off
	}
	
	/**
	 * Picks the reset path from aIsOwner: true goes through initAsOwner(), false through the
	 * public init(). With no explicit super(), Java calls the superclass's no-argument constructor
	 * first. Example: new StaffPermissions(true) leaves allowedToRefundSales true and
	 * isIpRestricted false, while new StaffPermissions(false) leaves both false.
	 */
	public StaffPermissions(boolean aIsOwner)
	{
		// isOwner is assigned before the test so the if can read it. Both branches then store the
		// same value again (true in initAsOwner(), false in init()), so the field ends equal to
		// aIsOwner either way.
		isOwner = aIsOwner;
		if(isOwner)
			initAsOwner();
		else
			init();
	}

	/**
	 * Private owner counterpart of init(). In this class only the boolean constructor calls it, so
	 * no method can switch an existing instance back to owner defaults. It leaves id untouched. It
	 * writes the same fields init() writes, storing true where init() stores false, except
	 * isIpRestricted and the two progress-note flags, which stay false.
	 */
	private void initAsOwner()
	{
		// Each line here pairs with one in init(). A new flag needs a line in both methods and a
		// branch in setPermission(); otherwise the owner path and the reset path disagree about
		// it.
		allowedToManageClassAndEventDescriptions = true; // "TB_CD"      
		allowedToManageClassAndEventSchedule = true; // "TB_CS"
	    allowedToScheduleFreeClassAndEvent = true; //"TB_FREE_CLASS"
	    allowedToScheduleResourcesForClassAndEvent = true; //"TB_RES_SCH"
	    allowedToSubstituteTeachersForClassAndEvent = true; // "CLS_SUB_TRN_ONLY"
	    allowedToBlockCopyOrCancelClassAndEventSchedule = true;// "TB_CS_COPY" 
		
		// USERS
		allowedToAddNewStaffMembers = true; // "TB_IADD"
		allowedToViewAndEditStaffPersonalInfo = true; // "TB_IINFO"
		allowedToManageStaffSettings = true; // "TB_IBIO"
	    allowedToAdministerStaffLogins = true; // "USR_GRP"
	    allowedToManageStaffMemberAvailability = true;// "TB_IAVAIL"
	    allowedToManageStaffPayRates = true;// "TB_IPAY"
	    
	    // SITE SETTINGS / LINKS / MISC
	    allowedToViewBusinessInfoScreen = true; //"TB_SS_CONTACT"
	    allowedToViewGeneralSettingsAndOptionsScreen = true; // "TB_SS"
	    allowedToViewNewsAndEventsScreen = true; // "TB_NEWS"
	    allowedToManageClosedAndHolidayScheduling = true; // "TB_HOLIDAY"
	    allowedToSeeClassAndEventOptionsScreen = true; // "TB_SS_RES"
	    allowedToViewAppointmentOptionsScreen = true; //"TB_SS_APPT"
	    allowedToViewMediaManagementScreen = true; // "TB_MEDIA"
	    allowedToViewMembershipOptionsScreen = true; //"TB_MemberSettings"
		allowedToSetUpPaymentMethods = true; // "TB_PMTMETH"
		allowedToSetUpRoomNumbers = true; // "TB_ROOMNUM" 
		allowedToSellToThirdPartyPayers = true; // "PMT_THIRD"
		allowedToDenyThirdPartyPayments = true;// "PMT_THIRD_DENY"
	    allowedToViewResourceManagementScreen = true; // "TB_RESOURCE"
	    allowedToDoRoomScheduling = true; //"RSRC_RESV"
	    allowedToViewLinksAndShortcutsScreen = true;// "TB_LNK_GEN"
	    allowedToMassCancelClassesEventsAndAppointments = true; //"TB_ADV_CANC"
	    allowedToLocateDuplicateClientRecords = true; // "TB_DUPC"
	   	allowedToMergeDuplicateClientRecords = true; // "TB_MERGC"
	    // These three lines carry no flag comment, but they are the fields setPermission() writes
	    // from TB_AUTOEMAIL, TB_SCAT and TB_PCAT.
	    autoEmailSetup = true;
	    revenueCategoriesForServices = true;
		revenueCategoriesForProducts = true;
	    allowedToViewActiveSessionTimesScreen = true; //"TB_TIMES" 
	    allowedToViewSessionAndClassTypeScreen = true; // "TB_VT"
	    allowedToViewServiceCategoriesScreen = true; // "TB_TG"
	    
		// SALES
		allowedToCreatePricingOptionsAccountCreditsGiftCardsContractsAndPackages = true; // "TB_SERIES"
	    allowedToManageRetailProducts = true; // "TB_PROD"
	    allowedToViewProductCosts = true;// "TB_VIEW_COST"
	    allowedToCreateItemOrMembershipDiscountsAndRestrictions = true; // "TB_ITEM_MEM_DISC_RES"
	    allowedToSetupPromotions = true; //"TB_PROMO"
	    managerCorrectionsEditSales = true; // "TB_EDIT_SALE"
	    allowedToPrintProductBarcodes = true; // "PRT_BC"
	    // This is the field setPermission() writes from RETAIL_TAB.
	    allowedToCompleteTransactionsInPointOfSaleSystem = true;
	    allowedToRefundSales = true; // "TB_SALE_REFUND"
	    // Set true here too, so an owner instance holds this and allowedToRefundSales both true.
	    // No code in this class treats one as overriding the other.
	    onlyAllowedToRefundToAccount = true; // TB_REFUND_ACCOUNT_ONLY
	    allowedToCreateProductsAtPointOfSale = true; // "TB_AddProdAtPOS"
	    allowedToEditSaleDate = true; // "TB_SALE_DATE"
	    allowedToEditSalePriceAndCount = true; // "TB_SALE_PRICE"
	    allowedToEditSaleActivationDates = true; // "TB_SALE_ACTDATE"
	    allowedToEditSaleDiscount = true; // "TB_SALE_DISC"
	    allowedToUsePayForAnotherClientAtPointOfSale = true; // RetailPayForAnotherClient
	    allowedToVoidAndEditPastSales = true; // "TB_VOID"
	    // Together with staffLocationRestrictionValue = unrestricted near the end of this method,
	    // both TB_SALESELLOC fields end true. That is the same state a true TB_SALESELLOC node
	    // produces in setPermission().
	    allowedToSwitchingBetweenLocations = true; //"TB_SALESELLOC"
	    // TB_V_RPT_ALL_LOC is set on its own line, apart from the TB_SALESELLOC pair.
	    allowedToViewReportsForAllLocations = true; //"TB_V_RPT_ALL_LOC";
	    // INVENTORY
	    logIncomingInventory = true; // "TB_INV"
	    adjustOnHandInventory = true; // "TB_INV_ADJ"
	    transferInventory = true; // "TB_INV_TRAN"
	    allowedToViewPurchaseOrderScreen = true; // "TB_PURCH_ORDER"
	    
		// ADMIN
	    	// Site Settings / Manage My Business 
	    allowedToSetUpLocalization = true; // TB_LOCALIZE
	    allowedToSetUpCashRegisters = true; //"TB_CASHREGISTER"
	    allowedToAdministerPermissionGroups = true; // "GROUPS"
	    allowedToViewConstantContactIntegrationScreen = true;
	   	// Declared with the SALES fields but assigned in this ADMIN block; init() places it the
	   	// same way.
	   	allowedToAccessServicesAndPricing = true; //("SETUP_MYBUSINESS")
	   	
	   	

		// BOOKINGS
		allowedToViewReservations = true; // "RES_V"
		allowedToMakeReservations = true; // "RES_M"
		allowedToMakeUnpaidReservations = true; // RES_M_UNPD
		allowedToMakePastReservations = true; // "RES_M_P"
		allowedToCancelReservations = true; // "RES_DEL"
		allowedToAddEditClassNotes = true; // "RES_CLASS_NOTES"
		allowedToOverrideEventDropInCapacities = true; // RES_OVERRIDE_DROP_IN
		allowedToViewEntireAppointmentSchedule = true; // "APPT_SCH_TAB"
		allowedToViewOwnInfoAndAppointmentSchedule = true; // "VIEW_OWN_SCHEDULE"
		allowedToEditOwnInfoOrAppointmentSchedule = true;// "EDIT_OWN_SCHEDULE"
		allowedToViewAppointmentDetails = true; // "APPT_V"
		allowedToManageAppointmentRequests = true; // "APPT_REQ"
		allowedToMakeAppointments = true; // "APPT_M"
		allowedToMakePastAppointments = true; // "APPT_M_PAST"
		allowedToModifyAppointments = true; // "APPT_U"
		allowedToOverrideAppointmentLength = true; // "APPT_OVERRIDE_ENDTIME"
		allowedToCancelAppointments = true; // APPT_DEL
		allowedToApplyPaymentForAppointment = true; // "APPT_AP"
		allowedToCheckOutAppointments = true; // "APPT_CHECKOUT"  
		allowedToOverrideAppointmentTypeRules = true; // "APPT_OVERRIDE_APPTPRODVT"
		
		// CLIENTS
		allowedToViewAllLocationsInClientLookup = true;//"CLT_V_ALL_LOC"
		allowedToAddClients = true; // "CLT_ADD"
		allowedToViewClientProfile = true; //"CLT_INFO_V"
		allowedToEditClientProfile = true;//"CLT_INFO_U"
		allowedToAssignClientIndexes = true; //"CLT_EDIT_INDEX"
		allowedToManageClientSuspensions = true; //"CLT_SUSPEND"
		allowedToViewClientVisitHistory = true; //"CLT_VH"
		allowedToViewClientAccountPurchaseHistory = true; //"CLT_PH"
		allowedToEditClientSeriesDurationOrReassignPayment = true;//"CLT_PH_U"
		allowedToEditClientSeriesCountAndSessionNumbers = true; //"CLT_PH_COUNT"
		allowedToOverrideServiceCategoryRulesWhenReassigningPayments = true;// "CLT_OVERRIDE_TG_RULES"
		allowedToViewAutoPayScheduleAndHistory = true; //"CLT_V_AUTOPAY"
		allowedToEditAutoPaySchedules = true; // "CLT_E_AUTOPAY"
		allowedToAddAutoPaySchedules = true; // "CLT_A_AUTOPAY"
		allowedToViewClientDocuments = true; // "CLT_DOCS_V"
		allowedToUploadClientDocumentsSuchAsSignedWaver = true; // "CLT_DOCS_A"
		allowedToDeleteClientDocuments = true; // "CLT_DOCS_D"
		allowedToViewClientSchedule = true; // "CLT_SCH"
		allowedToViewClientBillingInfo = true; // "CLT_BILL"
		allowedToEditClientBillingInfo = true; // "CLT_BILL_U"
		allowedToManageClientSecurityVerification = true; // "CLT_SECVER"
		allowedToAdministerClientLogins = true; // "CLT_LOGIN"
		allowedToUnassignGiftCards = true;//"CLT_PH_GC"
		allowedToOverrideCancelPolicy = true; //"CLT_CANC_POLICY"
		allowedToLaunchSignInScreen = true; // "CLT_CLUBSIGNIN"
		allowedToDeleteOrTerminateClientMemberships = true; //"CLT_CONTRACT_D" 
		allowedToReleaseContractDeposits = true;//"CLT_CONTRACT_DEPOSIT" 
		allowedToAutoRenewAndSuspendMemberships = true;// "CLT_CONTRACT_RENEW"
		allowedToManageClassTestsAndQuestions = true; // "CLT_CLS_TESTING"
		allowedToScheduleClassTests = true; // "CLT_CLS_TEST_SCHED"

		// CLIENTS	
		requiredFields  = true; // "TB_REQFLDS"
		allowedToSetUpClientAlerts = true; // "TB_CLTALERTS" 
		allowedToSetUpClientTypesAndIndexes = true; // "TB_CLT_TYPES"
		allowedToSetUpReferralSources = true; // "TB_CLT_REF"
		allowedToSetUpRelationshipTypes = true;//"TB_CLT_REL"
		// These four form flags are set true here like the rest. The case-sensitive name matching
		// in setPermission() plays no part on this path, since no names are read.
		viewIxreZa = true; //"ViewIxreZa"
		exportIxreZa = true; //"ExportIxreZa"
		deleteClientForm = true; //"DeleteClientForm"
		openClientForm = true; //"OpenClientForm"

		// REPORTS
		allowedToViewAnalyticsReport = true;
	    allowedToExportReportInfo = true; // "RPT_EXPORT"
	    allowedToTagClients = true; // "RPT_TAG"
	    allowedToViewStaffPhoneBook = true; // "RPT_STAFF_PHONE"
	    allowedToScheduleAtAGlanceForEveryone = true; // "RPT_DAY"
	    allowedToScheduleAtAGlanceForOwnSchedule = true; // "RPT_DAY_SELF"
	    allowedToViewAttendanceWithRevenue = true; // "RPT_ATTND_REV"
	    allowedToViewCancellations = true; // "RPT_CANC"
	    // Set true like every other owner flag, so an owner holds both the own-cancellations flag
	    // and allowedToViewCancellations.
	    allowedToOnlyViewOwnCancellations = true;// "RPT_CANC_SELF"
	    allowedToViewAccountBalancesAndInvoices = true; // "RPT_ACCTBAL"
	    allowedToBulkScheduleAutopaysFromAccountBalancesReport = true; // "RPT_SCH_BAL_AUTOPAY"
	    allowedToViewEventInvoices = true; // "RPT_EVENT_INVOICE"
	    allowedToRunCashDrawerForCurrentDate = true; //"RPT_CASHDRAW"
	    allowedToRunCashDrawerForDateRange = true; // "RPT_CASH_DATES"
	    allowedToViewDailyCloseout = true; // "RPT_CASH_CLOSEOUT"
	    allowedToViewSalesReport = true; // "RPT_SALES"
	    allowedToViewSalesByProduct = true; // "RPT_SALESITEM"
	    allowedToViewGiftCardSales = true; // "RPT_GIFT_CARDS"
	    allowedToViewInventoryReports = true; // "RPT_INV"
	    allowedToViewMarketingReports = true; // "RPT_MARKETING"
	    allowedToViewAnalysisReports = true; // "RPT_ANALYSIS"
	    allowedToViewClientIndexes = true; // "RPT_CLT_INDEX"
	    allowedToViewPayrollReportForAllStaff = true; // "RPT_IPAY"
	    allowedToViewPayrollReportForSelf = true; // "RPT_IPAY_TRN"
	    allowedToViewStaffPerformance = true; // "RPT_TRN_PERFORMANCE"
	    allowedToViewOnlineMetrics = true; // "RPT_METRICS"
	    allowedToViewRetentionManagement = true; // "RPT_RETENTION_MANAGEMENT"
	    allowedToViewEntryLogs = true; //"RPT_LOGS"
	    allowedToViewStaffActivity = true; //"RPT_DATAACCESS"
	    allowedToViewMembershipReports = true; // "RPT_MEMBERS"
	    allowedToViewOnlineStoreReports = true; // "RPT_ONLINESTORE"
	    allowedToViewTasks = true; // "RPT_TASKS"
	
	    // STAFF
		allowedToClockInAndOut = true; // "TIMECLOCK_SELF"
	    allowedToClockOtherEmployeesInAndOut = true; // "TIMECLOCK_OTHERS"
	    allowedToViewAllClockInsAndClockOuts = true; // "TIMECLOCK_VIEW"
	    allowedToEditClockInsAndClockOuts = true; //"TIMECLOCK_EDIT"
	    allowedToSetUpTimeClockTasks = true; // "TIMECLOCK_TASKS"
	    allowedToSetUpContactLogTypes = true; // "CLT_LOGTYPES"
	    allowedToViewContactLogs = true; // "CLT_CONLOG"
	    allowedToAddContactLogs = true;  // "CLT_CONLOG_A"
	    allowedToEditOtherPeoplesLogsAndAssignFollowUpsToOthers = true; // "CLT_CONLOG_E"
	    allowedToRemoveContactLogs = true; //"CLT_CONLOG_D"
	    allowedToContactLogAnalysisReport = true; // "RPT_CONLOG"
	    allowedToViewSalesForecastReport = true;  // "RPT_SFORECAST"
		allowedToViewListOfClients = true; // "CLT_REP_VIEW_ALL"
    	allowedToAssignAndChangeReps = true; // "CLT_REP_E"
	    allowedToCreateOpenTickets = true; // "RETAIL_OPEN_TICKETS"
	    allowedToEditOthersOpenTickets = true;  // RETAIL_OPEN_TICKETS_E
	    allowedToAssignTasksToOthers = true;  //"TASKS_ASSIGN"
	    
	    
	    // MERCHANT SERVICES
	    allowedToViewMerchantAccountTransactions = true; // "RPT_CCP"
	    allowedToVoidCreditCardTransactions = true;  // "CC_Void"
	    allowedToSettleCreditCardTransactions = true;  // "CC_Settle"
	    allowedToRunStoredCreditCards = true; //"RunStoredCC"
	    allowedToScheduleAndEditAutoPays = true; // CCP_EFT
		
	    // Already true from the constructor. Assigning it again means this method's result does
	    // not depend on any earlier write to isOwner.
	    this.isOwner = true;
	    // unrestricted is true, so this agrees with allowedToSwitchingBetweenLocations set in the
	    // SALES block above.
	    this.staffLocationRestrictionValue = unrestricted;
	    // The owner path imposes no IP restriction. Like the progress-note flags below,
	    // isIpRestricted stays false until a RestrictIP node says otherwise.
	    this.isIpRestricted = false;
	    
    	// Owners get no progress-note access from this method. Both flags stay false and need
    	// ViewProgressNote or SaveProgressNote nodes to become true.
    	this.allowedToViewProgressNotes = false;
    	this.allowedToEditProgressNotes = false;
		
	}
	
	/**
	 * Public, so it can reset an existing instance to the non-owner defaults: every permission
	 * flag false, isOwner false, and no IP restriction. id is not assigned here, so it keeps its
	 * current value. staffLocationRestrictionValue is set to restrictedToListOfLocations.
	 */
	public void init()
	{
		// Clears the same fields that initAsOwner() sets. Keeping the two lists in step means
		// either reset leaves no flag behind from a previous state, including state left by
		// earlier setPermission() calls.
		allowedToManageClassAndEventDescriptions = false; // "TB_CD"      
		allowedToManageClassAndEventSchedule = false; // "TB_CS"
	    allowedToScheduleFreeClassAndEvent = false; //"TB_FREE_CLASS"
	    allowedToScheduleResourcesForClassAndEvent = false; //"TB_RES_SCH"
	    allowedToSubstituteTeachersForClassAndEvent = false; // "CLS_SUB_TRN_ONLY"
	    allowedToBlockCopyOrCancelClassAndEventSchedule = false;// "TB_CS_COPY" 
		
		// USERS
		allowedToAddNewStaffMembers = false; // "TB_IADD"
		allowedToViewAndEditStaffPersonalInfo = false; // "TB_IINFO"
		allowedToManageStaffSettings = false; // "TB_IBIO"
	    allowedToAdministerStaffLogins = false; // "USR_GRP"
	    allowedToManageStaffMemberAvailability = false;// "TB_IAVAIL"
	    allowedToManageStaffPayRates = false;// "TB_IPAY"
	    
	    // SITE SETTINGS / LINKS / MISC
	    allowedToViewBusinessInfoScreen = false; //"TB_SS_CONTACT"
	    allowedToViewGeneralSettingsAndOptionsScreen = false; // "TB_SS"
	    allowedToViewNewsAndEventsScreen = false; // "TB_NEWS"
	    allowedToManageClosedAndHolidayScheduling = false; // "TB_HOLIDAY"
	    allowedToSeeClassAndEventOptionsScreen = false; // "TB_SS_RES"
	    allowedToViewAppointmentOptionsScreen = false; //"TB_SS_APPT"
	    allowedToViewMediaManagementScreen = false; // "TB_MEDIA"
	    allowedToViewMembershipOptionsScreen = false; //"TB_MemberSettings"
		allowedToSetUpPaymentMethods = false; // "TB_PMTMETH"
		allowedToSetUpRoomNumbers = false; // "TB_ROOMNUM" 
		allowedToSellToThirdPartyPayers = false; // "PMT_THIRD"
		allowedToDenyThirdPartyPayments = false;// "PMT_THIRD_DENY"
	    allowedToViewResourceManagementScreen = false; // "TB_RESOURCE"
	    allowedToDoRoomScheduling = false; //"RSRC_RESV"
	    allowedToViewLinksAndShortcutsScreen = false;// "TB_LNK_GEN"
	    allowedToMassCancelClassesEventsAndAppointments = false; //"TB_ADV_CANC"
	    allowedToLocateDuplicateClientRecords = false; // "TB_DUPC"
	   	allowedToMergeDuplicateClientRecords = false; // "TB_MERGC"
	    autoEmailSetup = false;
	    revenueCategoriesForServices = false;
		revenueCategoriesForProducts = false;
	    allowedToViewActiveSessionTimesScreen = false; //"TB_TIMES" 
	    allowedToViewSessionAndClassTypeScreen = false; // "TB_VT"
	    allowedToViewServiceCategoriesScreen = false; // "TB_TG"
	    
		// SALES
		allowedToCreatePricingOptionsAccountCreditsGiftCardsContractsAndPackages = false; // "TB_SERIES"
	    allowedToManageRetailProducts = false; // "TB_PROD"
	    allowedToViewProductCosts = false;// "TB_VIEW_COST"
	    allowedToCreateItemOrMembershipDiscountsAndRestrictions = false; // "TB_ITEM_MEM_DISC_RES"
	    allowedToSetupPromotions = false; //"TB_PROMO"
	    managerCorrectionsEditSales = false; // "TB_EDIT_SALE"
	    allowedToPrintProductBarcodes = false; // "PRT_BC"
	    allowedToCompleteTransactionsInPointOfSaleSystem = false;
	    allowedToRefundSales = false; // "TB_SALE_REFUND"
	    onlyAllowedToRefundToAccount = false; // TB_REFUND_ACCOUNT_ONLY
	    allowedToCreateProductsAtPointOfSale = false; // "TB_AddProdAtPOS"
	    allowedToEditSaleDate = false; // "TB_SALE_DATE"
	    allowedToEditSalePriceAndCount = false; // "TB_SALE_PRICE"
	    allowedToEditSaleActivationDates = false; // "TB_SALE_ACTDATE"
	    allowedToEditSaleDiscount = false; // "TB_SALE_DISC"
	    allowedToUsePayForAnotherClientAtPointOfSale = false; // RetailPayForAnotherClient
	    allowedToVoidAndEditPastSales = false; // "TB_VOID"
	    // Both TB_SALESELLOC fields are cleared; staffLocationRestrictionValue is set at the end
	    // of this method.
	    allowedToSwitchingBetweenLocations = false; //"TB_SALESELLOC"
	    // TB_V_RPT_ALL_LOC has its own field and is cleared here independently of the
	    // TB_SALESELLOC pair.
	    allowedToViewReportsForAllLocations = false; //"TB_V_RPT_ALL_LOC";
	    // INVENTORY
	    logIncomingInventory = false; // "TB_INV"
	    adjustOnHandInventory = false; // "TB_INV_ADJ"
	    transferInventory = false; // "TB_INV_TRAN"
	    allowedToViewPurchaseOrderScreen = false; // "TB_PURCH_ORDER"
	    
		// ADMIN
	    	// Site Settings / Manage My Business 
	    allowedToSetUpLocalization = false; // TB_LOCALIZE
	    allowedToSetUpCashRegisters = false; //"TB_CASHREGISTER"
	    allowedToAdministerPermissionGroups = false; // "GROUPS"
	    allowedToViewConstantContactIntegrationScreen = false;
	   	// Cleared in the ADMIN block, matching where initAsOwner() sets it.
	   	allowedToAccessServicesAndPricing = false; //("SETUP_MYBUSINESS")

		// BOOKINGS
		allowedToViewReservations = false; // "RES_V"
		allowedToMakeReservations = false; // "RES_M"
		allowedToMakeUnpaidReservations = false; // RES_M_UNPD
		allowedToMakePastReservations = false; // "RES_M_P"
		allowedToCancelReservations = false; // "RES_DEL"
		allowedToAddEditClassNotes = false; // "RES_CLASS_NOTES"
		allowedToOverrideEventDropInCapacities = false; // RES_OVERRIDE_DROP_IN
		allowedToViewEntireAppointmentSchedule = false; // "APPT_SCH_TAB"
		allowedToViewOwnInfoAndAppointmentSchedule = false; // "VIEW_OWN_SCHEDULE"
		allowedToEditOwnInfoOrAppointmentSchedule = false;// "EDIT_OWN_SCHEDULE"
		allowedToViewAppointmentDetails = false; // "APPT_V"
		allowedToManageAppointmentRequests = false; // "APPT_REQ"
		allowedToMakeAppointments = false; // "APPT_M"
		allowedToMakePastAppointments = false; // "APPT_M_PAST"
		allowedToModifyAppointments = false; // "APPT_U"
		allowedToOverrideAppointmentLength = false; // "APPT_OVERRIDE_ENDTIME"
		allowedToCancelAppointments = false; // APPT_DEL
		allowedToApplyPaymentForAppointment = false; // "APPT_AP"
		allowedToCheckOutAppointments = false; // "APPT_CHECKOUT"  
		allowedToOverrideAppointmentTypeRules = false; // "APPT_OVERRIDE_APPTPRODVT"
		
		// CLIENTS
		allowedToViewAllLocationsInClientLookup = false;//"CLT_V_ALL_LOC"
		allowedToAddClients = false; // "CLT_ADD"
		allowedToViewClientProfile = false; //"CLT_INFO_V"
		allowedToEditClientProfile = false;//"CLT_INFO_U"
		allowedToAssignClientIndexes = false; //"CLT_EDIT_INDEX"
		allowedToManageClientSuspensions = false; //"CLT_SUSPEND"
		allowedToViewClientVisitHistory = false; //"CLT_VH"
		allowedToViewClientAccountPurchaseHistory = false; //"CLT_PH"
		allowedToEditClientSeriesDurationOrReassignPayment = false;//"CLT_PH_U"
		allowedToEditClientSeriesCountAndSessionNumbers = false; //"CLT_PH_COUNT"
		allowedToOverrideServiceCategoryRulesWhenReassigningPayments = false;// "CLT_OVERRIDE_TG_RULES"
		allowedToViewAutoPayScheduleAndHistory = false; //"CLT_V_AUTOPAY"
		allowedToEditAutoPaySchedules = false; // "CLT_E_AUTOPAY"
		allowedToAddAutoPaySchedules = false; // "CLT_A_AUTOPAY"
		allowedToViewClientDocuments = false; // "CLT_DOCS_V"
		allowedToUploadClientDocumentsSuchAsSignedWaver = false; // "CLT_DOCS_A"
		allowedToDeleteClientDocuments = false; // "CLT_DOCS_D"
		allowedToViewClientSchedule = false; // "CLT_SCH"
		allowedToViewClientBillingInfo = false; // "CLT_BILL"
		allowedToEditClientBillingInfo = false; // "CLT_BILL_U"
		allowedToManageClientSecurityVerification = false; // "CLT_SECVER"
		allowedToAdministerClientLogins = false; // "CLT_LOGIN"
		allowedToUnassignGiftCards = false;//"CLT_PH_GC"
		allowedToOverrideCancelPolicy = false; //"CLT_CANC_POLICY"
		allowedToLaunchSignInScreen = false; // "CLT_CLUBSIGNIN"
		allowedToDeleteOrTerminateClientMemberships = false; //"CLT_CONTRACT_D" 
		allowedToReleaseContractDeposits = false;//"CLT_CONTRACT_DEPOSIT" 
		allowedToAutoRenewAndSuspendMemberships = false;// "CLT_CONTRACT_RENEW"
		allowedToManageClassTestsAndQuestions = false; // "CLT_CLS_TESTING"
		allowedToScheduleClassTests = false; // "CLT_CLS_TEST_SCHED"

		// CLIENTS	
		requiredFields  = false; // "TB_REQFLDS"
		allowedToSetUpClientAlerts = false; // "TB_CLTALERTS" 
		allowedToSetUpClientTypesAndIndexes = false; // "TB_CLT_TYPES"
		allowedToSetUpReferralSources = false; // "TB_CLT_REF"
		allowedToSetUpRelationshipTypes = false;//"TB_CLT_REL"
		viewIxreZa = false; //"ViewIxreZa"
		exportIxreZa = false; //"ExportIxreZa"
		deleteClientForm = false; //"DeleteClientForm"
		openClientForm = false; //"OpenClientForm"

		// REPORTS
		allowedToViewAnalyticsReport = false;
	    allowedToExportReportInfo = false; // "RPT_EXPORT"
	    allowedToTagClients = false; // "RPT_TAG"
	    allowedToViewStaffPhoneBook = false; // "RPT_STAFF_PHONE"
	    allowedToScheduleAtAGlanceForEveryone = false; // "RPT_DAY"
	    allowedToScheduleAtAGlanceForOwnSchedule = false; // "RPT_DAY_SELF"
	    allowedToViewAttendanceWithRevenue = false; // "RPT_ATTND_REV"
	    allowedToViewCancellations = false; // "RPT_CANC"
	    allowedToOnlyViewOwnCancellations = false;// "RPT_CANC_SELF"
	    allowedToViewAccountBalancesAndInvoices = false; // "RPT_ACCTBAL"
	    allowedToBulkScheduleAutopaysFromAccountBalancesReport = false; // "RPT_SCH_BAL_AUTOPAY"
	    allowedToViewEventInvoices = false; // "RPT_EVENT_INVOICE"
	    allowedToRunCashDrawerForCurrentDate = false; //"RPT_CASHDRAW"
	    allowedToRunCashDrawerForDateRange = false; // "RPT_CASH_DATES"
	    allowedToViewDailyCloseout = false; // "RPT_CASH_CLOSEOUT"
	    allowedToViewSalesReport = false; // "RPT_SALES"
	    allowedToViewSalesByProduct = false; // "RPT_SALESITEM"
	    allowedToViewGiftCardSales = false; // "RPT_GIFT_CARDS"
	    allowedToViewInventoryReports = false; // "RPT_INV"
	    allowedToViewMarketingReports = false; // "RPT_MARKETING"
	    allowedToViewAnalysisReports = false; // "RPT_ANALYSIS"
	    allowedToViewClientIndexes = false; // "RPT_CLT_INDEX"
	    allowedToViewPayrollReportForAllStaff = false; // "RPT_IPAY"
	    allowedToViewPayrollReportForSelf = false; // "RPT_IPAY_TRN"
	    allowedToViewStaffPerformance = false; // "RPT_TRN_PERFORMANCE"
	    allowedToViewOnlineMetrics = false; // "RPT_METRICS"
	    allowedToViewRetentionManagement = false; // "RPT_RETENTION_MANAGEMENT"
	    allowedToViewEntryLogs = false; //"RPT_LOGS"
	    allowedToViewStaffActivity = false; //"RPT_DATAACCESS"
	    allowedToViewMembershipReports = false; // "RPT_MEMBERS"
	    allowedToViewOnlineStoreReports = false; // "RPT_ONLINESTORE"
	    allowedToViewTasks = false; // "RPT_TASKS"
	
	    // STAFF
		allowedToClockInAndOut = false; // "TIMECLOCK_SELF"
	    allowedToClockOtherEmployeesInAndOut = false; // "TIMECLOCK_OTHERS"
	    allowedToViewAllClockInsAndClockOuts = false; // "TIMECLOCK_VIEW"
	    allowedToEditClockInsAndClockOuts = false; //"TIMECLOCK_EDIT"
	    allowedToSetUpTimeClockTasks = false; // "TIMECLOCK_TASKS"
	    allowedToSetUpContactLogTypes = false; // "CLT_LOGTYPES"
	    allowedToViewContactLogs = false; // "CLT_CONLOG"
	    allowedToAddContactLogs = false;  // "CLT_CONLOG_A"
	    allowedToEditOtherPeoplesLogsAndAssignFollowUpsToOthers = false; // "CLT_CONLOG_E"
	    allowedToRemoveContactLogs = false; //"CLT_CONLOG_D"
	    allowedToContactLogAnalysisReport = false; // "RPT_CONLOG"
	    allowedToViewSalesForecastReport = false;  // "RPT_SFORECAST"
		allowedToViewListOfClients = false; // "CLT_REP_VIEW_ALL"
    	allowedToAssignAndChangeReps = false; // "CLT_REP_E"
	    allowedToCreateOpenTickets = false; // "RETAIL_OPEN_TICKETS"
	    allowedToEditOthersOpenTickets = false;  // RETAIL_OPEN_TICKETS_E
	    allowedToAssignTasksToOthers = false;  //"TASKS_ASSIGN"
	    
	    
	    // MERCHANT SERVICES
	    allowedToViewMerchantAccountTransactions = false; // "RPT_CCP"
	    allowedToVoidCreditCardTransactions = false;  // "CC_Void"
	    allowedToSettleCreditCardTransactions = false;  // "CC_Settle"
	    allowedToRunStoredCreditCards = false; //"RunStoredCC"
	    allowedToScheduleAndEditAutoPays = false; // CCP_EFT


	    // Calling init() on an owner instance demotes it. isOwner turns false along with every
	    // flag, while id keeps its value.
	    this.isOwner = false;
	    this.staffLocationRestrictionValue = restrictedToListOfLocations;
	    // Cleared so that a reset instance carries no IP restriction left over from an earlier
	    // RestrictIP node.
	    this.isIpRestricted = false;
	    
    	// Cleared here as in initAsOwner(), so on both reset paths only setPermission() can turn
    	// these on.
    	this.allowedToViewProgressNotes = false;
    	this.allowedToEditProgressNotes = false;

	}
	
	/**
	 * Applies one flag node. It reads the node's Name, tests it against each known name in turn
	 * and, on a match, copies the node's Value into the mapped field. There is no else or return,
	 * so every test runs on each call. Only TB_SALESELLOC matches more than one test. An unknown
	 * name falls through all tests and changes nothing, without an error. Repeated calls for one
	 * name overwrite each other, so the last node wins. Example: after init(), RES_V=true then
	 * RES_V=false leaves allowedToViewReservations false.
	 */
	public void setPermission(XmlNode aFlag)
	{
		// lFlag must be non-null, since every test calls a method on it. Value is read only inside
		// a matching branch, so a node with an unknown Name is never asked for its Value.
		String lFlag = aFlag.getString("Name");
    	
		// equalsIgnoreCase compares the whole string and ignores case. So tb_cd or Tb_Cd set this
		// field, but TB_CD with a trailing space, or TB_CD_X, does not.
		if(lFlag.equalsIgnoreCase("TB_CD"))
			allowedToManageClassAndEventDescriptions = aFlag.getBoolean("Value");
		// TB_CS matches only itself. TB_CS_COPY goes to its own branch further down, so the two
		// schedule flags never overwrite each other.
		if(lFlag.equalsIgnoreCase("TB_CS"))
			allowedToManageClassAndEventSchedule = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_FREE_CLASS"))
			allowedToScheduleFreeClassAndEvent = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_RES_SCH"))
			allowedToScheduleResourcesForClassAndEvent = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLS_SUB_TRN_ONLY"))
			allowedToSubstituteTeachersForClassAndEvent = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_CS_COPY"))
			allowedToBlockCopyOrCancelClassAndEventSchedule = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_IADD"))
			allowedToAddNewStaffMembers = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_IINFO"))
			allowedToViewAndEditStaffPersonalInfo = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_IBIO"))
			allowedToManageStaffSettings = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("USR_GRP"))
			allowedToAdministerStaffLogins = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_IAVAIL"))
			allowedToManageStaffMemberAvailability = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_IPAY"))
			allowedToManageStaffPayRates = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_SS_CONTACT"))
			allowedToViewBusinessInfoScreen = aFlag.getBoolean("Value");
		// Only the exact name TB_SS reaches this field. TB_SS_CONTACT, TB_SS_RES and TB_SS_APPT
		// fail this test because they are longer, and each is caught by its own branch.
		if(lFlag.equalsIgnoreCase("TB_SS"))
			allowedToViewGeneralSettingsAndOptionsScreen = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_NEWS"))
			allowedToViewNewsAndEventsScreen = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_HOLIDAY"))
			allowedToManageClosedAndHolidayScheduling = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_SS_RES"))
			allowedToSeeClassAndEventOptionsScreen = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_SS_APPT"))
			allowedToViewAppointmentOptionsScreen = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_MEDIA"))
			allowedToViewMediaManagementScreen = aFlag.getBoolean("Value"); 
		// Mixed-case name compared ignoring case, so TB_MEMBERSETTINGS also sets
		// allowedToViewMembershipOptionsScreen. Only the four form names below need exact case.
		if(lFlag.equalsIgnoreCase("TB_MemberSettings"))
			allowedToViewMembershipOptionsScreen = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_PMTMETH"))
			allowedToSetUpPaymentMethods = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_ROOMNUM"))
			allowedToSetUpRoomNumbers = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("PMT_THIRD"))
			allowedToSellToThirdPartyPayers = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("PMT_THIRD_DENY"))
			allowedToDenyThirdPartyPayments = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_RESOURCE"))
			allowedToViewResourceManagementScreen = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("RSRC_RESV"))
			allowedToDoRoomScheduling = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_LNK_GEN"))
			allowedToViewLinksAndShortcutsScreen = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_ADV_CANC"))
			allowedToMassCancelClassesEventsAndAppointments = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_DUPC"))
			allowedToLocateDuplicateClientRecords = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_MERGC"))
			allowedToMergeDuplicateClientRecords = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_AUTOEMAIL"))
			autoEmailSetup = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_SCAT"))
			revenueCategoriesForServices = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_PCAT"))
			revenueCategoriesForProducts = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_TIMES"))
			allowedToViewActiveSessionTimesScreen = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_VT"))
			allowedToViewSessionAndClassTypeScreen = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_TG"))
			allowedToViewServiceCategoriesScreen = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_SERIES"))
			allowedToCreatePricingOptionsAccountCreditsGiftCardsContractsAndPackages = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_PROD"))
			allowedToManageRetailProducts = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_VIEW_COST"))
			allowedToViewProductCosts = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_ITEM_MEM_DISC_RES"))
			allowedToCreateItemOrMembershipDiscountsAndRestrictions = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_PROMO"))
			allowedToSetupPromotions = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_EDIT_SALE"))
			managerCorrectionsEditSales = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("PRT_BC"))
			allowedToPrintProductBarcodes = aFlag.getBoolean("Value"); 
		// RETAIL_TAB has no TB_ prefix, but it is matched ignoring case exactly like the TB_ names
		// around it.
		if(lFlag.equalsIgnoreCase("RETAIL_TAB"))
			allowedToCompleteTransactionsInPointOfSaleSystem = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_AddProdAtPOS"))
			allowedToCreateProductsAtPointOfSale = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_SALE_DATE"))
			allowedToEditSaleDate = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_SALE_PRICE"))
			allowedToEditSalePriceAndCount = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_SALE_ACTDATE"))
			allowedToEditSaleActivationDates = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_SALE_DISC"))
			allowedToEditSaleDiscount = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("RetailPayForAnotherClient"))
			allowedToUsePayForAnotherClientAtPointOfSale = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_VOID"))
			allowedToVoidAndEditPastSales = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_SALE_REFUND"))
			allowedToRefundSales = aFlag.getBoolean("Value");
		// Read straight from the node. This branch does not look at allowedToRefundSales, so the
		// two flags are independent.
		if(lFlag.equalsIgnoreCase("TB_REFUND_ACCOUNT_ONLY"))
			onlyAllowedToRefundToAccount = aFlag.getBoolean("Value");
		// TB_SALESELLOC is tested twice, once for each field. Both ifs run for the same node, and
		// getBoolean("Value") is called in each. A true node leaves staffLocationRestrictionValue
		// equal to unrestricted; a false one leaves it equal to restrictedToListOfLocations.
		if(lFlag.equalsIgnoreCase("TB_SALESELLOC"))
			allowedToSwitchingBetweenLocations = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_SALESELLOC"))
			staffLocationRestrictionValue = aFlag.getBoolean("Value");
		// TB_V_RPT_ALL_LOC touches only allowedToViewReportsForAllLocations; it has no effect on
		// the TB_SALESELLOC pair just above.
		if(lFlag.equalsIgnoreCase("TB_V_RPT_ALL_LOC"))
			allowedToViewReportsForAllLocations = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_INV"))
			logIncomingInventory = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_INV_ADJ"))
			adjustOnHandInventory = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_INV_TRAN"))
			transferInventory = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_PURCH_ORDER"))
			allowedToViewPurchaseOrderScreen = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("TB_LOCALIZE"))
			allowedToSetUpLocalization = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_CASHREGISTER"))
			allowedToSetUpCashRegisters = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("GROUPS"))
			allowedToAdministerPermissionGroups = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TLBX_CONSTANT_CONTACT"))
			allowedToViewConstantContactIntegrationScreen = aFlag.getBoolean("Value");
		// SETUP_MYBUSINESS is parsed among the admin names. Its position among the tests does not
		// matter, since no other test matches it.
		if(lFlag.equalsIgnoreCase("SETUP_MYBUSINESS"))
			allowedToAccessServicesAndPricing = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RES_V"))
			allowedToViewReservations = aFlag.getBoolean("Value");
		// RES_M, RES_M_P and RES_M_UNPD are tested separately. A RES_M_P node does not also grant
		// allowedToMakeReservations, because equalsIgnoreCase needs the whole string to match.
		if(lFlag.equalsIgnoreCase("RES_M"))
			allowedToMakeReservations = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RES_M_P"))
			allowedToMakePastReservations = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RES_M_UNPD"))
			allowedToMakeUnpaidReservations  = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RES_DEL"))
			allowedToCancelReservations = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RES_CLASS_NOTES"))
			allowedToAddEditClassNotes = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RES_OVERRIDE_DROP_IN"))
			allowedToOverrideEventDropInCapacities = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("APPT_SCH_TAB"))
			allowedToViewEntireAppointmentSchedule = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("VIEW_OWN_SCHEDULE"))
			allowedToViewOwnInfoAndAppointmentSchedule = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("EDIT_OWN_SCHEDULE"))
			allowedToEditOwnInfoOrAppointmentSchedule = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("APPT_V"))
			allowedToViewAppointmentDetails =aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("APPT_REQ"))
			allowedToManageAppointmentRequests = aFlag.getBoolean("Value");
		// APPT_M sets only allowedToMakeAppointments. APPT_M_PAST, one branch later, is a
		// different whole name, so past bookings can be granted without current ones.
		if(lFlag.equalsIgnoreCase("APPT_M"))
			allowedToMakeAppointments = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("APPT_M_PAST"))
			allowedToMakePastAppointments =aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("APPT_U"))
			allowedToModifyAppointments =aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("APPT_OVERRIDE_ENDTIME"))
			allowedToOverrideAppointmentLength = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("APPT_DEL"))
			allowedToCancelAppointments = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("APPT_AP"))
			allowedToApplyPaymentForAppointment = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("APPT_CHECKOUT"))
			allowedToCheckOutAppointments = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("APPT_OVERRIDE_APPTPRODVT"))
			allowedToOverrideAppointmentTypeRules = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_V_ALL_LOC"))
			allowedToViewAllLocationsInClientLookup = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_ADD"))
			allowedToAddClients = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_INFO_V"))
			allowedToViewClientProfile = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_INFO_U"))
			allowedToEditClientProfile = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_EDIT_INDEX"))
			allowedToAssignClientIndexes = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_SUSPEND"))
			allowedToManageClientSuspensions = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("CLT_VH"))
			allowedToViewClientVisitHistory = aFlag.getBoolean("Value");
		// CLT_PH, CLT_PH_U, CLT_PH_COUNT and CLT_PH_GC share a prefix, but each sets only its own
		// field. A CLT_PH node leaves the other three untouched.
		if(lFlag.equalsIgnoreCase("CLT_PH"))
			allowedToViewClientAccountPurchaseHistory = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("CLT_PH_U"))
			allowedToEditClientSeriesDurationOrReassignPayment = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_PH_COUNT"))
			allowedToEditClientSeriesCountAndSessionNumbers = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_OVERRIDE_TG_RULES"))
			allowedToOverrideServiceCategoryRulesWhenReassigningPayments = aFlag.getBoolean("Value"); 
		// CLT_V_AUTOPAY, CLT_E_AUTOPAY and CLT_A_AUTOPAY are three separate branches. Viewing,
		// editing and adding autopays can each be granted on its own.
		if(lFlag.equalsIgnoreCase("CLT_V_AUTOPAY"))
			allowedToViewAutoPayScheduleAndHistory = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_E_AUTOPAY"))
			allowedToEditAutoPaySchedules = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_A_AUTOPAY"))
			allowedToAddAutoPaySchedules = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_DOCS_V"))
			allowedToViewClientDocuments = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_DOCS_A"))
			allowedToUploadClientDocumentsSuchAsSignedWaver = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_DOCS_D"))
			allowedToDeleteClientDocuments = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_SCH"))
			allowedToViewClientSchedule = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("CLT_BILL"))
			allowedToViewClientBillingInfo =aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_BILL_U"))
			allowedToEditClientBillingInfo = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_SECVER"))
			allowedToManageClientSecurityVerification = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_LOGIN"))
			allowedToAdministerClientLogins = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_PH_GC"))
			allowedToUnassignGiftCards = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_CANC_POLICY"))
			allowedToOverrideCancelPolicy = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_CLUBSIGNIN"))
			allowedToLaunchSignInScreen = aFlag.getBoolean("Value");
		// Each CLT_CONTRACT_ name has its own branch; CLT_CONTRACT_D does not match
		// CLT_CONTRACT_DEPOSIT, since whole strings are compared.
		if(lFlag.equalsIgnoreCase("CLT_CONTRACT_D"))
			allowedToDeleteOrTerminateClientMemberships = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_CONTRACT_DEPOSIT"))
			allowedToReleaseContractDeposits = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_CONTRACT_RENEW"))
			allowedToAutoRenewAndSuspendMemberships = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_CLS_TESTING"))
			allowedToManageClassTestsAndQuestions = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_CLS_TEST_SCHED"))
			allowedToScheduleClassTests = aFlag.getBoolean("Value");
		// The field name requiredFields does not contain the flag text. TB_REQFLDS is the only
		// name that writes it.
		if(lFlag.equalsIgnoreCase("TB_REQFLDS"))
			requiredFields = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_CLTALERTS"))
			allowedToSetUpClientAlerts = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_CLT_TYPES"))
			allowedToSetUpClientTypesAndIndexes = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_CLT_REF"))
			allowedToSetUpReferralSources = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TB_CLT_REL"))
			allowedToSetUpRelationshipTypes = aFlag.getBoolean("Value");
		// These four form flags are matched with equals, so the case must be exact.
		// "ViewIxreZa" sets viewIxreZa, but "VIEWCLIENTFORMS" or "viewclientforms"
		// matches nothing and the field keeps its current value. Every other name in this method
		// is matched with equalsIgnoreCase.
		if(lFlag.equals("ViewIxreZa"))
			viewIxreZa = aFlag.getBoolean("Value");
		if(lFlag.equals("ExportIxreZa"))
			exportIxreZa = aFlag.getBoolean("Value");
		if(lFlag.equals("DeleteClientForm"))
			deleteClientForm = aFlag.getBoolean("Value");
		if(lFlag.equals("OpenClientForm"))
			openClientForm = aFlag.getBoolean("Value");
		// First of the report branches. From here through RPT_TASKS, each RPT_ name writes exactly
		// one report flag, matched ignoring case.
		if(lFlag.equalsIgnoreCase("RPT_GOODDATA"))
			allowedToViewAnalyticsReport = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_EXPORT"))
			allowedToExportReportInfo = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_TAG"))
			allowedToTagClients = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_STAFF_PHONE"))
			allowedToViewStaffPhoneBook = aFlag.getBoolean("Value");
		// RPT_DAY and RPT_DAY_SELF are tested separately. A RPT_DAY_SELF node leaves
		// allowedToScheduleAtAGlanceForEveryone as it was.
		if(lFlag.equalsIgnoreCase("RPT_DAY"))
			allowedToScheduleAtAGlanceForEveryone = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_DAY_SELF"))
			allowedToScheduleAtAGlanceForOwnSchedule = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_ATTND_REV"))
			allowedToViewAttendanceWithRevenue = aFlag.getBoolean("Value");
		// A later RPT_CANC_SELF node does not clear allowedToViewCancellations, and RPT_CANC does
		// not clear the own-only flag; each value is taken as sent.
		if(lFlag.equalsIgnoreCase("RPT_CANC"))
			allowedToViewCancellations = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("RPT_CANC_SELF"))
			allowedToOnlyViewOwnCancellations = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_ACCTBAL"))
			allowedToViewAccountBalancesAndInvoices = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_SCH_BAL_AUTOPAY"))
			allowedToBulkScheduleAutopaysFromAccountBalancesReport = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_EVENT_INVOICE"))
			allowedToViewEventInvoices = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_CASHDRAW"))
			allowedToRunCashDrawerForCurrentDate = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_CASH_DATES"))
			allowedToRunCashDrawerForDateRange = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_CASH_CLOSEOUT"))
			allowedToViewDailyCloseout = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_SALES"))
			allowedToViewSalesReport = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("RPT_SALESITEM"))
			allowedToViewSalesByProduct = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_GIFT_CARDS"))
			allowedToViewGiftCardSales = aFlag.getBoolean("Value");
		// RPT_INV is a different whole name from TB_INV, so this branch and the inventory branch
		// never fire for the same node.
		if(lFlag.equalsIgnoreCase("RPT_INV"))
			allowedToViewInventoryReports  = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_MARKETING"))
			allowedToViewMarketingReports = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_ANALYSIS"))
			allowedToViewAnalysisReports = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_CLT_INDEX"))
			allowedToViewClientIndexes = aFlag.getBoolean("Value");
		// RPT_IPAY, RPT_IPAY_TRN and TB_IPAY each reach one field. A node named RPT_IPAY_TRN does
		// not match here because the strings differ in length.
		if(lFlag.equalsIgnoreCase("RPT_IPAY"))
			allowedToViewPayrollReportForAllStaff = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("RPT_IPAY_TRN"))
			allowedToViewPayrollReportForSelf = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_TRN_PERFORMANCE"))
			allowedToViewStaffPerformance = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_METRICS"))
			allowedToViewOnlineMetrics = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_RETENTION_MANAGEMENT"))
			allowedToViewRetentionManagement =  aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_LOGS"))
			allowedToViewEntryLogs = aFlag.getBoolean("Value"); 
		if(lFlag.equalsIgnoreCase("RPT_DATAACCESS"))
			allowedToViewStaffActivity = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_MEMBERS"))
			allowedToViewMembershipReports = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_ONLINESTORE"))
			allowedToViewOnlineStoreReports = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_TASKS"))
			allowedToViewTasks = aFlag.getBoolean("Value"); 
		// Each TIMECLOCK_ name sets one field. Clocking oneself in and out is stored apart from
		// clocking others and from viewing or editing clock records.
		if(lFlag.equalsIgnoreCase("TIMECLOCK_SELF"))
			allowedToClockInAndOut = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TIMECLOCK_OTHERS"))
			allowedToClockOtherEmployeesInAndOut = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TIMECLOCK_VIEW"))
			allowedToViewAllClockInsAndClockOuts = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TIMECLOCK_EDIT"))
			allowedToEditClockInsAndClockOuts = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TIMECLOCK_TASKS"))
			allowedToSetUpTimeClockTasks = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_LOGTYPES"))
			allowedToSetUpContactLogTypes = aFlag.getBoolean("Value");
		// CLT_CONLOG matches only itself. Its _A, _E and _D variants are separate branches, and
		// RPT_CONLOG sets the contact log analysis report flag.
		if(lFlag.equalsIgnoreCase("CLT_CONLOG"))
			allowedToViewContactLogs = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_CONLOG_A"))
			allowedToAddContactLogs = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_CONLOG_E"))
			allowedToEditOtherPeoplesLogsAndAssignFollowUpsToOthers = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_CONLOG_D"))
			allowedToRemoveContactLogs = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_CONLOG"))
			allowedToContactLogAnalysisReport = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_SFORECAST"))
			allowedToViewSalesForecastReport = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_REP_VIEW_ALL"))
			allowedToViewListOfClients = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CLT_REP_E"))
			allowedToAssignAndChangeReps  = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RETAIL_OPEN_TICKETS"))
			allowedToCreateOpenTickets  = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RETAIL_OPEN_TICKETS_E"))
			allowedToEditOthersOpenTickets  = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("TASKS_ASSIGN"))
			allowedToAssignTasksToOthers = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RPT_CCP"))
			allowedToViewMerchantAccountTransactions = aFlag.getBoolean("Value");
		// Mixed-case name matched ignoring case, as are CC_Settle and RunStoredCC, so CC_VOID sets
		// this field too.
		if(lFlag.equalsIgnoreCase("CC_Void"))
			allowedToVoidCreditCardTransactions = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CC_Settle"))
			allowedToSettleCreditCardTransactions =  aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("RunStoredCC"))
			allowedToRunStoredCreditCards = aFlag.getBoolean("Value");
		if(lFlag.equalsIgnoreCase("CCP_EFT"))
			allowedToScheduleAndEditAutoPays = aFlag.getBoolean("Value");
		// The only place isIpRestricted can become true, since both reset paths store false.
		if(lFlag.equalsIgnoreCase("RestrictIP"))
			this.isIpRestricted = aFlag.getBoolean("Value");
    	// Matched ignoring case, like all names except the four form names. Both reset paths leave
    	// this flag false, so this branch is the only way to grant it.
    	if(lFlag.equalsIgnoreCase("ViewProgressNote"))
    		this.allowedToViewProgressNotes = aFlag.getBoolean("Value");
    	if(lFlag.equalsIgnoreCase("SaveProgressNote"))
			this.allowedToEditProgressNotes = aFlag.getBoolean("Value");
			
	}
}
