/*
 * Shows one client's account summary: unpaid visits, purchased contracts, services split into
 * active and inactive, purchases and the account balance. Once both a client and a view exist,
 * updateData builds each section's adapter and fires its request, and the answers come back as
 * Otto events handled by the @Subscribe methods, which filter by the client's RSSID, fill the
 * lists and toggle card visibility. Each of the four sections keeps a requested/received flag
 * pair, and checkDoneLoading clears the host's loading state only when all eight flags are true.
 * Contracts are fetched page by page here into mAllContracts, and a loaded or error event is
 * posted once paging stops.
 */
package com.galrelor.express.ui.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.pos.catalog.ContractItemMetadataTemplate;
import com.galrelor.android.api.sales.model.pos.contracts.ContractsPurchaseHistorySummary;
import com.galrelor.android.api.sales.model.pos.contracts.PurchaseContractSummary;
import com.galrelor.android.util.SafeGson;
import com.galrelor.express.R;
import com.galrelor.express.arch.events.ui.ClientPurchasedContractsListAdapterEvents;
import com.galrelor.express.arch.events.ui.ClientPurchasesListAdapterEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.databinding.FragmentClientAccountDetailsBinding;
import com.galrelor.express.feature.sales.details.activities.SaleDetailActivity;
import com.galrelor.express.ui.activities.ClientProfileActivity;
import com.galrelor.express.ui.activities.ClientPurchasedContractDetailsActivity;
import com.galrelor.express.ui.activities.ClientPurchasesActivity;
import com.galrelor.express.ui.adapters.ClientPurchasedContractsListAdapter;
import com.galrelor.express.ui.adapters.ClientPurchasesListAdapter;
import com.galrelor.express.ui.adapters.LimitedAdapter;
import com.galrelor.express.ui.adapters.ServicesListAdapter;
import com.galrelor.express.ui.adapters.VisitArrayAdapter;
import com.galrelor.express.ui.dialogs.ClientPurchasedContractsDialog;
import com.galrelor.express.ui.dialogs.ClientSeriesOnAccountDialog;
import com.galrelor.express.ui.dialogs.ClientVisitsDialog;
import com.galrelor.express.ui.mappers.ClientPurchasedContractsMapper;
import com.galrelor.express.ui.mappers.SaleMapper;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.express.ui.misc.VisitListType;
import com.galrelor.express.ui.viewmodels.ClientPurchasedContractsVM;
import com.galrelor.express.ui.viewmodels.SaleVM;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.arch.events.ClientDataRepositoryEvents;
import com.galrelor.mbbizsdk.arch.events.ClientRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.data.ClientDataRepository;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.ClientService;
import com.galrelor.mbbizsdk.models.soap.Sale;
import com.galrelor.mbbizsdk.models.soap.Visit;
import com.galrelor.mbbizsdk.util.NumberUtils;
import com.squareup.otto.Subscribe;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.Unit;

import org.jetbrains.annotations.Nullable;

import timber.log.Timber;

/**
 * Reports loading state through its Contract, and requestClientContracts casts the hosting
 * activity to ClientProfileActivity, so the fragment must live inside one.
 */
public class ClientAccountDetailsFragment extends ContractFragment<ClientAccountDetailsFragment.Contract> {

    /**
     * Created in setupUnpaidVisitsCard; onClientVisitsReceived dereferences it, so the visits
     * request must always be issued after it exists.
     */
    private LimitedAdapter<VisitArrayAdapter> mUnpaidVisitsListAdapter;
    /**
     * Holds the event's own list object, reversed in place, so the event's list is reversed as
     * well.
     */
    private List<Visit> mUnpaidVisits;
    /**
     * Rebuilt on every services event: entries with a count of zero or less are dropped and the
     * rest split by isCurrent().
     */
    private List<ClientService> mActiveServices = new ArrayList<>();
    /**
     * Can also be replaced by the list returned from the inactive-series dialog in
     * launchClientSeriesListView.
     */
    private List<ClientService> mInactiveServices = new ArrayList<>();
    /**
     * Assigned only when a purchases event carries sales, so it stays null until the first
     * non-empty result and setViewAllCollection then leaves the button alone.
     */
    private List<Sale> mPurchases;
    /**
     * Accumulates summaries across all pages; it is recreated in requestClientContracts and
     * cleared whenever page 1 is fetched.
     */
    private List<PurchaseContractSummary> mAllContracts;
    /**
     * Derived from mAllContracts by the loaded-event handler; the inactive list keeps only
     * contracts purchased within the last year.
     */
    private List<PurchaseContractSummary> mActiveContracts;
    private List<PurchaseContractSummary> mInactiveContracts;

