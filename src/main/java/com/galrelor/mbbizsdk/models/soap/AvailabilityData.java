package com.galrelor.mbbizsdk.models.soap;

import java.util.ArrayList;

/**
 * The Class AvailabilityData.
 */
public class AvailabilityData extends DataModel {

	/**
	 * Fixed serial version so stored instances still load after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

	/** The availability list. */
    private ArrayList<Availability> availabilityList;

    /** The staff id. */
    private int staffID;

    /**
     * Instantiates a new availability data.
     */
    public AvailabilityData() {
        // Starts empty, never null, so callers can iterate before anything is added.
        availabilityList = new ArrayList<Availability>();
    }

    /**
     * Adds the availability.
     * 
     * @param availability
     *            the availability
     */
    public void addAvailability(Availability availability) {
        availabilityList.add(availability);
    }

    /**
     * Gets the availability list.
     * 
     * @return the availability list
     */
    public ArrayList<Availability> getAvailabilityList() {
        // Returns the live list, so changes made by the caller show up here.
        return availabilityList;
    }

    /**
     * Gets the staff id.
     * 
     * @return the staff id
     */
    public int getStaffID() {
        // Returns 0 until setStaffID is called.
        return staffID;
    }

    /**
     * Sets the staff id.
     * 
     * @param staffID
     *            the new staff id
     */
    public void setStaffID(int staffID) {
        this.staffID = staffID;
    }

}
