/*
 * Abstract base that gives subclasses three arrays of item options, item rules and metadata
 * templates, each with a plain getter and setter. It declares no abstract methods and stores each
 * array by reference as passed.
 */
package com.galrelor.android.api.sales.model.pos;

import com.galrelor.android.api.sales.model.pos.catalog.ItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.catalog.ItemOption;
import com.galrelor.android.api.sales.model.pos.catalog.ItemRule;

public abstract class ITemplatedItem {
    /**
     * All three arrays start null, not empty, until a setter runs, so callers must check before
     * iterating.
     */
    private ItemOption[] Options;
    private ItemRule[] Rules;
    private ItemMetadataTemplate[] Templates;

    public ItemOption[] getOptions() {
        return Options;
    }

    public ItemRule[] getRules() {
        return Rules;
    }

    public ItemMetadataTemplate[] getTemplates() {
        return Templates;
    }

    public void setOptions(ItemOption[] options) {
        Options = options;
    }

    public void setRules(ItemRule[] rules) {
        Rules = rules;
    }

    public void setTemplates(ItemMetadataTemplate[] templates) {
        Templates = templates;
    }
}
