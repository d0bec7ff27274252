/*
 * Carries one purchased contract: its id, name, active flag, order id, a raw purchase-date string
 * and a nested pricing object. Values are stored and returned as set, with no parsing or checks.
 */
package com.galrelor.android.api.sales.model.pos.contracts;

public class PurchaseContractSummary {
	private boolean Active;
	private int Id;
	private String Name;
	private long OrderId;
	private PurchasedContractSummaryPricing Pricing;
	private String PurchaseDate;

	public int getId() {
		return Id;
	}

	public String getName() {
		return Name;
	}

	public long getOrderId() {
		return OrderId;
	}

	public PurchasedContractSummaryPricing getPricing() {
		return Pricing;
	}

	public String getPurchaseDate() {
		return PurchaseDate;
	}

	public boolean isActive() {
		return Active;
	}

	public void setActive(boolean active) {
		Active = active;
	}

	public void setId(int id) {
		Id = id;
	}

	public void setName(String name) {
		Name = name;
	}

	public void setOrderId(long orderId) {
		OrderId = orderId;
	}

	public void setPricing(PurchasedContractSummaryPricing pricing) {
		Pricing = pricing;
	}

	public void setPurchaseDate(String purchaseDate) {
		PurchaseDate = purchaseDate;
	}
}
