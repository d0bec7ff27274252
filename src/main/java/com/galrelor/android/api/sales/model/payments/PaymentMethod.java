/*
 * Holds one stored payment method as Gson maps it from JSON, and is Serializable. Most card, bank,
 * balance and rewards details are not fields. They are key lookups into the named metadata
 * templates in Templates, resolved through CartItemUtil. Type decides which lookups apply: getters
 * such as getBalance, getPoints or getExternalId return null for types they don't cover and fall
 * back to zero when a value can't be read. equals and hashCode use the same seven name and
 * template values, so they agree. The Comparison comparators order methods by the exchange-card
 * flag alone.
 */
package com.galrelor.android.api.sales.model.payments;

import com.google.gson.annotations.SerializedName;
import com.galrelor.android.api.sales.model.pos.catalog.ItemLink;
import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.catalog.ItemOption;
import com.galrelor.android.api.sales.model.pos.catalog.ItemRule;
import com.galrelor.android.api.sales.util.CartItemUtil;
import com.galrelor.android.api.sales.util.PaymentUtils;
import com.galrelor.android.util.log.MBLog;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.LogInstrumentation;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Comparator;

import org.jetbrains.annotations.Nullable;

@Instrumented
public class PaymentMethod implements Serializable {

    /**
     * The rewards getters below still use this template name and these keys despite the
     * deprecation, so renaming them changes what those getters read.
     */
    @Deprecated
    public final static String REWARDS_PAYMENTS_TEMPLATE = "RewardsPayment";
    @Deprecated
    public final static String POINTS_KEY = "Points";
    @Deprecated
    public final static String POINT_VALUE_KEY = "PointValue";
    @Deprecated
    public final static String REQUIRE_FULL_PAYMENT_KEY = "RequireFullPayment";
    @Deprecated
    public final static String MINIMUM_CONSUMPTION_AMOUNT_KEY = "MinimumConsumptionAmount";

    /**
     * getBalance and getBalanceType read these keys from the Balance template.
     */
    @Deprecated
    public final static String BALANCETYPE_KEY = "Type";
    @Deprecated
    public final static String BALANCE_KEY = "Balance";
    @Deprecated
    public final static String LAST_UPDATED_KEY = "LastUpdated";
    @Deprecated
    public final static String EXCHANGE = "Exchange";
    /**
     * Gson uses these capitalized field names as the JSON keys under its default naming; only the
     * two annotated fields below are renamed.
     */
    private String Id;
    private String Name;
    private String Description;
    private int PaymentMethodTypeId;
    private String Type;
    /**
     * Nearly every card, bank, balance and rewards value comes from here, and nothing below caches
     * it, so replacing the array through setTemplates changes every template-backed getter at
     * once.
     */
    private ItemMetadataTemplate[] Templates;
    private ItemLink[] Links;
    private ItemOption[] Options;
    private String Image;
    private ItemRule[] Rules;
    @SerializedName("SubscriberName")
    private String subscriberName;
    @SerializedName("BillingInfoItemId")
    private long billingInfoItemId;
    /**
     * Being transient, this is skipped both by Java serialization and by Gson's default exclusion,
     * so it reads null after either round trip until setImageUrl is called again.
     */
    private transient String imageUrl;

    /**
     * Same as getCardType(false), so an exchange card reports "ExchangeCard" instead of its stored
     * card type.
     */
    public String getCardType() {
        return getCardType(false);
    }

    /**
     * Unless the caller asks to ignore the flag, the exchange-card check wins over the
     * SecurePayment CardType value.
     */
    public String getCardType(boolean ignoreExchangeCard) {
        if (!ignoreExchangeCard && isExchangeCard()) {
            return "ExchangeCard";
        }
        return getValueFromSecurePaymentTemplate("CardType");
    }

    /**
     * Only isExchangeCard is compared and all other methods tie, so a stable sort such as
     * List.sort keeps their input order.
     */
    public enum Comparison implements Comparator<PaymentMethod> {

        ASC {
            @Override
            public int compare(PaymentMethod o1, PaymentMethod o2) {
                // The arguments are swapped relative to DESC: when o1 is an exchange card and o2
                // is not, false.compareTo(true) is negative, so ASC puts exchange cards first.
                return Boolean.valueOf(o2.isExchangeCard()).compareTo(o1.isExchangeCard());
            }
        },
        DESC {
            @Override
            public int compare(PaymentMethod o1, PaymentMethod o2) {
                // Natural Boolean order puts false before true, so exchange cards go last.
                return Boolean.valueOf(o1.isExchangeCard()).compareTo(o2.isExchangeCard());
            }
        }
    }

