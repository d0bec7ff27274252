package com.galrelor.express.ui.dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.databinding.LayoutDashboardCardDialogBinding;
import com.galrelor.express.ui.views.DashboardBulletPointView;
import com.galrelor.express.ui.views.DashboardBulletPointView.BulletPointType;
import com.galrelor.express.ui.views.DashboardCompareView;
import com.galrelor.express.ui.views.DashboardDialogStaffView;
import com.galrelor.express.ui.views.DashboardErrorView;
import com.galrelor.express.ui.views.DashboardMoneyView;
import com.galrelor.express.ui.views.DashboardPercentView;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.DashboardMetric;
import com.galrelor.mbbizsdk.models.soap.Staff;

import java.text.DecimalFormat;
import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * This class is used to create the dashboard card dialog.
 * It passes the necessary data into this dialog, converts the data into Views that are added to
 *  a viewList and the populates the display with the given data.
 *  All available data will be checked and the full text description will be set
 *  If incomplete data is received, the constant NA will also be checked for
 */


public class DashboardCardDialog extends FullscreenDialog {

    private DashboardMetric mDashboardMetric;    //Related metric data passed in
    private IMBOConfig mboConfig;
    private int numIds = 1;                         //used for the ids of the views created within this class
    private ArrayList<View> viewList = new ArrayList<>();   //The views that will be added to the xml

    /**
     * Segment markers in the description text. parseDescription cuts each one off by its length
     * (4, 4, 5, 7, 2), so changing a marker means changing that count.
     */
    private static final String NA = "~NA*";
    private static final String onlineStore = "~OS*";
    private static final String yearOverYear = "~YOY*";
    private static final String yearOverYearNA = "~YOYNA*";
    private static final String firstSection = "1*";
    private static final String secondSection = "2*";
    /**
     * Carries the metric from newInstance to onCreate. A later newInstance call replaces it before
     * an earlier dialog reaches onCreate.
     */
    private static DashboardMetric cachedDashboardMetric;


    //will add a bullet point view to the view list with a bullet point, if necessary
    private void addBulletPoint(String line, BulletPointType type) {

        String trim = line.trim();
        @SuppressLint("InflateParams") View bulletPointView = new DashboardBulletPointView(getContext(), trim, type);
        bulletPointView.setId(numIds++);
        viewList.add(bulletPointView);

    }


    //will add a compare view to the list of views of the related card. This is the view for the
    //  side by side comparison in metric one.
    private void addCompareView(String data1, String data2) {

        @SuppressLint("InflateParams") View compareView = new DashboardCompareView(getContext(), data1, data2);
        compareView.setId(numIds++);
        compareView.setTransitionName("primary");
        viewList.add(compareView);
    }


    //will add the error view to the list of views in the event that something went wrong with the
    // data we received
    private void addErrorView() {

        View errorView = new DashboardErrorView(getContext());
        errorView.setId(numIds++);
        errorView.setTransitionName("primary");
        viewList.add(errorView);

    }


