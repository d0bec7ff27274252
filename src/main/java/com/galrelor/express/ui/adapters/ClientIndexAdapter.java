/*
 * Turns a list of ClientIndex objects into a two-level expandable list. Each index name is a
 * group, and each of its values is a child row. The constructor copies every value's name and
 * selected flag into ClientIndexValueHelper objects. getChildView reads those flags to show the
 * selected value in bold, and setSelected rewrites them. The source ClientIndexValue objects are
 * never changed, and setSelected does not redraw: rows show new flags the next time the list binds
 * them.
 */
package com.galrelor.express.ui.adapters;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.galrelor.express.R;
import com.galrelor.mbbizsdk.models.soap.ClientIndex;
import com.galrelor.mbbizsdk.models.soap.ClientIndexValue;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

//
// Client index adapter
//
public class ClientIndexAdapter extends BaseExpandableListAdapter {
    /**
     * Used only to get the layout inflater when a row has no recycled view to reuse.
     */
    private Context mContext;
    /**
     * Gives the group order: group position i is index i of this list. Each entry is also the key
     * into mClientIndexValues.
     */
    private List<String> mClientIndexNames;
    /**
     * Holds the child rows for each group name. Because the key is the name, a later ClientIndex
     * with the same name replaces the earlier one's values.
     */
    private HashMap<String, List<ClientIndexValueHelper>> mClientIndexValues;

    //
    // Client Index Value with name and selected
    //
    public class ClientIndexValueHelper {
        /**
         * Copy of the value's name, set at construction and used both for display and for matching
         * in setSelected.
         */
        private String name;
        /**
         * When true, getChildView draws this value in bold.
         */
        private boolean selected;

        // Constructor
        public ClientIndexValueHelper(boolean selected, String name) {
            this.selected = selected;
            this.name = name;
        }

        // Getter method
        public String getName() { return this.name; }
        public boolean isSelected() { return this.selected; }

        // Setter methods
        public void setName(String value) { this.name = value; }
        public void setSelected(boolean value) { this.selected = value; }
    }

    // Constructor
    public ClientIndexAdapter(
            Context context,
            List<ClientIndex> clientIndex) {
        mContext = context;

        // Both collections are rebuilt from the input, so the adapter never refers back to the
        // original ClientIndex list.
        mClientIndexNames = new ArrayList<>();
        mClientIndexValues = new HashMap<>();
        // Each index adds one group name and one helper list, in input order. An index with no
        // values becomes a group with no children.
        for (ClientIndex ci : clientIndex) {
            mClientIndexNames.add(ci.getName());

            // Longwinded, but we need the data in helper structure. Yuck.
            List<ClientIndexValueHelper> values = new ArrayList<ClientIndexValueHelper>();
            for (ClientIndexValue civ : ci.getClientIndexValues()) {
                values.add(new ClientIndexValueHelper(civ.isSelectedValue(), civ.getName()));
            }
            mClientIndexValues.put(ci.getName(), values);
        }
    }

    // Override get methods
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Resolves the group position to a name, then the name to its value list. Both positions
        // must be in range, or the list lookup throws.
        return mClientIndexValues.get(mClientIndexNames.get(groupPosition)).get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions, which matches hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Get the data and make sure have a view to use
        final ClientIndexValueHelper data = (ClientIndexValueHelper) getChild(groupPosition, childPosition);

        // Inflates a new row only when the list has none to recycle. A recycled row is refilled
        // below.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.view_list_item_client_index, null);
        }

        TextView textView = convertView.findViewById(R.id.view_list_item_client_index_value);
        textView.setText(data.getName());
        // Both branches set the typeface because a recycled row may still be bold from an earlier
        // selected value.
        if (data.isSelected()) {
            textView.setTypeface(null, Typeface.BOLD);
        } else {
            textView.setTypeface(null, Typeface.NORMAL);
        }

        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Uses the same name lookup as getChild, so counts and children always come from the same
        // list.
        return mClientIndexValues.get(mClientIndexNames.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mClientIndexNames.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return mClientIndexNames.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        final String data = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.view_list_group_client_index, null);
        }

        TextView textView = (TextView) convertView.findViewById(R.id.view_client_index_client_index_name);
        // Every group header is drawn bold, whatever its selection state.
        textView.setTypeface(null, Typeface.BOLD);
        textView.setText(data);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every value row can be selected, which lets a child click reach the list's listener.
        return true;
    }


    // Helper to set the selected item
    public void setSelected(String clientIndexName, String clientIndexValueName) {
        // Sets the flag on every value whose name equals clientIndexValueName and clears it on the
        // rest. For example, with values A, B and C and B passed in, only B ends up bold. A name
        // that matches nothing clears the whole group. clientIndexName must be one of the group
        // names built by the constructor, or the lookup returns null.
        List<ClientIndexValueHelper> values = mClientIndexValues.get(clientIndexName);
        for (ClientIndexValueHelper civ : values) {
            if (civ.getName().equals(clientIndexValueName)) {
                civ.setSelected(true);
            } else {
                civ.setSelected(false);
            }
        }
    }
}