    /**
     * Each LimitedAdapter wraps a delegate adapter; handlers push new rows through
     * getDelegate().updateItems and then resize the matching ListView.
     */
    private LimitedAdapter<ClientPurchasesListAdapter> mPurchasesAdapter;
    private LimitedAdapter<ClientPurchasedContractsListAdapter> mActiveContractsListAdapter;
    private LimitedAdapter<ServicesListAdapter> mActiveServicesSmallListAdapter;
    private LimitedAdapter<ServicesListAdapter> mInactiveServicesSmallListAdapter;
    private LimitedAdapter<ClientPurchasedContractsListAdapter> mInactiveContractsListAdapter;

    private ClientDataRepository mClientDataRepository;

    /**
     * Null until setClient; while null, no requests are made and every client-filtered handler
     * ignores its event.
     */
    private Client mClient;
    private IMBOConfig mboConfig;

    /**
     * Date window set by requestUnpaidVisits and reused by requestClientServices; both fields stay
     * null until unpaid visits have been requested once.
     */
    private Calendar mPast;
    private Calendar mPresent;

    private static final String TAG = "ClientAccountDetailsFragment";
    /**
     * Intent extra key under which a selected contract is passed to the details activity as JSON.
     */
    public static final String CLIENT_CONTRACT_TAG = "CLIENT_PURCHASED_CONTRACT";

    /**
     * For each section, "requested" means the call was made and "received" means a matching
     * response or an error arrived; loading ends only when all four pairs are true.
     */
    private boolean requestedUnpaids = false;
    private boolean receivedUnpaids = false;

    private boolean requestedContracts = false;
    private boolean receivedContracts = false;

    private boolean requestedServices = false;
    private boolean receivedServices = false;

    private boolean requestedPurchases = false;
    private boolean receivedPurchases = false;

    /**
     * contractCount is the number of summaries gathered so far, and contractFinalCount is the
     * total the server reports; paging continues while the first is below the second.
     */
    private int contractCount;
    private int contractFinalCount;

    /**
     * Contract pages are numbered from 1; currentContractPage is incremented before each follow-up
     * request.
     */
    private static final int FIRST_CONTRACT_PAGE = 1;
    private int currentContractPage;

    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    @Nullable
    private FragmentClientAccountDetailsBinding binding;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Timber.d("onCreateView()");

        binding = FragmentClientAccountDetailsBinding.inflate(inflater, container, false);
        mboConfig = SDKMBOConfigProvider.getInstance();
        mClientDataRepository = MBSDK.repositories.getClientDataRepository();

        // Placeholder kept until a non-null balance is shown by setupAccountBalanceCard.
        binding.clientAcctDetailsAcctBalance.setText(" --- ");

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Timber.d("onViewCreated %s", mClient);
        // setClient skips updateData while there is no binding, so a client set before the view
        // existed is loaded here.
        if (mClient != null) {
            updateData();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing the flags makes the next view request every section again into its freshly
        // created adapters.
        resetRequestValues();
        binding = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        BusProvider.getInstance().unregister(this);
        // Responses posted while paused are not delivered, so a section still awaited is
        // requested again on resume.
        requestedUnpaids = receivedUnpaids;
        // Example: contracts requested but not yet received leaves requestedContracts false, so
        // updateData on resume runs setupContractsCards again, while a section already received
        // keeps its data and is not fetched again.
        requestedContracts = receivedContracts;
        requestedServices = receivedServices;
        requestedPurchases = receivedPurchases;
    }

    @Override
    public void onResume() {
        super.onResume();
        BusProvider.getInstance().register(this);
        // updateData only starts sections whose requested flag is false, so resuming after
        // everything has arrived fetches nothing new except the balance display.
        if (mClient != null && binding != null) {
            updateData();
        }
    }

    @Subscribe
    public void onPurchaseSelected(final ClientPurchasesListAdapterEvents.PurchaseSelectedEvent e) {
        Intent intent = new Intent(getContext(), SaleDetailActivity.class);
        intent.putExtra("SaleID_Extra", e.getSelectedSale().saleId);
        intent.putExtra("fromClientProfile", true);
        // Started through the activity with request code 200, so the result goes to the activity,
        // not to this fragment.
        getActivity().startActivityForResult(intent, 200);
    }

