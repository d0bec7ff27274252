/*
 * Feeds an array of BrowseRetailCategory entries to a list-style view, one padded text row per
 * category showing its name. Row ids are simply positions. A null array is accepted and behaves as
 * an empty list.
 */
package com.galrelor.express.ui.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.galrelor.android.api.sales.model.pos.browse.BrowseRetailCategory;
import com.galrelor.android.views.ViewUtil;

import org.jetbrains.annotations.Nullable;

public class BrowseRetailCategoryAdapter extends BaseAdapter {

  private static final int TEXT_ROW_PADDING_DP = 16;
  private BrowseRetailCategory[] categoryList;

  public BrowseRetailCategoryAdapter(@Nullable BrowseRetailCategory[] categoryList) {
    this.categoryList = categoryList;
  }

  @Override
  public int getCount() {
    // getCount of 0 for a null array means getItem and getView are never called on it.
    return categoryList == null ? 0 : categoryList.length;
  }

  @Override
  public BrowseRetailCategory getItem(int position) {
    return categoryList[position];
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    // A new text view is created only when there is no recycled row to reuse; the 16 dp padding is
    // converted to pixels for the current display.
    if (convertView == null) {
      TextView view = new AppCompatTextView(parent.getContext());
      int padding = ViewUtil.dpToPx(parent.getContext(), TEXT_ROW_PADDING_DP);
      view.setPadding(padding, padding, padding, padding);
      convertView = view;
    }

    ((TextView) convertView).setText(getItem(position).getName());
    return convertView;
  }
}
