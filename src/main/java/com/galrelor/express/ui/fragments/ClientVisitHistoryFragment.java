/*
 * Shows a client's upcoming visits and visit history as two cards, each built only when the client
 * is active and the staff permissions allow it. The client can arrive before or after the view
 * exists: setClient and onCreateView both reach updateData, which builds the cards and sends the
 * first visit request once per view. addClientVisits splits each response into upcoming and past
 * items and drops late-cancelled visits. It keeps asking for older six-month windows until the
 * history holds more rows than its display limit or the window reaches the client's creation date.
 * The "view all" buttons open a dialog with the full lists.
 */
package com.galrelor.express.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrelor.express.R;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.databinding.FragmentClientVisitsBinding;
import com.galrelor.express.ui.activities.ClientProfileActivity;
import com.galrelor.express.ui.adapters.VisitArrayAdapter;
import com.galrelor.express.ui.dialogs.ClientVisitsDialog;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.express.ui.misc.VisitListType;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.arch.events.ClientDataRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Visit;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ClientVisitHistoryFragment extends BaseFragment {
    /**
     * Together with the next constant this makes each visit request span six months, so the first
     * request covers six months back to six months ahead.
     */
    public static final int TIME_TYPE_TO_REQUEST_FOR_VISITS = Calendar.MONTH;
    public static final int TIME_VALUE_TO_REQUEST_FOR_VISITS = 6;

    /**
     * Both the number of visits each card shows before "view all" and the count that a list's
     * visits must exceed for its "view all" button to appear.
     */
    private static final int MINIMUM_VISITS_TO_SHOW_VIEW_ALL = 5;

    /**
     * These flags gate every use of the matching list and adapter, which setupVisitsCards creates
     * only when it sets the flag to true.
     */
    private boolean createdPastCard;
    private boolean createdFutureCard;
    /**
     * Guards setupVisitsCards so the cards and the first request happen once per view. Both setClient and
     * onCreateView reach updateData.
     */
    private boolean requestedVisits = false;
    private Client client;
    private IMBOConfig mboConfig;
    /**
     * Start of the oldest window requested so far; addClientVisits moves it back to page through
     * older history.
     */
    private Calendar mPast;

    /**
     * Row limit for the history list, headers included; addClientVisits compares the history size
     * against it to decide whether to fetch an older window.
     */
    private int numPastVisitCurrentLimit = MINIMUM_VISITS_TO_SHOW_VIEW_ALL;

    private List<VisitArrayAdapter.VisitListItem> mPastVisits;
    private VisitArrayAdapter mVisitHistoryListAdapter;

    private List<VisitArrayAdapter.VisitListItem> mFutureVisits;
    private VisitArrayAdapter mFutureVisitsListAdapter;

    @Nullable
    private FragmentClientVisitsBinding binding;

    /**
     * Converts a visit count into a row count by adding the headers met before that many visits.
     * Example: rows H,V,V,H,V,V,V,V with count 5 give 5 + 2 headers = 7. Headers after the last
     * counted visit are not added, and with fewer visits than count the result is count plus every
     * header.
     */
    private int addHeadersToCount(List<VisitArrayAdapter.VisitListItem> items, int count) {
        int total = count;
        int visitCount = 0;
        for (int i = 0; i < items.size() && visitCount < count; i++) {
            if (items.get(i).isHeader()) {
                total++;
            } else {
                visitCount++;
            }
        }
        return total;
    }

    private void checkForEmptyViews() {
        // The gap between the cards only shows when the upcoming card exists.
        binding.spaceBetweenCards.setVisibility(createdFutureCard ? View.VISIBLE : View.GONE);
        binding.noUpcomingVisitsText.setText(getString(R.string.no_upcoming_visits));
        binding.noVisitHistoryText.setText(getString(R.string.no_past_visits));
        // The flag is checked first, so the size of a list that was never created is not read.
        binding.noUpcomingVisitsText.setVisibility((createdFutureCard && mFutureVisits.size() == 0) ? View.VISIBLE : View.GONE);
        binding.noVisitHistoryText.setVisibility((createdPastCard && mPastVisits.size() == 0) ? View.VISIBLE : View.GONE);
    }

    private ArrayList<Visit> filterOutCancelledVisits(List<Visit> visits) {
        //remove any Visit objects where isLateCanceled == True
        ArrayList<Visit> filteredVisits = new ArrayList<>();
        for (Visit v: visits) {
            if (!v.isLateCanceled()) {
                filteredVisits.add(v);
            }
        }
        return filteredVisits;
    }

    private ArrayList<Visit> getFutureVisits(List<Visit> visits) {
        //return list of Visits with startDateTime after current time
        ArrayList<Visit> filteredVisits = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        for (Visit v: visits) {
            // The comparison is strict here and in getVisitHistory, so a visit starting exactly at
            // the sampled time lands in neither card.
            if (v.getStartDateTime().after(now)) {
                filteredVisits.add(v);
            }
        }
        return filteredVisits;
    }

    private ArrayList<Visit> getVisitHistory(List<Visit> visits) {
        // return list of Visits with startDateTime before current time
        ArrayList<Visit> filteredVisits = new ArrayList<>();
        Calendar now = Calendar.getInstance();
        for (Visit v: visits) {
            if (v.getStartDateTime().before(now)) {
                filteredVisits.add(v);
            }
        }
        return filteredVisits;
    }

    /**
     * requestedVisits is set only here, so once a request has gone out, updateData does not repeat
     * it for this view.
     */
    private void requestVisits(Client client) {
        requestedVisits = true;
        ((ClientProfileActivity) getActivity()).setIndeterminateProgressBarVisibility(true);

        // mPast is kept in a field because addClientVisits steps it back for each older window;
        // the future bound is only needed for this request.
        mPast = Calendar.getInstance();
        mPast.add(TIME_TYPE_TO_REQUEST_FOR_VISITS, -TIME_VALUE_TO_REQUEST_FOR_VISITS);

        Calendar future = Calendar.getInstance();
        future.add(TIME_TYPE_TO_REQUEST_FOR_VISITS, TIME_VALUE_TO_REQUEST_FOR_VISITS);

        MBSDK.repositories.getClientDataRepository().requestClientVisits(client, false, mPast.getTime(), future.getTime());
    }

    private void setViewAllText(List<VisitArrayAdapter.VisitListItem> allVisits, View viewAllLayout) {
        if (viewAllLayout == null) {
            return;
        }
        if (allVisits == null) {
            viewAllLayout.setVisibility(View.GONE);
            return;
        }
        // Headers are skipped so only visits count; the button shows from six visits up, and five
        // visits hide it.
        int size = 0;
        for (VisitArrayAdapter.VisitListItem i : allVisits) {
            if (!i.isHeader()) {
                size++;
            }
        }
        viewAllLayout.setVisibility((size > MINIMUM_VISITS_TO_SHOW_VIEW_ALL) ? View.VISIBLE : View.GONE);
    }

    private void setupVisitsCards() {
        // An inactive client, or staff without the schedule permission, gets the upcoming card
        // hidden and no list or adapter; the history card below follows the same rule with its own
        // permission.
        if (client.isActive() && mboConfig.getStaffPermissions().allowedToViewClientSchedule) {
            mFutureVisits = new ArrayList<>();
            mFutureVisitsListAdapter = new VisitArrayAdapter(mFutureVisits, "date_headers_large", VisitListType.FUTURE);
            binding.futureVisitsList.setAdapter(mFutureVisitsListAdapter);
            createdFutureCard = true;
        } else {
            binding.futureVisitsCard.setVisibility(View.GONE);
            createdFutureCard = false;
        }
        if (client.isActive() && mboConfig.getStaffPermissions().allowedToViewClientVisitHistory) {
            mPastVisits = new ArrayList<>();
            mVisitHistoryListAdapter = new VisitArrayAdapter(mPastVisits, "date_headers_large", VisitListType.PAST);
            binding.visitHistoryList.setAdapter(mVisitHistoryListAdapter);
            createdPastCard = true;
        } else {
            binding.visitHistoryCard.setVisibility(View.GONE);
            createdPastCard = false;
        }
        // With neither card created nothing is requested and requestedVisits stays false.
        if (createdPastCard || createdFutureCard) {
            requestVisits(client);
        }
    }

    private void updateData() {
        // Because requestedVisits stays false when no card was built, each later call rebuilds the
        // cards and checks the permissions again.
        if (!requestedVisits) {  // first time client has been set
            setupVisitsCards();
        }
    }

    @Subscribe
    public void addClientVisits(ClientDataRepositoryEvents.ClientVisitsResponseEvent response) {
        // Unpaid responses are ignored, and a null binding means the view is gone, so nothing can
        // be drawn.
        if (response.isUnpaid() || binding == null) {
            return;
        }

        if (response.getVisits() != null && !response.getVisits().isEmpty()) {
            if (createdFutureCard) {
                // Items are appended, so each paged response adds below those already shown; later
                // windows end in the past, so they add no upcoming items.
                mFutureVisits.addAll(VisitArrayAdapter.buildVisitListItems(filterOutCancelledVisits(getFutureVisits(response.getVisits())), true));
                binding.futureVisitsList.setLimit(addHeadersToCount(mFutureVisits, MINIMUM_VISITS_TO_SHOW_VIEW_ALL));
                mFutureVisitsListAdapter.updateItems(mFutureVisits);
            }
            if (createdPastCard) {
                // Reverses the response's own list in place, after the upcoming items were built
                // from it, so history items follow the reverse of the response's order.
                Collections.reverse(response.getVisits());
                mPastVisits.addAll(VisitArrayAdapter.buildVisitListItems(filterOutCancelledVisits(getVisitHistory(response.getVisits())), true));
                // The limit is recomputed after every page because new headers can fall among the
                // rows of the first five visits.
                numPastVisitCurrentLimit = addHeadersToCount(mPastVisits, MINIMUM_VISITS_TO_SHOW_VIEW_ALL);
                binding.visitHistoryList.setLimit(numPastVisitCurrentLimit);
                mVisitHistoryListAdapter.updateItems(mPastVisits);
            }
        }
        // A history no longer than its row limit may still be short of visits, so another window
        // is fetched unless the last one already reached back past the client's creation date.
        // Without a history card this goes straight to the final branch.
        if (mPastVisits != null && mPastVisits.size() <= numPastVisitCurrentLimit) {
            Calendar clientCreatedDate = client.getCreationDate();
            if (clientCreatedDate != null && mPast.after(clientCreatedDate)) {
                // The next window ends one day before the previous start and begins six months
                // before that, so windows do not overlap. Example: if the first window began six
                // months ago, the second runs from twelve months and one day ago to six months and
                // one day ago.
                mPast.add(Calendar.DAY_OF_MONTH, -1);
                Calendar lastRequest = (Calendar) mPast.clone();
                mPast.add(TIME_TYPE_TO_REQUEST_FOR_VISITS, -TIME_VALUE_TO_REQUEST_FOR_VISITS); //get next set of visits starting a day before last call
                MBSDK.repositories.getClientDataRepository().requestClientVisits(client, false, mPast.getTime(), lastRequest.getTime());
            } else {
                // Paging has ended; the empty texts, the "view all" buttons and the progress bar
                // are settled only at this point.
                checkForEmptyViews();
                setViewAllText(mFutureVisits, binding.futureVisitsViewAllLayout);
                setViewAllText(mPastVisits, binding.visitHistoryViewAllLayout);
                ((ClientProfileActivity) getActivity()).setIndeterminateProgressBarVisibility(false);
            }
        } else {
            checkForEmptyViews();
            setViewAllText(mFutureVisits, binding.futureVisitsViewAllLayout);
            setViewAllText(mPastVisits, binding.visitHistoryViewAllLayout);
            ((ClientProfileActivity) getActivity()).setIndeterminateProgressBarVisibility(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Read before updateData, since setupVisitsCards reads staff permissions from it.
        mboConfig = SDKMBOConfigProvider.getInstance();

        binding = FragmentClientVisitsBinding.inflate(inflater, container, false);

        // Check to see if we need to draw the cards, only if the client exists
        if (client != null) {
            updateData();
        }

        binding.futureVisitsViewAll.setOnClickListener(view -> viewAllFutureVisits());
        binding.visitHistoryViewAll.setOnClickListener(view -> viewVisitHistory());

        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        binding = null;
        // Cleared with the view so that a recreated view builds new cards and requests visits
        // again.
        requestedVisits = false;
    }

    @Override
    public void onPause() {
        super.onPause();

        BusProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Registered only while resumed, so responses posted while paused do not reach
        // addClientVisits.
        BusProvider.getInstance().register(this);
    }

    /**
     * Set the target Client that this Fragment will work with
     *
     * @param client the target Client
     */
    public void setClient(Client client) {
        // The client is kept even without a view so that onCreateView can build the cards later.
        this.client = client;
        if (binding != null) { // if ClientVisits Fragment has been created, go ahead and draw the cards
            updateData();
        }
    }

    public void viewAllFutureVisits() {
        // A null list means the card was never built, so a snackbar with the server error message
        // is shown in place of the dialog.
        if (mFutureVisits != null) {
            // The upcoming-visits dialog gets no client and false for the transaction permission,
            // unlike the history dialog.
            ClientVisitsDialog dialogFragment = ClientVisitsDialog.newInstance(null, mFutureVisits, getString(R.string.all_upcoming_visits), "date_headers_large", false, VisitListType.FUTURE);
            dialogFragment.show(getContext(), getFragmentManager());
        } else {
            SnackbarUtils.showSnackbar(getActivity(), getString(R.string.server_error_dialog_message));
        }
    }

    public void viewVisitHistory() {
        if (mPastVisits != null) {
            ClientVisitsDialog dialogFragment = ClientVisitsDialog.newInstance(client, mPastVisits, getString(R.string.visit_history), "date_headers_large", mboConfig.getStaffPermissions().allowedToCompleteTransactionsInPointOfSaleSystem, VisitListType.PAST);
            dialogFragment.show(getContext(), getFragmentManager());
        } else {
            SnackbarUtils.showSnackbar(getActivity(), getString(R.string.server_error_dialog_message));
        }
    }
}
