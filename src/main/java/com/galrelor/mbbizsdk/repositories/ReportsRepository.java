/*
 * Fetches dashboard metrics for a date from a SOAP endpoint and a REST endpoint, and caches them
 * in a site-specific Room table. getMetrics is the entry point. If the enabled metric names are
 * not loaded, it fetches them first. Otherwise it reads the cache and goes to the network only
 * when the cache holds fewer rows than a full fetch yields. getMetricsForDate runs two fetches at
 * once. The SOAP chain sends one primary request per named metric, then secondary requests whose
 * values are merged into the primaries. The REST request yields at least two metrics. A shared
 * list collects both until an expected count is reached, and the set is then upserted. Failures
 * become ERROR-layout placeholder metrics, so every count check can still complete.
 */
package com.galrelor.mbbizsdk.repositories;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.google.common.base.Strings;
import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.MBSettings;
import com.galrelor.express.util.Utilities;
import com.galrelor.mbbizsdk.api.requests.soap.GetDashboardMetricRestRequest;
import com.galrelor.mbbizsdk.api.requests.soap.sqlselect.GetDashboardMetricRequest;
import com.galrelor.mbbizsdk.api.requests.soap.sqlselect.GetEnabledMetricsRequest;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.arch.events.ReportsRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKSettingsProvider;
import com.galrelor.mbbizsdk.database.sql.SiteSpecificRoomDatabase;
import com.galrelor.mbbizsdk.interfaces.ISettings;
import com.galrelor.mbbizsdk.models.soap.DashboardMetric;
import com.galrelor.mbbizsdk.models.soap.Location;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class ReportsRepository extends Repository {
    private static ReportsRepository instance;
    private static final String VOLLEY_QUEUE_TAG_GET_DASHBOARD_METRIC_LIST = "getDashboardMetricList";
    /**
     * Prefix for per-request tags. Each SOAP metric request is tagged with this plus its metric
     * name, and the REST request with this plus CONNECT_REQ_1, so cancelling by tag stops only
     * that one request.
     */
    private static final String VOLLEY_QUEUE_TAG_GET_DASHBOARD_METRIC = "getDashboardMetric";

    /**
     * Metric names given to the two placeholder metrics the REST path builds when it fails or
     * returns fewer than two results.
     */
    public static final String CONNECT_REQ_1 = "ConnectMetric1";
    public static final String CONNECT_REQ_2 = "ConnectMetric2";
    /**
     * Fewest entries the REST path contributes; it is added to the count of named SOAP metrics to
     * get the size a complete set must reach.
     */
    public static final int REST_METRICS = 2;


    /**
     * Emits the enabled metric names, or null on failure. On failure an error event is also posted
     * on the SDK bus, so listeners learn of it without observing the value.
     */
    public LiveData<ArrayList<String>> getEnabledMetricsForCurrentSite() {
        final MutableLiveData<ArrayList<String>> data = new MutableLiveData<>(); // Create a MutableLiveData object for the enabled report data.
        this.getEnabledMetricsForCurrentSite(
                error -> {
                    data.postValue(null);
                    SDKBusProvider.getInstance().post(new ReportsRepositoryEvents.EnabledDashboardMetricsNetworkErrorEvent(error, "Error retrieving list of enabled dashboard metrics"));
                },

                data::postValue
        );
        return data;
    }

    private void getEnabledMetricsForCurrentSite(Response.ErrorListener errorListener, Response.Listener<ArrayList<String>> successListener) {
        // Cancels any list request still in flight so only the newest one reaches its listeners.
        getQueue().cancelAll(VOLLEY_QUEUE_TAG_GET_DASHBOARD_METRIC_LIST);
        GetEnabledMetricsRequest enabledMetricsRequest = new GetEnabledMetricsRequest(RequestURLs.dataRequestUrl,
                errorListener,
                successListener);
        enabledMetricsRequest.setTag(VOLLEY_QUEUE_TAG_GET_DASHBOARD_METRIC_LIST);
        getQueue().add(enabledMetricsRequest);
    }



    /**
     * Only getInstance constructs this; the superclass constructor sets up the shared SOAP queue
     * that getQueue returns.
     */
    private ReportsRepository() {
        super();
    }

    /**
     * Counts names that are neither null nor empty, since blank slots get no request; for example
     * [A, null, B] gives 2.
     */
    private int countNamedMetrics(List<String> metricsList) {
        int ret = 0;
        for (String name : metricsList) {
            if (!Strings.isNullOrEmpty(name)) {
                ret++;
            }
        }
        return ret;
    }

    /**
     * Counts metrics that carry a large-call name; each needs one secondary request, so this is
     * how many secondary results to wait for.
     */
    private int countSecondaryCalls(List<DashboardMetric> metricsList) {
        int ret = 0;
        for (DashboardMetric metric : metricsList) {
            if (!Strings.isNullOrEmpty(metric.getLargeCall())) {
                ret++;
            }
        }
        return ret;
    }

    /**
     * Builds the REST query for a range that ends yesterday at end of day. With the rolling
     * setting, start is 31 days before dateTime and keeps its time of day. Otherwise start is the
     * 1st of yesterday's month, so the 15th of a month gives the 1st to the 14th, and the 1st of a
     * month gives the whole previous month.
     */
    private String createRestMetricParameters(long dateTime) {

        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(dateTime);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(dateTime);
        CalendarUtils.setToEndOfDay(end);

        if (SDKSettingsProvider.getSettings().getDateRangeSetting() == ISettings.DateRangeSettings.ROLLING_30_DAYS) {
            end.add(Calendar.DAY_OF_YEAR, -1); // the end of our range is yesterday
            start.add(Calendar.DAY_OF_YEAR, -31);
        } else {
            end.add(Calendar.DAY_OF_YEAR, -1); // the end of our range is yesterday
            // Stepping back a day before setting the 1st makes a dateTime on the 1st select the
            // previous month, matching end.
            start.add(Calendar.DAY_OF_YEAR, -1);
            start.set(Calendar.DAY_OF_MONTH, 1);
        }

        return encodeGetParameters(start, end);
    }

    /**
     * Sends both dates as StartDate and EndDate and asks for the two fixed metric types for the
     * mobile application type.
     */
    private String encodeGetParameters(Calendar start, Calendar end) {
        return "?StartDate=" + Utilities.printableDateTime(start) + "&EndDate=" + Utilities.printableDateTime(end)
                + "&metricTypes=NewClientsCount&metricTypes=NewClientsMonetaryValue&applicationTypes=Mobile";
    }

    /**
     * Placeholder with the ERROR layout, so a failed or missing metric still fills a slot and the
     * count checks finish. Its location string comes from the current report settings, the same
     * string getCachedMetricsForDate looks up.
     */
    private DashboardMetric errorMetric(String metricName, long date) {
        DashboardMetric metric = new DashboardMetric();
        metric.setLayoutType(DashboardMetric.MetricLayoutType.ERROR);
        metric.setMetricName(metricName);
        metric.setDate(date);
        metric.locationsRequested = DashboardMetric.buildLocationString(SDKSettingsProvider.getSettings().getReportLocations());
        return metric;
    }

    /**
     * Fetches one primary metric by name. The LiveData gets a one-element list holding either the
     * result or a placeholder, so callers can count one entry per request.
     */
    private LiveData<List<DashboardMetric>> getDashboardMetric(final String metricName, final List<Location> locations, final long date) {
        final MutableLiveData<List<DashboardMetric>> data = new MutableLiveData<>();
        // Replaces an earlier in-flight request for the same metric name, while the per-name tag
        // leaves other metrics' requests running.
        getQueue().cancelAll(VOLLEY_QUEUE_TAG_GET_DASHBOARD_METRIC + metricName);
        GetDashboardMetricRequest dashboardMetricRequest = new GetDashboardMetricRequest(
                RequestURLs.dataRequestUrl,
                metricName,
                null,
                locations,
                date,
                error -> {
                    data.postValue(new ArrayList<>(Arrays.asList(
                            errorMetric(metricName, date)
                    )));
                },
                dashboardMetric -> {
                    data.postValue(new ArrayList<>(Arrays.asList(
                            dashboardMetric
                    )));
                }

        );
        dashboardMetricRequest.setTag(VOLLEY_QUEUE_TAG_GET_DASHBOARD_METRIC + metricName);
        getQueue().add(dashboardMetricRequest);
        return data;
    }

    /**
     * Fetches the REST metrics with a single request on the separate REST queue.
     */
    private LiveData<List<DashboardMetric>> getDashboardMetricsREST(long date, final List<Location> locations) {
        final MutableLiveData<List<DashboardMetric>> data = new MutableLiveData<>();
        final RequestQueue restRequestQueue = RequestQueueProvider.getRestRequestQueue();
        restRequestQueue.cancelAll(VOLLEY_QUEUE_TAG_GET_DASHBOARD_METRIC + CONNECT_REQ_1);
        String url = RequestURLs.restRequestUrl +"NetworkMetrics/" + createRestMetricParameters(date);
        GetDashboardMetricRestRequest getDashboardMetricRestRequest = new GetDashboardMetricRestRequest(url,
                date,
                error -> {
                    // On failure both REST slots become placeholders, keeping the two-entry
                    // minimum.
                    DashboardMetric error1 = errorMetric(CONNECT_REQ_1, date);
                    DashboardMetric error2 = errorMetric(CONNECT_REQ_2, date);
                    data.postValue(new ArrayList<>(Arrays.asList(
                            error1,
                            error2
                    )));
                },
                allDashboardMetrics -> {
                    List<DashboardMetric> returnList = new ArrayList<>();
                    // Pads to two entries. An empty result gives two placeholders, one result
                    // gives the CONNECT_REQ_2 placeholder ahead of the real metric, and two or
                    // more pass through unpadded.
                    if(allDashboardMetrics.isEmpty()) {
                        returnList.addAll(new ArrayList<>(Arrays.asList(
                                errorMetric(CONNECT_REQ_1, date),
                                errorMetric(CONNECT_REQ_2, date)
                        )));

                    } else if(allDashboardMetrics.size() == 1) {
                        returnList.add(errorMetric(CONNECT_REQ_2, date));
                    }

                    for (DashboardMetric metric:allDashboardMetrics) {
                        // Stamps each real metric with the requested locations so a later cache
                        // lookup by location string can match it.
                        metric.locationsRequested = DashboardMetric.buildLocationString(locations);
                        returnList.add(metric);
                    }
                    data.postValue(returnList);
                }

        );

        getDashboardMetricRestRequest.setTag(VOLLEY_QUEUE_TAG_GET_DASHBOARD_METRIC + CONNECT_REQ_1 );
        restRequestQueue.add(getDashboardMetricRestRequest);
        return data;
    }

    /**
     * Runs the primary requests, then the secondary requests built from their results, and emits
     * the primaries with secondary values merged in, so the emitted size equals the primary count.
     */
    private LiveData<List<DashboardMetric>> getDashboardMetricsSOAP(long date, final List<String> metricsList, final List<Location> locations) {
        final MediatorLiveData<List<DashboardMetric>> data = new MediatorLiveData<>();
        final List<DashboardMetric> collectedMetrics = new ArrayList<>();
        LiveData<List<DashboardMetric>> primaryCall = makeEachMetricPrimaryCall(date, metricsList, locations);
        data.addSource(primaryCall, primaryMetrics -> {
            // Removing the source first stops a repeated primary emission from launching a second
            // round of secondary requests.
            data.removeSource(primaryCall);
            collectedMetrics.addAll(primaryMetrics);
            LiveData<List<DashboardMetric>> secondaryCall = makeEachMetricSecondaryCall(primaryMetrics);
            data.addSource(secondaryCall, secondaryMetrics -> {
                // mergeMetrics changes the primary objects in place, so the same list is emitted
                // again with their second values filled.
                mergeMetrics(collectedMetrics, secondaryMetrics);
                data.setValue(collectedMetrics);
            });
        });
        return data;
    }

    /**
     * Creates the single instance on first call and returns it afterwards.
     */
    public static ReportsRepository getInstance() {
        if (instance == null)
            instance = new ReportsRepository();
        return instance;
    }

    /**
     * Starts the SOAP and REST fetches together and emits once their combined results reach the
     * expected count, whichever side finishes last. With names [A, null, B], expectedCount is 2 +
     * 2 = 4, so two SOAP primaries plus two REST entries trigger the emit.
     */
    private LiveData<List<DashboardMetric>> getMetricsForDate(long date) {
        final MediatorLiveData<List<DashboardMetric>> data = new MediatorLiveData<>();
        final List<String> metricsList = MBSettings.getInstance().getDashboardMetrics();
        final List<Location> locations = MBSettings.getInstance().getReportLocations();
        // Shared by both observers below, which MediatorLiveData runs on the main thread, so they
        // append one at a time.
        final List<DashboardMetric> collectedMetrics = new ArrayList<>();
        final int expectedCount = countNamedMetrics(metricsList) + REST_METRICS;
        LiveData<List<DashboardMetric>> soapFetch = getDashboardMetricsSOAP(date, metricsList, locations);
        LiveData<List<DashboardMetric>> restFetch = getDashboardMetricsREST(date, locations);

        data.addSource(soapFetch, soapDashboardData -> {
            data.removeSource(soapFetch);
            collectedMetrics.addAll(soapDashboardData);
            if (collectedMetrics.size() >= expectedCount) {
                // The complete set is written to the cache under its date and location strings
                // before it is emitted.
                SiteSpecificRoomDatabase.getInstance().dashboardMetricDao().upsert(collectedMetrics);
                data.setValue(collectedMetrics);
            }
        });

        data.addSource(restFetch, restDashboardData -> {
            data.removeSource(restFetch);
            collectedMetrics.addAll(restDashboardData);
            if (collectedMetrics.size() >= expectedCount) {
                SiteSpecificRoomDatabase.getInstance().dashboardMetricDao().upsert(collectedMetrics);
                data.setValue(collectedMetrics);
            }
        });
        return data;
    }

    /**
     * Works like getDashboardMetric but also passes the primary metric's name. In mergeMetrics the
     * result's small call is compared with primary names to find where its value goes.
     */
    private LiveData<List<DashboardMetric>> getSecondaryDashboardMetric(final String secondaryMetricName, final String primaryMetricName, final List<Location> locations, final long date) {
        final MutableLiveData<List<DashboardMetric>> data = new MutableLiveData<>();
        getQueue().cancelAll(VOLLEY_QUEUE_TAG_GET_DASHBOARD_METRIC + secondaryMetricName);
        GetDashboardMetricRequest dashboardMetricRequest = new GetDashboardMetricRequest(
                RequestURLs.dataRequestUrl,
                secondaryMetricName,
                primaryMetricName,
                locations,
                date,
                error -> {
                    data.postValue(new ArrayList<>(Arrays.asList(
                            errorMetric(secondaryMetricName, date)
                    )));
                },
                dashboardMetric -> {
                    data.postValue(new ArrayList<>(Arrays.asList(
                            dashboardMetric
                    )));
                }

        );
        dashboardMetricRequest.setTag(VOLLEY_QUEUE_TAG_GET_DASHBOARD_METRIC + secondaryMetricName);
        getQueue().add(dashboardMetricRequest);
        return data;
    }

    /**
     * Each call adds exactly one entry, so the list is emitted once the entries reach the number of
     * non-empty names in metricsList.
     */
    private LiveData<List<DashboardMetric>> makeEachMetricPrimaryCall(long date, List<String> metricsList, List<Location> locations) {
        // Used only as the loop's starting index.
        final int PRIMARY_CALL = 0;
        String metricName;
        final MediatorLiveData<List<DashboardMetric>> data = new MediatorLiveData<>();
        final List<DashboardMetric> collectedMetrics = new ArrayList<>();
        final int expectedCount = countNamedMetrics(metricsList);
        for (int i = PRIMARY_CALL; i < metricsList.size(); i++) {
            metricName = metricsList.get(i);
            if (!Strings.isNullOrEmpty(metricName)) {
                LiveData<List<DashboardMetric>> metricCall = getDashboardMetric(metricName, locations, date);
                // Each observer captures its own metricCall, so it removes exactly the source it
                // was registered on.
                data.addSource(metricCall, metricDataList -> {
                    data.removeSource(metricCall);
                    collectedMetrics.addAll(metricDataList);
                    if (collectedMetrics.size() >= expectedCount) {
                        data.setValue(collectedMetrics);
                    }
                });
            }
        }
        // With no named metrics no request would ever call back, so the empty list is emitted at
        // once and the secondary stage can still run.
        if (expectedCount == 0) {
            data.setValue(collectedMetrics);
        }
        return data;
    }

    private LiveData<List<DashboardMetric>> makeEachMetricSecondaryCall(List<DashboardMetric> collectedMetrics) {
        String metricName;
        final MediatorLiveData<List<DashboardMetric>> data = new MediatorLiveData<>();
        final List<DashboardMetric> secondaryCollectedMetrics = new ArrayList<>();
        int count = countSecondaryCalls(collectedMetrics); // Determine if we need to make any secondary metric calls.
        if (count > 0) {
            for (DashboardMetric metric : collectedMetrics) {
                metricName = metric.getLargeCall();
                if (!Strings.isNullOrEmpty(metricName)) {
                    // Each secondary request uses the current report locations and the date of the
                    // primary it belongs to.
                    LiveData<List<DashboardMetric>> secondaryCall = getSecondaryDashboardMetric(metricName, metric.getMetricName(),
                            MBSettings.getInstance().getReportLocations(), metric.getDate());
                    final int secondaryCallCount = count;
                    data.addSource(secondaryCall, metricData -> {
                        data.removeSource(secondaryCall);
                        secondaryCollectedMetrics.addAll(metricData);
                        // Emits once one result per large-call metric has arrived; error
                        // placeholders count toward this too.
                        if (secondaryCollectedMetrics.size() >= secondaryCallCount) {
                            data.setValue(secondaryCollectedMetrics);
                        }
                    });
                }
            }
        } else {
            // No secondary requests are needed, so an empty list is emitted right away and
            // getDashboardMetricsSOAP still emits its primaries.
            data.setValue(secondaryCollectedMetrics);
        }
        return data;
    }

    /**
     * For each secondary result, copies its first value into the second value of the first primary
     * that has a large call and whose name equals the secondary's small call. A secondary with no
     * match is dropped.
     */
    private void mergeMetrics(List<DashboardMetric> collectedMetrics, List<DashboardMetric> secondaryCollectedMetrics) {
        for (DashboardMetric secondaryMetric : secondaryCollectedMetrics) {
            for (DashboardMetric metric : collectedMetrics) {
                if (metric.getLargeCall() != null && metric.getMetricName().equals(secondaryMetric.getSmallCall())) {
                    metric.setMetric2(secondaryMetric.getMetric1Double());
                    break;
                }
            }
        }
    }

    /**
     * Empties the cached metric table through the DAO.
     */
    public void clearMetrics(){
        SiteSpecificRoomDatabase.getInstance().dashboardMetricDao().clear();
    }

    public void clearMetricsByDate(long date){
        SiteSpecificRoomDatabase.getInstance().dashboardMetricDao().clearByDate(date);
    }

    /**
     * Passes the date and the location string built from the current report locations, the same
     * string stored on fetched and placeholder metrics.
     */
    public LiveData<List<DashboardMetric>> getCachedMetricsForDate(long date){
        return SiteSpecificRoomDatabase.getInstance().dashboardMetricDao().getByDateAndLocations(date, DashboardMetric.buildLocationString(SDKSettingsProvider.getSettings().getReportLocations()));
    }

    /**
     * date is unboxed when passed on, so it must not be null.
     */
    public LiveData<List<DashboardMetric>> getMetrics(Long date){
        final MediatorLiveData<List<DashboardMetric>> data = new MediatorLiveData<>();
        if(!MBSettings.getInstance().isDashboardMetricListLoaded()) {
            // The enabled names must be known first, because the expected counts in
            // getMetricsForDate depend on them.
            getEnabledMetricsForCurrentSite(
                    error -> {
                        // When the list cannot be fetched, whatever the cache holds for the date
                        // is shown, and an error event is posted.
                        LiveData<List<DashboardMetric>> metricsForDate = getCachedMetricsForDate(date);
                        data.addSource(metricsForDate, data::setValue);
                        SDKBusProvider.getInstance().post(new ReportsRepositoryEvents.EnabledDashboardMetricsNetworkErrorEvent(error, "Error retrieving list of enabled dashboard metrics"));
                    },
                    enabledMetricsForCurrentSite -> {
                        // Saves the names into settings, where getMetricsForDate reads them.
                        MBSettings.getInstance().setDashboardMetrics(enabledMetricsForCurrentSite);
                        LiveData<List<DashboardMetric>> metricsForDate = getMetricsForDate(date);
                        data.addSource(metricsForDate, data::setValue);
                    }
            );
        } else {
            LiveData<List<DashboardMetric>> cachedData = getCachedMetricsForDate(date);
            data.addSource(cachedData, dashboardData -> {
                // Only the first cache read decides; later table changes do not rerun the check.
                data.removeSource(cachedData);
                // The cache counts as complete only if it holds as many rows as a full fetch
                // yields; for example, 3 named metrics need 5 rows, otherwise a network fetch
                // runs.
                if(dashboardData.size() >= countNamedMetrics(MBSettings.getInstance().getDashboardMetrics()) + REST_METRICS) {
                    data.setValue(dashboardData);
                } else {
                    LiveData<List<DashboardMetric>> metricsForDate = getMetricsForDate(date);
                    data.addSource(metricsForDate, data::setValue);
                }
            });
        }
        return data;
    }

    /**
     * Cancels the per-metric requests for the given names on the queue that getQueue returns.
     */
    public void killDashboardCalls(ArrayList<String> dashboardMetrics) {
        for(String s: dashboardMetrics){
            getQueue().cancelAll(VOLLEY_QUEUE_TAG_GET_DASHBOARD_METRIC + s);
        }

    }
}
