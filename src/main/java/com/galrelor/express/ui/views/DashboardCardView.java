/*
 * Shows one dashboard metric as a card with a title, a subtitle and a DashboardCardSubView body.
 * Each constructor inflates the card layout into itself and enables compat padding and elevation.
 * setMetric writes the titles and then calls createSubView, which resets the single reused body
 * and picks which body builder to run from the metric's layout type, data type and values.
 * onMeasure keeps the card slightly shorter than it is wide.
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.mbbizsdk.models.soap.DashboardMetric;

public class DashboardCardView extends CardView {

    private TextView titleView;
    private TextView subtitleView;
    private DashboardCardSubView dashBoardCardSubView;
    private DashboardMetric dbMetric;
    /**
     * Container from the card layout that holds the one sub view.
     */
    private RelativeLayout cardSubView;

    public DashboardCardView(Context context) {
        super(context);
        createView();
    }

    public DashboardCardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        createView();

    }
    public DashboardCardView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        createView();
    }

    /**
     * The sub view is created once and added once, and setMetric on it clears the previous body.
     * An error layout wins first. A null title leaves the body empty. A null metric1, or "0" for
     * staff, visit-type and pricing-option data, gives the no-data view. Otherwise the layout type
     * chooses the builder, and any other layout type leaves the body empty.
     */
    protected void createSubView() {
        if (dashBoardCardSubView == null) {
            dashBoardCardSubView = new DashboardCardSubView(getContext());
        }
        if (cardSubView.getChildCount() < 1) {
            cardSubView.addView(dashBoardCardSubView);
        }
        dashBoardCardSubView.setMetric(dbMetric);

        if (dbMetric.getLayoutType() == DashboardMetric.MetricLayoutType.ERROR) {
            dashBoardCardSubView.createErrorView();
        } else if (dbMetric.title != null) {

            if (dbMetric.metric1 == null) {
                dashBoardCardSubView.createNoDataView(); // title exists but there is no metric value
            } else if (dbMetric.metric1.equals("0") && (dbMetric.getDataType() == DashboardMetric.MetricDataType.STAFFID || dbMetric.getDataType() == DashboardMetric.MetricDataType.VISITTYPEID || dbMetric.getDataType() == DashboardMetric.MetricDataType.PRICINGOPTIONID)) {
                dashBoardCardSubView.createNoDataView();//no data for staff, visit type and pricing option metrics
            } else if (dbMetric.getLayoutType() == DashboardMetric.MetricLayoutType.GENERICMETRICTILE) {
                dashBoardCardSubView.createGenericView();
            } else if (dbMetric.getLayoutType() == DashboardMetric.MetricLayoutType.NEWVISITSTILE) {
                dashBoardCardSubView.createVisitsView();
            } else if (dbMetric.getLayoutType() == DashboardMetric.MetricLayoutType.IMAGETILE) {
                dashBoardCardSubView.createStaffView();
            } else if (dbMetric.getLayoutType() == DashboardMetric.MetricLayoutType.TOPLISTTILE) {
                dashBoardCardSubView.createListView();
            }
        }
        dashBoardCardSubView.requestLayout();
    }

    protected void createView() {
        // With attachToRoot true the layout's children become children of this card, and the
        // returned view is the card itself.
        View mView = LayoutInflater.from(getContext()).inflate(R.layout.layout_dashboard_card_view,  this, true);

        titleView = mView.findViewById(R.id.cardTitle);
        subtitleView = mView.findViewById(R.id.cardSubTitle);
        cardSubView = mView.findViewById(R.id.subView);
        setUseCompatPadding(true);
        setCardElevation(8.0f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the given width whatever the measure mode and forces the height to 97% of it; for
        // example, a width of 400 gives a height of 388.
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        double scale = 0.97; //card height is slightly less than its width
        int heightSize = (int) (widthSize * scale);
        int exactWidthSpec = MeasureSpec.makeMeasureSpec(widthSize, MeasureSpec.EXACTLY);
        int exactHeightSpec = MeasureSpec.makeMeasureSpec(heightSize, MeasureSpec.EXACTLY);
        super.onMeasure(exactWidthSpec, exactHeightSpec);
    }

    public void setMetric(DashboardMetric dbMetric) {
        this.dbMetric = dbMetric;
        titleView.setText(dbMetric.getTitle());
        subtitleView.setText(dbMetric.getSubtitle());

        // Only the title view is hidden when both texts are empty; the subtitle view keeps its
        // visibility.
        if (Strings.isNullOrEmpty(dbMetric.getTitle()) && Strings.isNullOrEmpty(dbMetric.getSubtitle())) {
            titleView.setVisibility(GONE);
        } else {
            titleView.setVisibility(VISIBLE);
        }

        createSubView();
    }
}
