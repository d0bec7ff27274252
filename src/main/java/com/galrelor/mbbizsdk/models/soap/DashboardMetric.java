/*
 * Cached model for one dashboard metric card: its layout and data type, display text, call
 * strings, card size and the staff, pricing option and visit type ids it refers to. The expected
 * order is to set layoutType and dataType, format the new value with checkMetricOneFormat, which
 * also keeps the unscaled text in metric1Double, then pass the previous value to setMetric2, which
 * turns the pair into a percentage change plus a sign code in metric2Type. For id-typed metrics,
 * arrayItems adds each XML item's value to the matching CSV list, and getStaffList resolves staff
 * ids through the staff cache.
 */
package com.galrelor.mbbizsdk.models.soap;

import com.galrelor.mbbizsdk.util.CSVList;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.database.sql.models.CacheModel;
import com.galrelor.mbbizsdk.repositories.StaffRepository;
import com.galrelor.mbbizsdk.util.NumberUtils;

import java.text.DecimalFormat;
import java.text.Format;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

import static com.google.common.base.Strings.isNullOrEmpty;

public class DashboardMetric extends CacheModel {

    public static final String COLUMN_METRIC_NAME = "metric_name";
    public static final String COLUMN_LOCATIONS_REQUESTED = "locations_requested";
    public static final String COLUMN_DATE = "metric_date";

    /**
     * Codes stored in metric2Type: setMetric2 sets UNAVAILABLE when no previous value is given,
     * and parsePercentage sets NO_DATA, ZERO, NEGATIVE or POSITIVE from the computed change.
     */
    public static final int METRIC_NO_DATA = -3;
    public static final int METRIC_UNAVAILABLE = -2;
    public static final int METRIC_NEGATIVE = -1;
    public static final int METRIC_ZERO = 0;
    public static final int METRIC_POSITIVE = 1;

    @NotNull
    public String locationsRequested = "";
    /**
     * Written only through setDate, so it holds the midnight-adjusted value rather than the raw
     * timestamp.
     */
    @NotNull
    protected long date;
    @NotNull
    public String metricName;
    public List<String> pricingOptionNames;
    public List<String> staffNames;
    public List<String> visitTypeNames;

    public String metric1;
    /**
     * Raw unscaled text saved by checkMetricOneFormat; setMetric2 uses it as the new value when
     * computing the percentage change.
     */
    public String metric1Double;
    public String metric2;
    /**
     * One of the METRIC_ codes; the sign of the change lives here because metric2 holds only its
     * magnitude.
     */
    public int metric2Type;
    /**
     * Suffix and prefix shown around the formatted metric1: "m", "k" or "%" after it, the currency
     * symbol before it.
     */
    public String metricOneTypeAfter;
    public String metricOneTypeBefore;
    public String description;
    public String smallCall;
    public String liveCall;
    public String largeCall;
    public int cardWidthDp;
    public int cardHeightDp;
    public long createDate;

    public String title;
    public String subtitle;

    /**
     * Created empty by the constructor, so add methods and getStaffList can use them without null
     * checks.
     */
    public CSVList staffIDs;
    public CSVList pricingOptionIDs;
    public CSVList visitTypeIDs;

    public String metric1NewClients;
    public String metric2ReturningClients;
    public MetricDataType dataType;

    public enum MetricDataType {MONEY, COUNT, PERCENTAGE, COUNTCOMPARE, STAFFID, VISITTYPEID, PRICINGOPTIONID}

    public MetricLayoutType layoutType;

    public enum MetricLayoutType {ERROR, GENERICMETRICTILE, NEWVISITSTILE, IMAGETILE, TOPLISTTILE}

    public DashboardMetric() {
        staffIDs = new CSVList();
        pricingOptionIDs = new CSVList();
        visitTypeIDs = new CSVList();
    }

