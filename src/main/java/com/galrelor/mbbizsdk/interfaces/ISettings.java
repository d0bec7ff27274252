/*
 * Contract for site settings used in reports: the current date, the accounting method, a date
 * range choice, dashboard metrics and report locations, plus a setter for site type codes.
 */
package com.galrelor.mbbizsdk.interfaces;

import com.galrelor.mbbizsdk.models.soap.Location;

import java.util.List;

public interface ISettings {

    long getCurrentDate();

    /**
     * getName returns the display string; for example, ACCRUAL gives Accrual.
     */
    enum AccountingMethod {
        CASH("Cash"),
        ACCRUAL("Accrual");

        private final String mName;
        AccountingMethod(String name) {
            mName = name;
        }

        public String getName() {
            return mName;
        }
    }

    AccountingMethod getAccountingMethod();

    int getDateRangeSetting();

    /**
     * These are plain int constants rather than an enum, so callers compare the int from
     * getDateRangeSetting against them.
     */
    class DateRangeSettings {
        public static final int INVALID = 0;
        public static final int MONTH_TO_DATE = 1;
        public static final int ROLLING_30_DAYS = 2;
    }

    List<String> getDashboardMetrics();

    void setSiteTypes(final
                      int classType,
                      final int appointmentType,
                      final int enrollmentType,
                      final int retailType);

    List<Location> getReportLocations();
}