    @Subscribe
    public void onClientVisitsReceived(final ClientDataRepositoryEvents.ClientVisitsResponseEvent e) {
        // Events for other clients are ignored and leave the flags untouched.
        if (mClient != null && mClient.getRSSID().equals(e.getClientId())) {
            if (binding != null && e.getVisits() != null && !e.getVisits().isEmpty() && e.isUnpaid()) {
                binding.unpaidVisitsSpace.setVisibility(View.VISIBLE);
                binding.unpaidVisitsCard.setVisibility(View.VISIBLE);

                mUnpaidVisits = e.getVisits();
                Collections.reverse(mUnpaidVisits);

                mUnpaidVisitsListAdapter.getDelegate().updateItems(VisitArrayAdapter.buildVisitListItems(mUnpaidVisits, false));
                LimitedAdapter.setListViewHeightBasedOnChildren(binding.unpaidVisitsList);
                // The count is passed twice: once to choose the plural form and once as the format
                // argument, e.g. 3 visits gives the plural form filled with 3.
                binding.fragmentAccountDetailsUnpaidVisitHeader.setText(getResources().getQuantityString(R.plurals.unpaid_visit_plural, e.getVisits().size(), e.getVisits().size()));
                // The button appears only for more than five visits; the dialog builds its own
                // item list from the same visits with the flag set to true and the large
                // date-header style.
                setViewAllCollection(binding.unpaidVisitsViewAll, mUnpaidVisits, v -> {
                    if (mUnpaidVisits != null) {
                        List<VisitArrayAdapter.VisitListItem> unpaidsToDisplay = VisitArrayAdapter.buildVisitListItems(mUnpaidVisits, true);
                        if (unpaidsToDisplay != null && !unpaidsToDisplay.isEmpty()) {
                            ClientVisitsDialog dialog = ClientVisitsDialog.newInstance(null, unpaidsToDisplay, getString(R.string.all_unpaid_visits), "date_headers_large", mboConfig.getStaffPermissions().allowedToCompleteTransactionsInPointOfSaleSystem, VisitListType.UNPAID);
                            dialog.show(getContext(), getFragmentManager());
                        } else {
                            SnackbarUtils.showSnackbar(getActivity(), getString(R.string.server_error_dialog_message));
                        }
                    } else {
                        SnackbarUtils.showSnackbar(getActivity(), getString(R.string.server_error_dialog_message));
                    }
                });
            } else if (e.isUnpaid() && (e.getVisits() == null || e.getVisits().isEmpty())) {
                // Only set layout visibility in response to unpaid visits requests
                binding.unpaidVisitsSpace.setVisibility(View.GONE);
                binding.unpaidVisitsCard.setVisibility(View.GONE);
            }

            // Set flag for received unpaid visits
            receivedUnpaids = true;
            checkDoneLoading();
        }
    }

    @Subscribe
    public void onClientVisitsNetworkError(final ClientDataRepositoryEvents.ClientVisitsVolleyErrorEvent e) {
        // Not filtered by client, so any visits error finishes the unpaid section.
        Toast.makeText(getContext(), "Error loading client visits", Toast.LENGTH_SHORT).show();
        receivedUnpaids = true;
        checkDoneLoading();
    }

