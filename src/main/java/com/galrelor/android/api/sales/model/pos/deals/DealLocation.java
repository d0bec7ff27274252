/*
 * Holds where a deal is offered: a distance, coordinates, a location id and a display name. Deal
 * reads only the name, in getCombinedSiteLocationName; the other values are stored and returned as
 * set.
 */
package com.galrelor.android.api.sales.model.pos.deals;

public class DealLocation {
    private double Distance;
    private double Latitude;
    private double Longitude;
    /**
     * Location id of the business
     */
    private int MasterLocationId;
    /**
     * When null, Deal.getCombinedSiteLocationName shows only the subscriber name, or "" if that is
     * also null.
     */
    private String Name;

    public double getDistance() {
        return Distance;
    }

    public double getLatitude() {
        return Latitude;
    }

    public double getLongitude() {
        return Longitude;
    }

    public int getMasterLocationId() {
        return MasterLocationId;
    }

    public String getName() {
        return Name;
    }

    public void setDistance(double distance) {
        Distance = distance;
    }

    public void setLatitude(double latitude) {
        Latitude = latitude;
    }

    public void setLongitude(double longitude) {
        Longitude = longitude;
    }

    public void setMasterLocationId(int masterLocationId) {
        MasterLocationId = masterLocationId;
    }

    public void setName(String name) {
        Name = name;
    }
}
