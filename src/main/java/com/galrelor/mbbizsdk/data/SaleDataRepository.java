package com.galrelor.mbbizsdk.data;

import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.SaleCache;

public class SaleDataRepository extends DataRepository {

    private SaleDataRepository() {
        super();

        // Every instance created registers itself with the bus.
        SDKBusProvider.getInstance().register(this);
    }

    /**
     * Returns a new, separately registered instance on every call.
     */
    protected static SaleDataRepository getInstance() {
        return new SaleDataRepository();
    }

    public void getCachedSale(long id) {
        SaleCache.getSale(id);
    }
}
