/*
 * Shows a list of ClientService entries, each in a ClientServiceListItemView that is reused
 * through convertView; isEnabled returns false for every position, so rows are display-only.
 */
package com.galrelor.express.ui.adapters;

import android.view.View;
import android.view.ViewGroup;

import com.galrelor.express.ui.views.ClientServiceListItemView;
import com.galrelor.mbbizsdk.models.soap.ClientService;

import java.util.List;

public class ServicesListAdapter extends ExpressBaseAdapter<ClientService> {
    public ServicesListAdapter(List<ClientService> items) {
        super(items);
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ClientService service = getItem(i);
        // This adapter creates no other view class, so a non-null recycled view is cast directly.
        if (view == null) {
            view = new ClientServiceListItemView(viewGroup.getContext());
        }
        ((ClientServiceListItemView) view).setService(service);
        return view;
    }

    @Override
    public boolean isEnabled(int position) {
        return false;
    }
}