    @Subscribe
    public void onAccountClientServicesReceived(final ClientRepositoryEvents.ClientAccountServicesReceivedEvent e) {
        if (mClient != null && e.getClientId().equals(mClient.getRSSID())) {
            mActiveServices.clear();
            mInactiveServices.clear();

            for (final ClientService clientService : e.getServices()) {
                // Example: a service with a count of 0 goes into neither list and is not shown.
                if (clientService.getCount() <= 0) {
                    continue;
                }

                if (clientService.isCurrent()) {
                    mActiveServices.add(clientService);
                } else {
                    mInactiveServices.add(clientService);
                }
            }

            sortServices();

            // The argument is 1 for active services; any other value, here 2, opens the inactive
            // list.
            setViewAllCollection(binding.activeSeriesViewAll, mActiveServices, v -> launchClientSeriesListView(1));
            setViewAllCollection(binding.inactiveSeriesViewAll, mInactiveServices, v -> launchClientSeriesListView(2));

            // An empty inactive section hides its whole card, while an empty active section stays
            // visible with its empty-state text.
            if (!mInactiveServices.isEmpty()) {
                binding.inactiveSeriesCard.setVisibility(View.VISIBLE);
                binding.inactiveSeriesSpace.setVisibility(View.VISIBLE);
            } else {
                binding.inactiveSeriesCard.setVisibility(View.GONE);
                binding.inactiveSeriesSpace.setVisibility(View.GONE);
            }

            if (!mActiveServices.isEmpty()) {
                binding.activeSeriesEmptyText.setVisibility(View.GONE);
                binding.activeServicesListContainer.setVisibility(View.VISIBLE);
            } else {
                binding.activeSeriesEmptyText.setVisibility(View.VISIBLE);
                binding.activeServicesListContainer.setVisibility(View.GONE);
            }

            mActiveServicesSmallListAdapter.getDelegate().updateItems(mActiveServices);
            LimitedAdapter.setListViewHeightBasedOnChildren(binding.activeSeriesList);
            mInactiveServicesSmallListAdapter.getDelegate().updateItems(mInactiveServices);
            LimitedAdapter.setListViewHeightBasedOnChildren(binding.inactiveSeriesList);

            receivedServices = true;
            checkDoneLoading();
        }
    }

    @Subscribe
    public void onClientServicesNetworkError(final ClientRepositoryEvents.ClientAccountServicesErrorEvent e) {
        // Not filtered by client; any services error finishes the services section.
        Timber.d("Error: %s", e.getMessage());
        receivedServices = true;
        checkDoneLoading();
    }

    @Subscribe
    public void onClientContractPurchasesDataError(final ClientDataRepositoryEvents.ClientPurchasedContractsDataErrorEvent e) {
        // getContractsOnPage posts this event only when an error arrives before any summary has
        // been gathered.
        binding.activeContractsLayout.setVisibility(View.GONE);
        binding.contractsEmptyText.setVisibility(View.VISIBLE);

        binding.inactiveContractsCard.setVisibility(View.GONE);
        binding.inactiveContractsSpace.setVisibility(View.GONE);
        SnackbarUtils.showSnackbar(getActivity(), getString(R.string.request_client_purchased_contracts_failed));

        // Set flag for received contracts
        receivedContracts = true;
        checkDoneLoading();
    }

