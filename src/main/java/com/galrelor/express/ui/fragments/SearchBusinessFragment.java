/*
 * Searches businesses through SiteListViewModel page by page and shows matching Site rows, or a
 * recent-business list while the search text is empty. Each text change clears the results and
 * reposts a delayed runnable that requests page 0, so rapid typing sends one request. The LiveData
 * observer feeds results into onTaggedData. Drawing the last row requests the next page only when
 * the pages so far came back full. The host activity must implement SearchBusinessListener
 * (checked in onAttach), and both kinds of row report the chosen Site to it.
 */
package com.galrelor.express.ui.fragments;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;

import com.galrelor.express.R;
import com.galrelor.express.feature.sites.SiteListViewModel;
import com.galrelor.express.ui.activities.BaseActivity;
import com.galrelor.express.ui.adapters.RecentBusinessAdapter;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Site;
import com.galrelor.mbbizsdk.repositories.ImageRepository;
import com.galrelor.state.ktx.State;

import java.util.ArrayList;
import java.util.List;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

public class SearchBusinessFragment extends SearchApiLazyListFragment  {
    protected IMBOConfig configuration;

    private ListAdapter oldAdapter;
    private AdapterView.OnItemClickListener oldClickListener;
    private RecentBusinessAdapter recentBusinessAdapter;
    private AdapterView.OnItemClickListener recentBusinessClickListener;

    ImageRepository imageRepo;
    SearchBusinessListener listener;
    private RelativeLayout progressBar;
    private String currentSearch;
    /**
     * Zero-based index of the newest page requested; searchTextDidChange resets it to 0.
     */
    private int lastPageRequested = 0;
    /**
     * Holds 25 only until onCreateView replaces it with the configured page size.
     */
    int pageSize = 25;
    private SiteListViewModel viewModel;
    /**
     * The no-argument Handler binds to the Looper of the thread that creates the fragment.
     */
    private android.os.Handler handler = new android.os.Handler();
    /**
     * Reads currentSearch when it runs, not when it was posted, so it always requests page 0 of
     * the latest text.
     */
    private Runnable runnable = () -> viewModel.getSites(currentSearch, 0);

    /**
     * The base class calls this for empty text, so the progress bar is hidden as well as the
     * search being cancelled.
     */
    @Override
    void cancelSearch() {
        cancelSearch(false);
    }

    /**
     * searchTextDidChange passes true so the progress bar stays visible while the new, delayed
     * search is pending.
     */
    private void cancelSearch(boolean keepSpinner) {
        showProgressBar(keepSpinner);
        viewModel.cancelSearch();
    }

    /**
     * Example with pageSize 25 and lastPageRequested 0: offset 1 needs at least 25 rows. After
     * page 1 is requested it needs 50, and offset 0 needs 25.
     */
    private boolean fullPageLoaded(int offset) {
        return tableData.size() >= ((lastPageRequested + offset) * pageSize);
    }

    private void loadAnotherPage() {
        // A short page (for example 30 rows after page 1) means no more results. While a page is
        // still loading, the row count stays below the threshold, so the same page is not
        // requested twice.
        if (fullPageLoaded(1)) {
            viewModel.getSites(currentSearch, ++lastPageRequested);
            ((BaseActivity)getActivity()).setIndeterminateProgressBarVisibility(true);
            Lumber.logEntry(new BreadcrumbLog(String.format("Requesting next page %s", lastPageRequested)));
        }
    }

    private void showProgressBar(boolean displayProgress) {
        progressBar.setVisibility(displayProgress ? View.VISIBLE : View.GONE);
    }

    public void createRecentBusinessList(List<Site> businesses) {
        recentBusinessAdapter = new RecentBusinessAdapter(getContext(), businesses);
        // Recent rows report the Site at the clicked position of recentBusinessAdapter.
        recentBusinessClickListener = (parent, view, position, id) -> listener.onBusinessSelected((Site)recentBusinessAdapter.getItem(position));
    }

