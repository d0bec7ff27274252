/*
 * Adapts a sales-API cart package to the ICartItem interface and adds contract views over the
 * package's catalog templates. Most contract getters go through getMetadataFromContract, which
 * returns the first matching entry among "Contract" templates, and two date helpers turn the
 * stored API timestamp text into a display string or a Calendar. setStartDate writes back to that
 * same first "StartDate" entry in the same timestamp pattern, so a later getContractStartDate or
 * getCalendarContractStartDate reads the new value. A package counts as one unit: quantity is
 * fixed at 1 and it reports no sessions, notes or durations.
 */
package com.galrelor.mbbizsdk.models.subscriber;

import com.google.common.base.Strings;
import com.galrelor.android.api.sales.model.pos.cart.CartItem;
import com.galrelor.android.api.sales.model.pos.catalog.ContractItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadata;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.packages.CartPackage;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.interfaces.ICartItem;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.math.BigDecimal;
import java.text.ParseException;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ExpressCartPackage is an extension of CartPackage object. This wrapper allows us to use CartPackage as ICartItem object.
 */
public class ExpressCartPackage extends CartPackage implements ICartItem {

    // constants
    private final static String CONTRACT_TEXT_NOT_DEFINED = "Contract text not defined";

    /**
     * Assigns the source package's item ids, catalog package, contract payment method, discounts,
     * id, pricing and raw creation value to the inherited fields.
     */
    public ExpressCartPackage(CartPackage cartPackage) {
        super.CartItems = cartPackage.getCartItems();
        super.CatalogPackage = cartPackage.getCatalogPackage();
        super.ContractPaymentMethod = cartPackage.getContractPaymentMethod();
        super.Discounts = cartPackage.getDiscounts();
        super.Id = cartPackage.getId();
        super.Pricing  = cartPackage.getPricing();
        super.Created = cartPackage.getRawCreated();
    }

    /**
     * Starts from the current time and replaces it with the parsed date only when parsing yields a
     * date, so text that cannot be parsed gives "now" instead of null.
     */
    private Calendar convertCartDateToCalendar(String cartDate) {
        Calendar startDate = Calendar.getInstance();
        Date startDateCart = DateFormatKt.formatApiDate(cartDate, "yyyy-MM-dd'T'HH:mm:ss", Locale.US);

        if (startDateCart != null) {
             startDate.setTime(startDateCart);
        }
        return startDate;
    }
    /**
     * Turns an API timestamp of the form yyyy-MM-dd'T'HH:mm:ss into the MMM d, yyyy display form;
     * text for which parsing yields null gives "".
     */
    private String convertCartDateToString(String cartDate) {
        Date date =
                DateFormatKt.formatApiDate(cartDate, "yyyy-MM-dd'T'HH:mm:ss", Locale.US);
        if (date != null) {
            return DateFormatKt.toViewDate(date, "MMM d, yyyy", Locale.US);
        }
        return "";
    }
    /**
     * Adding a char to a String concatenates, so a card type "X" and last four "1234" give "X
     * 1234"; if either part is missing the result is "".
     */
    private String getCreditCardInfo() {
        if (getContractPaymentMethod().getCardType() != null && getContractPaymentMethod().getCardLastFour() != null) {
            return getContractPaymentMethod().getCardType() + ' ' + getContractPaymentMethod().getCardLastFour();
        } else {
            return "";
        }

    }

    private String getMetadataFromContract(String key) {
        // Every template of type "Contract" that has metadata is searched, and the
        // value of the first entry with a matching key is returned. A key that is not found gives
        // "".
        if (getCatalogPackage() != null &&
                getCatalogPackage().getTemplates() != null) {

            for (ItemMetadataTemplate template : getCatalogPackage().getTemplates()) {
                if (!Strings.isNullOrEmpty(template.getTemplateType()) &&
                        template.getTemplateType().equals("Contract") &&
                        template.getMetadata() != null) {

                    for (ItemMetadata data : template.getMetadata()) {
                        if (data != null && !Strings.isNullOrEmpty(data.getKey()) &&
                                data.getKey().equals(key)) {
                             return data.getValue();
                        }
                    }
                }

            }
        }
        return "";
    }

