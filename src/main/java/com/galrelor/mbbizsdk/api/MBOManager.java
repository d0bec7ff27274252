/*
 * Issues the SOAP requests for staff login validation, staff permissions, site settings and
 * auto-email settings, and reports what comes back. Every request goes onto one queue taken from
 * RequestQueueProvider. Results reach callers in one of two ways: as events posted on the SDK bus,
 * or through listeners the caller passes in. For the bus-based methods, callers must be subscribed
 * before the asynchronous response arrives in order to see the outcome.
 */
package com.galrelor.mbbizsdk.api;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbError;
import com.galrelor.mbbizsdk.api.requests.soap.sites.AutoEmailSettingsRequest;
import com.galrelor.mbbizsdk.api.requests.soap.sqlselect.GetSiteSettings;
import com.galrelor.mbbizsdk.api.requests.soap.staff.GetStaffPermissionsRequest;
import com.galrelor.mbbizsdk.api.requests.soap.staff.ValidateStaffLoginRequest;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.arch.events.MBOManagerEvents;
import com.galrelor.mbbizsdk.arch.providers.RequestQueueProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.arch.providers.StringResourceProvider;
import com.galrelor.mbbizsdk.interfaces.IMBOConfig;
import com.galrelor.mbbizsdk.models.soap.AutoEmailSetting;
import com.galrelor.mbbizsdk.models.soap.SiteSettings;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.models.soap.StaffPermissions;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public class MBOManager {
    public static final String TAG_VALIDATE_STAFF = "ValidateStaffLogin";
    /**
     * Tag for site settings requests, declared as Object because Volley's setTag accepts any
     * object.
     */
    private static final Object TAG_SITE_SETTINGS = "Hathway_GetSiteSettings.FunctionDataXml";
    /**
     * Created lazily by getInstance on the first call, and every later call returns that same
     * instance.
     */
    private static MBOManager _instance;
    /**
     * The config and the request queue are each read once from their providers, when the singleton
     * is built.
     */
    protected IMBOConfig config = SDKMBOConfigProvider.getInstance();
    private Context context;
    RequestQueue pendingSoapRequests = RequestQueueProvider.getSoapRequestQueue();

    /**
     * Private, so the only instance comes from getInstance.
     */
    private MBOManager() {

    }

    public static MBOManager getInstance() {
        if(_instance == null) {
            _instance = new MBOManager();
        }
        return _instance;
    }

    /**
     * Sends a request that checks whether the current staff credentials are valid on the server.
     * Posts CredentialsConfirmedEvent if valid, LoginRejectedEvent if not, and
     * StaffCredentialsVolleyErrorEvent on a network error.
     */
    public void checkStaffCredentials() {
        // Drops any validation still waiting under the same tag, so only the newest check can post
        // a result event.
        pendingSoapRequests.cancelAll(TAG_VALIDATE_STAFF);
        Request<Staff> staffRequest = new ValidateStaffLoginRequest(
                RequestURLs.staffRequestUrl,
                vError -> {
                    // A network failure posts the error event with a localized message, then
                    // records a breadcrumb naming the request.
                    String error = StringResourceProvider.getStringResource().network_error_during_login();
                    SDKBusProvider.getInstance().post(new MBOManagerEvents.StaffCredentialsVolleyErrorEvent(vError, error, "MBOManager.checkStaffCredentials"));
                    Lumber.logj(new BreadcrumbError(vError, "checkStaffCredentials.ValidateStaffLoginRequest"));
                },
                staff -> {
                    // A successful call with no staff body means the username and password were
                    // rejected, so this posts the rejection event instead of a confirmation.
                    if (staff == null) {
                        String error = StringResourceProvider.getStringResource().invalid_password_for_username();
                        SDKBusProvider.getInstance().post(new MBOManagerEvents.LoginRejectedEvent(error));
                    }
                    else {
                        SDKBusProvider.getInstance().post(new MBOManagerEvents.CredentialsConfirmedEvent(staff));
                    }

                }
        );
        // This tag is what the cancelAll above matches on the next call.
        staffRequest.setTag(TAG_VALIDATE_STAFF);
        pendingSoapRequests.add(staffRequest);
    }

    public void getSiteSettings() {
        // Adapts the bus-based API onto the callback overload below. Data posts
        // SiteSettingsResultEvent, and an error posts SiteSettingsVolleyErrorEvent with a fixed
        // message.
        MBOManager.ObjectCompletion<SiteSettings> objectCompletion = new MBOManager.ObjectCompletion<SiteSettings>() {
            @Override
            public void data(SiteSettings data) {
                postSiteSettings(data);
            }

            @Override
            public void error(VolleyError error) {
                SDKBusProvider.getInstance().post(new MBOManagerEvents.SiteSettingsVolleyErrorEvent(error, "Error retrieving site settings"));
            }

            private void postSiteSettings(SiteSettings configuration) {
                SDKBusProvider.getInstance().post(new MBOManagerEvents.SiteSettingsResultEvent(configuration));

            }

        };
        getSiteSettings(objectCompletion);
    }


    public void getStaffPermissions(Staff staff, @NotNull Response.Listener<StaffPermissions> successListener, @NotNull Response.ErrorListener errorListener) {
        // Owners skip the network entirely: the success listener is called synchronously with
        // permissions built from true, and errorListener is not used.
        if(staff.isOwner()) {
            successListener.onResponse(new StaffPermissions(true));
        }else {
            // For all other staff, permissions are fetched from the server and the listeners get
            // the result asynchronously.
            Request<StaffPermissions> permissionsRequest = new GetStaffPermissionsRequest(staff, successListener, errorListener);
            pendingSoapRequests.add(permissionsRequest);
        }
    }

    public void requestAutoEmailSettings() {
        Request<HashMap<Integer, AutoEmailSetting>> siteSettingsRequest = new AutoEmailSettingsRequest(
                RequestURLs.dataRequestUrl,
                vError -> {
                    String errorMessage = StringResourceProvider.getStringResource().network_error_during_login();
                    SDKBusProvider.getInstance().post(new MBOManagerEvents.AutoEmailSettingsVolleyErrorEvent(vError, errorMessage));
                },
                new Response.Listener<HashMap<Integer,AutoEmailSetting>>() {
                    // Guards this listener so the received event is posted at most once per call,
                    // even if more than one response is delivered to it.
                    boolean received = false;
                    @Override
                    public void onResponse(HashMap<Integer,AutoEmailSetting> response) {
                        if(received) return;
                        received = true;
                        SDKBusProvider.getInstance().post(new MBOManagerEvents.AutoEmailSettingsReceivedEvent(response));
                    }
                }
        );
        // Unlike the login check, nothing cancels earlier auto-email requests, so overlapping
        // calls each post their own events.
        siteSettingsRequest.setTag("FunctionDataXml.Hathway_AutoEmailSettings");
        pendingSoapRequests.add(siteSettingsRequest);
    }

    /**
     * Callback pair for getSiteSettings: data receives the parsed settings, and error receives the
     * Volley failure.
     */
    public interface ObjectCompletion<T>{
        void data(T response);
        void error(VolleyError error);
    }

    public void getSiteSettings(final ObjectCompletion<SiteSettings> completion) {
        Request<SiteSettings> request = new GetSiteSettings(
                completion::data,
                (error) -> {
                    // The caller's error handler runs before the breadcrumb is logged.
                    completion.error(error);
                    Lumber.logj(new BreadcrumbError(error, "getSiteSettings"));
                },
                RequestURLs.dataRequestUrl
        );
        request.setTag(TAG_SITE_SETTINGS);
        pendingSoapRequests.add(request);
    }

}
