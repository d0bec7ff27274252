package com.galrelor.express.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.interfaces.ISettings;
import com.galrelor.mbbizsdk.models.soap.Location;

import java.util.ArrayList;
import java.util.List;

import appcontext.AppContextProvider;

/**
 * The app's ISettings for the SDK: the owner dashboard's choices (accounting method and date
 * range, kept in shared preferences), the metrics enabled for the site and the locations reported
 * on (kept for the session), and counts of dashboard loads that worked and failed.
 */
public class MBSettings implements ISettings {
    private static final String PREFS_NAME = "MBSettings";
    private static final String KEY_ACCOUNTING_METHOD = "accountingMethod";
    private static final String KEY_DATE_RANGE = "dateRangeSetting";
    private static final String KEY_METRIC_LOADS_SUCCEEDED = "metricLoadsSucceeded";
    private static final String KEY_METRIC_LOADS_FAILED = "metricLoadsFailed";

    private static MBSettings instance;

    private ArrayList<String> dashboardMetrics;
    private List<Location> reportLocations;
    private int classType;
    private int appointmentType;
    private int enrollmentType;
    private int retailType;

    public static synchronized MBSettings getInstance() {
        if (instance == null) {
            instance = new MBSettings();
        }
        return instance;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    private static SharedPreferences prefs() {
        return prefs(AppContextProvider.getContext());
    }

    /**
     * Forgets the session's metrics and report locations; clearAll also forgets the dashboard
     * choices and the load counts.
     */
    public static synchronized void clearLoginSettingsAndAnalytics(Context context, boolean clearAll) {
        if (instance != null) {
            instance.dashboardMetrics = null;
            instance.reportLocations = null;
        }
        if (clearAll) {
            prefs(context).edit().clear().apply();
        }
    }

    public static void recordSuccessfulMetricLoad(Context context) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt(KEY_METRIC_LOADS_SUCCEEDED, prefs.getInt(KEY_METRIC_LOADS_SUCCEEDED, 0) + 1).apply();
    }

    public static void recordFailedMetricLoad(Context context) {
        SharedPreferences prefs = prefs(context);
        prefs.edit().putInt(KEY_METRIC_LOADS_FAILED, prefs.getInt(KEY_METRIC_LOADS_FAILED, 0) + 1).apply();
    }

    /** Now, in epoch milliseconds: the dashboard's ranges end on the day before. */
    @Override
    public long getCurrentDate() {
        return System.currentTimeMillis();
    }

    @Override
    public AccountingMethod getAccountingMethod() {
        return AccountingMethod.valueOf(prefs().getString(KEY_ACCOUNTING_METHOD, AccountingMethod.ACCRUAL.name()));
    }

    public void setAccountingMethod(AccountingMethod accountingMethod) {
        prefs().edit().putString(KEY_ACCOUNTING_METHOD, accountingMethod.name()).apply();
    }

    @Override
    public int getDateRangeSetting() {
        return prefs().getInt(KEY_DATE_RANGE, DateRangeSettings.MONTH_TO_DATE);
    }

    public void setDateRangeSetting(int dateRangeSetting) {
        prefs().edit().putInt(KEY_DATE_RANGE, dateRangeSetting).apply();
    }

    public boolean isDashboardMetricListLoaded() {
        return dashboardMetrics != null;
    }

    @Override
    public List<String> getDashboardMetrics() {
        return dashboardMetrics != null ? dashboardMetrics : new ArrayList<>();
    }

    public void setDashboardMetrics(ArrayList<String> dashboardMetrics) {
        this.dashboardMetrics = dashboardMetrics;
    }

    @Override
    public void setSiteTypes(int classType, int appointmentType, int enrollmentType, int retailType) {
        this.classType = classType;
        this.appointmentType = appointmentType;
        this.enrollmentType = enrollmentType;
        this.retailType = retailType;
    }

    /** The locations chosen on the dashboard; all of the session's locations until one is chosen. */
    @Override
    public List<Location> getReportLocations() {
        return reportLocations != null ? reportLocations : SDKMBOConfigProvider.getInstance().getLocations(false);
    }

    public void setReportLocations(List<Location> reportLocations) {
        this.reportLocations = reportLocations;
    }
}