    /**
     * Compares two payment methods. Right now this looks at some very basic data.
     * DON'T use this for comparing payment methods that aren't credit card or gift cards.
     *
     * @param o The object to compare for equality
     * @return true if both objects have the same value for a few pieces of common data. false otherwise.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        PaymentMethod that = (PaymentMethod) o;

        // Other types are still compared field by field; the warning is logged on every such call
        // and does not change the result.
        if (!isCreditCard() && !isGiftCard()) {
            LogInstrumentation.w(getClass().getSimpleName(), String.format("%s of payment type %s has no reliable equality attributes.", getClass().getSimpleName(), getType()));
        }

        // Id, Type and the other plain fields are never compared, so two methods with different
        // Ids but matching name, description and template values are equal.
        if (Name != null ? !Name.equals(that.Name) : that.Name != null) return false;
        if (Description != null ? !Description.equals(that.Description) : that.Description != null)
            return false;
        if (getExternalId() != null ? !getExternalId().equals(that.getExternalId()) : that.getExternalId() != null)
            return false;
        if (getCardLastFour() != null ? !getCardLastFour().equals(that.getCardLastFour()) : that.getCardLastFour() != null)
            return false;
        if (getExpirationMonth() != null ? !getExpirationMonth().equals(that.getExpirationMonth()) : that.getExpirationMonth() != null)
            return false;
        if (getToken() != null ? !getToken().equals(that.getToken()) : that.getToken() != null)
            return false;
        return getExpirationYear() != null ? getExpirationYear().equals(that.getExpirationYear()) : that.getExpirationYear() == null;
    }

    /**
     * For an Exchange, Gift Card or Account returns the balance, for Rewards the rewards balance, otherwise null.
     * If the balance cannot be read it returns zero.
     */
    @Nullable
    public BigDecimal getBalance() {
        // Accounts read the Balance template the same way gift and exchange cards do, while
        // rewards read the RewardsPayment template instead.
        if (isExchangeCard() || isGiftCard() || isAccount()) {
            try {
                // Any exception while reading or parsing, for example a stored "n/a", gives ZERO
                // rather than null; a stored "12.50" gives 12.50.
                return new BigDecimal(getValueFromBalanceTemplate(BALANCE_KEY));
            } catch (Exception e) {
                return BigDecimal.ZERO;
            }
        } else if (isRewards()) {
            try {
                return new BigDecimal(getValueFromRewardsPaymentTemplate(BALANCE_KEY));
            } catch (Exception e) {
                return BigDecimal.ZERO;
            }
        } else {
            return null;
        }
    }

    /**
     * For an Exchange or Gift Card returns the balance type, otherwise null.
     */
    public String getBalanceType() {
        // Unlike getBalance, this does not cover accounts; they get null here.
        if (isExchangeCard() || isGiftCard()) {
            return getValueFromBalanceTemplate(BALANCETYPE_KEY);
        } else {
            return null;
        }
    }

    public String getBankAccountNumberLastFour() {
        return getValueFromBankPaymentTemplate("AccountNumberLastFour");
    }

    public String getBankAccountType() {
        return getValueFromBankPaymentTemplate("AccountType");
    }

    public String getBankRoutingNumber() {
        return getValueFromBankPaymentTemplate("RoutingNumber");
    }

    public long getBillingInfoItemId() {
        return billingInfoItemId;
    }

    public String getCardLastFour() {
        return getValueFromSecurePaymentTemplate("CardLastFour");
    }

    public String getDescription() {
        return Description;
    }

    public String getExpirationMonth() {
        return getValueFromSecurePaymentTemplate("ExpirationMonth");
    }

    public String getExpirationYear() {
        return getValueFromSecurePaymentTemplate("ExpirationYear");
    }

    /**
     * Retrieve the external id from a gift card template.
     */
    @Nullable
    public String getExternalId() {
        // Only this getter checks the type: getSubscriberId reads the gift card template without a
        // check.
        if (isGiftCard()) {
            return getValueFromGiftCardTemplate("ExternalId");
        } else {
            return null;
        }
    }

    public String getId() {
        return Id;
    }

