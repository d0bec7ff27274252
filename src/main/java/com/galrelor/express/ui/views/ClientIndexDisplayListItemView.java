/*
 * Shows one client index as a label plus its chosen value, with a spinner for editing and a plain
 * text for reading. setClientIndex fills the label and builds the spinner from the index's values
 * with a "none" entry in front, setting both the spinner position and the read-only text from the
 * value flagged as selected. When the user picks in the spinner, the selection flags on the shared
 * value objects are rewritten and a change event carrying the whole index is posted on the app
 * bus. setEditMode swaps which of the spinner and the text is shown.
 */
package com.galrelor.express.ui.views;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;

import com.galrelor.express.R;
import com.galrelor.express.arch.events.ui.ClientIndexEvents;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.databinding.ViewClientIndexDisplayListItemBinding;
import com.galrelor.express.ui.viewmodels.ClientIndexVM;
import com.galrelor.mbbizsdk.models.soap.ClientIndexValue;

import java.util.ArrayList;
import java.util.List;

public class ClientIndexDisplayListItemView extends FrameLayout {

    private ViewClientIndexDisplayListItemBinding binding;
    protected ClientIndexVM clientIndex;
    /**
     * Kept from initView because the string lookups in setupClientIndexes need it later.
     */
    Context context;


    @TargetApi(21)
    public ClientIndexDisplayListItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    public ClientIndexDisplayListItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    public ClientIndexDisplayListItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ClientIndexDisplayListItemView(Context context) {
        super(context);
        initView(context);
    }

    public void initView(Context context){
        this.context = context;
        // Attached to this layout (third argument true), so the inflated views become its
        // children.
        binding = ViewClientIndexDisplayListItemBinding.inflate(LayoutInflater.from(context)
                , this,
                true);
    }

    public void setClientIndex(ClientIndexVM clientIndexVM, int clientIndexOrder) {
        binding.viewClientIndexDisplayListClientIndex.setText(clientIndexVM.name.get());
        setupClientIndexes(clientIndexOrder, clientIndexVM);
    }

    public void setEditMode(boolean state) {
        binding.viewClientIndexDisplayListClientIndexValue.setEnabled(state);
        // Edit mode shows the enabled spinner and the divider; read mode hides them and shows the
        // text, so exactly one of spinner and text is visible.
        binding.viewClientIndexDisplayListClientIndexValue.setVisibility(state ? VISIBLE : GONE);
        binding.viewClientIndexDisplayListClientIndexValueText.setVisibility(!state ? VISIBLE : GONE);
        binding.divider.setVisibility(state ? VISIBLE : GONE);
    }

    private void setupClientIndexes(int clientIndexOrder, ClientIndexVM clientIndexVM) {
        clientIndex = clientIndexVM;
        List<ClientIndexValue> clientIndexValues = clientIndex.indexValues;

        List<String> clientIndexStrings = new ArrayList<>();
        // Position 0 is always the "none" entry, so spinner position p corresponds to indexValues
        // at p - 1.
        clientIndexStrings.add(context.getString(R.string.none));
        // Stays -1 only when there are no values, which skips setSelection further down.
        int clientIndexSelectedIndex = -1;

        if(clientIndexValues != null && clientIndexValues.size() != 0){
            for (ClientIndexValue value : clientIndexValues) {
                clientIndexStrings.add(value.getName());
            }

            boolean selected = false;
            // The loop does not stop at the first match: if several values are flagged, the last
            // one sets both the text and the position. Example: flags on values 0 and 2 give
            // position 3.
            for (int i = 0; i < clientIndexValues.size(); i++) {
                if (clientIndexValues.get(i).isSelectedValue()) {
                    clientIndexSelectedIndex = i + 1;
                    binding.viewClientIndexDisplayListClientIndexValueText
                            .setText(clientIndexValues.get(i).getName());
                    selected = true;
                }
            }

            // When no value is flagged, the "none" entry at position 0 is chosen.
            if(!selected){
                binding.viewClientIndexDisplayListClientIndexValueText
                        .setText(context.getString(R.string.none));
                clientIndexSelectedIndex = 0;
            }


            binding.viewClientIndexDisplayListClientIndexValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> adapterView,
                                           View view, int position, long id) {
                    onIndexItemSelected(adapterView, view, position, id);
                }

                @Override
                public void onNothingSelected(AdapterView<?> adapterView) {
                    // no-op
                }
            });
        }else{
            binding.viewClientIndexDisplayListClientIndexValueText.setText(context.getString(R.string.none));
            // With no values there is nothing to flag, so the selection listener is removed.
            binding.viewClientIndexDisplayListClientIndexValue.setOnItemSelectedListener(null);

        }

            ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<>(
                    context,
                    android.R.layout.simple_spinner_item,
                    clientIndexStrings);

            spinnerAdapter.setDropDownViewResource(R.layout.view_simple_spinner_dropdown_item);
            binding.viewClientIndexDisplayListClientIndexValue.setAdapter(spinnerAdapter);

            if(0 <= clientIndexSelectedIndex){
                // The false argument sets the position without animating.
                binding.viewClientIndexDisplayListClientIndexValue.setSelection(clientIndexSelectedIndex, false);
            }


    }

    private void onIndexItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        // Clearing every flag first leaves at most one value selected afterwards.
        for(int i = 0; i < clientIndex.indexValues.size(); i++){
            clientIndex.indexValues.get(i).setSelectedValue(false);
        }

        // Position 0 is "none" and leaves all values unselected; any other position flags value
        // position - 1, e.g. position 2 flags value 1.
        if(position != 0){
            clientIndex.indexValues.get(position - 1).setSelectedValue(true);
        }

        // The event carries the view model whose values were just changed in place.
        BusProvider.getInstance().post(new ClientIndexEvents.ClientIndexChangedEvent(clientIndex));
    }


}
