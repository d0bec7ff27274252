/*
 * Builds DashboardMetric objects from two sources. XML function-data nodes are copied field by
 * field, with their string codes mapped to enum values. JSON metric records are matched on
 * MetricType to one of two prebuilt templates, then given the reported value and the caller's
 * date. Both public entry points lazily load a settings object into a static field shared by the
 * class. The template builders read the date-range setting and the current date from that field,
 * and also pull the configured location from SDKMBOConfigProvider.
 */
package com.galrelor.mbbizsdk.api.parsers;

import com.google.common.base.Strings;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.galrelor.express.util.DateFormatKt;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKSettingsProvider;
import com.galrelor.mbbizsdk.interfaces.ISettings;
import com.galrelor.mbbizsdk.models.soap.DashboardMetric;
import com.galrelor.mbbizsdk.models.soap.Location;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.jetbrains.annotations.NotNull;

public class DashboardMetricParser
{
    private static final String TYPE_COUNT = "NewClientsCount";
    private static final String TYPE_SALES = "NewClientsMonetaryValue";
    /**
     * Filled on the first call to either public method and reused afterwards.
     * makeFakeClientsMetric and makeFakeSalesMetric dereference it without a check, so they rely
     * on this lazy load having already happened.
     */
    private static ISettings mSettings;

    public static DashboardMetric fromFunctionDataXml(XmlNode node)
    {
        if (mSettings == null)
            mSettings = SDKSettingsProvider.getSettings();

        DashboardMetric metric = new DashboardMetric();
        metric.setTitle(node.getString("Title"));
        metric.setSubtitle(node.getString("Subtitle"));
        metric.setDescription(node.getString("Description"));
        metric.setDataType(getDataTypeFromNode(node.getString("DataType")));
        metric.setLayoutType(getLayoutTypeFromNode(node.getString("LayoutType")));

        // An empty or missing Metric falls back to Metric1, so nodes using either name fill the
        // same field. Strings.isNullOrEmpty treats null and "" alike.
        String metricString = node.getString("Metric");
        metric.setMetric1(metric.checkMetricOneFormat(
                Strings.isNullOrEmpty(metricString) ? node.getString("Metric1") : metricString));
        metric.checkMetricTwoFormat(node.getString("Metric2"));
        metric.setSmallCall(node.getString("SmallCall"));
        metric.setLargeCall(node.getString("LargeCall"));
        metric.setLiveCall(node.getString("LiveCall"));

        return metric;
    }

    @NotNull
    public static DashboardMetric fromJsonObject(JsonObject json, long date) {
        if (mSettings == null)
            mSettings = SDKSettingsProvider.getSettings();

        JsonElement value = json.get("MetricValue");
        JsonElement type = json.get("MetricDataType");

        // MetricType is required, because Gson returns null for an absent member and getAsString
        // would then throw. The match ignores case, so "newclientscount" selects the count
        // template. Any other type yields a blank DashboardMetric with no title, metric name or
        // location.
        String connectType = json.get("MetricType").getAsString();
        DashboardMetric result;
        if (connectType.equalsIgnoreCase(TYPE_COUNT)) {
            result = makeFakeClientsMetric();
            result.setMetricName("ConnectMetric1");
        } else if (connectType.equalsIgnoreCase(TYPE_SALES)) {
            result = makeFakeSalesMetric();
            result.setMetricName("ConnectMetric2");
        } else {
            result = new DashboardMetric();
        }
        // A missing or JSON-null MetricValue leaves metric1 as the template set it; the count
        // template, for example, keeps "21". Otherwise the reported string replaces it after the
        // same format check.
        String metricValueString = (value == null || value.isJsonNull()) ? null : value.getAsString();
        if (metricValueString != null) {
            result.setMetric1(result.checkMetricOneFormat(metricValueString));
        }
        result.setDate(date);

        return result;
    }

    /**
     * Matches the DataType code exactly and case-sensitively, so "money" falls to the default
     * branch. A null code throws NullPointerException, as any switch on a null String does.
     */
    private static DashboardMetric.MetricDataType getDataTypeFromNode(String strVal)
    {
        switch (strVal)
        {
            case "Money":
                return DashboardMetric.MetricDataType.MONEY;
            case "StaffID":
                return DashboardMetric.MetricDataType.STAFFID;
            case "VisitTypeID":
                return DashboardMetric.MetricDataType.VISITTYPEID;
            case "PricingOptionID":
                return DashboardMetric.MetricDataType.PRICINGOPTIONID;
            case "Percentage":
                return DashboardMetric.MetricDataType.PERCENTAGE;
            case "Count":
                return DashboardMetric.MetricDataType.COUNT;
            case "CountCompare":
                return DashboardMetric.MetricDataType.COUNTCOMPARE;
            default:
                return DashboardMetric.MetricDataType.COUNT; // unknown types are displayed as integers.
        }
    }

    /**
     * Uses the same exact matching for LayoutType. Both "NewVisitsTile" and "ComparisonTile" give
     * NEWVISITSTILE, and any other code gives GENERICMETRICTILE. A null code throws here too.
     */
    private static DashboardMetric.MetricLayoutType getLayoutTypeFromNode(String strVal)
    {
        switch (strVal)
        {
            case "NewVisitsTile":
                return DashboardMetric.MetricLayoutType.NEWVISITSTILE;
            case "ComparisonTile":
                return DashboardMetric.MetricLayoutType.NEWVISITSTILE;
            case "ImageTile":
                return DashboardMetric.MetricLayoutType.IMAGETILE;
            case "TopListTile":
                return DashboardMetric.MetricLayoutType.TOPLISTTILE;
            case "GenericMetricTile":
                return DashboardMetric.MetricLayoutType.GENERICMETRICTILE;
            default:
                return DashboardMetric.MetricLayoutType.GENERICMETRICTILE;
        }
    }