    //function to check which type of data will be passed in and how metric one will be displayed
    //  Will check the layout type if it matches the new visits tile
    //  Will look through MetricDataType check for specific metric types
    //  If none are found it will default to displaying text.
    private void addMetricOne(){

        if(mDashboardMetric.getMetric1() != null) {
            // The new-visits layout wins over any data type.
            if(mDashboardMetric.getLayoutType().equals(DashboardMetric.MetricLayoutType.NEWVISITSTILE)) {
                int size = (int) getResources().getDimension(R.dimen.od_metric_card_metric_one_text_size);
                addMetricTextView(mDashboardMetric.getMetric1NewClients(), "string", size);
            }

            else if(mDashboardMetric.getDataType().equals(DashboardMetric.MetricDataType.MONEY)) {
                addMoneyView(mDashboardMetric.getMetricOneTypeBefore(), mDashboardMetric.getMetric1Double(), mDashboardMetric.getMetricOneTypeAfter());
            }

            else if(mDashboardMetric.getDataType().equals(DashboardMetric.MetricDataType.PERCENTAGE)) {
                addPercentView(mDashboardMetric.getMetric1Double(), -2);
            }

            else if(mDashboardMetric.getDataType().equals(DashboardMetric.MetricDataType.COUNT)) {
                int size = (int) getResources().getDimension(R.dimen.od_metric_card_metric_one_text_size);
                addMetricTextView(mDashboardMetric.getMetric1Double(), "int", size);
            }

            else if(mDashboardMetric.getDataType().equals(DashboardMetric.MetricDataType.COUNTCOMPARE)) {
                addCompareView(mDashboardMetric.getMetric1NewClients(), mDashboardMetric.getMetric2ReturningClients());
            }

            else if(mDashboardMetric.getDataType().equals(DashboardMetric.MetricDataType.STAFFID)) {
                if(mDashboardMetric.getStaffList() != null) {
                    for (Staff x : mDashboardMetric.getStaffList()) {
                        addStaffView(x);
                    }
                }
            }

            else if(mDashboardMetric.getDataType().equals(DashboardMetric.MetricDataType.VISITTYPEID)) {
                if(mDashboardMetric.getVisitTypeNames() != null) {
                    for (String visitType: mDashboardMetric.getVisitTypeNames()) {
                        addBulletPoint(visitType, BulletPointType.SESSIONTYPE);
                        // An empty text view after each name acts as a spacer.
                        int spaceSize = (int) getResources().getDimension(R.dimen.od_metric_dialog_metric_one_spacing);
                        addMetricTextView("", "string", spaceSize);
                    }
                }
            }

            else if(mDashboardMetric.getDataType().equals(DashboardMetric.MetricDataType.PRICINGOPTIONID)) {
                if(mDashboardMetric.getPricingOptionNames() != null) {
                    for (String pricingOption : mDashboardMetric.getPricingOptionNames()) {
                        addBulletPoint(pricingOption, BulletPointType.SESSIONTYPE);
                        int spaceSize = (int) getResources().getDimension(R.dimen.od_metric_dialog_metric_one_spacing);
                        addMetricTextView("", "string", spaceSize);
                    }
                }
            }

            else {
                // Unknown data types fall back to a plain number, the same as COUNT.
                int size = (int) getResources().getDimension(R.dimen.od_metric_card_metric_one_text_size);
                addMetricTextView(mDashboardMetric.getMetric1Double(), "int", size);
            }

        }

    }


    //helper function to hold common functionality. will create the text for metric one conditionally
    //  Contains a specific transition name here to be utilized by the shared element transition
    private void addMetricTextView(String input, String type, int textSize){

        View textViewMetricOne = addTextView(input, type, textSize);
        textViewMetricOne.setTransitionName("primary");
    }


    //will add a money view to the list of views of the related card.
    //  Contains a specific transition name here to be utilized by the shared element transition
    private void addMoneyView(String before, String input, String after) {
        View moneyView = new DashboardMoneyView(getContext(), before, input, after);
        moneyView.setId(numIds++);
        moneyView.setTransitionName("primary");
        viewList.add(moneyView);
    }


    //will add a percent view to the list of views of the related card.
    //  Contains a specific transition name here to be utilized by the shared element transition
    private void addPercentView(String input, int percentType) {
        View percentView = new DashboardPercentView(getContext(), input, percentType);
        percentView.setId(numIds++);
        percentView.setTransitionName("secondary");
        viewList.add(percentView);
    }


    //will add a staff view to the list of views of the related card.
    //  Contains a specific transition name here to be utilized by the shared element transition
    private void addStaffView(Staff input){
        View staffView = new DashboardDialogStaffView(getContext(), input);
        staffView.setId(numIds++);
        staffView.setTransitionName("primary");
        viewList.add(staffView);
    }


    //will add a text view to the list of views of the related card. This is the least specific view
    //  used. Other views call upon this function for adding a text view
    @SuppressLint("ResourceType")
    private View addTextView(String input, String type, int textSize) {

        String trim = input.trim();

        View textView = new AppCompatTextView(getContext());

        // "string" input is rendered as HTML, with "(R)" turned into the registered-sign entity.
        // Any other type value leaves the view without text.
        if(type.equals("string")) {
            if(trim.contains("(R)")) {
                trim = trim.replace("(R)", "&#174;");
            }
            ((TextView) textView).setText(Html.fromHtml(trim));
        }
        else if(type.equals("int")) {
            // Groups thousands and drops the fraction, e.g. 12345.6 shows as "12,346". Non-numeric
            // input throws NumberFormatException.
            DecimalFormat format = new DecimalFormat("###,###");
            ((TextView) textView).setText(format.format((Double.parseDouble(trim))));
        }

        ((TextView) textView).setTextSize(pxToDp(textSize));
        textView.setId(numIds++);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
        // This margin is in raw pixels.
        params.bottomMargin = 40;
        textView.setLayoutParams(params);
        viewList.add(textView);
        return textView;
    }


