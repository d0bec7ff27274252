/*
 * Holds the event carrying the SaleVM picked from the purchases list, stored as given and returned
 * unchanged by getSelectedSale.
 */
package com.galrelor.express.arch.events.ui;

import com.galrelor.express.ui.viewmodels.SaleVM;
import com.galrelor.mbbizsdk.arch.events.ExpressEvent;

public class ClientPurchasesListAdapterEvents {
    public static class PurchaseSelectedEvent extends ExpressEvent {
        private SaleVM mSelectedSale;

        public PurchaseSelectedEvent(SaleVM selectedSale) {
            mSelectedSale = selectedSale;
        }

        public SaleVM getSelectedSale() {
            return mSelectedSale;
        }
    }
}