    @Subscribe
    public void onClientContractPurchasesDataReceived(final ClientDataRepositoryEvents.ClientPurchasedContractsLoadedEvent e) {
        if (mClient != null && e.getClientId().equals(mClient.getRSSID())) {
            if (mAllContracts.size() > 0) {
                mActiveContracts = new ArrayList<>();  // filter active contracts
                mInactiveContracts = new ArrayList<>();

                for (final PurchaseContractSummary contract : mAllContracts) {
                    if (contract.isActive()) {
                        mActiveContracts.add(contract);
                    } else {
                        // Both calendars start at the current time; only the purchase calendar is
                        // moved to the parsed purchase date.
                        Calendar purchaseCalendar = Calendar.getInstance();
                        Calendar oneYearAgoCalendar = Calendar.getInstance();
                        oneYearAgoCalendar.add(Calendar.YEAR, -1);
                        try {
                            // If parsing fails, purchaseCalendar keeps the current time, which is
                            // after one year ago, so the contract is still listed as inactive.
                            final Date datetime = ContractItemMetadataTemplate.ISO_DATETIME_FORMAT.parse(contract.getPurchaseDate());
                            purchaseCalendar.setTimeInMillis(datetime.getTime());
                        } catch (ParseException parseException) {
                            Lumber.e(new BreadcrumbLog(String.format("ClientAccountDetailsFragment cartPackage purchaseDate parse exception: %s", parseException.getMessage())));
                        }

                        // Example: an inactive contract bought 8 months ago is kept, while one
                        // bought 14 months ago is left out of both lists.
                        if (purchaseCalendar.after(oneYearAgoCalendar)) {
                            mInactiveContracts.add(contract);
                        }
                    }
                }

                if (mActiveContracts.size() > 0) {
                    binding.contractsEmptyText.setVisibility(View.GONE);
                    binding.activeContractsLayout.setVisibility(View.VISIBLE);

                    ArrayList<ClientPurchasedContractsVM> mapping = new ArrayList<>();
                    ClientPurchasedContractsMapper.map(mActiveContracts, mapping);
                    mActiveContractsListAdapter.getDelegate().updateItems(mActiveContractsListAdapter.getDelegate().buildDateHeaderListItems(mapping, false));
                    LimitedAdapter.setListViewHeightBasedOnChildren(binding.activeContractsList);
                } else {
                    binding.contractsEmptyText.setVisibility(View.VISIBLE);
                    binding.activeContractsLayout.setVisibility(View.GONE);
                }
                // The dialog receives the active list with true, and the inactive list below with
                // false.
                setViewAllCollection(binding.activeContractsViewAll, mActiveContracts, v -> {
                    ClientPurchasedContractsDialog dialog = ClientPurchasedContractsDialog.newInstance(mActiveContracts, true);
                    dialog.show(getContext(), getFragmentManager());
                });

                if (mInactiveContracts.size() > 0) {
                    binding.inactiveContractsCard.setVisibility(View.VISIBLE);
                    binding.inactiveContractsSpace.setVisibility(View.VISIBLE);

                    ArrayList<ClientPurchasedContractsVM> mapping = new ArrayList<>();
                    ClientPurchasedContractsMapper.map(mInactiveContracts, mapping);
                    mInactiveContractsListAdapter.getDelegate().updateItems(mInactiveContractsListAdapter.getDelegate().buildDateHeaderListItems(mapping, false));
                    LimitedAdapter.setListViewHeightBasedOnChildren(binding.inactiveContractsList);
                } else {
                    binding.inactiveContractsCard.setVisibility(View.GONE);
                    binding.inactiveContractsSpace.setVisibility(View.GONE);
                }
                setViewAllCollection(binding.inactiveContractsViewAll, mInactiveContracts, v -> {
                    ClientPurchasedContractsDialog dialog = ClientPurchasedContractsDialog.newInstance(mInactiveContracts, false);
                    dialog.show(getContext(), getFragmentManager());
                });

            } else {
                binding.activeContractsLayout.setVisibility(View.GONE);
                binding.contractsEmptyText.setVisibility(View.VISIBLE);

                binding.inactiveContractsCard.setVisibility(View.GONE);
                binding.inactiveContractsSpace.setVisibility(View.GONE);
            }

            // Set flag for received contracts
            receivedContracts = true;
            checkDoneLoading();
        }
    }

    @Subscribe
    public void onClientContractSelected(final ClientPurchasedContractsListAdapterEvents.ContractSelectedEvent e) {
        PurchaseContractSummary selectedContract = e.getSelectedContract();
        Intent intent = new Intent(getContext(), ClientPurchasedContractDetailsActivity.class);
        // The whole summary travels as a JSON string under CLIENT_CONTRACT_TAG.
        intent.putExtra(CLIENT_CONTRACT_TAG, SafeGson.toJson(selectedContract));
        startActivity(intent);
    }

    @Subscribe
    public void onClientServiceDataReceived(final ClientDataRepositoryEvents.UpdateClientServiceDataReceivedEvent event) {
        if (mClient != null && event.getClientId().equals(mClient.getRSSID())) {
            // Re-requests services so the lists reflect the update, then marks services received
            // at once, without waiting for that new response.
            requestClientServices(mClient);
            SnackbarUtils.showSnackbar(getActivity(), getString(R.string.successfully_activated_service));

            receivedServices = true;
            checkDoneLoading();
        }
    }

    @Subscribe
    public void onClientServiceDataFailed(final ClientDataRepositoryEvents.UpdateClientServiceVolleyErrorEvent error) {
        // Not filtered by client; any update failure shows the snackbar and finishes the services
        // section.
        SnackbarUtils.showSnackbar(getActivity(), getString(R.string.failed_activate_service));

        // Set flag for received services
        receivedServices = true;
        checkDoneLoading();
    }

    @Subscribe
    public void onAlertToUpdateClientServicesReceived(final ClientDataRepositoryEvents.AlertForUpdateClientServiceEvent e) {
        Lumber.e(new BreadcrumbLog("Updating Client Service: " + e.getServiceId()));
        // Asks the repository to set a new expiration date for this client's service; mClient must
        // be set when this event arrives.
        mClientDataRepository.updateClientService(mClient.getRSSID(), e.getServiceId(), e.getNewExpirationDate());
    }

