/*
 * Wraps a PaymentMethod from the sales API with the card, bank account, gift card and
 * per-transaction details a checkout needs. Building from a PaymentMethod resolves its PaymentType
 * by matching the type string against the enum, then copies reusable fields for stored cards, ACH
 * accounts and gift cards. Building from a PaymentType starts with an empty PaymentMethod and
 * leaves every field to the setters. The amount, change, tendered and balance getters read the
 * CartPaymentItem, so setCartPaymentItem must be called before them. The signature and tipping
 * checks test the resolved type against two fixed arrays.
 */
package com.galrelor.mbbizsdk.models.subscriber;

import com.galrelor.android.api.sales.model.payments.CartPaymentItem;
import com.galrelor.android.api.sales.model.payments.PaymentMethod;
import com.galrelor.mbbizsdk.util.NumberUtils;
import com.galrelor.mbbizsdk.util.PaymentUtilities;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Arrays;

public class ExpressPaymentMethod {

	/*
	Important payment types
	*/
	// Note: Add more if needed.
	public static final String SUBSCRIBER_TYPE = "Subscriber";
	/**
	 * Compared with the SourceType value of the secure payment template in isMBPayCard.
	 */
	public static final String MB_PAY_TYPE = "Connect";
	public static final String NONE_TYPE = "None";

	/**
	 * Each constant carries the string that getPaymentTypeForPaymentMethod compares with
	 * PaymentMethod.getType(), and toString returns that string. ACH and KEYED_BANK_ACCOUNT share
	 * "BankAccount", and the lookup scans in declaration order, so that string always resolves to
	 * ACH. UNDEFINED is also the result when nothing matches.
	 */
	public enum PaymentType {
		UNDEFINED(""), CASH("Cash"), CHECK("Check"), ACCOUNT("Account"), GIFT_CARD("GiftCard"), ACH("BankAccount"), REWARDS("Rewards"), PROFESSIONAL_PRODUCTS("ProfessionalProduct"),TAP_TO_PAY("TapToPay"),
		 STORED_CREDIT_CARD("CreditCard"), SWIPED_CREDIT_CARD("SwipedCard"), KEYED_CREDIT_CARD("KeyedCard"),
		KEYED_BANK_ACCOUNT("BankAccount"), THIRD_PARTY("ThirdParty"),
		NO_AUTH("NoAuthCreditCard"),NO_AUTH_AMEX("AMEX"),NO_AUTH_VISA("Visa/MC"),NO_AUTH_DISCOVER("Discover"),
		CUSTOM("Custom"), COMPLIMENTARY("Comp/Guest"), OTHER("Other"), TRADE("Trade"), POYNT("Poynt");

		public String value;
		PaymentType(String value){
			this.value = value;
		}

		public String toString(){
			return value;
		}
	}

	// Payment methods which generate a signature
	private final static PaymentType[] SIGNATURE_PAYMENT_TYPES = {
			PaymentType.STORED_CREDIT_CARD,
			PaymentType.SWIPED_CREDIT_CARD,
			PaymentType.KEYED_CREDIT_CARD,
			PaymentType.TAP_TO_PAY,
	};

	// Payment methods to which tips can be applied
	private final static PaymentType[] TIPPING_PAYMENT_TYPES = {
			PaymentType.STORED_CREDIT_CARD,
			PaymentType.SWIPED_CREDIT_CARD,
			PaymentType.KEYED_CREDIT_CARD,
	};

	// Add other payment types as needed

	private PaymentType paymentType;

	// Remember payment info
	private boolean canStorePayment;
	/**
	 * Changed only through setCanBeRecurringPayment, so it is false for payment methods loaded
	 * from the API until a caller sets it.
	 */
	private boolean canBeRecurringPayment;

	// Reusable
	private String cardType;
	/**
	 * When loaded from a stored card this holds only the last four digits the API returns;
	 * anything longer comes only from setCardNumber.
	 */
	private String cardNumber;
	private String cardExpMonth;
	private String cardExpYear;
	private boolean expired;
	private String accountNumber;
	private String routingNumber;
	private String accountType;
	private String giftCardNumber;

