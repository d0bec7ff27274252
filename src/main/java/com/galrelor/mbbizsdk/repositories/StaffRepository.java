/*
 * Loads staff members from the business's web services through a shared Volley queue, turns the
 * returned XML into Staff objects, and keeps a local StaffCache in step with the network. getStaff
 * queues its listener in listeners and asks StaffCache to load; once a StaffLoadedEvent reaches
 * loadedCachedStaff over the SDK bus, the queued listeners get the cached list, and that list is
 * stored in cacheStaffList. A network GetStaffRequest can then run and report only a list that
 * differs from it. getPagedStaff fills the cache page by page and can switch the config to
 * aggressive caching, after which getStaff answers from the cache alone. Every request carries a
 * tag, so a new call cancels the pending request that has the same tag.
 */
package com.galrelor.mbbizsdk.repositories;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.galrelor.express.R;
import com.galrelor.express.arch.providers.ContextProvider;
import com.galrelor.mbbizsdk.api.parsers.LocationParserKt;
import com.galrelor.mbbizsdk.api.requests.soap.availabilities.ForStaffSessionsRequest;
import com.galrelor.mbbizsdk.api.requests.soap.staff.GetAllStaffForDayAndLocationRequest;
import com.galrelor.mbbizsdk.api.requests.soap.staff.GetPagedStaffRequest;
import com.galrelor.mbbizsdk.api.requests.soap.staff.GetStaffAssignedSessionTypesRequest;
import com.galrelor.mbbizsdk.api.requests.soap.staff.GetStaffRequest;
import com.galrelor.mbbizsdk.api.requests.soap.staff.RequestSessionType;
import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.arch.RequestURLs;
import com.galrelor.mbbizsdk.arch.events.StaffDBEvents;
import com.galrelor.mbbizsdk.arch.events.StaffRepositoryEvents;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.galrelor.mbbizsdk.arch.providers.SDKMBOConfigProvider;
import com.galrelor.mbbizsdk.database.sql.dbs.StaffCache;
import com.galrelor.mbbizsdk.models.soap.AccessLevel;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.util.SDKUtilities;
import com.squareup.otto.Subscribe;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;

/**
 * Singleton reached through getInstance; the private constructor subscribes it to the SDK bus so
 * cache load events can reach loadedCachedStaff.
 */
public class StaffRepository extends Repository {
    private static final String VOLLEY_QUEUE_TAG_UPDATE_STAFF_CREDENTIALS_REQUEST = "updateStaffCredentials";
    /**
     * Each tag below lets a new call cancel the still pending request of the same kind with
     * cancelAll before its own request is queued.
     */
    private static final String VOLLEY_QUEUE_TAG_GET_STAFF_IDS_REQUEST = "FunctionDataXmlHathway_GetAllStaffForDayAndLocation";
    private static final String VOLLEY_QUEUE_TAG_GET_STAFF_REQUEST = "GetStaff";
    private static final String VOLLEY_QUEUE_TAG_GET_STAFF_SESSION_TYPES = "FunctionDataXmlHathway_GetStaffAssignedSessionTypes";
    /**
     * Created lazily by getInstance on its first call and then reused for the rest of the process.
     */
    public static StaffRepository sInstance;
    /**
     * Staff list from the most recent non-empty cache load. A forced getStaff empties it first,
     * then compares the network result against it so a list the caller has already seen is not
     * sent a second time.
     */
    private ArrayList<Staff> cacheStaffList;

    /**
     * Listeners waiting for the local cache to load; loadedCachedStaff calls each one once and
     * then removes it.
     */
    private ArrayList<GetStaffCompletionListener> listeners;
    public static final String INVALID_STAFF_ID = "1";

    /**
     * Callback for staff list results; getPagedStaff finishes with a null list, so callers there
     * have to read the updated cache instead.
     */
    public interface GetStaffCompletionListener extends Response.ErrorListener {
        void onStaffCompletion(ArrayList<Staff> staffList);
    }

    /**
     * Same contract as GetStaffCompletionListener, but it receives staff ID strings instead of
     * Staff objects.
     */
    public interface GetStaffIDsCompletionListener extends Response.ErrorListener {
        void onStaffCompletion(ArrayList<String> staffList);
    }

    private StaffRepository(Context context) {
        super(context);
        this.context = context;
        listeners = new ArrayList<>();
        cacheStaffList = new ArrayList<>();
        // Without this registration the @Subscribe handler never runs and listeners queued by
        // getStaff would wait forever.
        SDKBusProvider.getInstance().register(this);
    }