    /**
     * Builds the new-clients COUNT tile, whose subtitle and description describe the date window
     * chosen by the settings. makeFakeSalesMetric repeats the same window logic, so a change to
     * one must be mirrored in the other.
     */
    private static DashboardMetric makeFakeClientsMetric() {
        DashboardMetric metric = new DashboardMetric();
        String dateType;
        // A setting value of 2 selects the rolling window; every other value, including 0 or an
        // unexpected one, selects month-to-date.
        if (mSettings.getDateRangeSetting() == 2) {
            dateType = "Rolling-30-days";
        } else {
            dateType = "Month-to-date";
        }

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(mSettings.getCurrentDate());
        // The window ends the day before the settings' current date, not the device clock.
        // Calendar.getInstance only supplies the default time zone and locale.
        endCalendar.add(Calendar.DAY_OF_YEAR, -1);

        // The end is cloned so that moving the start leaves the end untouched.
        Calendar startCalendar = (Calendar) endCalendar.clone();

        if (mSettings.getDateRangeSetting() == 2) {
            // Going back 29 more days gives a 30-day window counting both ends. For example, with
            // the current date on the 15th, the end is the 14th and the start falls 29 days before
            // it, in the previous month.
            startCalendar.add(Calendar.DAY_OF_YEAR, -29);
        } else {
            // Month-to-date starts on the 1st of the end's month. When the current date is itself
            // the 1st, the end is the last day of the previous month, so the window covers that
            // whole month.
            startCalendar.set(Calendar.DATE, 1);
        }

        // Both ends are rendered as MM/dd/yyyy in the US locale and joined with " - ". The same
        // string is used twice in the description.
        String dateRange = DateFormatKt.toViewDate(startCalendar.getTime(), "MM/dd/yyyy", Locale.US)
                + " - "
                + DateFormatKt.toViewDate(endCalendar.getTime(), "MM/dd/yyyy", Locale.US);

        metric.setTitle("New Clients, FW App");
        metric.setSubtitle(dateType);
        // The description is a run of segments separated by " | ", with the date type lower-cased
        // inside its sentence.
        metric.setDescription("1* Total new clients who discovered your business through the Fitwell App between "
                + dateRange
                + " | 1* Calculated on a "
                + dateType.toLowerCase()
                + " basis | 1* Combined total from all locations | 1* Comparable to the new client number on the Client Acquisition dashboard in your Fitwell site (minus any clients who discovered your business today) | ~NA* No data is available because your business did not gain any new clients from the Fitwell App between "
                + dateRange);
        metric.setDataType(DashboardMetric.MetricDataType.COUNT);
        metric.setLayoutType(DashboardMetric.MetricLayoutType.GENERICMETRICTILE);
        metric.setMetric1(metric.checkMetricOneFormat("21"));
        List<Location> locations = new ArrayList<>();
        locations.add(SDKMBOConfigProvider.getInstance().getLocation());
        // The requested-location string is built from a one-element list holding the configured
        // location.
        metric.locationsRequested = DashboardMetric.buildLocationString(locations);
        return metric;
    }

    /**
     * Sales counterpart of the clients template: it uses the same window but builds a MONEY tile
     * with its own title and description text.
     */
    private static DashboardMetric makeFakeSalesMetric() {
        DashboardMetric metric = new DashboardMetric();
        String dateType;
        if (mSettings.getDateRangeSetting() == 2) {
            dateType = "Rolling-30-days";
        } else {
            dateType = "Month-to-date";
        }

        Calendar endCalendar = Calendar.getInstance();
        endCalendar.setTimeInMillis(mSettings.getCurrentDate());
        endCalendar.add(Calendar.DAY_OF_YEAR, -1);

        Calendar startCalendar = (Calendar) endCalendar.clone();

        if (mSettings.getDateRangeSetting() == 2) {
            startCalendar.add(Calendar.DAY_OF_YEAR, -29);
        } else {
            startCalendar.set(Calendar.DATE, 1);
        }

        String dateRange = DateFormatKt.toViewDate(startCalendar.getTime(), "MM/dd/yyyy", Locale.US)
                + " - "
                + DateFormatKt.toViewDate(endCalendar.getTime(), "MM/dd/yyyy", Locale.US);

        metric.setTitle("New Client Sales, FW App");
        metric.setSubtitle(dateType);
        metric.setDescription("1* Total sales from new clients who discovered your business through the Fitwell App between "
                + dateRange
                + " (excluding tax or tips) | 1* Calculated on a "
                + dateType.toLowerCase()
                + " basis | 1* Combined total from all locations | 1* Comparable to the Fitwell App sales on the Client Acquisition dashboard in your Fitwell site (minus any transactions that took place today) | ~NA* No data is available because the new clients you gained from the Fitwell App did not make any purchases between "
                + dateRange);
        metric.setDataType(DashboardMetric.MetricDataType.MONEY);
        metric.setLayoutType(DashboardMetric.MetricLayoutType.GENERICMETRICTILE);
        metric.setMetric1(metric.checkMetricOneFormat("1337.00"));
        List<Location> locations = new ArrayList<>();
        locations.add(SDKMBOConfigProvider.getInstance().getLocation());
        metric.locationsRequested = DashboardMetric.buildLocationString(locations);
        return metric;
    }
}