	// Temporary information from the user
	private boolean storingPayment;
	private boolean recurringPayment;
	/**
	 * Raw swipe data set by the caller. trackDataIsEncrypted records whether it is encrypted, and
	 * neither value is derived from the wrapped PaymentMethod.
	 */
	private byte[] trackData;
	private boolean trackDataIsEncrypted;
	private String paymentOwnerName;
	/**
	 * Cart line that ties this method to an amount; getPaymentAmount, getChangeDue,
	 * getPaymentAmountTendered and getNewBalance dereference it without a null check.
	 */
	private CartPaymentItem cartPaymentItem;

	// Secure payment info
	private String billingAddress;
	private String billingZip;
	private String cardCVV;

	// Information about the payment method
	private PaymentMethod paymentMethod;

	/**
	 * A null paymentMethod throws IllegalArgumentException, because the type lookup runs before
	 * any field is read.
	 */
	public ExpressPaymentMethod(PaymentMethod paymentMethod) {
		this.paymentMethod = paymentMethod;
		paymentType = getPaymentTypeForPaymentMethod(paymentMethod);

		extractPaymentMethodInfo();
	}

	/**
	 * No reusable fields are extracted here, and setID writes into this fresh PaymentMethod.
	 */
	public ExpressPaymentMethod(PaymentType paymentType) {
		paymentMethod = new PaymentMethod();
		this.paymentType = paymentType;
	}

	/**
	 * Only the three branches below fill fields, so any other type, including UNDEFINED, leaves
	 * the card, account and gift card fields null.
	 */
	private void extractPaymentMethodInfo() {
		if (paymentType.equals(PaymentType.STORED_CREDIT_CARD)) {
			cardType = paymentMethod.getCardType();
			cardNumber = paymentMethod.getCardLastFour();
			cardExpMonth = paymentMethod.getExpirationMonth();
			cardExpYear = paymentMethod.getExpirationYear();
			expired = paymentMethod.isExpired();
			// CVV can't be stored.
		}
		if (paymentType.equals(PaymentType.ACH)) {
			accountNumber = paymentMethod.getBankAccountNumberLastFour();
			routingNumber = paymentMethod.getBankRoutingNumber();
			accountType = paymentMethod.getBankAccountType();
		}
		if (paymentType.equals(PaymentType.GIFT_CARD)) {
			giftCardNumber = paymentMethod.getValueFromGiftCardTemplate("ExternalId");
		}
		// Add other types of payment methods as needed
	}

	private static PaymentType getPaymentTypeForPaymentMethod(PaymentMethod paymentMethod ) {
		if (paymentMethod == null) {
			throw new IllegalArgumentException();
		}
		// Returns the first constant whose string equals the type exactly, case included; a null
		// type matches none and yields UNDEFINED.
		for (PaymentType pt : PaymentType.values()) {
			if (pt.toString().equals(paymentMethod.getType())){
				return pt;
			}
		}
		// No type names in MB SDK match this payment method type name
		return PaymentType.UNDEFINED;
	}

	private static boolean isStoredCard(PaymentMethod paymentMethod) {
		// TODO: Is there a better way to check whether payment type is a stored card?
		return paymentMethod.getName().equals("CreditCard");
	}


	/***********************************************************************
	 * Get card types
	 **********************************************************************/

	// TODO: "canBeRecurringPayment" may need to be manually set.
	public boolean canBeRecurringPayment() {
		return canBeRecurringPayment;
	}

	public boolean canStorePayment() {
		return canStorePayment;
	}

	public String getAccountLastFour() {
		// A null or empty account number gives an empty string rather than null.
		if (accountNumber == null || accountNumber.isEmpty()) {
			return "";
		}
		int length = accountNumber.length();
		// Math.max keeps short values whole: "12" returns "12", while "000123456" returns "3456".
		return accountNumber.substring(Math.max(0, length - 4), length);
	}

	public String getAccountNumber() {
		return accountNumber;
	}

	public String getAccountType() {
		return accountType;
	}

	public String getBillingAddress() {
		return billingAddress;
	}

	public String getBillingZip() {
		return billingZip;
	}

	public String getCardCVV() {
		return cardCVV;
	}

	public String getCardExpMonth() {
		return cardExpMonth;
	}

	public String getCardExpYear() {
		return cardExpYear;
	}

	/**
	 * @return Last 4 digits
	 */
	public String getCardLastFour() {
		// Only values longer than four characters are trimmed, e.g. "123456" gives "3456"; shorter
		// values and null come back unchanged.
		if (cardNumber != null && cardNumber.length() > 4) {
			int length = cardNumber.length();
			return cardNumber.substring(length - 4, length);
		}
		return cardNumber;
	}

