/*
 * Renders the body of one dashboard card from a DashboardMetric inside this RelativeLayout. A
 * caller first passes the metric to setMetric, which removes all children and drops the cached
 * list, staff and binding views. The caller then calls one create method, which inflates or reuses
 * a layout, adds it, looks up its child views, and fills or hides them from the metric. The
 * generic and visits layouts get their values through data binding with a DashboardMetricVM. The
 * staff layout builds names and photos from repository data. The list layout turns IDs into names
 * and adds one TextView per entry, sizing each after layout through post().
 */
package com.galrelor.express.ui.views;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;

import com.google.common.base.Strings;
import com.galrelor.express.R;
import com.galrelor.express.arch.providers.BusProvider;
import com.galrelor.express.databinding.DashBoardCardSubViewNewReturningBinding;
import com.galrelor.express.databinding.DashboardCardSubViewGenericBinding;
import com.galrelor.express.ui.controllers.UserPhotoController;
import com.galrelor.express.ui.viewmodels.DashboardMetricVM;
import com.galrelor.mbbizsdk.arch.events.StaffRepositoryEvents;
import com.galrelor.mbbizsdk.models.soap.DashboardMetric;
import com.galrelor.mbbizsdk.models.soap.SaleItem;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.repositories.ImageRepository;
import com.galrelor.mbbizsdk.repositories.ServicesRepository;
import com.galrelor.mbbizsdk.repositories.SessionTypeRepository;
import com.galrelor.mbbizsdk.repositories.StaffRepository;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.List;

public class DashboardCardSubView extends RelativeLayout {

    private ImageRepository imageRepo;
    /**
     * Binding for the new and returning visits layout, inflated on first use and set back to null
     * by setMetric so the next metric inflates a fresh one.
     */
    private DashBoardCardSubViewNewReturningBinding dbNewReturningBinding;
    private DashboardCardSubViewGenericBinding dbGenericBinding;
    /**
     * View model built from the current metric in setMetric and attached to whichever binding is
     * inflated.
     */
    private DashboardMetricVM mDbMetricVm;
    private TextView metricOne;
    private TextView metricOneTypeBefore;
    private TextView metricOneTypeAfter;
    private TextView metricTwo;
    private ImageView metricTwoIcon;
    private TextView metricTwoPercentage;
    private View staffView;
    private TextView staffName;
    private ImageView newStarView;
    private ImageView divider;
    /**
     * Set by findStaff when a staff list event for this metric's date is posted on the bus.
     */
    private List<Staff> allStaffList;
    private Context mContext;
    private LinearLayout staffLayout;
    private TextView additionalStaff;
    /**
     * Rows built by createListView for the current metric; null means they still have to be built,
     * non-null means they are re-added as they are.
     */
    private ArrayList<TextView> listView;
    private DashboardMetric dbMetric;
    /**
     * The no-data and error views, unlike the other layouts, are inflated once and kept across
     * setMetric calls; removeAllViews only detaches them.
     */
    private View noDataView;
    private View errorView;

    /**
     * All three constructors do the same setup. The view is registered on the bus only while it
     * is attached to a window.
     */
    public DashboardCardSubView(Context context) {
        super(context);
        this.mContext = context;
        imageRepo = ImageRepository.getInstance();
    }

