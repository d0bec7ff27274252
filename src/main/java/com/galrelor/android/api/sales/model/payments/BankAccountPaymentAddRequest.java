/*
 * Request fields for adding a bank account: account and routing numbers, account type, the name on
 * the account, and whether to store it only temporarily.
 */
package com.galrelor.android.api.sales.model.payments;

public class BankAccountPaymentAddRequest {
	private String AccountNumber;
	private String AccountType;
	private String NameOnAccount;
	private String RoutingNumber;
	/**
	 * This is a primitive flag, so it is false unless set; CreditCardInfo's matching flag starts
	 * true instead.
	 */
	private boolean TemporarilyStore;

	public String getAccountNumber() {
		return AccountNumber;
	}

	public String getAccountType() {
		return AccountType;
	}

	public String getNameOnAccount() {
		return NameOnAccount;
	}

	public String getRoutingNumber() {
		return RoutingNumber;
	}

	public boolean isTemporarilyStore() {
		return TemporarilyStore;
	}

	public void setAccountNumber(String accountNumber) {
		AccountNumber = accountNumber;
	}

	public void setAccountType(String accountType) {
		AccountType = accountType;
	}

	public void setNameOnAccount(String nameOnAccount) {
		NameOnAccount = nameOnAccount;
	}

	public void setRoutingNumber(String routingNumber) {
		RoutingNumber = routingNumber;
	}

	public void setTemporarilyStore(boolean temporarilyStore) {
		TemporarilyStore = temporarilyStore;
	}
}