    @Override
    protected View getView(int i, View view) {
        final Site siteData = (Site) tableData.get(i);
        // A new row is inflated on each call, and the passed-in view is not reused.
        layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewGroup v = (ViewGroup) layoutInflater.inflate(R.layout.view_select_business_list_item, null);
        v.setOnClickListener(clicked -> listener.onBusinessSelected(siteData));
        ImageView logoImageControl = v.findViewById(R.id.logoImage);

        imageRepo.requestUnversionedImage(logoImageControl, siteData.getLogoURL(), false, R.drawable.ic_camera, R.drawable.ic_camera);

        TextView businessNameControl = v.findViewById(R.id.businessName);
        businessNameControl.setText(siteData.getName());

        // Drawing the final row is what triggers paging.
        if (i == tableData.size() - 1) {
            loadAnotherPage();
        }

        return v;
    }

    @Override
    protected void makeNoContentSearch(boolean turnOnOff) {
        if (turnOnOff) {
            // The pair is saved only when the recent-business list is not already shown, so that
            // the saved pair is the search adapter and listener, not the recent-business ones.
            if (getListView().getOnItemClickListener() != recentBusinessClickListener) {
                oldAdapter = getListView().getAdapter();
                oldClickListener = getListView().getOnItemClickListener();
            }
            getListView().setAdapter(recentBusinessAdapter);
            getListView().setOnItemClickListener(recentBusinessClickListener);
        } else {
            // Restores the search adapter and listener saved when the recent list was first shown.
            getListView().setAdapter(oldAdapter);
            getListView().setOnItemClickListener(oldClickListener);
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            // A host activity of any other type is logged and then rethrown as ClassCastException
            // with a message.
            listener = (SearchBusinessListener)activity;
        } catch (ClassCastException e) {
            Lumber.logEntry(new BreadcrumbError(e, String.format("%s does not implement SearchBusinessListener", activity.toString())));
            throw new ClassCastException(activity.toString()
                    + " does not implement SearchBusinessListener");
        }
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle inState) {
        final View view = super.onCreateView(inflater, container, inState);

        configuration = SDKMBOConfigProvider.getInstance();
        viewModel = new ViewModelProvider(this).get(SiteListViewModel.class);
        imageRepo = ImageRepository.getInstance();

        pageSize = com.galrelor.mbbizsdk.util.Utilities.getConfigInt("api.requestPageSize");
        EditText smp = view.findViewById(R.id.searchField);
        smp.setHint(R.string.business_search_hint);

        progressBar = view.findViewById(R.id.loginProgress);

        // The observer is bound to the view lifecycle. An error or null data stops both spinners
        // and leaves the current rows unchanged.
        viewModel.getSitesLiveData().observe(getViewLifecycleOwner(),sites -> {
            if (sites instanceof State.Error || sites.getData() == null) {
                Lumber.logEntry(new BreadcrumbError(new Exception("Error receiving searched list data, or zero results returned")));
                showProgressBar(false);
                showSpinningProgressIndicator(false);
            } else {
               // currentSearch is passed through as the tag.
               onTaggedData((List) sites.getData(), currentSearch);
            }
        });

        return view;
    }

    @Override
    public void onTaggedData(List data, Object tag) {
        showProgressBar(false);

        // Rows are discarded when fewer are held than the pages before the newest would fill. For
        // example, lastPageRequested 2 with pageSize 25 and 40 rows clears them, since 40 < 50.
        // With page 0 nothing is cleared, since size >= 0 always holds.
        if (!fullPageLoaded(0)) {
            tableData = new ArrayList();
        }

        super.onTaggedData(data, tag);
    }

    @Override
    protected void searchTextDidChange(String searchString) {
        showProgressBar(true);
        // Old results vanish at once while the delayed request is pending, but only once onResume
        // has built the adapter.
        if (listAdapter != null) {
            tableData = new ArrayList<>();
            listAdapter.notifyDataSetChanged();
        }

        cancelSearch(true);
        String localSearch = searchString;

        // Trims the text only when it is not blank.
        if (com.galrelor.express.util.Utilities.isNotBlank(localSearch)) {
           localSearch = localSearch.trim();
        }

        // Dropping the queued runnable means only the last text typed within the delay reaches the
        // view model.
        handler.removeCallbacks(runnable);

        currentSearch = localSearch;
        // For example, "ab" (2 characters) waits 1500 ms, while "abc" waits 500 ms.
        handler.postDelayed(runnable, (localSearch.length() <= 2) ? 1500 : 500); // delay between network calls
        // A new search starts paging again from page 0.
        lastPageRequested = 0;
    }

    public interface SearchBusinessListener {
        public void onBusinessSelected(Site siteData);
    }
}