    public DashboardCardSubView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        imageRepo = ImageRepository.getInstance();
    }


    public DashboardCardSubView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        imageRepo = ImageRepository.getInstance();
    }


    /**
     * Hides each before and after label whose text is null or empty, and hides the whole
     * second-metric row when metric2 is empty. metric2Type picks the trend arrow: 1 is green, -1
     * is red, and 0, -2 and -3 hide the icon. The second block runs after the first, so it can
     * only hide the icon or swap its drawable, never show it. For example, metric2 "5%" with type
     * -1 shows the row with a red arrow, while an empty metric2 with type 1 sets the green
     * drawable on an icon that stays hidden.
     */
    private void checkGenericVisibility() {
        if(Strings.isNullOrEmpty(dbMetric.getMetricOneTypeBefore())){
            metricOneTypeBefore.setVisibility(GONE);
        } else {
            metricOneTypeBefore.setVisibility(VISIBLE);
        }
        if(Strings.isNullOrEmpty(dbMetric.getMetricOneTypeAfter())){
            metricOneTypeAfter.setVisibility(GONE);
        } else {
            metricOneTypeAfter.setVisibility(VISIBLE);
        }
        if (Strings.isNullOrEmpty(dbMetric.getMetric2())) {
            metricTwoIcon.setVisibility(GONE);
            metricTwo.setVisibility(GONE);
            metricTwoPercentage.setVisibility(GONE);
        } else {
            if (dbMetric.metric2Type == 0) {
                metricTwoIcon.setVisibility(GONE);
                metricTwo.setVisibility(VISIBLE);
                metricTwoPercentage.setVisibility(VISIBLE);
            } else {
                metricTwoIcon.setVisibility(VISIBLE);
                metricTwo.setVisibility(VISIBLE);
                metricTwoPercentage.setVisibility(VISIBLE);
            }
        }

        if (dbMetric.metric2Type == -2 || dbMetric.metric2Type == 0 || dbMetric.metric2Type == -3) {
            metricTwoIcon.setVisibility(GONE);
        }
        else if (dbMetric.metric2Type == 1) {
            metricTwoIcon.setImageDrawable(getResources().getDrawable(R.drawable.snapshot_arrow_icon_green));
        } else if (dbMetric.metric2Type == -1) {
            metricTwoIcon.setImageDrawable(getResources().getDrawable(R.drawable.snapshot_arrow_icon_red));
        }



    }





    /**
     * The divider shows only when both the new and the returning client values are non-empty. The
     * new-client check runs second so that it can hide a divider the first check made visible; for
     * example, returning "12" with new "" ends with both the badge and the divider gone.
     */
    private void checkVisitsVisibility() {

            if (Strings.isNullOrEmpty(dbMetric.getMetric2ReturningClients())) {
                divider.setVisibility(GONE);
            } else {
                divider.setVisibility(VISIBLE);
            }
            if (Strings.isNullOrEmpty(dbMetric.getMetric1NewClients())) {
                newStarView.setVisibility(GONE);
                divider.setVisibility(GONE);
            } else {
                newStarView.setVisibility(VISIBLE);
            }


    }


    /**
     * Attaches the view model and hides the fields that have no data.
     */
    private void doGenericCardBinding() {
        dbGenericBinding.setMetric(mDbMetricVm); //Attach vm
        metricOneTypeBefore = dbGenericBinding.metricOneTypeBefore;
        metricOne = dbGenericBinding.metricOne;
        metricOneTypeAfter = dbGenericBinding.metricOneTypeAfter;
        metricTwo = dbGenericBinding.metricTwo;
        metricTwoPercentage = dbGenericBinding.metricTwoPercentage;


        // Needs metricTwoIcon, which only createGenericView looks up, so this binding step must
        // run after those lookups.
        checkGenericVisibility();

    }

    /**
     * Attaches the view model to the visits binding, then fixes up the layout once the
     * returning-client number has been measured. It reads divider, so createVisitsView has to
     * assign it before calling this.
     */
    private void doVisitsCardBinding() {

        dbNewReturningBinding.setMetric(mDbMetricVm);
        final TextView newClientNumber = dbNewReturningBinding.newClientNumber;
        final TextView returningClientNumber = dbNewReturningBinding.returningClientNumber;
        // post() runs after the next layout pass, when getLineCount reflects the real wrapping. If
        // the returning number wraps, it and the divider are moved onto a row below the new client
        // number, the divider to the right of the badge and the number to the right of the
        // divider.
        returningClientNumber.post(() -> {
            if (returningClientNumber.getLineCount() > 1) {

                // New params built from the divider's current ones; the rules added next decide
                // its new position.
                RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(divider.getLayoutParams());
                params.addRule(RelativeLayout.RIGHT_OF, R.id.newClientBadge);
                params.addRule(RelativeLayout.BELOW, R.id.newClientNumber);
                params.topMargin = 0;
                divider.setLayoutParams(params);

                RelativeLayout.LayoutParams returningClientParams = new RelativeLayout.LayoutParams(returningClientNumber.getLayoutParams());
                returningClientParams.addRule(RelativeLayout.BELOW, R.id.newClientNumber);
                returningClientParams.addRule(RelativeLayout.RIGHT_OF, R.id.divider);
                returningClientParams.leftMargin = (int) getResources().getDimension(R.dimen.od_metric_returning_client_padding_left);
                returningClientNumber.setLayoutParams(returningClientParams);

            }
        });

        checkVisitsVisibility();

    }

    /**
     * Swaps each staff entry for the repository's cached copy when one exists, then writes the
     * names and adds the photos. One staff member shows the full name, two show the first name
     * plus the last-name initial, and three or more show the first names of the first three. The
     * text size is chosen by the same count. For example, five staff give "A, B, C" plus "+2" and
     * no photos.
     */
    private void finalizeStaffView() {
        int dimension = 0;
        List<Staff> staffList = dbMetric.getStaffList();
        StaffRepository staffRepo = StaffRepository.getInstance();
        for (int j = 0; j < staffList.size(); j++) {
            // Entries with no cached copy keep the values already in the metric.
            Staff upToDateStaff = staffRepo.getCachedStaff(dbMetric.getStaffList().get(j).getId());
            if (upToDateStaff != null) {
                staffList.set(j, upToDateStaff);
            }
        }
        int overflow = staffList.size() - 3;
        String staffName = "";
        for (Staff s : staffList.subList(0, Math.min(3, staffList.size()))) {
            if (staffList.size() == 1) {
                staffName += s.getFirstName() + " " + s.getLastName();
                this.staffName.setTextSize(pxToDp((int) getResources().getDimension(R.dimen.od_metric_one_staff_name_size)));
            } else if (staffList.size() == 2) {
                staffName += s.getFirstName() + " " + s.getLastName().charAt(0) + ".";
                this.staffName.setTextSize(pxToDp((int) getResources().getDimension(R.dimen.od_metric_two_staff_name_size)));
            } else {
                staffName += s.getFirstName();
                this.staffName.setTextSize(pxToDp((int) getResources().getDimension(R.dimen.od_metric_three_staff_name_size)));
            }
            staffName += ", ";
        }
        // Strips the ", " that follows the last name.
        if (staffName.length() >= 2) {
            staffName = staffName.substring(0, staffName.length() - 2);
        }
        // Reached only for an empty staff list, since one or more staff always leave some text.
        if (staffName.length() == 0) {
            staffName = "De-Activated Staff";
        }
        this.staffName.setText(staffName);
        if (overflow > 0) {
            additionalStaff.setText("+" + overflow);
        }
        switch (staffList.size()) {

            case 1:
                dimension = (int) getResources().getDimension(R.dimen.od_metric_one_staff_image_size);
                break;
            case 2:
                dimension = (int) getResources().getDimension(R.dimen.od_metric_two_staff_image_size);
                break;
            case 3:
                dimension = (int) getResources().getDimension(R.dimen.od_metric_three_staff_image_size);
                break;
            default:
                break;
        }
        // dimension stays 0 when there are no staff or more than three, so no photos are added in
        // those cases.
        if (dimension != 0) {
            for (Staff staff : staffList) {
                ImageView image = new ImageView(getContext());
                UserPhotoController.setStaff(image, staff);
                image.setLayoutParams(new ViewGroup.LayoutParams(dimension, dimension));
                staffLayout.addView(image);
            }
        }
    }

    /**
     * Any letter in the value means it is already a name and is returned as is. Otherwise the
     * value is compared as a string with each service ID in ServicesRepository and the first
     * match's name is returned; for example, "123" returns the name of the service whose ID is
     * "123", or the not-found string if there is none. An empty value has no letters, so it goes
     * through the search.
     */
    private String findPricingOption(String idOrName) {

        if (idOrName.matches(".*[a-zA-Z]+.*")) {

            //has a letter in it thus is name itself
            return idOrName;
        } else {
            ServicesRepository repo = ServicesRepository.getInstance(this.mContext);

            for (SaleItem service : repo.services) {

                if (service.getId().equals(idOrName)) {
                    return service.getName();
                }
            }
            return getContext().getString(R.string.pricing_option_not_found);
        }
    }

    /**
     * A value without letters is parsed as an int ID. A value that does not parse, e.g. "" or
     * "12-3", is taken as the name itself.
     */
    private String findSessionType(String idOrName) {

        if (idOrName.matches(".*[a-zA-Z]+.*")) {
            //has a letter in it thus is name itself
            return idOrName;
        } else {
            SessionTypeRepository sessionTypeRepo = new SessionTypeRepository();
            int id;
            try {
                id = Integer.parseInt(idOrName);
            } catch (NumberFormatException e) {
                //not a number thus is name itself
                return idOrName;
            }
            // An ID the repository does not know yields the localized not-found text instead of
            // the raw number.
            if (sessionTypeRepo.getSessionType(id) != null) {
                return sessionTypeRepo.getSessionType(id).getName();

            } else {
                return getContext().getString((R.string.session_type_not_found));
            }
        }
    }


    /**
     * Inflated without attaching, then added here; setMetric's removeAllViews detaches it, so it
     * can be added again for the next metric.
     */
    public void createErrorView() {
        if (errorView == null) {
            LayoutInflater li = LayoutInflater.from(mContext);
            errorView = li.inflate(R.layout.layout_dashboard_subview_error, this, false);
        }
        this.addView(errorView);
    }

    /**
     * Builds only for COUNT, MONEY and PERCENTAGE data types; any other data type adds nothing.
     */
    public void createGenericView() {
        if (dbMetric.getDataType().equals(DashboardMetric.MetricDataType.COUNT) ||
                dbMetric.getDataType().equals(DashboardMetric.MetricDataType.MONEY) ||
                dbMetric.getDataType().equals(DashboardMetric.MetricDataType.PERCENTAGE)) {
            if (dbGenericBinding == null) {
                LayoutInflater li = LayoutInflater.from(mContext);
                dbGenericBinding = (DashboardCardSubViewGenericBinding) DataBindingUtil.inflate(li, R.layout.layout_dashboard_subview_basic, this, false);
            }
            // The root is added before the lookups below, which search its subtree.
            addView(dbGenericBinding.getRoot());
            metricOne = dbGenericBinding.getRoot().findViewById(R.id.metricOne);
            metricOneTypeBefore = dbGenericBinding.getRoot().findViewById(R.id.metricOneTypeBefore);
            metricOneTypeAfter = dbGenericBinding.getRoot().findViewById(R.id.metricOneTypeAfter);
            metricTwo = dbGenericBinding.getRoot().findViewById(R.id.metricTwo);
            // The icon has no binding field read elsewhere, so this is the only place it is
            // assigned.
            metricTwoIcon = dbGenericBinding.getRoot().findViewById(R.id.metricTwoIcon);
            metricTwoPercentage = dbGenericBinding.getRoot().findViewById(R.id.metricTwoPercentage);

            doGenericCardBinding();

        }
    }


    /**
     * For pricing-option and visit-type metrics, first turns each entry into a display name, then
     * shows the names as stacked TextViews. Resolving writes the names back into the list from the
     * metric's getter and stores that list as visitTypeNames or pricingOptionNames. Up to three
     * entries are all shown. Longer lists show two entries and a bold "+N more" row beneath them.
     */
    public void createListView() {
        if (dbMetric.getDataType().equals(DashboardMetric.MetricDataType.PRICINGOPTIONID) || dbMetric.getDataType().equals(DashboardMetric.MetricDataType.VISITTYPEID)) {
            List<String> tmpList = null;
            if (dbMetric.getDataType().equals(DashboardMetric.MetricDataType.VISITTYPEID)) {
                //if not the right format, we know it's name ,else it's ID
                tmpList = dbMetric.getVisitTypeList();
                for (int i = 0; i < tmpList.size(); i++) {
                    tmpList.set(i, findSessionType(dbMetric.getVisitTypeList().get(i)));
                }
                dbMetric.visitTypeNames = tmpList;

            } else if (dbMetric.getDataType().equals(DashboardMetric.MetricDataType.PRICINGOPTIONID)) {
                tmpList = dbMetric.getPricingOptionsList();
                //if not right format, we know its name, else it's ID
                for (int i = 0; i < tmpList.size(); i++) {
                    tmpList.set(i, findPricingOption(dbMetric.getPricingOptionsList().get(i)));
                }
                dbMetric.pricingOptionNames = tmpList;
            }
            if (listView == null) {
                listView = new ArrayList<>();
                if (tmpList == null) {
                    return; //nothing to display
                }
                int loopTimes = 0;
                int tmpListSize = tmpList.size();
                // Exactly three entries show all three. Five entries set tmpListSize to 2 and
                // loopTimes to 3, which gives two rows and "+3 more".
                if (tmpList.size() > 3) { // show two entries and an overflow count
                    tmpListSize = 2;
                    loopTimes = tmpList.size() - 2;
                }
                // i indexes the list, j is the insert position, and k is the view ID; they advance
                // together, so k is always j + 1.
                for (int i = 0, j = 0, k = 1; i < tmpListSize; i++, j++, k++) {
                    final TextView textView = new AppCompatTextView(mContext);
                    textView.setText(tmpList.get(i));
                    // IDs 1..n let each row point at the row above it with a BELOW rule.
                    textView.setId(k);
                    //adapting to up to 2 lines of text
                    textView.setTextSize(pxToDp((int) getContext().getResources().getDimension(R.dimen.od_metric_card_one_string_one_line_text_size)));
                    // The row stays INVISIBLE, still taking part in layout, until the posted block
                    // below has set its final text size and margin.
                    textView.setVisibility(INVISIBLE);
                    textView.setEllipsize(TextUtils.TruncateAt.MIDDLE);
                    final int finalTmpListSize = tmpListSize;

                    // Runs after layout, when the line count is known. A single row gets the
                    // one-string padding and shrinks to the two-line size with up to 3 lines if it
                    // wraps. Two rows use the two-string padding and one line each. Any other
                    // case, such as three rows or a line count of 0, uses the multiple-string
                    // padding and one line each.
                    textView.post(() -> {
                        int padding = 0;
                        //account for length of names lines, number of names to display
                        if (textView.getLineCount() == 1 && finalTmpListSize == 1) {
                            padding = (int) getContext().getResources().getDimension(R.dimen.od_metric_card_one_string_padding);
                        } else if (textView.getLineCount() > 1 && finalTmpListSize == 1) {
                            padding = (int) getContext().getResources().getDimension(R.dimen.od_metric_card_one_string_padding);
                            textView.setTextSize(pxToDp((int) getContext().getResources().getDimension(R.dimen.od_metric_card_one_string_two_lines_text_size)));
                            textView.setMaxLines(3); // overflow
                        } else if (finalTmpListSize == 2) {
                            padding = (int) getContext().getResources().getDimension(R.dimen.od_metric_card_two_string_padding);
                            textView.setTextSize(pxToDp((int) getContext().getResources().getDimension(R.dimen.od_metric_card_multiple_strings_text_size)));
                            textView.setMaxLines(1); //overflow
                        } else {
                            padding = (int) getContext().getResources().getDimension(R.dimen.od_metric_card_multiple_string_padding);
                            textView.setTextSize(pxToDp((int) getContext().getResources().getDimension(R.dimen.od_metric_card_multiple_strings_text_size)));
                            textView.setMaxLines(1); //overflow
                        }
                        RelativeLayout.LayoutParams textParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                        // topMargin gets the padding dimension after it is passed through pxToDp.
                        textParams.topMargin = pxToDp(padding);
                        textView.setLayoutParams(textParams);
                        textView.setVisibility(VISIBLE);
                    });

                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//For below ID
                    if (j != 0) {
                        // getChildCount is read before this row is added. Because setMetric
                        // emptied the view and each row goes in at index j, the count equals j,
                        // which is the ID of the previous row. For the second row, j is 1, the
                        // count is 1, and the row sits below ID 1.
                        params.addRule(RelativeLayout.BELOW, getChildCount()); // child count doubles as the id of the previous entry
                    }
                    textView.setLayoutParams(params);
                    addView(textView, j);
                    listView.add(textView);
                }
                // loopTimes is 0 for three or fewer entries and at least 2 for more, so this adds
                // the count row only for lists longer than three.
                if(loopTimes > 1) {
                    TextView overFlowNumberView = new AppCompatTextView(mContext);
                    String cookedMore = "+" + loopTimes + " " + getContext().getString(R.string.more);
                    overFlowNumberView.setText(cookedMore);
                    overFlowNumberView.setTextSize(pxToDp((int) getContext().getResources().getDimension(R.dimen.od_metric_card_multiple_strings_text_size)));
                    overFlowNumberView.setMaxLines(1);
                    overFlowNumberView.setTypeface(overFlowNumberView.getTypeface(), Typeface.BOLD);
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);//For below ID
                    // Here the child count equals tmpListSize, which is the ID of the last name
                    // row.
                    params.addRule(RelativeLayout.BELOW, getChildCount());
                    params.topMargin = pxToDp((int) getContext().getResources().getDimension(R.dimen.od_metric_card_multiple_string_padding));
                    overFlowNumberView.setLayoutParams(params);
                    addView(overFlowNumberView, tmpListSize);
                    listView.add(overFlowNumberView);
                }
            } else {
                for (TextView view : listView) {
                    addView(view);
                }
            }
        }
    }




    /**
     * Like the error view, this is inflated once, kept across metrics, and re-added after
     * setMetric detaches it.
     */
    public void createNoDataView() {
        if (noDataView == null) {
            LayoutInflater li = LayoutInflater.from(mContext);
            noDataView = li.inflate(R.layout.layout_dashboard_subview_no_data, this, false);

        }
        this.addView(noDataView);
    }

    /**
     * Builds only for STAFFID metrics. staffView is nulled by setMetric, so each new metric
     * inflates a fresh staff layout before finalizeStaffView fills it.
     */
    public void createStaffView() {
        if (dbMetric.getDataType().equals(DashboardMetric.MetricDataType.STAFFID)) {
            if (staffView == null) {
                LayoutInflater li = LayoutInflater.from(mContext);
                staffView = li.inflate(R.layout.layout_dashboard_subview_staff, this, false);
            }

            this.addView(staffView);
            staffName = staffView.findViewById(R.id.staffName);
            staffLayout = staffView.findViewById(R.id.staff_photo_view_container);
            additionalStaff = staffView.findViewById(R.id.additionalStaff);
            //remove previously added staff images before adding the current ones
            staffLayout.removeAllViews();
            finalizeStaffView();
        }
    }

    /**
     * Unlike the other builders, this one does not check the data type; the card view calls it for
     * the visits layout type.
     */
    public void createVisitsView() {

        if (dbNewReturningBinding == null) {
            LayoutInflater li = LayoutInflater.from(mContext);
            dbNewReturningBinding = (DashBoardCardSubViewNewReturningBinding) DataBindingUtil.inflate(li, R.layout.layout_dashboard_subview_new, this, false);

        }
        this.addView(dbNewReturningBinding.getRoot());
        newStarView = dbNewReturningBinding.getRoot().findViewById(R.id.newClientBadge);
        divider = dbNewReturningBinding.getRoot().findViewById(R.id.divider);
        doVisitsCardBinding();
    }


    /**
     * Must run before the create methods that read dbMetric. Nulling the cached views makes the
     * next create call inflate fresh layouts. removeAllViews also detaches the kept error and
     * no-data views, so they can be added again.
     */
    public void setMetric(DashboardMetric dbMetric) {

        this.dbMetric = dbMetric;
        mDbMetricVm = new DashboardMetricVM(dbMetric);
        //clear list, reset to null to get rid of it all. the metric itself remains (kept in dbMetric) so this is lightweight
        listView = null;
        staffView = null; //reset
        dbGenericBinding = null;
        dbNewReturningBinding = null;
        this.removeAllViews();
    }


    /**
     * Divides by the display density and truncates toward zero; for example, 48 px at density 2.0
     * gives 24, and 3 px gives 1. Callers pass the result to the one-argument setTextSize, which
     * reads it as scaled pixels.
     */
    public int pxToDp(int px) {
        DisplayMetrics displayMetrics = this.getResources().getDisplayMetrics();
        return (int) (px / displayMetrics.density);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        BusProvider.getInstance().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        BusProvider.getInstance().unregister(this);
        super.onDetachedFromWindow();
    }

    /**
     * Called by the Otto bus while the view is attached. It reads dbMetric, so it assumes
     * setMetric has run before an event is delivered.
     */
    @Subscribe
    public void findStaff(StaffRepositoryEvents.StaffListAvailableEvent event) {
        if (event.getDate() == dbMetric.getDate()) {
            allStaffList = event.getStaffList();
        }
    }
}
