/*
 * Shows a two-page pager of browse and favorites content under the tab layout borrowed from the
 * host activity. The browse config is requested through a view domain whose event queue calls
 * handleMessage, which moves work to the UI thread to show either the pager or an error layout
 * with a reload button. A RetainData object kept across configuration changes holds the view
 * domain and the tab position. Registration with the event queue lasts from onCreateView to
 * onDestroyView, and onDetach hides the activity's tab layout again.
 */
package com.galrelor.express.ui.fragments;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.widget.TextViewCompat;

import com.google.android.material.tabs.TabLayout;
import com.galrelor.android.api.sales.model.pos.browse.BrowseConfig;
import com.galrelor.express.R;
import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.express.arch.eventqueue.Message;
import com.galrelor.express.databinding.FragmentBrowseFavoritesBinding;
import com.galrelor.express.ui.adapters.BrowseFavoritesFragmentPagerAdapter;
import com.galrelor.express.ui.interfaces.ExposableTabLayout;
import com.galrelor.express.ui.viewdomain.BrowseFavoritesViewDomain;


import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class BrowseFavoritesFragment extends BaseRetailFragment implements EventQueue.Callback{
    public static final String TAG = "com.galrelor.express.ui.fragments.BrowseFavoritesFragment";

    /**
     * Parallel to TAB_ICONS_RES and indexed by tab position: index 0 is browse, 1 is favorites.
     */
    public static final int[] TAB_TITLES_RES = new int[]{
            R.string.browse_retail_title, R.string.favorite_products_section_title_label
    };

    /**
     * setUpTabLayout loops over this array's length, so the tab layout needs at least that many
     * tabs or getTabAt returns null.
     */
    public static final int[] TAB_ICONS_RES = new int[]{R.drawable.ic_tab_browse, R.drawable.ic_tab_favorites};

    private RetainData retainData;
    private FragmentBrowseFavoritesBinding binding;

    /**
     * Stays null unless the host activity implements ExposableTabLayout; onDestroyView checks for
     * null before using it.
     */
    protected TabLayout tabLayout;
    private TabLayout.OnTabSelectedListener onTabSelectedListener;

    private void attachToTabLayout() {
        if (getActivity() instanceof ExposableTabLayout) {
            ExposableTabLayout target = (ExposableTabLayout) getActivity();
            target.setTabLayoutVisibility(true);
            tabLayout = target.getTabLayout();
        }
    }

    /**
     * Does nothing for a tab without a custom view, so setUpTabLayout must attach one first.
     */
    private void bindTab(TabLayout.Tab tab, boolean isActive) {
        View vtab = tab.getCustomView();

        if (vtab != null) {
            TextView labelTextView = vtab.findViewById(R.id.tab_text);
            int color = ContextCompat.getColor(getContext(), isActive ? R.color.colorAccent : R.color.textColorSecondary);

            Drawable iconDrawable = ContextCompat.getDrawable(getContext(), TAB_ICONS_RES[tab.getPosition()]);
            // mutate gives this drawable its own state, so the tint does not spread to other
            // drawables loaded from the same resource.
            DrawableCompat.setTint(DrawableCompat.wrap(iconDrawable.mutate()), color);
            labelTextView.setTextColor(color);
            labelTextView.setText(TAB_TITLES_RES[tab.getPosition()]);
            TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(labelTextView, iconDrawable, null, null, null);
        }
    }

    private void onBrowseConfigRetrieved(final BrowseConfig browseConfig) {
        binding.viewBrowseFavoritesPager.setVisibility(View.VISIBLE);
        binding.browseEmptyScreen.browseFavoritesErrorLayout.setVisibility(View.GONE);
        attachToTabLayout();
        // Sets the tab that setUpTabLayout selects. A default mode of "Browse" selects tab 0, and
        // any other value selects tab 1.
        retainData.tabPosition = browseConfig.getDefaultBrowseMode().equals("Browse") ? 0 : 1;
        binding.viewBrowseFavoritesPager.setAdapter(new BrowseFavoritesFragmentPagerAdapter(
                getChildFragmentManager(), browseConfig));
        // setupWithViewPager rebuilds the tabs from the adapter, so custom views can only be set
        // after it, in setUpTabLayout.
        tabLayout.setupWithViewPager(binding.viewBrowseFavoritesPager);
        setUpTabLayout();
    }

    private void setUpTabLayout() {
        // Every tab starts inactive; selecting the saved tab at the end then colours the active
        // one.
        for (int index = 0 ; index < TAB_ICONS_RES.length; index++) {
            tabLayout.getTabAt(index).setCustomView(R.layout.view_tab_layout);
            bindTab(tabLayout.getTabAt(index), false);
        }
        onTabSelectedListener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                bindTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                bindTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // After setupWithViewPager the first tab is already selected, so selecting tab 0
                // arrives here rather than in onTabSelected and must still mark it active.
                bindTab(tab, true);
            }
        };
        tabLayout.addOnTabSelectedListener(onTabSelectedListener);
        // By now tabPosition is 0 or 1 from onBrowseConfigRetrieved, so the -1 set in onCreate
        // never reaches getTabAt.
        tabLayout.getTabAt(retainData.tabPosition).select();
    }

    private void showErrorLayout() {
        binding.viewBrowseFavoritesPager.setVisibility(View.GONE);
        binding.browseEmptyScreen.browseFavoritesErrorLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void handleMessage(@NotNull Message message) {
        // 1: browse config retrieved, 2: loading failed
        switch (message.what) {
            case 1:
                // Results may arrive off the main thread, and views may only be touched on the UI
                // thread. Any other message code is ignored.
                getActivity().runOnUiThread(() ->
                        onBrowseConfigRetrieved((BrowseConfig) message.objects[0]));
                break;
            case 2:
                getActivity().runOnUiThread(() ->
                        showErrorLayout());
                break;
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        retainData = (RetainData) getLastRetainNonConfigInstance();
        // Null means nothing was retained, so new state is built with tabPosition -1 to mean no
        // tab chosen yet.
        if (retainData == null) {
            retainData = new RetainData();
            retainData.tabPosition = -1;
            retainData.viewDomain = new BrowseFavoritesViewDomain();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Registering before getBrowseConfig means the reply message already has a receiver.
        retainData.viewDomain.eventQueue.register(this);

        binding = FragmentBrowseFavoritesBinding.inflate(inflater);
        binding.setViewModel(retainData.viewDomain);
        final BrowseConfig browseConfig = retainData.viewDomain.getCachedBrowseConfig();
        // A cached config is applied at once with no new request, for example after a rotation.
        if (browseConfig != null) {
            onBrowseConfigRetrieved(browseConfig);
        } else {
            retainData.viewDomain.getBrowseConfig();
        }
        // Retrying sends a new request; its result arrives through handleMessage like the first
        // one.
        binding.browseEmptyScreen.viewReloadButton.setOnClickListener(view ->
                retainData.viewDomain.getBrowseConfig());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering stops later messages from reaching this fragment once its views are gone.
        retainData.viewDomain.eventQueue.unregister();

        if (tabLayout != null) {
            tabLayout.removeOnTabSelectedListener(onTabSelectedListener);
            // Saves the selected tab in the retained data.
            retainData.tabPosition = tabLayout.getSelectedTabPosition();
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();

        // Undoes the setTabLayoutVisibility(true) done in attachToTabLayout.
        if (getActivity() instanceof ExposableTabLayout) {
            ((ExposableTabLayout) getActivity()).setTabLayoutVisibility(false);
        }
    }

    @Override
    public Object onRetainNonConfigInstance() {
        return retainData;
    }

    /**
     * Kept across configuration changes through onRetainNonConfigInstance.
     */
    private static class RetainData {
        int tabPosition;
        BrowseFavoritesViewDomain viewDomain;
    }
}