    @Subscribe
    public void onClientAccountBalanceReceived(final ClientDataRepositoryEvents.ClientAccountBalanceReceivedEvent e) {
        // The balance is not one of the four tracked sections, so this handler sets no flags.
        if (mClient != null && e.getClient().getRSSID().equals(mClient.getRSSID())) {
            setupAccountBalanceCard(e.getClient());
        }
    }

    @Subscribe
    public void onClientPurchasesNetworkError(final ClientDataRepositoryEvents.ClientPurchaseDataErrorEvent e) {
        // Set flag for received purchases
        receivedPurchases = true;
        checkDoneLoading();
    }

    @Subscribe
    public void onClientPurchasesReceived(final ClientDataRepositoryEvents.ClientPurchasesLoadedEvent e) {
        if (mClient != null && e.getClientId().equals(mClient.getRSSID())) {
            if (!e.getSales().isEmpty()) {
                mPurchases = e.getSales();
                ArrayList<SaleVM> mappedFromSaleToVM = new ArrayList<>();
                // The two localized labels are passed to SaleMapper alongside the sales.
                SaleMapper.map(e.getSales(), mappedFromSaleToVM, getString(R.string.client), getString(R.string.owner));

                // Update purchases list
                mPurchasesAdapter.getDelegate().updateItems(mPurchasesAdapter.getDelegate().buildDateHeaderListItems(mappedFromSaleToVM, false));
                LimitedAdapter.setListViewHeightBasedOnChildren(binding.purchasesList);

                binding.purchasesEmptyText.setVisibility(View.GONE);
                binding.purchasesListContainer.setVisibility(View.VISIBLE);
            } else {
                binding.purchasesListContainer.setVisibility(View.GONE);
                binding.purchasesEmptyText.setVisibility(View.VISIBLE);
            }
            // The client ID is sent under both extras, and the result goes to the activity with
            // request code 200.
            setViewAllCollection(binding.purchasesViewAll, mPurchases, v -> {
                Intent intent = new Intent(getActivity(), ClientPurchasesActivity.class);
                Timber.d("Client ID: %s", mClient.getID());
                Timber.d("Client FData: %s", mClient.getID());

                intent.putExtra("client_id", mClient.getID());
                intent.putExtra("client_fdata_id", mClient.getID());
                getActivity().startActivityForResult(intent, 200);
            });

            // Set flag for received purchases
            receivedPurchases = true;
            checkDoneLoading();
        }
    }

    /**
     * Can be called before or after the view exists; without a binding, loading is deferred to
     * onViewCreated.
     */
    public void setClient(final Client client) {
        mClient = client;
        Timber.d("clientReady(), making API requests");
        if (binding != null) {
            updateData();
        }
    }

    /**
     * Must run before the first services request, because it sets the mPast/mPresent window that
     * requestClientServices reuses.
     */
    public void requestUnpaidVisits(final Client client) {
        // Request unpaid visits
        requestedUnpaids = true;
        // Get visits from 5 years ago up to 1 year ahead
        mPast = Calendar.getInstance();
        mPast.add(Calendar.YEAR, -5);

        mPresent = Calendar.getInstance();
        mPresent.add(Calendar.YEAR, 1);

        mClientDataRepository.requestClientVisits(client, true, mPast.getTime(), mPresent.getTime());
    }

    public void requestPurchases(final Client client) {
        requestedPurchases = true;
        mClientDataRepository.requestClientPurchases(client, false);
    }

    /**
     * Also clears "requested", so updateData will fire every section again.
     */
    public void resetRequestValues() {
        requestedUnpaids = false;
        receivedUnpaids = false;

        requestedContracts = false;
        receivedContracts = false;

        requestedServices = false;
        receivedServices = false;


        requestedPurchases = false;
        receivedPurchases = false;
    }

    // 1 shows active services, any other value inactive ones
    private void launchClientSeriesListView(int seriesToDisplay) {
        // The dialog gets a copy of the list, so its changes reach the fields only through the
        // dismiss handling below.
        final ClientSeriesOnAccountDialog dialog = ClientSeriesOnAccountDialog.newInstance(seriesToDisplay == 1 ? new ArrayList<>(mActiveServices) : new ArrayList<>(mInactiveServices),
                seriesToDisplay == 1);
        dialog.show(getContext(), getFragmentManager());
        // Example: four inactive services and the dialog returns three, so the sizes differ, the
        // list is replaced, redrawn and services are requested again; equal sizes change nothing.
        dialog.setOnDismissListener(() -> {
            // Only update inactive series list
            // If the client chose to re-activate a service,
            // the change will be reflected in their account overview list,
            // not their profile's services-on-account card list
            if (!dialog.isShowingActiveService()) {
                List<ClientService> updatedList = dialog.getClientServicesData();
                if (mInactiveServices.size() != updatedList.size()) {
                    mInactiveServices = dialog.getClientServicesData();
                    mInactiveServicesSmallListAdapter.getDelegate().updateItems(mInactiveServices);
                    LimitedAdapter.setListViewHeightBasedOnChildren(binding.inactiveSeriesList);
                    requestClientServices(mClient);
                }
            }
        });
    }