	public String getCardNumber() {
		return cardNumber;
	}

	public String getCardType() {
		return cardType;
	}

	public CartPaymentItem getCartPaymentItem() {
		return cartPaymentItem;
	}

	public BigDecimal getChangeDue() {
		// Reads the cash template on the cart item's payment method, not on the wrapped
		// paymentMethod; a missing ChangeDue value yields zero.
		String changeDue = cartPaymentItem.getPaymentMethod().getValueInCashTemplate("ChangeDue");
		if (changeDue != null) {
			return NumberUtils.convertStringToBigDecimal(changeDue);
		}
		return BigDecimal.ZERO;
	}

	public String getGiftCardNumber() {
		return giftCardNumber;
	}

	public String getID() {
		return paymentMethod.getId();
	}

	public BigDecimal getNewBalance() {
		if (paymentMethod.isAccount()) {
			// Remaining balance after this cart item, e.g. a balance of 50.00 minus a consumption
			// of 20.00 gives 30.00; a negative result is not prevented here.
			return paymentMethod.getBalance().subtract(cartPaymentItem.getConsumption().getAmount());
		} else {
			throw new RuntimeException("Can't get a balance for non-account payment method");
		}
	}

	public BigDecimal getPaymentAmount() {
		BigDecimal amount = cartPaymentItem.getConsumption().getAmount();
		// The scale comes from the default locale's currency format, so with two fraction digits
		// 10.125 rounds half-even to 10.12 and 10.135 rounds to 10.14.
		int decimalLength = NumberFormat.getCurrencyInstance().getMaximumFractionDigits();
		amount = amount.setScale(decimalLength, BigDecimal.ROUND_HALF_EVEN);
		return amount;
	}

	/**
	 * @return amount tendered for cash, or 0 if not applicable
	 */
	public BigDecimal getPaymentAmountTendered() {
		// As in getChangeDue, the value comes from the cart item's cash template and defaults to
		// zero when absent.
		String paymentAmountTendered = cartPaymentItem.getPaymentMethod().getValueInCashTemplate("AmountTendered");
		if (paymentAmountTendered != null) {
			return NumberUtils.convertStringToBigDecimal(paymentAmountTendered);
		}
		return BigDecimal.ZERO;
	}

	public PaymentMethod getPaymentMethod() {
		return paymentMethod;
	}

	public String getPaymentOwnerName() {
		return paymentOwnerName;
	}

	public PaymentType getPaymentType() {
		return paymentType;
	}

	public String getRoutingNumber() {
		return routingNumber;
	}

	public byte[] getTrackData() {
		return trackData;
	}

	/***********************************************************************
	 * Check payment type
	 **********************************************************************/

	/**
	 * Check if this is a non-temporary bank account
	 */
	public boolean isDefaultBankAccount() {
		// Boolean.parseBoolean returns false for null or for any text other than "true" ignoring
		// case, so an absent Temporary flag counts as a saved account.
		return PaymentUtilities.isExactSamePaymentType(this, PaymentType.ACH) &&
				!Boolean.parseBoolean(paymentMethod.getValueFromSecurePaymentTemplate("Temporary"));
	}

	/**
	 * Check if this is a default credit card, suitable for saved cards.
	 */
	public boolean isDefaultCard() {
		// The SourceType literals equal SUBSCRIBER_TYPE and NONE_TYPE. The card qualifies only if
		// its type is exactly STORED_CREDIT_CARD, its source is one of those two, and Temporary
		// does not parse as true.
		return PaymentUtilities.isExactSamePaymentType(this, PaymentType.STORED_CREDIT_CARD) &&
				("Subscriber".equals(paymentMethod.getValueFromSecurePaymentTemplate("SourceType"))
						|| ("None".equals(paymentMethod.getValueFromSecurePaymentTemplate("SourceType")))) &&
				!Boolean.parseBoolean(paymentMethod.getValueFromSecurePaymentTemplate("Temporary"));
	}

	public boolean isExpired() {
		// Asks the wrapped PaymentMethod each time, so the result follows setPaymentMethod; a null
		// paymentMethod reads as not expired.
		if (paymentMethod != null) {
			return paymentMethod.isExpired();
		}
		return false;
	}

