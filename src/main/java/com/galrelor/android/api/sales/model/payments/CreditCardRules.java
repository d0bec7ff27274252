/*
 * Card acceptance rules: the accepted card type names, plus four flags that require the AVS
 * address, the AVS zip, and CVV2 in business mode or in consumer mode.
 */
package com.galrelor.android.api.sales.model.payments;

public class CreditCardRules {
	/**
	 * PaymentConfiguration.isCardAccepted loops over this array directly and matches entries
	 * ignoring case, so the array must be set before that method runs.
	 */
	private String[] CreditCardTypesAccepted;
	/**
	 * These primitive flags default to false, so any rule that was never set counts as not
	 * required.
	 */
	private boolean RequireAVSAddress;
	private boolean RequireAVSZip;
	private boolean RequireCVV2InBusinessMode;
	private boolean RequireCVV2InConsumerMode;

	public String[] getCreditCardTypesAccepted() {
		return CreditCardTypesAccepted;
	}

	public boolean isRequireAVSAddress() {
		return RequireAVSAddress;
	}

	public boolean isRequireAVSZip() {
		return RequireAVSZip;
	}

	public boolean isRequireCVV2InBusinessMode() {
		return RequireCVV2InBusinessMode;
	}

	public boolean isRequireCVV2InConsumerMode() {
		return RequireCVV2InConsumerMode;
	}

	public void setCreditCardTypesAccepted(String[] creditCardTypesAccepted) {
		CreditCardTypesAccepted = creditCardTypesAccepted;
	}

	public void setRequireAVSAddress(boolean requireAVSAddress) {
		RequireAVSAddress = requireAVSAddress;
	}

	public void setRequireAVSZip(boolean requireAVSZip) {
		RequireAVSZip = requireAVSZip;
	}

	public void setRequireCVV2InBusinessMode(boolean requireCVV2InBusinessMode) {
		RequireCVV2InBusinessMode = requireCVV2InBusinessMode;
	}

	public void setRequireCVV2InConsumerMode(boolean requireCVV2InConsumerMode) {
		RequireCVV2InConsumerMode = requireCVV2InConsumerMode;
	}
}
