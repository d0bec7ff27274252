/*
 * Wraps a catalog package as a sale item, exposing its pricing, discounts and contract terms and
 * wrapping each of its catalog items. refreshInfo, run by the constructor, first builds an array
 * of wrappers for every item, then reads the contract template and sorts a second set of wrappers
 * into recurring (auto-pay) and one-time lists. Contract getters read the template captured at the
 * last refresh, while price and discount getters read the package's pricing on each call. Sale
 * fields such as taxes, quantity and color return fixed values here.
 */
package com.galrelor.mbbizsdk.models.subscriber;

import com.galrelor.android.api.sales.model.pos.catalog.CatalogDiscountItem;
import com.galrelor.android.api.sales.model.pos.catalog.CatalogItem;
import com.galrelor.android.api.sales.model.pos.catalog.ContractItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadata;
import com.galrelor.android.api.sales.model.pos.packages.CatalogPackage;
import com.galrelor.android.api.sales.model.pos.packages.CatalogPackagePricing;
import com.galrelor.android.api.sales.util.PaymentUtils;
import com.galrelor.mbbizsdk.interfaces.IDiscountItem;
import com.galrelor.mbbizsdk.interfaces.ISaleItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ExpressCatalogPackage implements ISaleItem {

    private CatalogPackage catalogPackage;
    /**
     * Every package item wrapped in order; rebuilt by refreshInfo and never null after
     * construction.
     */
    private ISaleItem[] expressCatalogItems;

    /**
     * Items split by isAutoPayItem; these hold separate wrappers from expressCatalogItems, so
     * editing one does not change the other.
     */
    private List<ISaleItem> oneTimeItems;
    private List<ISaleItem> recurringItems;
    /**
     * Read from the package templates on each refresh and used by the contract getters.
     */
    private ContractItemMetadataTemplate contractItemMetadataTemplate;
    /**
     * Reset to false on each refresh; setStartDate acts only when this and startDateMetadata are
     * both set.
     */
    private boolean startDateEditable;
    @Nullable
    private ItemMetadata startDateMetadata;

    private ExpressCatalogDiscountItem tentativeDiscount;

    public ExpressCatalogPackage(@NotNull CatalogPackage catalogPackage) {
        this.catalogPackage = catalogPackage;
        // Builds the item array and lists before the object is used.
        refreshInfo();
    }

    /**
     * Create ExpressCatalog items from the active instance catalog items
     */
    private void createExpressCatalogItems() {
        // this method can be called multiple times. Avoid NPE by initing expressCatalogItems.
        expressCatalogItems = new ExpressCatalogItem[0];
        CatalogItem[] items = catalogPackage.getItems();
        if (items != null) {
            // Each element becomes a new wrapper that reads its own templates, and the array
            // length matches the package's item count.
            expressCatalogItems = new ExpressCatalogItem[catalogPackage.getItems().length];
            for (int i = 0; i < expressCatalogItems.length; i++) {
                expressCatalogItems[i] = new ExpressCatalogItem(items[i]);
            }
        }
    }

    @NotNull
    private String dateToRestString(Date startDate) {
        // Formats with the contract template's shared ISO pattern for storing in metadata.
        return ContractItemMetadataTemplate.ISO_DATETIME_FORMAT.format(startDate);
    }

    /**
     * Updates class with the active instance's data
     */
    private void extractInfo() {
        // Relies on refreshInfo having created fresh lists just before; calling this alone again
        // would append duplicate wrappers.
        startDateEditable = false;
        contractItemMetadataTemplate = ContractItemMetadataTemplate.retrieveContractTemplate(catalogPackage.getTemplates());
        CatalogItem[] items = catalogPackage.getItems();
        if (items == null) {
            return;
        }
        for (CatalogItem item : items) {
            if (item.isAutoPayItem()) {
                recurringItems.add(new ExpressCatalogItem(item));
            } else {
                oneTimeItems.add(new ExpressCatalogItem(item));
            }
        }
    }

    @Override
    public boolean getApplyTax1() {
        // Packages report no taxes, no color, size or duration, a zero edited price and zero
        // quantity; the tax and edited-price setters do nothing.
        return false;
    }

    @Override
    public boolean getApplyTax2() {
        return false;
    }

    @Override
    public boolean getApplyTax3() {
        return false;
    }

    @Override
    public boolean getApplyTax4() {
        return false;
    }

    @Override
    public boolean getApplyTax5() {
        return false;
    }

    @Nullable
    public Integer getBillingFrequency() {
        return contractItemMetadataTemplate.getBillingFrequency();
    }

    @Nullable
    public String getBillingFrequencyType() {
        return contractItemMetadataTemplate.getBillingFrequencyType();
    }

    public CatalogPackage getCatalogPackage() {
        return catalogPackage;
    }

    @Override
    public String getColor() {
        return null;
    }

    @Nullable
    public String getContractText() {
        return contractItemMetadataTemplate.getContractText();
    }

    /**
     * @return the pre-calculated discount price, or 0 when the package has no pricing
     */
    public float getDiscountedPrice() {
        // Converts the pricing's discount price to float; 0 when the package has no pricing.
        return catalogPackage.getPricing() != null ? (float) PaymentUtils.safeDoubleValue(catalogPackage.getPricing().getDiscountPrice()) : 0;
    }

    @Nullable
    public CatalogDiscountItem[] getDiscounts() {
        return catalogPackage.getDiscounts();
    }

    @Override
    public String getDuration() {
        return null;
    }

    @Override
    public BigDecimal getEditedPriceAmount() {
        return BigDecimal.ZERO;
    }

    @Nullable
    public Calendar getEndDate() {
        // When the contract has no end date, the returned calendar holds the current time, so the
        // result is never null.
        Calendar endCalendar = Calendar.getInstance();
        Date endDate = contractItemMetadataTemplate.getEndDate();
        if (endDate != null) {
            endCalendar.setTime(endDate);
        }
        return endCalendar;
    }


    @NotNull
    @Override
    public String getId() {
        // Numeric package id as text; setId parses it back.
        return String.valueOf(catalogPackage.getId());
    }

    @NotNull
    public ISaleItem[] getItems() {
        return expressCatalogItems;
    }

    @NotNull
    @Override
    public String getName() {
        return catalogPackage.getName();
    }

    /**
     * @return The list of one time items from package
     */
    @NotNull
    public List<ISaleItem> getOneTimeItems() {
        return oneTimeItems;
    }

    /**
     * @return the base price of the package, or zero when it has no pricing
     */
    @Override
    public BigDecimal getPriceAmount() {
        // Zero when the package has no pricing; otherwise the pricing's base price as stored.
        BigDecimal basePrice = BigDecimal.ZERO;
        if (catalogPackage.getPricing() != null) {
            basePrice = catalogPackage.getPricing().getBasePrice();
        }
        return basePrice;
    }

    @Nullable
    public CatalogPackagePricing getPricing() {
        return catalogPackage.getPricing();
    }

    @Override
    public int getQuantity() {
        return 0;
    }

    @NotNull
    public List<ISaleItem> getRecurringItems() {
        return recurringItems;
    }

    /**
     * @return the total of recurring items in a catalog package
     */
    public double getRecurringItemsTotal() {
        // Adds the autopay price to zero and returns it as a double; 0.0 without pricing.
        BigDecimal total = BigDecimal.ZERO;
        if (catalogPackage.getPricing() != null) {
            total = total.add(catalogPackage.getPricing().getAutopayPrice());
        }
        return total.doubleValue();
    }

    @Override
    public int getSessionCount() {
        return 0;
    }

    @Override
    public String getSize() {
        return null;
    }

    @Nullable
    public Calendar getStartDate() {
        // As with getEndDate, a missing start date leaves the calendar at the current time.
        Calendar startCalendar = Calendar.getInstance();
        Date startDate = contractItemMetadataTemplate.getStartDate();
        if (startDate != null) {
            startCalendar.setTime(startDate);
        }
        return startCalendar;
    }

    @Nullable
    public String getStartType() {
        return contractItemMetadataTemplate.getStartType();
    }

    @Override
    public IDiscountItem getTentativeDiscount() {
        return tentativeDiscount;
    }

    public int getTotalNumberOfBillingCycles() {
        // 0 when there is no contract template or no cycle count.
        return (contractItemMetadataTemplate != null && contractItemMetadataTemplate.getTotalNumberOfBillingCycles() != null) ? contractItemMetadataTemplate.getTotalNumberOfBillingCycles() : 0;
    }

    public int getTotalPayments() {
        // Requires a billing frequency; without one this throws UnsupportedOperationException.
        if (getBillingFrequency() == null) {
            throw new UnsupportedOperationException();
        }

        int totalBillingCycles = getTotalNumberOfBillingCycles();
        // Example: 6 cycles at frequency 2 give 12 payments; with frequency 0 the product is 0, so
        // the 6 cycles are returned instead.
        int calculatedPayments = totalBillingCycles * getBillingFrequency();
        return calculatedPayments > 0 ? calculatedPayments : totalBillingCycles;
    }

    @Nullable
    public Boolean isFirstPaymentFree() {
        return contractItemMetadataTemplate.isFirstPaymentFree();
    }

    @Nullable
    public Boolean isLastPaymentFree() {
        return contractItemMetadataTemplate.isLastPaymentFree();
    }

    @Nullable
    public Boolean isMonthToMonth() {
        return contractItemMetadataTemplate.isMonthToMonth();
    }

    /*
        Contracts that start on a specific date, or have no start type, don't allow editing of the start date.
     */
    public boolean isStartDateEditable() {
        // A null start type and "SpecificDate" give false, any other start type true; this reads
        // the start type on each call rather than the startDateEditable field.
        return !"SpecificDate".equals(getStartType()) && (getStartType() != null);
    }

    public void refreshInfo() {
        // Fresh lists must exist before extractInfo adds to them; the array is rebuilt first, then
        // the lists, so calling this again replaces rather than appends.
        oneTimeItems = new ArrayList<>();
        recurringItems = new ArrayList<>();
        startDateMetadata = null;
        createExpressCatalogItems();
        extractInfo();
    }

    @Override
    public void setApplyTax1(boolean applyTax) {
    }

    @Override
    public void setApplyTax2(boolean applyTax) {

    }

    @Override
    public void setApplyTax3(boolean applyTax) {

    }

    @Override
    public void setApplyTax4(boolean applyTax) {

    }

    @Override
    public void setApplyTax5(boolean applyTax) {

    }

    public void setDiscounts(CatalogDiscountItem[] discounts) {
        catalogPackage.setDiscounts(discounts);
    }

    @Override
    public void setEditedPriceAmount(BigDecimal editedPriceAmount) {
    }

    @Override
    public void setId(String id) {
        try {
            // Non-numeric text, including null, throws NumberFormatException and leaves the id
            // unchanged; "42" sets 42.
            int packageId = Integer.valueOf(id);
            catalogPackage.setId(packageId);
        } catch (NumberFormatException e) {
            // Ids that are not numbers are ignored
        }
    }

    @Override
    public void setName(String name) {
        catalogPackage.setName(name);
    }

    /**
     * Sets the base price for the catalog package
     *
     * @param priceAmount price value to be set
     */
    @Override
    public void setPriceAmount(BigDecimal priceAmount) {
        // Ignored when the package has no pricing object.
        if (catalogPackage.getPricing() != null) {
            catalogPackage.getPricing().setBasePrice(priceAmount);
        }
    }

    public void setPricing(CatalogPackagePricing pricing) {
        catalogPackage.setPricing(pricing);
    }

    public void setStartDate(Calendar selectedDateAndTime) {
        // Acts only when both start-date fields are set; the caller's Calendar is modified in
        // place and then written to the metadata as an ISO string.
        if (startDateEditable && startDateMetadata != null) {
            // Hour, Minute, Second, Millisecond are cleared; only the date is kept.
            selectedDateAndTime.set(Calendar.HOUR_OF_DAY, 0);
            selectedDateAndTime.set(Calendar.MINUTE, 0);
            selectedDateAndTime.set(Calendar.SECOND, 0);
            selectedDateAndTime.set(Calendar.MILLISECOND, 0);
            startDateMetadata.setValue(dateToRestString(selectedDateAndTime.getTime()));
        }
    }
}
