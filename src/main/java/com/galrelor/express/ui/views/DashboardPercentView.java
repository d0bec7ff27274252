/*
 * Shows a percentage with a trend arrow, bound once in the constructor. The metric type picks a
 * red arrow for -1 and a green arrow for 1, and hides the arrow for -2, 0 or -3; any other value
 * leaves the layout's own arrow in place. The value is formatted when numeric and shown unchanged
 * otherwise.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.galrelor.express.R;
import com.galrelor.express.databinding.ViewDashboardDialogPercentageBinding;

import java.text.DecimalFormat;

public class DashboardPercentView extends RelativeLayout {
    private Context mContext;
    private String mValue;
    private final DecimalFormat mFormat;
    private String mInitial;
    private int mMetricType;

    public DashboardPercentView(Context context, String value, int metricType) {
        super(context);
        this.mContext = context;
        this.mValue = value;
        this.mMetricType = metricType;
        // The pattern groups thousands and keeps at most two decimals, dropping trailing zeros;
        // with comma grouping, 1234.5 gives "1,234.5" and 3.456 gives "3.46".
        mFormat = new DecimalFormat("###,###.##");
        init();
    }

    private void init() {
        ViewDashboardDialogPercentageBinding binding = ViewDashboardDialogPercentageBinding.inflate(LayoutInflater.from(mContext), this, true);

        //Bind corresponding arrow or hide it
        if (mMetricType == -1) {
            binding.arrow.setImageDrawable(getResources().getDrawable(R.drawable.snapshot_arrow_icon_red));
        } else if (mMetricType == 1) {
            binding.arrow.setImageDrawable(getResources().getDrawable(R.drawable.snapshot_arrow_icon_green));
        } else if (mMetricType == -2 || mMetricType == 0 || mMetricType == -3) {
            binding.arrow.setVisibility(View.GONE);
        }

        //Bind percentage value
        try {
            // Non-numeric text falls back to the raw string, but null is not covered, because
            // parseDouble(null) throws NullPointerException.
            binding.value.setText(mFormat.format(Double.parseDouble(mValue)));
        } catch (NumberFormatException e) {
            binding.value.setText(mValue);
        }
    }

}
