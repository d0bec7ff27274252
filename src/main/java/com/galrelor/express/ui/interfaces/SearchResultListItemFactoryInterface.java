/*
 * Builds list item views for DataModel search results, either as new views or by reusing a convert
 * view that matchesViewHolder accepts.
 */
package com.galrelor.express.ui.interfaces;

import android.view.View;

import com.galrelor.mbbizsdk.models.soap.DataModel;

public interface SearchResultListItemFactoryInterface<T extends DataModel> {
    boolean matchesViewHolder(View view);
    View buildNewListItem(T t, int position, int itemId);
    View buildListItemFromViewHolder(T t, View convertView, int position, int itemId);
}
