/*
 * Backs a list of Program entries, showing each program's name in the text1 view of a
 * service-category row layout. Count, items and rows are all read from the list passed to the
 * constructor.
 */
package com.galrelor.express.ui.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galrelor.express.R;
import com.galrelor.mbbizsdk.models.soap.Program;

import java.util.ArrayList;

public class ProgramListAdapter extends ArrayAdapter<Program> {

    private Context context;
    private ArrayList<Program> programs;

    public ProgramListAdapter(Context context, ArrayList<Program> values) {
        super(context, R.layout.view_select_service_category_list_item, R.id.text1, values);
        this.context = context;
        this.programs = values;
    }

    @Override
    public int getCount() {
        // Reads the programs field directly instead of the superclass's count.
        return programs.size();
    }

    @Override
    public Program getItem(int i) {
        return programs.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so an item's id changes when the list before it changes.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = (ViewGroup) inflater.inflate(R.layout.view_select_service_category_list_item, null);
        TextView textView = rowView.findViewById(R.id.text1);
        textView.setText(programs.get(position).getName());

        return rowView;
    }
}
