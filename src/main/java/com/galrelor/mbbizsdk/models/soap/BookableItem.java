package com.galrelor.mbbizsdk.models.soap;

import java.util.Calendar;

/**
 * The Class BookableItem.
 */
public class BookableItem extends DataModel {

	/**
	 * Fixed serial version so stored instances still load after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;

    /** The bookable end date time. */
    private Calendar bookableEndDateTime;

    /** The end date time. */
    private Calendar endDateTime;

    /** The id. */
    private String id;

    /** The session type. */
    private ClassType sessionType;

    /** The staff. */
    private Staff staff;

    /** The start date time. */
    private Calendar startDateTime;

    /**
     * Instantiates a new bookable item.
     */
    public BookableItem() {

    }

    /**
     * Instantiates a new bookable item.
     * 
     * @param appointment
     *            the appointment
     */
    public BookableItem(Appointment appointment) {
        // The appointment must not be null. The id, session type and staff are not filled here and
        // stay null.
        startDateTime = appointment.getStartDateTime();
        endDateTime = appointment.getEndDateTime();
        // The bookable end starts as the very same Calendar object as the end, so changing one in
        // place changes the other until either setter replaces it.
        bookableEndDateTime = endDateTime;
    }

    /**
     * Gets the bookable end date time.
     * 
     * @return the bookable end date time
     */
    public Calendar getBookableEndDateTime() {
        // Null when the item was built with the no-argument constructor and never set.
        return bookableEndDateTime;
    }

    /**
     * Gets the end date time.
     * 
     * @return the end date time
     */
    public Calendar getEndDateTime() {
        return endDateTime;
    }

    /**
     * Gets the id.
     * 
     * @return the id
     */
    public String getId() {
        return id;
    }

    /**
     * Gets the session type.
     * 
     * @return the session type
     */
    public ClassType getSessionType() {
        return sessionType;
    }

    /**
     * Gets the staff.
     * 
     * @return the staff
     */
    public Staff getStaff() {
        return staff;
    }

    /**
     * Gets the start date time.
     * 
     * @return the start date time
     */
    public Calendar getStartDateTime() {
        return startDateTime;
    }

    /**
     * Sets the bookable end date time.
     * 
     * @param bookableEndDateTime
     *            the new bookable end date time
     */
    public void setBookableEndDateTime(Calendar bookableEndDateTime) {
        this.bookableEndDateTime = bookableEndDateTime;
    }

    /**
     * Sets the end date time.
     * 
     * @param endDateTime
     *            the new end date time
     */
    public void setEndDateTime(Calendar endDateTime) {
        this.endDateTime = endDateTime;
    }

    /**
     * Sets the id.
     * 
     * @param id
     *            the new id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets the session type.
     * 
     * @param sessionType
     *            the new session type
     */
    public void setSessionType(ClassType sessionType) {
        this.sessionType = sessionType;
    }

    /**
     * Sets the staff.
     * 
     * @param staff
     *            the new staff
     */
    public void setStaff(Staff staff) {
        this.staff = staff;
    }

    /**
     * Sets the start date time.
     * 
     * @param startDateTime
     *            the new start date time
     */
    public void setStartDateTime(Calendar startDateTime) {
        this.startDateTime = startDateTime;
    }

}
