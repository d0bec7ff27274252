/*
 * Lazily hands out the client, sale and site repositories by calling each one's getInstance on
 * first request. The client and site references are kept in static fields shared by every
 * MBDataRepositories, and the sale reference in an instance field. The site repository is switched
 * to prefer cached data when it is first fetched here.
 */
package com.galrelor.mbbizsdk.data;

public class MBDataRepositories {
    private static ClientDataRepository sClientDataRepository;
    private static SiteDataRepository sSiteDataRepository;
    private SaleDataRepository mSaleDataRepository;

    public MBDataRepositories() {}

    public ClientDataRepository getClientDataRepository() {
        if (sClientDataRepository == null) {
            sClientDataRepository = ClientDataRepository.getInstance();
        }
        return sClientDataRepository;
    }

    /**
     * Not static, but getInstance returns the one shared sale repository.
     */
    public SaleDataRepository getSaleDataRepository() {
        if (mSaleDataRepository == null) {
            mSaleDataRepository = SaleDataRepository.getInstance();
        }

        return mSaleDataRepository;
    }

    public SiteDataRepository getSiteDataRepository() {
        if (sSiteDataRepository == null) {
            sSiteDataRepository = SiteDataRepository.getInstance();
            // This runs only when the static field is first filled, so a later preferCache(false)
            // on the same repository is not undone here.
            sSiteDataRepository.preferCache(true);
        }
        return sSiteDataRepository;
    }
}
