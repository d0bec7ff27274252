/*
 * Serializable holder for an article name that is fixed at construction.
 */
package com.galrelor.express.support;

import java.io.Serializable;

public class SupportArticle implements Serializable {
    public final String mArticleName;

    public SupportArticle(String articleName) {
        this.mArticleName = articleName;
    }
}
