/*
 * Backs a list view whose visible rows are a filtered copy of the ArrayAdapter's own item list.
 * Every method that changes the item list writes to the base list through super, then runs the
 * current DataFilter to rebuild mFilteredItems, which getItem, getCount and getView read instead.
 * With the default filter, an empty query shows everything and a non-empty one keeps items
 * accepted by matchesCoreSearchFilter. When nothing matches, the list holds a single placeholder
 * that renders as a shared no-results view. Row views come from the supplied factory, and rows
 * that accept an event queue receive it.
 */
package com.galrelor.express.ui.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.express.ui.interfaces.SearchResultListItemFactoryInterface;
import com.galrelor.express.ui.interfaces.SearchViewListItem;
import com.galrelor.mbbizsdk.models.soap.DataModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

import kotlin.collections.CollectionsKt;

import org.jetbrains.annotations.NotNull;

public class SearchAdapter<T extends DataModel> extends ArrayAdapter<T> {

    /**
     * Implementations receive the adapter's same filtered list on every call, so they must clear
     * it before refilling it or old rows pile up.
     */
    public interface DataFilter<T> {
        void filterTo(@NotNull List<T> original, @NotNull  List<T> filtered);
    }

    private DataFilter<T> filter;

    protected View mEmptyItem;
    protected List<T> mFilteredItems;
    protected SearchResultListItemFactoryInterface<T> mCustomViewBuilder;
    private T mPlaceholder;
    protected String query;
    private EventQueue eventQueue;

    public SearchAdapter(Context context, int resource, List<T> objects, SearchResultListItemFactoryInterface<T> customViewBuilder, EventQueue eventQueue) {
        super(context, resource, objects);

        filter = (original, filtered) -> {
            filtered.clear();
            if (Strings.isNullOrEmpty(query)) {
                filtered.addAll(original);
            } else {
                // For example, with items Anna and Bob and query "an", only the items whose
                // matcher accepts "an" are kept. With query "zz" and no match, the list becomes
                // just the placeholder, so getCount returns 1.
                CollectionsKt.filterTo(original, filtered, t -> t.matchesCoreSearchFilter(query));

                if (filtered.isEmpty()) {
                    filtered.add(mPlaceholder);
                }
            }
        };

        mFilteredItems = new ArrayList<>();
        this.mCustomViewBuilder = customViewBuilder;

        // Carries no data and is recognised only by its placeholder flag.
        mPlaceholder = (T) new DataModel() {};
        mPlaceholder.setPlaceholder(true);
        filter.filterTo(getOriginalList(), mFilteredItems);

        mEmptyItem = View.inflate(context, R.layout.view_search_dialog_list_footer, null);
        TextView message = mEmptyItem.findViewById(R.id.add_new_item_text);
        message.setText(R.string.no_results_found);

        this.eventQueue = eventQueue;
    }

    @Override
    public T getItem(int position) {
        return mFilteredItems.get(position);
    }

    @Override
    public void addAll(Collection<? extends T> collection) {
        super.addAll(collection);
        filter.filterTo(getOriginalList(), mFilteredItems);
        notifyDataSetChanged();
    }

    public void addNewData(List<? extends DataModel> data) {
        addAll((Collection<? extends T>) data);
    }

    @Override
    public int getCount() {
        return mFilteredItems.size();
    }

    @Override
    public int getItemViewType(int position) {
        if (getItem(position).isPlaceholder()) {
            // Android list views treat -1 as the ignored view type, so the shared placeholder view
            // is not offered back as a convertView for regular rows.
            return -1;
        }
        return 0;
    }

    protected List<T> getOriginalList() {
        List<T> list = new ArrayList<>();
        // Reads through super because getCount and getItem on this class are overridden to use the
        // filtered list; null entries are dropped.
        for (int i = 0; i < super.getCount(); i++) {
            if (super.getItem(i) != null) {
                list.add(super.getItem(i));
            }
        }
        return list;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View listItem;
        if (getItem(position).isPlaceholder()) {
            return mEmptyItem;
        }
        // A recycled view is reused only if the factory recognises it as one of its own.
        if (convertView != null && mCustomViewBuilder.matchesViewHolder(convertView)) {
            listItem = mCustomViewBuilder.buildListItemFromViewHolder(getItem(position), convertView, position, getCount());
        } else {
            listItem = mCustomViewBuilder.buildNewListItem(getItem(position), position, getCount());
        }

        if (listItem instanceof SearchViewListItem) {
            ((SearchViewListItem) listItem).setEventQueue(eventQueue);
        }

        return listItem;
    }

    @Override
    public int getViewTypeCount() {
        return 2; // Regular item and placeholder item
    }

    public void replace(@NotNull ItemMatcher<DataModel> matcher, @NotNull T replacement) {
        Objects.requireNonNull(matcher);
        Objects.requireNonNull(replacement);
        T item = null;
        int index = -1;
        // Scans the base list, not the filtered one, and stops at the first match, so at most one
        // item is replaced, at the matched item's old index.
        for (int i = 0; i < super.getCount(); i++) {
            item = super.getItem(i);
            if (item != null && matcher.matches(item)) {
                index = i;
                break; // break immediately
            }
        }

        if (index >= 0) {
            super.remove(item);
            super.insert(replacement, index);
            filter.filterTo(getOriginalList(), mFilteredItems);
            notifyDataSetChanged();
        }
    }

    public void setAll(Collection<? extends T> collection) {
        super.clear();
        super.addAll(collection);
        filter.filterTo(getOriginalList(), mFilteredItems);
        notifyDataSetChanged();
    }

    /**
     * The new filter is not applied until the next data change or query change.
     */
    public void setFilter(@NotNull DataFilter<T> filter) {
        this.filter = filter;
    }

    public void setNewData(List<? extends DataModel> data) {
        setAll((Collection<? extends T>) data);
    }

    /**
     * Refilters immediately but, unlike the data-changing methods, does not call
     * notifyDataSetChanged.
     */
    public void setQuery(String query) {
        this.query = query;
        filter.filterTo(getOriginalList(), mFilteredItems);

    }

    /**
     * Only toggles the visibility of the shared no-results view; the filtered list is unchanged.
     */
    public void showPlaceholder(boolean show) {
        if (show) {
            mEmptyItem.setVisibility(View.VISIBLE);
        } else {
            mEmptyItem.setVisibility(View.GONE);
        }
    }

    public interface ItemMatcher<T> {
        boolean matches(@NotNull T t);
    }

}
