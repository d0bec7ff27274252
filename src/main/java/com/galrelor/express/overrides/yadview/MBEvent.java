/*
 * Represents one calendar entry for the yadview day view. It carries the backing schedule item,
 * client details, an EventType, and links between a multi-capacity parent and its children.
 * compareTo orders events by staff column and then start time, which is the order
 * ExpressEventResource returns them in. Title and location are normalised, so their getters return
 * an empty string instead of null. addMultiCapacityChild and removeMultiCapacityAssociations keep
 * the child flag and the parent's list in step, and clone makes a shallow copy of a chosen subset
 * of fields.
 */
package com.galrelor.express.overrides.yadview;

import com.google.code.yadview.Event;
import com.galrelor.mbbizsdk.models.soap.Location;
import com.galrelor.mbbizsdk.models.soap.ScheduleItem;

import java.util.ArrayList;

@SuppressWarnings("SameReturnValue")
public class MBEvent extends Event {
    /**
     * Its concrete type must match eventType: filtering casts it to Appointment for APPOINTMENT,
     * Unavailability for UNAVAILABILITY and Class for CLASS.
     */
    public ScheduleItem scheduleItem;

    public boolean hasSignedWaiver;

    //Type Constants
    public static final int EVENT_TYPE_APPT = 0;
    public static final int EVENT_TYPE_MULTICAP_PARENT = 1;
    public static final int EVENT_TYPE_CLASS = 2;
    public static final int EVENT_TYPE_WORKSHOP = 3;
    public static final int EVENT_TYPE_UNAVAILABILITY = 4;

    /**
     * Equals the number of EVENT_TYPE_ constants above, which run from 0 to 4.
     */
    public static final int EVENT_TYPE_COUNT = 5;

    public static final int ITEM = 0;
    public static final int SECTION = 1;


    public boolean isAppt = false;
    public boolean isClass = false;
    public boolean isUnavail = false;
    /**
     * Events with this set are hidden from staff lacking both the own-schedule and the
     * entire-schedule view permission.
     */
    public boolean isPrepOrFinish = false;

    private boolean mIsNewEvent = false;
    private boolean mIsDeletedEvent = false;

    public int type;

    public boolean isRecurringUnavailability;

    /**
     * Only setIsCancelled writes this, and it can only set it to true.
     */
    private boolean isCancelled = false;

    /**
     * Set by addMultiCapacityChild and cleared by removeMultiCapacityAssociations.
     */
    public boolean isMultiCapacityChild;

    protected String classCapacityStr;

    private String locationID;
    private boolean isMulticapExtended;
    private String staffName;

    private boolean mIsHeader = false;

    private MBEvent multicapParentReference;

    public String eventResourceName;

    /**
     * Created on the first added child; null and empty both mean this event is not a
     * multi-capacity parent.
     */
    private ArrayList<MBEvent> mMultiCapacityChildren;

    private Location differentLocation = null;

    protected ScheduleItem.EventClickListener eventClickHandler;

    public String clientFirstName;
    public String clientLastName;
    public String clientId;
    public String clientPhotoUrl;

    public String time;

    private EventType eventType;

    public int waitlistCount;

    public int sessionTypeId;

    public enum EventType {APPOINTMENT, CLASS, WORKSHOP, UNAVAILABILITY, AVAILABILITY}

    public static final String TAG = "MBEvent";

    /**
     * Builds a new MBEvent from the listed fields instead of calling super.clone. The children
     * list, when non-null, and scheduleItem are the same objects as in this event, so adding a
     * child through either copy changes both. Fields not passed here keep their defaults in the
     * copy, such as cancellation, staff name, location ID, waitlist count and the parent
     * reference.
     */
    @Override
    public MBEvent clone() throws CloneNotSupportedException {
        MBEvent returnEvent = new MBEvent();
        returnEvent.setTitle(this.title);
        returnEvent.setColor(this.color);
        returnEvent.setLocation(this.location);
        returnEvent.setAllDay(this.allDay);
        returnEvent.setStartDay(this.startDay);
        returnEvent.setEndDay(this.endDay);
        returnEvent.setStartTime(this.startTime);
        returnEvent.setEndTime(endTime);
        returnEvent.setStartMillis(this.startMillis);
        returnEvent.setEndMillis(this.endMillis);
        returnEvent.setHasAlarm(this.hasAlarm);
        returnEvent.setRepeating(this.isRepeating);
        returnEvent.setSelfAttendeeStatus(this.selfAttendeeStatus);
        returnEvent.setOrganizer(this.organizer);
        returnEvent.setGuestsCanModify(this.guestsCanModify);
        returnEvent.setStaffIndex(this.staffIndex);
        returnEvent.setStaffID(this.staffId);
        returnEvent.setTextColor(this.textColor);
        returnEvent.setMultiCapacityChildren(this.mMultiCapacityChildren);
        returnEvent.setClassCapacityStr(this.classCapacityStr);
        returnEvent.setEventType(this.getEventType());
        returnEvent.setClientPhotoUrl(this.getClientPhotoUrl());
        returnEvent.setClientFirstName(this.getClientFirstName());
        returnEvent.setClientLastName(this.getClientLastName());
        returnEvent.setClientId(this.getClientId());
        returnEvent.setTime(this.getTime());
        returnEvent.setMBEventResource(this.getMBEventResource());
        returnEvent.setEventClickHandler(this.getEventClickHandler());
        returnEvent.scheduleItem = this.scheduleItem;
        return returnEvent;
    }