    /**
     * Adds the "Metric" value of the item to the id list that matches the metric's data type.
     */
    public static DashboardMetric arrayItems(DashboardMetric dashboardMetric, XmlNode metricItem) {

        // A null metric yields null and a null item returns the metric unchanged. Otherwise
        // dataType must already be set, since equals is called on it; only the three id data types
        // take the item's "Metric" string, and any other type leaves the metric as it was.
        if (dashboardMetric == null) return null;
        if (metricItem == null) return dashboardMetric;

        if (dashboardMetric.getDataType().equals(MetricDataType.STAFFID)) {
            String staffID = metricItem.getString("Metric");
            if (!isNullOrEmpty(staffID))
                dashboardMetric.addStaffID(staffID);
        } else if (dashboardMetric.getDataType().equals(MetricDataType.PRICINGOPTIONID)) {
            String pricingID = metricItem.getString("Metric");
            if (!isNullOrEmpty(pricingID))
                dashboardMetric.addPricingOption(pricingID);
        } else if (dashboardMetric.getDataType().equals(MetricDataType.VISITTYPEID)) {
            String visitTypeID = metricItem.getString("Metric");
            if (!isNullOrEmpty(visitTypeID))
                dashboardMetric.addVisitType(visitTypeID);
        }
        return dashboardMetric;
    }

    /**
     * Joins location ids with commas and no spaces, e.g. ids 4 and 17 give "4,17"; an empty list
     * gives "".
     */
    public static String buildLocationString(List<Location> locations) {
        String locationString = "";

        for (Location location : locations) {
            if (locationString.length() == 0)
                locationString += location.getId();
            else
                locationString += "," + location.getId();
        }
        return locationString;
    }