    /**
     * A null collection leaves the button as it is. Otherwise it is shown only above five items: 5
     * hides it and 6 shows it. The listener is attached even while the button is hidden.
     */
    private void setViewAllCollection(final Button button, final Collection collection, final View.OnClickListener onClickListener) {
        if (collection == null) {
            return;
        }

        button.setVisibility(collection.size() > 5 ? View.VISIBLE : View.GONE);
        button.setOnClickListener(onClickListener);
    }

    private void setupAccountBalanceCard(Client client) {
        // A null balance leaves the previous text, which at first is the " --- " placeholder.
        if (client.getAccountBalance() != null) {
            binding.clientAcctDetailsAcctBalance.setText(NumberUtils.convertValueToCurrencyFormat(client.getAccountBalance()));
            NumberUtils.setCurrencyTextViewColor(binding.clientAcctDetailsAcctBalance, client.getAccountBalance(), R.color.textColorSecondary);
        }
    }

    /**
     * The adapter must exist before the request, since onClientPurchasesReceived writes through
     * mPurchasesAdapter.
     */
    private void setupPurchasesCard() {
        // Instantiate purchases adapter
        mPurchasesAdapter = new LimitedAdapter<>(new ClientPurchasesListAdapter(new ArrayList<>()));
        binding.purchasesList.setAdapter(mPurchasesAdapter);

        requestPurchases(mClient);
    }

    private void setupContractsCards() {
        // Instantiate client active contracts adapter
        mActiveContractsListAdapter = new LimitedAdapter<>(new ClientPurchasedContractsListAdapter(new ArrayList<>()));
        binding.activeContractsList.setAdapter(mActiveContractsListAdapter);

        // Instantiate client inactive contracts adapter
        mInactiveContractsListAdapter = new LimitedAdapter<>(new ClientPurchasedContractsListAdapter(new ArrayList<>()));
        binding.inactiveContractsList.setAdapter(mInactiveContractsListAdapter);

        requestClientContracts();
    }

    /**
     * Turns the host's progress spinner on, then restarts paging with a new accumulator from page
     * 1.
     */
    private void requestClientContracts() {
        // Set requested contracts
        requestedContracts = true;

        // Enable progress bar spinner
        ClientProfileActivity activity = (ClientProfileActivity) getActivity();
        activity.setIndeterminateProgressBarVisibility(true);
        mAllContracts = new ArrayList<>();
        currentContractPage = FIRST_CONTRACT_PAGE;

        // For pagination, start at first page
        getContractsOnPage(FIRST_CONTRACT_PAGE);
    }

    /**
     * Callbacks chain the pages. Example: with a reported count of 25 and 10 per page, totals of
     * 10 and 20 trigger pages 2 and 3, and 25 posts the loaded event. A page with no response or
     * no summaries posts nothing. The site id must parse as an int.
     */
    private void getContractsOnPage(final int pageCount) {
        if (FIRST_CONTRACT_PAGE == pageCount) {
            mAllContracts.clear();
        }

        mClientDataRepository.getClientPurchasedContracts(pageCount,
                Integer.parseInt(mboConfig.getSite().getId()),
                mClient,
                null,
                null,
                (Object answer) -> {
                    // The repository's listener is untyped; it answers the summary page.
                    ContractsPurchaseHistorySummary response = (ContractsPurchaseHistorySummary) answer;
                    if (response != null && response.getSummaries() != null) {
                        mAllContracts.addAll(new ArrayList<>(Arrays.asList(response.getSummaries())));
                        contractFinalCount = response.getCount();
                        contractCount = mAllContracts.size();
                        if (contractCount < contractFinalCount) {
                            getContractsOnPage(++currentContractPage);
                        } else {
                            SDKBusProvider.getInstance().post(new ClientDataRepositoryEvents.ClientPurchasedContractsLoadedEvent(mClient.getRSSID()));
                        }
                    }
                },
                (VolleyError error) -> {
                    // An error after at least one page counts as success with partial data; only
                    // an error before any summary reports failure.
                    if (mAllContracts.isEmpty()) {
                        SDKBusProvider.getInstance()
                                .post(new ClientDataRepositoryEvents.ClientPurchasedContractsDataErrorEvent(error, error.getMessage()));
                    } else {
                        SDKBusProvider.getInstance()
                                .post(new ClientDataRepositoryEvents.ClientPurchasedContractsLoadedEvent(mClient.getRSSID()));
                    }
                });
    }