    /**
     * A null argument returns -1, placing this event first. With equal staff indexes the earlier
     * start millis sorts first. Otherwise the index difference decides, so column 2 against column
     * 5 returns -3 and comes first.
     */
    @Override
    public int compareTo(Event anotherEvent) {
        // Sort by staff column first, then by start time
        if (anotherEvent == null) return -1;
        if (getStaffIndex() == anotherEvent.getStaffIndex()) {
            return Long.compare(getStartMillis(), anotherEvent.getStartMillis());
        } else {
            return getStaffIndex() - anotherEvent.getStaffIndex();
        }
    }

    //Multi-Capacity addMultiCapacityChild
    public void addMultiCapacityChild(MBEvent item) {
        // The child is flagged and pointed back at this event before it is stored, so its
        // getMulticapParent returns this event; adding the same child twice lists it twice.
        if (mMultiCapacityChildren == null)
            mMultiCapacityChildren = new ArrayList<>();

        item.isMultiCapacityChild = true;
        item.setMulticapParent(this);
        mMultiCapacityChildren.add(item);
    }

    public String getClassCapacityStr() {
        return classCapacityStr;
    }

    public String getClientFirstName() {
        return clientFirstName;
    }

    public String getClientId() {
        return clientId;
    }

    public String getClientLastName() {
        return clientLastName;
    }

    public String getClientPhotoUrl() {
        return clientPhotoUrl;
    }

    public Location getDifferentLocation() {
        return differentLocation;
    }

    public ScheduleItem.EventClickListener getEventClickHandler() {
        return eventClickHandler;
    }

    public EventType getEventType() {
        return eventType;
    }

    public boolean getIsDeletedEvent() {
        return mIsDeletedEvent;
    }

    public boolean getIsNewEvent() {
        return mIsNewEvent;
    }

    @Override
    public CharSequence getLocation() {
        if (location == null)
            return "";
        return location;
    }

    public String getLocationID() {
        return locationID;
    }

    public String getMBEventResource() {
        return eventResourceName;
    }

    public MBEvent getMulticapParent() {
        return multicapParentReference;
    }

    public ArrayList<MBEvent> getMultipleCapacityChildren() {
        return mMultiCapacityChildren;
    }

    public String getStaffName() {
        return staffName;
    }

    public String getTime() {
        return time;
    }

    @Override
    public CharSequence getTitle() {
        if (title == null)
            return "";
        return title;
    }

    public boolean isCancelled() {
        return isCancelled;
    }

    public boolean isHeader() {
        return mIsHeader;
    }

    public boolean isMultiCapacityExpanded() {
        return isMulticapExtended;
    }

    public boolean isMultiCapacityParent() {
        return mMultiCapacityChildren != null && mMultiCapacityChildren.size() > 0;
    }


    /**
     * Resets only each child's isMultiCapacityChild flag, and their parent references stay set.
     * The list is replaced, not cleared, so isMultiCapacityParent becomes false while a caller
     * still holding the old list sees it unchanged.
     */
    public void removeMultiCapacityAssociations() {
        if (mMultiCapacityChildren == null)
            return;
        int length = mMultiCapacityChildren.size();

        // An empty list has nothing to reset and is kept rather than replaced.
        if (length == 0)
            return;

        for (int i = 0; i < length; i++) {
            mMultiCapacityChildren.get(i).isMultiCapacityChild = false;
        }
        mMultiCapacityChildren = new ArrayList<>();
    }

    public void setClassCapacityStr(String classCapacityStr){
        this.classCapacityStr = classCapacityStr;
    }

    public void setClientFirstName(String clientFirstName){
        this.clientFirstName = clientFirstName;
    }

    public void setClientId(String clientId){
        this.clientId = clientId;
    }

    public void setClientLastName(String clientLastName){
        this.clientLastName = clientLastName;
    }

    public void setClientPhotoUrl(String clientPhotoUrl){
        this.clientPhotoUrl = clientPhotoUrl;
    }

    public void setDifferentLocation(Location differentLocation){
        this.differentLocation = differentLocation;
    }

    public void setEventClickHandler(ScheduleItem.EventClickListener eventClickHandler){
        this.eventClickHandler = eventClickHandler;
    }

    public void setEventType(EventType eventType){
        this.eventType = eventType;
    }

    public void setHasSignedWaiver(boolean hasSignedWaiver){
        this.hasSignedWaiver = hasSignedWaiver;
    }

    public void setIsCancelled() {
        isCancelled = true;
    }

    public void setIsDeletedEvent(boolean isDeletedEvent) {
        this.mIsDeletedEvent = isDeletedEvent;
    }

    public void setIsHeader(boolean vIsHeader) {
        mIsHeader = vIsHeader;
    }

    public void setIsNewEvent(boolean isNewEvent) {
        mIsNewEvent = isNewEvent;
    }

    @Override
    public void setLocation(CharSequence location){
        if(location == null)
            this.location = "";
        else
            this.location = location;
    }

    public void setLocationID(String locationID) {
        this.locationID = locationID;
    }

    public void setMBEventResource(String resource){
        this.eventResourceName = resource;
    }

    /**
     * Stores the given list itself rather than a copy, so the caller and this event share it;
     * clone relies on this sharing.
     */
    public void setMultiCapacityChildren(ArrayList<MBEvent> items){
        this.mMultiCapacityChildren = items;
    }

    public void setMultiCapacityExpanded(boolean expanded){
        isMulticapExtended = expanded;
    }

    public void setMulticapParent(MBEvent item){
        this.multicapParentReference = item;
    }

    public void setStaffName(String s){
        staffName = s;
    }

    public void setTime(String time){
        this.time = time;
    }

    @Override
    public void setTitle(CharSequence title){
        if(title == null) {
            this.title = "";
        } else {
            this.title = title;
        }
    }

    public void setWaitlistCount(int waitlistCount){
        this.waitlistCount = waitlistCount;
    }
}
