/*
 * Builds the data-bound detail state for one package in the most recently accessed cart. The
 * constructor looks up the package by id and wraps each of its cart items in a ContractItemVM.
 * Autopay items go to the recurring list, and other non-prorate items go to the one-time list.
 * Both lists are sorted, then setupBindingVM copies the title, totals, dates and contract terms
 * into the observable fields. Start and prorate date edits adjust each other and are written
 * straight into the shared contract template, while notes and commission edits set a flag.
 * getItemsToUpdate later gathers the package, if dates or metadata changed, plus each cart item
 * whose price, gift card or pay-now setting was edited.
 */
package com.galrelor.express.ui.viewmodels;

import android.text.TextUtils;

import androidx.databinding.BaseObservable;
import androidx.databinding.ObservableBoolean;

import appcontext.AppContextProvider;

import com.google.common.base.Strings;
import com.galrelor.android.api.sales.model.pos.cart.CartItem;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.catalog.ContractItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadata;
import com.galrelor.android.api.sales.model.pos.catalog.ItemOptionItem;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.express.R;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.express.util.MBObservableField;
import com.galrelor.express.util.cart.ContractUtils;
import com.galrelor.express.util.cart.POSUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartItem;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCartPackage;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCatalogItem;
import com.galrelor.mbbizsdk.util.CartUtils;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PackageDetailsViewModel extends BaseObservable {
    /**
     * Sentinel returned by getPluralResourceId for an unrecognised billing frequency type;
     * getDuration compares against it and falls back to an empty string.
     */
    private static int INVALID_TYPE = -1;

    public final MBObservableField<String> packageTitle = new MBObservableField<>();
    public final MBObservableField<String> startDate = new MBObservableField<>();
    public final MBObservableField<String> prorateDate = new MBObservableField<>();
    public final ObservableBoolean recurringItemsVisible = new ObservableBoolean();
    public final ObservableBoolean startDateEditable = new ObservableBoolean();
    public final ObservableBoolean isReconciling = new ObservableBoolean();
    public final MBObservableField<String> durationText = new MBObservableField<>();
    public final MBObservableField<String> recurringPaymentText = new MBObservableField<>();
    public final MBObservableField<String> dueTodayTotalText = new MBObservableField<>();
    public final MBObservableField<String> recurringTotalText = new MBObservableField<>();
    public final MBObservableField<String> contractText = new MBObservableField<>();
    public final ObservableBoolean firstAutoPayFreeVisible = new ObservableBoolean();
    public final ObservableBoolean lastAutoPayFreeVisible = new ObservableBoolean();
    public final ObservableBoolean durationVisible = new ObservableBoolean();
    public final ObservableBoolean loadingVisible = new ObservableBoolean();
    public final ObservableBoolean buttonEnabled = new ObservableBoolean();

    public final MBObservableField<int[]> selectedCommissionRecipients = new MBObservableField<>();
    public final MBObservableField<CharSequence> commissionRecipientString = new MBObservableField<>();

    public boolean discountsActive = true;
    public ContractItemMetadataTemplate contractTemplate;
    public ItemMetadata notesMetadata;
    /**
     * Set by editNotes and setSelectedCommissionRecipients; when true, getItemsToUpdate includes
     * the package itself even if no date changed.
     */
    private boolean metadataAltered;

    private boolean detailsLayoutVisible = false;
    private boolean pricingDetailsVisible = false;
    private boolean prorateDetailsVisible = false;
    /**
     * Once either flag is set, hasDateBeenEdited reports true and getItemsToUpdate includes the
     * package.
     */
    private boolean isStartDateEdited = false;
    private boolean isProrateDateEdited = false;

    /**
     * Raw dates mirrored into the contract template and shown as text through startDate and
     * prorateDate; a null prorateDateCal means no prorate date.
     */
    public Date startDateCal;
    public Date prorateDateCal;

    /**
     * Filled only by the constructor; non-autopay items carrying a "ProrateItem" template land in
     * neither list.
     */
    private List<ContractItemVM> oneTimeVMs = new ArrayList<>();
    private List<ContractItemVM> recurringVMs = new ArrayList<>();

    public ExpressCartPackage cartPackage;
    private ExpressCart expressCart;

    /**
     * Passing null clears the prorate date in both the text field and the contract template.
     * Unlike editStartDate, this does not check startDateEditable.
     */
    public void editProrateDate(Date cal) {
        // set up prorate date cal
        prorateDateCal = cal;
        // A prorate date later than the start moves the start to the next available date that
        // CartItemUtil computes for it. startDateCal must already be set here, since Date.after
        // dereferences its argument. editStartDate may itself reset prorateDateCal, so the text
        // and template below take whatever value prorateDateCal holds after that call.
        if (prorateDateCal != null && prorateDateCal.after(startDateCal)) {
            editStartDate(CartItemUtil.getNextAvailableStartDate(contractTemplate, prorateDateCal));
        }
        // set text to display prorate date
        prorateDate.set(getFormattedDate(prorateDateCal));
        // set prorate date to contractTemplate
        contractTemplate.setProrateDate(prorateDateCal);
        isProrateDateEdited = true;
    }

    public void editStartDate(int year, int month, int day) {
        // GregorianCalendar months are zero-based, so month 0 is January; the time is midnight in
        // the default time zone.
        Date startDate = new GregorianCalendar(year, month, day).getTime();
        editStartDate(startDate);
    }

    /**
     * Does nothing when the start date is locked, which setupBindingVM does for the "SpecificDate"
     * start type.
     */
    private void editStartDate(Date cal) {
        // make sure that start/prorate date are editable
        if (startDateEditable.get()) {
            // set up start date cal
            startDateCal = cal;
            if (prorateDateCal != null) {
                // check if need to reset prorate date
                if (startDateCal.equals(prorateDateCal) || startDateCal.before(prorateDateCal)) {
                    editProrateDate(null);
                }
            }
            // set start date to contractTemplate
            contractTemplate.setStartDate(startDateCal);
            // set text to display start date
            startDate.set(getFormattedDate(startDateCal));
            isStartDateEdited = true;
        }
    }

    public void editProrateDate(int year, int month, int day) {
        // Same zero-based month convention as editStartDate(int, int, int).
        Date prorateDate = new GregorianCalendar(year, month, day).getTime();
        editProrateDate(prorateDate);
    }

    /**
     * The last accessed cart is dereferenced at once, so one must exist. If packageId matches no
     * package, both lists stay empty and setupBindingVM sets nothing, leaving buttonEnabled false.
     */
    public PackageDetailsViewModel(String packageId) {
        super();
        expressCart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();
        this.cartPackage = CartUtils.getCartPackage(expressCart.getCart(), packageId);
        if (this.cartPackage != null) {
            contractTemplate = cartPackage.getCatalogPackage().getContractTemplate();
        }

        // Every cart item id is compared with every id listed in the package, so the lists start
        // in cart order. An id listed twice in the package yields two view models.
        if (this.cartPackage != null) for (CartItem i : expressCart.getCart().getItems()) {
            for (String id : cartPackage.getCartItems()) {
                if (id.equals(i.getId())) {
                    CatalogItem ctlgItem = i.getItem();
                    ExpressCatalogItem catalogItem = new ExpressCatalogItem(ctlgItem);
                    ContractItemVM vm = new ContractItemVM();
                    vm.setCatalogItem(catalogItem);
                    ExpressCartItem expressCartItem = new ExpressCartItem(i);
                    vm.setCartItem(expressCartItem);
                    // items are reconciling when schedule items are attached to the package
                    boolean isReconciling = !CartUtils.getScheduleItemsAttached(getCart(), getCartPackage()).isEmpty();
                    vm.setIsReconciling(isReconciling);
                    if (ctlgItem.isAutoPayItem())
                        recurringVMs.add(vm);
                    else if (CartItemUtil.getTemplate(ctlgItem.getTemplates(), "ProrateItem") == null)
                        oneTimeVMs.add(vm);
                }
            }
        }

        // deposits first, then registration fees, then by name
        Comparator<ContractItemVM> comparator = (vmA, vmB) -> {
            // The arguments are swapped so that true sorts first. With A a deposit and B not,
            // Boolean.compare(false, true) is -1 and A comes first.
            int isDepositCompare = Boolean.compare(vmB.isDeposit(), vmA.isDeposit());
            if (isDepositCompare == 0) {
                int isRegFeeCompare = Boolean.compare(vmB.isRegistrationFee(), vmA.isRegistrationFee());
                if (isRegFeeCompare == 0) {
                    // Name order uses String.compareTo, which is case-sensitive, so uppercase
                    // names sort before lowercase ones.
                    return vmA.getName().compareTo(vmB.getName());
                } else {
                    return isRegFeeCompare;
                }
            } else {
                return isDepositCompare;
            }
        };
        Collections.sort(oneTimeVMs, comparator);
        Collections.sort(recurringVMs, comparator);
        // Runs after sorting so the bound fields see the final item order.
        setupBindingVM();
    }

    /**
     * Walks the one-time and then the recurring view models, applies each pending edit to the
     * cart's own item and collects the edited items. An item with several edits is added once per
     * edit, and gift card edits go to the front of the list.
     */
    private List<ICartItem> getContractCartItemsToBeUpdated() {
        List<ICartItem> list = new ArrayList<>();
        if (expressCart == null) {
            return list;
        }

        List<ContractItemVM> allItems = new ArrayList<>();
        allItems.addAll(oneTimeVMs);
        allItems.addAll(recurringVMs);

        ContractItemVM vm;
        ExpressCartItem item;
        ExpressCatalogItem catalogItem;
        for (int i = 0; i < allItems.size(); i++) {
            vm = allItems.get(i);
            catalogItem = (ExpressCatalogItem) vm.getCatalogItem();
            // Looks the item up in the cart by the view model's id, or by catalog item within the
            // package when the view model has no cart item. Edits therefore land on the instance
            // the cart holds rather than on the view model's wrapper.
            item = vm.getCartItem() != null ? (ExpressCartItem) expressCart.getCartItem(vm.getCartItem().getID()) : (ExpressCartItem) expressCart.getCartItemInPackage(cartPackage, catalogItem);
            if (vm.isPriceEdited()) {
                item.editPrice(vm.getPrice());
                list.add(item);
            }
            if (vm.isGiftCardEdited()) {
                item.setExternalId(vm.giftCardNumberText.get());
                // Index 0 puts gift card changes ahead of price and pay-now changes in the
                // returned list.
                list.add(0, item);
            }
            if (vm.payNowHasChanged()) {
                item.setPayNow(vm.recurringPayNow.get());
                list.add(item);
            }
        }
        return list;
    }

    /**
     * Maps the template's billing frequency type to a plural resource;
     * "WhenThePricingOptionRunsOut" is counted as a number of payments.
     */
    private int getPluralResourceId(String str) {
        switch (str) {
            case "Month":
                return R.plurals.number_of_months;
            case "Year":
                return R.plurals.number_of_years;
            case "Week":
                return R.plurals.number_of_weeks;
            case "WhenThePricingOptionRunsOut":
                return R.plurals.number_of_payments;
            default:
                return INVALID_TYPE;
        }
    }

    /**
     * Contract fields are filled only when the package has a contract template. Otherwise only the
     * title, recurring visibility and due-today total are set before loading ends.
     */
    private void setupBindingVM() {
        if (cartPackage != null) {
            packageTitle.set(getPackageTitle());
            recurringItemsVisible.set(areRecurringItemsVisible());
            dueTodayTotalText.set(NumberUtils.convertValueToCurrencyFormat(cartPackage.getPurchasingPrice()));
            if (contractTemplate != null) {
                startDateCal = contractTemplate.getStartDate();
                startDate.set(getFormattedDate(contractTemplate.getStartDate()));
                prorateDateCal = contractTemplate.getProrateDate();
                prorateDate.set(getFormattedDate(contractTemplate.getProrateDate()));
                // The prorate section starts open only when the template already carries a prorate
                // date.
                prorateDetailsVisible = prorateDateCal != null;
                // getStartType must be non-null here; a "SpecificDate" start locks start date
                // edits in editStartDate.
                if (contractTemplate.getStartType().equals("SpecificDate")) {
                    startDateEditable.set(false);
                } else {
                    startDateEditable.set(true);
                }
                durationText.set(getDuration());
                recurringPaymentText.set(ContractUtils.getBillingFrequency(contractTemplate));
                contractText.set(getContractText());
                firstAutoPayFreeVisible.set(contractTemplate.isFirstPaymentFree());
                lastAutoPayFreeVisible.set(contractTemplate.isLastPaymentFree());
                durationVisible.set(isDurationVisible());
                recurringTotalText.set(NumberUtils.convertValueToCurrencyFormat(cartPackage.getPricing().getAutopayPrice()));
                // Null when the template has no "Notes" metadata, which hides notes and makes
                // editNotes a no-op.
                notesMetadata = CartItemUtil.getMetadataFromTemplate(contractTemplate, "Notes");
            }
            loadingVisible.set(false);
            buttonEnabled.set(true);
        }
    }

    public boolean areRecurringItemsVisible() {
        return !recurringVMs.isEmpty();
    }

    /**
     * Blank text is stored as null rather than as an empty string.
     */
    public void editNotes(String editedNotesText) {
        if (notesMetadata != null) {
            notesMetadata.setValue(TextUtils.isEmpty(editedNotesText) ? null : editedNotesText);
            metadataAltered = true;
        }
    }

    /**
     * Returns an empty string rather than null when the package has no activation date string.
     */
    public String getActiveOn() {
        String activeOnDate = cartPackage.getActivationDateString();
        return activeOnDate != null ? activeOnDate : "";
    }

    public ExpressCart getCart() {
        return expressCart;
    }

    public ExpressCartPackage getCartPackage() {
        return cartPackage;
    }

    public ContractItemMetadataTemplate getContractTemplate() {
        return contractTemplate;
    }

    public String getContractText() {
        return contractTemplate.getContractText();
    }

    public @NotNull
    String getDuration() {
        // A month-to-month contract always reads as one month, whatever its cycle count.
        if (contractTemplate.isMonthToMonth()) {
            return AppContextProvider.getApplicationContext().getResources().getQuantityString(R.plurals.number_of_months, 1, 1);
        }
        int numberOfBillingCycles =contractTemplate.getTotalNumberOfBillingCycles();
        String billingType = contractTemplate.getBillingFrequencyType();
        // A missing billing frequency counts as 1.
        int frequency = contractTemplate.getBillingFrequency() == null ? 1 : contractTemplate.getBillingFrequency();
        if (numberOfBillingCycles > 0 && !Strings.isNullOrEmpty(billingType)) {
            int typeResId = getPluralResourceId(billingType);
            if (typeResId != INVALID_TYPE) {
                // Example: 6 billing cycles with frequency 2 of type "Month" give a quantity of 12
                // and the months plural for 12. Zero cycles or an empty or unknown type return an
                // empty string.
                int quantity = numberOfBillingCycles * frequency;
                return AppContextProvider.getApplicationContext().getResources().getQuantityString(typeResId, quantity, quantity);
            }
        }
        return "";
    }

    public String getFormattedDate(Date date) {
        // Null passes through, so a cleared prorate date shows no text.
        if (date == null) {
            return null;
        }
        return DateFormatKt.toViewDate(date, "MM/dd/yyyy");
    }

    /**
     * The package goes first when dates or metadata changed, followed by the edited cart items.
     */
    public ArrayList<ICartItem> getItemsToUpdate() {
        ArrayList<ICartItem> packagesAndItems = new ArrayList<>();
        if (hasDateBeenEdited() || metadataAltered) {
            packagesAndItems.add(cartPackage);
        }
        packagesAndItems.addAll(getContractCartItemsToBeUpdated());
        return packagesAndItems;
    }

    public List<ContractItemVM> getOneTimeVMs() {
        return oneTimeVMs;
    }

    public @NotNull
    String getPackageTitle() {
        String title = "";
        if (cartPackage != null && !Strings.isNullOrEmpty(cartPackage.getCatalogPackage().getName())) {
            title += cartPackage.getCatalogPackage().getName();
        }
        return title;
    }

    public String getPrice() {
        if (cartPackage != null) {
            return NumberUtils.convertValueToCurrencyFormat(cartPackage.getPrice());
        }
        return "";
    }

    /**
     * Returns a new Calendar on each call, or null when no prorate date is set.
     */
    public @Nullable
    Calendar getProrateDateCal() {
        if (prorateDateCal == null) return null;
        Calendar cal = Calendar.getInstance();
        cal.setTime(prorateDateCal);
        return cal;
    }

    public List<ContractItemVM> getRecurringVMs() {
        return recurringVMs;
    }

    /**
     * Unlike getProrateDateCal this has no null guard, so startDateCal must be set before calling
     * it.
     */
    public Calendar getStartDateCal() {
        Calendar cal = Calendar.getInstance();
        cal.setTime(startDateCal);
        return cal;
    }

    public boolean hasDateBeenEdited() {
        return isStartDateEdited || isProrateDateEdited;
    }

    public boolean isCommissionVisible() {
        ExpressCartPackage pkg = getCartPackage();
        if (pkg == null) return false;
        // The commission section shows only when the catalog package carries a commission
        // recipient template.
        return POSUtils.getCommissionRecipientTemplate(getCartPackage().getCatalogPackage()) != null;
    }

    public boolean isContract() {
        return contractTemplate != null;
    }

    public boolean isDetailsLayoutVisible() {
        return detailsLayoutVisible;
    }

    public boolean isDurationVisible() {
        return contractTemplate != null && !contractTemplate.isMonthToMonth();
    }

    public boolean isNotesEditable() {
        return notesMetadata != null && notesMetadata.isEditable();
    }

    public boolean isNotesVisible() {
        return notesMetadata != null;
    }

    public boolean isOneTimeHeaderVisible() {
        // Uses the package's own contract flag rather than isContract, and needs cartPackage to be
        // non-null.
        return isOneTimeItemsVisible() && cartPackage.isContract();
    }

    public boolean isOneTimeItemsVisible() {
        return !oneTimeVMs.isEmpty();
    }

    public boolean isPriceEditable() {
        return getCartPackage() != null && POSUtils.isPriceEditable(getCartPackage());
    }

    public boolean isPricingDetailsVisible() {
        return pricingDetailsVisible;
    }

    public boolean isProrateDetailsVisible() {
        return prorateDetailsVisible;
    }

    /**
     * Replaces the package and its contract template but rebuilds neither the item lists nor the
     * observable fields.
     */
    public void setCartPackage(ExpressCartPackage pkg) {
        this.cartPackage = pkg;
        contractTemplate = pkg.getCatalogPackage().getContractTemplate();
    }

    public void setDetailsLayoutVisible(boolean visible) {
        detailsLayoutVisible = visible;
    }

    /**
     * The button is disabled exactly while loading is shown.
     */
    public void setLoading(boolean loading) {
        loadingVisible.set(loading);
        buttonEnabled.set(!loading);
    }

    public void setPricingDetailsVisible(boolean pricingDetailsVisible) {
        this.pricingDetailsVisible = pricingDetailsVisible;
    }

    public void setProrateDetailsVisible(boolean isVisible) {
        prorateDetailsVisible = isVisible;
    }

    public void setSelectedCommissionRecipients(List<ItemOptionItem> selectedRecipients, String recipientString) {
        int[] vals = POSUtils.valuesToIntArray(selectedRecipients);
        // An empty or null selection is exposed to the view as null but written to the catalog
        // package as an empty array. Either way metadataAltered is set, so the package is included
        // in the next update.
        selectedCommissionRecipients.set((vals == null || vals.length == 0) ? null : vals);
        commissionRecipientString.set(recipientString);
        POSUtils.setCommissionRecipients(getCartPackage().getCatalogPackage(), vals == null ? new int[0] : vals);
        metadataAltered = true;
    }

    public boolean showActiveOn() {
        // Needs cartPackage to be non-null.
        return cartPackage.getActivationDate() != null;
    }
}
