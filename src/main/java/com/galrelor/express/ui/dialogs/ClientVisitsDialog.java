/*
 * Shows a client's visits in a fullscreen list and loads older visits in six-month windows as the
 * user nears the end of the list. newInstance keeps the visit list in a static field and puts the
 * client, title, display mode, sale permission and list type in the arguments. onCreate builds the
 * adapter and a paging model from the client's creation date and the last header date of that
 * list. Scrolling near the end asks the model for the next window. The bus response, received only
 * while the dialog is resumed, clears the in-flight flag and redraws the list.
 */
package com.galrelor.express.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.galrelor.express.databinding.DialogClientUnpaidVisitsBinding;
import com.galrelor.express.ui.adapters.VisitArrayAdapter;
import com.galrelor.express.ui.misc.VisitListType;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.arch.events.ClientDataRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.squareup.otto.Subscribe;

import java.util.Calendar;
import java.util.List;

import org.jetbrains.annotations.Nullable;

public class ClientVisitsDialog extends FullscreenDialog {
    private static final String CLIENT = "CLIENT";
    private static final String TITLE = "TITLE";
    private static final String DISPLAY_MODE = "DISPLAY_MODE";
    private static final String ALLOWED_TO_MAKE_SALE = "ALLOWED_TO_MAKE_SALE";
    private static final String VISIT_LIST_TYPE = "VISIT_LIST_TYPE";
    private VisitArrayAdapter mUnpaidVisitsListAdapter;
    /**
     * Shared by all instances and handed to the adapter directly, so rows added to that list
     * elsewhere appear here after a redraw.
     */
    private static List<VisitArrayAdapter.VisitListItem> cachedVisits;
    private ClientVisitsDataModel clientVisitsDataModel;
    private boolean fetchingData;
    private String mTitle;

    private static ClientVisitsDataModel getDataModel(Client client) {

        Calendar creationDate = client != null ? client.getCreationDate() : null;
        // Cloned because the model moves this date back on each fetch, which leaves the header's
        // own Calendar unchanged.
        Calendar currentDate = (Calendar) VisitArrayAdapter.getLastHeaderDate(cachedVisits).clone();

        // With no client the creation date is null, so hasMoreVisits is false and no older visits
        // are requested.
        return new ClientVisitsDataModel(client, creationDate, currentDate);
    }

    public static ClientVisitsDialog newInstance(@Nullable Client client,
                                                 List<VisitArrayAdapter.VisitListItem> visits,
                                                 String toolbarTitle,
                                                 String serviceTerm,
                                                 boolean allowedToMakeSale,
                                                 VisitListType listType) {
        ClientVisitsDialog dialog = new ClientVisitsDialog();
        Bundle args = new Bundle();
        ClientVisitsDialog.cachedVisits = visits;
        args.putSerializable(CLIENT, client);
        args.putString(TITLE, toolbarTitle);
        args.putString(DISPLAY_MODE, serviceTerm);
        args.putBoolean(ALLOWED_TO_MAKE_SALE, allowedToMakeSale);
        args.putSerializable(VISIT_LIST_TYPE, listType);
        dialog.setArguments(args);
        return dialog;
    }

    @Subscribe
    public void gotMoreVisits(ClientDataRepositoryEvents.ClientVisitsResponseEvent event) {
        fetchingData = false;
        // The visit history beneath, subscribed before this dialog, has added the page to the list
        // they share, so the list is redrawn.
        mUnpaidVisitsListAdapter.notifyDataSetChanged();
        // An empty page of visits that are not unpaid adds no rows, so scrolling may not trigger
        // the next window; instead the next window is requested at once while history remains.
        if (!event.isUnpaid() && event.getVisits().isEmpty() && clientVisitsDataModel.hasMoreVisits()) {
            clientVisitsDataModel.fetchMoreVisits();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An instance recreated from saved state is dismissed right away
        if(savedInstanceState != null) {
            dismiss();
            return;
        }
        // These defaults apply when there are no arguments: unpaid list type, no client, no
        // display mode, and sales not allowed.
        VisitListType listType = VisitListType.UNPAID;
        Client client = null;
        String displayMode = null;
        boolean allowMakingAsale = false;
        if (getArguments() != null) {
            client = (Client) getArguments().getSerializable(CLIENT);
            mTitle = getArguments().getString(TITLE, null);
            displayMode = getArguments().getString(DISPLAY_MODE, null);
            allowMakingAsale = getArguments().getBoolean(ALLOWED_TO_MAKE_SALE, false);
            listType = (VisitListType) getArguments().getSerializable(VISIT_LIST_TYPE);
        }

        // cachedVisits must already be set, because getDataModel reads its last header date.
        clientVisitsDataModel = getDataModel(client);

        mUnpaidVisitsListAdapter = new VisitArrayAdapter(cachedVisits, displayMode, listType);
        mUnpaidVisitsListAdapter.setAllowedToMakeSale(allowMakingAsale);
    }

    @Override
    protected View onCreateDialogView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        final DialogClientUnpaidVisitsBinding view = DialogClientUnpaidVisitsBinding.inflate(inflater, container, false);

        getToolbar().setTitle(mTitle);

        view.unpaidVisitsDialogListView.setAdapter(mUnpaidVisitsListAdapter);
        view.unpaidVisitsDialogListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            private final int prefetchThreshold = 5;

            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if (fetchingData || !clientVisitsDataModel.hasMoreVisits()) {
                    return;
                }
                // Fetches when the last visible row is within five rows of the end. With first 10,
                // visible 8 and total 22, the sum is 23 ≥ 22, so it fetches; with total 24 it
                // waits.
                if (firstVisibleItem + visibleItemCount + prefetchThreshold >= totalItemCount) {
                    // Set before the request, so further scroll callbacks start no second fetch
                    // until gotMoreVisits clears it.
                    fetchingData = true;
                    clientVisitsDataModel.fetchMoreVisits();
                }
            }
        });
        return view.getRoot();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Registered only while resumed, so responses that arrive while the dialog is paused are
        // not received here.
        SDKBusProvider.getInstance().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        SDKBusProvider.getInstance().register(this);
    }

    private static class ClientVisitsDataModel {
        private final Client client;
        private final Calendar creationDate;
        /**
         * Start of the earliest window requested so far; each fetch moves it back.
         */
        private Calendar currentDate;

        ClientVisitsDataModel(Client client, Calendar creationDate, Calendar currentDate) {
            this.client = client;
            this.creationDate = creationDate;
            this.currentDate = currentDate;
        }

        /**
         * Each window ends one day before the previous start and begins six months before that
         * end. From 15 March, the end becomes 14 March and the new start 14 September of the year
         * before.
         */
        void fetchMoreVisits() {
            currentDate.add(Calendar.DAY_OF_MONTH, -1);
            final Calendar endDate = currentDate;
            // The end keeps the old object while currentDate becomes a copy, so the six-month step
            // does not move the end as well.
            currentDate = (Calendar) endDate.clone();
            currentDate.add(Calendar.MONTH, -6);
            MBSDK.repositories.getClientDataRepository().requestClientVisits(client, false, currentDate.getTime(), endDate.getTime());
        }

        boolean hasMoreVisits() {
            // Paging stops once the window start reaches or passes the creation date; a null
            // creation date stops it from the start.
            return creationDate != null && currentDate.after(creationDate);
        }
    }
}
