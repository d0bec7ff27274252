/*
 * Supplies a two-page pager: the first page browses retail content using the given BrowseConfig,
 * the second shows favorites.
 */
package com.galrelor.express.ui.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.galrelor.android.api.sales.model.pos.browse.BrowseConfig;
import com.galrelor.express.ui.fragments.BrowseRetailFragment;
import com.galrelor.express.ui.fragments.FavoritesFragment;

public class BrowseFavoritesFragmentPagerAdapter extends FragmentPagerAdapter {

  private static final int NUM_FRAGMENTS = 2;
  private BrowseConfig browseConfig;

  public BrowseFavoritesFragmentPagerAdapter(FragmentManager fragmentManager, BrowseConfig browseConfig) {
    super(fragmentManager);
    this.browseConfig = browseConfig;
  }

  @Override
  public int getCount() {
    return NUM_FRAGMENTS;
  }

  @Override
  public Fragment getItem(int position) {
    // Position 0 builds the browse page from browseConfig and position 1 the favorites page; any
    // other position yields null, which getCount of 2 never requests.
    switch (position) {
      case 0:
        return BrowseRetailFragment.newInstance(browseConfig);
      case 1: return new FavoritesFragment();
      default: return null;
    }
  }
}
