/*
 * Small RelativeLayout that inflates the compare dialog layout through data binding and, at
 * construction, fills its two text views with the new-client and returning-client strings it was
 * given.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galrelor.express.databinding.ViewDashboardDialogCompareBinding;

public class DashboardCompareView extends RelativeLayout {

    private Context mContext;
    private String mNewClient, mReturningClient;

    public DashboardCompareView(Context context, String newClient, String returningClient) {
        super(context);
        mContext = context;
        mNewClient = newClient;
        mReturningClient = returningClient;
        init();
    }

    private void init() {
        LayoutInflater layoutInflater = LayoutInflater.from(mContext);
        ViewDashboardDialogCompareBinding b = ViewDashboardDialogCompareBinding.inflate(layoutInflater, this, true);
        b.newClientText.setText(mNewClient);
        b.returningClientText.setText(mReturningClient);
    }
}
