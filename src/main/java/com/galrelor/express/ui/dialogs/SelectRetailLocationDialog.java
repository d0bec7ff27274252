/*
 * Lets the user move the last accessed cart to another retail location from a sorted single-choice
 * list. onCreateDialogView loads the staff locations and restores the client from the retained
 * non-config instance or the arguments. It then checks the row for the cart's current location,
 * and tapping a row calls changeLocation. changeLocation asks the cart manager to move the cart
 * and shows a loading overlay while waiting. A failed first try offers a confirmation that retries
 * with tryAgain set. Success calls Stripe.invalidate and dismisses, and errors appear as snackbars
 * on the host, which is cast to CartActivity.
 */
package com.galrelor.express.ui.dialogs;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;

import com.android.volley.VolleyError;
import com.galrelor.android.api.sales.model.pos.cart.ChangeCartLocationResponse;
import com.galrelor.express.R;
import com.galrelor.express.arch.BehaviorLogger;
import com.galrelor.express.databinding.DialogSelectRetailLocationBinding;
import com.galrelor.express.feature.sales.terminals.Stripe;
import com.galrelor.express.ui.activities.CartActivity;
import com.galrelor.express.ui.misc.SnackbarUtils;
import com.galrelor.mbbizsdk.arch.providers.SDKCartManagerProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.models.subscriber.ExpressCart;
import com.galrelor.mbbizsdk.util.SDKUtilities;

import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.Nullable;

/**
 * Dialog that allows a user to choose a retail location.
 */
public class SelectRetailLocationDialog extends FullscreenDialog {

    private static final String KEY_BUNDLE_CLIENT = "KEY_BUNDLE_CLIENT";
    /**
     * Holds the last tapped location id; it stays -1 until a row is tapped.
     */
    private int newLocation = -1;
    protected IMBOConfig configuration;
    private Client client;
    private DialogSelectRetailLocationBinding binding;
    private ExpressCart cart;

    public SelectRetailLocationDialog(){
        // Retaining the instance keeps this fragment object, with its fields, across configuration
        // changes.
        setRetainInstance(true);
    }

    /**
     * Compares against the cart's current location first, so tapping the already-current location
     * only closes the dialog and makes no request. tryAgain is false for a row tap and true when
     * the user confirms the retry prompt.
     */
    private void changeLocation(int locationId, boolean tryAgain) {
        int currentLocationId = cart.getCart().getLocation().getLocationId();
        if (currentLocationId == locationId) {
            dismiss();
            return;
        }
        setLoading(true);

        SDKCartManagerProvider.getCartManager().changeLocation(cart, locationId, tryAgain, new SDKUtilities.CompletionListener<ChangeCartLocationResponse>() {
            @Override
            public void onData(ChangeCartLocationResponse data) {
                handleChangeResponse(data);
            }

            @Override
            public void onErrorResponse(VolleyError error) {
                // A request error always ends in a snackbar, with no retry prompt.
                setLoading(false);
                SnackbarUtils.showSnackbar((CartActivity) getContract(), getString(R.string.server_error_dialog_message));
            }

            public void handleChangeResponse(ChangeCartLocationResponse response) {
                // There are three outcomes. Success closes the dialog. A failure on the retry
                // attempt shows a snackbar. A failure on the first attempt asks whether to retry,
                // and Yes calls changeLocation again with tryAgain true, so the prompt appears at
                // most once per tap.
                setLoading(false);
                if (response.isSuccess()) {
                    BehaviorLogger.logInteraction("Retail", "Change Location: Success");
                    Stripe.invalidate();
                    dismiss();
                } else if (tryAgain) {
                    SnackbarUtils.showSnackbar((CartActivity) getContract(), getString(R.string.server_error_dialog_message));
                } else {
                    BehaviorLogger.logInteraction("Retail", "Change Location: Error Dialog Viewed");
                    new AlertDialog.Builder(getContext())
                            .setTitle(R.string.change_location_error_title)
                            .setMessage(R.string.change_location_error_message)
                            .setPositiveButton(getString(R.string.yes), (dialog, which) -> changeLocation(locationId, true))
                            .setNegativeButton(getString(R.string.cancel), null)
                            .show();
                }
            }
        });
    }

    public static SelectRetailLocationDialog newInstance(Client client) {
        SelectRetailLocationDialog dialog = new SelectRetailLocationDialog();
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BUNDLE_CLIENT, client);

        dialog.setArguments(bundle);
        return dialog;
    }

    private void setLoading(boolean loading) {
        // Requires binding, which exists only after onCreateDialogView has run.
        binding.loadingLayout.loadingLayout.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    protected View onCreateDialogView(final LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        configuration = SDKMBOConfigProvider.getInstance();
        List<Location> locations = configuration.getStaff().getLocations();
        // Sorted before the adapter and the checking loop are built, so both use the same order of
        // positions.
        Collections.sort(locations, Location.getLocationComparator());

        getToolbar().setTitle(getString(R.string.location));
        binding = DataBindingUtil.inflate(inflater, R.layout.dialog_select_retail_location, container, false);

        // A retained client takes precedence over the arguments, so the client returned from
        // onRetainNonConfigInstance is reused when present.
        if (getLastRetainNonConfigInstance() != null) {
            this.client = (Client) getLastRetainNonConfigInstance();
        } else {
            this.client = (Client) getArguments().getSerializable(KEY_BUNDLE_CLIENT);
        }

        // Both a client and a last accessed cart are required. Without either, the view is never
        // built and IllegalArgumentException is thrown.
        if (this.client == null) throw new IllegalArgumentException("No client found to work with");

        cart = SDKCartManagerProvider.getCartManager().getLastAccessedCart();
        if (cart == null) throw new IllegalArgumentException("Client cart not initialized");

        ArrayAdapter adapter = new ArrayAdapter<Location>(getActivity(), R.layout.radio_button_textview, locations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                if (convertView == null) {
                    // Inflating with a null parent means the row root's layout parameters from XML
                    // are not applied.
                    convertView = inflater.inflate(R.layout.radio_button_textview, null);
                }

                TextView textView = (TextView) convertView.findViewById(R.id.checked_textview);
                textView.setText(getItem(position).getName());

                return convertView;
            }
        };

        binding.locationList.setAdapter(adapter);
        binding.locationList.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        binding.locationList.setOnItemClickListener((parent, view, position, id) -> {
            Location selectedLocation = (Location) binding.locationList.getItemAtPosition(position);
            // Location ids are strings but cart location ids are ints, so the id is parsed; a
            // non-numeric id throws NumberFormatException.
            newLocation = Integer.parseInt(selectedLocation.getId());
            changeLocation(newLocation, false);
        });

        // Checks the row whose id matches the cart's current location. If none matches, no row
        // starts checked.
        int currentLocationId = cart.getCart().getLocation().getLocationId();
        for (int i = 0; i < locations.size(); i++) {
            Location location = locations.get(i);
            if (currentLocationId == Integer.parseInt(location.getId())) {
                binding.locationList.setItemChecked(i, true);
                break;
            }
        }
        // Exposes this dialog to the layout's data binding expressions.
        binding.setDialog(this);
        return binding.getRoot();
    }

    @Override
    public Object onRetainNonConfigInstance() {
        return this.client;
    }
}