    public String getImage() {
        return Image;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public ItemLink[] getLinks() {
        return Links;
    }

    @Nullable
    public BigDecimal getMinimumConsumptionAmount() {
        // This rewards-only pattern is shared by getPointValue, getPoints and
        // getRequireFullPayment: other types get null, and an unreadable value gets zero or false.
        if (isRewards()) {
            try {
                return new BigDecimal(getValueFromRewardsPaymentTemplate(MINIMUM_CONSUMPTION_AMOUNT_KEY));
            } catch (Exception e) {
                return BigDecimal.ZERO;
            }
        } else {
            return null;
        }
    }

    public String getName() {
        return Name;
    }

    public ItemOption[] getOptions() {
        return Options;
    }

    public int getPaymentMethodTypeId() {
        return PaymentMethodTypeId;
    }

    public String getPaymentNotesLabel() {
        return getValueFromPaymentNotesTemplate("Notes");
    }

    @Nullable
    public BigDecimal getPointValue() {
        if (isRewards()) {
            try {
                return new BigDecimal(getValueFromRewardsPaymentTemplate(POINT_VALUE_KEY));
            } catch (Exception e) {
                return BigDecimal.ZERO;
            }
        } else {
            return null;
        }
    }

    public Integer getPoints() {
        if (isRewards()) {
            try {
                // parseInt rejects decimals, so a stored "12.5" yields 0 points.
                return Integer.parseInt(getValueFromRewardsPaymentTemplate(POINTS_KEY));
            } catch (Exception e) {
                return 0;
            }
        } else {
            return null;
        }
    }

    public Boolean getRequireFullPayment() {
        if (isRewards()) {
            try {
                // parseBoolean never throws: any value other than "true" in any letter case, null
                // included, gives false. The catch therefore only guards the template lookup.
                return Boolean.parseBoolean(getValueFromRewardsPaymentTemplate(REQUIRE_FULL_PAYMENT_KEY));
            } catch (Exception e) {
                return false;
            }
        } else {
            return null;
        }
    }

    public ItemRule[] getRules() {
        return Rules;
    }

    /**
     * Retrieve the SubscriberId from a gift card template.
     */
    public int getSubscriberId() {

        // A null value, or one like "12a", gives 0; only the parse failure is logged.
        String subscriberId = getValueFromGiftCardTemplate("SubscriberId");
        if (subscriberId != null) {
            try {
                return Integer.parseInt(subscriberId);
            } catch (NumberFormatException e) {
                MBLog.e("MBPaymentMethod", "Couldn't parse the subscriber ID");
            }
        }
        return 0;
    }

    /**
     * Retrieve the Subscriber Name
     */

    public String getSubscriberName() {
        // This never returns null: an unset name reads as "Unknown".
        return subscriberName == null ? "Unknown" : subscriberName;
    }

    public ItemMetadataTemplate[] getTemplates() {
        return Templates;
    }

    public String getToken() {
        return getValueFromSecurePaymentTemplate("Token");
    }

    public String getType() {
        return Type;
    }

    /**
     * Identifies a payment method within a set: card suffix and type for credit cards,
     * subscriber and external id for gift cards, otherwise the token.
     */
    public String getUniqueIdentifier() {
        String uuid;

        // These branches match Type exactly and by case, unlike the isX checks, and they tolerate
        // a null Type. A lowercase "creditcard" therefore falls through to the token branch.
        if (Type != null && Type.equals("CreditCard")) {
            // String concatenation turns a null part into "null", and getCardType() applies the
            // exchange override. Last four "1234" with type "Visa" gives "1234_visa", while an
            // exchange card gives "1234_exchangecard".
            uuid = getCardLastFour() + "_" + getCardType();
            uuid = uuid.toLowerCase();
        } else if (Type != null && Type.equals("GiftCard")) {
            // This value is not lowercased: subscriber id 42 with external id "AbC" gives
            // "42_AbC", and an unreadable subscriber id contributes 0.
            uuid = getSubscriberId() + "_" + getExternalId();
        } else {
            uuid = getToken();
        }

        return uuid;
    }

    /**
     * Each helper picks the template from Templates by a fixed name and then reads the key. The
     * setters at the end use the same names, so values written there are read back here.
     */
    public String getValueFromBalanceTemplate(String key) {
        return CartItemUtil.getValueFromTemplate(CartItemUtil.getTemplate(Templates, "Balance"), key);
    }

    public String getValueFromBankPaymentTemplate(String key) {
        return CartItemUtil.getValueFromTemplate(CartItemUtil.getTemplate(Templates, "BankPayment"), key);
    }

    public String getValueFromCreditCardAuthenticationTemplate(String key) {
        return CartItemUtil.getValueFromTemplate(CartItemUtil.getTemplate(Templates, "CreditCardAuthentication"), key);
    }

    public String getValueFromCreditCardTemplate(String key) {
        return CartItemUtil.getValueFromTemplate(CartItemUtil.getTemplate(Templates, "CreditCard"), key);
    }

    /**
     * Get the value of the specified key from a gift card template.
     *
     * @return gift card template value for the key
     */
    public String getValueFromGiftCardTemplate(String key) {
        return CartItemUtil.getValueFromTemplate(CartItemUtil.getTemplate(Templates, "GiftCardPayment"), key);
    }

    public String getValueFromPaymentNotesTemplate(String key) {
        return CartItemUtil.getValueFromTemplate(CartItemUtil.getTemplate(Templates, "PaymentNotes"), key);
    }

    public String getValueFromRewardsPaymentTemplate(String key) {
        return CartItemUtil.getValueFromTemplate(CartItemUtil.getTemplate(Templates, REWARDS_PAYMENTS_TEMPLATE), key);
    }

    public String getValueFromSecurePaymentTemplate(String key) {
        return CartItemUtil.getValueFromTemplate(CartItemUtil.getTemplate(Templates, "SecurePayment"), key);
    }

    public String getValueInCashTemplate(String key) {
        return CartItemUtil.getValueFromTemplate(CartItemUtil.getTemplate(Templates, "Cash"), key);
    }

    @SuppressWarnings("all")
    @Override
    public int hashCode() {
        // This combines the same seven values as equals in a 31-based polynomial, so methods that
        // are equal always hash the same. The order of the values differs from equals, which
        // doesn't affect that.
        int result = Name != null ? Name.hashCode() : 0;
        result = 31 * result + (Description != null ? Description.hashCode() : 0);
        result = 31 * result + (getExternalId() != null ? getExternalId().hashCode() : 0);
        result = 31 * result + (getCardLastFour() != null ? getCardLastFour().hashCode() : 0);
        result = 31 * result + (getExpirationMonth() != null ? getExpirationMonth().hashCode() : 0);
        result = 31 * result + (getExpirationYear() != null ? getExpirationYear().hashCode() : 0);
        result = 31 * result + (getToken() != null ? getToken().hashCode() : 0);

        // As in equals, the warning is logged on every call for types other than credit and gift
        // cards.
        if (!isCreditCard() && !isGiftCard()) {
            LogInstrumentation.w(getClass().getSimpleName(), String.format("%s of payment type %s has no reliable hashCode.", getClass().getSimpleName(), getType()));
        }
        return result;
    }

    public boolean isAccount() {
        // The isX type checks compare Type ignoring case and dereference it, so Type must be set
        // before equals, hashCode or the balance and rewards getters run.
        return Type.equalsIgnoreCase("Account");
    }

    public boolean isCreditCard() {
        return Type.equalsIgnoreCase("CreditCard");
    }

    public boolean isExchangeCard() {
        // This is true only when the SecurePayment ExchangeCard value is "true" in any letter
        // case.
        return Boolean.parseBoolean(getValueFromSecurePaymentTemplate("ExchangeCard"));
    }

    public boolean isExpired() {
        // The raw month and year strings from the SecurePayment template are passed unchanged to
        // PaymentUtils.
        return PaymentUtils.isExpired(getExpirationMonth(), getExpirationYear());
    }

    public boolean isGiftCard() {
        return Type.equalsIgnoreCase("GiftCard");
    }

    public boolean isRewards() {
        return Type.equalsIgnoreCase("Rewards");
    }

    public void setBillingInfoItemId(long billingInfoItemId) {
        this.billingInfoItemId = billingInfoItemId;
    }

    public void setDescription(String description) {
        Description = description;
    }

    public void setId(String id) {
        Id = id;
    }

    public void setImage(String image) {
        Image = image;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setLinks(ItemLink[] links) {
        Links = links;
    }

    public void setName(String name) {
        Name = name;
    }

    public void setOptions(ItemOption[] options) {
        Options = options;
    }

    public void setPaymentMethodTypeId(int paymentMethodTypeId) {
        PaymentMethodTypeId = paymentMethodTypeId;
    }

    public void setPaymentNotesLabel(String paymentNotesLabel) {
        // This writes to the PaymentNotes template under the same "Notes" key that
        // getPaymentNotesLabel reads.
        setValueInPaymentNotesTemplate("Notes", paymentNotesLabel);
    }

    public void setRules(ItemRule[] rules) {
        Rules = rules;
    }

    public void setSubscriberName(String subscriberName) {
        this.subscriberName = subscriberName;
    }

    public void setTemplates(ItemMetadataTemplate[] templates) {
        Templates = templates;
    }

    public void setType(String type) {
        Type = type;
    }

    public void setValueInCashTemplate(String key, String value) {
        // The value is written through CartItemUtil into the Cash template found in Templates; no
        // field of this class is reassigned.
        CartItemUtil.setValueFromTemplate(CartItemUtil.getTemplate(Templates, "Cash"), key, value);
    }

    public void setValueInPaymentNotesTemplate(String key, String value) {
        CartItemUtil.setValueFromTemplate(CartItemUtil.getTemplate(Templates, "PaymentNotes"), key, value);
    }
}
