/*
 * Holds a purchase-history result: a count plus an array of contract summaries, each stored as
 * given, with Count kept apart from the array's length.
 */
package com.galrelor.android.api.sales.model.pos.contracts;

public class ContractsPurchaseHistorySummary {
	private int Count;
	private PurchaseContractSummary[] Summaries;

	public int getCount() {
		return Count;
	}

	public PurchaseContractSummary[] getSummaries() {
		return Summaries;
	}

	public void setCount(int count) {
		Count = count;
	}

	public void setSummaries(PurchaseContractSummary[] summaries) {
		Summaries = summaries;
	}
}
