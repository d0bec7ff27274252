/*
 * Deprecated wrapper around a SearchItem array and a NumberFound total.
 */
package com.galrelor.android.api.sales.model.pos.deals;

@Deprecated
public class DealSearchResponse {
    private SearchItem[] Items;
    private int NumberFound;

    public SearchItem[] getItems() {
        return Items;
    }

    public int getNumberFound() {
        return NumberFound;
    }

    /**
     * Stamps each item with its current index; it runs only when NumberFound is positive and walks
     * Items.length, so 3 items with NumberFound 40 get 0, 1, 2.
     */
    public void markOriginalPositions() {
        if (NumberFound > 0) {
            for (int i = 0; i < Items.length; i++) {
                Items[i].setOriginalSortPosition(i);
            }
        }
    }

    public void setItems(SearchItem[] items) {
        Items = items;
    }

    public void setNumberFound(int numberFound) {
        NumberFound = numberFound;
    }
}
