package com.galrelor.mbbizsdk.data;

/**
 * This class should be extended by all MBDataRepositories so that the preferCache hint can be used throughout the library.
 */
public class DataRepository {
    /**
     * Defaults to false. Subclasses use it as the cache preference hint.
     */
    protected boolean mPreferCache = false;

    public void preferCache(boolean preferCache) {
        mPreferCache = preferCache;
    }
}