    /**
     * Linear scan of the package's item id array, comparing each with the given item's id.
     */
    public boolean containsCartItem(CartItem item) {

        for (String cartItemId : this.getCartItems()) {
            if (item.getId().equals(cartItemId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this)
            return true;

        if (!(o instanceof CartPackage)) {
            return false;
        } else {
            return (super.equals(o) && ((CartPackage)o).getId().equals(this.Id));
        }
    }

    @Nullable
    @Override
    public Date getActivationDate() {
            // Reads "ActivationDate" from the "Package" template; a missing template, a missing
            // value or unparsable text all end in null, and only the parse failure is logged.
            Date activeDate = null;
            ItemMetadataTemplate packageTemplate =
                    CartItemUtil.getTemplate(this.getCatalogPackage().getTemplates(), "Package");

            if (packageTemplate != null) {
                try {
                    String dateString = CartItemUtil.getValueFromTemplate(packageTemplate, "ActivationDate");
                    if (dateString != null) {
                        activeDate = ContractItemMetadataTemplate.ISO_DATETIME_FORMAT
                                .parse(dateString);
                    }
                } catch (ParseException e) {
                    Lumber.e(new BreadcrumbLog("Error parsing active date"));
                }
            }
            return activeDate;

    }
    @Override
    public String getActivationDateString() {

        return this.getActivationDate() != null ? DateFormatKt.toViewDate(this.getActivationDate(), "MM/dd/yyyy") : "";
    }

    @Nullable
    @Override
    public String getActivationType() {
        // Uses the same "Package" template lookup as getActivationDate and returns whatever
        // CartItemUtil gives for "ActivationType".
        ItemMetadataTemplate packageTemplate =
                CartItemUtil.getTemplate(this.getCatalogPackage().getTemplates(), "Package");

        return CartItemUtil.getValueFromTemplate(packageTemplate, "ActivationType");
    }

    public Calendar getCalendarContractStartDate() {
        return convertCartDateToCalendar(getMetadataFromContract("StartDate"));

    }

    public List<String> getCartItemIDs() {
        // Copies the id array into a new list, so changes to the list leave the package's ids
        // unchanged.
        return new ArrayList<>(Arrays.asList(getCartItems()));
    }

    public String getContractAutoPayAmount() {
        // Without pricing this gives ""; otherwise the autopay price goes through the currency
        // formatter.
        return (getPricing() != null) ? NumberUtils.convertValueToCurrencyFormat(getPricing().getAutopayPrice()) : "";
    }

    public String getContractAutoPayPaymentMethodType() {
        // Credit-card methods show type and last four via getCreditCardInfo, other methods show
        // their trimmed type name, and no method or no type gives "".
        if (getContractPaymentMethod() != null && getContractPaymentMethod().getType() != null) {
            if (getContractPaymentMethod().getType().equals("CreditCard")) {
                return getCreditCardInfo().trim();
            } else {
                return getContractPaymentMethod().getType().trim();
            }
        } else {
            return "";
        }
    }

    public String getContractBillingCycles() {
        return getMetadataFromContract("TotalNumberOfBillingCycles");
    }

    public String getContractBillingFrequency() {
        return getMetadataFromContract("BillingFrequency");
    }

    public String getContractBillingFrequencyType() {
        return getMetadataFromContract("BillingFrequencyType");
    }

    public String getContractEndDate() {
        return convertCartDateToString(getMetadataFromContract("EndDate"));
    }

    public boolean getContractFirstPaymentFree() {
        // Matches the exact text "True"; "true" or a missing key, which reads as "", gives false.
        return getMetadataFromContract("FirstPaymentFree").equals("True");
    }

    public boolean getContractLastPaymentFree() {
        return getMetadataFromContract("LastPaymentFree").equals("True");

    }

    public String getContractStartDate() {
       return  convertCartDateToString(getMetadataFromContract("StartDate"));
    }

    @NotNull
    public String getContractTerms() {
        return getMetadataFromContract("ContractText");

    }

    @Override
    public LocalDateTime getCreated() {
        return super.getCreated();
    }
    @Override
    public BigDecimal getDiscountAmount() {
        // Reads the single package-level discount from pricing instead of summing per-discount
        // amounts as cart lines do.
        return getPricing().getDiscount();
    }

    @Override
    public String getDurationType() {
        return null;
    }

    @Override
    public String getDurationValue() {
        return null;
    }

    @Override
    public String getID() {
        return super.getId();
    }

    @Override
    public ISaleItem getISaleItem() {
        return new ExpressCartCatalogPackage(this.getCatalogPackage());
    }

    @Nullable
    @Override
    public String getNotes() {

        return null;
    }

    @Override
    public BigDecimal getPrice() {
        return getPricing().getAskingPrice();
    }

    public BigDecimal getPurchasingPrice() {
       return getPricing().getPurchasingPrice();
    }

    @Override
    public int getQuantity() {
        // A package always counts as one unit, whatever setQuantity is given.
        return 1;
    }

    @Override
    public int getSessionCount() {
        return 0;
    }

    @Override
    public BigDecimal getTax() {
        return getPricing().getTax();
    }

    public boolean hasContractPaymentMethod() {
        return getContractPaymentMethod() != null;
    }

    public boolean hasContractTerms() {
        // Only the exact placeholder text counts as no terms; a missing ContractText entry reads
        // as "" and so counts as having terms.
        return  !getContractTerms().equals(CONTRACT_TEXT_NOT_DEFINED);
    }

    @Override
    public int hashCode() {
        // The hash comes from the id alone, matching equals, which also requires equal ids.
        return Objects.hashCode(this.Id);
    }
    public boolean isContract() {
        // A package is a contract when its catalog package exposes a contract template.
        return (getCatalogPackage() != null && getCatalogPackage().getContractTemplate() != null);
    }

    @Override
    public void setDiscountAmount(BigDecimal discountAmount) {
        // The discount is stored as a double, so the BigDecimal passes through doubleValue.
        getPricing().setDiscount(discountAmount.doubleValue());

    }

    @Override
    public void setID(String id) {
        super.setId(id);
    }

    @Override
    public void setISaleItem(ISaleItem saleItem) {
        // Expects the ExpressCartCatalogPackage wrapper that getISaleItem produces; other
        // ISaleItem types fail the cast.
        setCatalogPackage(((ExpressCartCatalogPackage)saleItem).getCartCatalogPackage());
    }

    @Override
    public void setQuantity(int quantity) {
    }

    public void setStartDate(Calendar startDate) {

        // Updates only the first "StartDate" entry, found in the same template order
        // getMetadataFromContract reads, then stops; when no such entry exists nothing is added or
        // changed.
        if (getCatalogPackage() != null &&
                getCatalogPackage().getTemplates() != null) {

            for (ItemMetadataTemplate template : getCatalogPackage().getTemplates()) {
                if (!Strings.isNullOrEmpty(template.getTemplateType()) &&
                        template.getTemplateType().equals("Contract") &&
                        template.getMetadata() != null) {

                    for (ItemMetadata data : template.getMetadata()) {
                        if (data != null && !Strings.isNullOrEmpty(data.getKey()) &&
                                data.getKey().equals("StartDate")) {
                            // Uses the same pattern and locale that the date readers parse with,
                            // so the stored value reads back.
                            data.setValue(DateFormatKt.formatToApiDate(startDate.getTime(), "yyyy-MM-dd'T'HH:mm:ss", Locale.US));
                            return;
                        }
                    }
                }
            }
        }
    }

}
