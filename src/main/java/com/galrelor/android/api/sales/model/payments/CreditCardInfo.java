/*
 * Deprecated holder for a credit card's number, type, expiry month and year, id and BillingInfo,
 * with a flag for temporary storage.
 */
package com.galrelor.android.api.sales.model.payments;

@Deprecated
public class CreditCardInfo {
	private BillingInfo BillingInfo;
	private String CardNumber;
	private String CardType;
	/**
	 * Expiry month and year are boxed Integers, so they read as null, not 0, until set.
	 */
	private Integer ExpirationMonth;
	private Integer ExpirationYear;
	private String Id;
	/**
	 * This flag starts true, so a new instance asks for temporary storage unless
	 * setTemporarilyStore(false) is called.
	 */
	private boolean TemporarilyStore = true;

	public BillingInfo getBillingInfo() {
		return BillingInfo;
	}

	public String getCardNumber() {
		return CardNumber;
	}

	public String getCardType() {
		return CardType;
	}

	public Integer getExpirationMonth() {
		return ExpirationMonth;
	}

	public Integer getExpirationYear() {
		return ExpirationYear;
	}

	public String getId() {
		return Id;
	}

	public boolean isTemporarilyStore() {
		return TemporarilyStore;
	}

	public void setBillingInfo(BillingInfo billingInfo) {
		BillingInfo = billingInfo;
	}

	public void setCardNumber(String cardNumber) {
		CardNumber = cardNumber;
	}

	public void setCardType(String cardType) {
		CardType = cardType;
	}

	public void setExpirationMonth(Integer expirationMonth) {
		ExpirationMonth = expirationMonth;
	}

	public void setExpirationYear(Integer expirationYear) {
		ExpirationYear = expirationYear;
	}

	public void setId(String id) {
		Id = id;
	}

	public void setTemporarilyStore(boolean temporarilyStore) {
		TemporarilyStore = temporarilyStore;
	}
}
