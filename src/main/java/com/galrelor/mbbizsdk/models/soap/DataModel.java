/*
 * Base for serializable cached models: a placeholder flag plus two search-filter hooks that accept
 * every search term unless a subclass overrides them.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.galrelor.mbbizsdk.database.sql.models.CacheModel;

import java.io.Serializable;

public abstract class DataModel extends CacheModel implements Serializable {
    private boolean mPlaceholder;

    public boolean isPlaceholder() {
        return mPlaceholder;
    }

    public boolean matchesCoreSearchFilter(String searchTerms) {
        return true;
    }

    public boolean matchesSearchFilter(String searchTerms) {
        return true;
    }

    public void setPlaceholder(boolean placeholder) {
        this.mPlaceholder = placeholder;
    }
}