    private void setupClientServicesCard() {
        // Instantiate client active services small adapter
        mActiveServicesSmallListAdapter = new LimitedAdapter<>(new ServicesListAdapter(new ArrayList<>()));
        binding.activeSeriesList.setAdapter(mActiveServicesSmallListAdapter);

        // Instantiate client inactive services small adapter
        mInactiveServicesSmallListAdapter = new LimitedAdapter<>(new ServicesListAdapter(new ArrayList<>()));
        binding.inactiveSeriesList.setAdapter(mInactiveServicesSmallListAdapter);

        requestClientServices(mClient);
    }

    private void setupUnpaidVisitsCard() {
        // Instantiate unpaid visits adapter
        mUnpaidVisitsListAdapter = new LimitedAdapter<>(new VisitArrayAdapter(new ArrayList<>(), "date_headers_small", VisitListType.UNPAID));
        // The staff permission decides whether the small unpaid-visits list allows making a sale;
        // the "view all" dialog reads the same permission.
        mUnpaidVisitsListAdapter.getDelegate().setAllowedToMakeSale(mboConfig.getStaffPermissions().allowedToCompleteTransactionsInPointOfSaleSystem);
        binding.unpaidVisitsList.setAdapter(mUnpaidVisitsListAdapter);

        requestUnpaidVisits(mClient);
    }

    private void requestClientServices(final Client client) {
        requestedServices = true;
        // Sends whatever mPast/mPresent hold, which is the window from the last unpaid-visits
        // request, or null if there was none.
        mClientDataRepository.getClientAccountServices(client, mPast, mPresent);
    }

    /**
     * Both lists are sorted in ascending natural order of getExpirationDate().getTime(), so the
     * earliest expiry comes first.
     */
    private void sortServices() {
        // Sort active services by expiration date
        Collections.sort(mActiveServices, (o1, o2) -> o1.getExpirationDate().getTime().compareTo(o2.getExpirationDate().getTime()));

        // Sort inactive services by expiration date
        Collections.sort(mInactiveServices, (o1, o2) -> o1.getExpirationDate().getTime().compareTo(o2.getExpirationDate().getTime()));
    }

    private void checkDoneLoading() {
        // Every section needs both flags; a section that was never requested keeps loading on,
        // even if nothing failed.
        if (requestedContracts && receivedContracts &&
                requestedServices && receivedServices &&
                requestedPurchases && receivedPurchases &&
                requestedUnpaids && receivedUnpaids) {
            getContract().setAccountLoading(false);
        }
    }

    private void updateData() {
        // Loading is switched on first, so the checkDoneLoading calls below and in the handlers
        // are what switch it off.
        getContract().setAccountLoading(true);

        // If client is not active, mark unpaid visits and services as already loaded
        if (!mClient.isActive()) {
            requestedUnpaids = true;
            receivedUnpaids = true;

            requestedServices = true;
            receivedServices = true;
        }

        // Checked here in case every section was already done, for example on a resume after all
        // responses arrived.
        checkDoneLoading();

        // Unpaid visits
        if (!requestedUnpaids) {
            // Runs before the services setup so the mPast/mPresent window exists when services are
            // requested.
            setupUnpaidVisitsCard();
        }

        // Contracts
        if (!requestedContracts) {
            setupContractsCards();
        }

        // Services
        if (!requestedServices) {
            setupClientServicesCard();
        }

        if (!requestedPurchases) {
            setupPurchasesCard();
        }

        // Account balance
        setupAccountBalanceCard(mClient);
    }

    /**
     * Host callback for the overall loading state; the kotlin Unit it returns is ignored here.
     */
    public interface Contract {
        Unit setAccountLoading(boolean accountLoading);
    }
}
