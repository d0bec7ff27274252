/*
 * Holds two strings, Critical and Gateway, each with a plain getter and setter; both stay null
 * until set.
 */
package com.galrelor.android.api.sales.model.payments;

public class CPaymentProcessingFailureReason {
	private String Critical;
	private String Gateway;

	public String getCritical() {
		return Critical;
	}

	public String getGateway() {
		return Gateway;
	}

	public void setCritical(String critical) {
		Critical = critical;
	}

	public void setGateway(String gateway) {
		Gateway = gateway;
	}
}
