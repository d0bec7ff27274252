/*
 * Lists a client's active or inactive services in a fullscreen dialog and reacts to service-update
 * events from an app-wide bus. newInstance puts the services and the active flag in the arguments.
 * onCreate reads them, builds the adapter and registers on the bus until onDestroy. An update
 * alert asks the repository to change a service's expiration date. The matching response removes
 * that service from an inactive list and shows a confirmation, and a failure event shows an error
 * message.
 */
package com.galrelor.express.ui.dialogs;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galrelor.express.util.BundleUtilsKt;
import com.galrelor.express.R;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.databinding.ClientSeriesOnAccountDialogBinding;
import com.galrelor.express.ui.adapters.ServicesListAdapter;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.mbbizsdk.MBSDK;
import com.galrelor.mbbizsdk.arch.events.ClientDataRepositoryEvents;
import com.galrelor.mbbizsdk.data.ClientDataRepository;
import com.galrelor.mbbizsdk.models.soap.ClientService;
import com.squareup.otto.Subscribe;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ClientSeriesOnAccountDialog extends FullscreenDialog {

    public static final int SERIES_TYPE_ACTIVE = 1;
    public static final int SERIES_TYPE_INACTIVE = 2;
    /**
     * Lets the confirmation message run on the main thread, whatever thread delivered the bus
     * event.
     */
    private Handler mainHandler;
    private static final String SHOW_ACTIVE_SERVICES = "SHOW_ACTIVE_SERVICES";
    private static final String SERVICES = "SERVICES";
    private ClientDataRepository mClientDataRepository;
    private boolean mShowActiveServices;
    private ClientSeriesOnAccountDialogBinding binding;
    private ServicesListAdapter mServiceListAdapter;
    private List<ClientService> mClientServices;

    public static ClientSeriesOnAccountDialog newInstance(List<ClientService> clientServices, boolean isActive) {
        ClientSeriesOnAccountDialog dialog = new ClientSeriesOnAccountDialog();
        Bundle args = new Bundle();
        BundleUtilsKt.putSerializableList(args, SERVICES, clientServices);
        args.putBoolean(SHOW_ACTIVE_SERVICES, isActive);
        dialog.setArguments(args);
        return dialog;
    }

    @Subscribe
    public void alertToUpdateClientServices(ClientDataRepositoryEvents.AlertForUpdateClientServiceEvent alertForUpdateClientServiceEvent) {
        // Sends "nil" as the client id; clientServiceUpdate ignores responses that carry any other
        // id.
        mClientDataRepository.updateClientService("nil", alertForUpdateClientServiceEvent.getServiceId(), alertForUpdateClientServiceEvent.getNewExpirationDate());
    }

    @Subscribe
    public void clientServiceUpdate(ClientDataRepositoryEvents.UpdateClientServiceDataReceivedEvent clientServiceDataReceivedEvent) {
        if(!clientServiceDataReceivedEvent.getClientId().equals("nil"))
        {
            return;
        }

        // Only the inactive list changes, dropping the service the confirmation calls activated;
        // when the active list is shown, nothing happens.
        if(!isShowingActiveService()) {
            //remove the service we changed from the inactive list
            final String changedServiceId = clientServiceDataReceivedEvent.getClientService().getId();
            ClientService serviceToRemove = null;
            // The whole list is scanned, so with duplicate ids the last match is removed; with no
            // match serviceToRemove stays null and the remove call takes nothing out unless the
            // list holds a null.
            for(ClientService service: mClientServices) {
                if(service.getId().equals(changedServiceId)) {
                    serviceToRemove = service;
                }
            }

            mClientServices.remove(serviceToRemove);
            mServiceListAdapter.updateItems(mClientServices);

            // The binding is null between onDestroyView and the next view creation, so the list is
            // reattached only when a view exists.
            if(binding != null) {
                binding.clientSeriesDialogActiveSeriesList.setAdapter(mServiceListAdapter);
            }

            // getActivity is checked when the posted task runs, since the dialog may be detached
            // by then.
            mainHandler.post(() -> {
                if(getActivity() != null) {
                    SnackbarUtils.showSnackbar(getActivity(), "Successfully activated service");
                }
            });

        }
    }

    @Subscribe
    public void clientServiceUpdateFailed(ClientDataRepositoryEvents.UpdateClientServiceVolleyErrorEvent errorEvent) {
        SnackbarUtils.showSnackbar(getActivity(), "Failed to activate service");
    }

    public List<ClientService> getClientServicesData() {
        return mClientServices;
    }

    public boolean isShowingActiveService() {
        return mShowActiveServices;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before registering on the bus, so every event handler finds it set.
        mainHandler = new Handler(Looper.getMainLooper());
        if (getArguments() != null) {
            mClientServices = BundleUtilsKt.getSerializableList(getArguments(), SERVICES);
            mServiceListAdapter = new ServicesListAdapter(mClientServices);
            mShowActiveServices = getArguments().getBoolean(SHOW_ACTIVE_SERVICES);
        }
        // Registered for the fragment's whole life until onDestroy unregisters it, so events can
        // arrive while no view exists.
        BusProvider.getInstance().register(this);
        mClientDataRepository = MBSDK.repositories.getClientDataRepository();
    }

    @Nullable
    @Override
    public View onCreateDialogView(@NotNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = ClientSeriesOnAccountDialogBinding.inflate(inflater, container, false);
        getToolbar().setTitle(getString(R.string.account_details));

        // The header keeps its layout text for the active list and is replaced only for the
        // inactive one.
        if (!mShowActiveServices) {
            binding.clientSeriesAccountSectionHeaderText.setText(requireContext().getString(R.string.inactive_passes));
        }

        binding.clientSeriesDialogActiveSeriesList.setAdapter(mServiceListAdapter);
        return binding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the binding lets the old view go; the event handler checks it for null before
        // use.
        binding = null;
    }

    @Override
    public void onDestroy() {
        BusProvider.getInstance().unregister(this);
        super.onDestroy();
    }
}
