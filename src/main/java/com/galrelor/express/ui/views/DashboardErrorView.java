/*
 * Shows a fixed error layout, which the constructor inflates straight into this view; nothing else
 * is bound, so there is no state to update later.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.galrelor.express.R;

public class DashboardErrorView extends RelativeLayout {
    private Context mContext;

    public DashboardErrorView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    private void init() {
        LayoutInflater.from(mContext).inflate(R.layout.view_dashboard_dialog_error, this);
    }

}
