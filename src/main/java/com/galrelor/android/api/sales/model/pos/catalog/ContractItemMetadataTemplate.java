/*
 * Wraps an item metadata template whose type is "Contract" and gives typed access to its entries.
 * The constructor copies the source template's id, name, type and metadata array reference, then
 * init scans the entries once and keeps one reference per known key. Getters read those references
 * and turn the text value into a Boolean, Integer, BigDecimal, Date or string, returning null when
 * the entry or its value is absent. setAgreementTermsAccepted writes into the same entry objects
 * the source template holds, while the date setters hand formatted text to CartItemUtil.
 */
package com.galrelor.android.api.sales.model.pos.catalog;

import androidx.annotation.Nullable;

import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.android.util.HtmlUtil;
import org.apache.commons.lang3.time.FastDateFormat;

import java.math.BigDecimal;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

public class ContractItemMetadataTemplate extends ItemMetadataTemplate {
    /**
     * All date getters and setters share this instance, and FastDateFormat is thread-safe, so one
     * static instance serves every caller. The pattern has no zone and no milliseconds, so text is
     * read and written in the JVM's default time zone and to whole seconds.
     */
    public static final FastDateFormat ISO_DATETIME_FORMAT = FastDateFormat
            .getInstance("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
    /**
     * Only init fills these references. Because they are transient, Java serialization skips them,
     * so on a deserialized instance they are all null and every getter returns null until a new
     * wrapper is built.
     */
    private transient ItemMetadata agreementTermsAccepted;
    private transient ItemMetadata autoRenewing;
    private transient ItemMetadata barcodeId;
    private transient ItemMetadata billingCyclePaymentAmount;
    private transient ItemMetadata billingFrequency;
    private transient ItemMetadata billingFrequencyType;
    private transient ItemMetadata contractText;
    private transient ItemMetadata contractTextConfigured;
    private transient ItemMetadata depositEditable;
    private transient ItemMetadata description;
    private transient ItemMetadata durationDays;
    private transient ItemMetadata endDate;
    private transient ItemMetadata firstPaymentFree;
    private transient ItemMetadata lastPaymentFree;
    private transient ItemMetadata introOfferType;
    private transient ItemMetadata monthToMonth;
    private transient ItemMetadata notes;
    private transient ItemMetadata prorateDate;
    private transient ItemMetadata proratePayNow;
    private transient ItemMetadata startDate;
    private transient ItemMetadata startType;
    private transient ItemMetadata totalNumberOfBillingCycles;
    private transient ItemMetadata activationOffsetDays;
    private transient ItemMetadata fixedStartDate;


    /**
     * The metadata array is the source's own array, not a copy, so an entry changed here is
     * changed in the source template too. init must come last because it reads the array that
     * setMetadata has just stored.
     */
    public ContractItemMetadataTemplate(final ItemMetadataTemplate itemMetadataTemplate) {
        setMetadata(itemMetadataTemplate.getMetadata());
        setId(itemMetadataTemplate.getId());
        setName(itemMetadataTemplate.getName());
        setTemplateType(itemMetadataTemplate.getTemplateType());
        init();
    }

    /**
     * Each key maps to one field by exact, case-sensitive match. Unknown keys are ignored, and
     * null entries or null keys are skipped. If a key appears twice, the later entry wins because
     * each match overwrites the field. The metadata array itself must not be null, since the loop
     * iterates it without a check.
     */
    private void init() {
        for (final ItemMetadata itemMetadata : getMetadata()) {
            if (itemMetadata != null && itemMetadata.getKey() != null) {
                switch (itemMetadata.getKey()) {
                    case "ActivationOffsetDays":
                        activationOffsetDays = itemMetadata;
                        break;
                    case "AgreementTermsAccepted":
                        agreementTermsAccepted = itemMetadata;
                        break;
                    case "AutoRenewing":
                        autoRenewing = itemMetadata;
                        break;
                    case "BarcodeId":
                        barcodeId = itemMetadata;
                        break;
                    case "BillingCyclePaymentAmount":
                        billingCyclePaymentAmount = itemMetadata;
                        break;
                    case "BillingFrequency":
                        billingFrequency = itemMetadata;
                        break;
                    case "BillingFrequencyType":
                        billingFrequencyType = itemMetadata;
                        break;
                    case "ContractText":
                        contractText = itemMetadata;
                        break;
                    case "ContractTextConfigured":
                        contractTextConfigured = itemMetadata;
                        break;
                    case "DepositEditable":
                        depositEditable = itemMetadata;
                        break;
                    case "Description":
                        description = itemMetadata;
                        break;
                    case "DurationDays":
                        durationDays = itemMetadata;
                        break;
                    case "EndDate":
                        endDate = itemMetadata;
                        break;
                    case "FirstPaymentFree":
                        firstPaymentFree = itemMetadata;
                        break;
                    case "FixedStartDate":
                        fixedStartDate = itemMetadata;
                        break;
                    case "IntroOfferType":
                        introOfferType = itemMetadata;
                        break;
                    // The stored key carries an Is prefix that the field name drops.
                    case "IsMonthToMonth":
                        monthToMonth = itemMetadata;
                        break;
                    case "LastPaymentFree":
                        lastPaymentFree = itemMetadata;
                        break;
                    case "Notes":
                        notes = itemMetadata;
                        break;
                    case "ProrateDate":
                        prorateDate = itemMetadata;
                        break;
                    case "ProratePayNow":
                        proratePayNow = itemMetadata;
                        break;
                    case "StartDate":
                        startDate = itemMetadata;
                        break;
                    case "StartType":
                        startType = itemMetadata;
                        break;
                    case "TotalNumberOfBillingCycles":
                        totalNumberOfBillingCycles = itemMetadata;
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * The comparison is exact and case-sensitive, so a type of "contract" does not match, and a
     * null template gives false.
     */
    public static boolean isContractItemMetadataTemplate(final ItemMetadataTemplate itemMetadataTemplate) {
        return itemMetadataTemplate != null && "Contract".equals(itemMetadataTemplate.getTemplateType());
    }

    /**
     * Each call builds a fresh wrapper around the first contract template found. It returns null
     * for a null array or when no template matches.
     */
    public static ContractItemMetadataTemplate retrieveContractTemplate(final ItemMetadataTemplate[] itemMetadataTemplates) {
        final int i = retrieveContractTemplateIndex(itemMetadataTemplates);
        if (i >= 0) {
            return new ContractItemMetadataTemplate(itemMetadataTemplates[i]);
        }
        return null;
    }

    /**
     * A linear scan returns the first matching position, so with two contract templates only the
     * earlier one is found. -1 means no match, which also covers a null array and an array holding
     * only nulls.
     */
    public static int retrieveContractTemplateIndex(final ItemMetadataTemplate[] itemMetadataTemplates) {
        if (itemMetadataTemplates != null) {
            for (int i = 0; i < itemMetadataTemplates.length; i++) {
                if (isContractItemMetadataTemplate(itemMetadataTemplates[i])) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * All Boolean getters share one rule. Boolean.parseBoolean gives true only for "true" in any
     * case, so "TRUE" reads as true while "yes" or "1" read as false. Null means the entry or its
     * value is missing.
     */
    @Nullable
    public Boolean areAgreementTermsAccepted() {
        if (agreementTermsAccepted != null && agreementTermsAccepted.getValue() != null) {
            return Boolean.parseBoolean(agreementTermsAccepted.getValue());
        }
        return null;
    }

    /**
     * Integer getters parse with Integer.valueOf, so "7" yields 7, while "7.0" or blank text
     * throws NumberFormatException to the caller. Unlike the date getters, nothing is caught here.
     */
    @Nullable
    public Integer getActivationOffsetDays() {
        if (activationOffsetDays != null && activationOffsetDays.getValue() != null) {
            return Integer.valueOf(activationOffsetDays.getValue());
        }
        return null;
    }

    @Nullable
    public String getBarcodeId() {
        if (barcodeId != null && barcodeId.getValue() != null) {
            return barcodeId.getValue();
        }
        return null;
    }

    /**
     * new BigDecimal keeps the scale of the text, so "25.50" yields 25.50 with scale 2.
     * Non-numeric text throws NumberFormatException.
     */
    @Nullable
    public BigDecimal getBillingCyclePaymentAmount() {
        if (billingCyclePaymentAmount != null && billingCyclePaymentAmount.getValue() != null) {
            return new BigDecimal(billingCyclePaymentAmount.getValue());
        }
        return null;
    }

    @Nullable
    public Integer getBillingFrequency() {
        if (billingFrequency != null && billingFrequency.getValue() != null) {
            return Integer.valueOf(billingFrequency.getValue());
        }
        return null;
    }

    @Nullable
    public String getBillingFrequencyType() {
        if (billingFrequencyType != null && billingFrequencyType.getValue() != null) {
            return billingFrequencyType.getValue();
        }
        return null;
    }

    /**
     * Returns the value after HtmlUtil.stripHtml. getContractTextHtml returns the same entry's
     * text without that step.
     */
    @Nullable
    public String getContractText() {
        if (contractText != null && contractText.getValue() != null) {
            return HtmlUtil.stripHtml(contractText.getValue());
        }
        return null;
    }

    @Nullable
    public String getContractTextHtml() {
        if (contractText != null && contractText.getValue() != null) {
            return contractText.getValue();
        }
        return null;
    }

    @Nullable
    public String getDescription() {
        if (description != null && description.getValue() != null) {
            return HtmlUtil.stripHtml(description.getValue());
        }
        return null;
    }

    @Nullable
    public Integer getDurationDays() {
        if (durationDays != null && durationDays.getValue() != null) {
            return Integer.valueOf(durationDays.getValue());
        }
        return null;
    }

    /**
     * Date getters catch two failures: a missing entry raises NullPointerException and text that
     * does not fit the pattern raises ParseException. Either one yields null, so callers cannot
     * tell a missing date from a malformed one.
     */
    public Date getEndDate() {
        try {
            return ISO_DATETIME_FORMAT.parse(endDate.getValue());
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    @Nullable
    public Date getFixedStartDate() {
        try {
            return ISO_DATETIME_FORMAT.parse(fixedStartDate.getValue());
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    /**
     * Normalizes to one of three strings. The two recognized values pass through, and any other
     * text, including different casing or empty text, becomes "None". Null comes back only when
     * the entry or its value is absent.
     */
    @Nullable
    public String getIntroOfferType() {
        if (introOfferType != null && introOfferType.getValue() != null) {
            String value = introOfferType.getValue();
            switch (value) {
                case "NewConsumer":
                    return "NewConsumer";
                case "NewAndReturningConsumer":
                    return "NewAndReturningConsumer";
                default:
                    return "None";
            }
        }
        return null;
    }

    @Nullable
    public String getNotes() {
        if (notes != null && notes.getValue() != null) {
            return notes.getValue();
        }
        return null;
    }

    @Nullable
    public Date getProrateDate() {
        try {
            return ISO_DATETIME_FORMAT.parse(prorateDate.getValue());
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    @Nullable
    public Date getStartDate() {
        try {
            return ISO_DATETIME_FORMAT.parse(startDate.getValue());
        } catch (ParseException | NullPointerException e) {
            return null;
        }
    }

    @Nullable
    public String getStartType() {
        if (startType != null && startType.getValue() != null) {
            return startType.getValue();
        }
        return null;
    }

    @Nullable
    public Integer getTotalNumberOfBillingCycles() {
        if (totalNumberOfBillingCycles != null && totalNumberOfBillingCycles.getValue() != null) {
            return Integer.valueOf(totalNumberOfBillingCycles.getValue());
        }
        return null;
    }

    @Nullable
    public Boolean isAutoRenewing() {
        if (autoRenewing != null && autoRenewing.getValue() != null) {
            return Boolean.parseBoolean(autoRenewing.getValue());
        }
        return null;
    }

    @Nullable
    public Boolean isContractTextConfigured() {
        if (contractTextConfigured != null && contractTextConfigured.getValue() != null) {
            return Boolean.parseBoolean(contractTextConfigured.getValue());
        }
        return null;
    }

    @Nullable
    public Boolean isDepositEditable() {
        if (depositEditable != null && depositEditable.getValue() != null) {
            return Boolean.parseBoolean(depositEditable.getValue());
        }
        return null;
    }

    @Nullable
    public Boolean isFirstPaymentFree() {
        if (firstPaymentFree != null && firstPaymentFree.getValue() != null) {
            return Boolean.parseBoolean(firstPaymentFree.getValue());
        }
        return null;
    }

    @Nullable
    public Boolean isLastPaymentFree() {
        if (lastPaymentFree != null && lastPaymentFree.getValue() != null) {
            return Boolean.parseBoolean(lastPaymentFree.getValue());
        }
        return null;
    }

    @Nullable
    public Boolean isMonthToMonth() {
        if (monthToMonth != null && monthToMonth.getValue() != null) {
            return Boolean.parseBoolean(monthToMonth.getValue());
        }
        return null;
    }

    @Nullable
    public Boolean isProratePayNow() {
        if (proratePayNow != null && proratePayNow.getValue() != null) {
            return Boolean.parseBoolean(proratePayNow.getValue());
        }
        return null;
    }

    /**
     * Does nothing when the template has no AgreementTermsAccepted entry. Otherwise it writes
     * "true" or "false" into the shared entry and leaves that entry's Edited flag unchanged.
     */
    public void setAgreementTermsAccepted(final boolean accepted) {
        if (agreementTermsAccepted != null) {
            agreementTermsAccepted.setValue(String.valueOf(accepted));
        }
    }

    /**
     * Formats with the same pattern the getters parse, so a date round-trips except for its
     * milliseconds, which are dropped. A null date passes null along as the value for the
     * ProrateDate key.
     */
    public void setProrateDate(final Date date) {
        CartItemUtil.setValueFromTemplate(this, "ProrateDate", date == null ? null : ISO_DATETIME_FORMAT.format(date));
    }

    /**
     * Works like setProrateDate but for the StartDate key.
     */
    public void setStartDate(final Date date) {
        CartItemUtil.setValueFromTemplate(this, "StartDate", date == null ? null : ISO_DATETIME_FORMAT.format(date));
    }
}
