/*
 * Holds the event raised with a purchase contract summary chosen from a list. The summary is
 * stored as given and returned by getSelectedContract, so a null selection stays null.
 */
package com.galrelor.express.arch.events.ui;

import com.galrelor.android.api.sales.model.pos.contracts.PurchaseContractSummary;
import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

public class ClientPurchasedContractsListAdapterEvents {
    public static class ContractSelectedEvent extends ExpressEvent {
        private PurchaseContractSummary mSelectedContract;

        public ContractSelectedEvent(PurchaseContractSummary selectedContract) {
            mSelectedContract = selectedContract;
        }

        public PurchaseContractSummary getSelectedContract() {
            return mSelectedContract;
        }
    }
}
