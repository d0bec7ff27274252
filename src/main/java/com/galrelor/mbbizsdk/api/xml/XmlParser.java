package com.galrelor.mbbizsdk.api.xml;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.util.Xml;

import com.galrelor.express.util.CalendarUtils;
import com.galrelor.express.util.Utilities;
import com.galrelor.lumber.Lumber;
import com.galrelor.lumber.breadcrumb.BreadcrumbLog;
import com.galrelor.mbbizsdk.api.parsers.AutoEmailSettingParserKt;
import com.galrelor.mbbizsdk.api.parsers.ClientParser;
import com.galrelor.mbbizsdk.api.parsers.ClientServiceParserKt;
import com.galrelor.mbbizsdk.api.parsers.LocationParserKt;
import com.galrelor.mbbizsdk.api.parsers.ServiceParserKt;
import com.galrelor.mbbizsdk.api.parsers.SiteParserKt;
import com.galrelor.mbbizsdk.api.requests.soap.staff.StaffSessionTypesData;
import com.galrelor.mbbizsdk.database.sql.models.AppointmentOptions;
import com.galrelor.mbbizsdk.models.soap.AutoEmailSetting;
import com.galrelor.mbbizsdk.models.soap.BookableItem;
import com.galrelor.mbbizsdk.models.soap.ClassType;
import com.galrelor.mbbizsdk.models.soap.Client;
import com.galrelor.mbbizsdk.models.soap.ClientService;
import com.galrelor.mbbizsdk.models.soap.FormulaNote;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.models.soap.Program;
import com.galrelor.mbbizsdk.models.soap.Resource;
import com.galrelor.mbbizsdk.models.soap.Sale;
import com.galrelor.mbbizsdk.models.soap.ScheduleCount;
import com.galrelor.mbbizsdk.models.soap.Service;
import com.galrelor.mbbizsdk.models.soap.Site;
import com.galrelor.mbbizsdk.models.soap.Staff;
import com.galrelor.mbbizsdk.repositories.ClientRepository;
import com.galrelor.mbbizsdk.repositories.ProgramRepository;
import com.galrelor.mbbizsdk.repositories.ResourceRepository;
import com.galrelor.mbbizsdk.repositories.SaleItemRepository;
import com.galrelor.mbbizsdk.repositories.StaffRepository;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.xml.sax.helpers.DefaultHandler;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import timber.log.Timber;

import com.galrelor.lumber.breadcrumb.BreadcrumbError;

/**
 * Static helpers that turn SOAP responses into XmlNode trees and model objects. Each parseX
 * catches only NullPointerException from a missing tag, logs a breadcrumb, and returns whatever it
 * built before the failure. Parser and I/O exceptions propagate to the caller.
 */
public class XmlParser extends DefaultHandler {

    private static final String TAG = "XmlParser";

    /**
     * One of the most common.. Parse through a list of parsed Xml objects a
     * return a message if it can be found.
     * @param xml - Parsed Xml ArrayList of XmlNodes
     * @param operation - Operation that was performed to generate this response
     * @return - Message if this response came with one
     */
    @Nullable
    public static String parseMessage(ArrayList<XmlNode> xml, String operation) {
        String message = null;
        try {
            // xml.get(0) is the envelope. A missing tag anywhere on the path is logged at debug
            // level and gives null. An empty list is not caught and throws
            // IndexOutOfBoundsException.
            message = xml.get(0)
                    .getTag("soap:Body")
                    .getTag(operation + "Response")
                    .getTag(operation + "Result")
                    .getString("Message");
        } catch (NullPointerException ignored) {
            Timber.tag(operation).d("Message object not found in soap body.");
        }
        return message;
    }

    @Nullable
    public static String parseMessage(String xml, String operation) throws XmlPullParserException, IOException {
        return parseMessage(XmlParser.parseString(xml), operation);
    }

