/*
 * Reads a Staff from an XML node that is either the staff element itself or a parent holding a
 * Staff child. The booking flags and ID are always set; first name, last name and image URL are
 * set only when their tags are present.
 */
package com.galrelor.mbbizsdk.api.parsers;

import com.galrelor.mbbizsdk.api.xml.XmlNode;
import com.galrelor.mbbizsdk.models.soap.Staff;

/**
 * Parser for Staff class.
 */
public class StaffParser
{
    public static final String TAG_STAFF_ROOT = "Staff";
    public static final String TAG_ID = "ID";
    public static final String TAG_FIRST_NAME = "FirstName";
    public static final String TAG_LAST_NAME = "LastName";
    public static final String TAG_IMAGE_URL = "ImageURL";
    public static final String TAG_NAME = "Name";
    public static final String TAG_APPOINTMENT_TRAINER = "AppointmentTrn";
    public static final String TAG_CLASS_TRAINER = "ReservationTrn";
    public static final String TAG_SORT_ORDER = "SortOrder";
    public static final String TAG_IS_MALE = "isMale";
    public static final String TAG_INDEPENDENT_CONTRACTOR = "IndependentContractor";
    public static final String TAG_ALWAYS_ALLOW_DOUBLE_BOOKING = "AlwaysAllowDoubleBooking";
    
    public static Staff parseStaffFromXml(XmlNode node)
    {
        Staff newStaff = new Staff();

        // Staff data may be nested under a Staff child or sit directly on the given node.
        if (node.hasTag(TAG_STAFF_ROOT))
        {
            // Replacing the parameter means every read below uses the nested element.
            node = node.getTag(TAG_STAFF_ROOT);
        }

        // AppointmentTrn sets availability and ReservationTrn sets the teacher flag. The ID is
        // kept as a string, not parsed as a number.
        newStaff.setHasAvailability(node.getBoolean(TAG_APPOINTMENT_TRAINER));
        newStaff.setIsTeacher(node.getBoolean(TAG_CLASS_TRAINER));
        newStaff.setAlwaysAllowDoubleBooking(node.getBoolean(TAG_ALWAYS_ALLOW_DOUBLE_BOOKING));
        newStaff.setId(node.getString(TAG_ID));

        // Name and photo url info may be missing.
        if (node.hasTag(TAG_FIRST_NAME))
        {
            // When a tag is absent its setter is skipped, so the Staff keeps its constructor
            // default for that field.
            newStaff.setFirstName(node.getString(TAG_FIRST_NAME));
        }
        if (node.hasTag(TAG_LAST_NAME))
        {
            newStaff.setLastName(node.getString(TAG_LAST_NAME));
        }
        if (node.hasTag(TAG_IMAGE_URL))
        {
            newStaff.setPhotoURL(node.getString(TAG_IMAGE_URL));
        }

        return newStaff;
    }
}