    public void getAllStaffForDayAndLocation(String locationID, Calendar date, final GetStaffIDsCompletionListener listener) {
        // Cancelling first means only the newest day and location query stays in flight, and
        // Volley does not deliver a response to a request it has cancelled.
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_GET_STAFF_IDS_REQUEST);
        Request<ArrayList<String>> request = new GetAllStaffForDayAndLocationRequest(locationID, date, RequestURLs.dataRequestUrl, listener::onErrorResponse, listener::onStaffCompletion);
        request.setTag(VOLLEY_QUEUE_TAG_GET_STAFF_IDS_REQUEST);
        Repository.getQueue().add(request);
    }

    /**
     * Decodes HTML markup and entities into plain text, for example "Smith &amp; Co" becomes
     * "Smith & Co"; null input gives null and a null Spanned gives an empty string.
     */
    private static String cleanString(String str) {
        if(str == null) {
            return null;
        }

        Spanned result = Html.fromHtml(str);
        if(result != null) {
            return result.toString();
        }
        else {
            return "";
        }
    }

    /**
     * Expects a wrapper node holding a Staff child and returns null when that child is absent.
     * Only the short set of fields is read, and the photo URL comes from StaffCache by ID rather
     * than from the XML.
     */
    public static Staff createStaffFromSimpleXmlNode(XmlNode node) {
        if (!node.hasTag("Staff")) {
            return null;
        }

        XmlNode staffNode = node.getTag("Staff");

        Staff staff = new Staff();
        staff.setSortOrder(staffNode.getInt("SortOrder"));
        staff.setId(staffNode.getString("ID"));
        staff.setLastName(cleanString(staffNode.getString("LastName")));
        staff.setFirstName(cleanString(staffNode.getString("FirstName")));
        staff.setName(cleanString(staffNode.getString("Name")));
        staff.setPhotoURL(StaffCache.getStaffPhotoURLById(staff.getId()));
        staff.setGender(staffNode.getGender("isMale"));

        return staff;
    }

    /**
     * Parses a login validation reply that wraps a Staff element, and returns null when there is
     * none. Appointment and reservation flags default to false when missing.
     */
    public static Staff createStaffFromValidateLoginResult(XmlNode node) {
        if (!node.hasTag("Staff")) {
            return null;
        }

        XmlNode staffNode = node.getTag("Staff");

        Staff staff = new Staff();
        staff.setEmail(staffNode.getString("Email"));
        staff.setMobilePhone(staffNode.getString("MobilePhone"));
        staff.setState(staffNode.getString("State"));
        staff.setCountry(staffNode.getString("Country"));
        staff.setSortOrder(staffNode.getInt("SortOrder"));
        staff.setHasAvailability(staffNode.getBoolean("AppointmentTrn", false));
        staff.setIsTeacher(staffNode.getBoolean("ReservationTrn", false));

        // Access levels: 1 staff, 2 owner, 3 admin, -1 unknown
        int accessLevel = AccessLevel.INVALID;
        // Staff maps to STAFF, while Owner and Admin both set the owner flag and differ only in
        // level; any other value keeps AccessLevel.INVALID.
        if (staffNode.getString("UserAccessLevel").equals("Staff")) {
            accessLevel = AccessLevel.STAFF;
        }
        else if (staffNode.getString("UserAccessLevel").equals("Owner")) {
            staff.setOwner(true);
            accessLevel = AccessLevel.OWNER;
        }
        else if (staffNode.getString("UserAccessLevel").equals("Admin")) {
            staff.setOwner(true);
            accessLevel = AccessLevel.ADMIN;
        }

        staff.setAccessLevel(accessLevel);

        // The first listed location becomes the default one, and every location, that first one
        // included, is also added to the staff member's location list.
        if(staffNode.hasTag("LoginLocations")) {
            XmlNode locationsNode = staffNode.getTag("LoginLocations");
            ArrayList<XmlNode> locations = locationsNode.getArray("Location");
            for(XmlNode locationNode : locations) {
                Location location = LocationParserKt.Location(locationNode);
                if(staff.getDefaultLocation() == null) {
                    staff.setDefaultLocation(location);
                }

                staff.getLocations().add(location);
            }
        }

        staff.setId(staffNode.getString("ID"));
        staff.setLastName(cleanString(staffNode.getString("LastName")));
        staff.setFirstName(cleanString(staffNode.getString("FirstName")));
        staff.setName(cleanString(staffNode.getString("Name")));
        staff.setBio(cleanString(staffNode.getString("Bio")));
        // The photo URL is looked up by ID, so setId must run before this line.
        staff.setPhotoURL(StaffCache.getStaffPhotoURLById(staff.getId()));
        staff.setGender(staffNode.getGender("isMale"));

        return staff;
    }

    /**
     * Reads a database row in which names use Tr prefixed tags, and builds the full name as first
     * plus a space plus last, for example "Ann" and "Lee" give "Ann Lee".
     */
    public static Staff createStaffFromSqlXmlNode(XmlNode node) {
        XmlNode staffNode = node;

        Staff staff = new Staff();
        staff.setFirstName(cleanString(staffNode.getString("TrFirstName")));
        staff.setLastName(cleanString(staffNode.getString("TrLastName")));
        staff.setName(staff.getFirstName() + " " + staff.getLastName());

        // StaffID takes priority; TrainerID is used only when StaffID is absent, and with neither
        // tag the ID is left unset.
        if (staffNode.hasTag("StaffID")) {
            staff.setId(staffNode.getString("StaffID"));
        }
        else if (staffNode.hasTag("TrainerID")) {
            staff.setId(staffNode.getString("TrainerID"));
        }

        // Unlike the name fields, the bio is stored as given, without HTML decoding.
        staff.setBio(staffNode.getString("Bio"));
        staff.setEarnsTips(staffNode.getBoolean("earnsTips"));
        staff.setGender(staffNode.getGender("isMale"));
        staff.setPhotoURL(StaffCache.getStaffPhotoURLById(staff.getId()));

        return staff;
    }

    /**
     * Takes the staff element itself with no wrapper. Only the first and last names are HTML
     * decoded, and the photo URL comes from ImageURL in the XML instead of from StaffCache.
     */
    public static Staff createStaffFromXmlNode(XmlNode node) {
        Staff staff = new Staff();
        if(node.hasTag("LoginLocations")) {
            XmlNode locationsNode = node.getTag("LoginLocations");
            ArrayList<XmlNode> locations = locationsNode.getArray("Location");
            for(XmlNode locationNode : locations) {
                Location location = LocationParserKt.Location(locationNode);
                if(staff.getDefaultLocation() == null) {
                    staff.setDefaultLocation(location);
                }

                staff.getLocations().add(location);
            }
        }

        staff.setId(node.getString("ID"));
        staff.setLastName(cleanString(node.getString("LastName")));
        staff.setFirstName(cleanString(node.getString("FirstName")));
        staff.setGender(node.getGender("isMale"));
        staff.setState(node.getString("State"));
        staff.setCountry(node.getString("Country"));
        staff.setName(node.getString("Name"));
        staff.setBio(node.getString("Bio"));
        staff.setHomePhone(node.getString("HomePhone"));
        staff.setMobilePhone(node.getString("MobilePhone"));
        staff.setEmail(node.getString("Email"));
        staff.setWorkPhone(node.getString("WorkPhone"));
        staff.setPostalCode(node.getString("PostalCode"));
        staff.setCity(node.getString("City"));
        staff.setAddress(node.getString("Address"));
        staff.setSortOrder(node.getInt("SortOrder"));
        staff.setIsTeacher(node.getBoolean("ReservationTrn"));
        staff.setAlwaysAllowDoubleBooking(node.getBoolean("AlwaysAllowDoubleBooking"));
        staff.setPhotoURL(node.getString("ImageURL"));

        return staff;
    }

    /**
     * The context argument is ignored; the singleton always uses the ContextProvider context.
     */
    @Deprecated
    public static StaffRepository getInstance(Context context) {
        return getInstance();
    }

    /**
     * Reads the local cache only; getStaffById treats a null result as a cache miss.
     */
    public Staff getCachedStaff(String staffId) {
        return StaffCache.getStaffById(staffId);
    }

    /**
     * Posts cached teachers on the bus at once; when there are none it falls back to an unforced
     * getStaff, which goes to the network unless aggressive caching is on.
     */
    public void getCachedTeacherList() {
        List<Staff> staffList = StaffCache.getAllTeachers();
        if(!staffList.isEmpty()) {
            SDKBusProvider.getInstance().post(new StaffRepositoryEvents.StaffListAvailableEvent(staffList));
        }
        else {
            getStaff(false, new GetStaffCompletionListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    SDKBusProvider.getInstance().post(new StaffRepositoryEvents.StaffListNetworkErrorEvent(error, context.getString(R.string.error_retrieving_staff)));
                }

                @Override
                public void onStaffCompletion(ArrayList<Staff> staffList) {
                    SDKBusProvider.getInstance().post(new StaffRepositoryEvents.StaffListAvailableEvent(staffList));
                }
            });
        }
    }

    /**
     * Requests page 0 first; its reply gives the total page count, and pages 1 to total minus 1
     * are then queued together. Each page is written to StaffCache as it arrives, and completion
     * reports null rather than a list.
     */
    public void getPagedStaff(GetStaffCompletionListener listener) {
        Request<GetPagedStaffRequest.PagedStaffResponse> request = new GetPagedStaffRequest(0, new Response.Listener<GetPagedStaffRequest.PagedStaffResponse>() {
            @Override
            public void onResponse(GetPagedStaffRequest.PagedStaffResponse response) {
                if (response != null) {
                    if (response.getStaff() != null) {
                        StaffCache.updateStaffAsync(response.getStaff());
                    }
                    if (response.getTotalPages() > 1) {
                        // More than one page turns on aggressive caching, and from then on
                        // getStaff skips the network and serves only the cache.
                        SDKMBOConfigProvider.getInstance().setAggressiveStaffCache(true);
                        // Completion fires once every remaining page has arrived
                        final int[] remainingPages = new int[1];
                        // A one element array acts as a mutable counter shared by the anonymous
                        // listeners. For example, 3 total pages start it at 2, and completion
                        // fires once pages 1 and 2 have both answered.
                        remainingPages[0] = response.getTotalPages()-1;
                        for (int i = 1; i < response.getTotalPages(); i++) {
                            Request<GetPagedStaffRequest.PagedStaffResponse> request2 = new GetPagedStaffRequest(i, new Response.Listener<GetPagedStaffRequest.PagedStaffResponse>() {
                                @Override
                                public void onResponse(GetPagedStaffRequest.PagedStaffResponse response) {
                                    if (response != null && response.getStaff() != null) {
                                        StaffCache.updateStaffAsync(response.getStaff());
                                    }
                                    remainingPages[0]--;
                                    if (remainingPages[0] <= 0) {
                                        listener.onStaffCompletion(null);
                                    }
                                }
                            }, new Response.ErrorListener() {
                                @Override
                                public void onErrorResponse(VolleyError error) {
                                    // A failed page reports the error but does not count down, so
                                    // onStaffCompletion is not called for that run after any page
                                    // fails.
                                    listener.onErrorResponse(error);
                                }
                            });
                            // Per page tags such as "GetStaff2" differ from the plain GetStaff
                            // tag, so the cancelAll calls in getStaff and getStaffFromCacheOnly do
                            // not stop paged requests.
                            request2.setTag(VOLLEY_QUEUE_TAG_GET_STAFF_REQUEST+i);
                            Repository.getQueue().add(request2);
                        }
                    } else {
                        listener.onStaffCompletion(null);
                    }
                } else {
                    listener.onStaffCompletion(null);
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                listener.onErrorResponse(error);
            }
        });
        request.setTag(VOLLEY_QUEUE_TAG_GET_STAFF_REQUEST+"0");
        Repository.getQueue().add(request);
    }

    /**
     * Forced refresh whose results and errors go out as bus events instead of to a direct
     * listener.
     */
    public void getStaff() {
        getStaff(true, new GetStaffCompletionListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                SDKBusProvider.getInstance().post(new StaffRepositoryEvents.StaffListNetworkErrorEvent(error, context.getString(R.string.error_retrieving_staff)));
            }

            @Override
            public void onStaffCompletion(ArrayList<Staff> staffList) {
                SDKBusProvider.getInstance().post(new StaffRepositoryEvents.StaffListAvailableEvent(staffList));
            }
        });
    }

    /**
     * A cache hit calls onSuccess synchronously before this method returns. Otherwise a one ID
     * network request is made, and an empty or null reply becomes an "Invalid Staff" error.
     */
    public void getStaffById(String staffId, Response.Listener<Staff> onSuccess, Response.ErrorListener onError) {
        Staff staff = getCachedStaff(staffId);
        if(staff == null) {
            Response.Listener<ArrayList<Staff>> onSuccessOverride = (ArrayList<Staff> data) -> {
                if(data != null && !data.isEmpty()) {
                    onSuccess.onResponse(data.get(0));
                }
                else {
                    onError.onErrorResponse(new VolleyError("Invalid Staff"));
                }
            };
            GetStaffRequest request = new GetStaffRequest(CollectionsKt.arrayListOf(staffId), onSuccessOverride, onError);
            getQueue().add(request);
        }
        else {
            onSuccess.onResponse(staff);
        }
    }

    /**
     * The listener is called only when the cache load brings back at least one staff member. Any
     * pending plain GetStaff network request is cancelled so it cannot answer as well.
     */
    public void getStaffFromCacheOnly(GetStaffCompletionListener listener) {
        listeners.add(listener);
        StaffCache.getAllStaffAsync();
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_GET_STAFF_REQUEST);
    }

    public void getStaffSessionTypes(RequestSessionType requestSessionType, SDKUtilities.CompletionListener<HashMap<String, List<Integer>>> listener) {
        // This method and getStaffSessions share one tag, so calling either one cancels the
        // pending request of the other.
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_GET_STAFF_SESSION_TYPES);
        Request<HashMap<String, List<Integer>>> request = new GetStaffAssignedSessionTypesRequest(listener::onData,
                listener,
                RequestURLs.dataRequestUrl,
                requestSessionType);
        request.setTag(VOLLEY_QUEUE_TAG_GET_STAFF_SESSION_TYPES);
        Repository.getQueue().add(request);
    }

    public void getStaffSessions(String staffId, SDKUtilities.CompletionListener<List<Program>> listener) {
        Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_GET_STAFF_SESSION_TYPES);
        // Returns the programs tied to one staff member's sessions through the same completion
        // listener that handles errors.
        Request request = new ForStaffSessionsRequest(listener::onData,
                listener,
                RequestURLs.dataRequestUrl,
                staffId);
        request.setTag(VOLLEY_QUEUE_TAG_GET_STAFF_SESSION_TYPES);
        Repository.getQueue().add(request);
    }

    public static StaffRepository getInstance() {
        if(sInstance == null) {
            sInstance = new StaffRepository(ContextProvider.getInstance());
        }
        return sInstance;
    }

    /**
     * Forced or aggressive calls first queue the listener for the cache load. The network request
     * runs only without aggressive caching, so a forced call can answer twice: first from the
     * cache, then from the network when the list differs.
     */
    public void getStaff(final boolean forceRefresh, final GetStaffCompletionListener listener) {
        if(forceRefresh || SDKMBOConfigProvider.getInstance().shouldAggressiveStaffCache()) {
            // Cleared so the comparison and error checks below see only what this refresh's cache
            // load delivers.
            cacheStaffList = new ArrayList<>();
            listeners.add(listener);
            StaffCache.getAllStaffAsync();
            Repository.getQueue().cancelAll(VOLLEY_QUEUE_TAG_GET_STAFF_REQUEST);
        }
        // With aggressive caching the staff list comes from the local cache only
        if (!SDKMBOConfigProvider.getInstance().shouldAggressiveStaffCache()) {
            Request<ArrayList<Staff>> request = new GetStaffRequest(new Response.Listener<ArrayList<Staff>>() {
                @Override
                public void onResponse(ArrayList<Staff> staffList) {
                    // An unforced call always passes on the network list; a forced call passes it
                    // on only if it differs from the list the cache already delivered.
                    if(!forceRefresh || !StaffCache.isSameStaff(cacheStaffList,staffList)) {
                        listener.onStaffCompletion(staffList);
                    }

                    // A non-null network list is written back to the cache; a null one on an
                    // unforced call starts a cache load instead.
                    if (staffList != null) {
                        StaffCache.updateStaffAsync(staffList);
                    } else if (!forceRefresh){
                        StaffCache.getAllStaffAsync();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // A forced refresh hides the network error when the cache has already supplied
                    // staff, so the caller does not get an error after valid data.
                    if(!forceRefresh || cacheStaffList.isEmpty()) {
                        listener.onErrorResponse(error);
                    }
                }
            });
            request.setTag(VOLLEY_QUEUE_TAG_GET_STAFF_REQUEST);
            Repository.getQueue().add(request);
        }
    }

    @Subscribe
    public void loadedCachedStaff(StaffDBEvents.StaffLoadedEvent event) {
        // An empty load leaves the listeners queued for a later load. Removing each listener
        // through the iterator while looping means it is called exactly once and the list can be
        // changed without breaking the loop.
        if(event.getStaff().size() > 0 && !listeners.isEmpty()) {
            cacheStaffList = event.getStaff();
            Iterator<GetStaffCompletionListener> iterator = listeners.iterator();
            while(iterator.hasNext()) {
                iterator.next().onStaffCompletion(event.getStaff());
                iterator.remove();
            }
        }
    }

    /**
     * Refreshes the whole cache through paged requests and then posts StaffCacheUpdatedEvent,
     * which carries no staff list.
     */
    public void updateStaffCache() {
        getPagedStaff(new GetStaffCompletionListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                SDKBusProvider.getInstance().post(new StaffRepositoryEvents.StaffListNetworkErrorEvent(error, context.getString(R.string.error_retrieving_staff)));
            }

            @Override
            public void onStaffCompletion(ArrayList<Staff> staffList) {
                SDKBusProvider.getInstance().post(new StaffRepositoryEvents.StaffCacheUpdatedEvent());
            }
        });
    }
}
