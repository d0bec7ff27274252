/*
 * Drives client search: queries go to the ClientRepository singleton and answers come back as Otto
 * bus events, which become queue messages for the view. Paging state links the two paths:
 * mCurrentPage chooses replace or append, mRunningRequest blocks overlapping page requests, and
 * mListEnd stops paging once the total is reached or an empty page arrives. Search answers are
 * matched to the current query by tag.
 */
package com.galrelor.express.ui.controllers;

import com.google.common.base.Strings;
import com.galrelor.express.ExpressApplication;
import com.galrelor.express.R;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.mbbizsdk.arch.events.ClientRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.repositories.ClientRepository;
import com.squareup.otto.Subscribe;

public class ClientSearchViewController extends SearchViewController<Client> {
    private static final int INITIAL_PAGE = 0;

    private CharSequence searchString = "";

    ClientRepository mClientRepository = ClientRepository.getInstance();
    private int numResultsReceived = 0;
    private boolean mShowAllClients;
    private boolean mFullList;
    private boolean mListEnd;
    private boolean mRunningRequest;
    private int mCurrentPage;
    private String mStaffID;

    public ClientSearchViewController() {
        BusProvider.getInstance().register(this);
        searchHint = ExpressApplication.get().getString(R.string.client_name_email_or_phone);
        mShowAllClients = false;
        IMBOConfig mboConfig = SDKMBOConfigProvider.getInstance();

        // Returns early when permissions are unknown or allow the full list, leaving mStaffID
        // null.
        if (mboConfig.getStaffPermissions() == null || mboConfig.getStaffPermissions().allowedToViewListOfClients) {
            return;
        }

        // this staff member isn't allowed to view the list of clients, so remember their id
        mStaffID = mboConfig.getStaff().getId();
    }

    @Subscribe
    public void allClientsReceived(ClientRepositoryEvents.ClientsAvailableEvent event) {
        // An empty page marks the end of the full list; a non-empty one is appended under an empty
        // tag.
        if (event.getClientList().isEmpty()) {
            mListEnd = true;
        } else {
            postInsertData("", event.getClientList());
        }

        mRunningRequest = false;
    }

    @Subscribe
    public void forwardRecentClientsList(ClientRepositoryEvents.RecentClientsAvailableEvent event) {
        postInsertHeaderResults(event.getClientList());
    }

    @Subscribe
    public void forwardSearchResults(ClientRepositoryEvents.ClientSearchResultsAvailableEvent event) {
        // An answer whose tag differs from the current query belongs to an older search and is
        // dropped.
        if (!event.getTag().equals(searchString)) {
            return;
        }

        // Page 0 replaces the list and restarts the count; later pages append and add to it. With
        // 50 total results and pages of 20, the third page brings the count to 50 and sets
        // mListEnd.
        if (mCurrentPage == INITIAL_PAGE) {
            postReplaceData(event.getTag(), event.getClientList());
            numResultsReceived = event.getClientList().size();
        } else {
            postInsertData(event.getTag(), event.getClientList());
            numResultsReceived += event.getClientList().size();
        }

        mRunningRequest = false;

        mListEnd = numResultsReceived >= event.getNumTotalResults();
    }

    @Override
    public void onStart() {
        BusProvider.getInstance().register(this);
    }

    @Override
    public void onStop() {
        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void makeEmptySearch() {
        // Resets to page 0, fetches recent clients for the header and empties the list; only
        // show-all mode also starts paging the full list.
        searchString = "";
        mCurrentPage = INITIAL_PAGE;
        mClientRepository.getRecentClients();
        postEmptyData();
        if (mShowAllClients) {
            mFullList = true;
            mListEnd = false;
            mRunningRequest = true;
            mClientRepository.getAllClients(mCurrentPage);
        }
    }

    @Override
    public void getNewData(CharSequence newSearch) {
        searchString = newSearch;

        // An empty query still replaces searchString, so late answers to the old query are
        // dropped, but no request is sent.
        if (Strings.isNullOrEmpty(newSearch.toString())) {
            return;
        }

        mCurrentPage = INITIAL_PAGE;
        mFullList = false;
        // The recent-clients header is cleared while a typed search is shown.
        postClearHeader();

        mRunningRequest = true;
        mClientRepository.searchForClients(mCurrentPage, String.valueOf(searchString));
    }

    @Override
    public void getMoreData() {
        // Full-list paging applies only in show-all mode after an empty search; otherwise the next
        // search page is fetched. Both need the end unreached and no request in flight.
        if (mShowAllClients && mFullList && !mListEnd && !mRunningRequest) {
            ++mCurrentPage;
            mRunningRequest = true;
            mClientRepository.getAllClients(mCurrentPage);
        } else if (!mListEnd && !mRunningRequest) {
            ++mCurrentPage;
            mRunningRequest = true;
            mClientRepository.searchForClients(mCurrentPage, String.valueOf(searchString));
        }
    }

    public String[] getAutoFillInfo() {
        // Splits on runs of whitespace: "  a  b " gives [a, b], and an empty query gives one empty
        // string.
        final String searchStr = searchString.toString().trim();
        return searchStr.split("\\s+");
    }

    public void setShowAllClients(boolean showAllClients) {
        mShowAllClients = showAllClients;
    }

    public String getSearchString() {
        return searchString.toString();
    }
}
