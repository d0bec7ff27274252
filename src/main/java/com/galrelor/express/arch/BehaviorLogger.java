/*
 * Builds debug log lines for screen views and user interactions through Timber, and breadcrumb
 * entries through Lumber. A static table maps activity class names to regions, and the most
 * recently matched region is kept in static state, so an unmapped screen inherits the region of
 * the last mapped screen. Screen view lines have the form "(region)[SV]|name" and interaction
 * lines "(screen)[IE]|action". The logEvent overloads only run the screen-view builder, which
 * updates that remembered region.
 */
package com.galrelor.express.arch;

import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BehaviorLogger {

    // region names
    public static final String REGION_APPOINTMENT_DETAILS   = "AppointmentDetails";
    public static final String REGION_CLASS_SIGN_IN         = "ClassSignIn";
    public static final String REGION_SALES                 = "Sales";
    public static final String REGION_RETAIL                = "Retail";
    public static final String REGION_CLIENT_SEARCH         = "ClientSearch";
    public static final String REGION_CLIENT_PROFILE        = "ClientProfile";
    public static final String REGION_SUPPORT               = "Support";
    public static final String REGION_SHORTCUT              = "Shortcut";
    public static final String REGION_TIME_VIEW             = "TimeView";
    public static final String REGION_OWNER_DASHBOARD       = "OwnerDashboard";
    public static final String REGION_LOGIN                 = "Login";
    public static final String REGION_MULTI_LOGIN           = "MultiLogin";
    public static final String REGION_SHARE                 = "Share";

    // event categories
    public static final String EVENT_CATEGORY_INTERACTION = "[IE]";
    /**
     * The category sits between the parenthesised region and the name in each message.
     */
    public static final String EVENT_CATEGORY_SCREEN_VIEW = "[SV]";
    public static final String EVENT_CATEGORY_SECURITY    = "[SEC]";

    /**
     * Starts empty, so a screen logged before any mapped activity yields "()[SV]|Name".
     */
    @NotNull private static String lastRegion = "";
    /**
     * Keys are simple activity class names; Shortcut, MultiLogin and Share have no entry and
     * appear only when passed to logScreenView(region, screenName).
     */
    private static final Map<String, String> activityRegionMap = new HashMap<>();
    static {
        activityRegionMap.put("CalendarActivity", REGION_TIME_VIEW);
        activityRegionMap.put("ClassDetailsActivity", REGION_CLASS_SIGN_IN);
        activityRegionMap.put("AppointmentDetailsActivity", REGION_APPOINTMENT_DETAILS);
        activityRegionMap.put("ShoppingCartActivity", REGION_RETAIL);
        activityRegionMap.put("ClientsActivity", REGION_CLIENT_SEARCH);
        activityRegionMap.put("ClientProfileActivity", REGION_CLIENT_PROFILE);
        activityRegionMap.put("SalesReportActivity", REGION_SALES);
        activityRegionMap.put("SupportActivity", REGION_SUPPORT);
        activityRegionMap.put("OwnerDashboardActivity", REGION_OWNER_DASHBOARD);
        activityRegionMap.put("LoginActivity", REGION_LOGIN);
    }

    /**
     * Passes source through buildScreenView, which records a new lastRegion when source is a
     * mapped name; category and action are not read.
     */
    public static void logEvent(String source, String eventCategory, String action) {
        buildScreenView(source);

    }

    /**
     * For example, "ClientsActivity" logs "(ClientSearch)[SV]|Clients".
     */
    public static void logScreenView(String source) {
        Timber.d("Logging screenview: %s", buildScreenView(source));

    }

    /**
     * Behaves like the three-argument overload; labels are not read.
     */
    public static void logEvent(String source, String eventCategory, String action, JSONObject labels) {
        buildScreenView(source);

    }

    /**
     * Uses the given region as is, leaving lastRegion untouched and screenName unstripped.
     */
    public static void logScreenView(String region, String screenName) {
        Timber.d("Logging screen view: %s", ("(" + region + ")" + EVENT_CATEGORY_SCREEN_VIEW + "|" + screenName));

    }

    private static String buildScreenView(String screenName) {
        String majorPath = getRegionForActivity(screenName);
        // replace removes every occurrence, not just a suffix: "ActivityFeedActivity" becomes
        // "Feed".
        return "(" + majorPath + ")" + EVENT_CATEGORY_SCREEN_VIEW + "|" + screenName.replace("Activity", "");
    }

    /**
     * Returns the previous region when the name is unmapped, so state carries across calls.
     */
    private static String getRegionForActivity(String activity) {
        if (activityRegionMap.containsKey(activity)) {
            lastRegion = activityRegionMap.get(activity);
        }

        return lastRegion;
    }

    @Nullable
    private static Map<String, Object> getSiteIdGroup() {
        if (SDKMBOConfigProvider.getInstance().getSite() == null) {
            return null;
        } else {
            Map<String, Object> siteIdGroup = new HashMap<>();
            siteIdGroup.put("siteId", SDKMBOConfigProvider.getInstance().getSite().getId());
            return siteIdGroup;
        }
    }

    /**
     * Trailing arguments are read as key/value pairs. With ("plan", 5, "orphan") the loop runs
     * only for i=0, since i must be below length-1=2, so the map gets plan→5 and "orphan" is
     * dropped. A repeated key overwrites the map entry, but both pairs still appear in the text.
     */
    public static void logInteraction(String screenName, String action, Object... extraProperties) {
        Map<String, Object> logEvent = new HashMap<>();
        StringBuilder properties = new StringBuilder();

        if (extraProperties != null) {
            for (int i = 0; i < extraProperties.length - 1; i += 2) {
                // add two properties at a time, if available,
                // since it's easier to come up with key/value pairs rather than Maps or JSONObjects
                if (i + 1 >= extraProperties.length) {
                    // can't create a pair out of the last element in the list
                    break;
                }

                // add the pair as one property
                logEvent.put(String.valueOf(extraProperties[i]), extraProperties[i + 1]);

                properties.append(" ");
                properties.append(extraProperties[i]);
                properties.append(": ");
                properties.append(extraProperties[i + 1]);
            }
        }

        // build log message
        String logMessage = "(" + screenName + ")" + EVENT_CATEGORY_INTERACTION + "|" + action;

        // When pairs exist, the properties text is appended and the method returns, so only one
        // line is logged.
        if (!logEvent.isEmpty()) {
            Timber.d("Logging interaction: " + logMessage + " " + properties);
            return;
        }

        Timber.d("Logging interaction: %s", logMessage);
    }

    public static void logLifecycleEvent(String screen, String event) {
        // Logs the text "screen: event" as a BreadcrumbLog through Lumber.e.
        Lumber.e(new BreadcrumbLog(screen + ": " + event));
    }

    @Nullable
    private static JSONObject toJsonObject(@Nullable Map<String, Object> groups) {
        if (groups == null) {
            return null;
        }

        JSONObject jsonObject = new JSONObject();
        try {
            for (String key : groups.keySet()) {
                jsonObject.put(key, groups.get(key));
            }
        } catch (JSONException e) {}

        return jsonObject;
    }
}
