/*
 * Holds a single sale repository, created on the first getInstance call, that registers itself on
 * the SDK event bus. It passes cached-sale lookups by id to SaleCache.
 */
package com.galrelor.mbbizsdk.data;

import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.SaleCache;

public class SaleDataRepository extends DataRepository {

    private SaleDataRepository() {
        super();

        // getInstance builds at most one instance, so the bus registration happens once per
        // process.
        SDKBusProvider.getInstance().register(this);
    }

    private static SaleDataRepository sInstance;

    /**
     * Returns the single, registered instance, creating it on first call.
     */
    protected static synchronized SaleDataRepository getInstance() {
        if (sInstance == null) {
            sInstance = new SaleDataRepository();
        }
        return sInstance;
    }

    public void getCachedSale(long id) {
        SaleCache.getSale(id);
    }
}
