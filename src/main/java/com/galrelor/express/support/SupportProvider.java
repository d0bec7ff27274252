/*
 * Supplies the categories, and the articles for a category id, through SupportCallback results.
 */
package com.galrelor.express.support;

import java.util.List;

public interface SupportProvider {
    void getCategories(SupportCallback<List<SupportCategory>> callback);
    void getArticles(Long id, SupportCallback<List<SupportArticle>> callback);
}
