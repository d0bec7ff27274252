/*
 * Shows one row per ClientIndex, with the index name as a label and its values in a spinner. The
 * spinner's adapter and selection are rebuilt on every bind. Picking a spinner entry writes the
 * choice straight back into the ClientIndexValue objects, changing which one has its selected flag
 * set. Recycled rows find their binding through the view tag, which is set at the end of each
 * getView.
 */
package com.galrelor.express.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewClientIndexEditListItemBinding;
import com.galrelor.mbbizsdk.models.soap.ClientIndex;
import com.galrelor.mbbizsdk.models.soap.ClientIndexValue;

import java.util.ArrayList;
import java.util.List;

//
// Client Index Edit Adapter
//
public class ClientIndexEditAdapter extends ExpressBaseAdapter<ClientIndex> {

    // Constructor
    public ClientIndexEditAdapter(List<ClientIndex> items) {
        super(items);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ClientIndexEditViewHolder holder;
        final ClientIndex item = getItem(position);
        Context context = parent.getContext();

        if(convertView == null) {
            // A new row creates its holder from the inflated binding. A recycled row gets its
            // holder back from the tag stored at the end of this method.
            holder = new ClientIndexEditViewHolder(ViewClientIndexEditListItemBinding.inflate(LayoutInflater.from(context), parent, false));
            convertView = holder.binding.getRoot();
        } else {
            holder = (ClientIndexEditViewHolder) convertView.getTag();
        }

        holder.binding.viewClientIndexEditListClientIndex.setText(item.getName());

        List<String> values = new ArrayList<>();
        // Defaults to the first entry when no value is flagged as selected.
        int selected = 0;
        // A null or empty value list leaves the spinner empty.
        if (null != item.getClientIndexValues() && item.getClientIndexValues().size() != 0) {
            for (ClientIndexValue civ : item.getClientIndexValues()) {
                values.add(civ.getName());
                if (civ.isSelectedValue()) {
                   // Takes the index of the last flagged value. For example, with values A, B
                   // (selected) and C, selected becomes 1.
                   selected = values.size() - 1;
                }
            }
        }
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(context, R.layout.view_simple_spinner_item, values);
        arrayAdapter.setDropDownViewResource(R.layout.view_simple_spinner_dropdown_item);
        holder.binding.viewClientIndexEditListClientIndexValue.setAdapter(arrayAdapter);
        // The selection is applied before the listener is attached, so a listener left over from
        // an earlier bind of this recycled row gets replaced right after.
        holder.binding.viewClientIndexEditListClientIndexValue.setSelection(selected);
        // The listener captures this row's item, so the choice is written to the index shown now
        // and not to one bound earlier.
        holder.binding.viewClientIndexEditListClientIndexValue.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Unselect the current selected value. (Should be one)
                String selectedText = parent.getSelectedItem().toString();
                // Clears every flagged value and flags each value whose text matches the chosen
                // entry. Matching is by name, so values that share a name are all flagged.
                for (ClientIndexValue civ : item.getClientIndexValues()) {
                    if (civ.isSelectedValue()) {
                        civ.setSelectedValue(false);
                    }
                    // Set the new selected value
                    if (civ.getName().equals(selectedText)) {
                        civ.setSelectedValue(true);
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                // Left blank
            }

        });

        // Stores the holder on the row for both the new and the recycled path, so the next reuse
        // can read it back.
        convertView.setTag(holder);
        return convertView;
    }


    //
    // The view holder for our context
    //
    static class ClientIndexEditViewHolder {
        /**
         * The generated binding for the row layout, giving direct access to the label and the
         * spinner.
         */
        ViewClientIndexEditListItemBinding binding;

        public ClientIndexEditViewHolder(ViewClientIndexEditListItemBinding binding) {
            this.binding = binding;
        }
    }
}