    //Function to create the layout of the dialog, and add each data view that was passed in.
    //     It will infer from the viewList what positioning the views should get
    private void createView(LayoutDashboardCardDialogBinding binding) {

        // Chains the views vertically. Ids start at 1 and grow in viewList order, so if
        // secondaryView starts empty, its child count before adding view k equals the previous
        // view's id. For example, the third view goes below id 2. A view with any other id breaks
        // the chain.
        int toId = 0;

        for(View field : viewList) {

            // The first view keeps its own layout params and stays at the top.
            if(toId != 0) {
                RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.addRule(RelativeLayout.BELOW, binding.secondaryView.getChildCount());
                field.setLayoutParams(layoutParams);
            }

            binding.secondaryView.addView(field, toId);
            ++toId;

        }


    }


    //Helper function to convert the passed in pixels into dp.
    // Will be used in conjunction with the dimension files
    private int pxToDp(int px) {
        float density = getResources().getDisplayMetrics().density;
        return Math.round(px / density);
    }


    //Caches the metric for the new dialog to pick up in onCreate
    public static DashboardCardDialog newInstance(DashboardMetric input) {
        cachedDashboardMetric = input;
        return new DashboardCardDialog();
    }


    // parses through the full text for this metric is received. Will create bullet points or plain
    //    text depending on number of data items provided for this metric.
    // Will also check for constant values for any not applicable, separate data for two containers
    //    etc.
    private void parseDescription() {

        // Splits the description on '|'. "1*" and "2*" segments collect text for the two sections,
        // and each ~ marker holds one string that a later segment overwrites. "1*Visits | ~NA*None
        // yet" gives section one ["Visits"] and the NA text "None yet".
        if (Strings.isNullOrEmpty(mDashboardMetric.getDescription())) {
            return;
        }

        ArrayList<String> firstSectionArray = new ArrayList<>();
        ArrayList<String> secondSectionArray = new ArrayList<>();

        boolean containsBullet;

        String[] splits = mDashboardMetric.getDescription().split("\\|");

        String naString = "";
        String yearOverYearString = "";
        String onlineStoreString = "";
        String yearOverYearNAString = "";

        for (String trimmed : splits) {

            trimmed = trimmed.trim();

            // Section markers are tested first, and contains matches anywhere, but substring
            // assumes the marker opens the segment.
            if (trimmed.contains(firstSection)) {
                String substring = trimmed.substring(2);
                firstSectionArray.add(substring);
            }

            else if (trimmed.contains(secondSection)) {
                String substring = trimmed.substring(2);
                secondSectionArray.add(substring);
            }

            else if(trimmed.contains(NA)) {
                naString = trimmed.substring(4);
            }

            else if(trimmed.contains(onlineStore)) {
                onlineStoreString = trimmed.substring(4);
            }

            else if(trimmed.contains(yearOverYear)) {
                yearOverYearString = trimmed.substring(5);
            }

            else if(trimmed.contains(yearOverYearNA)) {
                yearOverYearNAString = trimmed.substring(7);
            }

        }

        containsBullet = false;

        // With no first metric, the NA text is kept. At a location named "Online Store" it is
        // swapped for the online-store text.
        if(mDashboardMetric.getMetric1() == null || mDashboardMetric.getMetric1().equals("0")){

            if(mboConfig.getLocation().getName().equals("Online Store")) {
                naString = onlineStoreString;
            }

        }

        else if(mDashboardMetric.dataType.equals(DashboardMetric.MetricDataType.COUNTCOMPARE) &&
                mDashboardMetric.metric1NewClients.equals("0") && mDashboardMetric.metric2ReturningClients.equals("0")){

            if(mboConfig.getLocation().getName().equals("Online Store")) {
                naString = onlineStoreString;
            }

        }

        else if(firstSectionArray.size() == 1) {
            int spaceSize = (int) getResources().getDimension(R.dimen.od_metric_dialog_no_data_text_size);
            addTextView(firstSectionArray.get(0), "string", spaceSize);
            naString = "";
        }

        else {
            containsBullet = true;
            for (String trimmed : firstSectionArray) {
                addBulletPoint(trimmed, BulletPointType.DESCRIPTION);
            }
            naString = "";
        }

        if(mDashboardMetric.getMetric2() != null){

            // -3 swaps in the year-over-year NA text and -2 keeps the year-over-year text. Any
            // other value clears it, so section two is shown instead.
            if(mDashboardMetric.metric2Type == -3) {
                yearOverYearString = yearOverYearNAString;

            }

            else if(mDashboardMetric.metric2Type != -2){
                // Any count of section-two entries other than one switches the later output to
                // bullets.
                if(secondSectionArray.size() != 1) {
                    containsBullet = true;
                }
                yearOverYearString = "";
            }

        }

        else {
            yearOverYearString = "";
        }

        // The NA text follows the bullet style once any bullets are used. As plain text it gets an
        // empty spacer line after it.
        if(!Strings.isNullOrEmpty(naString) && !containsBullet){
            int spaceSize = (int) getResources().getDimension(R.dimen.od_metric_dialog_no_data_text_size);
            addTextView(naString, "string", spaceSize);
            addTextView("", "string", spaceSize);
        }

        else if(!Strings.isNullOrEmpty(naString)) {
            addBulletPoint(naString, BulletPointType.DESCRIPTION);
        }

        if(mDashboardMetric.getMetric2() != null) {
            // The percent view comes first, then either the year-over-year text or the section-two
            // entries beneath it.
            addPercentView(mDashboardMetric.getMetric2(), mDashboardMetric.metric2Type);

            if(!Strings.isNullOrEmpty(yearOverYearString) && !containsBullet) {
                int spaceSize = (int) getResources().getDimension(R.dimen.od_metric_dialog_no_data_text_size);
                addTextView(yearOverYearString, "string", spaceSize);
            }

            else if(!Strings.isNullOrEmpty(yearOverYearString)) {
                addBulletPoint(yearOverYearString, BulletPointType.DESCRIPTION);
            }

            else if(containsBullet) {
                for (String trimmed : secondSectionArray) {
                    addBulletPoint(trimmed, BulletPointType.DESCRIPTION);
                }
            }

            else if(!secondSectionArray.isEmpty()) {
                int spaceSize = (int) getResources().getDimension(R.dimen.od_metric_dialog_no_data_text_size);
                addTextView(secondSectionArray.get(0), "string", spaceSize);
            }
        }

    }

