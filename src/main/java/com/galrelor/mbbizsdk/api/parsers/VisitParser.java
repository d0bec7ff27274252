/*
 * Converts a list of visit XML nodes into Visit objects. Nested client, service, staff and
 * location elements are handed to their own parsers, and the same Class object is attached to each
 * visit. Nested parts are parsed only when their tag is present, so absent ones leave those fields
 * at their defaults.
 */
package com.galrelor.mbbizsdk.api.parsers;

import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.models.soap.Visit;

import java.util.ArrayList;
import java.util.List;

/**
 * Parses Visit instances
 */
public class VisitParser
{
	public static final String TAG_CLIENT = "Client";
	public static final String ID = "ID";
	public static final String TAG_CLASS_ID = "ClassID";
	public static final String TAG_SIGNED_IN = "SignedIn";
	public static final String TAG_MAKE_UP = "MakeUp";
	public static final String TAG_LATE_CANCELLED = "LateCancelled";
	public static final String TAG_WEB_SIGNUP = "WebSignup";
	public static final String TAG_NAME = "Name";
	public static final String TAG_SERVICE = "Service";
	public static final String TAG_STAFF = "Staff";
	public static final String TAG_LOCATION = "Location";
	public static final String TAG_START_TIME = "StartDateTime";
	public static final String TAG_END_TIME = "EndDateTime";
	public static final String TAG_APPOINTMENT_ID = "AppointmentID";

    /**
     * classObject is shared by reference across every returned visit, and a null is stored as
     * given.
     */
    public static List<Visit> visitsFromXml(List<XmlNode> nodes,
            com.galrelor.mbbizsdk.models.soap.Class classObject)
    {
        List<Visit> visits = new ArrayList<>();
        for (XmlNode visitChild : nodes)
        {
            Visit newVisit = new Visit();
	        // When present, the Client child is parsed by ClientParser.
	        if(visitChild.hasTag(TAG_CLIENT)) {
                newVisit.client = ClientParser.clientFromXml(visitChild.getTag(TAG_CLIENT));
	        }
	        // ID, ClassID and AppointmentID are kept as strings; the start and end times come back
	        // from XmlNode as Calendar values.
	        newVisit.setId(visitChild.getString(ID));
	        newVisit.classID = visitChild.getString(TAG_CLASS_ID);
	        newVisit.appointmentId = visitChild.getString(TAG_APPOINTMENT_ID);
            newVisit.setStartDateTime(visitChild.getCalendar(TAG_START_TIME));
		    newVisit.setEndDateTime(visitChild.getCalendar(TAG_END_TIME));
            newVisit.signedIn = visitChild.getBoolean(TAG_SIGNED_IN);
	        newVisit.makeUp = visitChild.getBoolean(TAG_MAKE_UP);
		    newVisit.lateCanceled = visitChild.getBoolean(TAG_LATE_CANCELLED);
            newVisit.webSignup = visitChild.getBoolean(TAG_WEB_SIGNUP);
            newVisit.name = visitChild.getString(TAG_NAME);
	        newVisit.classObject = classObject;
            if(visitChild.hasTag(TAG_SERVICE)) {
                newVisit.clientService = ClientServiceParserKt.ClientService(visitChild.getTag(TAG_SERVICE));
            }
            if(visitChild.hasTag(TAG_STAFF)) {
                newVisit.staff = StaffParser.parseStaffFromXml(visitChild.getTag(TAG_STAFF));
            }
            // Location may repeat, but only the first entry is used. A null or empty list leaves
            // the visit's location unset.
            List<XmlNode> locationList = visitChild.getArray(TAG_LOCATION);
		    if(locationList != null && !locationList.isEmpty()) {
		        newVisit.setLocation(LocationParserKt.Location(locationList.get(0)));
		    }

            visits.add(newVisit);
        }
        return visits;
    }
}