    /**
     * Calculate the % change between the 2 values. Metric1 is new value, metric2 is old value.
     *
     * @return % change between metric1 and metric2, "- -" if metric2 is zero, or null.
     */
    private static String getPercentage(String metric1, String metric2) {
        // Both inputs are parsed with US number rules, so "1,200.5" reads as 1200.5. Example: new
        // 150 and old 120 give ((150 - 120) / 120) * 100 = 25, returned as "25.0"; new 90 and old
        // 120 give "-25.0". An old value of zero returns "- -", and null input or a parse failure
        // returns null, the latter after printing the stack trace.
        String result = null;
        NumberFormat format = NumberFormat.getInstance(Locale.US);
        if (metric1 == null || metric2 == null) return result;
        try {
            Number metric1Num = format.parse(metric1);
            Number metric2Num = format.parse(metric2);
            double x = metric1Num.doubleValue();
            double y = metric2Num.doubleValue();

            double percentChange;
            if (y == 0) {
                return "- -";
            }
            percentChange = (((x - y) / y) * 100);
            // The output uses the US locale, which parsePercentage expects.
            result = String.format(Locale.US, "%.1f", percentChange);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }

    private String parsePercentage(String value) {
        // Null passes through; "- -" marks no data and "0" or "0.0" marks zero. Otherwise a minus
        // sign sets METRIC_NEGATIVE and is cut off along with anything before it, so the result is
        // the unsigned magnitude.
        if (value == null) return value;
        if (value.equals("- -")) {
            metric2Type = METRIC_NO_DATA;
            return value;
        }
        if (value.equals("0") || value.equals("0.0")) {
            metric2Type = METRIC_ZERO;
            return "0";
        }

        String newData = value;

        if (value.contains("-")) {
            metric2Type = METRIC_NEGATIVE;
            newData = value.split("-")[1];
        } else {
            metric2Type = METRIC_POSITIVE;
        }
        // "###.#" keeps at most one decimal and drops a trailing zero, using the default locale's
        // symbols: "-25.0" becomes "25" and "12.5" stays "12.5". Text the US parser rejects is
        // returned as given, sign included.
        Format fn = new DecimalFormat("###.#");
        NumberFormat format = NumberFormat.getNumberInstance(Locale.US);
        try {
            Number n = format.parse(newData);
            newData = fn.format(n);
        } catch (ParseException e) {
            return value;
        }
        return newData;
    }


    public void addPricingOption(String pricingOptionId) {
        // Null and empty ids are ignored here and in the two methods below, so callers may pass
        // raw values.
        if (isNullOrEmpty(pricingOptionId)) return;
        pricingOptionIDs.add(pricingOptionId);
    }

    public void addStaffID(String staffId) {
        if (isNullOrEmpty(staffId)) return;
        staffIDs.add(staffId);
    }

    public void addVisitType(String visitTypeId) {
        if (isNullOrEmpty(visitTypeId)) return;
        visitTypeIDs.add(visitTypeId);
    }

    public String checkMetricOneFormat(String metric1) {
        // layoutType must be set before calling, and dataType too unless the layout is
        // NEWVISITSTILE, since equals is called on them. Missing text is treated as "0".
        if (isNullOrEmpty(metric1)) metric1 = "0";
        // A new-visits tile stores the grouped form in metric1NewClients and returns the text
        // unchanged.
        if (getLayoutType().equals(MetricLayoutType.NEWVISITSTILE)) {
            setMetric1NewClients(metric1);
        } else if (getDataType().equals(MetricDataType.MONEY) || getDataType().equals(MetricDataType.COUNT) || getDataType().equals(MetricDataType.PERCENTAGE)) {
            // The text must be a plain decimal for Double.parseDouble; grouped text such as
            // "1,200" throws NumberFormatException. The unscaled text goes to metric1Double for
            // later use by setMetric2.
            Double newData = Double.parseDouble(metric1);
            setMetric1Double(metric1);
            // Large magnitudes are scaled with a suffix: 12,000,000 becomes 12 with "m" and
            // 250,000 becomes 250 with "k"; the same bounds apply to negative values.
            if (newData >= 10000000) {
                setMetricOneTypeAfter("m");
                newData = newData / 1000000;
            } else if (newData >= 100000) {
                setMetricOneTypeAfter("k");
                newData = newData / 1000;
            } else if (newData <= -10000000) {
                setMetricOneTypeAfter("m");
                newData = newData / 1000000;
            } else if (newData <= -100000) {
                setMetricOneTypeAfter("k");
                newData = newData / 1000;
            }

            // The formatted text is only returned; this method never writes the metric1 field.
            // COUNT and PERCENTAGE round to whole numbers with grouping, e.g. 1234.6 becomes
            // "1,235", and PERCENTAGE replaces any "k" or "m" suffix with "%".
            switch (dataType) {
                case MONEY:
                    setMetricOneTypeBefore(NumberUtils.getCurrency().getSymbol());
                    metric1 = NumberUtils.convertToNumberFormatWithoutPrefix(newData, false);
                    break;
                case COUNT:
                    Format fn = new DecimalFormat("###,###");
                    metric1 = fn.format(newData);
                    break;
                case PERCENTAGE:
                    setMetricOneTypeAfter("%");
                    Format percentFormat = new DecimalFormat("###,###");
                    metric1 = percentFormat.format(newData);
                    break;
            }
        }
        return metric1;
    }

    public void checkMetricTwoFormat(String metric) {
        // Only a COUNTCOMPARE metric keeps the value, stored in grouped form as
        // metric2ReturningClients; other types ignore it.
        if (getDataType().equals(MetricDataType.COUNTCOMPARE)) {
            setMetric2ReturningClients(metric);
        }
    }

    public int getCardHeightDp() {
        return cardHeightDp;
    }

    public int getCardWidthDp() {
        return cardWidthDp;
    }

    public MetricDataType getDataType() {
        return dataType;
    }

    public long getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public String getLargeCall() {
        return largeCall;
    }

    public MetricLayoutType getLayoutType() {
        return layoutType;
    }

    public String getLiveCall() {
        return liveCall;
    }

    public String getMetric1() {
        return metric1;
    }

    public String getMetric1Double() {
        return metric1Double;
    }

    public String getMetric1NewClients() {
        return metric1NewClients;
    }

    public String getMetric2() {
        return metric2;
    }

    public String getMetric2ReturningClients() {
        return metric2ReturningClients;
    }

    public String getMetricName() {
        return metricName;
    }

    public String getMetricOneTypeAfter() {
        return metricOneTypeAfter;
    }

    public String getMetricOneTypeBefore() {
        return metricOneTypeBefore;
    }

    public List<String> getPricingOptionNames() {
        return pricingOptionNames;
    }

    public List<String> getPricingOptionsList() {
        return pricingOptionIDs.toList();
    }

    public String getSmallCall() {
        return smallCall;
    }

    /**
     * Looks each stored staff id up in the StaffRepository cache and skips ids it cannot find, so
     * the result can be shorter than staffIDs.
     */
    public List<Staff> getStaffList() {
        StaffRepository repository = StaffRepository.getInstance();
        List<Staff> staffs = new ArrayList<>();
        if (staffIDs.isEmpty()) return staffs;

        String[] staffIDsArray = staffIDs.toArray();
        for (String staffID : staffIDsArray) {
            Staff staff = repository.getCachedStaff(staffID);
            if (staff != null) staffs.add(staff);
        }
        return staffs;
    }

    public List<String> getStaffNames() {
        return staffNames;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getVisitTypeList() {
        return visitTypeIDs.toList();
    }

    public List<String> getVisitTypeNames() {
        return visitTypeNames;
    }

    public void setCardHeightDp(int cardHeightDp) {
        this.cardHeightDp = cardHeightDp;
    }

    public void setCardWidthDp(int cardWidthDp) {
        this.cardWidthDp = cardWidthDp;
    }

    public void setDataType(MetricDataType dataType) {
        this.dataType = dataType;
    }

    public void setDate(long date) {
        // The stored date is not the argument itself but the millis of a default-time-zone
        // calendar after CalendarUtils.setToMidnight has adjusted it.
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(date);
        CalendarUtils.setToMidnight(c);
        this.date = c.getTimeInMillis();
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setLargeCall(String largeCall) {
        // Drops the first character of a non-empty call string, e.g. "xyz" becomes "yz"; null or
        // empty input leaves the previous value in place.
        if (!isNullOrEmpty(largeCall)) {
            this.largeCall = largeCall.substring(1);
        }
    }

    public void setLayoutType(MetricLayoutType layoutType) {
        this.layoutType = layoutType;
    }

    public void setLiveCall(String liveCall) {
        // Same first-character trim and empty-input rule as setLargeCall.
        if (!isNullOrEmpty(liveCall)) {
            this.liveCall = liveCall.substring(1);
        }
    }

    public void setMetric1(String metric1) {
        // Null or empty input is ignored, keeping the earlier metric1.
        if (!isNullOrEmpty(metric1))
            this.metric1 = metric1;
    }

    public void setMetric1Double(String metric1Double) {
        this.metric1Double = metric1Double;
    }

    public void setMetric1NewClients(String metric1NewClients) {
        // Stored in grouped form; see setCountCompareFormat.
        this.metric1NewClients = setCountCompareFormat(metric1NewClients);
    }

    /**
     * Sets this metric to the % change from the given value to metric1Double. A blank/null
     * value marks the metric as unavailable.
     *
     * @param metric2 previous value the % change is calculated against.
     */
    public void setMetric2(String metric2) {
        // checkMetricOneFormat must run first so metric1Double holds the new value; while
        // metric1Double is empty, a non-empty argument changes nothing. If getPercentage returns
        // null, parsePercentage passes it on, so metric2 becomes null with metric2Type unchanged.
        if (isNullOrEmpty(metric2)) {
            this.metric2 = "- -";
            metric2Type = METRIC_UNAVAILABLE;
        } else if (!isNullOrEmpty(metric2) && !isNullOrEmpty(metric1Double)) {
            String percentageDifference = getPercentage(metric1Double, metric2);
            this.metric2 = parsePercentage(percentageDifference);
        }
    }

    public void setMetric2ReturningClients(String metric2ReturningClients) {
        this.metric2ReturningClients = setCountCompareFormat(metric2ReturningClients);
    }

    public void setMetricName(String metricName) {
        this.metricName = metricName;
    }

    public void setMetricOneTypeAfter(String typeAfter) {
        this.metricOneTypeAfter = typeAfter;
    }

    public void setMetricOneTypeBefore(String typeBefore) {
        this.metricOneTypeBefore = typeBefore;
    }

    public void setPricingOptionNames(ArrayList<String> pricingOptionNames) {
        this.pricingOptionNames = pricingOptionNames;
    }

    public void setSmallCall(String smallCall) {
        // Same first-character trim and empty-input rule as setLargeCall.
        if (!isNullOrEmpty(smallCall)) {
            this.smallCall = smallCall.substring(1);
        }
    }

    public void setStaffNames(ArrayList<String> staffNames) {
        this.staffNames = staffNames;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVisitTypeNames(ArrayList<String> visitTypeNames) {
        this.visitTypeNames = visitTypeNames;
    }

    private String setCountCompareFormat(String metric) {
        // Integer parsing under US rules with grouping: "12345" becomes "12,345", and "12.7" stops
        // at the decimal point and gives "12". Null or empty input formats as "0", and text with
        // no leading digits is returned unchanged.
        String newData = metric;
        if (isNullOrEmpty(newData)) {
            newData = "0";
        }
        NumberFormat format = NumberFormat.getIntegerInstance(Locale.US);
        try {
            long count = (Long) format.parse(newData);
            Format f = new DecimalFormat("###,###");
            newData = f.format(count);
        } catch (ParseException e) {
            return newData;
        }
        return newData;
    }
}
