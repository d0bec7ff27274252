/*
 * Defines a success event carrying a loaded Sale, and a field-less event whose type alone signals
 * that the sale was not found in the cache.
 */
package com.galrelor.mbbizsdk.arch.events;

import com.galrelor.mbbizsdk.models.soap.Sale;

public class SaleDataRepositoryEvents {

    public static class SaleLoadedEvent extends ExpressEvent {
        private Sale mSale;

        public SaleLoadedEvent(Sale mSale) {
            this.mSale = mSale;
        }

        public Sale getSale() {
            return mSale;
        }
    }

    public static class SaleCacheMissingEvent extends  ExpressEvent {

    }
}