    @Nullable
    public static String parseClientRSSID(ArrayList<XmlNode> xml, String operation) {
        String clientId = null;
        try {
            // Same path as parseMessage, reading ClientID. A miss is logged as an error rather
            // than at debug level.
            clientId = xml.get(0)
                    .getTag("soap:Body")
                    .getTag(operation + "Response")
                    .getTag(operation + "Result")
                    .getString("ClientID");
        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("ClientID object not found in soap body.", operation));
        }
        return clientId;
    }

    /**
     * One of the most common.. Parse through a list of parsed Xml objects a
     * return a status if it can be found.
     * @param xml - Parsed Xml ArrayList of XmlNodes
     * @param operation - Operation that was performed to generate this response
     * @return - Status if this response came with one
     */
    @Nullable
    public static String parseStatus(ArrayList<XmlNode> xml, String operation) {
        String message = null;
        try {
            // Same path as parseMessage, reading Status. A miss is logged as an error.
            message = xml.get(0)
                    .getTag("soap:Body")
                    .getTag(operation + "Response")
                    .getTag(operation + "Result")
                    .getString("Status");
        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("Status object not found in soap body.", operation));
        }
        return message;
    }

    @Nullable
    public static String parsePhotoURL(ArrayList<XmlNode> xml, String operation) {
        String photoURL = null;
        try {
            // Same path as parseMessage, reading PhotoURL. A miss is logged as an error.
            photoURL = xml.get(0)
                    .getTag("soap:Body")
                    .getTag(operation + "Response")
                    .getTag(operation + "Result")
                    .getString("PhotoURL");
        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("PhotoURL object not found in soap body.", operation));
        }
        return photoURL;
    }

    @Nullable
    public static String parseStatus(String xml, String operation) throws XmlPullParserException, IOException {
        return parseStatus(XmlParser.parseString(xml), operation);
    }

    /**
     * Uses Android html parser to clean up html entities in the API string
     * @param string - the string to clean
     * @return - a cleaned string. If this string is null, an empty string is returned instead.
     */
    public static String cleanApiString(String string) {
        // Null input becomes the empty string, so callers never receive null.
        if (string == null) {
            return "";
        }

        // Html.fromHtml decodes entities and drops markup, so "Tom &amp; Jerry" becomes "Tom &
        // Jerry".
        Spanned spanned = Html.fromHtml(string);
        if (spanned != null) {
            return spanned.toString();
        }

        return "";
    }

    /**
     * Gets a list of each row from the Sql Xml node
     * @param xml a parsed FunctionDataXml soap response
     * @return Empty or populated ArrayList
     */
    @NotNull
    public static ArrayList<XmlNode> getFunctionDataSqlRows(ArrayList<XmlNode> xml) {
        // Only a missing Row array yields the empty list. If any outer tag is missing, the
        // NullPointerException reaches the caller, and every caller here catches it.
        ArrayList<XmlNode> results = xml.get(0).getTag("soap:Body")
                .getTag("FunctionDataXmlResponse")
                .getTag("FunctionDataXmlResult")
                .getTag("Results")
                .getArray("Row");

        if (results != null) {
            return results;
        } else {
            return new ArrayList<>();
        }
    }

    /**
     * Checks "/soap:Envelope/soap:Body/FunctionDataXmlResponse/FunctionDataXmlResult" for
     * the ArrayList of "/Results"
     * @param xml A FunctionDataXml soap response
     * @return the ArrayList of <Results> or null if the results cannot be found.
     */
    public static ArrayList<XmlNode> getFunctionDataSqlResults(String xml) throws XmlPullParserException, IOException {
        // Returns the list stored under "Results" as-is, so it is null when that tag is absent. A
        // missing outer tag throws NullPointerException.
        return XmlParser.parseString(xml).get(0)
                .getTag("soap:Body")
                .getTag("FunctionDataXmlResponse")
                .getTag("FunctionDataXmlResult")
                .objects.get("Results");
    }

    public static ArrayList<XmlNode> parse(InputStream in) throws XmlPullParserException, IOException {
        try {
            XmlPullParser parser = Xml.newPullParser();
            // Namespace processing is off, so getName() returns the prefixed name, e.g.
            // "soap:Body". Every path in this class depends on that form.
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
            // A null encoding lets the parser detect the encoding from the stream itself.
            parser.setInput(in, null);
            // nextTag() moves to the first element, so readXml starts on START_TAG and get(0) of
            // the result is the envelope.
            parser.nextTag();
            return XmlParser.readXml(parser);
        } finally {
            // The stream is closed even when parsing throws.
            in.close();
        }
    }

    /**
     * Same setup as parse(InputStream), with no stream to close.
     */
    public static ArrayList<XmlNode> parseString(String xml) throws XmlPullParserException, IOException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        parser.setInput(new StringReader(xml));
        parser.nextTag();
        return XmlParser.readXml(parser);
    }

    /**
     * Builds a tree keyed by tag name. Elements at document level go into the returned list, and
     * children go into their parent's objects map. Siblings with the same name share one list in
     * document order, so <Row/><Row/> becomes objects["Row"] = [row0, row1]. The parents list acts
     * as a stack of ancestors: START_TAG pushes the current node and END_TAG pops it.
     */
    private static ArrayList<XmlNode> readXml(XmlPullParser parser) throws XmlPullParserException, IOException {
        ArrayList<XmlNode> xmlNodes = new ArrayList<>();
        ArrayList<XmlNode> parents = new ArrayList<>();
        XmlNode current = null;

        int event = parser.getEventType();
        while (event != XmlPullParser.END_DOCUMENT) {
            switch (event) {
                case XmlPullParser.START_TAG:
                    XmlNode node = new XmlNode();
                    node.name = parser.getName();
                    if (current == null) {
                        xmlNodes.add(node);
                    } else {
                        if (current.objects.get(node.name) != null) {
                            current.objects.get(node.name).add(node);
                        } else {
                            ArrayList<XmlNode> nodes = new ArrayList<>();
                            nodes.add(node);
                            current.objects.put(node.name, nodes);
                        }

                        parents.add(current);
                    }
                    current = node;
                    break;
                case XmlPullParser.TEXT:
                    // Each TEXT event replaces the current node's value, so a node keeps the last
                    // text seen while it was current. With namespaces off, tag names keep their
                    // prefixes, which is why lookups elsewhere use "soap:Body".
                    current.value = parser.getText();
                    break;
                case XmlPullParser.END_TAG:
                    // When the stack is empty, the closing tag belongs to a document-level
                    // element, so current stays on that element.
                    if (parents.size() > 0) {
                        current = parents.get(parents.size() - 1);
                        parents.remove(parents.size() - 1);
                    }
                    break;
                case XmlPullParser.START_DOCUMENT:
                    XmlNode root = new XmlNode();
                    root.value = parser.getName();
                    if (current == null) {
                        xmlNodes.add(root);
                        current = root;
                    }
            }
            event = parser.next();
        }

        return xmlNodes;
    }

    public static ArrayList<String> parseStaffIDStrings(String xml) throws XmlPullParserException, IOException {
        ArrayList<String> staffIDs = new ArrayList<>();

        try {
            // This logs the whole response body.
            Timber.d("parseStaffIDStrings(): xmlString=%s", xml);
            ArrayList<XmlNode> nodes = getFunctionDataSqlRows(parseString(xml));
            for (XmlNode node : nodes) {
                staffIDs.add(node.getString("TrainerID"));
            }
        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("Staff ID Results did not return any staff IDs"));
        }

        return staffIDs;
    }

    /**
     * Counts the rows of a FunctionDataXml soap response, one row per visit rate of the trainer.
     */
    public static int parseTrainerVisitRatesCount(String xml) throws XmlPullParserException, IOException {
        int count = 0;

        try {
            count = getFunctionDataSqlRows(parseString(xml)).size();
        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("Trainer visit rates results could not be read"));
        }

        return count;
    }

    /**
     * Returns a list of active session times.
     * Should be already verified that the results are active.
     * @param xml String of the results
     * @return list of dateTimes
     */
    public static ArrayList<Calendar> parseActiveSessionTimes(String xml) throws XmlPullParserException, IOException {
        ArrayList<Calendar> times = new ArrayList<>();

        try {
            ArrayList<XmlNode> nodes = XmlParser.parseString(xml).get(0)
                    .getTag("soap:Body")
                    .getTag("GetActiveSessionTimesResponse")
                    .getTag("GetActiveSessionTimesResult")
                    .getTag("Times")
                    .getArray("dateTime");

            for (XmlNode node : nodes) {
                // Entries that fail to parse are logged in parseSoapDateTime and skipped, so the
                // list may be shorter than the response.
                Calendar sessionTime = parseSoapDateTime(node.value);
                if (sessionTime != null) {
                    times.add(sessionTime);
                }
            }
        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("GetActiveSessionTimes did not return any results"));
        }

        return times;
    }

    /**
     * Returns null instead of throwing when the text does not match the SOAP date-time format. A
     * fresh Calendar is created per call, so results never share state.
     */
    @Nullable
    private static Calendar parseSoapDateTime(String dateTime) {
        Calendar calendar = Calendar.getInstance();
        try {
            calendar.setTime(Utilities.getSoapDateTimeFormatter().parse(dateTime));
            return calendar;
        } catch (ParseException ex) {
            Lumber.e(new BreadcrumbError(ex, String.format("Unable to parse dateTime: %s", dateTime)));
        }

        return null;
    }

    public static ArrayList<ClientService> parseClientServices(String xml, Context context) throws XmlPullParserException, IOException {

        ArrayList<ClientService> clientServices = new ArrayList<>();

        try {
            XmlNode result = XmlParser.parseString(xml).get(0)
                    .getTag("soap:Body");

            // Two response shapes share one body layout. If neither wrapper is present, result
            // stays at soap:Body and the ClientServices lookup runs there.
            if (result.hasTag("GetClientServicesResponse")) {
                result = result.getTag("GetClientServicesResponse")
                        .getTag("GetClientServicesResult");
            } else if (result.hasTag("UpdateClientServicesResponse")) {
                result = result.getTag("UpdateClientServicesResponse")
                        .getTag("UpdateClientServicesResult");
            }

            ArrayList<XmlNode> nodes = result.getTag("ClientServices")
                    .getArray("ClientService");

            for (XmlNode node : nodes) {
                clientServices.add(ClientServiceParserKt.ClientService(node));
            }
        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("Client Services Results did not return any items"));
        }

        return clientServices;
    }

    public static ArrayList<BookableItem> parseBookableItems(String xml)
            throws XmlPullParserException, IOException {

        ArrayList<BookableItem> bookableItemsResults = new ArrayList<>();

        try {
            ArrayList<XmlNode> nodes = XmlParser.parseString(xml).get(0)
                    .getTag("soap:Body")
                    .getTag("GetBookableItemsResponse")
                    .getTag("GetBookableItemsResult")
                    .getTag("ScheduleItems")
                    .getArray("ScheduleItem");

            // One repository instance serves every item in the response.
            ProgramRepository programRepository = new ProgramRepository();
            StaffRepository.getInstance();

            for (XmlNode node : nodes) {
                BookableItem bookableItem = new BookableItem();

                bookableItem.setId(node.getString("ID"));
                // Any of these dates is null when its text cannot be parsed, and the item is still
                // added.
                bookableItem.setStartDateTime(parseSoapDateTime(node.getString("StartDateTime")));
                bookableItem.setEndDateTime(parseSoapDateTime(node.getString("EndDateTime")));
                bookableItem.setBookableEndDateTime(parseSoapDateTime(node.getString("BookableEndDateTime")));

                Staff staff = StaffRepository.createStaffFromXmlNode(node.getTag("Staff"));
                bookableItem.setStaff(staff);

                XmlNode sessionTypeNode = node.getTag("SessionType");

                ClassType classType = new ClassType();
                classType.setId(sessionTypeNode.getInt("ID"));
                classType.setName(sessionTypeNode.getString("Name"));
                classType.setDefaultDuration(sessionTypeNode.getInt("DefaultTimeLength"));
                // The session type's program is looked up by ProgramID. Staff come from the nested
                // Staff element.
                classType.setProgram(programRepository.getProgram(sessionTypeNode.getInt("ProgramID")));

                bookableItem.setSessionType(classType);

                bookableItemsResults.add(bookableItem);
            }

        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("GetBookableItems did not return any ScheduleItems"));
        }
        return bookableItemsResults;
    }

    public static HashMap<Long, ScheduleCount> parseScheduleCount(Calendar date, String xml) throws IOException, XmlPullParserException {
        HashMap<Long, ScheduleCount> scheduleCount = new HashMap<>();

        try {
            // Rows describe the given date. One ScheduleCount is built per row.
            ArrayList<XmlNode> nodes = XmlParser.getFunctionDataSqlRows(XmlParser.parseString(xml));
            if (nodes != null) {
                for (XmlNode node : nodes) {
                    //For the given date, compile a map of the schedule's free and booked spots left.
                    ScheduleCount sc = ScheduleCount.createScheduleCountFromXmlNode(date, node);
                    // The map key is the day's midnight in milliseconds. Two rows on the same day
                    // overwrite each other, and the later row wins.
                    Calendar key = sc.mDate;
                    CalendarUtils.setToMidnight(key);
                    scheduleCount.put(key.getTimeInMillis(), sc);
                }
            }
        } catch (NullPointerException ex) {
            Lumber.e(new BreadcrumbError(ex, "Caught NullPointerException while parsing schedule counts"));
        }

        return scheduleCount;
    }

    public static ArrayList<Client> parseClientsFromSoap(String xml) throws XmlPullParserException, IOException {
        ArrayList<Client> clients = new ArrayList<>();

        try {
            ArrayList<XmlNode> nodes = XmlParser.parseString(xml).get(0)
                    .getTag("soap:Body")
                    .getTag("GetClientAccountBalancesResponse")
                    .getTag("GetClientAccountBalancesResult")
                    .getTag("Clients")
                    .getArray("Client");

            // Clients the parser cannot build come back as null and are left out.
            for (XmlNode node : nodes) {
                Client client = ClientParser.clientFromXml(node);
                if (client != null) {
                    clients.add(client);
                }
            }
        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("GetClientAccountBalances did not return any clients"));
        }

        return clients;
    }

    /**
     * Parses a list of Xml nodes and returns an ArrayList of Resource objects.
     * @param xml String Xml to parse
     * @return ArrayList of Resource objects.
     */
    public static ArrayList<Resource> parseResources(String xml) throws XmlPullParserException, IOException {
        ArrayList<Resource> resources = new ArrayList<>();

        try {
            ArrayList<XmlNode> nodes = XmlParser.parseString(xml).get(0)
                    .getTag("soap:Body")
                    .getTag("GetResourcesResponse")
                    .getTag("GetResourcesResult")
                    .getTag("Resources")
                    .getArray("Resource");

            for (XmlNode node : nodes) {
                resources.add(ResourceRepository.createResourceFromXmlNode(node));
            }
        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("GetResources did not return any Resources"));
        }

        return resources;
    }

    /**
     * Parses a SQL response of assigned session types into a map of
     * staff IDs to their session type IDs.
     * @param xml response of a SQL statement
     */
    public static HashMap<String, List<Integer>> parseAssignedSessionTypes(String xml) throws IOException, XmlPullParserException {
        HashMap<String, List<Integer>> staffIDs = new HashMap<>();

        try {
            ArrayList<XmlNode> nodes = XmlParser.getFunctionDataSqlRows(XmlParser.parseString(xml));
            for (XmlNode node : nodes) {
                String staffID = node.getString("TrainerID");
                // Groups TypeIDs under their TrainerID in row order, keeping duplicates. Rows
                // (5,1),(5,2),(7,1) give {"5":[1,2], "7":[1]}.
                List<Integer> sessionIDs = staffIDs.get(staffID);

                if (sessionIDs == null) {
                    sessionIDs = new ArrayList<>();
                }

                sessionIDs.add(node.getInt("TypeID"));

                staffIDs.put(staffID, sessionIDs);
            }
        } catch (NullPointerException ex) {
            Lumber.e(new BreadcrumbError(ex, "Caught NullPointerException while parsing staff and session types"));
        }

        return staffIDs;
    }

    /**
     * Parses a list of Xml nodes into the bookable staff and their session types.
     * @param xml String Xml to parse
     * @return The staff, session types and their assignments.
     */
    public static StaffSessionTypesData parseBookableStaffAndSessionTypes(String xml) throws XmlPullParserException, IOException {
        StaffSessionTypesData data = new StaffSessionTypesData();

        try {
            ArrayList<XmlNode> nodes = XmlParser.getFunctionDataSqlRows(XmlParser.parseString(xml));
            StaffRepository.getInstance();

            for (XmlNode node : nodes) {
                String staffID = node.getString("StaffID");
                // Staff are de-duplicated by StaffID, so the first row for a staff member creates
                // it and later rows reuse it.
                Staff staff = data.getStaff().get(staffID);

                if (staff == null) {
                    staff = StaffRepository.createStaffFromSqlXmlNode(node);
                    data.addStaff(staff);
                }

                // TimeLength defaults to 0 when absent, and only positive lengths are recorded per
                // session type.
                int defaultLength = node.getInt("TimeLength", 0);
                int sessionTypeId = node.getInt("TypeID");

                // Add default length for this session type to staff.
                if (defaultLength > 0) {
                    staff.addDefaultLength(sessionTypeId, defaultLength);
                }

                // Session types are de-duplicated by TypeID. Name, program, duration and
                // ResourceRequired come from the first row seen for that ID. For example, rows
                // (staff A, type 3), (staff B, type 3) give one ClassType linked to both staff.
                ClassType type = data.getSessionTypes().get(sessionTypeId);
                if (type == null) {
                    type = new ClassType();
                    type.setId(sessionTypeId);
                    type.setName(node.getString("TypeName"));
                    // Typegroup is used as the program ID for the session type.
                    type.setProgram(new ProgramRepository().getProgram(node.getInt("Typegroup")));
                    type.setDefaultDuration(node.getInt("DefaultTimeLength"));
                    type.setResourceRequired(node.getBoolean("ResourceRequired"));
                    data.addSessionType(type);
                }

                data.addStaffSessionType(staff, type);
            }
        } catch (NullPointerException ex) {
            Lumber.e(new BreadcrumbLog("GetBookableStaffAndSessionTypes did not return any results"));
        }

        return data;
    }

    /**
     * Parses a list of Xml nodes and returns an ArrayList of Site objects.
     * @param xml String Xml to parse
     * @return An ArrayList of Site objects.
     */
    public static ArrayList<Site> parseSites(String xml) throws XmlPullParserException, IOException {
        ArrayList<Site> sites = new ArrayList<>();

        try {
            ArrayList<XmlNode> nodes = XmlParser.parseString(xml).get(0)
                    .getTag("soap:Body")
                    .getTag("GetSitesResponse")
                    .getTag("GetSitesResult")
                    .getTag("Sites")
                    .getArray("Site");

            for (XmlNode node : nodes) {
                sites.add(SiteParserKt.Site(node));
            }
        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("Site Results did not return any sites"));
        }

        return sites;
    }

    /**
     * Parses a list of Xml nodes and returns an ArrayList of Location objects.
     * @param xml String Xml to parse
     * @return An ArrayList of Location objects.
     */
    public static ArrayList<Location> parseLocations(String xml) throws XmlPullParserException, IOException {
        ArrayList<Location> locations = new ArrayList<>();
        Timber.d("parseLocations()");

        try {
            ArrayList<XmlNode> nodes = XmlParser.parseString(xml).get(0)
                    .getTag("soap:Body")
                    .getTag("GetLocationsResponse")
                    .getTag("GetLocationsResult")
                    .getTag("Locations")
                    .getArray("Location");

            for (XmlNode node : nodes) {
                locations.add(LocationParserKt.Location(node));
            }
        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("Location Results did not return any locations"));
        }

        return locations;
    }

    /**
     * Parses a the soap results from GetRequiredClientFields
     * @param xml Soap response xml to parse
     * @return An HashSet of field name Strings
     */
    public static HashSet<String> parseRequiredClientFields(String xml) throws XmlPullParserException, IOException {
        HashSet<String> requiredFields = new HashSet<>();

        try {
            ArrayList<XmlNode> nodes = XmlParser.parseString(xml).get(0)
                    .getTag("soap:Body")
                    .getTag("GetRequiredClientFieldsResponse")
                    .getTag("GetRequiredClientFieldsResult")
                    .getTag("RequiredClientFields")
                    .getArray("string");

            // The two defaults are added only after the whole path resolves. If any tag is
            // missing, the set comes back empty rather than holding these two names. The HashSet
            // drops a name that the response repeats.
            requiredFields.add("FirstName");
            requiredFields.add("LastName");

            for (XmlNode node : nodes) {
                requiredFields.add(node.value);
            }
        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("Failed to parse Required Client Fields, or no required fields were returned"));
        }

        return requiredFields;
    }

    /**
     * Parses the liability waiver text from a FunctionDataXml soap response
     * @param xml Soap response xml to parse
     * @return String of the liability agreement information
     */
    @Nullable
    public static String parseLiabilityWaiverText(String xml) throws XmlPullParserException, IOException {
        String liabilityAgreementText = null;

        try {
            // Only the first row is read. An empty row list leaves the result null.
            ArrayList<XmlNode> rows = XmlParser.getFunctionDataSqlRows(parseString(xml));
            if (!rows.isEmpty()) {
                liabilityAgreementText = rows.get(0).getString("Liability");
            }
        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("GetLiabilityText: unable to parse liability waiver text"));
        }

        return liabilityAgreementText;
    }

    /**
     * Parses a list of Xml nodes to Service Objects
     * @param nodes Xml nodes to parse
     * @return  An ArrayList of Services.
     */
    public static ArrayList<Service> parseProgramServices(ArrayList<XmlNode> nodes) throws XmlPullParserException, IOException {

        ArrayList<Service> services = new ArrayList<>();

        try {
            // A null list lands in the catch and gives an empty result. A failure partway keeps
            // the services already added.
            for (XmlNode node : nodes) {
                services.add(ServiceParserKt.Service(node));
            }
        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("Service Results for Program did not return any services", TAG));
        }

        return services;
    }

    /**
     * Parses the soap results into a map of class IDs to program IDs
     * @param xml Soap response xml to parse
     * @return A Map of class ID to program ID
     */
    public static Map<String, String> parseClassProgramIds(String xml) throws XmlPullParserException, IOException {
        Map<String, String> programIdsByClassId = new HashMap<>();

        try {
            ArrayList<XmlNode> nodes = XmlParser.getFunctionDataSqlRows(XmlParser.parseString(xml));

            for (XmlNode node : nodes) {
                // A ClassID that appears twice keeps the ProgramID from its later row.
                programIdsByClassId.put(node.getString("ClassID"), node.getString("ProgramID"));
            }

        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("Sale Item Results did not return any items"));
        }

        return programIdsByClassId;
    }

    /**
     * Parses a list of Xml nodes and returns an ArrayList of Sale objects.
     * @param xml String Xml to parse
     * @return An ArrayList of Sales.
     */
    public static ArrayList<Sale> parseSales(SaleItemRepository saleItemRepository, String xml) throws XmlPullParserException, IOException {
        ArrayList<Sale> sales = new ArrayList<>();

        try {
            ArrayList<XmlNode> nodes = XmlParser.getFunctionDataSqlRows(XmlParser.parseString(xml));

            Sale lastSale = null;

            for (XmlNode node : nodes) {

                // Rows must arrive grouped by SaleID. A new Sale starts whenever the ID differs
                // from the previous row's. For SaleIDs 1,1,2,1 this yields three Sales, and the
                // fourth row does not merge into the first.
                if (lastSale == null || lastSale.getId() != node.getLong("SaleID")) {
                    lastSale = saleItemRepository.createOrUpdateSaleFromXmlData(node, null);
                    sales.add(lastSale);

                } else {
                    // Further rows of the same sale are folded into lastSale, and the returned
                    // value becomes the new lastSale.
                    lastSale = saleItemRepository.createOrUpdateSaleFromXmlData(node, lastSale);
                }
            }

        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("Sale Results did not return any Sales"));
        }

        return sales;
    }

    /**
     * Parses pairs of related programs and adds them to the repository
     * @param xml Soap response xml to parse
     * @return The last related program added, or null if there were none
     */
    @Nullable
    public static Program parseRelatedPrograms(ProgramRepository programRepository, String xml) throws XmlPullParserException, IOException {
        Program program = null;

        try {
            ArrayList<XmlNode> nodes = XmlParser.getFunctionDataSqlRows(XmlParser.parseString(xml));

            for (XmlNode node : nodes) {
                int tg1 = node.getInt("TG1");
                int tg2 = node.getInt("TG2");
                // Every pair is handed to the repository, but only the program from the last row
                // is returned. With no rows the result is null.
                program = programRepository.addRelatedProgram(tg1, tg2);
            }

        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("Related Programs did not return any rows"));
        }

        return program;
    }

    /**
     * Parses a list of Xml nodes to Program Objects
     * @param xml String Xml to parse
     * @return  An ArrayList of Programs.
     */
    public static ArrayList<Program> parsePrograms(ProgramRepository programRepository, String xml) throws XmlPullParserException, IOException {

        ArrayList<Program> programs = new ArrayList<>();

        try {
            for (XmlNode node : getFunctionDataSqlRows(XmlParser.parseString(xml))) {
                // A row that fails partway stops the loop, and programs already created are
                // returned.
                programs.add(programRepository.createProgramFromSqlXmlNode(node));
            }
        } catch (NullPointerException ignored) {
            Lumber.e(new BreadcrumbLog("Program list did not return any programs"));
        }

        return programs;
    }

    /**
     * Parses the list of client formula notes to return as a list.
     * @param xml Soap response xml to parse
     * @return An ArrayList of client's formula notes
     */
    public static ArrayList<FormulaNote> parseClientFormulaNotes(String xml) throws XmlPullParserException, IOException {
        ArrayList<FormulaNote> results = new ArrayList<>();

        try {
            XmlNode node = XmlParser.parseString(xml).get(0)
                    .getTag("soap:Body")
                    .getTag("GetClientFormulaNotesResponse")
                    .getTag("GetClientFormulaNotesResult")
                    .getTag("FormulaNotes");

            // A result with no FormulaNote tag gives an empty list without logging anything.
            if (node.hasTag("FormulaNote")) {

                List<XmlNode> notes = node.getArray("FormulaNote");

                for (XmlNode n : notes) {
                    results.add(ClientRepository.createFormulaNoteFromXmlNode(n));
                }
            }

        } catch (NullPointerException ex) {
            Lumber.e(new BreadcrumbError(ex, "Caught NullPointerException while parsing formula notes"));
        }

        return results;
    }

    @Nullable
    public static FormulaNote parseClientFormulaNote(String xml) throws XmlPullParserException, IOException {
        FormulaNote note = null;

        try {
            XmlNode node = XmlParser.parseString(xml).get(0)
                    .getTag("soap:Body")
                    .getTag("AddClientFormulaNoteResponse")
                    .getTag("AddClientFormulaNoteResult");

            // A result without a FormulaNote tag returns null without logging anything.
            if (node.hasTag("FormulaNote")) {
                note = ClientRepository.createFormulaNoteFromXmlNode(node.getTag("FormulaNote"));
            }

        } catch (NullPointerException ex) {
            Lumber.e(new BreadcrumbError(ex, "Caught NullPointerException while parsing formula notes"));
        }

        return note;
    }

    /**
     * Parses a list of auto email settings from soap response xml
     * @param autoEmailSettingsXML Soap response xml to parse
     * @return a HashMap of email type to AutoEmailSetting
     */
    public static HashMap<Integer, AutoEmailSetting> parseAutoEmailSettings(String autoEmailSettingsXML) throws XmlPullParserException, IOException {
        HashMap<Integer, AutoEmailSetting> autoEmailSettings = new HashMap<>();

        try {
            ArrayList<XmlNode> nodes = XmlParser.getFunctionDataSqlRows(XmlParser.parseString(autoEmailSettingsXML));

            for (XmlNode node : nodes) {
                AutoEmailSetting setting = AutoEmailSettingParserKt.AutoEmailSetting(node);
                // Settings are keyed by email type, so a repeated type keeps the later row's
                // setting.
                autoEmailSettings.put(setting.getEmailType(), setting);
            }

        } catch (NullPointerException ex) {
            Lumber.e(new BreadcrumbError(ex, "Caught NullPointerException while parsing autoemail settings"));
        }

        return autoEmailSettings;

    }

    public static AppointmentOptions parseAppointmentOptions(String xml) throws XmlPullParserException, IOException {
        AppointmentOptions options = new AppointmentOptions();

        try {
            ArrayList<XmlNode> nodes = XmlParser.parseString(xml).get(0)
                    .getTag("soap:Body")
                    .getTag("GetAppointmentOptionsResponse")
                    .getTag("GetAppointmentOptionsResult")
                    .getTag("Options")
                    .getArray("Option");

            for (XmlNode node : nodes) {
                // Each Option is applied to the same object in response order. On failure the
                // options set so far are kept.
                options.setOption(node);
            }
        } catch (NullPointerException ex) {
            Lumber.e(new BreadcrumbError(ex, "Caught NullPointerException while parsing appointment options"));
        }

        return options;
    }
}
