/*
 * Category value with an id, a name and a replaceable list of its articles that starts empty. Two
 * categories are equal when both their ids and their names are equal; the articles play no part.
 */
package com.galrelor.express.support;

import java.util.ArrayList;
import java.util.List;

public class SupportCategory {
    public final Long mCategoryId;
    public final String mCategoryName;

    private List<SupportArticle> mArticles;

    public SupportCategory(Long id, String name) {
        this.mCategoryId = id;
        this.mCategoryName = name;

        this.mArticles = new ArrayList<>();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof SupportCategory) {
            SupportCategory comparedCategory = (SupportCategory) obj;
            if (mCategoryId.equals(comparedCategory.mCategoryId) &&
                    mCategoryName.equals(comparedCategory.mCategoryName)) {
                return true;
            } else {
                return false;
            }
        } else {
            return false;
        }
    }

    public List<SupportArticle> getArticles() {
        return mArticles;
    }

    /**
     * Stores the given list itself, so later changes to that list show through getArticles.
     */
    public void setArticles(List<SupportArticle> articles) {
        this.mArticles = articles;
    }
}
