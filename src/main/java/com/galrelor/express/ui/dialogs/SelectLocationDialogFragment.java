/*
 * Lets the staff user pick one location from the configured staff locations in a single-choice
 * list. The result goes to the host contract, cast to SelectLocationDialogListener. The list is
 * sorted, and a starting row is checked: the staff default location if the list contains it,
 * otherwise the lowest numeric id. Submit reports the checked location and sets itemSelected,
 * which tells onDismiss not to report a negative result. When opened from login, the dialog cannot
 * be cancelled.
 */
package com.galrelor.express.ui.dialogs;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.galrelor.express.R;
import com.galrelor.express.ui.fragments.ContractDialogFragment;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.Location;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

/**
 * Dialog that allows a user to choose a location.
 *
 * NOTE: when shown from login, the user must select a location in order to proceed.
 */
public class SelectLocationDialogFragment extends ContractDialogFragment {

    private static final String ARG_FROM_LOGIN = "arg_from_login";
    /**
     * Both the staff location list and the current location comparison in Submit come from this
     * config.
     */
    protected IMBOConfig configuration = SDKMBOConfigProvider.getInstance();

    /**
     * If the location has been properly selected.
     */
    private boolean itemSelected = false;
    /**
     * Read from the arguments in onCreateView and passed to both listener callbacks.
     */
    private boolean isLogin = false;

    /**
     * Get the location with the lowest id.
     *
     * @param locations the locations to choose from
     * @return the position of the location with the lowest id
     */
    private int getDefaultCheckedPosition(List<Location> locations) {
        // Example: ids "12", "5", "30" give position 1. Ties keep the earlier index because the
        // comparison is strict, and an empty list returns 0. Integer.valueOf throws
        // NumberFormatException for a non-numeric id.
        int position = 0;
        int lowestId = Integer.MAX_VALUE;
        for (int i = 0; i < locations.size(); i++) {
            Location location = locations.get(i);
            int id = Integer.valueOf(location.getId());
            if (id < lowestId) {
                lowestId = id;
                position = i;
            }
        }

        return position;
    }

    public static SelectLocationDialogFragment newInstance(boolean isLogin) {
        Bundle args = new Bundle();
        args.putBoolean(ARG_FROM_LOGIN, isLogin);
        SelectLocationDialogFragment fragment = new SelectLocationDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        List<Location> locations = configuration.getStaff().getLocations();
        // Sorting before building the adapter makes every position used below match the displayed
        // order.
        Collections.sort(locations, Location.getLocationComparator());

        isLogin = getArguments().getBoolean(ARG_FROM_LOGIN, false);
        // In login mode, back-press and outside-tap cancellation are blocked.
        setCancelable(!isLogin);

        View parent = inflater.inflate(R.layout.view_select_location_item, container, false);
        final ListView listView = (ListView) parent.findViewById(R.id.chooser);
        listView.setAdapter(new ArrayAdapter<Location>(getActivity(), R.layout.radio_button_textview, locations) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses a recycled row when one is offered and inflates only when none is.
                if (convertView == null) {
                    convertView = inflater.inflate(R.layout.radio_button_textview, parent, false);
                }

                Location location = getItem(position);
                if (location != null) {
                    TextView textView = (TextView) convertView.findViewById(R.id.checked_textview);
                    textView.setText(location.getName());
                }
                return convertView;
            }
        });
        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        int defaultPosition;
        // The default location is used only when it is non-null and the list contains it by
        // equals; otherwise the lowest-id rule picks the row.
        if (configuration.getStaff().getDefaultLocation() != null
            && locations.contains(configuration.getStaff().getDefaultLocation())) {
            Timber.d("Setting default choice to Location=%s", configuration.getStaff().getDefaultLocation().toString());
            defaultPosition = locations.indexOf(configuration.getStaff().getDefaultLocation());
        } else {
            defaultPosition = getDefaultCheckedPosition(locations);
        }

        // Pre-checks a row so that Submit has a checked position to read.
        listView.setItemChecked(defaultPosition, true);

        parent.findViewById(R.id.submit).setOnClickListener(v -> {
            Location location = (Location) listView.getItemAtPosition(listView.getCheckedItemPosition());

            // From login, the choice is always reported. Otherwise it is reported only when no
            // current location is configured or the chosen id differs from it, so picking the
            // current location just closes the dialog.
            if (isLogin) {
                ((SelectLocationDialogListener) getContract()).onDialogPositiveClick(location, isLogin);
            } else if (configuration == null || configuration.getLocation() == null
                    || !location.getId().equals(configuration.getLocation().getId())) {
                ((SelectLocationDialogListener) getContract()).onDialogPositiveClick(location, isLogin);
            }

            // Set before dismiss so that onDismiss does not report a negative click for this
            // close.
            itemSelected = true;
            dismiss();
        });

        return parent;
    }

    /**
     * Implemented by the host reached through getContract. The fragment casts the contract to this
     * type without an instanceof check.
     */
    public interface SelectLocationDialogListener {
        void onDialogPositiveClick(Location location, boolean isLogin);
        void onDialogNegativeClick(boolean isLogin);
    }

    /**
     * Any close without Submit, such as a back press or outside tap when cancelable, reports a
     * negative click, but only if a contract is attached.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Dialog is only cancelable outside of the login scenario
        if (!itemSelected && getContract() != null) {
            ((SelectLocationDialogListener) getContract()).onDialogNegativeClick(isLogin);
        }
    }
}
