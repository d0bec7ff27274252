/*
 * Builds a tree of filter conditions that renders as one parenthesised filter expression. Each
 * grouping holds an ordered list of child segments, either FilterPair leaves or nested groupings,
 * joined by a single operator. Callers chain add calls to build the tree and then call
 * toFilterString to render it. getFilterPairs, getFirstValue and remove walk the same tree by key.
 * The child list is public and mutable, so callers can also change it directly.
 */
package com.galrelor.android.api.sales.model.pos.odata;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galrelor.android.api.sales.model.pos.ODataFilters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FilterGrouping implements ODataFilters.FilterSegment, Serializable {

    /**
     * Joins the non-empty children in toFilterString; it cannot change once set, while the
     * children can.
     */
    public final ODataFilters.Operator operator;
    /**
     * Children in insertion order, which is also the order they render in; duplicates are kept.
     */
    public List<ODataFilters.FilterSegment> chainedFilters = new ArrayList<>();

    public FilterGrouping(ODataFilters.Operator operator) {
        this.operator = operator;
    }

    /**
     * A null segment is skipped without error, and the grouping is returned either way so calls
     * can be chained.
     */
    @SuppressWarnings("unchecked")
    public FilterGrouping add(ODataFilters.FilterSegment segment) {
        if (segment != null) {
            this.chainedFilters.add(segment);
        }
        return this;
    }

    /**
     * Wraps the three values in a new FilterPair and appends it, even if a pair with the same key
     * is already present.
     */
    public FilterGrouping add(@NonNull String filterKey, @NonNull ODataFilters.FilterType filterType, @Nullable Object filterValue) {
        this.chainedFilters.add(new FilterPair(filterKey, filterType, filterValue));
        return this;
    }

    /**
     * Loops over the keys outside and the children inside, so results come out grouped by key
     * order: keys ("b", "a") over children a1, b1 give [b1, a1]. With recursive set, nested
     * groupings are searched one key at a time. A null key array gives an empty list.
     */
    @NonNull
    public List<FilterPair> getFilterPairs(boolean recursive, String... key) {
        List<FilterPair> filters = new ArrayList<>();
        if (key != null) {
            for (String s : key) {
                for (ODataFilters.FilterSegment filterSegment : chainedFilters) {
                    if (filterSegment instanceof FilterPair
                        && ((FilterPair) filterSegment).filterKey.equals(s)) {
                        filters.add(((FilterPair) filterSegment));
                    } else if (recursive && filterSegment instanceof FilterGrouping) {
                        filters.addAll(((FilterGrouping) filterSegment).getFilterPairs(recursive, s));
                    }
                }
            }
        }
        return filters;
    }

    /**
     * A direct child pair with the key wins over any nested match, even a nested match found
     * earlier: for children [grouping{k=1}, pair k=2] the result is 2. Only the first nested
     * grouping that yields a non-null value is used. A matching pair whose value is null falls
     * back to that nested value.
     */
    public Object getFirstValue(String key) {
        if (key == null) return null;
        Object value = null;
        Object interiorVal = null;
        for (ODataFilters.FilterSegment segment : chainedFilters) {
            if (segment instanceof FilterPair && key.equals(((FilterPair) segment).filterKey)) {
                value = ((FilterPair) segment).filterValue;
                break;
            } else if (segment instanceof FilterGrouping && interiorVal == null) {
                interiorVal = ((FilterGrouping) segment).getFirstValue(key);
            }
        }
        return value != null ? value : interiorVal;
    }


    /**
     * Removes pairs with the key at every depth, then drops any nested grouping left with no
     * children, including one that was already empty. Removals are collected and applied after the
     * loop, because removing from the list inside the for-each would throw
     * ConcurrentModificationException.
     */
    public void remove(String key) {
        if (key == null) return;
        List<ODataFilters.FilterSegment> markedForRemoval = new ArrayList<>();
        for (ODataFilters.FilterSegment segment : chainedFilters) {
            if (segment instanceof FilterGrouping) {
                FilterGrouping grouping = (FilterGrouping) segment;
                grouping.remove(key);
                if(grouping.chainedFilters.size() == 0){
                    markedForRemoval.add(segment);
                }
            } else if (segment instanceof FilterPair) {
                if (key.equals(((FilterPair) segment).filterKey)) {
                    markedForRemoval.add(segment);
                }
            }
        }
        chainedFilters.removeAll(markedForRemoval);
    }

    @Override
    public String toFilterString() {
        if (chainedFilters.isEmpty()) return "";
        StringBuilder builder = new StringBuilder("(");
        for (ODataFilters.FilterSegment segment : chainedFilters) {
            if (segment.toFilterString().isEmpty()) continue;
            // Length above 1 means a segment follows the opening "(", so the operator only goes
            // between non-empty segments. For children A, "", B the result is "(A<op>B)". If every
            // child is empty, the result is "".
            if (builder.length() > 1) {
                builder.append(operator.operatorString);
            }
            builder.append(segment.toFilterString());
        }
        // Reached when every child rendered empty, so the builder holds only "(".
        if (builder.length() == 1) return "";
        builder.append(")");
        return builder.toString();
    }

    /**
     * Equal only when the operators match and the child lists hold equal elements in the same
     * order, so the same children in another order are not equal.
     */
    @SuppressWarnings("SimplifiableIfStatement")
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        FilterGrouping grouping = (FilterGrouping) o;

        if (chainedFilters != null ? !chainedFilters.equals(grouping.chainedFilters) : grouping.chainedFilters != null)
            return false;
        return operator == grouping.operator;
    }

    /**
     * Uses the same two fields as equals. Because the list is mutable, changing it after the
     * grouping is used as a hash key changes its hash.
     */
    @Override
    public int hashCode() {
        int result = chainedFilters != null ? chainedFilters.hashCode() : 0;
        result = 31 * result + (operator != null ? operator.hashCode() : 0);
        return result;
    }
}