    @Override
    @SuppressLint("ResourceType")
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read from the static cache, not from arguments.
        mDashboardMetric = cachedDashboardMetric;
        mboConfig = SDKMBOConfigProvider.getInstance();
    }

    //Action performed to start off the creation of the dialog
    @Override
    @Nullable
    public View onCreateDialogView(@NotNull LayoutInflater inflater, ViewGroup dialogLayout, Bundle savedInstanceState) {

        // A dialog the system brings back after the process ended finds the cache empty, so it
        // closes.
        if (mDashboardMetric == null) {
            dismiss();
            return null;
        }

        LayoutDashboardCardDialogBinding dashboardCardDialogBinding = LayoutDashboardCardDialogBinding.inflate(inflater, dialogLayout, false);
        View view = dashboardCardDialogBinding.getRoot();

        // Title and subtitle are shown only as a pair.
        if(Strings.isNullOrEmpty(mDashboardMetric.getTitle()) || Strings.isNullOrEmpty(mDashboardMetric.getSubtitle())) {
            dashboardCardDialogBinding.cardTitle.setVisibility(View.GONE);
            dashboardCardDialogBinding.cardSubTitle.setVisibility(View.GONE);
        }
        else {
            dashboardCardDialogBinding.cardTitle.setText(mDashboardMetric.getTitle());
            dashboardCardDialogBinding.cardSubTitle.setText(mDashboardMetric.getSubtitle());
        }

        // Only a null title shows the error view. An empty title still renders the metric.
        if (mDashboardMetric.getTitle() == null) {
            addErrorView();
        } else {
            addMetricOne();
            parseDescription();
        }

        // Must run after all the add calls, since it lays out viewList as it stands.
        createView(dashboardCardDialogBinding);
        return view;
    }
}