	public boolean isMBPayCard() {
		// True only when the secure template's SourceType equals MB_PAY_TYPE exactly.
		return paymentMethod.getValueFromSecurePaymentTemplate("SourceType").equals(MB_PAY_TYPE);
	}

	/**
	 * @return whether a payment method is used for recurring payments
	 */
	public boolean isRecurringPayment() {
		return recurringPayment;
	}

	public boolean isSignatureUsed() {
		// TAP_TO_PAY is listed here but not in TIPPING_PAYMENT_TYPES, so it takes a signature
		// without allowing tips. Payments matched by the PaymentUtilities check on this object are
		// excluded even when their type is listed.
		return Arrays.asList(SIGNATURE_PAYMENT_TYPES).contains(paymentType) && !PaymentUtilities.isStripePayment(this);
	}

	/**
	 * @return whether a payment method should be stored for future use
	 */
	public boolean isStoringPayment() {
		return storingPayment;
	}

	public boolean isTippingAllowed() {
		// Only the three credit card types qualify; UNDEFINED and TAP_TO_PAY do not.
		return Arrays.asList(TIPPING_PAYMENT_TYPES).contains(paymentType);
	}

	public boolean isTrackDataEncrypted() {
		return trackDataIsEncrypted;
	}

	/***********************************************************************
	 	Setters
	 **********************************************************************/

	public void setAccountNumber(String accountNumber) {
		this.accountNumber = accountNumber;
	}

	public void setAccountType(String accountType) {
		this.accountType = accountType;
	}

	public void setBillingAddress(String billingAddress) {
		this.billingAddress = billingAddress;
	}

	public void setBillingZip(String billingZip) {
		this.billingZip = billingZip;
	}

	public void setCanBeRecurringPayment(boolean canBeRecurringPayment) {
		this.canBeRecurringPayment = canBeRecurringPayment;
	}

	public void setCanStorePayment(boolean canStorePayment) {
		this.canStorePayment = canStorePayment;
	}

	public void setCardCVV(String cardCVV) {
		this.cardCVV = cardCVV;
	}

	public void setCardExpMonth(String cardExpMonth) {
		this.cardExpMonth = cardExpMonth;
	}

	public void setCardExpYear(String cardExpYear) {
		this.cardExpYear = cardExpYear;
	}

	public void setCardNumber(String cardNumber) {
		this.cardNumber = cardNumber;
	}

	public void setCardType(String cardType) {
		this.cardType = cardType;
	}

	public void setCartPaymentItem(CartPaymentItem cartPaymentItem) {
		this.cartPaymentItem = cartPaymentItem;
	}

	public void setGiftCardNumber(String giftCardNumber) {
		this.giftCardNumber = giftCardNumber;
	}

	public void setID(String id) {
		// Writes the id into the wrapped PaymentMethod, so both getID and getPaymentMethod() see
		// it.
		this.paymentMethod.setId(id);
	}

	public void setPaymentMethod(PaymentMethod paymentMethod) {
		this.paymentMethod = paymentMethod;
	}

	public void setPaymentOwnerName(String paymentOwnerName) {
		this.paymentOwnerName = paymentOwnerName;
	}

	public void setPaymentType(PaymentType paymentType) {
		this.paymentType = paymentType;
	}

	public void setRecurringPayment(boolean recurringPayment) {
		this.recurringPayment = recurringPayment;
	}

	public void setRoutingNumber(String routingNumber) {
		this.routingNumber = routingNumber;
	}

	/**
	 * @param storingPayment whether a payment method should be stored for future use
	 */
	public void setStoringPayment(boolean storingPayment) {
		this.storingPayment = storingPayment;
	}

	public void setTrackData(byte[] trackData) {
		this.trackData = trackData;
	}

	public void setTrackDataEncrypted(boolean trackDataIsEncrypted) {
		this.trackDataIsEncrypted = trackDataIsEncrypted;
	}

	/***********************************************************************
	 Other
	 **********************************************************************/

	@Override
	public String toString() {
		// Reads three values from paymentMethod, so it needs a non-null paymentMethod.
		return "[" + ExpressPaymentMethod.class.getSimpleName() +
				", paymentMethod.getName()=" + paymentMethod.getName() +
				", paymentMethod.getPaymentMethodTypeId()=" + paymentMethod.getPaymentMethodTypeId() +
				", paymentMethod.getType()=" + paymentMethod.getType() + "]";
	}
}
